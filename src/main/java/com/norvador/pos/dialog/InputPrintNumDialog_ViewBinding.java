/*
 * Assigns the dialog's keyboard and ketAmount fields from views in the given source and clears
 * them again on unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.norvador.pos.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

public class InputPrintNumDialog_ViewBinding<T extends InputPrintNumDialog> implements Unbinder {
  protected T target;

  public InputPrintNumDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyBoardNumber.class);
    target.ketAmount = Utils.findRequiredViewAsType(source, R.id.ket_amount, "field 'ketAmount'", KeyboardEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyboard = null;
    target.ketAmount = null;

    this.target = null;
  }
}
