/*
 * Binds the activity_ai_identification layout. After inflation, bind looks up six required
 * children by id in a fixed order, wraps the included title view in a CommonTitleBinding, and
 * passes them to the private constructor. If any lookup returns null, no instance is built and an
 * exception names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityAiIdentificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id btn_build.
   */
  @NonNull
  public final GradientView buildButton;

  /**
   * Bound to the view with id iv_result.
   */
  @NonNull
  public final ImageView resultImage;

  /**
   * Binding over the included view with id layout_title.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  /**
   * Bound to the view with id ry_photo_type.
   */
  @NonNull
  public final RecyclerView photoTypeRecycler;

  /**
   * Bound to the view with id tv_remind.
   */
  @NonNull
  public final TextView remindText;

  /**
   * Bound to the view with id tv_size.
   */
  @NonNull
  public final TextView sizeText;

  private ActivityAiIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull GradientView buildButton, @NonNull ImageView resultImage,
      @NonNull CommonTitleBinding titleLayout, @NonNull RecyclerView photoTypeRecycler,
      @NonNull TextView remindText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.buildButton = buildButton;
    this.resultImage = resultImage;
    this.titleLayout = titleLayout;
    this.photoTypeRecycler = photoTypeRecycler;
    this.remindText = remindText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params; when attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_ai_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.btn_build;
      GradientView buildButton = ViewBindings.findChildViewById(rootView, id);
      if (buildButton == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view gets its own binding before the remaining lookups run.
      CommonTitleBinding binding_layoutTitle = CommonTitleBinding.bind(layoutTitle);

      id = R.id.ry_photo_type;
      RecyclerView photoTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoTypeRecycler == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ActivityAiIdentificationBinding((LinearLayout) rootView, buildButton, resultImage,
          binding_layoutTitle, photoTypeRecycler, remindText, sizeText);
    }
    // For example, if every view up to ry_photo_type is present but tv_remind is missing, id
    // equals R.id.tv_remind, and tv_size is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
