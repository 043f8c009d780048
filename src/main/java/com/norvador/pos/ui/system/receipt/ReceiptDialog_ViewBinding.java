/*
 * Connects ReceiptDialog's view fields to the views in its layout and sends clicks from eight
 * views to ReceiptDialog.onClick. The constructor finds each required view by id and casts it to
 * the field's type. For each clickable view it keeps the view in a private field and attaches a
 * debouncing listener. unbind reverses all of this by clearing the target's fields, removing the
 * listeners and dropping its own references, and it may run only once.
 */
package com.norvador.pos.ui.system.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardInventoryNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public class ReceiptDialog_ViewBinding<T extends ReceiptDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These fields hold each clickable view so unbind can remove its listener; views bound only as
   * fields, such as ll_weight, get no listener and no entry here.
   */
  private View view2131296480;

  private View view2131296468;

  private View view2131296477;

  private View view2131296454;

  private View view2131296479;

  private View view2131296459;

  private View view2131296481;

  private View view2131297382;

  public ReceiptDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the message names the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_weight_pos, "field 'btn_weight_pos' and method 'onClick'");
    target.btn_weight_pos = Utils.castView(view, R.id.btn_weight_pos, "field 'btn_weight_pos'", Button.class);
    view2131296480 = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap on save or next acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are only found and cast to the field's type.
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
    target.cb_weight = Utils.findRequiredViewAsType(source, R.id.cb_weight, "field 'cb_weight'", CheckBox.class);
    target.et_goods_num = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'et_goods_num'", KeyboardEditText.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onClick'");
    target.btn_up = Utils.castView(view, R.id.btn_up, "field 'btn_up'", Button.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tv_goods_unit'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.et_goods_barcode = Utils.findRequiredViewAsType(source, R.id.et_goods_barcode, "field 'et_goods_barcode'", KeyboardEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyBoardInventoryNumber.class);
    // btn_back, btn_weight, btn_clear_weight, btn_weight_save and iv_barcode_search have no field
    // in ReceiptDialog; they only get the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_weight, "method 'onClick'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight_save, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barcode_search, "method 'onClick'");
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the dialog's view fields so it no longer refers to the layout.
    target.btn_weight_pos = null;
    target.ll_weight = null;
    target.cb_weight = null;
    target.et_goods_num = null;
    target.tv_weight = null;
    target.btn_up = null;
    target.btn_next = null;
    target.tv_goods_name = null;
    target.tv_specifications = null;
    target.tv_goods_unit = null;
    target.tv_memo = null;
    target.et_goods_barcode = null;
    target.keyboard = null;

    // Removing the listeners stops these views from calling into the dialog after unbinding.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;

    // Clearing target is what makes a later unbind call fail the guard above.
    this.target = null;
  }
}
