/*
 * Binds the settings layout (R.layout.activity_set) to a holder of typed references. These include
 * a FeedAdBannerView, a GradientView, several LinearLayout rows, an image, a version text and a
 * RelativeLayout. inflate builds the tree and passes the root to bind, which checks eleven child
 * ids in turn. It constructs the holder only when all eleven are found; otherwise it throws,
 * naming the first missing id.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavik.ad.gromore.view.FeedAdBannerView;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the view with id banner_ad_container_top2, and bind fails if the layout lacks it.
   */
  @NonNull
  public final FeedAdBannerView bannerAdContainer;

  @NonNull
  public final ImageView newVersionIcon;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final GradientView logoutView;

  @NonNull
  public final LinearLayout resetLayout;

  /**
   * Holds m_unregister_ll, not unregister_layout. The RelativeLayout with id unregister_layout is
   * stored in unregisterContainer, so keep the two apart when editing the layout.
   */
  @NonNull
  public final LinearLayout unregisterLayout;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * agreementLayout holds m_xieyi_ll, and privacyLayout below holds m_yinsi_ll.
   */
  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final RelativeLayout unregisterContainer;

  /**
   * The parameter unregisterLayout is a different view from the field of the same name; it is the
   * RelativeLayout that ends up in unregisterContainer.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAdBannerView bannerAdContainerTop2, @NonNull ImageView ivNewversion,
      @NonNull LinearLayout mClearLl, @NonNull GradientView mOutLoginTv,
      @NonNull LinearLayout mResetLl, @NonNull LinearLayout mUnregisterLl,
      @NonNull LinearLayout mVersionLl, @NonNull LinearLayout mXieyiLl,
      @NonNull LinearLayout mYinsiLl, @NonNull TextView tvVersion,
      @NonNull RelativeLayout unregisterLayout) {
    this.root = rootView;
    this.bannerAdContainer = bannerAdContainerTop2;
    this.newVersionIcon = ivNewversion;
    this.clearLayout = mClearLl;
    this.logoutView = mOutLoginTv;
    this.resetLayout = mResetLl;
    // this. is required here, because the parameter unregisterLayout shadows the field. A bare
    // name would refer to the RelativeLayout parameter instead.
    this.unregisterLayout = mUnregisterLl;
    this.versionLayout = mVersionLl;
    this.agreementLayout = mXieyiLl;
    this.privacyLayout = mYinsiLl;
    this.versionText = tvVersion;
    // The bare name is the parameter, so this stores the RelativeLayout with id unregister_layout.
    // The field named unregisterLayout received mUnregisterLl above.
    this.unregisterContainer = unregisterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.banner_ad_container_top2;
      FeedAdBannerView bannerAdContainerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainerTop2 == null) {
        break missingId;
      }

      id = R.id.iv_newversion;
      ImageView ivNewversion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewversion == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout mClearLl = ViewBindings.findChildViewById(rootView, id);
      if (mClearLl == null) {
        break missingId;
      }

      id = R.id.m_out_login_tv;
      // The lookup is typed by its assignment target. A view of a different class under
      // m_out_login_tv therefore fails with a ClassCastException rather than the missing-id
      // exception.
      GradientView mOutLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (mOutLoginTv == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout mResetLl = ViewBindings.findChildViewById(rootView, id);
      if (mResetLl == null) {
        break missingId;
      }

      id = R.id.m_unregister_ll;
      LinearLayout mUnregisterLl = ViewBindings.findChildViewById(rootView, id);
      if (mUnregisterLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout mVersionLl = ViewBindings.findChildViewById(rootView, id);
      if (mVersionLl == null) {
        break missingId;
      }

      id = R.id.m_xieyi_ll;
      LinearLayout mXieyiLl = ViewBindings.findChildViewById(rootView, id);
      if (mXieyiLl == null) {
        break missingId;
      }

      id = R.id.m_yinsi_ll;
      LinearLayout mYinsiLl = ViewBindings.findChildViewById(rootView, id);
      if (mYinsiLl == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.unregister_layout;
      RelativeLayout unregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }

      return new ActivitySetBinding((LinearLayout) rootView, bannerAdContainerTop2, ivNewversion,
          mClearLl, mOutLoginTv, mResetLl, mUnregisterLl, mVersionLl, mXieyiLl, mYinsiLl,
          tvVersion, unregisterLayout);
    }
    // Example: if every view up to m_version_ll is present but m_xieyi_ll is not, id equals
    // R.id.m_xieyi_ll and the remaining two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
