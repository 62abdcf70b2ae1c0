/*
 * Wraps the dialog_common_remind layout: a LinearLayout root plus six required child views, each
 * kept in a public final field. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up the IDs in order, from cancelBtn to tv_dialog_title, builds the binding only after
 * every one is found, and otherwise throws with the name of the first missing ID. The constructor
 * is private, so bind is the only way to get an instance, and all its fields are non-null.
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

public final class DialogCommonRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout rather than a button or text view. The view with ID cancelBtn in the
   * layout must be a LinearLayout or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Four TextView parameters sit next to each other; their order here and in the call from bind
   * must agree, since a swap compiles and binds the cancel text where the confirm text is
   * expected.
   */
  private DialogCommonRemindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attach, so the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view is added at most once, by the explicit
    // addView that follows; that step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRemindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Because the block exits at the first null, the reported ID depends on this order. A layout
    // lacking both tv_dialog_cancel and tv_dialog_title reports tv_dialog_cancel.
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast then requires the root element to be a
      // LinearLayout.
      return new DialogCommonRemindBinding((LinearLayout) rootView, cancelBtn, ivDialogClose,
          tvDialogCancel, tvDialogConfirm, tvDialogContent, tvDialogTitle);
    }
    // Builds the message from the resource name of the ID that failed, in the form
    // "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
