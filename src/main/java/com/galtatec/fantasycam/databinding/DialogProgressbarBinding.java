/*
 * Binds the dialog_progressbar layout, giving typed access to its LinearLayout root, a ProgressBar
 * and a TextView. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the two children by id and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar progressRound;

  @NonNull
  public final TextView progressTips;

  private DialogProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogProgressRound, @NonNull TextView dialogProgressTips) {
    this.rootLayout = rootView;
    this.progressRound = dialogProgressRound;
    this.progressTips = dialogProgressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent and
    // bind receives that root; when attaching is asked for, the root is added by hand.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_progress_round;
      ProgressBar dialogProgressRound = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView dialogProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressTips == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogProgressbarBinding((LinearLayout) rootView, dialogProgressRound,
          dialogProgressTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
