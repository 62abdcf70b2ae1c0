/*
 * Binds the item_home_icons layout, a LinearLayout root with a CircleImageView (iv_img) and a
 * TextView (tv_title). bind looks the two ids up in that order and builds the instance only when
 * both are present. Either inflate overload simply inflates the layout and passes its root to
 * bind.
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

import com.galtatec.baseutils.widget.CircleImageView;
import com.galtatec.fantasycam.R;

public final class ItemHomeIconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView ivImg;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeIconsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivImg,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIconsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first miss: if iv_img is absent, tv_title is never
    // searched, and the error names iv_img even when both are missing.
    missingId: {
      id = R.id.iv_img;
      // The result is typed by the variable, so a view with id iv_img that is not a
      // CircleImageView fails with ClassCastException rather than the missing-view error.
      CircleImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeIconsBinding((LinearLayout) rootView, ivImg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
