/*
 * Binds the personal-history layout's LinearLayout root and its single ListView into final fields.
 * inflate hands the root to bind, which requires m_history_lv. If that id is absent, bind throws a
 * NullPointerException with its resource name.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityPersonalHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mHistoryLv;

  private ActivityPersonalHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView mHistoryLv) {
    this.rootView = rootView;
    this.mHistoryLv = mHistoryLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // bind still receives the layout root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHistoryBinding bind(@NonNull View rootView) {
    // The lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.m_history_lv;
      ListView mHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (mHistoryLv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails with ClassCastException
      // once the list lookup succeeds.
      return new ActivityPersonalHistoryBinding((LinearLayout) rootView, mHistoryLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
