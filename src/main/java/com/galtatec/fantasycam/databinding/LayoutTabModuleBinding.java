/*
 * Binds layout_tab_module: an indicator image, a ConstraintLayout container and a text label
 * inside a LinearLayout root. The ids match those of the speech generator indicator layout, but
 * here they are resolved against this layout's own inflated root. inflate feeds bind, which
 * returns a fully populated instance or throws on the first missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class LayoutTabModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  private LayoutTabModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicatorIv,
      @NonNull ConstraintLayout indicatorLayout, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
    this.indicatorLayout = indicatorLayout;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the result is the LinearLayout root that bind needs;
    // attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_tab_module, parent, false);
    if (attachToParent) {
      // parent has to be non-null here, since attachToParent true leads straight to addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabModuleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // On a null lookup control leaves the block with id holding that view's id. For example, a
    // missing indicator_layout stops the search before indicator_text and the message names
    // indicator_layout.
    missingId: {
      id = R.id.indicator_iv;
      ImageView indicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      // Assigning to ConstraintLayout makes a view with this id of a different type fail with
      // ClassCastException.
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new LayoutTabModuleBinding((LinearLayout) rootView, indicatorIv, indicatorLayout,
          indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
