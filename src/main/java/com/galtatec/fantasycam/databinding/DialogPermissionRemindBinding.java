/*
 * Binds the dialog_permission_remind layout: a LinearLayout holding a title text and a content
 * text. inflate builds the layout and hands it to bind. bind finds both text views and returns a
 * binding holding non-null fields, or throws naming the missing ID. Callers fill in the two texts
 * and show getRoot.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogPermissionRemindBinding implements ViewBinding {
  /**
   * LinearLayout root exposed through getRoot; bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * contentText holds tv_dialog_content and titleText holds tv_dialog_title.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogPermissionRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootLayout = rootView;
    this.contentText = tvDialogContent;
    this.titleText = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent, and bind still
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.dialog_permission_remind, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRemindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // Content is looked up before title, so when both are missing the error names
    // tv_dialog_content.
    missingId: {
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

      return new DialogPermissionRemindBinding((LinearLayout) rootView, tvDialogContent,
          tvDialogTitle);
    }
    // id holds the failing lookup's ID; its full resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
