/*
 * Binds the dialog_progress layout, a LinearLayout holding a progress text and a progress image.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds both
 * children and returns a binding, or throws with the name of the first missing ID. Callers update
 * the text and image through the fields and show getRoot.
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

public final class DialogProgressBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts the given view to it, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * progressText holds dialog_common_progress_txt and progressIcon holds iv_progress.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView progressIcon;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonProgressTxt, @NonNull ImageView ivProgress) {
    this.rootLayout = rootView;
    this.progressText = dialogCommonProgressTxt;
    this.progressIcon = ivProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent while attachment stays under
    // attachToParent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // The text is looked up first, so with both views absent only dialog_common_progress_txt is
    // reported.
    missingId: {
      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, dialogCommonProgressTxt,
          ivProgress);
    }
    // Only reached by a break; id is the lookup that returned null, named in full in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
