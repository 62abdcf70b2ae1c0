/*
 * Binds the dialog_pay layout, which has two option rows (m_alipay_ll and m_wx_ll) and a cancel
 * text. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * three children and builds the binding, or throws naming the first one it cannot find. Callers
 * show getRoot and attach handlers to the fields.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Root for getRoot; bind casts to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * alipayLayout, cancelText and wxLayout hold the views with IDs m_alipay_ll, m_cancle_tv and
   * m_wx_ll; both rows are LinearLayouts.
   */
  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout wxLayout;

  private DialogPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mAlipayLl,
      @NonNull TextView mCancleTv, @NonNull LinearLayout mWxLl) {
    this.rootLayout = rootView;
    this.alipayLayout = mAlipayLl;
    this.cancelText = mCancleTv;
    this.wxLayout = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching depends on attachToParent below.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // If m_alipay_ll is found but m_cancle_tv is not, id is left on m_cancle_tv and m_wx_ll is
    // never searched.
    missingId: {
      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_cancle_tv;
      TextView mCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      return new DialogPayBinding((RelativeLayout) rootView, mAlipayLl, mCancleTv, mWxLl);
    }
    // Reached only by a break, so the message names exactly the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
