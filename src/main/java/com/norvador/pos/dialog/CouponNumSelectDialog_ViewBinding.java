/*
 * Connects CouponNumSelectDialog's layout to its fields and click handler. The constructor looks
 * up the two text views and the four clickable views by id, stores them in the dialog's fields,
 * and sends every click to the dialog's single onClick, which tells them apart by view id.
 * unbind() undoes all of it so the dialog no longer holds the views.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class CouponNumSelectDialog_ViewBinding<T extends CouponNumSelectDialog> implements Unbinder {
  protected T target;

  private View viewIvAdd;

  private View viewIvSub;

  private View viewTvCancel;

  private View viewTvSure;

  /**
   * Each required lookup throws if the id is missing or has the wrong type, so a layout change
   * fails here rather than later with a null field.
   */
  public CouponNumSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewIvAdd = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so fast double taps on plus or minus count once.
    viewIvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    viewIvSub = Utils.findRequiredView(source, R.id.iv_sub, "method 'onClick'");
    viewIvSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    viewTvSure = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws because target is already null; listeners are cleared before the views
   * are dropped.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponName = null;
    target.tvNum = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvSub.setOnClickListener(null);
    viewIvSub = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    this.target = null;
  }
}
