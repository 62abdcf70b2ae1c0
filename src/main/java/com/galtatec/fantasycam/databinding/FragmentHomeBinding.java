/*
 * Gives typed access to the views of the fragment_home layout. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up five required children and throws if any is
 * absent. Otherwise it calls the private constructor, so every instance holds a non-null view for
 * each field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView moreSelectedCourseTv;

  @NonNull
  public final RecyclerView selectedCourseRv;

  @NonNull
  public final TextView selectedCourseTv;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout mRootLl, @NonNull TextView moreSelectedCourseTv,
      @NonNull RecyclerView selectedCourseRv, @NonNull TextView selectedCourseTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.mRootLl = mRootLl;
    this.moreSelectedCourseTv = moreSelectedCourseTv;
    this.selectedCourseRv = selectedCourseRv;
    this.selectedCourseTv = selectedCourseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because attach true would return the parent instead of the
    // layout root that bind needs. The parent, if given, only supplies layout params. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Views are checked in a fixed order, and only the first absent one is reported. If bg_iv
    // exists but m_root_ll does not, the block exits with id equal to R.id.m_root_ll, and the
    // later checks never run.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = ViewBindings.findChildViewById(rootView, id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.more_selected_course_tv;
      TextView moreSelectedCourseTv = ViewBindings.findChildViewById(rootView, id);
      if (moreSelectedCourseTv == null) {
        break missingId;
      }

      id = R.id.selected_course_rv;
      RecyclerView selectedCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseRv == null) {
        break missingId;
      }

      id = R.id.selected_course_tv;
      TextView selectedCourseTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bgIv, mRootLl,
          moreSelectedCourseTv, selectedCourseRv, selectedCourseTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message for the example
    // above ends in id/m_root_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
