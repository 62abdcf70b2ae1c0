/*
 * Binds the recharge layout (R.layout.activity_recharge) into a holder of typed view references.
 * Each inflate overload builds the view tree and passes its root to bind. bind looks up each
 * required child by id in a fixed order, then either calls the private constructor with all of
 * them or throws on the first one it cannot find. The view with id title_layout is wrapped in its
 * own CommonTitleBinding and exposed as titleBar, and every field is final once the constructor
 * has run.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView alipayTagIcon;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final ImageView wxTagIcon;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final RelativeLayout alipayLayout;

  @NonNull
  public final RelativeLayout wxLayout;

  @NonNull
  public final TextView membershipAgreementText;

  @NonNull
  public final GradientView payView;

  @NonNull
  public final RecyclerView productList;

  /**
   * Holds a nested binding rather than the raw view, so the title's own children are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView scoreCountText;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field really is
   * non-null. Parameter names follow the layout ids while field names differ, for example ivAlipay
   * becomes alipayIcon and payGv becomes payView.
   */
  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivAlipayTag, @NonNull ImageView ivWx, @NonNull ImageView ivWxTag,
      @NonNull ImageView mAgreeIv, @NonNull RelativeLayout mAlipayLl,
      @NonNull RelativeLayout mWxLl, @NonNull TextView membershipAgreementTv,
      @NonNull GradientView payGv, @NonNull RecyclerView rvProducts,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvScoreCount) {
    this.root = rootView;
    this.alipayIcon = ivAlipay;
    this.alipayTagIcon = ivAlipayTag;
    this.wxIcon = ivWx;
    this.wxTagIcon = ivWxTag;
    this.agreeIcon = mAgreeIv;
    this.alipayLayout = mAlipayLl;
    this.wxLayout = mWxLl;
    this.membershipAgreementText = membershipAgreementTv;
    this.payView = payGv;
    this.productList = rvProducts;
    this.titleBar = titleLayout;
    this.scoreCountText = tvScoreCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the new root rather than the
    // parent, which is what bind needs. Passing parent still lets it supply layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves this value for
    // the error message below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so the
    // return inside is the only successful exit.
    missingId: {
      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay_tag;
      ImageView ivAlipayTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayTag == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_wx_tag;
      ImageView ivWxTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWxTag == null) {
        break missingId;
      }

      id = R.id.m_agree_iv;
      ImageView mAgreeIv = ViewBindings.findChildViewById(rootView, id);
      if (mAgreeIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      RelativeLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      RelativeLayout mWxLl = ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      id = R.id.pay_gv;
      GradientView payGv = ViewBindings.findChildViewById(rootView, id);
      if (payGv == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Typed as a plain View because it is handed to CommonTitleBinding.bind instead of being
      // stored. Any exception from that call propagates before tv_score_count is checked.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_score_count;
      TextView tvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCount == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, ivAlipay, ivAlipayTag, ivWx,
          ivWxTag, mAgreeIv, mAlipayLl, mWxLl, membershipAgreementTv, payGv, rvProducts,
          binding_titleLayout, tvScoreCount);
    }
    // Example: if iv_alipay and iv_alipay_tag are found but iv_wx is not, id still equals
    // R.id.iv_wx here and the message names that resource. Only the first missing id is reported,
    // even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
