/*
 * Binds the item_collection layout, whose root is a CardView, to typed fields for a second card,
 * two images, a content container and a name text. inflate builds the tree and passes its root to
 * bind, which can also be used on a tree inflated elsewhere. bind finds the five children in
 * declaration order and constructs the binding only when every one is found. A missing child
 * produces a NullPointerException carrying that child's resource name.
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

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView nameTv;

  private ItemCollectionBinding(@NonNull CardView rootView, @NonNull CardView adContainer,
      @NonNull ImageView bgIv, @NonNull ImageView ivSelect, @NonNull LinearLayout linearContent,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgIv = bgIv;
    this.ivSelect = ivSelect;
    this.linearContent = linearContent;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attaching is used, so container-based layout params are not applied to
    // the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated card, not parent, for bind to use; parent is then needed
    // for addView whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ad_container;
      CardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must itself be a CardView or this cast throws ClassCastException.
      return new ItemCollectionBinding((CardView) rootView, adContainer, bgIv, ivSelect,
          linearContent, nameTv);
    }
    // With ad_container present but bg_iv missing, id holds bg_iv, and the message shows a name
    // ending in :id/bg_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
