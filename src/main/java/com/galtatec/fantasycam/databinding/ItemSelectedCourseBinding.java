/*
 * Wraps the item_selected_course layout so callers reach its card root and four child views
 * through typed fields instead of repeated lookups. Both inflate overloads lead into bind, which
 * resolves each required id in a fixed order. It either builds the immutable holder or throws,
 * naming the first id it could not find. The one-argument inflate returns a detached view, while
 * the three-argument form can add the view to a parent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemSelectedCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView ivSelect;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final TextView nameTv;

  private ItemSelectedCourseBinding(@NonNull CardView rootView, @NonNull ImageView bgIv,
      @NonNull TextView ivSelect, @NonNull LinearLayout linearBg, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.ivSelect = ivSelect;
    this.linearBg = linearBg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply the layout params while
    // still returning this layout's own root. With attach true, the inflater would return parent
    // instead, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.item_selected_course, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order bg_iv, iv_select, linear_bg, name_tv, so when several are absent
      // only the earliest is reported.
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      TextView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.linear_bg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException; the holder is built
      // only after all four lookups succeed.
      return new ItemSelectedCourseBinding((CardView) rootView, bgIv, ivSelect, linearBg, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
