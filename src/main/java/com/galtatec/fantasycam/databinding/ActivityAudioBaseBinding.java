/*
 * Wraps the activity_audio_base layout, whose root is the only view bound. inflate builds the
 * tree, can attach it to a parent, and passes it to bind, which checks the root and stores it for
 * getRoot.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatec.fantasycam.R;

public final class ActivityAudioBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAudioBaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back; it is added to
    // parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_audio_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBaseBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored; instead it
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAudioBaseBinding((LinearLayout) rootView);
  }
}
