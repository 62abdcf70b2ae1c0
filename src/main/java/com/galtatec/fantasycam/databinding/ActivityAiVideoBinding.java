/*
 * Binds the activity_ai_video layout to typed fields. inflate builds the view tree from the layout
 * resource, can add it to a parent, and hands it to bind. bind looks up each of sixteen required
 * child views by id and passes them to the private constructor. The included title is found as a
 * plain View and wrapped through CommonTitleBinding.bind, so layoutTitle holds a binding rather
 * than a view. If any child is missing, bind throws a NullPointerException naming the first
 * missing id, so no instance is ever created with a null field.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityAiVideoBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and reached only through getRoot; bind casts the
   * given root to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivResult;

  /**
   * Holds the nested binding built from the included title layout, not the included view itself;
   * the title's own views are reached through this object.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final RelativeLayout rlRatio0;

  @NonNull
  public final RelativeLayout rlRatio1;

  @NonNull
  public final GradientView tvGotoBuild;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvRatio0;

  @NonNull
  public final TextView tvRatio1;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final GradientView tvSave;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private ActivityAiVideoBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription,
      @NonNull ImageView ivClear, @NonNull ImageView ivResult,
      @NonNull CommonTitleBinding layoutTitle, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llRatio, @NonNull RelativeLayout rlRatio0,
      @NonNull RelativeLayout rlRatio1, @NonNull GradientView tvGotoBuild,
      @NonNull TextView tvInputCount, @NonNull TextView tvRatio0, @NonNull TextView tvRatio1,
      @NonNull TextView tvRemind, @NonNull GradientView tvSave, @NonNull TextView tvSelect,
      @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.ivClear = ivClear;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.llDescription = llDescription;
    this.llRatio = llRatio;
    this.rlRatio0 = rlRatio0;
    this.rlRatio1 = rlRatio1;
    this.tvGotoBuild = tvGotoBuild;
    this.tvInputCount = tvInputCount;
    this.tvRatio0 = tvRatio0;
    this.tvRatio1 = tvRatio1;
    this.tvRemind = tvRemind;
    this.tvSave = tvSave;
    this.tvSelect = tvSelect;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit it, while the fixed false
    // makes inflate return the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_ai_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and the block is left at the first failure; if both
      // iv_clear and tv_save were absent, only iv_clear would be named in the exception.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The title comes from an include, so it is fetched as a plain View and only then wrapped in
      // its own binding.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Reached only when the include was found, so CommonTitleBinding.bind is never handed null.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_ratio;
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.rl_ratio_0;
      RelativeLayout rlRatio0 = ViewBindings.findChildViewById(rootView, id);
      if (rlRatio0 == null) {
        break missingId;
      }

      id = R.id.rl_ratio_1;
      RelativeLayout rlRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRatio1 == null) {
        break missingId;
      }

      id = R.id.tv_goto_build;
      GradientView tvGotoBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuild == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_ratio_0;
      TextView tvRatio0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio0 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_1;
      TextView tvRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio1 == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_save;
      GradientView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ActivityAiVideoBinding((LinearLayout) rootView, etDescription, ivClear, ivResult,
          binding_layoutTitle, llDescription, llRatio, rlRatio0, rlRatio1, tvGotoBuild,
          tvInputCount, tvRatio0, tvRatio1, tvRemind, tvSave, tvSelect, videoPlayer);
    }
    // Turns the numeric id left by the failed lookup into its resource name in package:type/entry
    // form, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
