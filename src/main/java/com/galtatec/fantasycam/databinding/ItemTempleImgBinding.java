/*
 * Binds the item_temple_img layout, a LinearLayout root containing a card and an image view, both
 * required. inflate creates the view and may add it to a parent. bind looks up card_temp and then
 * iv_modle, building the holder only if both are present and otherwise throwing with the missing
 * id's name.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemTempleImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTemp;

  @NonNull
  public final ImageView ivModle;

  private ItemTempleImgBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTemp,
      @NonNull ImageView ivModle) {
    this.rootView = rootView;
    this.cardTemp = cardTemp;
    this.ivModle = ivModle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempleImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root rather than parent, which the LinearLayout
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.item_temple_img, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, the message names card_temp, since it is searched first.
      id = R.id.card_temp;
      CardView cardTemp = ViewBindings.findChildViewById(rootView, id);
      if (cardTemp == null) {
        break missingId;
      }

      id = R.id.iv_modle;
      ImageView ivModle = ViewBindings.findChildViewById(rootView, id);
      if (ivModle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ItemTempleImgBinding((LinearLayout) rootView, cardTemp, ivModle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
