/*
 * Gives typed access to three children of the dialog_vip_xieyi layout: a cancel image, a
 * GradientView and a text view. inflate builds the tree and bind resolves the children by ID. bind
 * returns a binding only when all three exist, and otherwise throws with the missing ID's resource
 * name.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class DialogVipXieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final GradientView sureTv;

  @NonNull
  public final TextView xieyiTv;

  /**
   * Fields take these parameters under other names: cancelIv holds the view with ID m_cancle_iv,
   * sureTv the one with m_sure_tv, and xieyiTv the one with m_xieyi_tv. Search the layout by ID,
   * not by field name.
   */
  private DialogVipXieyiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCancleIv,
      @NonNull GradientView mSureTv, @NonNull TextView mXieyiTv) {
    this.rootView = rootView;
    this.cancelIv = mCancleIv;
    this.sureTv = mSureTv;
    this.xieyiTv = mXieyiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipXieyiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.m_cancle_iv;
      ImageView mCancleIv = ViewBindings.findChildViewById(rootView, id);
      if (mCancleIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      // The found view is cast to whatever type this variable needs. If m_sure_tv is not a
      // GradientView in the layout, this line throws ClassCastException instead of reaching the
      // missing-ID message.
      GradientView mSureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieyiTv == null) {
        break missingId;
      }

      return new DialogVipXieyiBinding((RelativeLayout) rootView, mCancleIv, mSureTv, mXieyiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
