/*
 * Shows a two-button dialog with a text message and reports the choice to an optional
 * DialogListener, closing itself after either button. The message is stored at construction and
 * applied when onCreate inflates the layout. updateContent can change it later, but only once the
 * dialog has been shown, because mTvContent is assigned in findView.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class CancelDialog extends Dialog implements View.OnClickListener {
    private String mContent = "";

    public CancelDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_cancel, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        findView();
    }

    private DialogListener listener;

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public TextView mCommit; // 确定
    public TextView mCancel;// 取消
    private TextView mTvContent;

    private void findView() {
        mTvContent = (TextView) findViewById(R.id.tv_content_text);
        mTvContent.setText(mContent);
        mCancel = (TextView) findViewById(R.id.dialog_message_cancel);
        mCommit = (TextView) findViewById(R.id.dialog_message_commit);
        mCancel.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    /**
     * Throws a NullPointerException if called before the first show, as mTvContent is still null
     * then.
     */
    public void updateContent(String content){
        mTvContent.setText(content);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not mCommit counts as cancel, and the dialog is dismissed even when no
        // listener is set.
        if (view == mCommit) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else {
            if (listener != null) {
                listener.onCancel();
            }
        }
        dismiss();
    }

}
