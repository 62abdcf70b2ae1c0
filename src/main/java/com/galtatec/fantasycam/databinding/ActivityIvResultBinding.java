/*
 * Wraps the activity_iv_result layout so its four required children are reached as typed, non-null
 * fields. Both inflate overloads end in bind, which finds each child by id in field order and
 * wraps the title view in CommonTitleBinding. It builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityIvResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * Holds a nested binding rather than a raw view, so the title bar's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final CommonTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final GradientView tvGotoBuild;

  private ActivityIvResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult,
      @NonNull CommonTitleBinding layoutTitle, @NonNull RelativeLayout rlContainer,
      @NonNull GradientView tvGotoBuild) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.layoutTitle = layoutTitle;
    this.rlContainer = rlContainer;
    this.tvGotoBuild = tvGotoBuild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIvResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIvResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, while the actual add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_iv_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIvResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a check breaks out of this block, id still
    // names the view that was absent.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The view found for layout_title is not stored directly but wrapped by
      // CommonTitleBinding.bind to match the field's type.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_goto_build;
      GradientView tvGotoBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuild == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityIvResultBinding((LinearLayout) rootView, ivResult, binding_layoutTitle,
          rlContainer, tvGotoBuild);
    }
    // Reached only through a break; for example, if only rl_container is absent, id holds
    // R.id.rl_container and the message ends with its package:id/rl_container name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
