/*
 * Asks for a VIP card's password on a custom on-screen keyboard and reports whether it matches.
 * When the keyboard's OK is pressed, the entered text is MD5-hashed and compared with the card's
 * stored password. A match calls onCommit(true) and closes the dialog; a mismatch calls
 * onCommit(false) and leaves it open for another try. onCreate turns on the scan helper's
 * connected-keyboard mode and the overridden dismiss turns it off, and every closing path in this
 * class goes through dismiss. The listener must be registered with onClickListen before OK or
 * cancel is pressed, because both use it without a null check.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.Md5;

/**
 * vip检查密码弹窗
 */
public class VIPCardCheckPasswordDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, View.OnKeyListener {
    private Activity mContext;
    private OnClick onClick;
    private View view;
    private EditText editText;
    private VipUserInfo mVipUserInfo;
    private boolean isPassword = true;

    public VIPCardCheckPasswordDialog(Activity context, VipUserInfo vipUserInfo ) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mVipUserInfo = vipUserInfo;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.vip_check_password_dialog, null);
        //根据分辨率重新布局//
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
        // Paired with dismiss, which switches this mode back off when the dialog closes.
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.vip_check_pswd_dialog_edit);  //密码
        //设置自定键盘
        bindFouceEditText(editText);
        editText.requestFocus();
        findViewById(R.id.authorization_dialog_close_xx).setOnClickListener(this);
        findViewById(R.id.vip_check_pswd_dialog_clear).setOnClickListener(this);
        editText.setOnKeyListener(this);
        // With cancelling disabled, neither the back key nor an outside touch can close the
        // dialog, so it closes only through dismiss, which undoes the mode set in onCreate.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes the release of an Enter key with scan code 28 so the field does not act on it;
        // every other key returns false and is handled normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && event.getScanCode() == 28) {
            isPassword = false;
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_check_pswd_dialog_clear:
                editText.setText("");
                break;
            // The close button only dismisses; unlike keyboard cancel, it does not call onCancel.
            case R.id.authorization_dialog_close_xx:
                this.dismiss();
                break;
        }
    }

    public interface OnClick {
        void onCommit(boolean recode);

        void onCancel();
    }

    public void onClickListen(OnClick onClickListen) {
        onClick = onClickListen;
    }

    @Override
    public void onOkClick() {
        // The stored value from getCard_user_password must be in the same Md5.newMd5 form for a
        // correct password to match.
        String pswd = Md5.newMd5(editText.getText().toString());
        if (mVipUserInfo.getCard_user_password().equals(pswd)) {
            onClick.onCommit(true);
            this.dismiss();
        } else {
            onClick.onCommit(false);
        }
    }

    @Override
    public void onCancelClick() {
        onClick.onCancel();
        this.dismiss();
    }

    @Override
    public void onStartInput() {

    }

}
