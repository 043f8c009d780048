/*
 * A confirmation dialog with an optional title, a message, an optional cancel button and a confirm
 * button that notifies AnswerSelectListener; both buttons close the dialog.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class AnswerDialog extends AlertDialog implements View.OnClickListener {
    private TextView mTvWornTitle, mTvWornContent;
    private Button mBtCancel, mBtConfrim;
    private boolean isHideLeft;//是否隐藏左边的按钮
    private String mTitleStr, mContentStr;
    private BaseActivity mContext;
    private AnswerSelectListener mSelectListener;
    public interface   AnswerSelectListener{
        void clickConfirm();
    }
    public void setAnswerSelectListener(AnswerSelectListener mSelectListener){
        this.mSelectListener=mSelectListener;
    }
    public AnswerDialog(BaseActivity mContext,String mTitleStr,String mContentStr,boolean isHideLeft) {
        super(mContext, R.style.DialogStyle);
        this.mContext=mContext;
        this.mTitleStr=mTitleStr;
        this.mContentStr=mContentStr;
        this.isHideLeft=isHideLeft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_answer, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mTvWornTitle= (TextView) findViewById(R.id.tv_worn_title);
        mTvWornContent= (TextView) findViewById(R.id.tv_worn_content);
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtConfrim =(Button) findViewById(R.id.bt_comfirm);
        mBtConfrim.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        // When isHideLeft is true, only the confirm button remains.
        if(isHideLeft){
            mBtCancel.setVisibility(View.GONE);
        }
        // An empty title hides the title view; the content is always set, even when it is null.
        if(TextUtils.isEmpty(mTitleStr)){
            mTvWornTitle.setVisibility(View.GONE);
        }else {
            mTvWornTitle.setText(mTitleStr);
        }
        mTvWornContent.setText(mContentStr);

    }

    @Override
    public void onClick(View v) {
        if(v==mBtCancel){
            dismiss();
        }else if(v==mBtConfrim){
            // The listener runs before dismiss, while the dialog is still showing; with no
            // listener, confirm only closes the dialog.
            if(mSelectListener!=null){
                mSelectListener.clickConfirm();
            }
            dismiss();
        }
    }
}
