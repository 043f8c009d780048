/*
 * Connects SuffixVipUserInfoSelectDialog to its layout in the ButterKnife style. The constructor
 * looks up the RecyclerView and the cancel button, failing if either id is missing. It routes
 * cancel taps to target.onClick through a debouncing listener that ignores rapid repeat clicks.
 * unbind reverses this.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class SuffixVipUserInfoSelectDialog_ViewBinding<T extends SuffixVipUserInfoSelectDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View tvCancelView;

  public SuffixVipUserInfoSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvVipUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_vip_user_info, "field 'rvVipUserInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVipUserInfo = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
