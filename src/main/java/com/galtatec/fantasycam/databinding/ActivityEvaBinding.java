/*
 * Gives typed access to the views of activity_eva: a FeedAdBannerView, a SimpleRatingBar, a
 * GradientView, an EditText and a TextView. inflate builds the layout and delegates to bind, which
 * resolves each child by id in a fixed order. bind either returns a fully populated binding or
 * throws naming the first missing id. The binding keeps no state beyond these final references.
 */
package com.galtatec.fantasycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavik.ad.gromore.view.FeedAdBannerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAdBannerView bannerAdContainerTop2;

  @NonNull
  public final SimpleRatingBar mEvaStar;

  @NonNull
  public final GradientView mEvaTv;

  @NonNull
  public final TextView mLimitTv;

  @NonNull
  public final EditText mInputEt;

  /**
   * Constructor order is alphabetical by id, so mInputEt comes before mLimitTv although the fields
   * are declared the other way round.
   */
  private ActivityEvaBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAdBannerView bannerAdContainerTop2, @NonNull SimpleRatingBar mEvaStar,
      @NonNull GradientView mEvaTv, @NonNull EditText mInputEt, @NonNull TextView mLimitTv) {
    this.rootView = rootView;
    this.bannerAdContainerTop2 = bannerAdContainerTop2;
    this.mEvaStar = mEvaStar;
    this.mEvaTv = mEvaTv;
    this.mInputEt = mInputEt;
    this.mLimitTv = mLimitTv;
  }

  @NonNull
  public static ActivityEvaBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the code after this block, where id is turned into an error.
    // Success returns from inside the block, so that code runs only on failure.
    missingId: {
      id = R.id.banner_ad_container_top2;
      FeedAdBannerView bannerAdContainerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainerTop2 == null) {
        break missingId;
      }

      id = R.id.m_eva_star;
      // Library and app widget types are matched the same way as framework views: the lookup
      // returns whatever view has this id, cast to the declared type.
      SimpleRatingBar mEvaStar = ViewBindings.findChildViewById(rootView, id);
      if (mEvaStar == null) {
        break missingId;
      }

      id = R.id.m_eva_tv;
      GradientView mEvaTv = ViewBindings.findChildViewById(rootView, id);
      if (mEvaTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_limit_tv;
      TextView mLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (mLimitTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityEvaBinding((LinearLayout) rootView, bannerAdContainerTop2, mEvaStar,
          mEvaTv, mInputEt, mLimitTv);
    }
    // Example: if the layout lacks m_eva_tv, the banner and rating bar are found and the third
    // check breaks, so the NullPointerException names m_eva_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only shapes LayoutParams, and attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    // Callers that pass true must also pass a parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
