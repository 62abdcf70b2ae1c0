/*
 * Turns the dialog_choose_ad layout into a typed holder with one final field for each of eight
 * child views and a RelativeLayout root. inflate builds the view tree, optionally adds it to a
 * parent, and passes it to bind. bind looks up each required ID in a fixed order, from fl_ad
 * through tv_dialog_vip, and builds the binding only when every lookup succeeds. If a lookup
 * fails, the first missing ID is turned into a resource name and thrown. Instances can be created
 * only through bind, so a binding that exists always holds all eight views.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogChooseAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so a view with ID fl_ad of an unrelated class fails with
   * ClassCastException when bind assigns it, not at first use.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivDialogTitle;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView tvDialogAd;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogRemind;

  @NonNull
  public final TextView tvDialogVip;

  /**
   * Parameter order must match the argument order in bind. Four parameters are TextViews and two
   * are ImageViews, so swapping two of the same type would still compile but would store the wrong
   * view.
   */
  private DialogChooseAdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivDialogTitle,
      @NonNull LinearLayout linearContent, @NonNull TextView tvDialogAd,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogRemind,
      @NonNull TextView tvDialogVip) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogTitle = ivDialogTitle;
    this.linearContent = linearContent;
    this.tvDialogAd = tvDialogAd;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogRemind = tvDialogRemind;
    this.tvDialogVip = tvDialogVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without parent layout params; the caller must add getRoot() to
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, even when a parent is given; the parent only shapes the
    // layout params. The explicit addView below therefore needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and the block is left at the first null. If both
    // iv_dialog_title and tv_dialog_vip were missing, only iv_dialog_title would be reported,
    // because later IDs are never searched.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_title;
      ImageView ivDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTitle == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ad;
      TextView tvDialogAd = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAd == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_remind;
      TextView tvDialogRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRemind == null) {
        break missingId;
      }

      id = R.id.tv_dialog_vip;
      TextView tvDialogVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVip == null) {
        break missingId;
      }

      // The cast fixes the layout's top element as a RelativeLayout; any other root type throws
      // ClassCastException after all eight lookups have succeeded.
      return new DialogChooseAdBinding((RelativeLayout) rootView, flAd, ivDialogClose, ivDialogTitle,
          linearContent, tvDialogAd, tvDialogContent, tvDialogRemind, tvDialogVip);
    }
    // getResourceName gives the full "package:id/entry" form of the failed ID, so the message
    // points to the exact layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
