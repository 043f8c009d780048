/*
 * Shows a prompt built from the dialog_nouse_coupons layout, with a title, a message and an
 * optional cancel button. The constructor only stores the title, content and hide flag. onCreate
 * inflates and scales the layout, then initView looks up the views and applies those stored
 * values. Cancel dismisses the dialog. Confirm only forwards to the registered WornSelectListener
 * and leaves the dialog open.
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

public class InputKitGoodsDialog extends AlertDialog implements View.OnClickListener {

    private BaseActivity mContext;
    private Button mBtCancel;
    private Button mBtConfrim;
    private TextView mTvWornTitle;
    private TextView mTvWornContent;
    private String mContentStr;
    private String mTitleStr;
    private boolean isHideLeft;
    private Button mBtfocue;
    /**
     * Optional; while it is null, confirm clicks do nothing.
     */
    private WornSelectListener mSelectListener;


    /**
     * Callback for the confirm button; the dialog does not dismiss itself before or after calling
     * it.
     */
    public interface WornSelectListener {
        /**
         * 点击确定
         */
        void clickConfirm();
    }

    public InputKitGoodsDialog(BaseActivity context, String title, String content, boolean isHideLeft) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mTitleStr = title;
        mContentStr = content;
        this.isHideLeft = isHideLeft;
    }

    public void setWornSelectListener(InputKitGoodsDialog.WornSelectListener selectListener) {
        mSelectListener = selectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_nouse_coupons, null);
        // Scales the inflated layout by the app-wide screen width factor before it is attached as
        // content.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mTvWornTitle = (TextView) findViewById(R.id.tv_worn_title);
        mTvWornContent = (TextView) findViewById(R.id.tv_worn_content);
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtConfrim = (Button) findViewById(R.id.bt_comfirm);
        mBtfocue = (Button) findViewById(R.id.bt_focue);
        mBtConfrim.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mBtfocue.setOnClickListener(this);
        // With isHideLeft true, only the confirm side of the button row stays visible.
        if (isHideLeft) {
            mBtCancel.setVisibility(View.GONE);
        }
        // A null or empty title hides the title view instead of leaving a blank line above the
        // message.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvWornTitle.setVisibility(View.GONE);
        } else {
            mTvWornTitle.setText(mTitleStr);
        }

        mTvWornContent.setText(mContentStr);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields set in initView; mBtfocue has this
        // listener but matches neither branch, so its clicks are ignored.
        if (v == mBtCancel) {
            dismiss();
        } else if (v == mBtConfrim) {
            if (mSelectListener != null) {
                mSelectListener.clickConfirm();
            }
        }
    }
}
