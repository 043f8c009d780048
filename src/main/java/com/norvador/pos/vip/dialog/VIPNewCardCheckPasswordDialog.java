/*
 * A modal dialog that asks for a member card password through the on-screen keyboard, hashes the
 * typed text with Md5.newMd5 and compares it with the password stored in the given VipUserInfo.
 * Results go to the OnClick callback: onCommit(true) and dismiss on a match, onCommit(false) with
 * the dialog left open on a mismatch, and onCancel then dismiss on keyboard cancel. onClickListen
 * must be called before the keyboard OK or cancel key is pressed, because onOkClick and
 * onCancelClick call the callback directly.
 */
package com.norvador.pos.vip.dialog;

import android.app.AlertDialog;
import android.content.Context;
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

public class VIPNewCardCheckPasswordDialog extends AlertDialog implements View.OnClickListener
        , AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, View.OnKeyListener {
    private VipUserInfo mVipUserInfo ;
    private Context mContext ;
    private EditText editText ;
    private boolean isPassword = true ;
    private View view ;
    public VIPNewCardCheckPasswordDialog(Context context, VipUserInfo vipUserInfo) {
        super(context,R.style.DialogStyle);
        mContext = context ;
        mVipUserInfo = vipUserInfo ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is scaled by the screen width scale before it is set as the content view, and
        // initView must run after setContentView because it finds child views through the dialog.
        view = View.inflate(mContext, R.layout.vip_check_password_dialog, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        this.setContentView(view);
        this.initView();
    }
    private void initView() {
        editText = (EditText) findViewById(R.id.vip_check_pswd_dialog_edit);
        // Attaches the keyboard to the field and registers this dialog for its OK, cancel and
        // start-input events.
        bindFouceEditText(editText);
        editText.requestFocus();
        this.findViewById(R.id.authorization_dialog_close_xx).setOnClickListener(this);
        this.findViewById(R.id.vip_check_pswd_dialog_clear).setOnClickListener(this);
        editText.setOnKeyListener(this);
        // With both turned off, the back key and outside touches do not close the dialog, so only
        // the close button, a matching password or keyboard cancel dismiss it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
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
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int s = event.getScanCode();
                if (s == 28) {
                    isPassword=false;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses without calling the callback, while the clear button only
        // empties the input.
        switch (v.getId()){
            case R.id.authorization_dialog_close_xx:
                dismiss();
                break;
            case R.id.vip_check_pswd_dialog_clear:
                editText.setText("");
                break;
        }
    }
    private OnClick onClick ;
    public void onClickListen(OnClick onClick){
        this.onClick = onClick ;
    }

    public interface OnClick{
        void onCommit(boolean isCommit);
        void onCancel();
    }
    @Override
    public void onStartInput() {

    }

    @Override
    public void onOkClick() {
        // The typed text is hashed before comparing, so the stored card password must already be
        // in the same Md5 form; an empty entry is hashed too.
        String string = editText.getText().toString();
        string = Md5.newMd5(string);
        if (mVipUserInfo.getCard_user_password().equals(string)){
            onClick.onCommit(true);
            dismiss();
        }else {
            // On a mismatch the dialog stays open so the password can be entered again.
            onClick.onCommit(false);
        }
    }

    @Override
    public void onCancelClick() {
        onClick.onCancel();
        dismiss();
    }
}
