/*
 * Binds PricePrinterDialog's status, list, print-number, format, unit, select and barcode views
 * from the source view, and routes clicks on its search, category, order, format, unit, delete,
 * select, back and print views to the dialog's OnClick through a debouncing listener. unbind
 * clears the fields and the listeners, and throws if run a second time.
 */
package com.norvador.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * Holds the dialog while it is bound, plus the nine click views, so unbind can detach exactly what
 * the constructor attached. The type bound lets a subclass of PricePrinterDialog use this binding.
 */
public class PricePrinterDialog_ViewBinding<T extends PricePrinterDialog> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind. A null here is how unbind tells that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The click views are kept here, not on the dialog, only so unbind can remove their listeners.
   * The seven field views live on the dialog itself.
   */
  private View view_iv_search;
  private View view_tv_category_select;
  private View view_tv_order_select;
  private View view_ll_price_printer_format_out;
  private View view_ll_unit_out;
  private View view_tv_delete;
  private View view_iv_select;
  private View view_tv_back;
  private View view_tv_print;

  @UiThread
  public PricePrinterDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the layout lacks
    // the id or the view has another class. A broken layout therefore fails here at bind time
    // rather than on first use.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvPricePrinter = Utils.findRequiredViewAsType(source, R.id.rv_price_printer, "field 'rvPricePrinter'", RecyclerView.class);
    target.etPrintNumOut = Utils.findRequiredViewAsType(source, R.id.et_print_num_out, "field 'etPrintNumOut'", EditText.class);
    target.tvPricePrinterFormatOut = Utils.findRequiredViewAsType(source, R.id.tv_price_printer_format_out, "field 'tvPricePrinterFormatOut'", TextView.class);
    target.tvUnitOut = Utils.findRequiredViewAsType(source, R.id.tv_unit_out, "field 'tvUnitOut'", TextView.class);
    // iv_select is bound twice, as the ivSelect field here and as a click target below, and both
    // point at the same view.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.etBarCode = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'etBarCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnClick'");
    view_iv_search = view;
    // The library's debouncing listener drops a click that comes before the previous one has been
    // released on the next main-thread frame. This is shared over all such listeners, so a double
    // tap on print or delete reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views call the same OnClick, so the dialog must branch on p0's id. Adding a
        // clickable view means adding a block here and its two lines in unbind.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category_select, "method 'OnClick'");
    view_tv_category_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_select, "method 'OnClick'");
    view_tv_order_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_printer_format_out, "method 'OnClick'");
    view_ll_price_printer_format_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit_out, "method 'OnClick'");
    view_ll_unit_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'OnClick'");
    view_tv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "method 'OnClick'");
    view_iv_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'OnClick'");
    view_tv_print = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the dialog's fields drops its references to the views. Dialog code that reads them
    // after unbind gets null.
    target.tvStatus = null;
    target.rvPricePrinter = null;
    target.etPrintNumOut = null;
    target.tvPricePrinterFormatOut = null;
    target.tvUnitOut = null;
    target.ivSelect = null;
    target.etBarCode = null;

    // Each listener captures target, so it is removed from the view before the reference is
    // dropped; otherwise the view would keep the dialog reachable.
    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
    view_tv_category_select.setOnClickListener(null);
    view_tv_category_select = null;
    view_tv_order_select.setOnClickListener(null);
    view_tv_order_select = null;
    view_ll_price_printer_format_out.setOnClickListener(null);
    view_ll_price_printer_format_out = null;
    view_ll_unit_out.setOnClickListener(null);
    view_ll_unit_out = null;
    view_tv_delete.setOnClickListener(null);
    view_tv_delete = null;
    view_iv_select.setOnClickListener(null);
    view_iv_select = null;
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_tv_print.setOnClickListener(null);
    view_tv_print = null;

    // Cleared only after every listener is removed, so a throw above leaves the binding still
    // marked as bound.
    this.target = null;
  }
}
