/*
 * Maps the activity_feedback layout onto nine final fields: five TextViews, two EditTexts, an
 * ImageView and a GridViewForScrollView. Either inflate overload calls bind, which checks each id
 * in alphabetical order. bind stops at the first absent view and reports it by resource name;
 * otherwise it hands all nine views to the private constructor. getRoot exposes the LinearLayout
 * root under which the bound views sit.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GridViewForScrollView;
import com.galtatec.fantasycam.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView mCommitTv;

  @NonNull
  public final GridViewForScrollView mPicGv;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView mDescriptionTv;

  @NonNull
  public final EditText mMobileEt;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final TextView thirdTag;

  @NonNull
  public final EditText mFeedbackEt;

  /**
   * Nine view arguments arrive in alphabetical id order. Five are TextViews and two are EditTexts,
   * so the compiler cannot catch a reordering among them.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTag,
      @NonNull TextView mCommitTv, @NonNull TextView mDescriptionTv, @NonNull EditText mFeedbackEt,
      @NonNull EditText mMobileEt, @NonNull GridViewForScrollView mPicGv,
      @NonNull ImageView mPicIv, @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.firstTag = firstTag;
    this.mCommitTv = mCommitTv;
    this.mDescriptionTv = mDescriptionTv;
    this.mFeedbackEt = mFeedbackEt;
    this.mMobileEt = mMobileEt;
    this.mPicGv = mPicGv;
    this.mPicIv = mPicIv;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each of the nine lookups, so whichever check breaks out leaves id set
    // to the missing view's id.
    missingId: {
      id = R.id.first_tag;
      TextView firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView mCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (mCommitTv == null) {
        break missingId;
      }

      id = R.id.m_description_tv;
      TextView mDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescriptionTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      // The two EditText lookups are checked like the rest; an absent input field is as fatal as
      // an absent label.
      EditText mFeedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackEt == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mMobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView mPicGv = ViewBindings.findChildViewById(rootView, id);
      if (mPicGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      // Reached only once all nine views were found. The LinearLayout cast fails if the root has
      // another type.
      return new ActivityFeedbackBinding((LinearLayout) rootView, firstTag, mCommitTv,
          mDescriptionTv, mFeedbackEt, mMobileEt, mPicGv, mPicIv, secondTag, thirdTag);
    }
    // Example: with m_pic_gv missing, five lookups succeed and the sixth breaks, so the message
    // ends in m_pic_gv's name. m_pic_iv and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so the returned root is the layout's top view;
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
