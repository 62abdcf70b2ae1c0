/*
 * Binds the activity_ai_history layout. After inflation, bind looks up five required children by
 * id, wraps the included title view in a CommonTitleBinding, and creates the instance through the
 * private constructor. If any child is missing, binding fails with an exception naming the first
 * absent id, and no instance is created.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtatec.fantasycam.R;

public final class ActivityAiHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id mDeleteTv; the constructor receives it under that name and stores it
   * here.
   */
  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding over the included view with id title_layout.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final TextView remindText;

  /**
   * A ViewPager2 bound to the view with id viewpager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAiHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView mDeleteTv,
      @NonNull TabLayout tabLayout, @NonNull CommonTitleBinding titleLayout,
      @NonNull TextView remindText, @NonNull ViewPager2 viewpager) {
    // Parameter names differ from field names (mDeleteTv to deleteText, viewpager to viewPager);
    // the argument order in bind must match this signature.
    this.rootView = rootView;
    this.deleteText = mDeleteTv;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.remindText = remindText;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.mDeleteTv;
      TextView mDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding before the lookups continue.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_remind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ActivityAiHistoryBinding((LinearLayout) rootView, mDeleteTv, tabLayout,
          binding_titleLayout, remindText, viewpager);
    }
    // If mDeleteTv is found but tabLayout is not, id equals R.id.tabLayout, and the exception
    // names tabLayout without searching the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
