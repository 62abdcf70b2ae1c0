/*
 * Collects the thirteen required child views of the dialog_common_tips layout, together with its
 * LinearLayout root, into one holder. inflate creates the tree from that layout, adds it to a
 * parent only when asked, and hands it to bind. bind searches the tree for each ID in a fixed
 * order, from cancelBtn to indeterminate_progress. It constructs the binding only if every ID
 * resolves; otherwise it throws with the name of the first ID that did not. All three progress
 * bars, the two image views and the spacer view are required, so the layout must contain every one
 * of them.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView dialogCommonContent;

  /**
   * This ImageView and dialogCommonIvLeftLineClick below are separate views with separate IDs;
   * bind requires both to be present.
   */
  @NonNull
  public final ImageView dialogCommonIvLeftLine;

  @NonNull
  public final ImageView dialogCommonIvLeftLineClick;

  /**
   * One of three ProgressBar fields, together with dialogCommonProgressRound and
   * indeterminateProgress. Each is looked up under its own ID, so the layout must define all
   * three.
   */
  @NonNull
  public final ProgressBar dialogCommonProgressLine;

  @NonNull
  public final ProgressBar dialogCommonProgressRound;

  @NonNull
  public final TextView dialogCommonProgressTxt;

  @NonNull
  public final TextView dialogCommonTvLeft;

  @NonNull
  public final TextView dialogCommonTvRigth;

  @NonNull
  public final TextView dialogCommonTvTitle;

  /**
   * Typed as plain View, so the layout may use any view class under dialog_common_view_title_space
   * without breaking the assignment in bind.
   */
  @NonNull
  public final View dialogCommonViewTitleSpace;

  @NonNull
  public final ProgressBar indeterminateProgress;

  /**
   * bind passes thirteen views to this constructor by position. Five are TextViews, three are
   * ProgressBars and two are ImageViews, so reordering parameters of the same type compiles
   * cleanly but stores the wrong views. Keep this list and the call in bind in step.
   */
  private DialogCommonTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull TextView dialogCommonContent, @NonNull ImageView dialogCommonIvLeftLine,
      @NonNull ImageView dialogCommonIvLeftLineClick, @NonNull ProgressBar dialogCommonProgressLine,
      @NonNull ProgressBar dialogCommonProgressRound, @NonNull TextView dialogCommonProgressTxt,
      @NonNull TextView dialogCommonTvLeft, @NonNull TextView dialogCommonTvRigth,
      @NonNull TextView dialogCommonTvTitle, @NonNull View dialogCommonViewTitleSpace,
      @NonNull ProgressBar indeterminateProgress) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonIvLeftLine = dialogCommonIvLeftLine;
    this.dialogCommonIvLeftLineClick = dialogCommonIvLeftLineClick;
    this.dialogCommonProgressLine = dialogCommonProgressLine;
    this.dialogCommonProgressRound = dialogCommonProgressRound;
    this.dialogCommonProgressTxt = dialogCommonProgressTxt;
    this.dialogCommonTvLeft = dialogCommonTvLeft;
    this.dialogCommonTvRigth = dialogCommonTvRigth;
    this.dialogCommonTvTitle = dialogCommonTvTitle;
    this.dialogCommonViewTitleSpace = dialogCommonViewTitleSpace;
    this.indeterminateProgress = indeterminateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; getRoot() must be added to a
    // container or window by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_ attributes are turned into params;
    // attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Thirteen lookups run in this order and the first null ends the search. For example, a layout
    // missing dialog_common_progress_round and indeterminate_progress fails on
    // dialog_common_progress_round, the sixth lookup, and the seven lookups after it are skipped.
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      TextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line;
      ImageView dialogCommonIvLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonIvLeftLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line_click;
      ImageView dialogCommonIvLeftLineClick = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonIvLeftLineClick == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_line;
      ProgressBar dialogCommonProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_round;
      ProgressBar dialogCommonProgressRound = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_left;
      TextView dialogCommonTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_rigth;
      TextView dialogCommonTvRigth = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvRigth == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      // Declared as View, so any view class with this ID passes; the other lookups fail with
      // ClassCastException if the found view is not of the declared type.
      id = R.id.dialog_common_view_title_space;
      View dialogCommonViewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonViewTitleSpace == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress;
      ProgressBar indeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      // Reached only after all thirteen views are found; the cast then requires the layout's root
      // element to be a LinearLayout.
      return new DialogCommonTipsBinding((LinearLayout) rootView, cancelBtn, dialogCommonContent,
          dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
          dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
          dialogCommonTvRigth, dialogCommonTvTitle, dialogCommonViewTitleSpace,
          indeterminateProgress);
    }
    // id was last set before the failing lookup, so the name resolved here is the missing view's,
    // in the form "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
