/*
 * Edits one text value in a plain Dialog and returns it through ResetNickDialogListener. The
 * content string passed in both becomes the title and selects the validation rules. onCreate
 * inflates and scales the layout, then findView binds the views and fills the field, and only then
 * does init attach click handling, because init uses the buttons findView looks up. Both buttons
 * close the dialog through dismissDialog, which hides the soft keyboard first and dismisses after
 * a delay.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.SoftKeyboardUtils;

public class NameSetDialog extends Dialog implements android.view.View.OnClickListener {

    private BaseActivity mContext;

    private Button mCancel;

    private Button mCommit;

    private ResetNickDialogListener listener;

    private TextView mTvtitle;

    private EditText mEtResetNickText;

    private String mContentStr;

    private String mContent;

    private String mDefultName;

    /**
     * Upper length of the field, enforced after each edit by watcher.
     */
    private int MAX_NUM = 20;

    public NameSetDialog(BaseActivity context, String content, String defultName) {
        super(context, R.style.DialogStyle);
        mDefultName = defultName;
        mContent = content;
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_reset_nick, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        findView();
        init();
    }

    public void setContent(int resId) {
        mContentStr = getContext().getResources().getString(resId);
    }

    public void setContent(String content) {
        mContentStr = content;
    }

    /**
     * Needs onCreate to have run, since mCancel is assigned in findView; before that it is null.
     */
    public NameSetDialog hideCancelOption() {
        mCancel.setVisibility(View.GONE);
        return this;
    }

    public void setMessageDialogListener(ResetNickDialogListener listener) {
        this.listener = listener;
    }

    private void init() {
        mCancel.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    private void findView() {
        mTvtitle = (TextView) findViewById(R.id.dialog_message_content);
        mTvtitle.setText(mContent);

        mEtResetNickText = (EditText) findViewById(R.id.et_reset_nick_text);
        // In phone mode input is capped at 11 characters, below the general cap of 20.
        if ("编辑手机".equals(mContent))
            mEtResetNickText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        if (!TextUtils.isEmpty(mDefultName)) mEtResetNickText.setText(mDefultName);
        // Places the cursor after any prefilled text.
        mEtResetNickText.setSelection(mEtResetNickText.getText().length());
        mEtResetNickText.addTextChangedListener(watcher);

        mCancel = (Button) findViewById(R.id.dialog_message_cancel);
        mCommit = (Button) findViewById(R.id.dialog_message_commit);


    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Trims input back to 20 characters. For example, pasting 25 characters deletes
            // indexes 20 to 25. The delete fires this callback again, but the length is then 20,
            // so it stops.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
        }

    };

    @Override
    public void onClick(View v) {
        // Cancel notifies and dismisses only when a listener is set; otherwise the tap does
        // nothing.
        if (v == mCancel) {
            if (listener != null) {
                listener.onCancelClick(NameSetDialog.this);
                dismissDialog();
            }
        } else {
            if (listener != null) {
                // Phone mode requires 11 digits starting with 1 and then one of 3, 4, 5, 7 or 8.
                // For example, 13812345678 passes and 12812345678 is rejected, keeping the dialog
                // open.
                if ("编辑手机".equals(mContent) && !mEtResetNickText.getText().toString().trim().matches("^1(3|4|5|7|8)[0-9]\\d{8}$")) {
                    mContext.toastShort("请输入正确的手机号码");
                    return;
                }
                String resetString = mEtResetNickText.getText().toString();
                // The empty check uses the untrimmed text, so spaces alone pass. Empty input is
                // allowed only for 编辑工种 and 编辑职务.
                if (TextUtils.isEmpty(resetString) && !"编辑工种".equals(mContent) && !"编辑职务".equals(mContent)) {
                    mContext.toastShort("输入姓名不能为空！");
                    return;
                }
                // Receives the raw field text, not trimmed.
                listener.onCommitClick(NameSetDialog.this, resetString);
                dismissDialog();
            }
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Registers the dismiss listener with the underlying Dialog.
        super.setOnDismissListener(listener);
    }

    private void dismissDialog() {
        // The keyboard is toggled off only when it is showing, so the toggle never opens it.
        if (SoftKeyboardUtils.isSoftShowing(mContext)) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The Handler uses the calling thread's looper, so this must run on a thread with one,
        // such as the UI thread. dismiss follows 400 ms after the keyboard toggle.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 400);
    }

    public interface ResetNickDialogListener {
        /**
         * resetNickName is the field text as typed, after the checks in onClick pass.
         */
        void onCommitClick(NameSetDialog dialog, String resetNickName);

        void onCancelClick(NameSetDialog dialog);
    }

}
