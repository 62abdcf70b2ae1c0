/*
 * Binds the splash layout (R.layout.activity_splash), whose root is a ConstraintLayout, to typed
 * references for an ad FrameLayout, two images and a RelativeLayout. inflate builds the tree and
 * hands its root to bind. bind finds fl_ad, iv_center, iv_slogan and splash in that order. It then
 * either constructs the holder or throws, naming the first id it could not find.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout; bind's cast requires the layout's top element
   * to be one.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from id fl_ad.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView sloganIcon;

  @NonNull
  public final RelativeLayout splashLayout;

  /**
   * Only bind calls this, after all four lookups have returned non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivCenter, @NonNull ImageView ivSlogan, @NonNull RelativeLayout splash) {
    this.root = rootView;
    this.adContainer = flAd;
    this.centerIcon = ivCenter;
    this.sloganIcon = ivSlogan;
    this.splashLayout = splash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, leaving id set for the message below.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.splash;
      RelativeLayout splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, flAd, ivCenter, ivSlogan,
          splash);
    }
    // Example: if fl_ad is found but iv_center is missing, id equals R.id.iv_center, and iv_slogan
    // and splash are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
