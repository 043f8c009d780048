/*
 * Binds the coupon-type dialog layout to typed references for its rv_coupon_type list and cancel
 * text. inflate builds the tree from R.layout.dialog_coupon_type_more and passes the root to bind.
 * bind requires both children and otherwise throws, naming the first missing one.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogCouponTypeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCouponType;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private DialogCouponTypeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCouponType, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvCouponType = rvCouponType;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponTypeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponTypeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so it happens once; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_coupon_type_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponTypeMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    @NonNull String missingId;
    missingId: {
      RecyclerView rvCouponType = rootView.findViewById(R.id.rv_coupon_type);
      if (rvCouponType == null) {
        missingId = "rvCouponType";
        break missingId;
      }
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if the layout's root has another class.
      return new DialogCouponTypeMoreBinding((LinearLayout) rootView, rvCouponType, tvCancel);
    }
    // For example, a layout lacking tv_cancel gives "Missing required view with ID: tvCancel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
