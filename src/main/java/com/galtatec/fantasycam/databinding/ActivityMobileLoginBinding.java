/*
 * Binds the mobile-login layout's ConstraintLayout root and fourteen of its child views into typed
 * final fields, so callers need no findViewById calls. Both inflate overloads end in bind: the
 * layout is inflated, attached to a parent only on request, and then bind looks up each required
 * child id in a fixed order. The first lookup that returns null stops construction with a
 * NullPointerException naming that id. A binding object therefore exists only when every field
 * holds a view, and the private constructor means bind is the only way to create one.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityMobileLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLogo;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RelativeLayout mAccountRl;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final EditText mCodeEt;

  @NonNull
  public final TextView mCodeTv;

  /**
   * Typed as GradientView from the baseutils widget package, not TextView. The view declared as
   * m_login_tv must be that class or a subclass, or its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GradientView mLoginTv;

  @NonNull
  public final LinearLayout mOneLoginLl;

  @NonNull
  public final EditText mPhoneEt;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout xiaomi;

  private ActivityMobileLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLogo,
      @NonNull LinearLayout llLogin, @NonNull RelativeLayout mAccountRl,
      @NonNull ImageView mChoiceIv, @NonNull EditText mCodeEt, @NonNull TextView mCodeTv,
      @NonNull GradientView mLoginTv, @NonNull LinearLayout mOneLoginLl, @NonNull EditText mPhoneEt,
      @NonNull TextView privacy, @NonNull LinearLayout qq, @NonNull TextView userStatement,
      @NonNull LinearLayout wx, @NonNull LinearLayout xiaomi) {
    this.rootView = rootView;
    this.bgLogo = bgLogo;
    this.llLogin = llLogin;
    this.mAccountRl = mAccountRl;
    this.mChoiceIv = mChoiceIv;
    this.mCodeEt = mCodeEt;
    this.mCodeTv = mCodeTv;
    this.mLoginTv = mLoginTv;
    this.mOneLoginLl = mOneLoginLl;
    this.mPhoneEt = mPhoneEt;
    this.privacy = privacy;
    this.qq = qq;
    this.userStatement = userStatement;
    this.wx = wx;
    this.xiaomi = xiaomi;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Inflating with true would return the parent instead, so bind would search the
    // wrong view; doing the attachment separately keeps bind receiving the layout's own root.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a failure can name the missing view.
    int id;
    // Any break jumps past the return to the throw below. Reaching the constructor call means all
    // fourteen lookups succeeded.
    missingId: {
      id = R.id.bg_logo;
      View bgLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgLogo == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.m_account_rl;
      RelativeLayout mAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (mAccountRl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both m_code_et and m_phone_et were absent,
      // the exception names m_code_et, because it is checked first.
      id = R.id.m_code_et;
      EditText mCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (mCodeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView mCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCodeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView mLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoginTv == null) {
        break missingId;
      }

      id = R.id.m_one_login_ll;
      LinearLayout mOneLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (mOneLoginLl == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomi = ViewBindings.findChildViewById(rootView, id);
      if (xiaomi == null) {
        break missingId;
      }

      return new ActivityMobileLoginBinding((ConstraintLayout) rootView, bgLogo, llLogin,
          mAccountRl, mChoiceIv, mCodeEt, mCodeTv, mLoginTv, mOneLoginLl, mPhoneEt, privacy, qq,
          userStatement, wx, xiaomi);
    }
    // getResourceName turns the integer id into its full resource name, so the message ends in
    // id/bg_logo, for example, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
