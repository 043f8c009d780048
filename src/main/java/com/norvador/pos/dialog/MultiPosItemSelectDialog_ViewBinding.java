/*
 * Connects MultiPosItemSelectDialog to its inflated layout. The constructor finds the required
 * rv_select RecyclerView and tv_cancel view, stores the first in rvSelect, and sends debounced
 * clicks on the second to OnClick. unbind clears the field and the click listener, then drops the
 * target. A second unbind finds the target null and throws.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class MultiPosItemSelectDialog_ViewBinding<T extends MultiPosItemSelectDialog> implements Unbinder {
  protected T target;

  private View view2131298066;

  public MultiPosItemSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSelect = null;

    view2131298066.setOnClickListener(null);
    view2131298066 = null;

    this.target = null;
  }
}
