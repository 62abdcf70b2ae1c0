/*
 * Binds the activity_magic_photo layout to twelve typed child fields plus its LinearLayout root.
 * The children are a GPUImageView result surface, a SeekBar, level and selection labels, image
 * buttons, two FrameLayouts, a bottom navigation bar and a nested title bar. Both inflate
 * overloads end in bind, which looks up each child id in field order and wraps the title view in
 * CommonTitleBinding. The binding is constructed only once all twelve lookups succeed. Any missing
 * view aborts the whole bind with a NullPointerException naming that view's resource, so a partly
 * filled binding is never returned.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatec.fantasycam.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityMagicPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompair;

  @NonNull
  public final ImageView ivDefault;

  /**
   * activity_iv_result also uses the id iv_result, but as a plain ImageView; here the lookup is
   * cast to GPUImageView, so each binding class works only with its own layout.
   */
  @NonNull
  public final GPUImageView ivResult;

  /**
   * A nested binding for the included title bar; its children are reached through this object, not
   * through this class's fields.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityMagicPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCompair, @NonNull ImageView ivDefault, @NonNull GPUImageView ivResult,
      @NonNull CommonTitleBinding layoutTitle, @NonNull LinearLayout llLevel,
      @NonNull SeekBar seekAlpha, @NonNull TextView tvLevel, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.flContainer = flContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivCompair = ivCompair;
    this.ivDefault = ivDefault;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.llLevel = llLevel;
    this.seekAlpha = seekAlpha;
    this.tvLevel = tvLevel;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when requested,
    // which keeps the value passed to bind the layout's own root.
    View root = inflater.inflate(R.layout.activity_magic_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagicPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before its null check, so a break leaves id holding the first absent
    // view; views later in the order are not searched after a failure.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_compair;
      ImageView ivCompair = ViewBindings.findChildViewById(rootView, id);
      if (ivCompair == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      // The generic lookup is cast to GPUImageView on assignment; a view of another type under
      // this id throws ClassCastException instead of reaching the null check.
      id = R.id.iv_result;
      GPUImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The raw view for layout_title is replaced by a CommonTitleBinding built from it, and only
      // that wrapper is stored.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.seek_alpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; with any other root type this throws
      // ClassCastException even though all twelve children were found.
      return new ActivityMagicPhotoBinding((LinearLayout) rootView, bottomNav, flContainer,
          fragmentContainer, ivBack, ivCompair, ivDefault, ivResult, binding_layoutTitle, llLevel,
          seekAlpha, tvLevel, tvSelect);
    }
    // For example, if every view through ll_level is found but seek_alpha is not, id is
    // R.id.seek_alpha and the message ends with id/seek_alpha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
