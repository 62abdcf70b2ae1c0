/*
 * Binds dialog_use_coupon: a LinearLayout root with a CountdownView from the cn.iwgang
 * countdownview library, two TextViews and an ImageView. inflate builds the tree and passes its
 * root to bind. bind looks up m_coupon_time_tv, m_name_tv, m_price_tv and m_use_iv in that order
 * and throws a NullPointerException naming the first one missing. Otherwise it returns a binding
 * holding all four.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.galtatec.fantasycam.R;

public final class DialogUseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as the library's CountdownView; bind assigns the m_coupon_time_tv lookup to this type,
   * so the layout must declare that view class at this id.
   */
  @NonNull
  public final CountdownView couponTimeView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView useIv;

  private DialogUseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView mCouponTimeTv, @NonNull TextView mNameTv, @NonNull TextView mPriceTv,
      @NonNull ImageView mUseIv) {
    this.rootLayout = rootView;
    this.couponTimeView = mCouponTimeTv;
    this.nameTv = mNameTv;
    this.priceTv = mPriceTv;
    this.useIv = mUseIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_coupon_time_tv;
      CountdownView mCouponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_use_iv;
      ImageView mUseIv = ViewBindings.findChildViewById(rootView, id);
      if (mUseIv == null) {
        break missingId;
      }

      // Reached only when all four views exist; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogUseCouponBinding((LinearLayout) rootView, mCouponTimeTv, mNameTv, mPriceTv,
          mUseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
