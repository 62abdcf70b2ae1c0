/*
 * Binds the item_home_views layout, a ConstraintLayout root holding one ImageView with id
 * iv_views. Callers either use one of the two inflate overloads or hand an existing view to bind.
 * Every route shares the same check that iv_views exists.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemHomeViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivViews;

  private ItemHomeViewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivViews) {
    this.root = rootView;
    this.ivViews = ivViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView is called below instead, so bind always receives the
    // inflated root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_home_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeViewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_views;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      // Reached only when iv_views was found; the root must itself be a ConstraintLayout for this
      // cast to succeed.
      return new ItemHomeViewsBinding((ConstraintLayout) rootView, ivViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
