/*
 * Binds R.layout.activity_show_keyboard, whose root is itself the only bound view. bind casts the
 * root to LinearLayout and stores it twice, as root and as logoIcon, so both fields refer to one
 * view.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatec.fantasycam.R;

public final class ActivityShowKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout logoIcon;

  private ActivityShowKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLogoIv) {
    this.root = rootView;
    this.logoIcon = mLogoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShowKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowKeyboardBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is rejected here, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made: the root element itself becomes logoIcon, so a root of another class
    // fails with ClassCastException.
    LinearLayout mLogoIv = (LinearLayout) rootView;

    return new ActivityShowKeyboardBinding((LinearLayout) rootView, mLogoIv);
  }
}
