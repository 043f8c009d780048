/*
 * Connects a VoiceSettingFragment to its layout. The constructor resolves each required id into
 * the fragment's view fields. The pay toggle, the save text and the open/close row get debounced
 * click listeners that all call the fragment's onClick. The four radio groups and the label are
 * only assigned, because the fragment attaches the radio listeners itself in initViews, which must
 * therefore run after this constructor. unbind clears every assigned field, detaches the three
 * click listeners and throws if called twice.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * target doubles as the bound/unbound marker: it is non-null from construction until unbind.
 */
public class VoiceSettingFragment_ViewBinding<T extends VoiceSettingFragment> implements Unbinder {
  protected T target;

  private View ivPayView;

  private View tvSaveView;

  /**
   * Holds the open/close row under a different name from the fragment's linearLayout field; both
   * refer to the same view.
   */
  private View openLinView;

  public VoiceSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every id bound here must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'onClick'");
    target.ivPay = Utils.castView(view, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    ivPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_new_self_order = Utils.findRequiredViewAsType(source, R.id.rg_new_self_order, "field 'rg_new_self_order'", RadioGroup.class);
    target.rg_new_delivery_order = Utils.findRequiredViewAsType(source, R.id.rg_new_delivery_order, "field 'rg_new_delivery_order'", RadioGroup.class);
    target.rg_exception_order = Utils.findRequiredViewAsType(source, R.id.rg_exception_order, "field 'rg_exception_order'", RadioGroup.class);
    target.rg_refund_order = Utils.findRequiredViewAsType(source, R.id.rg_refund_order, "field 'rg_refund_order'", RadioGroup.class);
    // The row, not the text inside it, receives clicks. onClick anchors the popup to this row and
    // writes the choice into openTextView, which is looked up just below.
    view = Utils.findRequiredView(source, R.id.oms_setting_fragment_open_lin, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.oms_setting_fragment_open_lin, "field 'linearLayout'", LinearLayout.class);
    openLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.openTextView = Utils.findRequiredViewAsType(source, R.id.oms_setting_fragment_open_tv, "field 'openTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this turns a repeat call into an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPay = null;
    target.tvSave = null;
    target.rg_new_self_order = null;
    target.rg_new_delivery_order = null;
    target.rg_exception_order = null;
    target.rg_refund_order = null;
    target.linearLayout = null;
    target.openTextView = null;

    // Only the three views given listeners here need detaching; the radio groups keep the
    // listeners the fragment set on them.
    ivPayView.setOnClickListener(null);
    ivPayView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    openLinView.setOnClickListener(null);
    openLinView = null;

    this.target = null;
  }
}
