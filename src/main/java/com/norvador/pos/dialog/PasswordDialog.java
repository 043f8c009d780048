/*
 * Shows a numeric on-screen keyboard that types into a password field and compares the confirmed
 * entry with the password given at construction. init binds the views and wires KeyBoardUtil: key
 * presses go into etPassword, and cancel notifies the listener and closes. Confirm closes only on
 * an exact match; otherwise it shows an error and stays open. Callers set OnPasswordListener to
 * learn which way it ended.
 */
package com.norvador.pos.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvador.pos.R;
import com.norvador.pos.vip.dialog.BaseDialog;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.poslib.utils.CustomToast;

public class PasswordDialog extends BaseDialog {

    /**
     * The expected value; confirmClick compares the entry against it with equals, so a null here
     * makes every entry fail.
     */
    private String password;

    private KeyBoardNumber keyboard;
    private EditText etPassword;
    private ImageView ivClear;

    private OnPasswordListener onPasswordListener;

    public PasswordDialog(Context context, String password) {
        super(context);
        this.password = password;
    }

    @Override
    protected void init() {
        keyboard = (KeyBoardNumber) findViewById(R.id.keyboard);
        etPassword = (EditText) findViewById(R.id.et_password);
        ivClear = (ImageView) findViewById(R.id.iv_clear);

        // Declared final so the anonymous listener below can reach it and send each key into
        // etPassword.
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard);
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int keyBoardBean) {
                keyBoardUtil.setEditText(etPassword, keyBoardBean);
            }
        });
        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() {
                if (onPasswordListener != null) {
                    onPasswordListener.onCancelClick();
                }
                dismiss();
            }

            @Override
            public void confirmClick(String number) {
                // Exact string comparison, so for example "0123" does not match "123"; on a
                // mismatch the field keeps its text.
                if (number.equals(password)) {
                    if (onPasswordListener != null) {
                        onPasswordListener.onOKClick();
                    }
                    dismiss();
                } else {
                    CustomToast.toastShort("密码错误，请重新输入");
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the field; the dialog and listener are untouched.
                etPassword.setText("");
            }
        });
    }

    /**
     * Optional: without a listener, cancel and a correct entry still close the dialog.
     */
    public void setOnPasswordListener(OnPasswordListener onPasswordListener) {
        this.onPasswordListener = onPasswordListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_password;
    }

    public interface OnPasswordListener {
        void onOKClick();
        void onCancelClick();
    }
}
