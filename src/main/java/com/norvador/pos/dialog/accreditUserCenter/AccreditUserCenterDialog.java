/*
 * Shows a modal login prompt that asks another user to authorize an operation, then reports
 * through hasPermission or hasNoPermission whether that user's role privileges allow the
 * permission and operation type given at construction. Credentials typed into the two fields go to
 * the presenter's password lookup. A scanned code, from the scan service or an Enter key press in
 * the username field, goes to the code lookup instead. Both answers are checked the same way with
 * PrivilegeResourceNewImpl. The scan listener is registered in onCreate and removed in dismiss, so
 * the dialog receives scans only while it is showing.
 */
package com.norvador.pos.dialog.accreditUserCenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

public abstract class AccreditUserCenterDialog extends Dialog implements View.OnClickListener, AccreditUserCenterView, ScanResultListener, View.OnKeyListener {
    private Context mContext;
    private EditText et_username, et_password;
    private String mPermissions;
    private String mOperationType;
    protected Loading mProgressDialog;
    private AccreditUserCenterPre accreditUserCenterPre;

    protected AccreditUserCenterDialog(Context context, String permissions, String operationType) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mPermissions = permissions;
        this.mOperationType = operationType;
    }

    @Override
    public void dismiss() {
        // Unregistering here mirrors the registration in onCreate; without it the scan service
        // would keep calling a closed dialog.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        View view = View.inflate(mContext, R.layout.authorization_user_center_dialog, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);

        // The presenter must exist before any click or scan, since onOkClick, doScanResult and
        // onKey all call it.
        accreditUserCenterPre = new AccreditUserCenterPre(this);
        initView();
    }

    private void initView() {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.authorization_dialog_close_xx).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        et_username.requestFocus();
        et_username.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authorization_dialog_close_xx:
                KeyBoardUtil.hideSoftInput(v);
                dismiss();
                break;
            case R.id.btn_ok:
                KeyBoardUtil.hideSoftInput(v);
                onOkClick();
                break;
        }

    }

    @Override
    public void getUserCenterOk(UserCenter userCenter, int type) {
        // A null privilege list counts as no permission, and the type argument plays no part in
        // the decision.
        if (userCenter.getRole_privilege_news() != null && PrivilegeResourceNewImpl.getInstance().getPrivilage(mPermissions, mOperationType, userCenter.getRole_privilege_news())) {
            hasPermission(mPermissions, mOperationType);
        } else {
            hasNoPermission(mPermissions, mOperationType);
        }
    }

    @Override
    public void getUserCenterFail(String e) {
        dismissLoadingDialog();
        CustomToast.toastShort(e);
    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // Any loading dialog still showing is closed first, so repeated requests leave at most one
        // on screen. The new one is attached to the current activity rather than to this dialog's
        // context.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mContext == null) {
            return;
        }
        // Clearing the field after dismissing lets a later call skip work when nothing is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void onOkClick() {
        // Both fields are trimmed, so input made only of spaces is rejected as empty. The lookup
        // always passes type 0.
        String userName = et_username.getText().toString().trim();
        String passward = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            CustomToast.toastShort("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(passward)) {
            CustomToast.toastShort("密码不能为空");
            return;
        }
        accreditUserCenterPre.getUserCenter(userName, passward, 0);

    }

    @Override
    public void doScanResult(String code) {
        accreditUserCenterPre.getUserByCode(code);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only an Enter key release whose hardware scan code is 28 is treated as a finished scan.
        // The whole username field text is then sent as the authorize code, and the event is
        // consumed so no further handling runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getScanCode() == 28){
                accreditUserCenterPre.getUserByCode(et_username.getText().toString());
                return true;
            }

        }
        return false;
    }

    @Override
    public void getUserByCodeOk(UserByCode userByCode) {
        if (userByCode.getRole_privilege_news() != null && PrivilegeResourceNewImpl.getInstance().getPrivilage(mPermissions, mOperationType, userByCode.getRole_privilege_news())) {
            hasPermission(mPermissions, mOperationType);
        } else {
            hasNoPermission(mPermissions, mOperationType);
        }
    }

    @Override
    public void getUserByCodeFail() {
        // No server message is shown here; any failure of the code lookup asks the user to refresh
        // the code.
        CustomToast.toastShort("请重新刷新二维码");
    }

    public abstract void hasNoPermission(String permissions, String operationType);

    public abstract void hasPermission(String permissions, String operationType);
}
