/*
 * Tells the cashier how a return ended: a title such as "退货成功" and a line with the money
 * returned, with a confirm button and, unless hideLeft is set, a cancel button. Both buttons only
 * close it. The texts are given to the constructor and shown when the dialog is first created.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class QuitGoodsDialog extends AlertDialog implements View.OnClickListener {

    private TextView mTvWornTitle;
    private TextView mTvWornContent;
    private Button mBtCancel;
    private Button mBtConfirm;
    private String mTitleStr, mContentStr;
    private boolean isHideLeft;

    public QuitGoodsDialog(Context context, String titleStr, String contentStr, boolean hideLeft) {
        super(context, R.style.DialogStyle);
        this.mTitleStr = titleStr;
        this.mContentStr = contentStr;
        this.isHideLeft = hideLeft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = View.inflate(getContext(), R.layout.dialog_quit_goods, null);
        RelayoutViewTool.relayoutViewWithScale(layoutView, BaseApplication.mScreenWidthScale);
        setContentView(layoutView);
        initView();
    }

    private void initView() {
        mTvWornTitle = findViewById(R.id.tv_worn_title);
        mTvWornContent = findViewById(R.id.tv_worn_content);
        mBtCancel = findViewById(R.id.bt_cancel);
        mBtConfirm = findViewById(R.id.bt_comfirm);
        mBtConfirm.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        if (isHideLeft) {
            mBtCancel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvWornTitle.setVisibility(View.GONE);
        } else {
            mTvWornTitle.setText(mTitleStr);
        }
        mTvWornContent.setText(mContentStr);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtCancel || v == mBtConfirm) {
            dismiss();
        }
    }
}
