/*
 * Inflates or binds the person_dialog_yun_shi layout into one object holding its ConstraintLayout
 * root and six typed child views. Both inflate overloads funnel into bind. bind finds each child
 * by id in declaration order and throws a NullPointerException naming the first absent id. A
 * returned instance therefore always has every field set.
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

public final class PersonDialogYunShiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout llResult;

  @NonNull
  public final ShapeTextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvZs;

  /**
   * Private, so only bind constructs instances, after all six lookups have returned non-null
   * views.
   */
  private PersonDialogYunShiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivTitle, @NonNull ShapeLinearLayout llResult,
      @NonNull ShapeTextView tvClose, @NonNull TextView tvContent, @NonNull TextView tvZs) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.llResult = llResult;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvZs = tvZs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogYunShiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogYunShiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from parent
    // while bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.person_dialog_yun_shi, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogYunShiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order, so if both tv_content and tv_zs are missing, only tv_content is
    // reported because it is checked first.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      id = R.id.tv_zs;
      TextView tvZs = ViewBindings.findChildViewById(rootView, id);
      if (tvZs == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups succeeded.
      return new PersonDialogYunShiBinding((ConstraintLayout) rootView, ivBg, ivTitle, llResult,
          tvClose, tvContent, tvZs);
    }
    // The int id is resolved to its package:id/name string so the exception names the missing
    // view, such as id/tv_zs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
