/*
 * Binds the fragment_style2 layout to typed fields: a LinearLayout root with one ImageView and ten
 * TextViews for address, barcode, name, quantity, phone, price, their units and a total. The
 * inflate overloads produce the root view and hand it to bind, which resolves each field by ID.
 * The result is fully populated or an exception is thrown, so no field is ever null and none is
 * reassigned.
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

public final class FragmentStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumUnit;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTotalMoney;

  private FragmentStyle2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBarcode,
      @NonNull TextView tvAddress, @NonNull TextView tvBarcode, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvNumUnit, @NonNull TextView tvPhone,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.tvAddress = tvAddress;
    this.tvBarcode = tvBarcode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumUnit = tvNumUnit;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no container LayoutParams are applied, so the caller adds getRoot()
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the inflated root. Attaching happens separately so
    // that bind receives the layout's own root; inflating with attachToRoot true would return the
    // parent instead. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyle2Binding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "ivBarcode";
      // Each lookup covers rootView and all its descendants. A mismatched view type under an ID
      // fails the cast with ClassCastException before any null check. When several views are
      // absent, the first in this order is reported: missing tv_address and tv_phone yields
      // tvAddress.
      ImageView ivBarcode = (ImageView) rootView.findViewById(R.id.iv_barcode);
      if (ivBarcode == null) {
        break missingId;
      }

      missingId = "tvAddress";
      TextView tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvBarcode";
      TextView tvBarcode = (TextView) rootView.findViewById(R.id.tv_barcode);
      if (tvBarcode == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvNumUnit";
      TextView tvNumUnit = (TextView) rootView.findViewById(R.id.tv_num_unit);
      if (tvNumUnit == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvPriceUnit";
      TextView tvPriceUnit = (TextView) rootView.findViewById(R.id.tv_price_unit);
      if (tvPriceUnit == null) {
        break missingId;
      }

      missingId = "tvTotalMoney";
      TextView tvTotalMoney = (TextView) rootView.findViewById(R.id.tv_total_money);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // Runs only after all ten lookups return non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStyle2Binding((LinearLayout) rootView, ivBarcode, tvAddress, tvBarcode,
          tvName, tvNum, tvNumUnit, tvPhone, tvPrice, tvPriceUnit, tvTotalMoney);
    }
    // Only a break reaches this line. missingId then names the field whose lookup failed, for
    // example "Missing required view with ID: tvPhone".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
