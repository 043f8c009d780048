/*
 * Connects a ChangePasswordDialog to its inflated view. The constructor looks up the three
 * password fields and the two clickable views and sends their clicks to the dialog's onClick.
 * unbind reverses all of it and may run only once.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class ChangePasswordDialog_ViewBinding<T extends ChangePasswordDialog> implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    private View btnNextView;
    private View tvDismissView;

    public ChangePasswordDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source, naming the field or method in
        // the message.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_repeat_pwd, "field 'etRepeatPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on next
        // doesn't start two password changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
        tvDismissView = view;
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
        // A second unbind throws instead of nulling fields that were already cleared.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etRepeatPwd = null;

        // Removing the listeners drops their references to the target dialog.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        tvDismissView.setOnClickListener(null);
        tvDismissView = null;

    }
}
