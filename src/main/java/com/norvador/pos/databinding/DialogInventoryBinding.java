/*
 * Holds typed references to the views of the dialog_inventory layout, so callers can reach each
 * button, input field, keyboard, list and label without looking them up by ID again. A caller gets
 * an instance in one of two ways: inflate builds the layout and passes its root to bind, or bind
 * is called directly on a view that already contains the layout. bind resolves all twenty-two
 * child views before the private constructor runs. A constructed binding therefore never holds a
 * null field; a missing view raises an exception instead.
 */
package com.norvador.pos.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardInventoryNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

/**
 * Instances exist only after every lookup in bind has succeeded, because the constructor is
 * private and bind is its only caller.
 */
public final class DialogInventoryBinding implements ViewBinding {
  /**
   * This is the root of the layout, which getRoot returns; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, and each one matches the
   * snake_case ID of the same name, for example btnBack for R.id.btn_back.
   */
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

  public final KeyBoardInventoryNumber keyboard;

  public final LinearLayout llAmount;

  public final LinearLayout llMsg;

  public final LinearLayout llWeight;

  public final RecyclerView rvGoods;

  public final TextView tvCategoryName;

  public final TextView tvGoodsBarcode;

  public final TextView tvGoodsCode;

  public final TextView tvGoodsName;

  public final TextView tvGoodsUnit;

  public final TextView tvSpecifications;

  public final TextView tvWeight;

  /**
   * The constructor only stores references. The null checks have already run in bind, and the
   * arguments arrive in the same order as the field declarations.
   */
  private DialogInventoryBinding(RelativeLayout rootView, Button btnBack,
      Button btnClearWeight, Button btnNext, Button btnUp,
      Button btnWeight, Button btnWeightPos, Button btnWeightSave,
      CheckBox cbWeight, KeyboardEditText etGoodsBarcode,
      KeyboardEditText etGoodsNum, KeyBoardInventoryNumber keyboard,
      LinearLayout llAmount, LinearLayout llMsg, LinearLayout llWeight,
      RecyclerView rvGoods, TextView tvCategoryName,
      TextView tvGoodsBarcode, TextView tvGoodsCode, TextView tvGoodsName,
      TextView tvGoodsUnit, TextView tvSpecifications, TextView tvWeight) {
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
    this.keyboard = keyboard;
    this.llAmount = llAmount;
    this.llMsg = llMsg;
    this.llWeight = llWeight;
    this.rvGoods = rvGoods;
    this.tvCategoryName = tvCategoryName;
    this.tvGoodsBarcode = tvGoodsBarcode;
    this.tvGoodsCode = tvGoodsCode;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsUnit = tvGoodsUnit;
    this.tvSpecifications = tvSpecifications;
    this.tvWeight = tvWeight;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so showing it in a dialog or window displays
    // exactly the views these fields point to.
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add it somewhere itself.
   */
  public static DialogInventoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInventoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the root's layout params and
    // the returned view is the layout root rather than the parent. Attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.dialog_inventory, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the IDs below, since findViewById searches the view
   * itself and its descendants. rootView must also be a RelativeLayout for the final cast to
   * succeed.
   */
  public static DialogInventoryBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // Holds the field name of the view currently being looked up, so after a break it still names
    // the view that was not found.
    String missingId;
    missingId: {
      id = R.id.btn_back;
      missingId = "btnBack";
      // findViewById's generic result is inferred as Button. A view with this ID but of another
      // type fails here with ClassCastException rather than going through missingId.
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_weight;
      missingId = "btnClearWeight";
      Button btnClearWeight = rootView.findViewById(id);
      if (btnClearWeight == null) {
        break missingId;
      }

      id = R.id.btn_next;
      missingId = "btnNext";
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_up;
      missingId = "btnUp";
      Button btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      missingId = "btnWeight";
      Button btnWeight = rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.btn_weight_pos;
      missingId = "btnWeightPos";
      Button btnWeightPos = rootView.findViewById(id);
      if (btnWeightPos == null) {
        break missingId;
      }

      id = R.id.btn_weight_save;
      missingId = "btnWeightSave";
      Button btnWeightSave = rootView.findViewById(id);
      if (btnWeightSave == null) {
        break missingId;
      }

      id = R.id.cb_weight;
      missingId = "cbWeight";
      CheckBox cbWeight = rootView.findViewById(id);
      if (cbWeight == null) {
        break missingId;
      }

      id = R.id.et_goods_barcode;
      missingId = "etGoodsBarcode";
      KeyboardEditText etGoodsBarcode = rootView.findViewById(id);
      if (etGoodsBarcode == null) {
        break missingId;
      }

      id = R.id.et_goods_num;
      missingId = "etGoodsNum";
      KeyboardEditText etGoodsNum = rootView.findViewById(id);
      if (etGoodsNum == null) {
        break missingId;
      }

      id = R.id.keyboard;
      missingId = "keyboard";
      KeyBoardInventoryNumber keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      missingId = "llAmount";
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      missingId = "llMsg";
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      missingId = "llWeight";
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      missingId = "rvGoods";
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      missingId = "tvCategoryName";
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_goods_barcode;
      missingId = "tvGoodsBarcode";
      TextView tvGoodsBarcode = rootView.findViewById(id);
      if (tvGoodsBarcode == null) {
        break missingId;
      }

      id = R.id.tv_goods_code;
      missingId = "tvGoodsCode";
      TextView tvGoodsCode = rootView.findViewById(id);
      if (tvGoodsCode == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      missingId = "tvGoodsName";
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_unit;
      missingId = "tvGoodsUnit";
      TextView tvGoodsUnit = rootView.findViewById(id);
      if (tvGoodsUnit == null) {
        break missingId;
      }

      id = R.id.tv_specifications;
      missingId = "tvSpecifications";
      TextView tvSpecifications = rootView.findViewById(id);
      if (tvSpecifications == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      missingId = "tvWeight";
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. A rootView that is not a
      // RelativeLayout fails at this cast instead.
      return new DialogInventoryBinding((RelativeLayout) rootView, btnBack, btnClearWeight,
          btnNext, btnUp, btnWeight, btnWeightPos, btnWeightSave, cbWeight, etGoodsBarcode,
          etGoodsNum, keyboard, llAmount, llMsg, llWeight, rvGoods, tvCategoryName, tvGoodsBarcode,
          tvGoodsCode, tvGoodsName, tvGoodsUnit, tvSpecifications, tvWeight);
    }
    // Reached only through a break. For example, if btn_back and btn_clear_weight are found but
    // btn_next is not, missingId was last set to "btnNext", the message reads "Missing required
    // view with ID: btnNext", and none of the later views are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
