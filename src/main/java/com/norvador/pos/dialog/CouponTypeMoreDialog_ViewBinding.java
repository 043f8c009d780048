/*
 * Looks up CouponTypeMoreDialog's grid and cancel view by id when bound and clears both on unbind.
 * Click handling is set by the dialog itself in initView().
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class CouponTypeMoreDialog_ViewBinding<T extends CouponTypeMoreDialog> implements Unbinder {
  protected T target;

  public CouponTypeMoreDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCouponType = Utils.findRequiredViewAsType(source, R.id.rv_coupon_type, "field 'rvCouponType'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  /**
   * Throws if called twice, since target is cleared on the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCouponType = null;
    target.tvCancel = null;

    this.target = null;
  }
}
