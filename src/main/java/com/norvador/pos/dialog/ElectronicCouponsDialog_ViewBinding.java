/*
 * Binds ElectronicCouponsDialog's view fields to views found by id in the source layout, and
 * routes four clickable views to target.onClick. The required lookups throw if an id is missing or
 * its view has the wrong type, so the layout must contain every listed id. Clicks go through
 * DebouncingOnClickListener, which ignores repeat clicks that arrive in quick succession. unbind
 * undoes the binding once: it clears the fields, removes the listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.norvador.pos.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.MyRecyclerView;

public class ElectronicCouponsDialog_ViewBinding<T extends ElectronicCouponsDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the clear-input view so unbind can remove its click listener; the other three view
   * fields below do the same for their clickable views.
   */
  private View view2131296536;

  private View view2131298376;

  private View view2131296436;

  private View view2131298469;

  public ElectronicCouponsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCouponAnonymous = Utils.findRequiredViewAsType(source, R.id.tv_coupon_anonymous, "field 'tvCouponAnonymous'", TextView.class);
    target.ivCouponAnonymous = Utils.findRequiredViewAsType(source, R.id.iv_coupon_anonymous, "field 'ivCouponAnonymous'", ImageView.class);
    target.tvCouponsTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'", TextView.class);
    target.etInputCouponsAccount = Utils.findRequiredViewAsType(source, R.id.et_input_coupons_account, "field 'etInputCouponsAccount'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    // clear_input is both a field and a click source, so one lookup is cast into the field and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRcvUseView = Utils.findRequiredViewAsType(source, R.id.rcv_use_coupons, "field 'mRcvUseView'", MyRecyclerView.class);
    target.mRcvNoUseView = Utils.findRequiredViewAsType(source, R.id.rcv_no_use_coupons, "field 'mRcvNoUseView'", MyRecyclerView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.llElectronicCoupon = Utils.findRequiredViewAsType(source, R.id.ll_electronic_coupon, "field 'llElectronicCoupon'", LinearLayout.class);
    // tv_quit_dialog, bt_select_coupons_ok and tv_type_more are not stored on the target; only
    // their listeners are set, so the dialog's onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_quit_dialog, "method 'onClick'");
    view2131298376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_select_coupons_ok, "method 'onClick'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_more, "method 'onClick'");
    view2131298469 = view;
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
    // The null check makes unbind usable only once, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponAnonymous = null;
    target.ivCouponAnonymous = null;
    target.tvCouponsTitle = null;
    target.etInputCouponsAccount = null;
    target.scrollView = null;
    target.cbSelectAll = null;
    target.clearInput = null;
    target.mRcvUseView = null;
    target.mRcvNoUseView = null;
    target.tvCouponType = null;
    target.llElectronicCoupon = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous listener classes.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131298376.setOnClickListener(null);
    view2131298376 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131298469.setOnClickListener(null);
    view2131298469 = null;

    this.target = null;
  }
}
