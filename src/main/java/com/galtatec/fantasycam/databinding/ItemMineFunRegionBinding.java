/*
 * Binds the item_mine_fun_region layout, a LinearLayout root with two TextViews and two
 * ImageViews. The field names differ from the view ids: desText comes from des_tv, icon from iv,
 * rightIcon from right_iv and text from tv. bind passes them positionally into the constructor in
 * that same order. Every inflate path ends in bind, which throws on the first id it cannot find.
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

public final class ItemMineFunRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView text;

  /**
   * Argument order must match the call in bind, since the two TextViews or the two ImageViews
   * could be swapped without a type error.
   */
  private ItemMineFunRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView desTv,
      @NonNull ImageView iv, @NonNull ImageView rightIv, @NonNull TextView tv) {
    this.root = rootView;
    this.desText = desTv;
    this.icon = iv;
    this.rightIcon = rightIv;
    this.text = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineFunRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFunRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_fun_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFunRegionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks run in the order des_tv, iv, right_iv, tv, so a layout lacking both iv and tv reports
    // only iv.
    missingId: {
      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemMineFunRegionBinding((LinearLayout) rootView, desTv, icon, rightIcon, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, for example one ending in id/right_iv when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
