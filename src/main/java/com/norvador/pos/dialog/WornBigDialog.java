/*
 * Large alert dialog with an optional title, a message and confirm and cancel buttons. The
 * constructor stores the texts and single-button mode; onCreate inflates and scales the layout,
 * then initView applies them. Confirm calls WornSelectListener.clickConfirm and closes, while
 * cancel only closes.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class WornBigDialog extends AlertDialog implements View.OnClickListener {

    private BaseActivity mContext;
    private TextView mTvWornTitle;
    private TextView mTvWornContent;

    private TextView tvCancel, tvConfirm;
    private View line;

    private WornSelectListener mSelectListener;

    private String mTitleStr;  // 标题
    private String mContentStr;  // 内容
    /**
     * When true, only the confirm button is shown.
     */
    private boolean single;


    public WornBigDialog(BaseActivity context, String title, String msg, boolean single) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mTitleStr = title;
        mContentStr = msg;
        this.single = single;
    }

    public void setWornSelectListener(WornSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_big_worn, null);
        RelayoutViewTool.relayoutViewWithScale(view,BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }


    private void initView() {
        mTvWornTitle = (TextView) findViewById(R.id.tv_worn_title);
        mTvWornContent = (TextView) findViewById(R.id.tv_worn_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        line = findViewById(R.id.line);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Hides both cancel and the divider line, so confirm stands alone.
        if (single) {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvWornTitle.setVisibility(View.GONE);
        } else {
            mTvWornTitle.setText(mTitleStr);
        }

        mTvWornContent.setText(mContentStr);
    }

    /**
     * Works only after onCreate, because the content view is null until initView runs; it replaces
     * the plain message.
     */
    public void setSpanText(SpannableString spanText) {
        mTvWornContent.setText(spanText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener runs before dismiss, while the dialog is still showing.
                if (mSelectListener != null) {
                    mSelectListener.clickConfirm();
                }
                dismiss();
                break;
        }
    }


    public interface WornSelectListener {
        void clickConfirm();
    }


}
