/*
 * Provides direct fields for the root LinearLayout and the one TextView of a layout. The
 * three-argument inflate creates the tree, optionally adds it to parent, and calls bind. bind
 * searches the tree for the TextView and either constructs the binding or throws.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

public final class ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind never constructs a binding when the lookup fails.
   */
  @NonNull
  public final TextView tvTextDrmhjn;

  private ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextDrmhjn) {
    this.rootView = rootView;
    this.tvTextDrmhjn = tvTextDrmhjn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off means the result is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.comwenjiuyuwvcom_wenjiu_yuwv_tkejjn13_activity_yqglac2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_drmhjn;
      // The search covers views under rootView and returns null if none matches.
      TextView tvTextDrmhjn = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDrmhjn == null) {
        break missingId;
      }

      return new ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYqglac2Binding((LinearLayout) rootView,
          tvTextDrmhjn);
    }
    // Reached only through the break above, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
