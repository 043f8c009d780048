/*
 * Binds the fragment_style1 layout to typed fields: a LinearLayout root holding one ImageView and
 * eight TextViews for barcode, date, name, quantity, price, their units and a total. Both inflate
 * overloads end in bind, which looks up every view by ID under the root. The caller gets either an
 * object whose fields are all set and never change, or an exception.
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

public final class FragmentStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTotalMoney;

  private FragmentStyle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBarcode,
      @NonNull TextView tvBarcode, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvNumUnit, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.tvBarcode = tvBarcode;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumUnit = tvNumUnit;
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
  public static FragmentStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes yield matching LayoutParams.
    // Attaching is left to addView so that bind always gets the inflated root rather than the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyle1Binding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "ivBarcode";
      // findViewById searches rootView and its descendants. A view of another type under that ID
      // throws ClassCastException here. The order of lookups only decides which name is reported:
      // if tv_date and tv_price are both absent, the message names tvDate.
      ImageView ivBarcode = (ImageView) rootView.findViewById(R.id.iv_barcode);
      if (ivBarcode == null) {
        break missingId;
      }

      missingId = "tvBarcode";
      TextView tvBarcode = (TextView) rootView.findViewById(R.id.tv_barcode);
      if (tvBarcode == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = (TextView) rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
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

      // Reached only when all nine lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout.
      return new FragmentStyle1Binding((LinearLayout) rootView, ivBarcode, tvBarcode, tvDate,
          tvName, tvNum, tvNumUnit, tvPrice, tvPriceUnit, tvTotalMoney);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup.
    // For example, "Missing required view with ID: tvNum" when tv_num is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
