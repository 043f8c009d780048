/*
 * Holds typed references to the twenty-one TextViews of the item_inventory_goods layout, whose
 * root must be a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind; both paths end in bind. bind looks up every
 * child by its resource id and only then calls the private constructor. A binding is therefore
 * never built with a missing view: the first absent id ends the lookup with a NullPointerException
 * that names it.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the view
 * tree it was bound to.
 */
public final class ItemInventoryGoodsBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView below is a direct reference found by id under the root, so reading it
   * needs no further lookup, and changing it changes the on-screen view itself.
   */
  @NonNull
  public final TextView tvAuxiliaryNum;

  @NonNull
  public final TextView tvAuxiliaryProfitAndLossQuantity;

  @NonNull
  public final TextView tvAuxiliaryUnit;

  @NonNull
  public final TextView tvBasicNum;

  @NonNull
  public final TextView tvBasicUnit;

  @NonNull
  public final TextView tvBatchNumber;

  @NonNull
  public final TextView tvCommonUnit;

  @NonNull
  public final TextView tvGoodsCode;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvInventoryAmount;

  @NonNull
  public final TextView tvInventoryMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOriginalSaleMoney;

  @NonNull
  public final TextView tvProductTime;

  @NonNull
  public final TextView tvProfitAndLossQuantity;

  @NonNull
  public final TextView tvProfitLossMoney;

  @NonNull
  public final TextView tvProfitLossSaleMoney;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvSaleMoney;

  @NonNull
  public final TextView tvSpecifications;

  /**
   * Private, so every instance goes through bind, which makes sure none of these arguments is
   * null; the argument order must match the call at the end of bind.
   */
  private ItemInventoryGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAuxiliaryNum, @NonNull TextView tvAuxiliaryProfitAndLossQuantity,
      @NonNull TextView tvAuxiliaryUnit, @NonNull TextView tvBasicNum,
      @NonNull TextView tvBasicUnit, @NonNull TextView tvBatchNumber,
      @NonNull TextView tvCommonUnit, @NonNull TextView tvGoodsCode, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvInventoryAmount,
      @NonNull TextView tvInventoryMoney, @NonNull TextView tvNum,
      @NonNull TextView tvOriginalSaleMoney, @NonNull TextView tvProductTime,
      @NonNull TextView tvProfitAndLossQuantity, @NonNull TextView tvProfitLossMoney,
      @NonNull TextView tvProfitLossSaleMoney, @NonNull TextView tvRegularPrice,
      @NonNull TextView tvSaleMoney, @NonNull TextView tvSpecifications) {
    this.rootView = rootView;
    this.tvAuxiliaryNum = tvAuxiliaryNum;
    this.tvAuxiliaryProfitAndLossQuantity = tvAuxiliaryProfitAndLossQuantity;
    this.tvAuxiliaryUnit = tvAuxiliaryUnit;
    this.tvBasicNum = tvBasicNum;
    this.tvBasicUnit = tvBasicUnit;
    this.tvBatchNumber = tvBatchNumber;
    this.tvCommonUnit = tvCommonUnit;
    this.tvGoodsCode = tvGoodsCode;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvInventoryAmount = tvInventoryAmount;
    this.tvInventoryMoney = tvInventoryMoney;
    this.tvNum = tvNum;
    this.tvOriginalSaleMoney = tvOriginalSaleMoney;
    this.tvProductTime = tvProductTime;
    this.tvProfitAndLossQuantity = tvProfitAndLossQuantity;
    this.tvProfitLossMoney = tvProfitLossMoney;
    this.tvProfitLossSaleMoney = tvProfitLossSaleMoney;
    this.tvRegularPrice = tvRegularPrice;
    this.tvSaleMoney = tvSaleMoney;
    this.tvSpecifications = tvSpecifications;
  }

  /**
   * Returns the same object that was passed to bind, with the ViewBinding return type narrowed so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout is inflated detached, so no parent layout params are applied, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemInventoryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static ItemInventoryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // the parent, which is what bind expects. The parent is still passed so the root's layout
    // attributes are resolved against it.
    View root = inflater.inflate(R.layout.item_inventory_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first missing one. The root is cast to
   * LinearLayout only at the end, so a root of another type fails with ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static ItemInventoryGoodsBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing
    String missingId;
    // The labeled block lets every failed check jump past the return straight to the throw, with
    // missingId still holding the name set just before that lookup.
    missingId: {
      // Each name is assigned before its lookup, so the message always names the view whose lookup
      // just failed.
      missingId = "tvAuxiliaryNum";
      // findViewById searches the whole subtree, so the id may sit at any depth. The cast throws
      // ClassCastException if the id belongs to a view that is not a TextView.
      TextView tvAuxiliaryNum = (TextView) rootView.findViewById(R.id.tv_auxiliary_num);
      if (tvAuxiliaryNum == null) {
        break missingId;
      }

      missingId = "tvAuxiliaryProfitAndLossQuantity";
      TextView tvAuxiliaryProfitAndLossQuantity = (TextView) rootView.findViewById(R.id.tv_auxiliary_profit_and_loss_quantity);
      if (tvAuxiliaryProfitAndLossQuantity == null) {
        break missingId;
      }

      missingId = "tvAuxiliaryUnit";
      TextView tvAuxiliaryUnit = (TextView) rootView.findViewById(R.id.tv_auxiliary_unit);
      if (tvAuxiliaryUnit == null) {
        break missingId;
      }

      missingId = "tvBasicNum";
      TextView tvBasicNum = (TextView) rootView.findViewById(R.id.tv_basic_num);
      if (tvBasicNum == null) {
        break missingId;
      }

      missingId = "tvBasicUnit";
      TextView tvBasicUnit = (TextView) rootView.findViewById(R.id.tv_basic_unit);
      if (tvBasicUnit == null) {
        break missingId;
      }

      missingId = "tvBatchNumber";
      TextView tvBatchNumber = (TextView) rootView.findViewById(R.id.tv_batch_number);
      // Example: if the layout lacks tv_batch_number, the five earlier lookups succeed and
      // missingId is "tvBatchNumber". The exception then reads Missing required view with ID:
      // tvBatchNumber, and the later ids are never checked.
      if (tvBatchNumber == null) {
        break missingId;
      }

      missingId = "tvCommonUnit";
      TextView tvCommonUnit = (TextView) rootView.findViewById(R.id.tv_common_unit);
      if (tvCommonUnit == null) {
        break missingId;
      }

      missingId = "tvGoodsCode";
      TextView tvGoodsCode = (TextView) rootView.findViewById(R.id.tv_goods_code);
      if (tvGoodsCode == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView tvGoodsName = (TextView) rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "tvGoodsNum";
      TextView tvGoodsNum = (TextView) rootView.findViewById(R.id.tv_goods_num);
      if (tvGoodsNum == null) {
        break missingId;
      }

      missingId = "tvInventoryAmount";
      TextView tvInventoryAmount = (TextView) rootView.findViewById(R.id.tv_inventory_amount);
      if (tvInventoryAmount == null) {
        break missingId;
      }

      missingId = "tvInventoryMoney";
      TextView tvInventoryMoney = (TextView) rootView.findViewById(R.id.tv_inventory_money);
      if (tvInventoryMoney == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvOriginalSaleMoney";
      TextView tvOriginalSaleMoney = (TextView) rootView.findViewById(R.id.tv_original_sale_money);
      if (tvOriginalSaleMoney == null) {
        break missingId;
      }

      missingId = "tvProductTime";
      TextView tvProductTime = (TextView) rootView.findViewById(R.id.tv_product_time);
      if (tvProductTime == null) {
        break missingId;
      }

      missingId = "tvProfitAndLossQuantity";
      TextView tvProfitAndLossQuantity = (TextView) rootView.findViewById(R.id.tv_profit_and_loss_quantity);
      if (tvProfitAndLossQuantity == null) {
        break missingId;
      }

      missingId = "tvProfitLossMoney";
      TextView tvProfitLossMoney = (TextView) rootView.findViewById(R.id.tv_profit_loss_money);
      if (tvProfitLossMoney == null) {
        break missingId;
      }

      missingId = "tvProfitLossSaleMoney";
      TextView tvProfitLossSaleMoney = (TextView) rootView.findViewById(R.id.tv_profit_loss_sale_money);
      if (tvProfitLossSaleMoney == null) {
        break missingId;
      }

      missingId = "tvRegularPrice";
      TextView tvRegularPrice = (TextView) rootView.findViewById(R.id.tv_regular_price);
      if (tvRegularPrice == null) {
        break missingId;
      }

      missingId = "tvSaleMoney";
      TextView tvSaleMoney = (TextView) rootView.findViewById(R.id.tv_sale_money);
      if (tvSaleMoney == null) {
        break missingId;
      }

      missingId = "tvSpecifications";
      TextView tvSpecifications = (TextView) rootView.findViewById(R.id.tv_specifications);
      if (tvSpecifications == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views, so every NonNull constructor
      // parameter is satisfied.
      return new ItemInventoryGoodsBinding((LinearLayout) rootView, tvAuxiliaryNum,
          tvAuxiliaryProfitAndLossQuantity, tvAuxiliaryUnit, tvBasicNum, tvBasicUnit, tvBatchNumber,
          tvCommonUnit, tvGoodsCode, tvGoodsName, tvGoodsNum, tvInventoryAmount, tvInventoryMoney,
          tvNum, tvOriginalSaleMoney, tvProductTime, tvProfitAndLossQuantity, tvProfitLossMoney,
          tvProfitLossSaleMoney, tvRegularPrice, tvSaleMoney, tvSpecifications);
    }
    // Reached only through a break. The message carries the camel-case field name, not the
    // resource id name, e.g. tvSaleMoney rather than tv_sale_money.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
