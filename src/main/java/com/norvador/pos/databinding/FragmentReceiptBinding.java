/*
 * Binds the root and nineteen child views of R.layout.fragment_receipt to final fields: two
 * recycler views, one linear layout and sixteen text views. Callers get an instance from inflate
 * or from bind. inflate always hands its new tree to bind. bind looks up each view by ID in a
 * fixed order, jumps to a single throw at the first null, and builds the binding only when every
 * lookup has succeeded. The instance never re-queries the tree, so views added or replaced after
 * binding are not reflected in these fields.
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

public final class FragmentReceiptBinding implements ViewBinding {
  /**
   * The root, exposed only through getRoot. It is distinct from llRoot, which is found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.ll_root. If the root view itself had that ID, findViewById would return the
   * root, and this field would refer to the same object as getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvDetailsReceipt;

  @NonNull
  public final RecyclerView rvReceipt;

  @NonNull
  public final TextView tvBasicInAmount;

  @NonNull
  public final TextView tvBasicOutAmount;

  @NonNull
  public final TextView tvBasicPrice;

  @NonNull
  public final TextView tvBasicUnit;

  @NonNull
  public final TextView tvCommonOutAmount;

  @NonNull
  public final TextView tvCommonUnit;

  @NonNull
  public final TextView tvGenerateReceipt;

  @NonNull
  public final TextView tvGoodsCode;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvInQuantity;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOutMoney;

  @NonNull
  public final TextView tvOutQuantity;

  @NonNull
  public final TextView tvShowReceipt;

  @NonNull
  public final TextView tvSpecification;

  /**
   * Private, so the non-null promise on every field rests on the checks in bind.
   */
  private FragmentReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvDetailsReceipt, @NonNull RecyclerView rvReceipt,
      @NonNull TextView tvBasicInAmount, @NonNull TextView tvBasicOutAmount,
      @NonNull TextView tvBasicPrice, @NonNull TextView tvBasicUnit,
      @NonNull TextView tvCommonOutAmount, @NonNull TextView tvCommonUnit,
      @NonNull TextView tvGenerateReceipt, @NonNull TextView tvGoodsCode,
      @NonNull TextView tvGoodsName, @NonNull TextView tvInQuantity, @NonNull TextView tvMemo,
      @NonNull TextView tvMoney, @NonNull TextView tvOutMoney, @NonNull TextView tvOutQuantity,
      @NonNull TextView tvShowReceipt, @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvDetailsReceipt = rvDetailsReceipt;
    this.rvReceipt = rvReceipt;
    this.tvBasicInAmount = tvBasicInAmount;
    this.tvBasicOutAmount = tvBasicOutAmount;
    this.tvBasicPrice = tvBasicPrice;
    this.tvBasicUnit = tvBasicUnit;
    this.tvCommonOutAmount = tvCommonOutAmount;
    this.tvCommonUnit = tvCommonUnit;
    this.tvGenerateReceipt = tvGenerateReceipt;
    this.tvGoodsCode = tvGoodsCode;
    this.tvGoodsName = tvGoodsName;
    this.tvInQuantity = tvInQuantity;
    this.tvMemo = tvMemo;
    this.tvMoney = tvMoney;
    this.tvOutMoney = tvOutMoney;
    this.tvOutQuantity = tvOutQuantity;
    this.tvShowReceipt = tvShowReceipt;
    this.tvSpecification = tvSpecification;
  }

  /**
   * Returns LinearLayout, narrowing the View type of the interface, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes the layout parameters.
    // Attaching happens in the branch below. If attachToParent is true, the parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree of this layout, whether this class inflated it or some other code did, as
   * long as the root is a LinearLayout and all nineteen IDs are present.
   */
  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // A break leaves the block and reaches the throw. Completing every lookup reaches the return
    // inside the block, so the throw is never hit after success.
    missingId: {
      missingId = "llRoot";
      // Each cast can throw ClassCastException before the null check if the ID exists but the view
      // has a different class.
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "rvDetailsReceipt";
      // The order of lookups decides which name is reported when several views are missing: only
      // the first one is named.
      RecyclerView rvDetailsReceipt = (RecyclerView) rootView.findViewById(R.id.rv_details_receipt);
      if (rvDetailsReceipt == null) {
        break missingId;
      }

      missingId = "rvReceipt";
      RecyclerView rvReceipt = (RecyclerView) rootView.findViewById(R.id.rv_receipt);
      if (rvReceipt == null) {
        break missingId;
      }

      missingId = "tvBasicInAmount";
      TextView tvBasicInAmount = (TextView) rootView.findViewById(R.id.tv_basic_in_amount);
      if (tvBasicInAmount == null) {
        break missingId;
      }

      missingId = "tvBasicOutAmount";
      TextView tvBasicOutAmount = (TextView) rootView.findViewById(R.id.tv_basic_out_amount);
      if (tvBasicOutAmount == null) {
        break missingId;
      }

      missingId = "tvBasicPrice";
      TextView tvBasicPrice = (TextView) rootView.findViewById(R.id.tv_basic_price);
      if (tvBasicPrice == null) {
        break missingId;
      }

      missingId = "tvBasicUnit";
      TextView tvBasicUnit = (TextView) rootView.findViewById(R.id.tv_basic_unit);
      if (tvBasicUnit == null) {
        break missingId;
      }

      missingId = "tvCommonOutAmount";
      TextView tvCommonOutAmount = (TextView) rootView.findViewById(R.id.tv_common_out_amount);
      if (tvCommonOutAmount == null) {
        break missingId;
      }

      missingId = "tvCommonUnit";
      TextView tvCommonUnit = (TextView) rootView.findViewById(R.id.tv_common_unit);
      if (tvCommonUnit == null) {
        break missingId;
      }

      missingId = "tvGenerateReceipt";
      TextView tvGenerateReceipt = (TextView) rootView.findViewById(R.id.tv_generate_receipt);
      if (tvGenerateReceipt == null) {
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

      missingId = "tvInQuantity";
      TextView tvInQuantity = (TextView) rootView.findViewById(R.id.tv_in_quantity);
      if (tvInQuantity == null) {
        break missingId;
      }

      missingId = "tvMemo";
      TextView tvMemo = (TextView) rootView.findViewById(R.id.tv_memo);
      if (tvMemo == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvOutMoney";
      TextView tvOutMoney = (TextView) rootView.findViewById(R.id.tv_out_money);
      if (tvOutMoney == null) {
        break missingId;
      }

      missingId = "tvOutQuantity";
      TextView tvOutQuantity = (TextView) rootView.findViewById(R.id.tv_out_quantity);
      if (tvOutQuantity == null) {
        break missingId;
      }

      missingId = "tvShowReceipt";
      TextView tvShowReceipt = (TextView) rootView.findViewById(R.id.tv_show_receipt);
      if (tvShowReceipt == null) {
        break missingId;
      }

      missingId = "tvSpecification";
      TextView tvSpecification = (TextView) rootView.findViewById(R.id.tv_specification);
      if (tvSpecification == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Adding or removing a view means
      // changing the field, the parameter, this call and the lookup together. Casting to
      // LinearLayout throws ClassCastException if the root has another type.
      return new FragmentReceiptBinding((LinearLayout) rootView, llRoot, rvDetailsReceipt,
          rvReceipt, tvBasicInAmount, tvBasicOutAmount, tvBasicPrice, tvBasicUnit,
          tvCommonOutAmount, tvCommonUnit, tvGenerateReceipt, tvGoodsCode, tvGoodsName,
          tvInQuantity, tvMemo, tvMoney, tvOutMoney, tvOutQuantity, tvShowReceipt, tvSpecification);
    }
    // For example, a tree with every ID except tv_memo fails on the fourteenth lookup with
    // "Missing required view with ID: tvMemo". The five views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
