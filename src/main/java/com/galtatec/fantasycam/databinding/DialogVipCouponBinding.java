/*
 * Binds the dialog_vip_coupon layout, exposing its background, close and use images, the pay
 * container, and the alipay and wx option rows with their icons and texts. Either inflate overload
 * produces the view tree and hands it to bind. bind resolves all ten children by ID before
 * constructing the binding, or throws with the first absent one's resource name. getRoot returns
 * the RelativeLayout root.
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

import com.galtatec.fantasycam.R;

public final class DialogVipCouponBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with a different top-level type fails there
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final TextView alipayTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final ImageView useIv;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final ImageView wxIv;

  /**
   * The parameter order follows the IDs that bind looks up (iv_alipay, iv_bg, iv_close, iv_wx,
   * ll_alipay, ll_pay, ll_wx, m_use_iv, tv_alipay, tv_wx), not the field order above. Arguments
   * are matched only by position, so swapping two ImageViews or two LinearLayouts would still
   * compile but bind the wrong views.
   */
  private DialogVipCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alipayIv,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull ImageView wxIv,
      @NonNull LinearLayout alipayLayout, @NonNull LinearLayout payLayout,
      @NonNull LinearLayout wxLayout, @NonNull ImageView useIv, @NonNull TextView alipayTv,
      @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.alipayIv = alipayIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.wxIv = wxIv;
    this.alipayLayout = alipayLayout;
    this.payLayout = payLayout;
    this.wxLayout = wxLayout;
    this.useIv = useIv;
    this.alipayTv = alipayTv;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted into layout params, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // If iv_alipay through ll_wx are all found but m_use_iv is not, the break leaves id at
    // R.id.m_use_iv, and the message below names that view.
    missingId: {
      id = R.id.iv_alipay;
      ImageView alipayIv = ViewBindings.findChildViewById(rootView, id);
      if (alipayIv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView wxIv = ViewBindings.findChildViewById(rootView, id);
      if (wxIv == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      // useIv is filled from the view whose ID is m_use_iv; the field drops the m_ prefix.
      id = R.id.m_use_iv;
      ImageView useIv = ViewBindings.findChildViewById(rootView, id);
      if (useIv == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView alipayTv = ViewBindings.findChildViewById(rootView, id);
      if (alipayTv == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      return new DialogVipCouponBinding((RelativeLayout) rootView, alipayIv, bgIv, closeIv, wxIv,
          alipayLayout, payLayout, wxLayout, useIv, alipayTv, wxTv);
    }
    // getResourceName gives the package:id/entry form, so the message identifies the view by name,
    // not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
