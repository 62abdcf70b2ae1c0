/*
 * Binds the prelogin layout's LinearLayout root and six children into final fields: three
 * LinearLayouts, an ImageView and two TextViews. Both inflate overloads end in bind, which checks
 * each id in a fixed order. The first missing id stops construction with a NullPointerException
 * carrying its resource name, so a returned binding has every field set.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityPreloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exitBtn;

  /**
   * Uses the same id name, m_choice_iv, as the mobile-login binding. Each binding resolves ids
   * only within the root it was given.
   */
  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout signOtherBtn;

  @NonNull
  public final LinearLayout signWeixinBtn;

  @NonNull
  public final TextView userStatement;

  private ActivityPreloginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout exitBtn,
      @NonNull ImageView mChoiceIv, @NonNull TextView privacy,
      @NonNull LinearLayout signOtherBtn, @NonNull LinearLayout signWeixinBtn,
      @NonNull TextView userStatement) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.mChoiceIv = mChoiceIv;
    this.privacy = privacy;
    this.signOtherBtn = signOtherBtn;
    this.signWeixinBtn = signWeixinBtn;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens separately so bind receives the
    // layout root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreloginBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    missingId: {
      // Ids are checked in this order: exitBtn, m_choice_iv, privacy, sign_other_btn,
      // sign_weixin_btn, user_statement. If a layout lacks both privacy and user_statement, the
      // exception names privacy.
      id = R.id.exitBtn;
      LinearLayout exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sign_other_btn;
      LinearLayout signOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.sign_weixin_btn;
      LinearLayout signWeixinBtn = ViewBindings.findChildViewById(rootView, id);
      if (signWeixinBtn == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new ActivityPreloginBinding((LinearLayout) rootView, exitBtn, mChoiceIv, privacy,
          signOtherBtn, signWeixinBtn, userStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
