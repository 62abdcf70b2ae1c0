/*
 * Binds fragment_category, exposing a clear image, a TabLayout, a RecyclerView held as moduleRv
 * and a "more" text under a LinearLayout root. inflate produces the tree and bind looks up the
 * four children in turn. bind builds the binding if all are present, and otherwise throws with the
 * first missing ID's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtatec.fantasycam.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RecyclerView moduleRv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow bind's lookup order, with tabLayout before tvMore, while the fields list
   * moreTv first. clearIv comes from iv_clear, moduleRv from rv_modle, and moreTv from tv_more.
   */
  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvModle, @NonNull TabLayout tabLayout, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clearIv = ivClear;
    this.moduleRv = rvModle;
    this.tabLayout = tabLayout;
    this.moreTv = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_modle;
      RecyclerView rvModle = ViewBindings.findChildViewById(rootView, id);
      if (rvModle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout is the Material Components widget. A view with ID tabLayout of any other type
      // fails this assignment with ClassCastException instead of being reported as missing.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((LinearLayout) rootView, ivClear, rvModle, tabLayout,
          tvMore);
    }
    // For example, if tv_more is absent, id still holds R.id.tv_more and the message ends in
    // id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
