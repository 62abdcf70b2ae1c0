/*
 * Binds the personal2 layout's LinearLayout root, a name TextView and a ListView into final
 * fields. Both inflate overloads end in bind. bind looks up m_name_tv and then m_personal_lv, and
 * throws a NullPointerException naming the first one missing. A returned binding therefore always
 * has both children set.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityPersonal2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ListView mPersonalLv;

  private ActivityPersonal2Binding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ListView mPersonalLv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPersonalLv = mPersonalLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. Attachment is a separate step, so bind gets
    // the layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonal2Binding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the exception names m_name_tv, not this id.
      id = R.id.m_personal_lv;
      ListView mPersonalLv = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalLv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // even after both lookups have passed.
      return new ActivityPersonal2Binding((LinearLayout) rootView, mNameTv, mPersonalLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
