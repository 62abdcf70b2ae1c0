/*
 * Binds the adapter_bill layout, a LinearLayout root holding five TextViews. The three-argument
 * inflate builds the tree, optionally under a parent, and passes its root to bind. bind resolves
 * coins, desc, m_tip_tv, trade and type_tv in that order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it returns a binding whose final fields hold all five
 * views.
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

import com.galtatec.fantasycam.R;

public final class AdapterBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView trade;

  @NonNull
  public final TextView typeTv;

  /**
   * mTipTv comes from R.id.m_tip_tv and is stored as tipTv; the other four views keep their id
   * names.
   */
  private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView desc, @NonNull TextView mTipTv, @NonNull TextView trade,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.coins = coins;
    this.desc = desc;
    this.tipTv = mTipTv;
    this.trade = trade;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false so inflate returns the root itself
    // rather than parent, and that root is what bind searches.
    View root = inflater.inflate(R.layout.adapter_bill, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBillBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // m_tip_tv is also bound in other layouts, but the search covers only this rootView's tree,
      // so those uses do not interfere.
      id = R.id.m_tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.trade;
      TextView trade = ViewBindings.findChildViewById(rootView, id);
      if (trade == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws a ClassCastException here.
      return new AdapterBillBinding((LinearLayout) rootView, coins, desc, tipTv, trade, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
