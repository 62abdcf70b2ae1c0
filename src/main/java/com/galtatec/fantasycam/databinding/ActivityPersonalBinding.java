/*
 * Binds the personal layout's LinearLayout root and three ListViews (m_device_lv, m_personal_lv,
 * m_use_lv) into final fields. inflate ends in bind, which checks those ids in that order. bind
 * throws a NullPointerException carrying the resource name of the first id that is missing, so a
 * returned binding never holds a null list.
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

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mDeviceLv;

  @NonNull
  public final ListView mPersonalLv;

  @NonNull
  public final ListView mUseLv;

  private ActivityPersonalBinding(@NonNull LinearLayout rootView, @NonNull ListView mDeviceLv,
      @NonNull ListView mPersonalLv, @NonNull ListView mUseLv) {
    this.rootView = rootView;
    this.mDeviceLv = mDeviceLv;
    this.mPersonalLv = mPersonalLv;
    this.mUseLv = mUseLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when asked, and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.m_device_lv;
      ListView mDeviceLv = ViewBindings.findChildViewById(rootView, id);
      if (mDeviceLv == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView mPersonalLv = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalLv == null) {
        break missingId;
      }

      id = R.id.m_use_lv;
      ListView mUseLv = ViewBindings.findChildViewById(rootView, id);
      if (mUseLv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The fields are assigned once in the private
      // constructor and never change afterwards.
      return new ActivityPersonalBinding((LinearLayout) rootView, mDeviceLv, mPersonalLv, mUseLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
