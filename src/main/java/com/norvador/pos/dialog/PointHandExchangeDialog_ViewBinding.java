/*
 * Binds PointHandExchangeDialog's four views from a source view and routes clicks on the cancel
 * and confirm views to its onClick, using ButterKnife's helpers. The constructor assigns the
 * target's fields and keeps the two clickable views. unbind undoes this: it nulls the fields,
 * removes the listeners and drops the target, and it may be called only once.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class PointHandExchangeDialog_ViewBinding<T extends PointHandExchangeDialog> implements Unbinder {
  protected T target;

  private View tvCancelView;
  private View tvConfirmView;

  public PointHandExchangeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tv_current_point, "field 'tvCurrentPoint'", TextView.class);
    target.etUsePoint = Utils.findRequiredViewAsType(source, R.id.et_use_point, "field 'etUsePoint'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // A debouncing listener, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvCurrentPoint = null;
    target.etUsePoint = null;
    target.etMemo = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbinding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
