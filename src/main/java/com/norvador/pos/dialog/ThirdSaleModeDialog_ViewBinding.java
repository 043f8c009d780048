/*
 * Looks up the RecyclerView and cancel TextView for ThirdSaleModeDialog by id, failing if either
 * is missing from the layout. unbind clears them once, so a second call throws. Click handling is
 * set by the dialog itself rather than here.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class ThirdSaleModeDialog_ViewBinding<T extends ThirdSaleModeDialog> implements Unbinder {
  protected T target;

  public ThirdSaleModeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rvSaleMode = Utils.findRequiredViewAsType(source, R.id.rv_sale_mode, "field 'rvSaleMode'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSaleMode = null;
    target.tvCancel = null;

    this.target = null;
  }
}
