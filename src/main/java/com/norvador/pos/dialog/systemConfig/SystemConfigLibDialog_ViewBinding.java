/*
 * Binds the dialog's spinner and buttons from the inflated layout into the target's fields, and
 * sends clicks on the four buttons, the dismiss text and the select image to target.onClick
 * through ButterKnife debouncing listeners that drop rapid repeat clicks. unbind reverses this by
 * clearing the fields and removing the listeners. It may run only once, since a second call
 * throws.
 */
package com.norvador.pos.dialog.systemConfig;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class SystemConfigLibDialog_ViewBinding<T extends SystemConfigLibDialog> implements Unbinder {
  protected T target;

  /**
   * The bound views are kept so unbind can remove their listeners; tv_dismiss and iv_select get
   * only a listener and no target field.
   */
  private View btUploadView;
  private View btRenameView;
  private View btDeleteView;
  private View btApplyView;
  private View tvDismissView;
  private View ivSelectView;

  public SystemConfigLibDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required view missing from the layout makes binding fail with a message naming the field,
    // instead of leaving it null.
    target.spConfigList = Utils.findRequiredViewAsType(source, R.id.sp_config_list, "field 'spConfigList'", AppCompatSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'onClick'");
    target.btUpload = Utils.castView(view, R.id.bt_upload, "field 'btUpload'", Button.class);
    btUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rename, "field 'btRename' and method 'onClick'");
    target.btRename = Utils.castView(view, R.id.bt_rename, "field 'btRename'", Button.class);
    btRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onClick'");
    target.btApply = Utils.castView(view, R.id.bt_apply, "field 'btApply'", Button.class);
    btApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "method 'onClick'");
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spConfigList = null;
    target.btUpload = null;
    target.btRename = null;
    target.btDelete = null;
    target.btApply = null;

    // Listeners are removed because each one holds the target, so a view outliving the dialog
    // would otherwise keep it reachable.
    btUploadView.setOnClickListener(null);
    btUploadView = null;
    btRenameView.setOnClickListener(null);
    btRenameView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    btApplyView.setOnClickListener(null);
    btApplyView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;

    this.target = null;
  }
}
