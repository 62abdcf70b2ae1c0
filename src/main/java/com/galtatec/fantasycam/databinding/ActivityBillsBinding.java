/*
 * Binds the activity_bills layout to its two required children, a ListViewForScrollView and a
 * LinearLayout. inflate builds the tree and calls bind, which looks each child up by id and hands
 * them to the private constructor. If one is missing, bind throws a NullPointerException naming
 * the first missing id.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.ListViewForScrollView;
import com.galtatec.fantasycam.R;

public final class ActivityBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListViewForScrollView billLv;

  @NonNull
  public final LinearLayout emptyLl;

  /**
   * Parameter names follow the layout ids m_bill_lv and m_empty_ll, while the public fields drop
   * the m prefix.
   */
  private ActivityBillsBinding(@NonNull LinearLayout rootView,
      @NonNull ListViewForScrollView mBillLv, @NonNull LinearLayout mEmptyLl) {
    this.rootView = rootView;
    this.billLv = mBillLv;
    this.emptyLl = mEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches there; the manual addView below
    // does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // m_bill_lv is checked first, so if both ids are missing only m_bill_lv is named in the
      // exception.
      id = R.id.m_bill_lv;
      ListViewForScrollView mBillLv = ViewBindings.findChildViewById(rootView, id);
      if (mBillLv == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyLl == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityBillsBinding((LinearLayout) rootView, mBillLv, mEmptyLl);
    }
    // Converts the id of the failed lookup into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
