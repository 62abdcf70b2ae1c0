/*
 * Binds the template detail layout: a LinearLayout root, two ImageViews, a GradientView, a
 * TextView and an included title section. The inflate overloads inflate
 * R.layout.activity_template_detail and then call bind. bind resolves each id in order and stops
 * at the first one that is absent. The included section is found as a plain View and handed to
 * CommonTitleBinding.bind. As a result, the title views are reached through the nested layoutTitle
 * binding rather than as direct fields.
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

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDetail;

  /**
   * This holds a nested binding, not a view, so the included title's children are reached through
   * its own fields.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final GradientView tvGotoBuild;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it fills every
   * field.
   */
  private ActivityTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDetail,
      @NonNull CommonTitleBinding layoutTitle, @NonNull GradientView tvGotoBuild,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivDetail = ivDetail;
    this.layoutTitle = layoutTitle;
    this.tvGotoBuild = tvGotoBuild;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always receives the layout's own root. When
    // attachToParent is true, the root is added afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The include is looked up as a plain View because only its id is checked here. Its inner
      // views are resolved by the nested bind call that follows.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always gets a non-null view.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.tv_goto_build;
      GradientView tvGotoBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuild == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTemplateDetailBinding((LinearLayout) rootView, ivCollection, ivDetail,
          binding_layoutTitle, tvGotoBuild, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
