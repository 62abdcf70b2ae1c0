/*
 * Binds the video detail layout: an ImageView, an included title, a TextView, a GradientView and a
 * SampleCoverVideo player under a LinearLayout root. The inflate overloads inflate
 * R.layout.activity_video_detail and delegate to bind. bind walks the ids in order. It wraps the
 * title include in a CommonTitleBinding as soon as it is found. If any id is missing, bind throws
 * a NullPointerException that names it.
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

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.video.SampleCoverVideo;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * This is a nested binding over the included title, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final GradientView tvSave;

  /**
   * The field is typed as SampleCoverVideo, so the layout must declare that class at video_player
   * for the lookup's result to fit this type.
   */
  @NonNull
  public final SampleCoverVideo videoPlayer;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult,
      @NonNull CommonTitleBinding layoutTitle, @NonNull TextView tvRemind,
      @NonNull GradientView tvSave, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.tvRemind = tvRemind;
    this.tvSave = tvSave;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    // When attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The include is checked only by its id here. Its children are resolved by the nested bind
      // call on the next step.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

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

      id = R.id.video_player;
      // The lookup result is assigned to a SampleCoverVideo variable. If the view at video_player
      // is of another class, that assignment fails with ClassCastException.
      SampleCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, ivResult, binding_layoutTitle,
          tvRemind, tvSave, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
