/*
 * Gives typed access to the views of the activity_ai_hair layout. inflate builds the tree, and
 * bind finds seven required children by id, wraps the included title layout in a
 * CommonTitleBinding, and passes them to the private constructor. A missing child stops binding
 * with an exception naming the first absent id. Several fields are named differently from their
 * view ids, so the lookups in bind show which view each field holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityAiHairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id btn_build.
   */
  @NonNull
  public final GradientView buildButton;

  /**
   * Bound to the view with id iv_result.
   */
  @NonNull
  public final ImageView resultImage;

  /**
   * Binding over the included view with id layout_title.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  /**
   * Bound to the view with id rvSubItems.
   */
  @NonNull
  public final RecyclerView subItemsRecycler;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to the view with id tv_remind.
   */
  @NonNull
  public final TextView remindText;

  /**
   * Bound to the view with id tv_select.
   */
  @NonNull
  public final TextView selectText;

  private ActivityAiHairBinding(@NonNull LinearLayout rootView, @NonNull GradientView buildButton,
      @NonNull ImageView resultImage, @NonNull CommonTitleBinding titleLayout,
      @NonNull RecyclerView subItemsRecycler, @NonNull TabLayout tabLayout,
      @NonNull TextView remindText, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.buildButton = buildButton;
    this.resultImage = resultImage;
    this.titleLayout = titleLayout;
    this.subItemsRecycler = subItemsRecycler;
    this.tabLayout = tabLayout;
    this.remindText = remindText;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_hair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHairBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.btn_build;
      GradientView buildButton = ViewBindings.findChildViewById(rootView, id);
      if (buildButton == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding before the lookups continue.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.rvSubItems;
      RecyclerView subItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subItemsRecycler == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; otherwise a
      // ClassCastException follows even after every lookup has succeeded.
      return new ActivityAiHairBinding((LinearLayout) rootView, buildButton, resultImage,
          binding_layoutTitle, subItemsRecycler, tabLayout, remindText, selectText);
    }
    // id still holds the last id looked up; if tabLayout is missing, the message names tabLayout,
    // and tv_remind and tv_select are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
