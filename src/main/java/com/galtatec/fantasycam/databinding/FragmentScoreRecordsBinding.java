/*
 * Binds the fragment_score_records layout, whose root is a ConstraintLayout, to typed fields for a
 * list, its refresh container and an empty-state image inside a container. inflate creates the
 * tree and passes it to bind, and bind can also be called directly on an existing tree. bind
 * resolves the five children in declaration order and builds the binding only when all five exist.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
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

public final class FragmentScoreRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLoading;

  @NonNull
  public final RelativeLayout rlEmpty;

  private FragmentScoreRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout rootLl, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLoading, @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rootLl = rootLl;
    this.recyclerView = recyclerView;
    this.refreshLoading = refreshLoading;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the layout's root are not applied by a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; the
    // manual addView then attaches it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_score_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // This cast requires the layout root to be a ConstraintLayout.
      return new FragmentScoreRecordsBinding((ConstraintLayout) rootView, ivEmpty, rootLl,
          recyclerView, refreshLoading, rlEmpty);
    }
    // If both recyclerView and rlEmpty are absent, id is recyclerView's when the loop breaks, so
    // only that id is reported, with a name ending in :id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
