/*
 * Binds the dialog_loading_ai layout: an image view and three text views that cover the info line,
 * a sub-info line and a cancel label. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up the four children in a fixed order and builds the binding only when
 * all are present; otherwise it throws, naming the first missing ID. Code that shows the dialog
 * works through getRoot and the public fields.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogLoadingAiBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it has to be a RelativeLayout because bind casts the root view to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * cancelText, subInfoText and infoText hold the views with IDs tv_cancel, tv_sub_info and
   * txt_info, in that order.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView subInfoText;

  @NonNull
  public final TextView infoText;

  private DialogLoadingAiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvCancel, @NonNull TextView tvSubInfo, @NonNull TextView txtInfo) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.cancelText = tvCancel;
    this.subInfoText = tvSubInfo;
    this.infoText = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLoadingAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so layout params come from
    // parent while adding the view stays under attachToParent.
    View root = inflater.inflate(R.layout.dialog_loading_ai, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingAiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // Lookups run imageView, tv_cancel, tv_sub_info, txt_info; if tv_sub_info is missing, the
    // break leaves id on it and txt_info is not searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new DialogLoadingAiBinding((RelativeLayout) rootView, imageView, tvCancel, tvSubInfo,
          txtInfo);
    }
    // getResourceName gives the full package:type/name form of id, so the exception text points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
