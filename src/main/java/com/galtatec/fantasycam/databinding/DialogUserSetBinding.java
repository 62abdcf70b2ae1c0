/*
 * Holds typed references to the ten required views of the dialog_user_set layout, including the
 * title and apply texts, boy and girl images and labels, three background images and a
 * RecyclerView. Either inflate overload builds the view tree and passes it to bind. bind finds
 * every child under the root and constructs the binding only when all ten exist; otherwise it
 * throws, naming the missing view. Fields are final, so a binding never changes after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogUserSetBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top element has another type fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final ImageView bgBoyIv;

  @NonNull
  public final ImageView bgGirlIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView boyIv;

  @NonNull
  public final TextView boyTv;

  @NonNull
  public final ImageView girlIv;

  @NonNull
  public final TextView girlTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters follow the order in which bind looks the views up. A view added to the layout needs
   * a field, a parameter here and a matching argument in bind.
   */
  private DialogUserSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTv,
      @NonNull ImageView bgBoyIv, @NonNull ImageView bgGirlIv, @NonNull ImageView bgIv,
      @NonNull ImageView boyIv, @NonNull TextView boyTv, @NonNull ImageView girlIv,
      @NonNull TextView girlTv, @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.bgBoyIv = bgBoyIv;
    this.bgGirlIv = bgGirlIv;
    this.bgIv = bgIv;
    this.boyIv = boyIv;
    this.boyTv = boyTv;
    this.girlIv = girlIv;
    this.girlTv = girlTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent, while adding the root is left to the step below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just searched. For
    // example, if apply_tv is found but bg_boy_iv is not, id ends as R.id.bg_boy_iv and later
    // views are never searched.
    missingId: {
      id = R.id.apply_tv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bg_boy_iv;
      ImageView bgBoyIv = ViewBindings.findChildViewById(rootView, id);
      if (bgBoyIv == null) {
        break missingId;
      }

      id = R.id.bg_girl_iv;
      ImageView bgGirlIv = ViewBindings.findChildViewById(rootView, id);
      if (bgGirlIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.boy_iv;
      ImageView boyIv = ViewBindings.findChildViewById(rootView, id);
      if (boyIv == null) {
        break missingId;
      }

      id = R.id.boy_tv;
      TextView boyTv = ViewBindings.findChildViewById(rootView, id);
      if (boyTv == null) {
        break missingId;
      }

      id = R.id.girl_iv;
      ImageView girlIv = ViewBindings.findChildViewById(rootView, id);
      if (girlIv == null) {
        break missingId;
      }

      id = R.id.girl_tv;
      TextView girlTv = ViewBindings.findChildViewById(rootView, id);
      if (girlTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogUserSetBinding((ConstraintLayout) rootView, applyTv, bgBoyIv, bgGirlIv,
          bgIv, boyIv, boyTv, girlIv, girlTv, recyclerView, titleTv);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message reads like "...:id/bg_boy_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
