/*
 * Binds the item_identification_type layout, a LinearLayout root with an ImageView (iv_logo) and
 * two TextViews (tv_type_name, tv_type_size). bind checks the three ids in that order and jumps to
 * the shared error path at the first one it cannot find. Only when all three are found does it
 * construct the binding. The inflate overloads feed their freshly inflated root into bind.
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

public final class ItemIdentificationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvTypeSize;

  private ItemIdentificationTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvTypeName, @NonNull TextView tvTypeSize) {
    this.root = rootView;
    this.ivLogo = ivLogo;
    this.tvTypeName = tvTypeName;
    this.tvTypeSize = tvTypeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemIdentificationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_identification_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup leave through one break, so the name lookup and
    // throw below are written once for all three ids; on leaving the block, id holds the one that
    // failed.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_type_size;
      TextView tvTypeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSize == null) {
        break missingId;
      }

      return new ItemIdentificationTypeBinding((LinearLayout) rootView, ivLogo, tvTypeName,
          tvTypeSize);
    }
    // Example: with tv_type_name absent, id still holds R.id.tv_type_name, so the message ends in
    // id/tv_type_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
