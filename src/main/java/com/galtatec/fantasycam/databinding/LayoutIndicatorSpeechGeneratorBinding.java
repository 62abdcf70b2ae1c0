/*
 * Binds layout_indicator_speech_generator: an indicator image, a nested ConstraintLayout and a
 * text view, all under a LinearLayout root. inflate creates the hierarchy and calls bind, which
 * looks the three views up in a fixed order and stores them in final fields. If any view is
 * missing, bind throws an exception naming the first missing id instead of returning a partly
 * filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;

public final class LayoutIndicatorSpeechGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  private LayoutIndicatorSpeechGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorIv, @NonNull ConstraintLayout indicatorLayout,
      @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
    this.indicatorLayout = indicatorLayout;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorSpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorSpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind casts to
    // LinearLayout. parent, if given, only contributes layout params at this step.
    View root = inflater.inflate(R.layout.layout_indicator_speech_generator, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorSpeechGeneratorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order: indicator_iv, indicator_layout, then indicator_text. The first null
    // breaks out with id left on that view, so the exception names exactly one id even when
    // several are missing.
    missingId: {
      id = R.id.indicator_iv;
      ImageView indicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      // The generic lookup is assigned to ConstraintLayout, so a view with this id of another type
      // throws ClassCastException here rather than being reported as missing.
      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; the three children were already confirmed
      // non-null above.
      return new LayoutIndicatorSpeechGeneratorBinding((LinearLayout) rootView, indicatorIv,
          indicatorLayout, indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
