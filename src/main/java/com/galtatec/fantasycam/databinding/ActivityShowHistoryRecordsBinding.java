/*
 * Binds R.layout.activity_show_history_records to a holder exposing its root LinearLayout, one
 * Button and one TextView. bind looks up show_history_records_btn and then
 * show_history_records_text, throwing with the name of the first that is missing. Both inflate
 * overloads build the tree and delegate to bind.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityShowHistoryRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final TextView historyText;

  /**
   * Reached only from bind once both lookups have succeeded.
   */
  private ActivityShowHistoryRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull Button showHistoryRecordsBtn, @NonNull TextView showHistoryRecordsText) {
    this.root = rootView;
    this.historyButton = showHistoryRecordsBtn;
    this.historyText = showHistoryRecordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_history_records_btn;
      Button showHistoryRecordsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showHistoryRecordsBtn == null) {
        break missingId;
      }

      id = R.id.show_history_records_text;
      TextView showHistoryRecordsText = ViewBindings.findChildViewById(rootView, id);
      if (showHistoryRecordsText == null) {
        break missingId;
      }

      return new ActivityShowHistoryRecordsBinding((LinearLayout) rootView, showHistoryRecordsBtn,
          showHistoryRecordsText);
    }
    // If the button is present but the text view is not, id is R.id.show_history_records_text here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
