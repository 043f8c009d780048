/*
 * Binds the views of a goods-change dialog layout onto fields of the target dialog. The
 * constructor looks up each view by resource id in the inflated source view and assigns it to the
 * matching target field. unbind() later sets each of those fields back to null. A binding instance
 * can be unbound once; a second call throws.
 */
package com.norvador.pos.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * T is the dialog type whose fields are filled, so a subclass of ChangeGoodsDialog can reuse this
 * binding.
 */
public class ChangeGoodsDialog_ViewBinding<T extends ChangeGoodsDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind(); a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is missing from
   * source or the view is not of the given class; the quoted string names the field for that
   * error. A failure part-way leaves the fields above it already assigned.
   */
  public ChangeGoodsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLocalWeight = Utils.findRequiredViewAsType(source, R.id.tv_local_weight, "field 'mTvLocalWeight'", TextView.class);
    target.mEtResetPrice = Utils.findRequiredViewAsType(source, R.id.et_reset_price, "field 'mEtResetPrice'", EditText.class);
    target.mTvCurrentGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_current_goods_name, "field 'mTvCurrentGoodsName'", TextView.class);
    target.mLlQuickDiscoutView = Utils.findRequiredViewAsType(source, R.id.ll_quick_discount_view, "field 'mLlQuickDiscoutView'", LinearLayout.class);
    target.mBtQuickDiscount1 = Utils.findRequiredViewAsType(source, R.id.bt_quick_discount_1, "field 'mBtQuickDiscount1'", Button.class);
    target.mBtQuickDiscount2 = Utils.findRequiredViewAsType(source, R.id.bt_quick_discount_2, "field 'mBtQuickDiscount2'", Button.class);
    target.mBtQuickDiscount3 = Utils.findRequiredViewAsType(source, R.id.bt_quick_discount_3, "field 'mBtQuickDiscount3'", Button.class);
    target.mBtQuickDiscount4 = Utils.findRequiredViewAsType(source, R.id.bt_quick_discount_4, "field 'mBtQuickDiscount4'", Button.class);
    // Field names and ids don't always match, e.g. mTvTypeName reads tv_discount_type_name and
    // mTvChangeTextMoney reads tv_discount_text_money, so renaming one side means updating both
    // this line and its unbind entry.
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_discount_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvChangeTextMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_text_money, "field 'mTvChangeTextMoney'", TextView.class);
    target.mTvChangeTextBit = Utils.findRequiredViewAsType(source, R.id.tv_discount_text_bit, "field 'mTvChangeTextBit'", TextView.class);
    target.mLlChangeTop = Utils.findRequiredViewAsType(source, R.id.ll_change_top, "field 'mLlChangeTop'", LinearLayout.class);
    target.llOriginalPriceDiscount = Utils.findRequiredViewAsType(source, R.id.ll_original_price_discount, "field 'llOriginalPriceDiscount'", LinearLayout.class);
    target.llCurrentPriceDiscount = Utils.findRequiredViewAsType(source, R.id.ll_current_price_discount, "field 'llCurrentPriceDiscount'", LinearLayout.class);
    target.tvOriginalPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_original_price_discount, "field 'tvOriginalPriceDiscount'", TextView.class);
    target.tvCurrentPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_current_price_discount, "field 'tvCurrentPriceDiscount'", TextView.class);
    target.ivOriginalPriceDiscount = Utils.findRequiredViewAsType(source, R.id.iv_original_price_discount, "field 'ivOriginalPriceDiscount'", ImageView.class);
    target.ivCurrentPriceDiscount = Utils.findRequiredViewAsType(source, R.id.iv_current_price_discount, "field 'ivCurrentPriceDiscount'", ImageView.class);
    target.mLlChangeBottom = Utils.findRequiredViewAsType(source, R.id.ll_change_bottom, "field 'mLlChangeBottom'", LinearLayout.class);
    target.mTvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_change_top_left, "field 'mTvTopLeft'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_change_top_right, "field 'mTvTopRight'", TextView.class);
    target.mTvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_change_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    target.mTvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_change_bottom_right, "field 'mTvBottomRight'", TextView.class);
    target.mBtChangeAccount = Utils.findRequiredViewAsType(source, R.id.bt_change_account, "field 'mBtChangeAccount'", Button.class);
    target.mBtChangePrice = Utils.findRequiredViewAsType(source, R.id.bt_change_price, "field 'mBtChangePrice'", Button.class);
    target.mBtChangeSubtotal = Utils.findRequiredViewAsType(source, R.id.bt_change_subtotal, "field 'mBtChangeSubtotal'", Button.class);
    target.mBtChangeDiscount = Utils.findRequiredViewAsType(source, R.id.bt_change_discount, "field 'mBtChangeDiscount'", Button.class);
    target.btnChangeOrderDiscount = Utils.findRequiredViewAsType(source, R.id.btn_change_order_discount, "field 'btnChangeOrderDiscount'", Button.class);
    target.tvHandChangeCancel = Utils.findRequiredViewAsType(source, R.id.tv_hand_change_cancel, "field 'tvHandChangeCancel'", TextView.class);
    // The class check requires the layout to hold the AutoKeyboardView widget, not a plain View,
    // under this id.
    target.autoKeyboardView = Utils.findRequiredViewAsType(source, R.id.auto_keyboard_view, "field 'autoKeyboardView'", AutoKeyboardView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local lets the null check and the field clearing work on the same reference.
    T target = this.target;
    // Guards against a second unbind() on the same instance, since the target is cleared at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here so the dialog drops its view
    // references; any view added above needs a matching line in this list.
    target.mTvLocalWeight = null;
    target.mEtResetPrice = null;
    target.mTvCurrentGoodsName = null;
    target.mLlQuickDiscoutView = null;
    target.mBtQuickDiscount1 = null;
    target.mBtQuickDiscount2 = null;
    target.mBtQuickDiscount3 = null;
    target.mBtQuickDiscount4 = null;
    target.mTvTypeName = null;
    target.mTvChangeTextMoney = null;
    target.mTvChangeTextBit = null;
    target.mLlChangeTop = null;
    target.llOriginalPriceDiscount = null;
    target.llCurrentPriceDiscount = null;
    target.tvOriginalPriceDiscount = null;
    target.tvCurrentPriceDiscount = null;
    target.ivOriginalPriceDiscount = null;
    target.ivCurrentPriceDiscount = null;
    target.mLlChangeBottom = null;
    target.mTvTopLeft = null;
    target.mTvTopRight = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;
    target.mBtChangeAccount = null;
    target.mBtChangePrice = null;
    target.mBtChangeSubtotal = null;
    target.mBtChangeDiscount = null;
    target.btnChangeOrderDiscount = null;
    target.tvHandChangeCancel = null;
    target.autoKeyboardView = null;

    // Clearing the target is what makes a later unbind() hit the guard above.
    this.target = null;
  }
}
