/*
 * Binds VipPurchaseRecordDialog's list and detail views from the layout and routes clicks on the
 * cancel and refund views to its onClick through ButterKnife's debouncing listeners. unbind
 * reverses this and can run only once.
 */
package com.norvador.pos.dialog.vip.refundvip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class VipPurchaseRecordDialog_ViewBinding<T extends VipPurchaseRecordDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View cancelView;

  private View refundView;

  public VipPurchaseRecordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field if the layout lacks that
    // view, so the dialog never runs with a missing view.
    target.rvPurchaseRecords = Utils.findRequiredViewAsType(source, R.id.rv_purchase_records, "field 'rvPurchaseRecords'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPurchaseType = Utils.findRequiredViewAsType(source, R.id.tv_purchase_type, "field 'tvPurchaseType'", TextView.class);
    target.tvPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'tvPurchaseTime'", TextView.class);
    target.tvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_payment_money, "field 'tvPaymentMoney'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back to the main
    // thread, on top of the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
    refundView = view;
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
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPurchaseRecords = null;
    target.tvPhone = null;
    target.tvLevel = null;
    target.tvPurchaseType = null;
    target.tvPurchaseTime = null;
    target.tvPaymentMoney = null;
    target.tvPaymentMethod = null;
    target.tvStartTime = null;
    target.tvExpireTime = null;

    // Listeners are removed so the views no longer point back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    refundView.setOnClickListener(null);
    refundView = null;

    this.target = null;
  }
}
