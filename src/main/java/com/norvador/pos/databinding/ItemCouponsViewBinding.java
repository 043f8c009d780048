/*
 * Holds typed references to the nine views of the item_coupons_view layout: a check image, an
 * inner LinearLayout, and seven text views for the coupon's name, value, unit, condition, date,
 * number and remarks. Callers either inflate the layout through this class or bind a row that is
 * already inflated, and both paths end in bind. bind resolves the views in a fixed order and stops
 * at the first absent one, so an instance exists only when every lookup succeeded. All fields are
 * final and set once, so a binding always points at the same views as its root.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemCouponsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckCoupons;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvCouponsCondition;

  @NonNull
  public final TextView tvCouponsDate;

  @NonNull
  public final TextView tvCouponsName;

  @NonNull
  public final TextView tvCouponsNum;

  @NonNull
  public final TextView tvCouponsRemarks;

  @NonNull
  public final TextView tvCouponsUnit;

  @NonNull
  public final TextView tvCouponsValue;

  private ItemCouponsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckCoupons, @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvCouponsCondition, @NonNull TextView tvCouponsDate,
      @NonNull TextView tvCouponsName, @NonNull TextView tvCouponsNum,
      @NonNull TextView tvCouponsRemarks, @NonNull TextView tvCouponsUnit,
      @NonNull TextView tvCouponsValue) {
    this.rootView = rootView;
    this.ivCheckCoupons = ivCheckCoupons;
    this.llItemRoot = llItemRoot;
    this.tvCouponsCondition = tvCouponsCondition;
    this.tvCouponsDate = tvCouponsDate;
    this.tvCouponsName = tvCouponsName;
    this.tvCouponsNum = tvCouponsNum;
    this.tvCouponsRemarks = tvCouponsRemarks;
    this.tvCouponsUnit = tvCouponsUnit;
    this.tvCouponsValue = tvCouponsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching always off and then calling addView keeps the layout params built
    // from the parent while leaving the attach step to this method.
    View root = inflater.inflate(R.layout.item_coupons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsViewBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception.
    String missingName;
    // Each lookup first records its field name. A failed lookup breaks out of the labeled block
    // with that name still set, which skips the return. For example, if tv_coupons_date and
    // tv_coupons_unit are both absent, checking stops at the date lookup and the message ends with
    // tvCouponsDate.
    missingId: {
      missingName = "ivCheckCoupons";
      ImageView ivCheckCoupons = rootView.findViewById(R.id.iv_check_coupons);
      if (ivCheckCoupons == null) {
        break missingId;
      }

      missingName = "llItemRoot";
      // findViewById checks the root itself as well as its descendants, so this lookup would also
      // succeed if the root carried this ID.
      LinearLayout llItemRoot = rootView.findViewById(R.id.ll_item_root);
      if (llItemRoot == null) {
        break missingId;
      }

      missingName = "tvCouponsCondition";
      TextView tvCouponsCondition = rootView.findViewById(R.id.tv_coupons_condition);
      if (tvCouponsCondition == null) {
        break missingId;
      }

      missingName = "tvCouponsDate";
      TextView tvCouponsDate = rootView.findViewById(R.id.tv_coupons_date);
      if (tvCouponsDate == null) {
        break missingId;
      }

      missingName = "tvCouponsName";
      TextView tvCouponsName = rootView.findViewById(R.id.tv_coupons_name);
      if (tvCouponsName == null) {
        break missingId;
      }

      missingName = "tvCouponsNum";
      TextView tvCouponsNum = rootView.findViewById(R.id.tv_coupons_num);
      if (tvCouponsNum == null) {
        break missingId;
      }

      missingName = "tvCouponsRemarks";
      TextView tvCouponsRemarks = rootView.findViewById(R.id.tv_coupons_remarks);
      if (tvCouponsRemarks == null) {
        break missingId;
      }

      missingName = "tvCouponsUnit";
      TextView tvCouponsUnit = rootView.findViewById(R.id.tv_coupons_unit);
      if (tvCouponsUnit == null) {
        break missingId;
      }

      missingName = "tvCouponsValue";
      TextView tvCouponsValue = rootView.findViewById(R.id.tv_coupons_value);
      if (tvCouponsValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root is cast to
      // LinearLayout, which throws ClassCastException for a root of any other type.
      return new ItemCouponsViewBinding((LinearLayout) rootView, ivCheckCoupons, llItemRoot,
          tvCouponsCondition, tvCouponsDate, tvCouponsName, tvCouponsNum, tvCouponsRemarks,
          tvCouponsUnit, tvCouponsValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
