/*
 * Binds the activity_contact layout to its single required TextView. inflate builds the tree, can
 * attach it to a parent, and passes it to bind, which finds the TextView by id or throws a
 * NullPointerException naming the missing id.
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

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneTv;

  /**
   * Private, so bind is the only caller and the TextView it passes has already been found.
   */
  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull TextView mPhoneTv) {
    this.rootView = rootView;
    this.phoneTv = mPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's root is returned; a true flag adds it to
    // parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds its resource id.
    int id;
    missingId: {
      // There is only one required child, so a failure here always reports m_phone_tv.
      id = R.id.m_phone_tv;
      TextView mPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityContactBinding((LinearLayout) rootView, mPhoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
