/*
 * Inflates or binds the person_fragment_main layout, whose root is a NestedScrollView, and gathers
 * sixteen of its descendants into public final fields. inflate builds the view tree and passes it
 * to bind. bind resolves each id in a fixed order and either returns a fully populated instance or
 * throws a NullPointerException naming the first id it could not resolve. Field types follow the
 * layout, mixing platform widgets with ShapeLinearLayout, ShapeConstraintLayout and
 * MarqueeTextView.
 */
package com.galvivex.module_tianxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.galvivex.module_tianxing.R;
import com.lansadex.lib_base.widget.MarqueeTextView;

public final class PersonFragmentMainBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, and getRoot returns it with that type so callers can use it
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ShapeConstraintLayout cl1;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivPeidui;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBir;

  @NonNull
  public final ShapeLinearLayout llNan;

  @NonNull
  public final ShapeLinearLayout llNv;

  @NonNull
  public final ShapeLinearLayout llStartYunShi;

  @NonNull
  public final LinearLayout llXz;

  /**
   * Although named like the text fields, tvAddress is typed EditText. The view with id tv_address
   * must therefore be an EditText or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final TextView tvBir;

  /**
   * tvStarNan and tvStarNv are typed MarqueeTextView, so the views with ids tv_star_nan and
   * tv_star_nv must be of that class.
   */
  @NonNull
  public final MarqueeTextView tvStarNan;

  @NonNull
  public final MarqueeTextView tvStarNv;

  @NonNull
  public final TextView tvXz;

  /**
   * Private, so every instance comes from bind with all sixteen views already found.
   */
  private PersonFragmentMainBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout ad,
      @NonNull ShapeConstraintLayout cl1, @NonNull ImageView ivBanner, @NonNull ImageView ivPeidui,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llAddress, @NonNull LinearLayout llBir,
      @NonNull ShapeLinearLayout llNan, @NonNull ShapeLinearLayout llNv,
      @NonNull ShapeLinearLayout llStartYunShi, @NonNull LinearLayout llXz,
      @NonNull EditText tvAddress, @NonNull TextView tvBir, @NonNull MarqueeTextView tvStarNan,
      @NonNull MarqueeTextView tvStarNv, @NonNull TextView tvXz) {
    this.rootView = rootView;
    this.ad = ad;
    this.cl1 = cl1;
    this.ivBanner = ivBanner;
    this.ivPeidui = ivPeidui;
    this.ll1 = ll1;
    this.llAddress = llAddress;
    this.llBir = llBir;
    this.llNan = llNan;
    this.llNv = llNv;
    this.llStartYunShi = llStartYunShi;
    this.llXz = llXz;
    this.tvAddress = tvAddress;
    this.tvBir = tvBir;
    this.tvStarNan = tvStarNan;
    this.tvStarNv = tvStarNv;
    this.tvXz = tvXz;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so it can supply layout params, while attaching
    // stays with the explicit addView below. This way bind gets the NestedScrollView root, not the
    // parent.
    View root = inflater.inflate(R.layout.person_fragment_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ad is checked first, so if the layout lacks the ad view, bind throws naming ad no matter
    // which other views are also missing. Later failures are reported only once every earlier id
    // resolved.
    missingId: {
      id = R.id.ad;
      // findChildViewById's generic result is cast to FrameLayout on assignment. A view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.cl1;
      ShapeConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_peidui;
      ImageView ivPeidui = ViewBindings.findChildViewById(rootView, id);
      if (ivPeidui == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bir;
      LinearLayout llBir = ViewBindings.findChildViewById(rootView, id);
      if (llBir == null) {
        break missingId;
      }

      id = R.id.ll_nan;
      ShapeLinearLayout llNan = ViewBindings.findChildViewById(rootView, id);
      if (llNan == null) {
        break missingId;
      }

      id = R.id.ll_nv;
      ShapeLinearLayout llNv = ViewBindings.findChildViewById(rootView, id);
      if (llNv == null) {
        break missingId;
      }

      id = R.id.ll_start_yun_shi;
      ShapeLinearLayout llStartYunShi = ViewBindings.findChildViewById(rootView, id);
      if (llStartYunShi == null) {
        break missingId;
      }

      id = R.id.ll_xz;
      LinearLayout llXz = ViewBindings.findChildViewById(rootView, id);
      if (llXz == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bir;
      TextView tvBir = ViewBindings.findChildViewById(rootView, id);
      if (tvBir == null) {
        break missingId;
      }

      id = R.id.tv_star_nan;
      MarqueeTextView tvStarNan = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNan == null) {
        break missingId;
      }

      id = R.id.tv_star_nv;
      MarqueeTextView tvStarNv = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNv == null) {
        break missingId;
      }

      id = R.id.tv_xz;
      TextView tvXz = ViewBindings.findChildViewById(rootView, id);
      if (tvXz == null) {
        break missingId;
      }

      // Every child was found, but the cast still requires the layout root to be a
      // NestedScrollView, or ClassCastException is thrown.
      return new PersonFragmentMainBinding((NestedScrollView) rootView, ad, cl1, ivBanner,
          ivPeidui, ll1, llAddress, llBir, llNan, llNv, llStartYunShi, llXz, tvAddress, tvBir,
          tvStarNan, tvStarNv, tvXz);
    }
    // getResourceName converts the int id to its package:id/name form so the message identifies
    // the view, such as id/ll_start_yun_shi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
