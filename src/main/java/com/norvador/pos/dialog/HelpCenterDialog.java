/*
 * Full-screen dialog that shows the current session taken from LibConfig static state: account
 * book, branch, cashier, POS machine and local MAC address, plus a fixed version label. Its two
 * actions open ChangePasswordDialog as a child dialog or dismiss this one.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.poslib.libconfig.LibConfig;

public class HelpCenterDialog extends BaseDialog2 {

    protected TextView tvLine1;
    protected TextView tvLine2;
    protected TextView tvCashierName;
    protected TextView tvPosMachineName;
    protected TextView tvMacAddress;
    protected TextView tvVersion;

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_help_center;
    }

    @Override
    protected void initView() {
        tvLine1.setText(String.format("%s | %s", LibConfig.SYSTEM_BOOK_NAME, LibConfig.SYSTEM_BOOK));
        tvLine2.setText(String.format("%s | %s", LibConfig.BRANCH_NAME, LibConfig.BRANCH_NUM));
        // LibConfig.activeAppUser and activePosMachine must be set before the dialog opens; if
        // either is null, initView throws NullPointerException.
        tvCashierName.setText(LibConfig.activeAppUser.getApp_user_name());
        tvPosMachineName.setText(LibConfig.activePosMachine.getPos_machine_name());
        tvMacAddress.setText(LibConfig.activeLocalMac);
        tvVersion.setText("2023.09.15");
    }

    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_password:
                ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog();
                // Showing it with the child fragment manager places the password dialog under this
                // dialog's own fragment manager.
                changePasswordDialog.show(getChildFragmentManager(), "ChangePasswordDialog");
                break;
            case R.id.tv_dismiss:
                dismissAllowingStateLoss();
                break;
        }
    }
}
