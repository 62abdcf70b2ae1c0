/*
 * Binds the fragment_photo layout to typed final fields: a title text, a refresh layout, a tab
 * indicator, a pager and a nested binding for the included empty-state view. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each child by id in a fixed order and uses the private
 * constructor only after every lookup succeeds. The first child it cannot find ends the lookup
 * with a NullPointerException that names that child's resource id.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galtatec.fantasycam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull LinearLayout rootLl,
      @NonNull TextView titleTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MagicIndicator tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rootLl = rootLl;
    this.titleTv = titleTv;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; a non-null
    // parent still supplies layout params. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    // The other lookups are nested inside the layoutEmpty check, so a missing layoutEmpty skips
    // them all and the throw below reports layout_enpty.
    missingId: {
      id = R.id.layout_enpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty != null) {
        LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);
        id = R.id.m_root_ll;
        LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
        if (rootLl == null) {
          break missingId;
        }

        id = R.id.m_title_tv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
          break missingId;
        }

        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        id = R.id.tabLayout;
        MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.viewpager;
        ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
        if (viewpager == null) {
          break missingId;
        }

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentPhotoBinding((ConstraintLayout) rootView, binding_layoutEmpty, rootLl,
            titleTv, refreshLayout, tabLayout, viewpager);
      }
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order; a missing titleTv gives a name ending in :id/m_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
