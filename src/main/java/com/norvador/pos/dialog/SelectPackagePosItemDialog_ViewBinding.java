/*
 * Binds SelectPackagePosItemDialog's list and search box from the source view, and routes clicks
 * on the cancel view to the dialog's onClick through a debouncing listener. Cancel has no field on
 * the dialog, so its view is kept here only so its listener can be removed in unbind. unbind
 * clears the dialog's fields and that listener, and throws if run a second time.
 */
package com.norvador.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class SelectPackagePosItemDialog_ViewBinding<T extends SelectPackagePosItemDialog> implements Unbinder {
  protected T target;

  private View view2131298066;

  @UiThread
  public SelectPackagePosItemDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvKitPosItem = Utils.findRequiredViewAsType(source, R.id.rv_kit_positem, "field 'rvKitPosItem'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvKitPosItem = null;
    target.etSearch = null;

    view2131298066.setOnClickListener(null);
    view2131298066 = null;

    this.target = null;
  }
}
