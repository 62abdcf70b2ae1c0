/*
 * Binds the adapter_equity layout, a LinearLayout root holding one ImageView and two TextViews.
 * inflate builds the tree and passes its root to bind. bind finds m_equity_iv, m_equity_text and
 * m_equity_title in that order, and the first missing one ends the search with a
 * NullPointerException naming it. When all three are present, they are stored in final fields
 * named without the m_ prefix.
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

public final class AdapterEquityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView equityIv;

  @NonNull
  public final TextView equityText;

  @NonNull
  public final TextView equityTitle;

  /**
   * Only bind calls this, after checking all three views for null.
   */
  private AdapterEquityBinding(@NonNull LinearLayout rootView, @NonNull ImageView mEquityIv,
      @NonNull TextView mEquityText, @NonNull TextView mEquityTitle) {
    this.rootView = rootView;
    this.equityIv = mEquityIv;
    this.equityText = mEquityText;
    this.equityTitle = mEquityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching happens after inflation so bind
    // receives the layout root, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEquityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.m_equity_iv;
      ImageView equityIv = ViewBindings.findChildViewById(rootView, id);
      if (equityIv == null) {
        break missingId;
      }

      id = R.id.m_equity_text;
      TextView equityText = ViewBindings.findChildViewById(rootView, id);
      if (equityText == null) {
        break missingId;
      }

      id = R.id.m_equity_title;
      TextView equityTitle = ViewBindings.findChildViewById(rootView, id);
      if (equityTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type throws a ClassCastException.
      return new AdapterEquityBinding((LinearLayout) rootView, equityIv, equityText, equityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
