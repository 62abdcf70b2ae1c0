/*
 * Inflates or binds the dialog_camera_limit layout and holds its views in one object. Both inflate
 * overloads end in bind, which looks up three child views by ID, stops at the first one that is
 * missing, and otherwise passes them with the LinearLayout root to the private constructor.
 * Because bind is the only caller of that constructor, every public field is non-null and final
 * once a binding exists. Callers either inflate a new tree or call bind on a tree that is already
 * inflated; the result is the same holder either way.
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

public final class DialogCameraLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View mCloseIv;

  @NonNull
  public final TextView mSureTv;

  private DialogCameraLimitBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View mCloseIv, @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.mCloseIv = mCloseIv;
    this.mSureTv = mSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to be resolved against, so
    // the root view gets no layout params until something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; adding the view
    // happens in the next step. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_camera_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraLimitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      View mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a root of any other type
      // throws ClassCastException here instead of the named-ID exception below.
      return new DialogCameraLimitBinding((LinearLayout) rootView, line1, mCloseIv, mSureTv);
    }
    // id still holds the ID whose lookup failed. For example, if only m_sure_tv is absent, the
    // message names that entry, in the form "package:id/m_sure_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
