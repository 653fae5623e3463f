/*
 * Binds a layout with a LinearLayout root and exactly one required TextView, held as final fields.
 * Inflating always goes through bind, which finds the TextView by id and returns a new holder, or
 * throws with the id's resource name when no such view exists under the root.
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

public final class ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextLttmcp;

  private ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextLttmcp) {
    this.rootView = rootView;
    this.tvTextLttmcp = tvTextLttmcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to work out the root's layout params; whether it joins the parent is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.comwenjiuyuwvcom_wenjiu_yuwv_yrvfbi8_activity_bevpvb1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding bind(@NonNull View rootView) {
    // Leaves the block when a required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_lttmcp;
      TextView tvTextLttmcp = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLttmcp == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ComwenjiuyuwvcomWenjiuYuwvYrvfbi8ActivityBevpvb1Binding((LinearLayout) rootView,
          tvTextLttmcp);
    }
    // Only reached after the break; id still holds the id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
