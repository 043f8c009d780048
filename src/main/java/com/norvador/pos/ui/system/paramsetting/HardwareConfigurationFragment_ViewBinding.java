/*
 * Binds a hardware configuration fragment to its layout. The constructor finds each required view,
 * stores it in the fragment's field, and sends clicks on the pay-mode row and the save button to
 * the fragment's onClick through a debouncing listener. unbind undoes this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class HardwareConfigurationFragment_ViewBinding<T extends HardwareConfigurationFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  protected T target;

  /**
   * llPayModeView and tvSaveView hold the two clickable views so unbind can still remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View llPayModeView;

  private View tvSaveView;

  public HardwareConfigurationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that carries the description string if the layout
    // has no view with this ID.
    view = Utils.findRequiredView(source, R.id.ll_pay_mode, "field 'll_pay_mode' and method 'onClick'");
    target.ll_pay_mode = Utils.castView(view, R.id.ll_pay_mode, "field 'll_pay_mode'", LinearLayout.class);
    llPayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_2, tv_pay_mode and et_device_sn are bound without listeners, so clicks on them never
    // reach onClick.
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.et_device_sn = Utils.findRequiredViewAsType(source, R.id.et_device_sn, "field 'et_device_sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_pay_mode = null;
    target.ll_2 = null;
    target.tv_pay_mode = null;
    target.et_device_sn = null;
    target.tvSave = null;

    llPayModeView.setOnClickListener(null);
    llPayModeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
