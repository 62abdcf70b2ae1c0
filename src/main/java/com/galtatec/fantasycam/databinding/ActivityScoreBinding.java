/*
 * Binds the score layout (R.layout.activity_score) into a holder with typed references to its tab
 * strip, pager, title bar and score text views. inflate produces the view tree and hands the root
 * to bind. bind resolves eight child ids in order and wraps the title_layout view in a
 * CommonTitleBinding. It then either constructs the holder or throws, naming the first id it could
 * not find. The fields are final and set once by the private constructor.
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

public final class ActivityScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Comes from id tabLayout; this class does not connect it to pager.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView coreBuyText;

  @NonNull
  public final TextView scoreCountText;

  @NonNull
  public final TextView monthScoreText;

  @NonNull
  public final TextView oilScoreText;

  @NonNull
  public final TextView titleScoreText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Field names differ from the ids: tv_score_count_month fills monthScoreText, tv_score_count_oil
   * fills oilScoreText, and tv_score_count_title fills titleScoreText.
   */
  private ActivityScoreBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvCoreBuy,
      @NonNull TextView tvScoreCount, @NonNull TextView tvScoreCountMonth,
      @NonNull TextView tvScoreCountOil, @NonNull TextView tvScoreCountTitle,
      @NonNull ViewPager2 viewpager) {
    this.root = rootView;
    this.tabs = tabLayout;
    this.titleBar = titleLayout;
    this.coreBuyText = tvCoreBuy;
    this.scoreCountText = tvScoreCount;
    this.monthScoreText = tvScoreCountMonth;
    this.oilScoreText = tvScoreCountOil;
    this.titleScoreText = tvScoreCountTitle;
    this.pager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind requires. Attaching
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's parameter order, and the first null breaks out with id
    // still set to that lookup's id.
    missingId: {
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
      // This nested binding is built before the remaining text views are checked, so a failure
      // here surfaces ahead of any missing tv_ view.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_core_buy;
      TextView tvCoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreBuy == null) {
        break missingId;
      }

      id = R.id.tv_score_count;
      TextView tvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCount == null) {
        break missingId;
      }

      id = R.id.tv_score_count_month;
      TextView tvScoreCountMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCountMonth == null) {
        break missingId;
      }

      id = R.id.tv_score_count_oil;
      TextView tvScoreCountOil = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCountOil == null) {
        break missingId;
      }

      id = R.id.tv_score_count_title;
      TextView tvScoreCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCountTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityScoreBinding((LinearLayout) rootView, tabLayout, binding_titleLayout,
          tvCoreBuy, tvScoreCount, tvScoreCountMonth, tvScoreCountOil, tvScoreCountTitle,
          viewpager);
    }
    // Example: with every view present except viewpager, id equals R.id.viewpager and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
