/*
 * Gives typed, non-null references to the views of the AI eliminate screen layout, including the
 * ScratchMaskView, a paint-size SeekBar and a nested CommonTitleBinding for the title. inflate
 * creates the layout and passes its root to bind. bind checks eleven required IDs in order and
 * builds the binding only when all are present. Otherwise it throws with the name of the first
 * missing ID.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.widget.ScratchMaskView;

/**
 * AI消除页面
 * <p>
 * 用于使用画笔标记要消除的区域，然后进行AI消除。
 * 包含：
 * - 图片显示和编辑区域
 * - 画笔工具（大小调整）
 * - 撤销/回退功能
 * - 前往构建按钮
 * </p>
 */
public final class ActivityAiEliminateBinding implements ViewBinding {
  /**
   * Root of the layout, stored after bind's cast to LinearLayout and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivResult2;

  /**
   * Separate binding for the title section, created from the view found under layout_title.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final ScratchMaskView scratchMaskView;

  @NonNull
  public final SeekBar seekbarPaint;

  @NonNull
  public final GradientView tvGotoBuild;

  @NonNull
  public final TextView tvPaint;

  @NonNull
  public final TextView tvRollback;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUndo;

  /**
   * Private; instances come only from bind once all eleven lookups have returned non-null views.
   */
  private ActivityAiEliminateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult,
      @NonNull ImageView ivResult2, @NonNull CommonTitleBinding layoutTitle,
      @NonNull ScratchMaskView scratchMaskView, @NonNull SeekBar seekbarPaint,
      @NonNull GradientView tvGotoBuild, @NonNull TextView tvPaint, @NonNull TextView tvRollback,
      @NonNull TextView tvSelect, @NonNull TextView tvSize, @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.ivResult2 = ivResult2;
    this.layoutTitle = layoutTitle;
    this.scratchMaskView = scratchMaskView;
    this.seekbarPaint = seekbarPaint;
    this.tvGotoBuild = tvGotoBuild;
    this.tvPaint = tvPaint;
    this.tvRollback = tvRollback;
    this.tvSelect = tvSelect;
    this.tvSize = tvSize;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEliminateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent without attaching, so XML layout parameters on the root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEliminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects, whether or not the caller wants it attached.
    View root = inflater.inflate(R.layout.activity_ai_eliminate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEliminateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break leaves id equal to the first absent view's ID; later
    // IDs are not checked once one misses.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_result2;
      ImageView ivResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after layout_title was found; any failure inside CommonTitleBinding.bind
      // surfaces from there instead of through the message built below.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.scratchMaskView;
      // The found view must be a ScratchMaskView, or the assignment throws ClassCastException
      // instead of taking the missing-ID path.
      ScratchMaskView scratchMaskView = ViewBindings.findChildViewById(rootView, id);
      if (scratchMaskView == null) {
        break missingId;
      }

      id = R.id.seekbar_paint;
      SeekBar seekbarPaint = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPaint == null) {
        break missingId;
      }

      id = R.id.tv_goto_build;
      GradientView tvGotoBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuild == null) {
        break missingId;
      }

      id = R.id.tv_paint;
      TextView tvPaint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaint == null) {
        break missingId;
      }

      id = R.id.tv_rollback;
      TextView tvRollback = ViewBindings.findChildViewById(rootView, id);
      if (tvRollback == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; the cast can fail only after all eleven
      // views are found.
      return new ActivityAiEliminateBinding((LinearLayout) rootView, ivResult, ivResult2,
          binding_layoutTitle, scratchMaskView, seekbarPaint, tvGotoBuild, tvPaint, tvRollback,
          tvSelect, tvSize, tvUndo);
    }
    // For example, with tv_size absent but the earlier nine views found, id is R.id.tv_size and
    // the message names it as package:id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
