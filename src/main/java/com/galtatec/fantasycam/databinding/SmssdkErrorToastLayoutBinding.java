/*
 * Binds smssdk_error_toast_layout: an image and a text view inside a FrameLayout root. inflate
 * builds the hierarchy and passes its root to bind. bind resolves both views once and exposes them
 * as final fields, throwing with the missing id's resource name when either is absent.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class SmssdkErrorToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgToast;

  @NonNull
  public final TextView tvToast;

  private SmssdkErrorToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgToast, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the FrameLayout root itself rather than parent.
    View root = inflater.inflate(R.layout.smssdk_error_toast_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The block is left at the first null lookup, with id naming that view. img_toast is checked
    // before tvToast, so it is the one reported when both are absent.
    missingId: {
      id = R.id.img_toast;
      ImageView imgToast = ViewBindings.findChildViewById(rootView, id);
      if (imgToast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new SmssdkErrorToastLayoutBinding((FrameLayout) rootView, imgToast, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
