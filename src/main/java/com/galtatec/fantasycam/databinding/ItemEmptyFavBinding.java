/*
 * Binds the item_empty_fav layout, whose ConstraintLayout root must contain one ImageView with id
 * ic_empty_collect_record, exposed as icEmptyCollectRecord. The one-argument inflate delegates
 * with no parent, and the three-argument one inflates and optionally attaches. Both finish in
 * bind, which can also be called on a view that is already inflated.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ItemEmptyFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Set once in the constructor and never null after a successful bind, since bind throws rather
   * than pass on a view it could not find.
   */
  @NonNull
  public final ImageView icEmptyCollectRecord;

  private ItemEmptyFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icEmptyCollectRecord) {
    this.root = rootView;
    this.icEmptyCollectRecord = icEmptyCollectRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyFavBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_empty_collect_record;
      // Only the root's children and their descendants are searched, so an id placed on the root
      // view itself would not be found and would count as missing.
      ImageView icEmptyCollectRecord = ViewBindings.findChildViewById(rootView, id);
      if (icEmptyCollectRecord == null) {
        break missingId;
      }

      return new ItemEmptyFavBinding((ConstraintLayout) rootView, icEmptyCollectRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
