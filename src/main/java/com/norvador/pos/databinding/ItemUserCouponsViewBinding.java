/*
 * Binds the item_user_coupons_view layout: a LinearLayout root with three required TextViews,
 * tv_coupons_name, tv_total_value and tv_use_value. All construction goes through bind, either
 * directly or via the inflate overloads, so every binding handed out has all three fields
 * non-null.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemUserCouponsViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvCouponsName;

  public final TextView tvTotalValue;

  public final TextView tvUseValue;

  private ItemUserCouponsViewBinding(LinearLayout rootView,
      TextView tvCouponsName, TextView tvTotalValue,
      TextView tvUseValue) {
    this.rootView = rootView;
    this.tvCouponsName = tvCouponsName;
    this.tvTotalValue = tvTotalValue;
    this.tvUseValue = tvUseValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is inflated without layout parameters from a container.
   */
  public static ItemUserCouponsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserCouponsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_coupons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserCouponsViewBinding bind(View rootView) {
    String missingId;
    // The label lets each failed lookup jump straight to the throw with missingId holding the
    // field just tried; a layout lacking tv_total_value produces "Missing required view with ID:
    // tvTotalValue", and tv_use_value is never searched.
    missingId: {
      missingId = "tvCouponsName";
      TextView tvCouponsName = (TextView) rootView.findViewById(R.id.tv_coupons_name);
      if (tvCouponsName == null) {
        break missingId;
      }

      missingId = "tvTotalValue";
      TextView tvTotalValue = (TextView) rootView.findViewById(R.id.tv_total_value);
      if (tvTotalValue == null) {
        break missingId;
      }

      missingId = "tvUseValue";
      TextView tvUseValue = (TextView) rootView.findViewById(R.id.tv_use_value);
      if (tvUseValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a different
      // root type fails with ClassCastException rather than the missing-view message.
      return new ItemUserCouponsViewBinding((LinearLayout) rootView, tvCouponsName, tvTotalValue,
          tvUseValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
