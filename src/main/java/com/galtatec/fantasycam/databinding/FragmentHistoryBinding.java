/*
 * Binds fragment_history: a ConstraintLayout root holding a LinearLayout, a SmartRefreshLayout, a
 * RecyclerView, and a RelativeLayout and ImageView exposed as emptyLayout and emptyIv. inflate
 * builds the tree and bind resolves the five children by ID, in alphabetical order of their IDs.
 * The binding is constructed only when all five are found; otherwise bind throws with the missing
 * view's resource name.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order follows the lookups in bind, not the field order. refreshLayout is filled from
   * refreshLoading (ID refresh_loading), and emptyLayout from rlEmpty (ID rl_empty), which comes
   * last.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout mRootLl, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLoading, @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.emptyIv = ivEmpty;
    this.rootLl = mRootLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLoading;
    this.emptyLayout = rlEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = ViewBindings.findChildViewById(rootView, id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the scwang smartrefresh library. If the view with ID
      // refresh_loading has another type, this assignment throws ClassCastException instead of
      // reaching the missing-ID message.
      id = R.id.refresh_loading;
      SmartRefreshLayout refreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoading == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((ConstraintLayout) rootView, ivEmpty, mRootLl, recyclerView,
          refreshLoading, rlEmpty);
    }
    // For instance, with every other view present but rl_empty absent, id is R.id.rl_empty here
    // and the message ends in id/rl_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
