/*
 * Binds the activity_collection layout to two included layouts and three required children: a
 * GradientView, a SmartRefreshLayout and a RecyclerView. inflate builds the tree, can attach it to
 * a parent, and calls bind. bind looks each view up by id in a fixed order. Each include is found
 * as a plain View and wrapped in its own nested binding, through CommonTitleBinding.bind and
 * LayoutEmptyBinding.bind. A missing view stops the lookups with a NullPointerException naming it,
 * so a returned binding never has a null field.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title layout rather than the included view.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  /**
   * Nested binding for the second include, built only after that view was found.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final GradientView deleteTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView selectedCourseRv;

  /**
   * Private, so bind is the only caller; the m_delete_tv view arrives as mDeleteTv and is stored
   * as deleteTv.
   */
  private ActivityCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding commonTitle, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull GradientView mDeleteTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView selectedCourseRv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.layoutEmpty = layoutEmpty;
    this.deleteTv = mDeleteTv;
    this.refreshLayout = refreshLayout;
    this.selectedCourseRv = selectedCourseRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but with attachToParent fixed to false; attaching
    // is done below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The title include is checked first; if both includes were missing, the exception would
      // name common_title only.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Same pattern as the title: LayoutEmptyBinding.bind is only ever called with a view that
      // was found.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.m_delete_tv;
      GradientView mDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selected_course_rv;
      RecyclerView selectedCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseRv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityCollectionBinding((LinearLayout) rootView, binding_commonTitle,
          binding_layoutEmpty, mDeleteTv, refreshLayout, selectedCourseRv);
    }
    // Turns the id of the failed lookup into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
