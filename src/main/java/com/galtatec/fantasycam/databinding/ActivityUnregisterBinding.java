/*
 * Binds the unregister screen layout, whose root is a RelativeLayout holding a Button, a confirm
 * LinearLayout, a loading RelativeLayout with a ProgressWheel, and a WebView. The inflate
 * overloads load R.layout.activity_unregister and pass the root to bind. bind resolves the five
 * ids in order. It returns the holder only when all five are present; otherwise it throws a
 * NullPointerException that names the first missing one.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.ProgressWheel;

/**
 * getRoot returns a RelativeLayout here, not a LinearLayout, so callers that rely on the root type
 * must match this layout.
 */
public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final WebView webView;

  /**
   * The field names differ from some ids: confirmButton comes from id confirm, and webView comes
   * from id webView1. This constructor receives the views in the order bind finds them.
   */
  private ActivityUnregisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout confirmLayout,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressWheel progressWheel,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.loadingLayout = loadingLayout;
    this.progressWheel = progressWheel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the value handed to bind is always the layout
    // root. When attachToParent is true, addView is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      // The lookup uses the id confirm, while the matching field is confirmButton; a search by
      // field name will not find this id.
      id = R.id.confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // The WebView is resolved by id webView1 and stored in the webView field.
      id = R.id.webView1;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root of this layout must be a RelativeLayout for this cast to succeed.
      return new ActivityUnregisterBinding((RelativeLayout) rootView, confirmButton, confirmLayout,
          loadingLayout, progressWheel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
