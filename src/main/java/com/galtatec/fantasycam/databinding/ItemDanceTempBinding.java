/*
 * Binds the item_dance_temp layout, whose root is a FrameLayout, to a card, a name text and a
 * SampleCoverVideo field. inflate builds the tree and passes its root to bind. bind looks up the
 * three children in order and returns a binding only if all three are found. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.video.SampleCoverVideo;

public final class ItemDanceTempBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  private ItemDanceTempBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull TextView tvName, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvName = tvName;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanceTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanceTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root because it is not attached here; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dance_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanceTempBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast.
      return new ItemDanceTempBinding((FrameLayout) rootView, cardView, tvName, videoPlayer);
    }
    // A missing video_player, for example, yields a message whose resource name ends in
    // :id/video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
