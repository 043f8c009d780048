/*
 * Gives typed, ready-made access to the views of the fragment_inventory layout so callers avoid
 * repeated id lookups. Callers either inflate the layout through one of the inflate overloads or
 * hand an already-built view tree to bind; both paths end in bind. bind looks up every required
 * child by id and calls the private constructor only when all of them are present. The result
 * holds final references set once, so one binding stays tied to the single view tree it was built
 * from. If any required view is absent, no binding is produced and a NullPointerException names
 * the first missing field.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind or the inflate overloads that call it.
 */
public final class FragmentInventoryBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed LinearLayout because bind casts the view it receives to that
   * type. It is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons are resolved by id under the root. bind has already checked each one for null
   * before the constructor stores it.
   */
  @NonNull
  public final Button btnAddInventory;

  @NonNull
  public final Button btnFindInventory;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnVerifyInventory;

  /**
   * The binding only holds the two list views. It sets no adapter or layout manager on either, so
   * the caller must configure them before they show anything.
   */
  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final RecyclerView rvInventoryGoods;

  /**
   * Text views for the layout's individual and total figures. Like every other field, each
   * reference is final and is assigned exactly once in the constructor.
   */
  @NonNull
  public final TextView tvBasicAmount;

  @NonNull
  public final TextView tvBasicNum;

  @NonNull
  public final TextView tvBasicUnit;

  @NonNull
  public final TextView tvGoodsCode;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvInventoryAmount;

  @NonNull
  public final TextView tvInventoryAmountTotal;

  @NonNull
  public final TextView tvInventoryMoney;

  @NonNull
  public final TextView tvInventoryMoneyTotal;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvOriginalSaleMoney;

  @NonNull
  public final TextView tvOriginalSaleMoneyTotal;

  @NonNull
  public final TextView tvProfitAndLossQuantity;

  @NonNull
  public final TextView tvProfitLossAmount;

  @NonNull
  public final TextView tvProfitLossMoney;

  @NonNull
  public final TextView tvProfitLossMoneyTotal;

  @NonNull
  public final TextView tvProfitLossSaleMoney;

  @NonNull
  public final TextView tvProfitLossSaleMoneyTotal;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvSaleMoney;

  @NonNull
  public final TextView tvSaleMoneyTotal;

  @NonNull
  public final TextView tvSpecification;

  /**
   * Private so that every instance has passed bind's null checks. The constructor itself stores
   * its 29 arguments without checking any of them.
   */
  private FragmentInventoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddInventory,
      @NonNull Button btnFindInventory, @NonNull Button btnPrint, @NonNull Button btnVerifyInventory,
      @NonNull RecyclerView rvInventory, @NonNull RecyclerView rvInventoryGoods,
      @NonNull TextView tvBasicAmount, @NonNull TextView tvBasicNum, @NonNull TextView tvBasicUnit,
      @NonNull TextView tvGoodsCode, @NonNull TextView tvGoodsName,
      @NonNull TextView tvInventoryAmount, @NonNull TextView tvInventoryAmountTotal,
      @NonNull TextView tvInventoryMoney, @NonNull TextView tvInventoryMoneyTotal,
      @NonNull TextView tvMemo, @NonNull TextView tvOriginalSaleMoney,
      @NonNull TextView tvOriginalSaleMoneyTotal, @NonNull TextView tvProfitAndLossQuantity,
      @NonNull TextView tvProfitLossAmount, @NonNull TextView tvProfitLossMoney,
      @NonNull TextView tvProfitLossMoneyTotal, @NonNull TextView tvProfitLossSaleMoney,
      @NonNull TextView tvProfitLossSaleMoneyTotal, @NonNull TextView tvRegularPrice,
      @NonNull TextView tvSaleMoney, @NonNull TextView tvSaleMoneyTotal,
      @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.btnAddInventory = btnAddInventory;
    this.btnFindInventory = btnFindInventory;
    this.btnPrint = btnPrint;
    this.btnVerifyInventory = btnVerifyInventory;
    this.rvInventory = rvInventory;
    this.rvInventoryGoods = rvInventoryGoods;
    this.tvBasicAmount = tvBasicAmount;
    this.tvBasicNum = tvBasicNum;
    this.tvBasicUnit = tvBasicUnit;
    this.tvGoodsCode = tvGoodsCode;
    this.tvGoodsName = tvGoodsName;
    this.tvInventoryAmount = tvInventoryAmount;
    this.tvInventoryAmountTotal = tvInventoryAmountTotal;
    this.tvInventoryMoney = tvInventoryMoney;
    this.tvInventoryMoneyTotal = tvInventoryMoneyTotal;
    this.tvMemo = tvMemo;
    this.tvOriginalSaleMoney = tvOriginalSaleMoney;
    this.tvOriginalSaleMoneyTotal = tvOriginalSaleMoneyTotal;
    this.tvProfitAndLossQuantity = tvProfitAndLossQuantity;
    this.tvProfitLossAmount = tvProfitLossAmount;
    this.tvProfitLossMoney = tvProfitLossMoney;
    this.tvProfitLossMoneyTotal = tvProfitLossMoneyTotal;
    this.tvProfitLossSaleMoney = tvProfitLossSaleMoney;
    this.tvProfitLossSaleMoneyTotal = tvProfitLossSaleMoneyTotal;
    this.tvRegularPrice = tvRegularPrice;
    this.tvSaleMoney = tvSaleMoney;
    this.tvSaleMoneyTotal = tvSaleMoneyTotal;
    this.tvSpecification = tvSpecification;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's root element are not applied
   * and the returned tree is left unattached.
   */
  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are generated for it, but inflation is always
    // detached. Attaching manually below keeps the returned View as the layout root rather than
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_inventory, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, whether it came from inflate or
   * from elsewhere. It returns a binding only when all 28 views are found.
   */
  @NonNull
  public static FragmentInventoryBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed check breaks out of this labeled block, which skips the return and falls through
    // to the single throw below.
    missingId: {
      missingId = "btnAddInventory";
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view carrying this id is not a Button.
      Button btnAddInventory = (Button) rootView.findViewById(R.id.btn_add_inventory);
      if (btnAddInventory == null) {
        break missingId;
      }

      missingId = "btnFindInventory";
      Button btnFindInventory = (Button) rootView.findViewById(R.id.btn_find_inventory);
      if (btnFindInventory == null) {
        break missingId;
      }

      missingId = "btnPrint";
      Button btnPrint = (Button) rootView.findViewById(R.id.btn_print);
      if (btnPrint == null) {
        break missingId;
      }

      missingId = "btnVerifyInventory";
      Button btnVerifyInventory = (Button) rootView.findViewById(R.id.btn_verify_inventory);
      if (btnVerifyInventory == null) {
        break missingId;
      }

      // Lookup order matters only for reporting. If rv_inventory and tv_memo were both absent, the
      // message would name rvInventory because it is checked first.
      missingId = "rvInventory";
      RecyclerView rvInventory = (RecyclerView) rootView.findViewById(R.id.rv_inventory);
      if (rvInventory == null) {
        break missingId;
      }

      missingId = "rvInventoryGoods";
      RecyclerView rvInventoryGoods = (RecyclerView) rootView.findViewById(R.id.rv_inventory_goods);
      if (rvInventoryGoods == null) {
        break missingId;
      }

      missingId = "tvBasicAmount";
      TextView tvBasicAmount = (TextView) rootView.findViewById(R.id.tv_basic_amount);
      if (tvBasicAmount == null) {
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

      missingId = "tvInventoryAmount";
      TextView tvInventoryAmount = (TextView) rootView.findViewById(R.id.tv_inventory_amount);
      if (tvInventoryAmount == null) {
        break missingId;
      }

      missingId = "tvInventoryAmountTotal";
      TextView tvInventoryAmountTotal = (TextView) rootView.findViewById(R.id.tv_inventory_amount_total);
      if (tvInventoryAmountTotal == null) {
        break missingId;
      }

      missingId = "tvInventoryMoney";
      TextView tvInventoryMoney = (TextView) rootView.findViewById(R.id.tv_inventory_money);
      if (tvInventoryMoney == null) {
        break missingId;
      }

      missingId = "tvInventoryMoneyTotal";
      TextView tvInventoryMoneyTotal = (TextView) rootView.findViewById(R.id.tv_inventory_money_total);
      if (tvInventoryMoneyTotal == null) {
        break missingId;
      }

      // The lookups after this one do not run if tv_memo is missing, so at most one absent view is
      // ever reported per call.
      missingId = "tvMemo";
      TextView tvMemo = (TextView) rootView.findViewById(R.id.tv_memo);
      if (tvMemo == null) {
        break missingId;
      }

      missingId = "tvOriginalSaleMoney";
      TextView tvOriginalSaleMoney = (TextView) rootView.findViewById(R.id.tv_original_sale_money);
      if (tvOriginalSaleMoney == null) {
        break missingId;
      }

      missingId = "tvOriginalSaleMoneyTotal";
      TextView tvOriginalSaleMoneyTotal = (TextView) rootView.findViewById(R.id.tv_original_sale_money_total);
      if (tvOriginalSaleMoneyTotal == null) {
        break missingId;
      }

      missingId = "tvProfitAndLossQuantity";
      TextView tvProfitAndLossQuantity = (TextView) rootView.findViewById(R.id.tv_profit_and_loss_quantity);
      if (tvProfitAndLossQuantity == null) {
        break missingId;
      }

      missingId = "tvProfitLossAmount";
      TextView tvProfitLossAmount = (TextView) rootView.findViewById(R.id.tv_profit_loss_amount);
      if (tvProfitLossAmount == null) {
        break missingId;
      }

      missingId = "tvProfitLossMoney";
      TextView tvProfitLossMoney = (TextView) rootView.findViewById(R.id.tv_profit_loss_money);
      if (tvProfitLossMoney == null) {
        break missingId;
      }

      missingId = "tvProfitLossMoneyTotal";
      TextView tvProfitLossMoneyTotal = (TextView) rootView.findViewById(R.id.tv_profit_loss_money_total);
      if (tvProfitLossMoneyTotal == null) {
        break missingId;
      }

      missingId = "tvProfitLossSaleMoney";
      TextView tvProfitLossSaleMoney = (TextView) rootView.findViewById(R.id.tv_profit_loss_sale_money);
      if (tvProfitLossSaleMoney == null) {
        break missingId;
      }

      missingId = "tvProfitLossSaleMoneyTotal";
      TextView tvProfitLossSaleMoneyTotal = (TextView) rootView.findViewById(R.id.tv_profit_loss_sale_money_total);
      if (tvProfitLossSaleMoneyTotal == null) {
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

      missingId = "tvSaleMoneyTotal";
      TextView tvSaleMoneyTotal = (TextView) rootView.findViewById(R.id.tv_sale_money_total);
      if (tvSaleMoneyTotal == null) {
        break missingId;
      }

      missingId = "tvSpecification";
      TextView tvSpecification = (TextView) rootView.findViewById(R.id.tv_specification);
      if (tvSpecification == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The root cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new FragmentInventoryBinding((LinearLayout) rootView, btnAddInventory,
          btnFindInventory, btnPrint, btnVerifyInventory, rvInventory, rvInventoryGoods,
          tvBasicAmount, tvBasicNum, tvBasicUnit, tvGoodsCode, tvGoodsName, tvInventoryAmount,
          tvInventoryAmountTotal, tvInventoryMoney, tvInventoryMoneyTotal, tvMemo,
          tvOriginalSaleMoney, tvOriginalSaleMoneyTotal, tvProfitAndLossQuantity,
          tvProfitLossAmount, tvProfitLossMoney, tvProfitLossMoneyTotal, tvProfitLossSaleMoney,
          tvProfitLossSaleMoneyTotal, tvRegularPrice, tvSaleMoney, tvSaleMoneyTotal,
          tvSpecification);
    }
    // Reachable only through a break, so missingId is always set. It carries the Java field name
    // rather than the XML id: a missing btn_print is reported as btnPrint.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
