/*
 * Gives typed references to a LinearLayout root and one TextView that must be present in it.
 * inflate builds the view tree and delegates to bind. bind resolves the TextView once, or throws
 * with the resource name when it is missing, so a returned object always holds both views.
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

public final class ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextClueoz;

  private ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextClueoz) {
    this.rootView = rootView;
    this.tvTextClueoz = tvTextClueoz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, while a non-null parent still supplies
    // layout params; attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.comwenjiuyuwvcom_wenjiu_yuwv_czfooj9_activity_iixmxc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding bind(@NonNull View rootView) {
    // Looks up the required child view; a missing one fails with its resource name.
    int id;
    // The label lets a failed lookup jump past the return to the throw, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.tv_text_clueoz;
      TextView tvTextClueoz = ViewBindings.findChildViewById(rootView, id);
      if (tvTextClueoz == null) {
        break missingId;
      }

      return new ComwenjiuyuwvcomWenjiuYuwvCzfooj9ActivityIixmxc2Binding((LinearLayout) rootView, tvTextClueoz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
