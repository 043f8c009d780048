/*
 * Assigns the dialog's six view fields from the source view. It routes clicks on fl_unit to the
 * dialog's onClick through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * nulls every field and detaches that listener, so the dialog must not use these views afterwards.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public class InventroyAmountDialog_ViewBinding<T extends InventroyAmountDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.flUnit so unbind can still detach the click listener after the target
   * field has been nulled.
   */
  private View flUnitView;

  public InventroyAmountDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyBoardNumber.class);
    target.ketAmount = Utils.findRequiredViewAsType(source, R.id.ket_amount, "field 'ketAmount'", KeyboardEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if fl_unit is absent, and the description string names both the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.fl_unit, "field 'flUnit' and method 'onClick'");
    target.flUnit = view;
    flUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyboard = null;
    target.ketAmount = null;
    target.tvTitle = null;
    target.flUnit = null;
    target.tvUnit = null;
    target.llUnit = null;

    flUnitView.setOnClickListener(null);
    flUnitView = null;

    this.target = null;
  }
}
