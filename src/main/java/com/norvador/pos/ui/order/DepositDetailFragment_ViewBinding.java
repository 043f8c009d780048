/*
 * Binds the eight TextViews of the deposit-detail layout into a DepositDetailFragment's fields and
 * later releases them. The constructor looks up each view by id in the given root view and assigns
 * it to the matching field. unbind sets those same fields back to null and drops the target. It
 * therefore works once, after construction.
 */
package com.norvador.pos.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class DepositDetailFragment_ViewBinding<T extends DepositDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view is not a
   * TextView, so the layout must contain all eight ids.
   */
  public DepositDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDepositTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'tvDepositTime'", TextView.class);
    target.tvDepositPrintNum = Utils.findRequiredViewAsType(source, R.id.tv_deposit_print_num, "field 'tvDepositPrintNum'", TextView.class);
    target.tvDepositPhone = Utils.findRequiredViewAsType(source, R.id.tv_deposit_phone, "field 'tvDepositPhone'", TextView.class);
    target.tvDepositCardType = Utils.findRequiredViewAsType(source, R.id.tv_deposit_card_type, "field 'tvDepositCardType'", TextView.class);
    target.tvDepositPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_money, "field 'tvDepositPayMoney'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.tvDepositPayType = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_type, "field 'tvDepositPayType'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call ends here, because the first call set the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDepositTime = null;
    target.tvDepositPrintNum = null;
    target.tvDepositPhone = null;
    target.tvDepositCardType = null;
    target.tvDepositPayMoney = null;
    target.tvDepositMoney = null;
    target.tvDepositPayType = null;
    target.tvPoint = null;

    this.target = null;
  }
}
