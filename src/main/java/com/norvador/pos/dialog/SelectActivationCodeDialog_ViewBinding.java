/*
 * Connects SelectActivationCodeDialog's annotated fields and its onClick method to views found in
 * the given source view. The constructor looks up each required view by id and assigns the list
 * and both buttons to the dialog. It routes clicks on cancel and confirm through debouncing
 * listeners to target.onClick, which tells them apart by id. unbind reverses all of this once and
 * must not be called twice.
 */
package com.norvador.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class SelectActivationCodeDialog_ViewBinding<T extends SelectActivationCodeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the cancel button's listener.
   */
  private View view2131298066;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131298105;

  @UiThread
  public SelectActivationCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvActivationCode = Utils.findRequiredViewAsType(source, R.id.rv_activation_code_list, "field 'rvActivationCode'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131298105 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvActivationCode = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    view2131298105.setOnClickListener(null);
    view2131298105 = null;

    this.target = null;
  }
}
