/*
 * Binds the activity_crop layout. inflate creates the view tree, and bind finds five required
 * children by id, one of them a CropImageView from the smartcropper library. The private
 * constructor stores them as final fields. A missing child stops bind with a NullPointerException
 * naming the first id that failed, so a returned binding never holds null.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mConfirmIv;

  @NonNull
  public final CropImageView mCropIv;

  @NonNull
  public final LinearLayout mLeftRotateLl;

  @NonNull
  public final LinearLayout mRightRotateLl;

  @NonNull
  public final LinearLayout mResetLl;

  /**
   * Arguments follow id order, which puts mResetLl before mRightRotateLl, unlike the field order.
   * The three LinearLayout parameters share a type, so a swap would compile unnoticed.
   */
  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView mConfirmIv,
      @NonNull CropImageView mCropIv, @NonNull LinearLayout mLeftRotateLl,
      @NonNull LinearLayout mResetLl, @NonNull LinearLayout mRightRotateLl) {
    this.rootView = rootView;
    this.mConfirmIv = mConfirmIv;
    this.mCropIv = mCropIv;
    this.mLeftRotateLl = mLeftRotateLl;
    this.mResetLl = mResetLl;
    this.mRightRotateLl = mRightRotateLl;
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the labeled block with id naming the view that
    // could not be found.
    missingId: {
      id = R.id.m_confirm_iv;
      ImageView mConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmIv == null) {
        break missingId;
      }

      id = R.id.m_crop_iv;
      // The lookup is generic, so its result is cast to CropImageView on assignment; a view of
      // another type under this id would fail with ClassCastException.
      CropImageView mCropIv = ViewBindings.findChildViewById(rootView, id);
      if (mCropIv == null) {
        break missingId;
      }

      id = R.id.m_left_rotate_ll;
      LinearLayout mLeftRotateLl = ViewBindings.findChildViewById(rootView, id);
      if (mLeftRotateLl == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout mResetLl = ViewBindings.findChildViewById(rootView, id);
      if (mResetLl == null) {
        break missingId;
      }

      id = R.id.m_right_rotate_ll;
      LinearLayout mRightRotateLl = ViewBindings.findChildViewById(rootView, id);
      if (mRightRotateLl == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivityCropBinding((LinearLayout) rootView, mConfirmIv, mCropIv, mLeftRotateLl,
          mResetLl, mRightRotateLl);
    }
    // Example: without m_reset_ll, the first three lookups pass and the fourth breaks out, so the
    // message names m_reset_ll. m_right_rotate_ll is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used only to shape LayoutParams here; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
