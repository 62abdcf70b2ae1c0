/*
 * Binds the item_pag_banner layout, a ConstraintLayout root holding one PAGImageView from the
 * libpag library with id pag_view. bind finds that view, checks that it exists and wraps it
 * together with the root. Both inflate overloads just inflate the layout and delegate to bind.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

import org.libpag.PAGImageView;

public final class ItemPagBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as PAGImageView, so the view with id pag_view must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PAGImageView pagView;

  private ItemPagBannerBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView pagView) {
    this.root = rootView;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPagBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pag_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root even when it was added to parent, so getRoot later returns
    // this item, not the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPagBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pag_view;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      return new ItemPagBannerBinding((ConstraintLayout) rootView, pagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
