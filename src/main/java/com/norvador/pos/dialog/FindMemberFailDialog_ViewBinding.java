/*
 * Binds tvRight on FindMemberFailDialog and sends clicks on tv_right and tv_left to its onClick,
 * which chooses by view id. unbind clears the field and both listeners once; a second call throws
 * IllegalStateException.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class FindMemberFailDialog_ViewBinding<T extends FindMemberFailDialog> implements Unbinder {
  protected T target;

  private View view2131298402;

  private View view2131298239;

  public FindMemberFailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_right is both the tvRight field that the countdown writes to and a click source, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    view2131298239 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;

    view2131298402.setOnClickListener(null);
    view2131298402 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;

    this.target = null;
  }
}
