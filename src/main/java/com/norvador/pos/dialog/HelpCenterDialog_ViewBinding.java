/*
 * Binds HelpCenterDialog's six display fields and routes clicks on tv_dismiss and
 * tv_change_password to its onClick. Each lookup is required, so a missing id or a wrong view type
 * throws during binding. Clicks pass through DebouncingOnClickListener, so quick repeat taps do
 * not open several password dialogs. unbind clears the fields and listeners once and then drops
 * the target.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class HelpCenterDialog_ViewBinding<T extends HelpCenterDialog> implements Unbinder {
  protected T target;

  private View view2131298164;

  private View view2131298092;

  public HelpCenterDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These six TextViews must be bound before the dialog's initView writes session text into
    // them.
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tvCashierName'", TextView.class);
    target.tvPosMachineName = Utils.findRequiredViewAsType(source, R.id.tv_pos_machine_name, "field 'tvPosMachineName'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The two clickable views are not stored on the dialog, only in this binding, so unbind can
    // later remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClick'");
    view2131298092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of failing on the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvCashierName = null;
    target.tvPosMachineName = null;
    target.tvMacAddress = null;
    target.tvVersion = null;

    // Removing the listeners lets the dialog be collected even if the views live on.
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;

    this.target = null;
  }
}
