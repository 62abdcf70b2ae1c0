/*
 * Binds the adapter_pic layout, which has a LinearLayout root and two ImageViews, to typed final
 * fields. The inflate methods inflate the layout and pass the root to bind. bind resolves both
 * images or throws a NullPointerException naming the first one it cannot find.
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

public final class AdapterPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final ImageView mPicIv;

  private AdapterPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mPicIv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If m_close_iv is absent, the block exits here with id still R.id.m_close_iv, so m_pic_iv
      // is never looked up.
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      return new AdapterPicBinding((LinearLayout) rootView, mCloseIv, mPicIv);
    }
    // getResourceName turns the numeric id held in id into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
