/*
 * Binds the dialog_multi_progress layout: a title with a spacer view, a common text, a progress
 * text, a cancel button and a container for progress content. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds all six children in a fixed order and builds the
 * binding only when every one exists. Otherwise it throws with the resource name of the first
 * absent ID. The root and the cancel button and progress container are LinearLayouts, so callers
 * can add child views to them.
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

public final class DialogMultiProgressBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts to this type, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Cancel control found by ID cancelBtn; it is typed as a LinearLayout rather than a button, so
   * it can hold child views.
   */
  @NonNull
  public final LinearLayout cancelButton;

  /**
   * progressText, commonText and titleText map to IDs dialog_common_progress_txt, dialog_common_tv
   * and dialog_common_tv_title.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView commonText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain View found by ID dialog_common_view_title_space; no narrower type is required.
   */
  @NonNull
  public final View titleSpace;

  @NonNull
  public final LinearLayout progressContainer;

  private DialogMultiProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull TextView dialogCommonProgressTxt,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogCommonTvTitle,
      @NonNull View dialogCommonViewTitleSpace, @NonNull LinearLayout progressContainer) {
    this.rootLayout = rootView;
    this.cancelButton = cancelBtn;
    this.progressText = dialogCommonProgressTxt;
    this.commonText = dialogCommonTv;
    this.titleText = dialogCommonTvTitle;
    this.titleSpace = dialogCommonViewTitleSpace;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogMultiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the returned root is then
    // the layout's LinearLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_multi_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiProgressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // Six lookups in field order; e.g. if cancelBtn and dialog_common_progress_txt exist but
    // dialog_common_tv does not, id stops there and the last three are never searched.
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_common_view_title_space;
      View dialogCommonViewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonViewTitleSpace == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      return new DialogMultiProgressBinding((LinearLayout) rootView, cancelBtn, dialogCommonProgressTxt,
          dialogCommonTv, dialogCommonTvTitle, dialogCommonViewTitleSpace, progressContainer);
    }
    // Only the first failing ID is reported; more absent views surface one by one as each earlier
    // one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
