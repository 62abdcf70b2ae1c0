/*
 * Binds the common_title layout to typed references: back, right, share and background images,
 * left, title and two right-hand texts, a divider view and a title container. A caller inflates
 * through inflate, or binds an existing root with bind. bind looks up ten children in a fixed
 * order and throws a NullPointerException naming the first one absent. mRootLl is the root
 * LinearLayout itself, so it and getRoot return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mLeftTv;

  @NonNull
  public final ImageView mRightIv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final TextView mRightTv2;

  /**
   * Same object as rootView; bind assigns both from the root it was given.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mShareIv;

  @NonNull
  public final ImageView mTitleBg;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final View partline;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull TextView mLeftTv, @NonNull ImageView mRightIv, @NonNull TextView mRightTv,
      @NonNull TextView mRightTv2, @NonNull LinearLayout mRootLl, @NonNull ImageView mShareIv,
      @NonNull ImageView mTitleBg, @NonNull TextView mTitleTv, @NonNull View partline,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mLeftTv = mLeftTv;
    this.mRightIv = mRightIv;
    this.mRightTv = mRightTv;
    this.mRightTv2 = mRightTv2;
    this.mRootLl = mRootLl;
    this.mShareIv = mShareIv;
    this.mTitleBg = mTitleBg;
    this.mTitleTv = mTitleTv;
    this.partline = partline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout parameters
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind searches the title layout
    // itself; the parent only supplies layout parameters. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id set to the first
    // absent view. Views after it are never searched for.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_left_tv;
      TextView mLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftTv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView mRightIv = ViewBindings.findChildViewById(rootView, id);
      if (mRightIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.m_right_tv2;
      TextView mRightTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv2 == null) {
        break missingId;
      }

      // This step needs no lookup because the root is this view. id keeps the value from
      // m_right_tv2, and a root of another type throws ClassCastException.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_share_iv;
      ImageView mShareIv = ViewBindings.findChildViewById(rootView, id);
      if (mShareIv == null) {
        break missingId;
      }

      id = R.id.m_title_bg;
      ImageView mTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBg == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.partline;
      View partline = ViewBindings.findChildViewById(rootView, id);
      if (partline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding((LinearLayout) rootView, mBackIv, mLeftTv, mRightIv, mRightTv,
          mRightTv2, mRootLl, mShareIv, mTitleBg, mTitleTv, partline, titleLayout);
    }
    // For example, if m_share_iv is missing, the message ends in "id/m_share_iv" even though
    // mRootLl was assigned just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
