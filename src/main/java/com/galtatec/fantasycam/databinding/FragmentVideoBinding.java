/*
 * Binds the fragment_video layout, whose root is a ConstraintLayout, to eleven typed fields. These
 * are three plain divider-style views, a container and title, and three containers that each pair
 * with a title text. inflate builds the tree and passes its root to bind. bind finds each child by
 * id in the order the fields are declared and calls the private constructor only after all eleven
 * are found. The first missing child stops the lookups and becomes a NullPointerException naming
 * that id. Callers then read the public final fields directly, and getRoot returns the same root
 * view that bind received.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineSing;

  @NonNull
  public final View lineVideo;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout rlDance;

  @NonNull
  public final RelativeLayout rlImg2sing;

  @NonNull
  public final RelativeLayout rlImg2video;

  @NonNull
  public final TextView tvDanceTitle;

  @NonNull
  public final TextView tvSingTitle;

  @NonNull
  public final TextView tvVideoTitle;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View lineSing, @NonNull View lineVideo, @NonNull LinearLayout rootLl,
      @NonNull TextView titleTv, @NonNull RelativeLayout rlDance,
      @NonNull RelativeLayout rlImg2sing, @NonNull RelativeLayout rlImg2video,
      @NonNull TextView tvDanceTitle, @NonNull TextView tvSingTitle, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.line = line;
    this.lineSing = lineSing;
    this.lineVideo = lineVideo;
    this.rootLl = rootLl;
    this.titleTv = titleTv;
    this.rlDance = rlDance;
    this.rlImg2sing = rlImg2sing;
    this.rlImg2video = rlImg2video;
    this.tvDanceTitle = tvDanceTitle;
    this.tvSingTitle = tvSingTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs, while parent still
    // shapes its layout params. Attaching happens afterwards by hand, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    // The lookup order fixes which id is reported when several are missing: with both rl_dance and
    // tv_video_title absent, the block exits at rl_dance and the later lookups never run.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_sing;
      View lineSing = ViewBindings.findChildViewById(rootView, id);
      if (lineSing == null) {
        break missingId;
      }

      id = R.id.line_video;
      View lineVideo = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.rl_dance;
      RelativeLayout rlDance = ViewBindings.findChildViewById(rootView, id);
      if (rlDance == null) {
        break missingId;
      }

      id = R.id.rl_img2sing;
      RelativeLayout rlImg2sing = ViewBindings.findChildViewById(rootView, id);
      if (rlImg2sing == null) {
        break missingId;
      }

      id = R.id.rl_img2video;
      RelativeLayout rlImg2video = ViewBindings.findChildViewById(rootView, id);
      if (rlImg2video == null) {
        break missingId;
      }

      id = R.id.tv_dance_title;
      TextView tvDanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sing_title;
      TextView tvSingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws ClassCastException;
      // the arguments follow the constructor's parameter order.
      return new FragmentVideoBinding((ConstraintLayout) rootView, line, lineSing, lineVideo, rootLl,
          titleTv, rlDance, rlImg2sing, rlImg2video, tvDanceTitle, tvSingTitle, tvVideoTitle);
    }
    // getResourceName turns the last tried id into its full resource name, for example one ending
    // in :id/tv_sing_title when that text view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
