/*
 * Ties the activity_vip_center layout to typed view references so callers can reach its views
 * without separate lookups. Both inflate overloads end in the three-argument one, which builds the
 * view tree and hands its root to bind. bind finds nineteen child views by id and stops at the
 * first one that is absent, throwing a NullPointerException that names it. When all nineteen are
 * found, the private constructor stores them in final fields along with the root, so every
 * instance holds a complete, non-null set. getRoot returns the ConstraintLayout that bind was
 * given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.baseutils.widget.GridViewForScrollView;
import com.galtatec.fantasycam.R;

import org.libpag.PAGImageView;

/**
 * Instances come only from bind, because the constructor is private, and the final fields mean a
 * binding keeps pointing at the same views for its whole life.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts it to ConstraintLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView equityTv;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayTag;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivWxTag;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final RelativeLayout alipayLl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView couponPriceTv;

  /**
   * equityGv and vipGv share the GridViewForScrollView type but come from different ids,
   * m_equity_gv and m_vip_gv.
   */
  @NonNull
  public final GridViewForScrollView equityGv;

  @NonNull
  public final LinearLayout getCouponLl;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final GridViewForScrollView vipGv;

  @NonNull
  public final RelativeLayout wxLl;

  @NonNull
  public final TextView membershipAgreementTv;

  /**
   * pagView is a PAGImageView from org.libpag, found by the same id lookup as the platform views.
   */
  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final GradientView payGv;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvDesc;

  /**
   * Parameters with an m prefix come from ids that start with m_ and are stored under field names
   * without it, so agreeIv holds the view found by R.id.m_agree_iv. bind has already checked every
   * argument for null.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView equityTv,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayTag, @NonNull ImageView ivWx,
      @NonNull ImageView ivWxTag, @NonNull ImageView mAgreeIv, @NonNull RelativeLayout mAlipayLl,
      @NonNull ImageView mBackIv, @NonNull TextView mCouponPriceTv,
      @NonNull GridViewForScrollView mEquityGv, @NonNull LinearLayout mGetCouponLl,
      @NonNull TextView mTipTv, @NonNull GridViewForScrollView mVipGv,
      @NonNull RelativeLayout mWxLl, @NonNull TextView membershipAgreementTv,
      @NonNull PAGImageView pagView, @NonNull GradientView payGv,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.equityTv = equityTv;
    this.ivAlipay = ivAlipay;
    this.ivAlipayTag = ivAlipayTag;
    this.ivWx = ivWx;
    this.ivWxTag = ivWxTag;
    this.agreeIv = mAgreeIv;
    this.alipayLl = mAlipayLl;
    this.backIv = mBackIv;
    this.couponPriceTv = mCouponPriceTv;
    this.equityGv = mEquityGv;
    this.getCouponLl = mGetCouponLl;
    this.tipTv = mTipTv;
    this.vipGv = mVipGv;
    this.wxLl = mWxLl;
    this.membershipAgreementTv = membershipAgreementTv;
    this.pagView = pagView;
    this.payGv = payGv;
    this.scrollview = scrollview;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false so inflate returns the layout's own root rather than parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup break out to the shared throw below, skipping the
    // return, so only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.equity_tv;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails here with a ClassCastException. The search covers only views under rootView, so
      // m_tip_tv, also used by AdapterBillBinding and AdapterPermissionBinding, cannot clash
      // across bindings.
      TextView equityTv = ViewBindings.findChildViewById(rootView, id);
      if (equityTv == null) {
        break missingId;
      }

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
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      RelativeLayout alipayLl = ViewBindings.findChildViewById(rootView, id);
      if (alipayLl == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView couponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_equity_gv;
      GridViewForScrollView equityGv = ViewBindings.findChildViewById(rootView, id);
      if (equityGv == null) {
        break missingId;
      }

      id = R.id.m_get_coupon_ll;
      LinearLayout getCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (getCouponLl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_vip_gv;
      GridViewForScrollView vipGv = ViewBindings.findChildViewById(rootView, id);
      if (vipGv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      RelativeLayout wxLl = ViewBindings.findChildViewById(rootView, id);
      if (wxLl == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.pay_gv;
      GradientView payGv = ViewBindings.findChildViewById(rootView, id);
      if (payGv == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nineteen lookups have passed.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, equityTv, ivAlipay,
          ivAlipayTag, ivWx, ivWxTag, agreeIv, alipayLl, backIv, couponPriceTv, equityGv,
          getCouponLl, tipTv, vipGv, wxLl, membershipAgreementTv, pagView, payGv, scrollview,
          tvDesc);
    }
    // id still holds the value from the lookup that broke out, and getResourceName turns it into
    // the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view yields no partial binding, only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
