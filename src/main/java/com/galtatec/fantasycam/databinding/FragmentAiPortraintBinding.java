/*
 * Binds the fragment_ai_portraint layout: a ConstraintLayout root containing a LinearLayout
 * exposed as rootLl and a RecyclerView. inflate builds the view tree and bind resolves both
 * children by ID. The binding is constructed only when both exist.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class FragmentAiPortraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootLl is the child with ID m_root_ll, found under the root. It is distinct from rootView,
   * which is what getRoot returns.
   */
  private FragmentAiPortraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mRootLl, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootLl = mRootLl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPortraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiPortraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ai_portraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPortraintBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      // If m_root_ll is missing, the break leaves id at that ID, recyclerView is never looked up,
      // and the exception names m_root_ll.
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

      return new FragmentAiPortraintBinding((ConstraintLayout) rootView, mRootLl, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
