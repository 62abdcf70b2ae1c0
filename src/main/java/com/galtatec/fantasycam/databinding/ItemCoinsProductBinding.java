/*
 * Binds the item_coins_product layout, whose root is a CardView, to a content container and three
 * text fields. inflate creates the view tree and passes its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind finds the four children in declaration order and builds the
 * binding once all are present. The first one missing produces a NullPointerException naming its
 * resource id.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemCoinsProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvRealPrice;

  private ItemCoinsProductBinding(@NonNull CardView rootView, @NonNull LinearLayout linearContent,
      @NonNull TextView tvPrice, @NonNull TextView tvProduct, @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.tvPrice = tvPrice;
    this.tvProduct = tvProduct;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the card itself rather than parent, so bind receives the
    // right root. A null parent combined with a true attachToParent fails at addView.
    View root = inflater.inflate(R.layout.item_coins_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemCoinsProductBinding((CardView) rootView, linearContent, tvPrice, tvProduct,
          tvRealPrice);
    }
    // id is whatever was tried last before the break, so a card missing tvPrice and tvRealPrice
    // reports only the tv_price id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
