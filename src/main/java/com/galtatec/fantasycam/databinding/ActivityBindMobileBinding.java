/*
 * Binds the activity_bind_mobile layout to an included title and five required children: two
 * EditTexts, a TextView and two GradientViews. inflate builds the tree, can attach it to a parent,
 * and calls bind. bind finds each view by id in a fixed order. It wraps the title include through
 * CommonTitleBinding.bind and passes everything to the private constructor. A missing view stops
 * the lookups and raises a NullPointerException carrying that view's resource name, so a returned
 * binding has every field set.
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

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the included title, not the raw included view.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final GradientView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final GradientView skipTv;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all six
   * lookups succeed.
   */
  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull GradientView bindTv,
      @NonNull EditText codeEt, @NonNull TextView codeTv, @NonNull EditText phoneEt,
      @NonNull GradientView skipTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.bindTv = bindTv;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.phoneEt = phoneEt;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but with attachToParent fixed to false, so the
    // layout's root is returned and attaching happens separately.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.include_title;
      // The title is an include, so it is fetched as a plain View and wrapped only after the null
      // check.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      // Fields drop the m_ prefix of the ids, so m_bind_tv fills bindTv and m_phone_tv fills
      // phoneEt.
      id = R.id.m_bind_tv;
      GradientView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.m_skip_tv;
      GradientView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the root to be a
      // LinearLayout.
      return new ActivityBindMobileBinding((LinearLayout) rootView, binding_includeTitle, bindTv,
          codeEt, codeTv, phoneEt, skipTv);
    }
    // The id of the failed lookup is still in id, since each step assigns it before searching; it
    // is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
