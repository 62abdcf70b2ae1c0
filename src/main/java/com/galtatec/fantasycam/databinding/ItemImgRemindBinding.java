/*
 * Binds the item_img_remind layout, a LinearLayout root holding two ImageViews (iv_img_tag,
 * iv_temp_1) and a TextView (tv_temp_title). All three views are resolved once in bind and kept in
 * final fields, so holders of the binding read them without further lookups. bind throws if any id
 * is absent, checking them in the same order they are passed to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemImgRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivImgTag;

  /**
   * Filled from the view with id iv_temp_1; the field name drops the underscore before the digit.
   */
  @NonNull
  public final ImageView ivTemp1;

  @NonNull
  public final TextView tvTempTitle;

  private ItemImgRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImgTag,
      @NonNull ImageView ivTemp1, @NonNull TextView tvTempTitle) {
    this.root = rootView;
    this.ivImgTag = ivImgTag;
    this.ivTemp1 = ivTemp1;
    this.tvTempTitle = tvTempTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImgRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, a null parent is allowed only when attachToParent is false,
    // because addView below is called on parent directly.
    View root = inflater.inflate(R.layout.item_img_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgRemindBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img_tag;
      ImageView ivImgTag = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTag == null) {
        break missingId;
      }

      id = R.id.iv_temp_1;
      ImageView ivTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      return new ItemImgRemindBinding((LinearLayout) rootView, ivImgTag, ivTemp1, tvTempTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
