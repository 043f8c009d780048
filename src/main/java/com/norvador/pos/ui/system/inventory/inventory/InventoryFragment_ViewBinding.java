/*
 * Connects an InventoryFragment to the views of its layout. The constructor looks up two
 * RecyclerViews, several TextViews and a Button by resource id, stores them in the fragment's
 * fields, and wires ten views to the fragment's OnClick(View). All lookups happen at once, and the
 * first required view that is missing makes construction fail. The fragment must call unbind once;
 * that releases the stored views and listeners, and any further call throws.
 */
package com.norvador.pos.ui.system.inventory.inventory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * Generic in T so the same binding serves InventoryFragment and its subclasses, writing directly
 * into their fields and calling their OnClick.
 */
public class InventoryFragment_ViewBinding<T extends InventoryFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that it has already run.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view solely so that unbind can later remove its
   * click listener.
   */
  private View view2131296465;

  private View view2131296451;

  private View view2131296478;

  private View view2131298195;

  private View view2131298200;

  private View view2131298427;

  private View view2131298057;

  private View view2131298052;

  private View view2131298365;

  private View view2131296473;

  public InventoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rv_inventory = Utils.findRequiredViewAsType(source, R.id.rv_inventory, "field 'rv_inventory'", RecyclerView.class);
    target.rv_inventory_goods = Utils.findRequiredViewAsType(source, R.id.rv_inventory_goods, "field 'rv_inventory_goods'", RecyclerView.class);
    target.tv_basic_num = Utils.findRequiredViewAsType(source, R.id.tv_basic_num, "field 'tv_basic_num'", TextView.class);
    target.tv_profit_and_loss_quantity = Utils.findRequiredViewAsType(source, R.id.tv_profit_and_loss_quantity, "field 'tv_profit_and_loss_quantity'", TextView.class);
    View view;
    // btn_find_inventory is the only clickable view that is also stored on the fragment, so it is
    // fetched untyped first, then cast for the field and kept in view2131296465 for its listener.
    view = Utils.findRequiredView(source, R.id.btn_find_inventory, "field 'btn_find_inventory' and method 'OnClick'");
    target.btn_find_inventory = Utils.castView(view, R.id.btn_find_inventory, "field 'btn_find_inventory'", Button.class);
    view2131296465 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_inventory_amount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_amount, "field 'tv_inventory_amount'", TextView.class);
    target.tv_inventory_money = Utils.findRequiredViewAsType(source, R.id.tv_inventory_money, "field 'tv_inventory_money'", TextView.class);
    target.tv_profit_loss_money_total = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_money_total, "field 'tv_profit_loss_money_total'", TextView.class);
    target.tv_inventory_amount_total = Utils.findRequiredViewAsType(source, R.id.tv_inventory_amount_total, "field 'tv_inventory_amount_total'", TextView.class);
    target.tv_inventory_money_total = Utils.findRequiredViewAsType(source, R.id.tv_inventory_money_total, "field 'tv_inventory_money_total'", TextView.class);
    target.tv_original_sale_money_total = Utils.findRequiredViewAsType(source, R.id.tv_original_sale_money_total, "field 'tv_original_sale_money_total'", TextView.class);
    target.tv_sale_money_total = Utils.findRequiredViewAsType(source, R.id.tv_sale_money_total, "field 'tv_sale_money_total'", TextView.class);
    target.tv_profit_loss_sale_money_total = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_sale_money_total, "field 'tv_profit_loss_sale_money_total'", TextView.class);
    // The remaining clickable views are not stored on the fragment; only this binding keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_inventory, "method 'OnClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_inventory, "method 'OnClick'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The column header texts are clickable as well. Every listener calls the same OnClick with
    // the clicked view, so the fragment tells the ten sources apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_goods_code, "method 'OnClick'");
    view2131298195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "method 'OnClick'");
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specification, "method 'OnClick'");
    view2131298427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_unit, "method 'OnClick'");
    view2131298057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_amount, "method 'OnClick'");
    view2131298052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_loss_amount, "method 'OnClick'");
    view2131298365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'OnClick'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches and forgets each clicked view, and
   * finally nulls target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_inventory = null;
    target.rv_inventory_goods = null;
    target.tv_basic_num = null;
    target.tv_profit_and_loss_quantity = null;
    target.btn_find_inventory = null;
    target.tv_inventory_amount = null;
    target.tv_inventory_money = null;
    target.tv_profit_loss_money_total = null;
    target.tv_inventory_amount_total = null;
    target.tv_inventory_money_total = null;
    target.tv_original_sale_money_total = null;
    target.tv_sale_money_total = null;
    target.tv_profit_loss_sale_money_total = null;

    // Removing the listeners breaks the link from each view back to an anonymous listener that
    // holds target, so the fragment is no longer reachable through its old views.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131298195.setOnClickListener(null);
    view2131298195 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298052.setOnClickListener(null);
    view2131298052 = null;
    view2131298365.setOnClickListener(null);
    view2131298365 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;

    this.target = null;
  }
}
