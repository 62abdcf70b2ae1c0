/*
 * Holds typed references to the views of the item_user_set_age layout: two image views and a title
 * text view under a ConstraintLayout root. Both inflate overloads end in bind, and bind can also
 * be called directly with a root that is already inflated. bind looks each required view up once
 * and stores it in a final field, so later code reads the views without searching the hierarchy
 * again.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemUserSetAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView bgSelectIv;

  @NonNull
  public final TextView titleTv;

  private ItemUserSetAgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView bgSelectIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bgSelectIv = bgSelectIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs to cast. parent still supplies the root's layout params, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.item_user_set_age, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSetAgeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left by break at the first lookup that returns null, with id still
    // holding that view's id. For example, if bg_iv is found but bg_select_iv is not, the
    // exception names bg_select_iv and title_tv is never searched.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_select_iv;
      ImageView bgSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemUserSetAgeBinding((ConstraintLayout) rootView, bgIv, bgSelectIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
