/*
 * Asks for a second user's authorization before an operation that needs a given permission, and
 * hands the chosen user back through OnSelectAppUserClick. A user is found in one of four ways: a
 * code matched against the authorize card when no password is given, an account code plus a
 * password checked by AES encryption against the stored value, a scanned or typed code starting
 * with AUTH that AccreditPre resolves over the network, or an IC card read in a 1.5-second loop
 * that feeds its number into the no-password path. initView filters the supplied users by
 * permission and branch; dismiss unregisters the scanner and stops the card loop.
 */
package com.norvador.pos.dialog.accredit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.AccreditRecordHelper;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccreditDialog extends BaseScanDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, ScanResultListener, AccreditView {
    /**
     * The only message code ICHandler handles; each message triggers a single card read.
     */
    private static final int MSG_READ_IC_CARD = 3001;
    protected Loading mProgressDialog;

    private Context mContext;
    private View view;
    private AccreditPre accreditPre;

    private String mPermissions;
    private String mOperationType;

    private TextView tvPermission;

    private EditText etAccountCode;
    private EditText etAccountPsw;
    /**
     * Written by ICHandler on each card read.
     */
    public String physicCardNum;

    /**
     * Users holding the permission for the operation after initView; AUTH lookups match against
     * this list, without the branch filter.
     */
    private List<AppUser> mAppUserList;
    private AppUser mSelectAppUser;
    /**
     * Subset of mAppUserList whose branch is unset or equals the logged-in branch; card and
     * account-code logins search only this list.
     */
    private List<AppUser> avableAppUser = new ArrayList<>();

    private OnSelectAppUserClick onSelectAppUserClick;
    private Handler ICHandler;
    /**
     * Cleared only by onCancelClick; while true, each empty card read schedules another one.
     */
    private boolean mReadIC = true;

    public AccreditDialog(Builder builder) {
        super(builder.mContext, R.style.DialogStyle);
        this.mContext = builder.mContext;
        this.mPermissions = builder.mPermissions;
        this.mOperationType = builder.mOperationType;
        this.mAppUserList = builder.mAppUserList;
        this.onSelectAppUserClick = builder.onSelectAppUserClick;
    }

    /**
     * Collects the constructor arguments. The context goes straight to the Dialog constructor, and
     * without a listener onOkClick returns at once.
     */
    public static class Builder {
        private Context mContext;
        private String mPermissions;
        private String mOperationType;
        private List<AppUser> mAppUserList;
        private OnSelectAppUserClick onSelectAppUserClick;

        public Builder setmAppUserList(List<AppUser> mAppUserList) {
            this.mAppUserList = mAppUserList;
            return this;
        }

        public Builder setContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        public Builder setPermissions(String permissions) {
            this.mPermissions = permissions;
            return this;
        }

        public Builder setOperationType(String operationType) {
            this.mOperationType = operationType;
            return this;
        }

        public AccreditDialog build() {
            return new AccreditDialog(this);
        }

        public Builder setOnClickLisener(OnSelectAppUserClick onSelectAppUserClick) {
            this.onSelectAppUserClick = onSelectAppUserClick;
            return this;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.authorization_dialog, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        accreditPre = new AccreditPre(this);
        initView();
    }

    private void initView() {
        LogToFileUtils.getInstance().write("授权弹窗 mPermissions:" + mPermissions + " mOperationType:" + mOperationType);
        // Registered only when the scan service is enabled; dismiss unregisters under the same
        // check.
        if (UserDao.isScanServe())
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        tvPermission = findViewById(R.id.tv_permission);
        etAccountCode = findViewById(R.id.et_account_code);
        etAccountPsw = findViewById(R.id.et_account_psw);
        tvPermission.setText("操作[" + mPermissions + "]需授权");
        // Whichever field gains focus becomes the target of the on-screen keyboard and its ok,
        // cancel and start callbacks.
        etAccountCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bindFouceEditText(etAccountCode);
                }
            }
        });
        etAccountPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bindFouceEditText(etAccountPsw);
                }
            }
        });
        // Cleared first so that running initView again does not duplicate users.
        avableAppUser.clear();
        // The shared role list is refreshed before it is used to filter users.
        LibConfig.systemRoleList = PrivilegeResourceNewImpl.getInstance().getSystemRoleList();

        // A null result becomes an empty list, so no user can match.
        List<AppUser> tempList = PrivilegeResourceNewImpl.getInstance().getHavePermissions(mAppUserList, mPermissions, mOperationType, LibConfig.systemRoleList);
        if (tempList == null) {
            mAppUserList = new ArrayList<>();
        } else {
            mAppUserList = tempList;
            for (AppUser appUser : tempList) {
                if (appUser.getBranch_num() != null) {
                    // A user with a branch number is kept only if it equals the active login's
                    // branch, while one with none is kept for any branch. With active branch 3, a
                    // user on branch 5 is skipped, and users on branch 3 or with no branch are
                    // kept.
                    if (LibConfig.activeLoginBean.getBranch_num() != appUser.getBranch_num().intValue()) {
                        continue;
                    }
                }
                avableAppUser.add(appUser);
            }
        }
        //默认授权过程开启识别IC卡
        if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
            Message msg = Message.obtain();
            msg.what = MSG_READ_IC_CARD;
            ICHandler = new ICHandler(this);
            ICHandler.sendMessage(msg);
        }
        // The back key and outside taps cannot close it, so it ends only by commit or cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public Dialog showLoadingDialog() {
        // A loading view that is already showing is dismissed and shown again on the same
        // instance; a missing one is created first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else if (mProgressDialog == null) {
            mProgressDialog = new Loading(mContext);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mContext == null) {
            return;
        }
        // Clearing the reference makes the next showLoadingDialog create a new Loading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the dialog alive; once the
     * dialog is gone, messages are ignored.
     */
    public static class ICHandler extends Handler {
        private WeakReference<AccreditDialog> weakReference;

        public ICHandler(AccreditDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccreditDialog dialog = weakReference != null ? weakReference.get() : null;
            if (dialog != null)
                switch (msg.what) {
                    case MSG_READ_IC_CARD:
                        // An empty read schedules another after 1.5 s. A card number is put in the
                        // account field with an empty password and submitted, which takes the
                        // authorize-card path of onOkClick. No further read follows a non-empty
                        // one.
                        dialog.physicCardNum = ReadMachineConnectUtil.getInstance(dialog.mContext).readPhysicCardNum();
                        if (TextUtils.isEmpty(dialog.physicCardNum))
                            dialog.deley();
                        else {
                            dialog.etAccountCode.setText(dialog.physicCardNum);
                            dialog.etAccountCode.setSelection(dialog.physicCardNum.length());
                            dialog.etAccountPsw.setText("");
                            dialog.onOkClick();
                        }
                        break;
                }
        }
    }

    /**
     * The delayed runnable checks ICHandler again before sending, so nothing is sent once dismiss
     * has nulled it; dismiss also removes pending runnables.
     */
    public void deley() {
        if (mReadIC) {
            final Message message = Message.obtain();
            message.what = MSG_READ_IC_CARD;
            ICHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ICHandler != null)
                        ICHandler.sendMessage(message);
                }
            }, 1500);
        }
    }

    /**
     * Looks up the keyboard each time and re-attaches it with this dialog as all three listeners.
     */
    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView autoKeyboardView = findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
    }

    @Override
    public void dismiss() {
        if (UserDao.isScanServe())
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        // Stops the card loop by dropping queued reads and pending runnables, then nulls the field
        // so a runnable already running sends nothing.
        if (ICHandler != null) {
            ICHandler.removeCallbacksAndMessages(null);
            ICHandler = null;
        }
        super.dismiss();
    }

    @Override
    public void doScanResult(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.toUpperCase().startsWith("AUTH")) {
                accreditPre.getUserByCode(code);
            } else {
                etAccountCode.setText(code);
            }
        }
    }

    @Override
    public void onResult(String barCode) {
        // Comes from BaseScanDialog. A non-AUTH barcode is ignored here. An empty one falls back
        // to the account field, whose AUTH prefix check is case-sensitive, unlike the barcode's.
        super.onResult(barCode);
        if (!TextUtils.isEmpty(barCode)) {
            if (barCode.toUpperCase().startsWith("AUTH")) {
                accreditPre.getUserByCode(barCode);
            }
        } else if (etAccountCode.getText().toString().startsWith("AUTH")) {
            accreditPre.getUserByCode(etAccountCode.getText().toString());
        }
    }

    @Override
    public void getUserByCodeOk(UserByCode userByCode) {
        if (etAccountCode != null) {
            etAccountCode.setText("");
        }
        // Matches by user number against mAppUserList, not avableAppUser, so the branch filter
        // does not apply; with several matches the last one wins.
        if (mAppUserList != null) {
            mSelectAppUser = null;
            for (AppUser appUser : mAppUserList) {
                if (userByCode.getApp_user_num() == appUser.getApp_user_num().longValue()) {
                    mSelectAppUser = appUser;
                }
            }
            if (mSelectAppUser == null) {
                CustomToast.toastShort("没有匹配到该授权用户！");
            } else {
                onSelectAppUserClick.onCommit(mSelectAppUser, mPermissions, mOperationType);
                dismiss();
            }
        } else {
            CustomToast.toastShort("没有匹配到该授权用户！");
        }
    }

    @Override
    public void getUserByCodeFail() {
        if (etAccountCode != null) {
            etAccountCode.setText("");
        }
        CustomToast.toastShort("请重新刷新二维码");
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onOkClick() {
        // Without a listener nothing is checked. An account code starting with AUTH
        // (case-sensitive) goes to the server lookup. Otherwise an empty password selects the
        // authorize-card match and a non-empty one the account-code and password match.
        if (onSelectAppUserClick == null)
            return;
        if (!TextUtils.isEmpty(etAccountCode.getText().toString())) {
            if (!etAccountCode.getText().toString().startsWith("AUTH")) {

                if (TextUtils.isEmpty(etAccountPsw.getText().toString())) {
                    // Without a password the account field is matched against the authorize card
                    this.mSelectAppUser = null;
                    for (AppUser appUser : avableAppUser) {
                        if (etAccountCode.getText().toString().equals(appUser.getApp_user_authorize_card())) {
                            this.mSelectAppUser = appUser;
                            break;
                        }
                    }
                    if (this.mSelectAppUser != null) {
                        // A user whose pos type is set but does not contain the required marker
                        // text is refused; an empty pos type passes.
                        if (!TextUtils.isEmpty(this.mSelectAppUser.getApp_user_pos_type()) && !this.mSelectAppUser.getApp_user_pos_type().contains("收银台")) {
                            CustomToast.toastShort("您没[" + mPermissions + "]权限!");
                            return;
                        }
                        // The authorizer is recorded for this permission before it is handed on;
                        // both local success paths do this.
                        AccreditRecordHelper.getInstance().setAppUser(mPermissions, this.mSelectAppUser);
                        onSelectAppUserClick.onCommit(this.mSelectAppUser, mPermissions, mOperationType);
                        dismiss();
                        return;
                    } else {
                        CustomToast.toastShort("未找到授权人，请检查账号是否正常!");
                    }
                } else {
                    this.mSelectAppUser = null;
                    for (AppUser appUser : avableAppUser) {
                        if (etAccountCode.getText().toString().equals(appUser.getApp_user_code())) {
                            this.mSelectAppUser = appUser;
                            break;
                        }
                    }
                    if (this.mSelectAppUser == null) {
                        CustomToast.toastShort("未找到授权人，请检查账号是否正常!");
                        return;
                    }
                    // The typed password is encrypted with the user's own key and compared to the
                    // stored value. A match commits; a mismatch shows a toast and leaves the
                    // dialog open.
                    if (AesUtil.encryptStr(etAccountPsw.getText().toString(), this.mSelectAppUser.getApp_user_pw_key()).equals(this.mSelectAppUser.getApp_user_password())) {
                        AccreditRecordHelper.getInstance().setAppUser(mPermissions, this.mSelectAppUser);
                        onSelectAppUserClick.onCommit(this.mSelectAppUser, mPermissions, mOperationType);
                        dismiss();
                        return;
                    } else {
                        CustomToast.toastShort("当前授权人的密码不对!");
                    }
                }
            } else {
                accreditPre.getUserByCode(etAccountCode.getText().toString());
            }
        } else {
            CustomToast.toastShort("请输入账号!");
            return;
        }

    }

    @Override
    public void onCancelClick() {
        if (onSelectAppUserClick != null)
            onSelectAppUserClick.cancel();
        mReadIC = false;
        dismiss();
    }

    /**
     * onCommit gets the authorizing user together with the permission and operation type the
     * dialog was built with.
     */
    public interface OnSelectAppUserClick {
        void onCommit(AppUser appUser, String permissions, String operationType);
        void cancel();
    }
}
