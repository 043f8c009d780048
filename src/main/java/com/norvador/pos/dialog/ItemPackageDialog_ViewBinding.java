/*
 * Binds rvItemPackage and attaches a debounced click listener on tv_cancel that calls the dialog's
 * onClick. tv_cancel is held only in tvCancelView, not on the target. unbind clears the listener
 * through that reference before dropping the target.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class ItemPackageDialog_ViewBinding<T extends ItemPackageDialog> implements Unbinder {
  protected T target;

  private View tvCancelView;

  public ItemPackageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvItemPackage = Utils.findRequiredViewAsType(source, R.id.rv_item_package, "field 'rvItemPackage'", RecyclerView.class);
    View view;
    // Required view: a missing tv_cancel throws, with this description in the error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvItemPackage = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
