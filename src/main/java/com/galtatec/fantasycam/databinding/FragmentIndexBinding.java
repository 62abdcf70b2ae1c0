/*
 * Gives typed access to the fragment_index layout, whose CoordinatorLayout root holds an app bar,
 * a banner, an indicator, a pager, an ad frame and an icon list. inflate creates the view tree and
 * passes it to bind. bind looks up thirteen children by id in a fixed order, throws on the first
 * absent one, and otherwise builds a binding whose fields never change. The root is exposed twice:
 * as the private rootView returned by getRoot and as the public container field, and both hold the
 * same object.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.galtatec.fantasycam.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BGABanner bannerHome;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAiCamera;

  @NonNull
  public final ImageView ivAiPhoto;

  @NonNull
  public final ImageView ivAiVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llRvIcons;

  @NonNull
  public final LinearLayout llTopview;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final ViewPager viewPager;

  private FragmentIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BGABanner bannerHome,
      @NonNull ConstraintLayout clTop, @NonNull CoordinatorLayout container,
      @NonNull FrameLayout flAd, @NonNull ImageView ivAiCamera, @NonNull ImageView ivAiPhoto,
      @NonNull ImageView ivAiVideo, @NonNull ImageView ivLogo, @NonNull LinearLayout llRvIcons,
      @NonNull LinearLayout llTopview, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView rvIcons, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerHome = bannerHome;
    this.clTop = clTop;
    this.container = container;
    this.flAd = flAd;
    this.ivAiCamera = ivAiCamera;
    this.ivAiPhoto = ivAiPhoto;
    this.ivAiVideo = ivAiVideo;
    this.ivLogo = ivLogo;
    this.llRvIcons = llRvIcons;
    this.llTopview = llTopview;
    this.magicIndicator = magicIndicator;
    this.rvIcons = rvIcons;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, because inflating with attach true returns the parent, and bind must
    // receive the CoordinatorLayout root. The parent, if given, only supplies layout params;
    // adding to it happens on the next lines. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Each step stores its id before searching, so after a break, id names exactly the view that
    // was missing. Of the thirteen lookups, only the first absent one is reported, so fixing one
    // missing id can reveal the next.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below the root, so these views may sit at any depth under the
      // CoordinatorLayout.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_home;
      BGABanner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the bound view is not a CoordinatorLayout. It
      // runs after three lookups, so a missing app bar, banner or cl_top is reported before a
      // wrong root type.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_ai_camera;
      ImageView ivAiCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCamera == null) {
        break missingId;
      }

      id = R.id.iv_ai_photo;
      ImageView ivAiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPhoto == null) {
        break missingId;
      }

      id = R.id.iv_ai_video;
      ImageView ivAiVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiVideo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_rv_icons;
      LinearLayout llRvIcons = ViewBindings.findChildViewById(rootView, id);
      if (llRvIcons == null) {
        break missingId;
      }

      id = R.id.ll_topview;
      LinearLayout llTopview = ViewBindings.findChildViewById(rootView, id);
      if (llTopview == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups found a view, so no field of the new binding is
      // null.
      return new FragmentIndexBinding((CoordinatorLayout) rootView, appBarLayout, bannerHome,
          clTop, container, flAd, ivAiCamera, ivAiPhoto, ivAiVideo, ivLogo, llRvIcons, llTopview,
          magicIndicator, rvIcons, viewPager);
    }
    // For example, if every view up to ll_topview exists but magic_indicator does not, id holds
    // R.id.magic_indicator, and the message is the fixed prefix followed by a name ending in
    // id/magic_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
