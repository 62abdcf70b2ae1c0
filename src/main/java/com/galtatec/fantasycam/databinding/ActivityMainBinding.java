/*
 * Exposes the seventeen required children of activity_main, whose root is a ConstraintLayout, as
 * typed fields. They include a NoSlideViewPager, a camera icon inside a RelativeLayout, a bottom
 * LinearLayout, and four sets named home, love guidance, lover and mine, each an ImageView, a
 * LinearLayout and a TextView. Inflation always goes through bind, which resolves ids in field
 * order and constructs the binding only when every lookup returns a view. The first missing id
 * stops the lookups and is reported by its resource name in a NullPointerException; no later id is
 * checked once one fails.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.NoSlideViewPager;
import com.galtatec.fantasycam.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than LinearLayout, so getRoot hands callers that type without
   * a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  /**
   * Typed RelativeLayout even though the name starts with ll; the type follows what the layout
   * declares, and a mismatch would fail the cast in bind.
   */
  @NonNull
  public final RelativeLayout llCamera;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final ImageView mHomeIv;

  @NonNull
  public final LinearLayout mHomeLl;

  @NonNull
  public final TextView mHomeTv;

  @NonNull
  public final ImageView mLoveGuidanceIv;

  @NonNull
  public final LinearLayout mLoveGuidanceLl;

  @NonNull
  public final TextView mLoveGuidanceTv;

  @NonNull
  public final ImageView mLoverIv;

  @NonNull
  public final LinearLayout mLoverLl;

  @NonNull
  public final TextView mLoverTv;

  @NonNull
  public final ImageView mMineIv;

  @NonNull
  public final LinearLayout mMineLl;

  @NonNull
  public final TextView mMineTv;

  @NonNull
  public final LinearLayout mRootLl;

  /**
   * Holds the NoSlideViewPager found under R.id.viewpager; its type comes from a shared widget
   * package, and the layout must declare that type or a subclass under this id.
   */
  @NonNull
  public final NoSlideViewPager viewpager;

  /**
   * Private, so only bind creates instances, and it passes only views it has confirmed are
   * present, which is what backs every NonNull marking on the fields.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
      @NonNull RelativeLayout llCamera, @NonNull LinearLayout mBottomLl,
      @NonNull ImageView mHomeIv, @NonNull LinearLayout mHomeLl, @NonNull TextView mHomeTv,
      @NonNull ImageView mLoveGuidanceIv, @NonNull LinearLayout mLoveGuidanceLl,
      @NonNull TextView mLoveGuidanceTv, @NonNull ImageView mLoverIv,
      @NonNull LinearLayout mLoverLl, @NonNull TextView mLoverTv, @NonNull ImageView mMineIv,
      @NonNull LinearLayout mMineLl, @NonNull TextView mMineTv, @NonNull LinearLayout mRootLl,
      @NonNull NoSlideViewPager viewpager) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.llCamera = llCamera;
    this.mBottomLl = mBottomLl;
    this.mHomeIv = mHomeIv;
    this.mHomeLl = mHomeLl;
    this.mHomeTv = mHomeTv;
    this.mLoveGuidanceIv = mLoveGuidanceIv;
    this.mLoveGuidanceLl = mLoveGuidanceLl;
    this.mLoveGuidanceTv = mLoveGuidanceTv;
    this.mLoverIv = mLoverIv;
    this.mLoverLl = mLoverLl;
    this.mLoverTv = mLoverTv;
    this.mMineIv = mMineIv;
    this.mMineLl = mMineLl;
    this.mMineTv = mMineTv;
    this.mRootLl = mRootLl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached root without parent-derived layout params; the
    // caller is expected to place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the optional addView below attaches instead, so
    // bind always receives the layout's own ConstraintLayout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the error path with id still set,
    // avoiding seventeen separate throw statements.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      RelativeLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView mHomeIv = ViewBindings.findChildViewById(rootView, id);
      if (mHomeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout mHomeLl = ViewBindings.findChildViewById(rootView, id);
      if (mHomeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView mHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (mHomeTv == null) {
        break missingId;
      }

      // The love guidance, lover and mine sets repeat the home pattern of icon, container and
      // label, and all three views of each set must be present for bind to succeed.
      id = R.id.m_love_guidance_iv;
      ImageView mLoveGuidanceIv = ViewBindings.findChildViewById(rootView, id);
      if (mLoveGuidanceIv == null) {
        break missingId;
      }

      id = R.id.m_love_guidance_ll;
      LinearLayout mLoveGuidanceLl = ViewBindings.findChildViewById(rootView, id);
      if (mLoveGuidanceLl == null) {
        break missingId;
      }

      id = R.id.m_love_guidance_tv;
      TextView mLoveGuidanceTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoveGuidanceTv == null) {
        break missingId;
      }

      id = R.id.m_lover_iv;
      ImageView mLoverIv = ViewBindings.findChildViewById(rootView, id);
      if (mLoverIv == null) {
        break missingId;
      }

      id = R.id.m_lover_ll;
      LinearLayout mLoverLl = ViewBindings.findChildViewById(rootView, id);
      if (mLoverLl == null) {
        break missingId;
      }

      id = R.id.m_lover_tv;
      TextView mLoverTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoverTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mMineIv = ViewBindings.findChildViewById(rootView, id);
      if (mMineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mMineLl = ViewBindings.findChildViewById(rootView, id);
      if (mMineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mMineTv = ViewBindings.findChildViewById(rootView, id);
      if (mMineTv == null) {
        break missingId;
      }

      // mRootLl is a LinearLayout found under the root, not the root itself; getRoot returns the
      // ConstraintLayout, not this view.
      id = R.id.m_root_ll;
      LinearLayout mRootLl = ViewBindings.findChildViewById(rootView, id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoSlideViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException after all seventeen lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivCamera, llCamera, mBottomLl,
          mHomeIv, mHomeLl, mHomeTv, mLoveGuidanceIv, mLoveGuidanceLl, mLoveGuidanceTv, mLoverIv,
          mLoverLl, mLoverTv, mMineIv, mMineLl, mMineTv, mRootLl, viewpager);
    }
    // For example, if every view before m_lover_tv is found but m_lover_tv is not, id is
    // R.id.m_lover_tv and the exception message ends with id/m_lover_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
