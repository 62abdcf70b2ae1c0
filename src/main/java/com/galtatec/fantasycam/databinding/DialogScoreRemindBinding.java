/*
 * Binds dialog_score_remind: a LinearLayout root and nine child views, two LinearLayouts, an
 * ImageView and six TextViews, exposed as public final fields. Both inflate overloads end in bind.
 * bind looks the ids up in a fixed order and stops at the first absent one, so a binding is
 * created only when all nine are found. The fields are set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogScoreRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds the LinearLayout with id cancelBtn; this is a different view from cancelTv, which holds
   * the TextView with id tv_dialog_cancel.
   */
  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final ImageView closeIv;

  /**
   * Holds the LinearLayout with id linear_refrersh, while refreshTv holds the TextView with id
   * tv_dialog_refrersh.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameters come in the same order bind looks the ids up, and each one is stored in the
   * field in the matching position below.
   */
  private DialogScoreRemindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout linearRefrersh,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogRefrersh,
      @NonNull TextView tvDialogScore, @NonNull TextView tvDialogTitle) {
    this.rootLayout = rootView;
    this.cancelBtn = cancelBtn;
    this.closeIv = ivDialogClose;
    this.refreshLayout = linearRefrersh;
    this.cancelTv = tvDialogCancel;
    this.confirmTv = tvDialogConfirm;
    this.contentTv = tvDialogContent;
    this.refreshTv = tvDialogRefrersh;
    this.scoreTv = tvDialogScore;
    this.titleTv = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogScoreRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached, so the caller must place it, for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root; passing true would
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_score_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreRemindBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.linear_refrersh;
      LinearLayout linearRefrersh = ViewBindings.findChildViewById(rootView, id);
      if (linearRefrersh == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_refrersh;
      TextView tvDialogRefrersh = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRefrersh == null) {
        break missingId;
      }

      id = R.id.tv_dialog_score;
      TextView tvDialogScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogScore == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogScoreRemindBinding((LinearLayout) rootView, cancelBtn, ivDialogClose,
          linearRefrersh, tvDialogCancel, tvDialogConfirm, tvDialogContent, tvDialogRefrersh,
          tvDialogScore, tvDialogTitle);
    }
    // id is the one that broke the block. For example, if linear_refrersh is absent, id is
    // R.id.linear_refrersh, and tv_dialog_cancel and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
