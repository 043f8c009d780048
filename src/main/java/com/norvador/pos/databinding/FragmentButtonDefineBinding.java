/*
 * Holds typed references to the views of the layout R.layout.fragment_button_define, so callers
 * reach them as final fields instead of repeating findViewById lookups. Either inflate overload
 * creates the view tree and hands its root to bind. bind looks up every required ID under that
 * root in a fixed order, then either builds the binding through the private constructor or throws,
 * naming the first view it could not find. The binding holds no state beyond the root and these
 * references, all set once in the constructor and never reassigned. A caller gets an instance from
 * inflate or bind, shows getRoot, and reads or changes single widgets through the public fields.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.CustomEditTextView;

/**
 * Meets the ViewBinding contract by returning the LinearLayout passed to the constructor.
 * Instances come only from the static bind and inflate methods, because the constructor is
 * private.
 */
public final class FragmentButtonDefineBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's
   * top-level element must be one or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * etDepositAmount1 to etDepositAmount4 are bound in bind from R.id.et_deposit_amount_1 to
   * R.id.et_deposit_amount_4, whose IDs put an underscore before the digit.
   */
  @NonNull
  public final CustomEditTextView etDepositAmount1;

  @NonNull
  public final CustomEditTextView etDepositAmount2;

  @NonNull
  public final CustomEditTextView etDepositAmount3;

  @NonNull
  public final CustomEditTextView etDepositAmount4;

  /**
   * etManualDiscount1 to etManualDiscount4 come from R.id.et_manual_discount1 to
   * R.id.et_manual_discount4, with no underscore before the digit. bind looks them up by these
   * exact constants, so renaming an ID in the layout means changing the matching lookup too.
   */
  @NonNull
  public final CustomEditTextView etManualDiscount1;

  @NonNull
  public final CustomEditTextView etManualDiscount2;

  @NonNull
  public final CustomEditTextView etManualDiscount3;

  @NonNull
  public final CustomEditTextView etManualDiscount4;

  /**
   * The four Guideline fields are required like every other field. A layout without guideline5
   * through guideline8 makes bind throw, even though this class only stores them.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  /**
   * ivLine2 and ivLine3 come from R.id.iv_line2 and R.id.iv_line3. There is no ivLine1 field, so
   * no view under that name is looked up or required.
   */
  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLine3;

  /**
   * The LinearLayout fields from llCategoryCustom to llSecondCategoryFontSize are declared in
   * alphabetical order. bind looks them up and the constructor takes them in that same order, so
   * when several containers are missing, the one reported is the earliest in this order.
   */
  @NonNull
  public final LinearLayout llCategoryCustom;

  @NonNull
  public final LinearLayout llCategoryShowType;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llFirstCategoryButtonSize;

  @NonNull
  public final LinearLayout llFirstCategoryFontBold;

  @NonNull
  public final LinearLayout llFirstCategoryFontSize;

  @NonNull
  public final LinearLayout llGoodsNameSize;

  @NonNull
  public final LinearLayout llGoodsPriceSize;

  @NonNull
  public final LinearLayout llLine1Bold;

  @NonNull
  public final LinearLayout llLine2Bold;

  @NonNull
  public final LinearLayout llLine2Content;

  @NonNull
  public final LinearLayout llLine3;

  @NonNull
  public final LinearLayout llLine3Bold;

  @NonNull
  public final LinearLayout llLine3Content;

  @NonNull
  public final LinearLayout llLineGoodsNum;

  @NonNull
  public final LinearLayout llLineMargin;

  @NonNull
  public final LinearLayout llLineRowGoodsType;

  @NonNull
  public final LinearLayout llRowGoodsNum;

  @NonNull
  public final LinearLayout llRowMargin;

  @NonNull
  public final LinearLayout llSecondCategoryButtonSize;

  @NonNull
  public final LinearLayout llSecondCategoryFontBold;

  @NonNull
  public final LinearLayout llSecondCategoryFontSize;

  /**
   * rvCashMidBtn is only looked up and stored. This class sets no adapter or layout manager on it
   * and touches none of its other state.
   */
  @NonNull
  public final RecyclerView rvCashMidBtn;

  /**
   * tvAmount1 to tvAmount4 and tvDiscount1 to tvDiscount4 are bound from R.id.tv_amount_1 to
   * R.id.tv_amount_4 and R.id.tv_discount_1 to R.id.tv_discount_4, with the underscore before the
   * digit as in the et_deposit_amount IDs.
   */
  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvAmount4;

  @NonNull
  public final TextView tvCategoryShowType;

  @NonNull
  public final TextView tvDepositAmountSettings;

  @NonNull
  public final TextView tvDiscount1;

  @NonNull
  public final TextView tvDiscount2;

  @NonNull
  public final TextView tvDiscount3;

  @NonNull
  public final TextView tvDiscount4;

  @NonNull
  public final TextView tvFirstCategoryButtonSize;

  @NonNull
  public final TextView tvFirstCategoryFontBold;

  @NonNull
  public final TextView tvFirstCategoryFontSize;

  @NonNull
  public final TextView tvGoodsNameSize;

  @NonNull
  public final TextView tvGoodsPriceSize;

  @NonNull
  public final TextView tvLine1Bold;

  /**
   * tvLine2Blod is bound from R.id.tv_line2_blod, so the field and the ID share that spelling,
   * while the neighbouring tvLine1Bold and tvLine3Bold use Bold. A rename must change the field,
   * the bind lookup, the constructor parameter and the layout ID together, or bind stops compiling
   * or starts throwing.
   */
  @NonNull
  public final TextView tvLine2Blod;

  @NonNull
  public final TextView tvLine2Content;

  @NonNull
  public final TextView tvLine3Bold;

  @NonNull
  public final TextView tvLine3Content;

  @NonNull
  public final TextView tvLineGoodsNum;

  @NonNull
  public final TextView tvLineMargin;

  @NonNull
  public final TextView tvLineRowGoodsType;

  @NonNull
  public final TextView tvManualDiscountSettings;

  @NonNull
  public final TextView tvRowGoodsNum;

  @NonNull
  public final TextView tvRowMargin;

  /**
   * tvSave is a plain TextView reference. This class attaches no listener to it or to any other
   * view it holds.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSecondCategoryButtonSize;

  @NonNull
  public final TextView tvSecondCategoryFontBold;

  @NonNull
  public final TextView tvSecondCategoryFontSize;

  /**
   * Called only from bind, after bind has checked every argument for null, so it stores each
   * reference without checking again. Many parameters share a type, so a swapped argument in bind
   * would still compile and bind the wrong widget to a field. The parameter order must therefore
   * match the argument list at the return in bind exactly.
   */
  private FragmentButtonDefineBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditTextView etDepositAmount1, @NonNull CustomEditTextView etDepositAmount2,
      @NonNull CustomEditTextView etDepositAmount3, @NonNull CustomEditTextView etDepositAmount4,
      @NonNull CustomEditTextView etManualDiscount1, @NonNull CustomEditTextView etManualDiscount2,
      @NonNull CustomEditTextView etManualDiscount3,
      @NonNull CustomEditTextView etManualDiscount4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull ImageView ivLine2, @NonNull ImageView ivLine3, @NonNull LinearLayout llCategoryCustom,
      @NonNull LinearLayout llCategoryShowType, @NonNull LinearLayout llCustom,
      @NonNull LinearLayout llFirstCategoryButtonSize,
      @NonNull LinearLayout llFirstCategoryFontBold,
      @NonNull LinearLayout llFirstCategoryFontSize, @NonNull LinearLayout llGoodsNameSize,
      @NonNull LinearLayout llGoodsPriceSize, @NonNull LinearLayout llLine1Bold,
      @NonNull LinearLayout llLine2Bold, @NonNull LinearLayout llLine2Content,
      @NonNull LinearLayout llLine3, @NonNull LinearLayout llLine3Bold,
      @NonNull LinearLayout llLine3Content, @NonNull LinearLayout llLineGoodsNum,
      @NonNull LinearLayout llLineMargin, @NonNull LinearLayout llLineRowGoodsType,
      @NonNull LinearLayout llRowGoodsNum, @NonNull LinearLayout llRowMargin,
      @NonNull LinearLayout llSecondCategoryButtonSize,
      @NonNull LinearLayout llSecondCategoryFontBold,
      @NonNull LinearLayout llSecondCategoryFontSize, @NonNull RecyclerView rvCashMidBtn,
      @NonNull TextView tvAmount1, @NonNull TextView tvAmount2, @NonNull TextView tvAmount3,
      @NonNull TextView tvAmount4, @NonNull TextView tvCategoryShowType,
      @NonNull TextView tvDepositAmountSettings, @NonNull TextView tvDiscount1,
      @NonNull TextView tvDiscount2, @NonNull TextView tvDiscount3, @NonNull TextView tvDiscount4,
      @NonNull TextView tvFirstCategoryButtonSize, @NonNull TextView tvFirstCategoryFontBold,
      @NonNull TextView tvFirstCategoryFontSize, @NonNull TextView tvGoodsNameSize,
      @NonNull TextView tvGoodsPriceSize, @NonNull TextView tvLine1Bold,
      @NonNull TextView tvLine2Blod, @NonNull TextView tvLine2Content,
      @NonNull TextView tvLine3Bold, @NonNull TextView tvLine3Content,
      @NonNull TextView tvLineGoodsNum, @NonNull TextView tvLineMargin,
      @NonNull TextView tvLineRowGoodsType, @NonNull TextView tvManualDiscountSettings,
      @NonNull TextView tvRowGoodsNum, @NonNull TextView tvRowMargin, @NonNull TextView tvSave,
      @NonNull TextView tvSecondCategoryButtonSize,
      @NonNull TextView tvSecondCategoryFontBold,
      @NonNull TextView tvSecondCategoryFontSize) {
    // These are the only writes, because every field is final. The binding never points at a
    // different view later, and keeping it does not keep the views current if the tree is
    // re-inflated.
    this.rootView = rootView;
    this.etDepositAmount1 = etDepositAmount1;
    this.etDepositAmount2 = etDepositAmount2;
    this.etDepositAmount3 = etDepositAmount3;
    this.etDepositAmount4 = etDepositAmount4;
    this.etManualDiscount1 = etManualDiscount1;
    this.etManualDiscount2 = etManualDiscount2;
    this.etManualDiscount3 = etManualDiscount3;
    this.etManualDiscount4 = etManualDiscount4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivLine2 = ivLine2;
    this.ivLine3 = ivLine3;
    this.llCategoryCustom = llCategoryCustom;
    this.llCategoryShowType = llCategoryShowType;
    this.llCustom = llCustom;
    this.llFirstCategoryButtonSize = llFirstCategoryButtonSize;
    this.llFirstCategoryFontBold = llFirstCategoryFontBold;
    this.llFirstCategoryFontSize = llFirstCategoryFontSize;
    this.llGoodsNameSize = llGoodsNameSize;
    this.llGoodsPriceSize = llGoodsPriceSize;
    this.llLine1Bold = llLine1Bold;
    this.llLine2Bold = llLine2Bold;
    this.llLine2Content = llLine2Content;
    this.llLine3 = llLine3;
    this.llLine3Bold = llLine3Bold;
    this.llLine3Content = llLine3Content;
    this.llLineGoodsNum = llLineGoodsNum;
    this.llLineMargin = llLineMargin;
    this.llLineRowGoodsType = llLineRowGoodsType;
    this.llRowGoodsNum = llRowGoodsNum;
    this.llRowMargin = llRowMargin;
    this.llSecondCategoryButtonSize = llSecondCategoryButtonSize;
    this.llSecondCategoryFontBold = llSecondCategoryFontBold;
    this.llSecondCategoryFontSize = llSecondCategoryFontSize;
    this.rvCashMidBtn = rvCashMidBtn;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvAmount4 = tvAmount4;
    this.tvCategoryShowType = tvCategoryShowType;
    this.tvDepositAmountSettings = tvDepositAmountSettings;
    this.tvDiscount1 = tvDiscount1;
    this.tvDiscount2 = tvDiscount2;
    this.tvDiscount3 = tvDiscount3;
    this.tvDiscount4 = tvDiscount4;
    this.tvFirstCategoryButtonSize = tvFirstCategoryButtonSize;
    this.tvFirstCategoryFontBold = tvFirstCategoryFontBold;
    this.tvFirstCategoryFontSize = tvFirstCategoryFontSize;
    this.tvGoodsNameSize = tvGoodsNameSize;
    this.tvGoodsPriceSize = tvGoodsPriceSize;
    this.tvLine1Bold = tvLine1Bold;
    this.tvLine2Blod = tvLine2Blod;
    this.tvLine2Content = tvLine2Content;
    this.tvLine3Bold = tvLine3Bold;
    this.tvLine3Content = tvLine3Content;
    this.tvLineGoodsNum = tvLineGoodsNum;
    this.tvLineMargin = tvLineMargin;
    this.tvLineRowGoodsType = tvLineRowGoodsType;
    this.tvManualDiscountSettings = tvManualDiscountSettings;
    this.tvRowGoodsNum = tvRowGoodsNum;
    this.tvRowMargin = tvRowMargin;
    this.tvSave = tvSave;
    this.tvSecondCategoryButtonSize = tvSecondCategoryButtonSize;
    this.tvSecondCategoryFontBold = tvSecondCategoryFontBold;
    this.tvSecondCategoryFontSize = tvSecondCategoryFontSize;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers get the root without a cast. It
   * returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore inflated without layout params from a
   * parent and is not attached anywhere, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentButtonDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls inflater.inflate with attachToRoot false and attaches by hand afterwards. This
   * makes inflate return the inflated root itself rather than the parent, and bind needs that root
   * to search under.
   */
  @NonNull
  public static FragmentButtonDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, it still supplies the layout params for the root here, even though
    // the root is not attached at this step.
    View root = inflater.inflate(R.layout.fragment_button_define, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach. If bind throws because a view is missing, the root has
    // already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all the required IDs, not only one from inflate.
   * rootView itself must be a LinearLayout because of the cast at the return.
   */
  @NonNull
  public static FragmentButtonDefineBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below with break.
    // Reaching the return means every lookup succeeded, so the constructor never receives a null.
    missingId: {
      // missingId is set before each lookup, so when a lookup returns null it already names the
      // failed field. For example, if et_deposit_amount_1 and et_deposit_amount_2 exist but
      // et_deposit_amount_3 does not, the block breaks with missingId equal to etDepositAmount3,
      // and no later view is looked up.
      missingId = "etDepositAmount1";
      // findViewById searches rootView and its descendants and returns null when no view has that
      // ID. The result is assigned to CustomEditTextView unchecked, so a view with this ID but
      // another class fails here with ClassCastException rather than with the missing-view
      // message.
      CustomEditTextView etDepositAmount1 = rootView.findViewById(R.id.et_deposit_amount_1);
      if (etDepositAmount1 == null) {
        break missingId;
      }

      missingId = "etDepositAmount2";
      CustomEditTextView etDepositAmount2 = rootView.findViewById(R.id.et_deposit_amount_2);
      if (etDepositAmount2 == null) {
        break missingId;
      }

      missingId = "etDepositAmount3";
      CustomEditTextView etDepositAmount3 = rootView.findViewById(R.id.et_deposit_amount_3);
      if (etDepositAmount3 == null) {
        break missingId;
      }

      missingId = "etDepositAmount4";
      CustomEditTextView etDepositAmount4 = rootView.findViewById(R.id.et_deposit_amount_4);
      if (etDepositAmount4 == null) {
        break missingId;
      }

      missingId = "etManualDiscount1";
      CustomEditTextView etManualDiscount1 = rootView.findViewById(R.id.et_manual_discount1);
      if (etManualDiscount1 == null) {
        break missingId;
      }

      missingId = "etManualDiscount2";
      CustomEditTextView etManualDiscount2 = rootView.findViewById(R.id.et_manual_discount2);
      if (etManualDiscount2 == null) {
        break missingId;
      }

      missingId = "etManualDiscount3";
      CustomEditTextView etManualDiscount3 = rootView.findViewById(R.id.et_manual_discount3);
      if (etManualDiscount3 == null) {
        break missingId;
      }

      missingId = "etManualDiscount4";
      CustomEditTextView etManualDiscount4 = rootView.findViewById(R.id.et_manual_discount4);
      if (etManualDiscount4 == null) {
        break missingId;
      }

      // Guideline here is the constraint-layout class imported above. A layout that uses a
      // different Guideline class under these IDs fails on this assignment with
      // ClassCastException.
      missingId = "guideline5";
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      missingId = "guideline6";
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      missingId = "guideline7";
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      missingId = "guideline8";
      Guideline guideline8 = rootView.findViewById(R.id.guideline8);
      if (guideline8 == null) {
        break missingId;
      }

      missingId = "ivLine2";
      ImageView ivLine2 = rootView.findViewById(R.id.iv_line2);
      if (ivLine2 == null) {
        break missingId;
      }

      missingId = "ivLine3";
      ImageView ivLine3 = rootView.findViewById(R.id.iv_line3);
      if (ivLine3 == null) {
        break missingId;
      }

      missingId = "llCategoryCustom";
      LinearLayout llCategoryCustom = rootView.findViewById(R.id.ll_category_custom);
      if (llCategoryCustom == null) {
        break missingId;
      }

      missingId = "llCategoryShowType";
      LinearLayout llCategoryShowType = rootView.findViewById(R.id.ll_category_show_type);
      if (llCategoryShowType == null) {
        break missingId;
      }

      missingId = "llCustom";
      LinearLayout llCustom = rootView.findViewById(R.id.ll_custom);
      if (llCustom == null) {
        break missingId;
      }

      missingId = "llFirstCategoryButtonSize";
      LinearLayout llFirstCategoryButtonSize = rootView.findViewById(R.id.ll_first_category_button_size);
      if (llFirstCategoryButtonSize == null) {
        break missingId;
      }

      missingId = "llFirstCategoryFontBold";
      LinearLayout llFirstCategoryFontBold = rootView.findViewById(R.id.ll_first_category_font_bold);
      if (llFirstCategoryFontBold == null) {
        break missingId;
      }

      missingId = "llFirstCategoryFontSize";
      LinearLayout llFirstCategoryFontSize = rootView.findViewById(R.id.ll_first_category_font_size);
      if (llFirstCategoryFontSize == null) {
        break missingId;
      }

      missingId = "llGoodsNameSize";
      LinearLayout llGoodsNameSize = rootView.findViewById(R.id.ll_goods_name_size);
      if (llGoodsNameSize == null) {
        break missingId;
      }

      missingId = "llGoodsPriceSize";
      LinearLayout llGoodsPriceSize = rootView.findViewById(R.id.ll_goods_price_size);
      if (llGoodsPriceSize == null) {
        break missingId;
      }

      missingId = "llLine1Bold";
      LinearLayout llLine1Bold = rootView.findViewById(R.id.ll_line1_bold);
      if (llLine1Bold == null) {
        break missingId;
      }

      missingId = "llLine2Bold";
      LinearLayout llLine2Bold = rootView.findViewById(R.id.ll_line2_bold);
      if (llLine2Bold == null) {
        break missingId;
      }

      missingId = "llLine2Content";
      LinearLayout llLine2Content = rootView.findViewById(R.id.ll_line2_content);
      if (llLine2Content == null) {
        break missingId;
      }

      missingId = "llLine3";
      LinearLayout llLine3 = rootView.findViewById(R.id.ll_line3);
      if (llLine3 == null) {
        break missingId;
      }

      missingId = "llLine3Bold";
      LinearLayout llLine3Bold = rootView.findViewById(R.id.ll_line3_bold);
      if (llLine3Bold == null) {
        break missingId;
      }

      missingId = "llLine3Content";
      LinearLayout llLine3Content = rootView.findViewById(R.id.ll_line3_content);
      if (llLine3Content == null) {
        break missingId;
      }

      missingId = "llLineGoodsNum";
      LinearLayout llLineGoodsNum = rootView.findViewById(R.id.ll_line_goods_num);
      if (llLineGoodsNum == null) {
        break missingId;
      }

      missingId = "llLineMargin";
      LinearLayout llLineMargin = rootView.findViewById(R.id.ll_line_margin);
      if (llLineMargin == null) {
        break missingId;
      }

      missingId = "llLineRowGoodsType";
      LinearLayout llLineRowGoodsType = rootView.findViewById(R.id.ll_line_row_goods_type);
      if (llLineRowGoodsType == null) {
        break missingId;
      }

      missingId = "llRowGoodsNum";
      LinearLayout llRowGoodsNum = rootView.findViewById(R.id.ll_row_goods_num);
      if (llRowGoodsNum == null) {
        break missingId;
      }

      missingId = "llRowMargin";
      LinearLayout llRowMargin = rootView.findViewById(R.id.ll_row_margin);
      if (llRowMargin == null) {
        break missingId;
      }

      missingId = "llSecondCategoryButtonSize";
      LinearLayout llSecondCategoryButtonSize = rootView.findViewById(R.id.ll_second_category_button_size);
      if (llSecondCategoryButtonSize == null) {
        break missingId;
      }

      missingId = "llSecondCategoryFontBold";
      LinearLayout llSecondCategoryFontBold = rootView.findViewById(R.id.ll_second_category_font_bold);
      if (llSecondCategoryFontBold == null) {
        break missingId;
      }

      missingId = "llSecondCategoryFontSize";
      LinearLayout llSecondCategoryFontSize = rootView.findViewById(R.id.ll_second_category_font_size);
      if (llSecondCategoryFontSize == null) {
        break missingId;
      }

      missingId = "rvCashMidBtn";
      // The view under rv_cash_mid_btn must be the android.support.v7 RecyclerView imported above.
      // A RecyclerView of another package under this ID fails on the assignment.
      RecyclerView rvCashMidBtn = rootView.findViewById(R.id.rv_cash_mid_btn);
      if (rvCashMidBtn == null) {
        break missingId;
      }

      missingId = "tvAmount1";
      TextView tvAmount1 = rootView.findViewById(R.id.tv_amount_1);
      if (tvAmount1 == null) {
        break missingId;
      }

      missingId = "tvAmount2";
      TextView tvAmount2 = rootView.findViewById(R.id.tv_amount_2);
      if (tvAmount2 == null) {
        break missingId;
      }

      missingId = "tvAmount3";
      TextView tvAmount3 = rootView.findViewById(R.id.tv_amount_3);
      if (tvAmount3 == null) {
        break missingId;
      }

      missingId = "tvAmount4";
      TextView tvAmount4 = rootView.findViewById(R.id.tv_amount_4);
      if (tvAmount4 == null) {
        break missingId;
      }

      missingId = "tvCategoryShowType";
      TextView tvCategoryShowType = rootView.findViewById(R.id.tv_category_show_type);
      if (tvCategoryShowType == null) {
        break missingId;
      }

      missingId = "tvDepositAmountSettings";
      TextView tvDepositAmountSettings = rootView.findViewById(R.id.tv_deposit_amount_settings);
      if (tvDepositAmountSettings == null) {
        break missingId;
      }

      missingId = "tvDiscount1";
      TextView tvDiscount1 = rootView.findViewById(R.id.tv_discount_1);
      if (tvDiscount1 == null) {
        break missingId;
      }

      missingId = "tvDiscount2";
      TextView tvDiscount2 = rootView.findViewById(R.id.tv_discount_2);
      if (tvDiscount2 == null) {
        break missingId;
      }

      missingId = "tvDiscount3";
      TextView tvDiscount3 = rootView.findViewById(R.id.tv_discount_3);
      if (tvDiscount3 == null) {
        break missingId;
      }

      missingId = "tvDiscount4";
      TextView tvDiscount4 = rootView.findViewById(R.id.tv_discount_4);
      if (tvDiscount4 == null) {
        break missingId;
      }

      missingId = "tvFirstCategoryButtonSize";
      TextView tvFirstCategoryButtonSize = rootView.findViewById(R.id.tv_first_category_button_size);
      if (tvFirstCategoryButtonSize == null) {
        break missingId;
      }

      missingId = "tvFirstCategoryFontBold";
      TextView tvFirstCategoryFontBold = rootView.findViewById(R.id.tv_first_category_font_bold);
      if (tvFirstCategoryFontBold == null) {
        break missingId;
      }

      missingId = "tvFirstCategoryFontSize";
      TextView tvFirstCategoryFontSize = rootView.findViewById(R.id.tv_first_category_font_size);
      if (tvFirstCategoryFontSize == null) {
        break missingId;
      }

      missingId = "tvGoodsNameSize";
      TextView tvGoodsNameSize = rootView.findViewById(R.id.tv_goods_name_size);
      if (tvGoodsNameSize == null) {
        break missingId;
      }

      missingId = "tvGoodsPriceSize";
      TextView tvGoodsPriceSize = rootView.findViewById(R.id.tv_goods_price_size);
      if (tvGoodsPriceSize == null) {
        break missingId;
      }

      missingId = "tvLine1Bold";
      TextView tvLine1Bold = rootView.findViewById(R.id.tv_line1_bold);
      if (tvLine1Bold == null) {
        break missingId;
      }

      missingId = "tvLine2Blod";
      // Looked up as tv_line2_blod. If it is missing, the exception message says tvLine2Blod,
      // because missingId holds field names rather than resource names.
      TextView tvLine2Blod = rootView.findViewById(R.id.tv_line2_blod);
      if (tvLine2Blod == null) {
        break missingId;
      }

      missingId = "tvLine2Content";
      TextView tvLine2Content = rootView.findViewById(R.id.tv_line2_content);
      if (tvLine2Content == null) {
        break missingId;
      }

      missingId = "tvLine3Bold";
      TextView tvLine3Bold = rootView.findViewById(R.id.tv_line3_bold);
      if (tvLine3Bold == null) {
        break missingId;
      }

      missingId = "tvLine3Content";
      TextView tvLine3Content = rootView.findViewById(R.id.tv_line3_content);
      if (tvLine3Content == null) {
        break missingId;
      }

      missingId = "tvLineGoodsNum";
      TextView tvLineGoodsNum = rootView.findViewById(R.id.tv_line_goods_num);
      if (tvLineGoodsNum == null) {
        break missingId;
      }

      missingId = "tvLineMargin";
      TextView tvLineMargin = rootView.findViewById(R.id.tv_line_margin);
      if (tvLineMargin == null) {
        break missingId;
      }

      missingId = "tvLineRowGoodsType";
      TextView tvLineRowGoodsType = rootView.findViewById(R.id.tv_line_row_goods_type);
      if (tvLineRowGoodsType == null) {
        break missingId;
      }

      missingId = "tvManualDiscountSettings";
      TextView tvManualDiscountSettings = rootView.findViewById(R.id.tv_manual_discount_settings);
      if (tvManualDiscountSettings == null) {
        break missingId;
      }

      missingId = "tvRowGoodsNum";
      TextView tvRowGoodsNum = rootView.findViewById(R.id.tv_row_goods_num);
      if (tvRowGoodsNum == null) {
        break missingId;
      }

      missingId = "tvRowMargin";
      TextView tvRowMargin = rootView.findViewById(R.id.tv_row_margin);
      if (tvRowMargin == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvSecondCategoryButtonSize";
      TextView tvSecondCategoryButtonSize = rootView.findViewById(R.id.tv_second_category_button_size);
      if (tvSecondCategoryButtonSize == null) {
        break missingId;
      }

      missingId = "tvSecondCategoryFontBold";
      TextView tvSecondCategoryFontBold = rootView.findViewById(R.id.tv_second_category_font_bold);
      if (tvSecondCategoryFontBold == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 67 required views have been found and none of the locals
      // below is null.
      missingId = "tvSecondCategoryFontSize";
      TextView tvSecondCategoryFontSize = rootView.findViewById(R.id.tv_second_category_font_size);
      if (tvSecondCategoryFontSize == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups. A root of
      // another type with every ID present fails at this point with ClassCastException, while a
      // missing ID is reported first even if the root type is also wrong.
      return new FragmentButtonDefineBinding((LinearLayout) rootView, etDepositAmount1,
          etDepositAmount2, etDepositAmount3, etDepositAmount4, etManualDiscount1,
          etManualDiscount2, etManualDiscount3, etManualDiscount4, guideline5, guideline6,
          guideline7, guideline8, ivLine2, ivLine3, llCategoryCustom, llCategoryShowType,
          llCustom, llFirstCategoryButtonSize, llFirstCategoryFontBold,
          llFirstCategoryFontSize, llGoodsNameSize, llGoodsPriceSize, llLine1Bold, llLine2Bold,
          llLine2Content, llLine3, llLine3Bold, llLine3Content, llLineGoodsNum, llLineMargin,
          llLineRowGoodsType, llRowGoodsNum, llRowMargin, llSecondCategoryButtonSize,
          llSecondCategoryFontBold, llSecondCategoryFontSize, rvCashMidBtn, tvAmount1, tvAmount2,
          tvAmount3, tvAmount4, tvCategoryShowType, tvDepositAmountSettings, tvDiscount1,
          tvDiscount2, tvDiscount3, tvDiscount4, tvFirstCategoryButtonSize,
          tvFirstCategoryFontBold, tvFirstCategoryFontSize, tvGoodsNameSize, tvGoodsPriceSize,
          tvLine1Bold, tvLine2Blod, tvLine2Content, tvLine3Bold, tvLine3Content, tvLineGoodsNum,
          tvLineMargin, tvLineRowGoodsType, tvManualDiscountSettings, tvRowGoodsNum, tvRowMargin,
          tvSave, tvSecondCategoryButtonSize, tvSecondCategoryFontBold, tvSecondCategoryFontSize);
    }
    // Reached only through a break, so missingId always holds the field name of the first lookup
    // that returned null. For example, if only tv_save were absent, the message would read Missing
    // required view with ID: tvSave. The exception is a NullPointerException, so callers that
    // catch it cannot tell it apart by type from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
