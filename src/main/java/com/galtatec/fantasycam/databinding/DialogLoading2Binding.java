/*
 * Wraps an inflated dialog_loading2 layout so callers reach its progress bar and two text views
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds every child by ID and either builds the binding or throws. A returned instance therefore
 * never holds a null view. Callers show getRoot and update the fields.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogLoading2Binding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; bind casts the given view to RelativeLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the view with ID progress_tv, while infoText below holds txt_info; the field names do
   * not match the layout IDs.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView infoText;

  private DialogLoading2Binding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTv, @NonNull TextView txtInfo) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.progressText = progressTv;
    this.infoText = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_loading2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoading2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new DialogLoading2Binding((RelativeLayout) rootView, progressBar, progressTv,
          txtInfo);
    }
    // Only reached through a break, so id still holds the lookup that failed; for example, with
    // progress_bar found and progress_tv missing, the message names progress_tv and txt_info is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
