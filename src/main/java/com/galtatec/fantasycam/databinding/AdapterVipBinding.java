/*
 * Binds the adapter_vip layout, whose root is a FrameLayout, to nine typed child references of
 * TextViews and containers. The inflate methods inflate the layout and pass its root to bind, and
 * bind can also be called on its own with a root that is already inflated. bind checks the
 * children in declaration order and throws a NullPointerException naming the first one it cannot
 * find. A returned binding always has all nine fields set.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class AdapterVipBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the LinearLayout roots of the other adapter layouts,
   * and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discountsIv;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final TextView mPriceTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView mUnitTv;

  @NonNull
  public final RelativeLayout rlVipDiscounts;

  private AdapterVipBinding(@NonNull FrameLayout rootView, @NonNull TextView discountsIv,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout layout, @NonNull TextView mOldPriceTv,
      @NonNull TextView mPriceTv, @NonNull TextView mTimeTv, @NonNull TextView mTipTv,
      @NonNull TextView mUnitTv, @NonNull RelativeLayout rlVipDiscounts) {
    this.rootView = rootView;
    this.discountsIv = discountsIv;
    this.flContainer = flContainer;
    this.layout = layout;
    this.mOldPriceTv = mOldPriceTv;
    this.mPriceTv = mPriceTv;
    this.mTimeTv = mTimeTv;
    this.mTipTv = mTipTv;
    this.mUnitTv = mUnitTv;
    this.rlVipDiscounts = rlVipDiscounts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater returns the layout's root
    // rather than the parent, and bind sees the right view. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups share one id variable, and each assignment comes before its lookup. After a
    // break, id still holds the id that failed, which is what the error message reports.
    missingId: {
      id = R.id.discounts_iv;
      TextView discountsIv = ViewBindings.findChildViewById(rootView, id);
      if (discountsIv == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView mOldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mOldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView mUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mUnitTv == null) {
        break missingId;
      }

      id = R.id.rl_vip_discounts;
      RelativeLayout rlVipDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rlVipDiscounts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of adapter_vip is not a FrameLayout.
      return new AdapterVipBinding((FrameLayout) rootView, discountsIv, flContainer, layout,
          mOldPriceTv, mPriceTv, mTimeTv, mTipTv, mUnitTv, rlVipDiscounts);
    }
    // For example, an absent m_unit_tv produces a message ending in "id/m_unit_tv";
    // rl_vip_discounts would not have been searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
