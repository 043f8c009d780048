/*
 * Binds PricePrinterOrderDetailsSelectDialog's title row, status, print type, date range and
 * result list from the source view, and routes clicks on the date, print type, cancel, query and
 * confirm views to the dialog's OnClick through a debouncing listener. unbind clears the fields
 * and the listeners, and throws if run a second time.
 */
package com.norvador.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * Sets eleven view fields on the dialog and keeps the six click views here only so unbind can
 * detach their listeners.
 */
public class PricePrinterOrderDetailsSelectDialog_ViewBinding<T extends PricePrinterOrderDetailsSelectDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its already-cleared check.
   */
  protected T target;

  private View view_ll_date_start;
  private View view_ll_date_end;
  private View view_ll_print_type;
  private View view_tv_cancel;
  private View view_tv_query;
  private View view_tv_sure;

  @UiThread
  public PricePrinterOrderDetailsSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the layout has no such id or
    // the view is not the TextView or RecyclerView asked for. All five numbered title views must
    // be present in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title_5, "field 'tvTitle5'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrintType = Utils.findRequiredViewAsType(source, R.id.tv_print_type, "field 'tvPrintType'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // One local is reused for every click view, and its value is copied to the matching field
    // before the listener is set.
    View view;
    // The date rows are bound for clicks, while the texts inside them, tvDateStart and tvDateEnd,
    // are bound as fields.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "method 'OnClick'");
    view_ll_date_start = view;
    // Clicks go through the library's debouncer, which ignores a click arriving before the
    // previous one is released on the next main-thread frame. A quick double tap on query or
    // confirm therefore calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view reaches the same OnClick, which has to tell them apart by p0's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'OnClick'");
    view_ll_date_end = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_type, "method 'OnClick'");
    view_ll_print_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'OnClick'");
    view_tv_query = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view_tv_sure = view;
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
    // Calling unbind twice throws here; without this check the second call would fail on a null
    // click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the dialog's view fields are null, so its code must not touch them once unbound.
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
    target.tvStatus = null;
    target.tvPrintType = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.rvContent = null;

    // Removing the listener breaks the link from each view back to target through the anonymous
    // listener. Otherwise that link would keep the dialog alive as long as the view.
    view_ll_date_start.setOnClickListener(null);
    view_ll_date_start = null;
    view_ll_date_end.setOnClickListener(null);
    view_ll_date_end = null;
    view_ll_print_type.setOnClickListener(null);
    view_ll_print_type = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_query.setOnClickListener(null);
    view_tv_query = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;

    // Reset last, so unbind only counts as done after every listener has been removed.
    this.target = null;
  }
}
