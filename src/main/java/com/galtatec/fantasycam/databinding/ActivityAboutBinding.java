/*
 * Gives typed, non-null references to the views of the about-screen layout. The two inflate
 * overloads create the layout and hand its root to bind. bind looks up all thirteen required
 * children by ID and builds the binding only when every one is found. On the first missing ID it
 * throws instead of returning a partial binding. getRoot exposes the top-level LinearLayout whose
 * descendants the public fields point into.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavik.ad.gromore.view.FeedAdBannerView;
import com.galtatec.baseutils.widget.MultiImageView;
import com.galtatec.fantasycam.R;

/**
 * 关于我们页面
 * <p>
 * 用于展示应用信息，包含：
 * - 应用Logo和版本信息
 * - 新版本提示
 * - 隐私政策、用户协议等入口
 * - 顶部广告展示位
 * </p>
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and returned by getRoot; bind casts the root to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAdBannerView bannerAdContainerTop2;

  @NonNull
  public final TextView icpTv;

  @NonNull
  public final MultiImageView logo;

  @NonNull
  public final LinearLayout mContactLl;

  @NonNull
  public final LinearLayout mEvaLl;

  @NonNull
  public final LinearLayout mPersonalLl;

  @NonNull
  public final LinearLayout mPrivacyLl;

  @NonNull
  public final LinearLayout mPublicityLl;

  @NonNull
  public final LinearLayout mShareSdkLl;

  @NonNull
  public final LinearLayout mUserStatementLl;

  @NonNull
  public final LinearLayout mVersionLl;

  @NonNull
  public final TextView mVersionNumTv;

  @NonNull
  public final TextView tvNewversion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAdBannerView bannerAdContainerTop2, @NonNull TextView icpTv,
      @NonNull MultiImageView logo, @NonNull LinearLayout mContactLl, @NonNull LinearLayout mEvaLl,
      @NonNull LinearLayout mPersonalLl, @NonNull LinearLayout mPrivacyLl,
      @NonNull LinearLayout mPublicityLl, @NonNull LinearLayout mShareSdkLl,
      @NonNull LinearLayout mUserStatementLl, @NonNull LinearLayout mVersionLl,
      @NonNull TextView mVersionNumTv, @NonNull TextView tvNewversion) {
    this.rootView = rootView;
    this.bannerAdContainerTop2 = bannerAdContainerTop2;
    this.icpTv = icpTv;
    this.logo = logo;
    this.mContactLl = mContactLl;
    this.mEvaLl = mEvaLl;
    this.mPersonalLl = mPersonalLl;
    this.mPrivacyLl = mPrivacyLl;
    this.mPublicityLl = mPublicityLl;
    this.mShareSdkLl = mShareSdkLl;
    this.mUserStatementLl = mUserStatementLl;
    this.mVersionLl = mVersionLl;
    this.mVersionNumTv = mVersionNumTv;
    this.tvNewversion = tvNewversion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself and not the parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly;
      // with a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // set to the first missing view's ID. Lookups run in the order below and stop at the first
    // miss.
    missingId: {
      id = R.id.banner_ad_container_top2;
      FeedAdBannerView bannerAdContainerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainerTop2 == null) {
        break missingId;
      }

      id = R.id.icp_tv;
      TextView icpTv = ViewBindings.findChildViewById(rootView, id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.logo;
      MultiImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.m_contact_ll;
      LinearLayout mContactLl = ViewBindings.findChildViewById(rootView, id);
      if (mContactLl == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      LinearLayout mEvaLl = ViewBindings.findChildViewById(rootView, id);
      if (mEvaLl == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      LinearLayout mPersonalLl = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalLl == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      LinearLayout mPrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacyLl == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      LinearLayout mPublicityLl = ViewBindings.findChildViewById(rootView, id);
      if (mPublicityLl == null) {
        break missingId;
      }

      id = R.id.m_share_sdk_ll;
      LinearLayout mShareSdkLl = ViewBindings.findChildViewById(rootView, id);
      if (mShareSdkLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      LinearLayout mUserStatementLl = ViewBindings.findChildViewById(rootView, id);
      if (mUserStatementLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout mVersionLl = ViewBindings.findChildViewById(rootView, id);
      if (mVersionLl == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView mVersionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mVersionNumTv == null) {
        break missingId;
      }

      id = R.id.tv_newversion;
      TextView tvNewversion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewversion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, bannerAdContainerTop2, icpTv, logo,
          mContactLl, mEvaLl, mPersonalLl, mPrivacyLl, mPublicityLl, mShareSdkLl, mUserStatementLl,
          mVersionLl, mVersionNumTv, tvNewversion);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, for example
    // com.galtatec.fantasycam:id/icp_tv if icp_tv was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
