/*
 * Holds typed references to the twenty-two views of the item_price_printer layout under a
 * LinearLayout root: three EditTexts, two ImageViews, two nested LinearLayouts and fifteen
 * TextViews. Both inflate overloads lead into bind. bind resolves every id against the root in a
 * fixed order, and either builds the instance through the private constructor or throws, naming
 * the first view it could not find. All fields are final and set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ItemPricePrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPricePrinterFormat;

  @NonNull
  public final EditText etPrintNum;

  @NonNull
  public final EditText etProductionDate;

  @NonNull
  public final ImageView ivPricePrinterFormat;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llPricePrinterFormat;

  /**
   * findViewById also matches the root itself, so llRoot may be the same object as rootView if the
   * root carries the ll_root id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvItemBarCode;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvPricePrinterFormat;

  @NonNull
  public final TextView tvPricePromotion;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvProductionDate;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTitlePricePrinterFormat;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order matches both the field order and the argument order in bind.
   */
  private ItemPricePrinterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPricePrinterFormat, @NonNull EditText etPrintNum,
      @NonNull EditText etProductionDate, @NonNull ImageView ivPricePrinterFormat,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llPricePrinterFormat,
      @NonNull LinearLayout llRoot, @NonNull TextView tvItemBarCode, @NonNull TextView tvItemCode,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice2,
      @NonNull TextView tvPrice3, @NonNull TextView tvPrice4, @NonNull TextView tvPricePrinterFormat,
      @NonNull TextView tvPricePromotion, @NonNull TextView tvPrintNum,
      @NonNull TextView tvProductionDate, @NonNull TextView tvRegularPrice, @NonNull TextView tvSpec,
      @NonNull TextView tvTitlePricePrinterFormat, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etPricePrinterFormat = etPricePrinterFormat;
    this.etPrintNum = etPrintNum;
    this.etProductionDate = etProductionDate;
    this.ivPricePrinterFormat = ivPricePrinterFormat;
    this.ivSelect = ivSelect;
    this.llPricePrinterFormat = llPricePrinterFormat;
    this.llRoot = llRoot;
    this.tvItemBarCode = tvItemBarCode;
    this.tvItemCode = tvItemCode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvPricePrinterFormat = tvPricePrinterFormat;
    this.tvPricePromotion = tvPricePromotion;
    this.tvPrintNum = tvPrintNum;
    this.tvProductionDate = tvProductionDate;
    this.tvRegularPrice = tvRegularPrice;
    this.tvSpec = tvSpec;
    this.tvTitlePricePrinterFormat = tvTitlePricePrinterFormat;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPricePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPricePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so it returns the layout root itself,
    // which bind can then cast to LinearLayout; parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_price_printer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPricePrinterBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Each step records the field name before the lookup, so a null result breaks out with
      // missingId naming exactly the view that failed.
      missingId = "etPricePrinterFormat";
      // findViewById searches rootView and all its descendants; a view that has the matching id
      // but a different type raises ClassCastException at this assignment instead of taking the
      // null path.
      EditText etPricePrinterFormat = rootView.findViewById(R.id.et_price_printer_format);
      if (etPricePrinterFormat == null) {
        break missingId;
      }

      missingId = "etPrintNum";
      EditText etPrintNum = rootView.findViewById(R.id.et_print_num);
      if (etPrintNum == null) {
        break missingId;
      }

      missingId = "etProductionDate";
      EditText etProductionDate = rootView.findViewById(R.id.et_production_date);
      if (etProductionDate == null) {
        break missingId;
      }

      missingId = "ivPricePrinterFormat";
      ImageView ivPricePrinterFormat = rootView.findViewById(R.id.iv_price_printer_format);
      if (ivPricePrinterFormat == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "llPricePrinterFormat";
      LinearLayout llPricePrinterFormat = rootView.findViewById(R.id.ll_price_printer_format);
      if (llPricePrinterFormat == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "tvItemBarCode";
      TextView tvItemBarCode = rootView.findViewById(R.id.tv_item_bar_code);
      if (tvItemBarCode == null) {
        break missingId;
      }

      missingId = "tvItemCode";
      TextView tvItemCode = rootView.findViewById(R.id.tv_item_code);
      if (tvItemCode == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPrice2";
      TextView tvPrice2 = rootView.findViewById(R.id.tv_price2);
      if (tvPrice2 == null) {
        break missingId;
      }

      missingId = "tvPrice3";
      TextView tvPrice3 = rootView.findViewById(R.id.tv_price3);
      if (tvPrice3 == null) {
        break missingId;
      }

      missingId = "tvPrice4";
      TextView tvPrice4 = rootView.findViewById(R.id.tv_price4);
      if (tvPrice4 == null) {
        break missingId;
      }

      missingId = "tvPricePrinterFormat";
      TextView tvPricePrinterFormat = rootView.findViewById(R.id.tv_price_printer_format);
      if (tvPricePrinterFormat == null) {
        break missingId;
      }

      missingId = "tvPricePromotion";
      TextView tvPricePromotion = rootView.findViewById(R.id.tv_price_promotion);
      if (tvPricePromotion == null) {
        break missingId;
      }

      missingId = "tvPrintNum";
      TextView tvPrintNum = rootView.findViewById(R.id.tv_print_num);
      if (tvPrintNum == null) {
        break missingId;
      }

      missingId = "tvProductionDate";
      TextView tvProductionDate = rootView.findViewById(R.id.tv_production_date);
      if (tvProductionDate == null) {
        break missingId;
      }

      missingId = "tvRegularPrice";
      TextView tvRegularPrice = rootView.findViewById(R.id.tv_regular_price);
      if (tvRegularPrice == null) {
        break missingId;
      }

      missingId = "tvSpec";
      TextView tvSpec = rootView.findViewById(R.id.tv_spec);
      if (tvSpec == null) {
        break missingId;
      }

      missingId = "tvTitlePricePrinterFormat";
      TextView tvTitlePricePrinterFormat = rootView.findViewById(R.id.tv_title_price_printer_format);
      if (tvTitlePricePrinterFormat == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast fails with ClassCastException
      // if the inflated root is not a LinearLayout.
      return new ItemPricePrinterBinding((LinearLayout) rootView, etPricePrinterFormat, etPrintNum,
          etProductionDate, ivPricePrinterFormat, ivSelect, llPricePrinterFormat, llRoot,
          tvItemBarCode, tvItemCode, tvName, tvNum, tvPrice2, tvPrice3, tvPrice4,
          tvPricePrinterFormat, tvPricePromotion, tvPrintNum, tvProductionDate, tvRegularPrice,
          tvSpec, tvTitlePricePrinterFormat, tvUnit);
    }
    // The message carries the field name, not the resource name. If tv_price3 and tv_unit are both
    // absent, checking stops at tvPrice3 and the text reads "Missing required view with ID:
    // tvPrice3", and nothing is reported about tvUnit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
