/*
 * Inflates or binds the person_dialog_star_pei_dui layout into one object that holds its
 * ConstraintLayout root and thirteen typed child views. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order. It either returns an instance with every field set
 * or throws a NullPointerException naming the first id it could not find. Callers then read the
 * public final fields instead of searching the view tree themselves.
 */
package com.galvivex.module_tianxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.galvivex.module_tianxing.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and those reach it only
 * after every lookup has succeeded.
 */
public final class PersonDialogStarPeiDuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitle;

  /**
   * ivZsAq, ivZsHy, ivZsQq and ivZsYq are bound from iv_zs_aq, iv_zs_hy, iv_zs_qq and iv_zs_yq
   * respectively.
   */
  @NonNull
  public final ImageView ivZsAq;

  @NonNull
  public final ImageView ivZsHy;

  @NonNull
  public final ImageView ivZsQq;

  @NonNull
  public final ImageView ivZsYq;

  @NonNull
  public final ShapeLinearLayout llResult;

  @NonNull
  public final ShapeTextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStarNan;

  @NonNull
  public final TextView tvStarNanEn;

  @NonNull
  public final TextView tvStarNv;

  @NonNull
  public final TextView tvStarNvEn;

  private PersonDialogStarPeiDuiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivTitle, @NonNull ImageView ivZsAq, @NonNull ImageView ivZsHy,
      @NonNull ImageView ivZsQq, @NonNull ImageView ivZsYq, @NonNull ShapeLinearLayout llResult,
      @NonNull ShapeTextView tvClose, @NonNull TextView tvContent, @NonNull TextView tvStarNan,
      @NonNull TextView tvStarNanEn, @NonNull TextView tvStarNv, @NonNull TextView tvStarNvEn) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.ivZsAq = ivZsAq;
    this.ivZsHy = ivZsHy;
    this.ivZsQq = ivZsQq;
    this.ivZsYq = ivZsYq;
    this.llResult = llResult;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvStarNan = tvStarNan;
    this.tvStarNanEn = tvStarNanEn;
    this.tvStarNv = tvStarNv;
    this.tvStarNvEn = tvStarNvEn;
  }

  /**
   * Returns the same view bind received, already cast, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogStarPeiDuiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogStarPeiDuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so LayoutInflater can still build layout params
    // from it, while attaching is left to the explicit addView below. bind therefore receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.person_dialog_star_pei_dui, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogStarPeiDuiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that failed.
    // For example, if iv_bg and iv_title exist but iv_zs_aq does not, the block exits with id =
    // R.id.iv_zs_aq and the remaining ten lookups never run.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the descendants of rootView, so an id carried by the root
      // itself does not match. Its generic result is cast to the variable's type, so a view of the
      // wrong class fails with ClassCastException rather than null.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_zs_aq;
      ImageView ivZsAq = ViewBindings.findChildViewById(rootView, id);
      if (ivZsAq == null) {
        break missingId;
      }

      id = R.id.iv_zs_hy;
      ImageView ivZsHy = ViewBindings.findChildViewById(rootView, id);
      if (ivZsHy == null) {
        break missingId;
      }

      id = R.id.iv_zs_qq;
      ImageView ivZsQq = ViewBindings.findChildViewById(rootView, id);
      if (ivZsQq == null) {
        break missingId;
      }

      id = R.id.iv_zs_yq;
      ImageView ivZsYq = ViewBindings.findChildViewById(rootView, id);
      if (ivZsYq == null) {
        break missingId;
      }

      id = R.id.ll_result;
      ShapeLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ShapeTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_star_nan;
      TextView tvStarNan = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNan == null) {
        break missingId;
      }

      id = R.id.tv_star_nan_en;
      TextView tvStarNanEn = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNanEn == null) {
        break missingId;
      }

      id = R.id.tv_star_nv;
      TextView tvStarNv = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNv == null) {
        break missingId;
      }

      id = R.id.tv_star_nv_en;
      TextView tvStarNvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNvEn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even when every child was found.
      return new PersonDialogStarPeiDuiBinding((ConstraintLayout) rootView, ivBg, ivTitle, ivZsAq,
          ivZsHy, ivZsQq, ivZsYq, llResult, tvClose, tvContent, tvStarNan, tvStarNanEn, tvStarNv,
          tvStarNvEn);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // view (for example id/iv_zs_aq) rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
