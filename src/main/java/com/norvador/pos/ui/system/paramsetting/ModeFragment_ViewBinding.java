/*
 * Connects ModeFragment to its layout. Six clickable views (the save button, four option rows and
 * the weight image) each get a debouncing listener that calls ModeFragment.onClick, which chooses
 * its action by view ID. The label text views are bound without listeners. ModeFragment's
 * initViews, showPop and checkChange all read these fields, so they rely on this constructor
 * having run. unbind clears every field and listener and throws if called a second time.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class ModeFragment_ViewBinding<T extends ModeFragment> implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * The six View fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are set to null.
   */
  private View tvSaveView;

  private View pendingPosOrderModeView;

  private View cashSearchQRCodeView;

  private View inventoryCheckModelView;

  private View systemModeView;

  private View weightView;

  public ModeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the ID is missing from the layout, and
    // castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending_pos_order_mode, "field 'llPendingPosOrderMode' and method 'onClick'");
    target.llPendingPosOrderMode = Utils.castView(view, R.id.ll_pending_pos_order_mode, "field 'llPendingPosOrderMode'", LinearLayout.class);
    pendingPosOrderModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This label shows the pending-order option text that showPop writes and that checkChange
    // compares with the stored index.
    target.tvPendingPosOrderMode = Utils.findRequiredViewAsType(source, R.id.tv_pending_pos_order_mode, "field 'tvPendingPosOrderMode'", TextView.class);
    // The QR label is bound before its row; each lookup is independent, so the order has no
    // effect.
    target.tv_cash_search_edit_identify_QR_code = Utils.findRequiredViewAsType(source, R.id.tv_cash_search_edit_identify_QR_code, "field 'tv_cash_search_edit_identify_QR_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_search_edit_identify_QR_code, "field 'll_cash_search_edit_identify_QR_code' and method 'onClick'");
    target.ll_cash_search_edit_identify_QR_code = Utils.castView(view, R.id.ll_cash_search_edit_identify_QR_code, "field 'll_cash_search_edit_identify_QR_code'", LinearLayout.class);
    cashSearchQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventory_check_model, "field 'll_inventory_check_model' and method 'onClick'");
    target.ll_inventory_check_model = Utils.castView(view, R.id.ll_inventory_check_model, "field 'll_inventory_check_model'", LinearLayout.class);
    inventoryCheckModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The inventory and system-mode labels hold the stored strings that saveChange writes back
    // verbatim.
    target.tv_inventory_check_model = Utils.findRequiredViewAsType(source, R.id.tv_inventory_check_model, "field 'tv_inventory_check_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system_model, "field 'llSystemModel' and method 'onClick'");
    target.llSystemModel = Utils.castView(view, R.id.ll_system_model, "field 'llSystemModel'", LinearLayout.class);
    systemModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSystemMode = Utils.findRequiredViewAsType(source, R.id.tv_system_mode, "field 'tvSystemMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weight, "field 'ivWeight' and method 'onClick'");
    // ivWeight's selected state is the weighing on/off draft that ModeFragment toggles, compares
    // and saves.
    target.ivWeight = Utils.castView(view, R.id.iv_weight, "field 'ivWeight'", ImageView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is released, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once tvPendingPosOrderMode is null, ModeFragment.checkChange returns false early instead of
    // touching views that are gone.
    target.tvSave = null;
    target.llPendingPosOrderMode = null;
    target.tvPendingPosOrderMode = null;
    target.tv_cash_search_edit_identify_QR_code = null;
    target.ll_cash_search_edit_identify_QR_code = null;
    target.ll_inventory_check_model = null;
    target.tv_inventory_check_model = null;
    target.llSystemModel = null;
    target.tvSystemMode = null;
    target.ivWeight = null;

    // Removing the listeners ends the references from these views back to the target held by the
    // anonymous listeners.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    pendingPosOrderModeView.setOnClickListener(null);
    pendingPosOrderModeView = null;
    cashSearchQRCodeView.setOnClickListener(null);
    cashSearchQRCodeView = null;
    inventoryCheckModelView.setOnClickListener(null);
    inventoryCheckModelView = null;
    systemModeView.setOnClickListener(null);
    systemModeView = null;
    weightView.setOnClickListener(null);
    weightView = null;

    this.target = null;
  }
}
