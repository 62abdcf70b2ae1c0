/*
 * Binds the dialog_notice layout, which has close, notice and speak icons, a sure layout with its
 * text, and a tip text. inflate builds the view tree and hands the root to bind. bind looks up the
 * six children in a fixed order and either constructs the binding or throws naming the first
 * missing ID. Callers use getRoot for display and the fields for content and click targets.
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

public final class DialogNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to RelativeLayout, so the layout root must be
   * that type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * closeIcon, noticeIcon and speakIcon hold the ImageViews with IDs m_close_iv, m_notice_iv and
   * m_speak_iv.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView speakIcon;

  /**
   * sureLayout (m_sure_ll) is a LinearLayout and sureText (m_sure_tv) a separate TextView; tipText
   * holds m_tip_tv.
   */
  @NonNull
  public final LinearLayout sureLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView tipText;

  private DialogNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mNoticeIv, @NonNull ImageView mSpeakIv, @NonNull LinearLayout mSureLl,
      @NonNull TextView mSureTv, @NonNull TextView mTipTv) {
    this.rootLayout = rootView;
    this.closeIcon = mCloseIv;
    this.noticeIcon = mNoticeIv;
    this.speakIcon = mSpeakIv;
    this.sureLayout = mSureLl;
    this.sureText = mSureTv;
    this.tipText = mTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached against parent yields layout params from parent while leaving
    // attachment to the flag.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a failure can report which view is missing.
    int id;
    // Order is m_close_iv, m_notice_iv, m_speak_iv, m_sure_ll, m_sure_tv, m_tip_tv; a missing
    // m_speak_iv stops the search after three lookups.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_notice_iv;
      ImageView mNoticeIv = ViewBindings.findChildViewById(rootView, id);
      if (mNoticeIv == null) {
        break missingId;
      }

      id = R.id.m_speak_iv;
      ImageView mSpeakIv = ViewBindings.findChildViewById(rootView, id);
      if (mSpeakIv == null) {
        break missingId;
      }

      id = R.id.m_sure_ll;
      LinearLayout mSureLl = ViewBindings.findChildViewById(rootView, id);
      if (mSureLl == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      return new DialogNoticeBinding((RelativeLayout) rootView, mCloseIv, mNoticeIv, mSpeakIv,
          mSureLl, mSureTv, mTipTv);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
