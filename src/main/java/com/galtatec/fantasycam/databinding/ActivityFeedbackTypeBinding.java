/*
 * Binds activity_feedback_type. inflate builds the tree, and bind resolves five ids into a binding
 * whose fields are the views plus a nested CommonTitle4Binding for the included title. Lookups run
 * in a fixed order, and the first absent id ends bind with a NullPointerException, so no partly
 * filled binding is ever returned.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView submitTv;

  /**
   * A nested binding, not a View; the title's own views are reached through it.
   */
  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final RecyclerView rv;

  /**
   * Parameters follow the ids alphabetically. contactTv and submitTv are both TextViews, so a call
   * that swapped them would still compile.
   */
  private ActivityFeedbackTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactTv, @NonNull ImageView contentIv,
      @NonNull CommonTitle4Binding includeTitle, @NonNull RecyclerView rv,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.contentIv = contentIv;
    this.includeTitle = includeTitle;
    this.rv = rv;
    this.submitTv = submitTv;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one throw, with id still holding the id being
    // searched for.
    missingId: {
      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is located as a plain View and checked for null before
      // CommonTitle4Binding.bind receives it.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityFeedbackTypeBinding((ConstraintLayout) rootView, contactTv, contentIv,
          binding_includeTitle, rv, submitTv);
    }
    // Example: if include_title is missing, contact_tv and content_iv pass and the include check
    // breaks, so the message names include_title and the title is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct LayoutParams while still returning
    // the layout root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
