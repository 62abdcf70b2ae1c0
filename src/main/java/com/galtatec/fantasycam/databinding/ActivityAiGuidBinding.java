/*
 * Wraps the activity_ai_guid layout in typed, non-null references, so callers reach its views
 * without repeated id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds sixteen child views by id in a fixed order, wraps the included title view in a
 * CommonTitleBinding, and passes everything to the private constructor. An instance is built only
 * when every required view exists; the first absent one aborts binding with an exception naming
 * its resource id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.video.SampleCoverVideo;

import org.libpag.PAGImageView;

public final class ActivityAiGuidBinding implements ViewBinding {
  /**
   * The top element of the layout, reachable only through getRoot; bind casts the passed view to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivAdd2;

  @NonNull
  public final ImageView ivResult;

  /**
   * Holds the binding that CommonTitleBinding.bind built over the included view with id
   * layout_title, not that view itself.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llAddImg;

  @NonNull
  public final ImageView mTitleBg;

  @NonNull
  public final PAGImageView pivThumb;

  @NonNull
  public final RecyclerView recycleImg;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSubtitle;

  @NonNull
  public final GradientView tvGotoBuild;

  @NonNull
  public final TextView tvTempName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private ActivityAiGuidBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flAd, @NonNull ImageView ivAdd1, @NonNull ImageView ivAdd2,
      @NonNull ImageView ivResult, @NonNull CommonTitleBinding layoutTitle,
      @NonNull LinearLayout llAddImg, @NonNull ImageView mTitleBg, @NonNull PAGImageView pivThumb,
      @NonNull RecyclerView recycleImg, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlSubtitle, @NonNull GradientView tvGotoBuild,
      @NonNull TextView tvTempName, @NonNull TextView tvTitle, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flAd = flAd;
    this.ivAdd1 = ivAdd1;
    this.ivAdd2 = ivAdd2;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.llAddImg = llAddImg;
    this.mTitleBg = mTitleBg;
    this.pivThumb = pivThumb;
    this.recycleImg = recycleImg;
    this.rlContainer = rlContainer;
    this.rlSubtitle = rlSubtitle;
    this.tvGotoBuild = tvGotoBuild;
    this.tvTempName = tvTempName;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the layout_*
   * attributes on the top element take effect only once the caller attaches it somewhere.
   */
  @NonNull
  public static ActivityAiGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while leaving it detached, so bind receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_ai_guid, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGuidBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_add1;
      ImageView ivAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_add2;
      ImageView ivAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd2 == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view gets its own binding here, before the remaining lookups continue.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_addImg;
      LinearLayout llAddImg = ViewBindings.findChildViewById(rootView, id);
      if (llAddImg == null) {
        break missingId;
      }

      id = R.id.m_title_bg;
      ImageView mTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBg == null) {
        break missingId;
      }

      id = R.id.piv_thumb;
      PAGImageView pivThumb = ViewBindings.findChildViewById(rootView, id);
      if (pivThumb == null) {
        break missingId;
      }

      id = R.id.recycle_img;
      RecyclerView recycleImg = ViewBindings.findChildViewById(rootView, id);
      if (recycleImg == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_goto_build;
      GradientView tvGotoBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuild == null) {
        break missingId;
      }

      id = R.id.tv_temp_name;
      TextView tvTempName = ViewBindings.findChildViewById(rootView, id);
      if (tvTempName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when every child was found.
      return new ActivityAiGuidBinding((LinearLayout) rootView, cardView, flAd, ivAdd1, ivAdd2,
          ivResult, binding_layoutTitle, llAddImg, mTitleBg, pivThumb, recycleImg, rlContainer,
          rlSubtitle, tvGotoBuild, tvTempName, tvTitle, videoPlayer);
    }
    // Reached only through a break, so id still holds the resource whose lookup returned null; for
    // example, if cardView is found but fl_ad is not, id equals R.id.fl_ad and the message names
    // fl_ad.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, with the full resource name in the message, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
