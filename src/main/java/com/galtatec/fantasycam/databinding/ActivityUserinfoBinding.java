/*
 * Binds the user info layout: a LinearLayout root with three TextView labels, two EditTexts, a
 * GradientView and another TextView. The inflate overloads inflate R.layout.activity_userinfo and
 * pass the root to bind. bind checks seven ids in a fixed order and builds the binding only when
 * all are found. The first absent id is reported in a NullPointerException, and later ids are not
 * checked.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

/**
 * Each public field is final and non-null, so once bind succeeds, callers can use the views
 * without null checks.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1Tv;

  @NonNull
  public final TextView label2Tv;

  @NonNull
  public final TextView label3Tv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final GradientView saveTv;

  @NonNull
  public final EditText usernameEt;

  @NonNull
  public final TextView wxTv;

  /**
   * The parameter names differ from the fields: lable1 to lable3 fill label1Tv to label3Tv, and
   * the m-prefixed views fill fields without the prefix. The order here must match bind's call.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView lable1,
      @NonNull TextView lable2, @NonNull TextView lable3, @NonNull EditText mPhoneEt,
      @NonNull GradientView mSaveTv, @NonNull EditText mUsernameEt, @NonNull TextView mWxTv) {
    this.rootView = rootView;
    this.label1Tv = lable1;
    this.label2Tv = lable2;
    this.label3Tv = lable3;
    this.phoneEt = mPhoneEt;
    this.saveTv = mSaveTv;
    this.usernameEt = mUsernameEt;
    this.wxTv = mWxTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps root equal to the layout's own root for bind.
    // Attaching, if requested, happens separately through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      // The lookup uses the ids lable1 to lable3, and the results go into the label1Tv to label3Tv
      // fields.
      id = R.id.lable1;
      TextView lable1 = ViewBindings.findChildViewById(rootView, id);
      if (lable1 == null) {
        break missingId;
      }

      id = R.id.lable2;
      TextView lable2 = ViewBindings.findChildViewById(rootView, id);
      if (lable2 == null) {
        break missingId;
      }

      id = R.id.lable3;
      TextView lable3 = ViewBindings.findChildViewById(rootView, id);
      if (lable3 == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      // This id resolves to a GradientView, not a TextView, and is stored in saveTv.
      id = R.id.m_save_tv;
      GradientView mSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_username_et;
      EditText mUsernameEt = ViewBindings.findChildViewById(rootView, id);
      if (mUsernameEt == null) {
        break missingId;
      }

      id = R.id.m_wx_tv;
      TextView mWxTv = ViewBindings.findChildViewById(rootView, id);
      if (mWxTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException.
      return new ActivityUserinfoBinding((LinearLayout) rootView, lable1, lable2, lable3, mPhoneEt,
          mSaveTv, mUsernameEt, mWxTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
