/*
 * Turns one layout into a typed binding with a LinearLayout root and a single TextView. Both
 * inflate overloads funnel into bind, so the lookup rules are the same whether the tree was just
 * inflated or supplied by the caller.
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

public final class ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextRcpvsc;

  private ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextRcpvsc) {
    this.rootView = rootView;
    this.tvTextRcpvsc = tvTextRcpvsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the view that bind received.
    return rootView;
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comwenjiuyuwvcom_wenjiu_yuwv_tkejjn13_activity_ykhikb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding bind(@NonNull View rootView) {
    int id;
    // A break from this label carries id to the exception code, which names the missing view, for
    // example one ending in id/tv_text_rcpvsc.
    missingId: {
      id = R.id.tv_text_rcpvsc;
      TextView tvTextRcpvsc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRcpvsc == null) {
        break missingId;
      }

      return new ComwenjiuyuwvcomWenjiuYuwvTkejjn13ActivityYkhikb1Binding((LinearLayout) rootView,
          tvTextRcpvsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
