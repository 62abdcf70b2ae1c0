/*
 * Gives typed access to the views of the adapter_personal layout, so callers need no id lookups of
 * their own. Both inflate methods end in bind, and bind can also be called on a root that is
 * already inflated. bind finds eight child views by id and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Every field of a returned instance is therefore
 * non-null, and the root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class AdapterPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView mArrowIv;

  @NonNull
  public final TextView mCollectNumTv;

  @NonNull
  public final LinearLayout mInfoLl;

  @NonNull
  public final TextView mLookTv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mObjectiveTv;

  @NonNull
  public final TextView mSceneTv;

  private AdapterPersonalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView mArrowIv, @NonNull TextView mCollectNumTv, @NonNull LinearLayout mInfoLl,
      @NonNull TextView mLookTv, @NonNull TextView mNameTv, @NonNull TextView mObjectiveTv,
      @NonNull TextView mSceneTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mArrowIv = mArrowIv;
    this.mCollectNumTv = mCollectNumTv;
    this.mInfoLl = mInfoLl;
    this.mLookTv = mLookTv;
    this.mNameTv = mNameTv;
    this.mObjectiveTv = mObjectiveTv;
    this.mSceneTv = mSceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container until
    // some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root; a non-null
    // parent still lets it build matching layout parameters. Attaching is done below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds that view's id. Lookups run in the order listed, and those after a failure are
    // skipped.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView mArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (mArrowIv == null) {
        break missingId;
      }

      id = R.id.m_collect_num_tv;
      TextView mCollectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mCollectNumTv == null) {
        break missingId;
      }

      id = R.id.m_info_ll;
      LinearLayout mInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (mInfoLl == null) {
        break missingId;
      }

      id = R.id.m_look_tv;
      TextView mLookTv = ViewBindings.findChildViewById(rootView, id);
      if (mLookTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_objective_tv;
      TextView mObjectiveTv = ViewBindings.findChildViewById(rootView, id);
      if (mObjectiveTv == null) {
        break missingId;
      }

      id = R.id.m_scene_tv;
      TextView mSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (mSceneTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterPersonalBinding((LinearLayout) rootView, layout, mArrowIv, mCollectNumTv,
          mInfoLl, mLookTv, mNameTv, mObjectiveTv, mSceneTv);
    }
    // This line is reached only through a break; for example, an absent m_look_tv yields a message
    // ending in "id/m_look_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
