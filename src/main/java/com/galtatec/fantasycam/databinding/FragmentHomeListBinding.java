/*
 * Binds the fragment_home_list layout, whose only required child is the RecyclerView
 * selected_course_rv. inflate builds the tree and passes it to bind. bind either returns a binding
 * holding the root and that list, or throws when the list is absent.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectedCourseRv;

  private FragmentHomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectedCourseRv) {
    this.rootView = rootView;
    this.selectedCourseRv = selectedCourseRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root rather than the parent; the
    // parent only supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.selected_course_rv;
      RecyclerView selectedCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseRv == null) {
        break missingId;
      }

      // Reached only when the list was found; the cast needs the root to be a ConstraintLayout.
      return new FragmentHomeListBinding((ConstraintLayout) rootView, selectedCourseRv);
    }
    // Reached only after a failed lookup, so the message carries the resource name of
    // selected_course_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
