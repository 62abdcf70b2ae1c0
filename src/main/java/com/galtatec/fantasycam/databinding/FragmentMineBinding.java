/*
 * Gives typed access to the fragment_mine layout, whose ScrollView root holds image and text
 * views, relative-layout rows, a refresh layout, an ad frame and a list. inflate builds the tree
 * and passes it to bind. bind looks up twenty required children in a fixed order. It throws on the
 * first absent one, or passes all of them with the root to the private constructor. Every field is
 * set once and none can be null, so code holding an instance may use any view without checks.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.CircleImageView;
import com.galtatec.baseutils.widget.ListViewForScrollView;
import com.galtatec.fantasycam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivWorks;

  /**
   * Declared and looked up as a TextView. The generic lookup result is checked against that type
   * on assignment in bind, so the layout's view must be a TextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView mBanIv;

  @NonNull
  public final ImageView mChargeIv;

  /**
   * Obtained through the same generic lookup, so the layout must declare this CircleImageView
   * class or a subclass of it.
   */
  @NonNull
  public final CircleImageView mHeadIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ListViewForScrollView mTypeLv;

  @NonNull
  public final LinearLayout mUserinfoLl;

  @NonNull
  public final TextView mUserinfoTv;

  @NonNull
  public final TextView mVipPayTv;

  @NonNull
  public final TextView mVipTimeTv;

  /**
   * Found like any other child, so this refresh layout sits somewhere below the ScrollView root
   * and is not the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLoading;

  @NonNull
  public final TextView refreshVipTv;

  @NonNull
  public final RelativeLayout rlCoins;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RelativeLayout rlWorks;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvWorks;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivCoins, @NonNull ImageView ivVipTag, @NonNull ImageView ivWorks,
      @NonNull TextView mBanIv, @NonNull ImageView mChargeIv, @NonNull CircleImageView mHeadIv,
      @NonNull TextView mNameTv, @NonNull ListViewForScrollView mTypeLv,
      @NonNull LinearLayout mUserinfoLl, @NonNull TextView mUserinfoTv,
      @NonNull TextView mVipPayTv, @NonNull TextView mVipTimeTv,
      @NonNull SmartRefreshLayout refreshLoading, @NonNull TextView refreshVipTv,
      @NonNull RelativeLayout rlCoins, @NonNull RelativeLayout rlVip,
      @NonNull RelativeLayout rlWorks, @NonNull TextView tvCoins, @NonNull TextView tvWorks) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivCoins = ivCoins;
    this.ivVipTag = ivVipTag;
    this.ivWorks = ivWorks;
    this.mBanIv = mBanIv;
    this.mChargeIv = mChargeIv;
    this.mHeadIv = mHeadIv;
    this.mNameTv = mNameTv;
    this.mTypeLv = mTypeLv;
    this.mUserinfoLl = mUserinfoLl;
    this.mUserinfoTv = mUserinfoTv;
    this.mVipPayTv = mVipPayTv;
    this.mVipTimeTv = mVipTimeTv;
    this.refreshLoading = refreshLoading;
    this.refreshVipTv = refreshVipTv;
    this.rlCoins = rlCoins;
    this.rlVip = rlVip;
    this.rlWorks = rlWorks;
    this.tvCoins = tvCoins;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, because inflating with attach true would return the parent, and bind
    // must receive the ScrollView root. The parent, if given, only supplies layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Each step writes id before searching, so a break leaves the id of the missing view. Views
    // after the first missing one are not checked, so one error can hide others still absent
    // further down the list.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.iv_works;
      ImageView ivWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivWorks == null) {
        break missingId;
      }

      id = R.id.m_ban_iv;
      TextView mBanIv = ViewBindings.findChildViewById(rootView, id);
      if (mBanIv == null) {
        break missingId;
      }

      id = R.id.m_charge_iv;
      ImageView mChargeIv = ViewBindings.findChildViewById(rootView, id);
      if (mChargeIv == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      CircleImageView mHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_type_lv;
      // The same type rule applies as for every lookup: a view under m_type_lv that is not a
      // ListViewForScrollView makes this assignment throw rather than return null.
      ListViewForScrollView mTypeLv = ViewBindings.findChildViewById(rootView, id);
      if (mTypeLv == null) {
        break missingId;
      }

      id = R.id.m_userinfo_ll;
      LinearLayout mUserinfoLl = ViewBindings.findChildViewById(rootView, id);
      if (mUserinfoLl == null) {
        break missingId;
      }

      id = R.id.m_userinfo_tv;
      TextView mUserinfoTv = ViewBindings.findChildViewById(rootView, id);
      if (mUserinfoTv == null) {
        break missingId;
      }

      id = R.id.m_vip_pay_tv;
      TextView mVipPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipPayTv == null) {
        break missingId;
      }

      id = R.id.m_vip_time_tv;
      TextView mVipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipTimeTv == null) {
        break missingId;
      }

      id = R.id.refresh_loading;
      SmartRefreshLayout refreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoading == null) {
        break missingId;
      }

      id = R.id.refresh_vip_tv;
      TextView refreshVipTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshVipTv == null) {
        break missingId;
      }

      id = R.id.rl_coins;
      RelativeLayout rlCoins = ViewBindings.findChildViewById(rootView, id);
      if (rlCoins == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.rl_works;
      RelativeLayout rlWorks = ViewBindings.findChildViewById(rootView, id);
      if (rlWorks == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_works;
      TextView tvWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvWorks == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twenty lookups succeed, so a wrong root type
      // surfaces only when every child exists.
      return new FragmentMineBinding((ScrollView) rootView, flAd, ivCoins, ivVipTag, ivWorks,
          mBanIv, mChargeIv, mHeadIv, mNameTv, mTypeLv, mUserinfoLl, mUserinfoTv, mVipPayTv,
          mVipTimeTv, refreshLoading, refreshVipTv, rlCoins, rlVip, rlWorks, tvCoins, tvWorks);
    }
    // For example, with iv_vip_tag absent, the block breaks with id equal to R.id.iv_vip_tag.
    // getResourceName then yields a name ending in id/iv_vip_tag, and the NullPointerException
    // message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
