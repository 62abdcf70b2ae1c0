/*
 * Binds the common_title4 layout, with a back image, a title and right-hand texts, a divider view
 * and a title container, to typed fields. The inflate methods inflate the layout and hand its root
 * to bind. bind finds five children by id and throws a NullPointerException naming the first
 * absent one. mRootLl gets no lookup of its own; it is the root itself, so it and getRoot refer to
 * the same LinearLayout.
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

public final class CommonTitle4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mRightTv;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final View partline;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitle4Binding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv,
      @NonNull View partline, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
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
  public static CommonTitle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_title4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitle4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it holding the view that was not
    // found; the views are checked in the order written.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      // No lookup takes place and id is not updated, so this step cannot fail through the break; a
      // root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout mRootLl = (LinearLayout) rootView;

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

      return new CommonTitle4Binding((LinearLayout) rootView, mBackIv, mRightTv, mRootLl, mTitleTv,
          partline, titleLayout);
    }
    // For example, if partline is absent, the message ends in "id/partline" and title_layout is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
