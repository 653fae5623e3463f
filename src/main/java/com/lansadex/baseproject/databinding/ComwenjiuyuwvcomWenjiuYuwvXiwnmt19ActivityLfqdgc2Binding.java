/*
 * Wraps one inflated layout whose root is a LinearLayout holding one required TextView, and keeps
 * both as final fields. Each inflate overload ends in bind, which finds the TextView by id under
 * the root and either builds the holder or throws with the name of the absent id.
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

public final class ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextCzvfls;

  private ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextCzvfls) {
    this.rootView = rootView;
    this.tvTextCzvfls = tvTextCzvfls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take the root's layout params from it, while false leaves
    // attaching as a separate step; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.comwenjiuyuwvcom_wenjiu_yuwv_xiwnmt19_activity_lfqdgc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding bind(@NonNull View rootView) {
    // Leaves the block when a required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_czvfls;
      TextView tvTextCzvfls = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCzvfls == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ComwenjiuyuwvcomWenjiuYuwvXiwnmt19ActivityLfqdgc2Binding((LinearLayout) rootView,
          tvTextCzvfls);
    }
    // Only the break reaches this point, so id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
