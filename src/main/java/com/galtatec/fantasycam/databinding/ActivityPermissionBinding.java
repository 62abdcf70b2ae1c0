/*
 * Binds the permission layout, a LinearLayout root holding one ListView, into typed final fields.
 * inflate inflates the layout, attaches it only on request, and passes the root to bind. bind
 * requires the m_permission_lv child and throws a NullPointerException naming that id if it is
 * absent.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView. bind casts the root itself instead of looking up a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView mPermissionLv;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ListView mPermissionLv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mPermissionLv = mPermissionLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from the parent while bind
    // still receives the layout root. addView below runs only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // The lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    missingId: {
      // No lookup is needed for this field. If the root is not a LinearLayout, this cast throws
      // ClassCastException before any id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.m_permission_lv;
      ListView mPermissionLv = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionLv == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((LinearLayout) rootView, layout, mPermissionLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
