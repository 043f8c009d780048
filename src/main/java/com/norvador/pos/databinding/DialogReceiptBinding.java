/*
 * Binds the receipt dialog's layout to typed view references. inflate loads the layout and hands
 * its root to bind, which finds each of eighteen child views by resource id and only then passes
 * them, with the root, to the private constructor. Because an instance is created only after every
 * lookup succeeds, none of its public fields are null; a missing view makes bind throw rather than
 * return a partial binding. Callers show getRoot and reach the buttons, inputs, keyboard and
 * labels through the fields.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardInventoryNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public final class DialogReceiptBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts whatever view it receives to RelativeLayout,
   * so it must be given the layout's root, not a child.
   */
  private final RelativeLayout rootView;

  public final Button btnBack;

  public final Button btnClearWeight;

  public final Button btnNext;

  public final Button btnUp;

  public final Button btnWeight;

  public final Button btnWeightPos;

  public final Button btnWeightSave;

  public final CheckBox cbWeight;

  public final KeyboardEditText etGoodsBarcode;

  public final KeyboardEditText etGoodsNum;

  public final ImageView ivBarcodeSearch;

  public final KeyBoardInventoryNumber keyboard;

  public final LinearLayout llWeight;

  public final TextView tvGoodsName;

  public final TextView tvGoodsUnit;

  public final TextView tvMemo;

  public final TextView tvSpecifications;

  public final TextView tvWeight;

  /**
   * Private so that bind is the only way to get an instance, after it has checked every view; each
   * reference is stored unchanged, so the fields point at the very views in the inflated tree.
   */
  private DialogReceiptBinding(RelativeLayout rootView, Button btnBack,
      Button btnClearWeight, Button btnNext, Button btnUp,
      Button btnWeight, Button btnWeightPos, Button btnWeightSave,
      CheckBox cbWeight, KeyboardEditText etGoodsBarcode,
      KeyboardEditText etGoodsNum, ImageView ivBarcodeSearch,
      KeyBoardInventoryNumber keyboard, LinearLayout llWeight,
      TextView tvGoodsName, TextView tvGoodsUnit, TextView tvMemo,
      TextView tvSpecifications, TextView tvWeight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearWeight = btnClearWeight;
    this.btnNext = btnNext;
    this.btnUp = btnUp;
    this.btnWeight = btnWeight;
    this.btnWeightPos = btnWeightPos;
    this.btnWeightSave = btnWeightSave;
    this.cbWeight = cbWeight;
    this.etGoodsBarcode = etGoodsBarcode;
    this.etGoodsNum = etGoodsNum;
    this.ivBarcodeSearch = ivBarcodeSearch;
    this.keyboard = keyboard;
    this.llWeight = llWeight;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsUnit = tvGoodsUnit;
    this.tvMemo = tvMemo;
    this.tvSpecifications = tvSpecifications;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the RelativeLayout stored at construction, typed narrower than the ViewBinding
   * interface's View so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from any container and
   * stays detached until the caller places it.
   */
  public static DialogReceiptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build the root's layout params; attach is fixed
   * at false, so the inflater never adds the view and the explicit call below adds it at most
   * once.
   */
  public static DialogReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receipt, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it; with
    // false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The view passed must hold all eighteen ids in its own subtree, which findViewById searches
   * including the view itself, and must itself be a RelativeLayout.
   */
  public static DialogReceiptBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // The labeled block lets a failed check skip the return and fall through to the throw, with
    // missingId still naming the view just checked. If btn_back and btn_next are both absent, the
    // first check breaks with btnBack and btn_next is never searched.
    missingId: {
      missingId = "btnBack";
      Button btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnClearWeight";
      Button btnClearWeight = rootView.findViewById(R.id.btn_clear_weight);
      if (btnClearWeight == null) {
        break missingId;
      }

      missingId = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnUp";
      Button btnUp = rootView.findViewById(R.id.btn_up);
      if (btnUp == null) {
        break missingId;
      }

      missingId = "btnWeight";
      Button btnWeight = rootView.findViewById(R.id.btn_weight);
      if (btnWeight == null) {
        break missingId;
      }

      missingId = "btnWeightPos";
      Button btnWeightPos = rootView.findViewById(R.id.btn_weight_pos);
      if (btnWeightPos == null) {
        break missingId;
      }

      missingId = "btnWeightSave";
      Button btnWeightSave = rootView.findViewById(R.id.btn_weight_save);
      if (btnWeightSave == null) {
        break missingId;
      }

      missingId = "cbWeight";
      CheckBox cbWeight = rootView.findViewById(R.id.cb_weight);
      if (cbWeight == null) {
        break missingId;
      }

      missingId = "etGoodsBarcode";
      // The local's declared type drives the cast of findViewById's generic result, so a view with
      // this id of another class throws ClassCastException here instead of breaking to the
      // missing-view message.
      KeyboardEditText etGoodsBarcode = rootView.findViewById(R.id.et_goods_barcode);
      if (etGoodsBarcode == null) {
        break missingId;
      }

      missingId = "etGoodsNum";
      KeyboardEditText etGoodsNum = rootView.findViewById(R.id.et_goods_num);
      if (etGoodsNum == null) {
        break missingId;
      }

      missingId = "ivBarcodeSearch";
      ImageView ivBarcodeSearch = rootView.findViewById(R.id.iv_barcode_search);
      if (ivBarcodeSearch == null) {
        break missingId;
      }

      missingId = "keyboard";
      KeyBoardInventoryNumber keyboard = rootView.findViewById(R.id.keyboard);
      if (keyboard == null) {
        break missingId;
      }

      missingId = "llWeight";
      LinearLayout llWeight = rootView.findViewById(R.id.ll_weight);
      if (llWeight == null) {
        break missingId;
      }

      missingId = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      missingId = "tvGoodsUnit";
      TextView tvGoodsUnit = rootView.findViewById(R.id.tv_goods_unit);
      if (tvGoodsUnit == null) {
        break missingId;
      }

      missingId = "tvMemo";
      TextView tvMemo = rootView.findViewById(R.id.tv_memo);
      if (tvMemo == null) {
        break missingId;
      }

      missingId = "tvSpecifications";
      TextView tvSpecifications = rootView.findViewById(R.id.tv_specifications);
      if (tvSpecifications == null) {
        break missingId;
      }

      missingId = "tvWeight";
      TextView tvWeight = rootView.findViewById(R.id.tv_weight);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast here, so a non-RelativeLayout root
      // throws ClassCastException even though every child was found.
      return new DialogReceiptBinding((RelativeLayout) rootView, btnBack, btnClearWeight, btnNext,
          btnUp, btnWeight, btnWeightPos, btnWeightSave, cbWeight, etGoodsBarcode, etGoodsNum,
          ivBarcodeSearch, keyboard, llWeight, tvGoodsName, tvGoodsUnit, tvMemo, tvSpecifications,
          tvWeight);
    }
    // The message carries the field name, not the resource name, for example Missing required view
    // with ID: btnClearWeight for R.id.btn_clear_weight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
