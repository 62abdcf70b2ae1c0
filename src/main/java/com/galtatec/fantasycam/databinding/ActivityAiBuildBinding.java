/*
 * Gives typed, non-null references to the views of the AI build screen layout, including a nested
 * CommonTitleBinding for the title bar. inflate creates the layout and passes its root to bind.
 * bind checks twenty required IDs in a fixed order and constructs the binding only when all are
 * found. On the first missing ID it throws NullPointerException naming that ID, so callers never
 * receive a partially filled binding.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

/**
 * AI构建页面
 * <p>
 * 用于用户选择性别、程度等参数，进行AI功能的执行。
 * 包含：
 * - 性别选择（0/1）
 * - 程度滑块和扩展滑块
 * - 执行按钮
 * - 结果图片展示
 * </p>
 */
public final class ActivityAiBuildBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientView btnBuild;

  @NonNull
  public final ImageView ivCkGender0;

  @NonNull
  public final ImageView ivCkGender1;

  @NonNull
  public final ImageView ivGender0;

  @NonNull
  public final ImageView ivGender1;

  @NonNull
  public final ImageView ivResult;

  /**
   * Binding for the title section; its own child lookups happen in CommonTitleBinding.bind, called
   * from bind once the title's root view is found.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llExpanding;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final RecyclerView recycleImg;

  @NonNull
  public final RelativeLayout rlGender0;

  @NonNull
  public final RelativeLayout rlGender1;

  @NonNull
  public final SeekBar sbLevel;

  @NonNull
  public final SeekBar seekBarExpand;

  @NonNull
  public final TextView tvGender0;

  @NonNull
  public final TextView tvGender1;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so the only way to get an instance is through bind, after every reference has been
   * checked for null.
   */
  private ActivityAiBuildBinding(@NonNull LinearLayout rootView, @NonNull GradientView btnBuild,
      @NonNull ImageView ivCkGender0, @NonNull ImageView ivCkGender1, @NonNull ImageView ivGender0,
      @NonNull ImageView ivGender1, @NonNull ImageView ivResult,
      @NonNull CommonTitleBinding layoutTitle, @NonNull LinearLayout llExpanding,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llLevel,
      @NonNull RecyclerView recycleImg, @NonNull RelativeLayout rlGender0,
      @NonNull RelativeLayout rlGender1, @NonNull SeekBar sbLevel, @NonNull SeekBar seekBarExpand,
      @NonNull TextView tvGender0, @NonNull TextView tvGender1, @NonNull TextView tvLevel,
      @NonNull TextView tvRemind, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnBuild = btnBuild;
    this.ivCkGender0 = ivCkGender0;
    this.ivCkGender1 = ivCkGender1;
    this.ivGender0 = ivGender0;
    this.ivGender1 = ivGender1;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.llExpanding = llExpanding;
    this.llGender = llGender;
    this.llLevel = llLevel;
    this.recycleImg = recycleImg;
    this.rlGender0 = rlGender0;
    this.rlGender1 = rlGender1;
    this.sbLevel = sbLevel;
    this.seekBarExpand = seekBarExpand;
    this.tvGender0 = tvGender0;
    this.tvGender1 = tvGender1;
    this.tvLevel = tvLevel;
    this.tvRemind = tvRemind;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, so its parent reflects whether inflate attached it.
    return rootView;
  }

  @NonNull
  public static ActivityAiBuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; attaching, if asked, is done separately below.
    View root = inflater.inflate(R.layout.activity_ai_build, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind is public as well, so an already-inflated activity_ai_build view can be wrapped without
    // inflating again.
    return bind(root);
  }

  @NonNull
  public static ActivityAiBuildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed, avoiding a separate throw for each view.
    missingId: {
      id = R.id.btn_build;
      // findChildViewById is generic and its result type is taken from the assignment, so a view
      // of another type with this ID fails with ClassCastException rather than returning null.
      GradientView btnBuild = ViewBindings.findChildViewById(rootView, id);
      if (btnBuild == null) {
        break missingId;
      }

      id = R.id.iv_ck_gender_0;
      ImageView ivCkGender0 = ViewBindings.findChildViewById(rootView, id);
      if (ivCkGender0 == null) {
        break missingId;
      }

      id = R.id.iv_ck_gender_1;
      ImageView ivCkGender1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCkGender1 == null) {
        break missingId;
      }

      id = R.id.iv_gender_0;
      ImageView ivGender0 = ViewBindings.findChildViewById(rootView, id);
      if (ivGender0 == null) {
        break missingId;
      }

      id = R.id.iv_gender_1;
      ImageView ivGender1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGender1 == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Only the title's root is found here, as a plain View; a null result jumps to the error
      // path before CommonTitleBinding.bind is reached.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If CommonTitleBinding.bind throws for a view missing inside the title, that exception
      // propagates out of this bind rather than through the missingId path below.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_expanding;
      LinearLayout llExpanding = ViewBindings.findChildViewById(rootView, id);
      if (llExpanding == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.recycle_img;
      RecyclerView recycleImg = ViewBindings.findChildViewById(rootView, id);
      if (recycleImg == null) {
        break missingId;
      }

      id = R.id.rl_gender_0;
      RelativeLayout rlGender0 = ViewBindings.findChildViewById(rootView, id);
      if (rlGender0 == null) {
        break missingId;
      }

      id = R.id.rl_gender_1;
      RelativeLayout rlGender1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGender1 == null) {
        break missingId;
      }

      id = R.id.sb_level;
      SeekBar sbLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbLevel == null) {
        break missingId;
      }

      id = R.id.seekBar_expand;
      SeekBar seekBarExpand = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExpand == null) {
        break missingId;
      }

      id = R.id.tv_gender_0;
      TextView tvGender0 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender0 == null) {
        break missingId;
      }

      id = R.id.tv_gender_1;
      TextView tvGender1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender1 == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown after all twenty lookups have succeeded.
      return new ActivityAiBuildBinding((LinearLayout) rootView, btnBuild, ivCkGender0, ivCkGender1,
          ivGender0, ivGender1, ivResult, binding_layoutTitle, llExpanding, llGender, llLevel,
          recycleImg, rlGender0, rlGender1, sbLevel, seekBarExpand, tvGender0, tvGender1, tvLevel,
          tvRemind, tvSelect);
    }
    // Example: if every lookup up to ivResult succeeds and layout_title is absent, id holds
    // R.id.layout_title and the message ends with that entry's name, such as
    // com.galtatec.fantasycam:id/layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
