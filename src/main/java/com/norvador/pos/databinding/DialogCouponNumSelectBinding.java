/*
 * Binds the coupon-count dialog layout to typed references for add and subtract icons, the coupon
 * name and count texts, and cancel and sure texts. inflate builds the tree from
 * R.layout.dialog_coupon_num_select, optionally attaches it, and passes the root to bind. bind
 * requires all six children before creating the binding. The binding adds no listeners or values;
 * it only exposes the views.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Fields are final and assigned once in the private constructor, so a binding always refers to the
 * views it was bound to.
 */
public final class DialogCouponNumSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSure;

  private DialogCouponNumSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub, @NonNull TextView tvCancel, @NonNull TextView tvCouponName,
      @NonNull TextView tvNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvCancel = tvCancel;
    this.tvCouponName = tvCouponName;
    this.tvNum = tvNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogCouponNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView below; when attachToParent is true, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_coupon_num_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponNumSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      // Lookups run in field order, so if both iv_add and tv_sure are absent, the error names
      // ivAdd.
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        missingId = "ivAdd";
        break missingId;
      }
      ImageView ivSub = rootView.findViewById(R.id.iv_sub);
      if (ivSub == null) {
        missingId = "ivSub";
        break missingId;
      }
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      TextView tvCouponName = rootView.findViewById(R.id.tv_coupon_name);
      if (tvCouponName == null) {
        missingId = "tvCouponName";
        break missingId;
      }
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingId;
      }
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        missingId = "tvSure";
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogCouponNumSelectBinding((LinearLayout) rootView, ivAdd, ivSub, tvCancel,
          tvCouponName, tvNum, tvSure);
    }
    // Thrown only after a break, so missingId always holds a name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
