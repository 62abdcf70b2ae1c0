/*
 * Binds the activity_ai_identification_list layout, whose top element is a ConstraintLayout rather
 * than a LinearLayout. bind looks up four required children by id: a LinearLayout, a
 * MagicIndicator, the included title view (wrapped in a CommonTitleBinding) and a ViewPager. If
 * any is missing, binding fails with an exception naming the first absent id.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galtatec.fantasycam.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAiIdentificationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout child with id m_root_ll, separate from the ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout mRootLl;

  /**
   * Holds a MagicIndicator, not a TabLayout, bound to the view with id tabLayout.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final CommonTitleBinding titleLayout;

  /**
   * A classic androidx ViewPager, not ViewPager2, bound to the view with id viewpager.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityAiIdentificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mRootLl, @NonNull MagicIndicator tabLayout,
      @NonNull CommonTitleBinding titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.mRootLl = mRootLl;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIdentificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIdentificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_ai_identification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIdentificationListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.m_root_ll;
      LinearLayout mRootLl = ViewBindings.findChildViewById(rootView, id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view gets its own binding before the viewpager lookup.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, matching the type
      // getRoot returns.
      return new ActivityAiIdentificationListBinding((ConstraintLayout) rootView, mRootLl, tabLayout,
          binding_titleLayout, viewpager);
    }
    // If m_root_ll and tabLayout are found but title_layout is not, id equals R.id.title_layout,
    // and the exception names it before viewpager is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
