/*
 * Connects the ReceiptFragment layout to the fragment. The constructor finds each required view in
 * source, stores six view fields on target, and hooks eleven clickable views to target.onClick
 * through debouncing listeners. unbind reverses all of it and can run only once, because it throws
 * when target is already null.
 */
package com.norvador.pos.ui.system.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class ReceiptFragment_ViewBinding<T extends ReceiptFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view field in this group keeps one view that received a click listener, so unbind can
   * detach it later.
   */
  private View view2131298424;

  private View view2131298184;

  private View view2131298195;

  private View view2131298200;

  private View view2131298427;

  private View view2131298057;

  private View view2131298055;

  private View view2131298056;

  private View view2131298274;

  private View view2131298053;

  private View view2131298272;

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the quoted field or
   * method when the id is missing from source or has the wrong type. A layout change therefore
   * fails at bind time rather than as a later null.
   */
  public ReceiptFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvReceipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rvReceipt'", RecyclerView.class);
    target.rvDetailsReceipt = Utils.findRequiredViewAsType(source, R.id.rv_details_receipt, "field 'rvDetailsReceipt'", RecyclerView.class);
    // tv_show_receipt is both a field and a click target, so the view is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_show_receipt, "field 'tvShowReceipt' and method 'onClick'");
    target.tvShowReceipt = Utils.castView(view, R.id.tv_show_receipt, "field 'tvShowReceipt'", TextView.class);
    view2131298424 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after the
    // previous click, so rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOutQuantity = Utils.findRequiredViewAsType(source, R.id.tv_out_quantity, "field 'tvOutQuantity'", TextView.class);
    target.tvOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_out_money, "field 'tvOutMoney'", TextView.class);
    target.tvInQuantity = Utils.findRequiredViewAsType(source, R.id.tv_in_quantity, "field 'tvInQuantity'", TextView.class);
    // From here on the views are click-only and are not stored on the fragment. Each one forwards
    // to the same onClick, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_generate_receipt, "method 'onClick'");
    view2131298184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_code, "method 'onClick'");
    view2131298195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "method 'onClick'");
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specification, "method 'onClick'");
    view2131298427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_unit, "method 'onClick'");
    view2131298057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_out_amount, "method 'onClick'");
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_price, "method 'onClick'");
    view2131298056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "method 'onClick'");
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_in_amount, "method 'onClick'");
    view2131298053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memo, "method 'onClick'");
    view2131298272 = view;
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
    // A second call throws here. Otherwise the fragment's view fields are cleared so the views can
    // be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvReceipt = null;
    target.rvDetailsReceipt = null;
    target.tvShowReceipt = null;
    target.tvOutQuantity = null;
    target.tvOutMoney = null;
    target.tvInQuantity = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131298424.setOnClickListener(null);
    view2131298424 = null;
    view2131298184.setOnClickListener(null);
    view2131298184 = null;
    view2131298195.setOnClickListener(null);
    view2131298195 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;
    view2131298056.setOnClickListener(null);
    view2131298056 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;

    // Clearing target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
