/*
 * Shows a modal alert with an optional title, a message and a cancel/confirm button pair, and
 * reports a confirm tap to a caller-set listener. The constructor only stores the texts and the
 * hide flag, and initView applies them when onCreate builds the layout. Either button dismisses
 * the dialog.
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

public class WornDialog extends AlertDialog implements View.OnClickListener {

    private TextView mTvWornTitle;
    private TextView mTvWornContent;
    private Button mBtCancel;
    private Button mBtConfrim;
    private String mTitleStr,mContentStr;
    /**
     * When true, the cancel button is set to GONE so only confirm stays visible.
     */
    private boolean isHideLeft;
    private WornSelectListener mSelectListener;

    public WornDialog(Context context,String titleStr,String contentStr,boolean hideLeft) {
        super(context,R.style.DialogStyle);
        this.mTitleStr = titleStr;
        this.mContentStr = contentStr;
        this.isHideLeft = hideLeft;
    }
    public void setWornSelectListener(WornSelectListener selectListener){
        this.mSelectListener = selectListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = View.inflate(getContext(), R.layout.dialog_nouse_coupons, null);
        RelayoutViewTool.relayoutViewWithScale(layoutView, BaseApplication.mScreenWidthScale);
        setContentView(layoutView);
        initView();
    }

    private void initView() {
        mTvWornTitle = findViewById(R.id.tv_worn_title);
        mTvWornContent=findViewById(R.id.tv_worn_content);
        mBtCancel = findViewById(R.id.bt_cancel);
        mBtConfrim = findViewById(R.id.bt_comfirm);
        mBtConfrim.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        if(isHideLeft){
            mBtCancel.setVisibility(View.GONE);
        }
        // An empty or null title hides the title view rather than leaving a blank line; the
        // content is set without any check.
        if(TextUtils.isEmpty(mTitleStr)){
            mTvWornTitle.setVisibility(View.GONE);
        }else {
            mTvWornTitle.setText(mTitleStr);
        }
        mTvWornContent.setText(mContentStr);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity. Cancel only dismisses and never notifies the
        // listener; confirm calls the listener first, if one is set, then dismisses.
        if(v==mBtCancel){
            dismiss();
        }else if(v==mBtConfrim){
            if(mSelectListener!=null){
                mSelectListener.clickConfirm();
            }
            dismiss();
        }
    }

    /**
     * Callback for the confirm button only; there is no cancel callback.
     */
    public interface WornSelectListener{

        void clickConfirm();
    }
}
