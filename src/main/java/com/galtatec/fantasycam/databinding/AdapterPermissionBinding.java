/*
 * Binds the adapter_permission layout, a LinearLayout root holding two TextViews. inflate builds
 * the tree and hands its root to bind. bind looks up m_permission_tv and then m_tip_tv and throws
 * a NullPointerException naming the first one missing. Otherwise it returns a binding with both
 * views in final fields named without the m_ prefix.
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

public final class AdapterPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final TextView tipTv;

  private AdapterPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mPermissionTv, @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.permissionTv = mPermissionTv;
    this.tipTv = mTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; inflate returns the root itself for bind, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If m_permission_tv is missing, m_tip_tv is never looked up and the message names
    // m_permission_tv.
    missingId: {
      id = R.id.m_permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type throws a ClassCastException.
      return new AdapterPermissionBinding((LinearLayout) rootView, permissionTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
