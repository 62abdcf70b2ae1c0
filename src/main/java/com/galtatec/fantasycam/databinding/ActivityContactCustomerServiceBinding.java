/*
 * Holds typed references to the views of the activity_contact_customer_service layout, so callers
 * need no findViewById of their own. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up ten required children by id, wraps the included title view in a
 * CommonTitle4Binding, and passes everything to the private constructor. Every reference is final
 * and non-null, because bind throws rather than construct a binding with a missing view.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class ActivityContactCustomerServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not a view but the binding of the included title layout; the title's own views are reached
   * through it.
   */
  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout qrCl;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final TextView methodTitleTv;

  @NonNull
  public final TextView wyTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tvSubcontent;

  /**
   * Parameters come in alphabetical order of their ids, not in field order. Five are TextViews and
   * two are ConstraintLayouts, so swapping arguments of the same type would still compile.
   */
  private ActivityContactCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CommonTitle4Binding includeTitle,
      @NonNull ImageView ivArrow, @NonNull TextView methodTitleTv, @NonNull ConstraintLayout qrCl,
      @NonNull ImageView qrIv, @NonNull TextView saveTv, @NonNull TextView tvSubcontent,
      @NonNull TextView wxTv, @NonNull TextView wyTv) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.includeTitle = includeTitle;
    this.ivArrow = ivArrow;
    this.methodTitleTv = methodTitleTv;
    this.qrCl = qrCl;
    this.qrIv = qrIv;
    this.saveTv = saveTv;
    this.tvSubcontent = tvSubcontent;
    this.wxTv = wxTv;
    this.wyTv = wyTv;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path. id is assigned before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Fetched as a plain View because an included layout is bound separately; the null check
      // runs first so CommonTitle4Binding.bind is never handed null.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.method_title_tv;
      TextView methodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (methodTitleTv == null) {
        break missingId;
      }

      id = R.id.qr_cl;
      ConstraintLayout qrCl = ViewBindings.findChildViewById(rootView, id);
      if (qrCl == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.tv_subcontent;
      TextView tvSubcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcontent == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      id = R.id.wy_tv;
      TextView wyTv = ViewBindings.findChildViewById(rootView, id);
      if (wyTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityContactCustomerServiceBinding((ConstraintLayout) rootView, clMain,
          binding_includeTitle, ivArrow, methodTitleTv, qrCl, qrIv, saveTv, tvSubcontent, wxTv,
          wyTv);
    }
    // Example: if qr_cl is absent, the lookups stop there and id still equals R.id.qr_cl, so the
    // message ends with that id's full resource name. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies LayoutParams for the layout root.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself; passing parent
    // still lets the inflater build LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
    // The root is added by hand here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
