/*
 * Checks the signed-in user's old password locally and asks ChangePwdPre to set a new one. The
 * EditText fields and click handling are bound by ChangePasswordDialog_ViewBinding, which routes
 * btn_next and tv_dismiss to onClick. On next, checkEdit reads and validates the three inputs, and
 * only after that is the presenter called. The presenter reports back through changePwdOk or
 * changePwdFailure from ChangePwdView.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.ui.setting.change_password.ChangePwdPre;
import com.norvador.pos.ui.setting.change_password.ChangePwdView;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CustomToast;

public class ChangePasswordDialog extends BaseDialog2 implements ChangePwdView {
    protected ChangePwdPre mPresenter;
    protected EditText etOldPwd;
    protected EditText etNewPwd;
    protected EditText etRepeatPwd;
    protected String oldPwd;
    protected String newPwd;
    protected String repeatPwd;




    @Override
    protected int width() {
        // The size comes from SizeUtils scaling a base of 800 on each side.
        return SizeUtils.getWidthByScale(800);
    }

    @Override
    protected int height() {
        return SizeUtils.getHeightByScale(800);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_change_password;
    }

    @Override
    protected void initView() {
        mPresenter = new ChangePwdPre(this);
    }

    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dismiss://关闭界面
                dismissAllowingStateLoss();
                break;

            case R.id.btn_next://完成

                if (checkEdit()) {
                    mPresenter.changePassword(newPwd, TextUtils.isEmpty(repeatPwd) ? null : repeatPwd);
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Old and new must be
     * non-empty, then the old one must match the stored password, then new and repeat must be
     * equal. The trimmed values stay in fields for onClick to use.
     */
    private boolean checkEdit() {
        oldPwd = etOldPwd.getText().toString().trim();
        newPwd = etNewPwd.getText().toString().trim();
        repeatPwd = etRepeatPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            CustomToast.toastShort("旧密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(newPwd)) {
            CustomToast.toastShort("新密码不能为空");
            return false;
        }
        String key = LibConfig.activeAppUser.getApp_user_pw_key();
        // The old password is checked by encrypting it with the user's key through AesUtil and
        // comparing the result with the stored password string; nothing is decrypted.
        String encryptStr = AesUtil.encryptStr(oldPwd, key);
        if (!encryptStr.equals(LibConfig.activeAppUser.getApp_user_password())) {
            CustomToast.toastShort("原密码输入不正确");
            return false;
        }

        if (!newPwd.equals(repeatPwd)) {
            CustomToast.toastShort("两次密码不相同");
            return false;
        }
        return true;
    }

    @Override
    public void changePwdOk() {
        //更新到全局
        String app_user_code = LibConfig.activeAppUser.getApp_user_code();
        // Asks RetailPosManager for the user with this code before closing the dialog.
        RetailPosManager.getInstance().getCurrentAppUser(app_user_code);
        dismissAllowingStateLoss();
    }

    @Override
    public void changePwdFailure() {

    }
}
