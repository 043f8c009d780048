/*
 * Wraps the item_receipt_order_details layout, a LinearLayout row whose required child views are
 * looked up once and held in final fields, so callers can read and write them without searching
 * again. Either inflate overload creates the view tree and hands it to bind. bind resolves every
 * id in a fixed order and builds the instance through the private constructor. bind can also be
 * called directly on a view inflated elsewhere. Once built, getRoot returns the top-level view to
 * place in a list or container.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * 菜单接单信息
 */
public final class ItemReceiptOrderDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the row; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvInQty;

  /**
   * Declared as EditText despite its tv prefix, so bind requires the view at tv_memo to be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText tvMemo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOutQty;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUseOutAmount;

  @NonNull
  public final TextView tvUseUnit;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field stays non-null
   * for the life of the binding.
   */
  private ItemReceiptOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCode, @NonNull TextView tvInQty,
      @NonNull EditText tvMemo, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvOutQty, @NonNull TextView tvPrice,
      @NonNull TextView tvSpec, @NonNull TextView tvUnit, @NonNull TextView tvUseOutAmount,
      @NonNull TextView tvUseUnit) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCode = tvCode;
    this.tvInQty = tvInQty;
    this.tvMemo = tvMemo;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOutQty = tvOutQty;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
    this.tvUnit = tvUnit;
    this.tvUseOutAmount = tvUseOutAmount;
    this.tvUseUnit = tvUseUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not generated from any
    // container; use the three-argument form when the row goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the row's own root rather than the
    // parent. parent only supplies layout parameters, and the row is added by hand below.
    View root = inflater.inflate(R.layout.item_receipt_order_details, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the field name of the first missing one
    // goes into the exception message.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_root;
      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_in_qty;
      missingId = "tvInQty";
      TextView tvInQty = rootView.findViewById(id);
      if (tvInQty == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      missingId = "tvMemo";
      // The assignment casts the generic result, so a view with this id that is not an EditText
      // throws ClassCastException here and never reaches the missing-view path.
      EditText tvMemo = rootView.findViewById(id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_out_qty;
      missingId = "tvOutQty";
      TextView tvOutQty = rootView.findViewById(id);
      if (tvOutQty == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      missingId = "tvSpec";
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_use_out_amount;
      missingId = "tvUseOutAmount";
      TextView tvUseOutAmount = rootView.findViewById(id);
      if (tvUseOutAmount == null) {
        break missingId;
      }

      id = R.id.tv_use_unit;
      missingId = "tvUseUnit";
      TextView tvUseUnit = rootView.findViewById(id);
      if (tvUseUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when every child was found.
      return new ItemReceiptOrderDetailsBinding((LinearLayout) rootView, llRoot, tvCode, tvInQty,
          tvMemo, tvMoney, tvName, tvNum, tvOutQty, tvPrice, tvSpec, tvUnit, tvUseOutAmount,
          tvUseUnit);
    }
    // Reached only through a break. For example, if tv_price is absent, the eight views found
    // before it are dropped and the message ends in tvPrice, so no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
