/*
 * Shows a modal prompt with an optional title, a message and confirm and cancel buttons, and
 * reports the user's choice through a listener. The constructor only stores the texts and the hide
 * flag. The views are built later in onCreate, so the texts must be given up front and cannot be
 * changed through this class afterwards. Either button first notifies the listener, if one is set,
 * and then dismisses the dialog.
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

public class BalanceLackDialog extends AlertDialog implements
        View.OnClickListener {

    private BaseActivity mContext;
    private String mTitleStr;
    private String mContentStr;
    private WornSelectListener mSelectListener;

    /**
     * When true, the cancel button is removed from the layout, leaving confirm as the only way to
     * close the dialog through its buttons.
     */
    private boolean isHideLeft;
    private TextView mTvWornTitle;
    private TextView mTvWornContent;
    private Button mBtCancel;
    private Button mBtConfrim;

    /**
     * R.style.DialogStyle is applied here because a dialog's theme can only be chosen when it is
     * constructed.
     */
    public BalanceLackDialog(BaseActivity mContext, String titleStr,
                             String contentStr,boolean isHideLeft) {
        super(mContext, R.style.DialogStyle);
        this.mContext = mContext;
        this.mTitleStr = titleStr;
        this.mContentStr = contentStr;
        this.isHideLeft = isHideLeft;
    }

    /**
     * May be called before or after show(), because onClick reads the field at click time; with no
     * listener a click only dismisses.
     */
    public void setWornSelectListener(WornSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_balance_lack, null);
        // The view is rescaled before setContentView, so the layout is shown already adjusted to
        // the screen width scale.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);

        initView();
    }

    private void initView() {
        mTvWornTitle = (TextView) findViewById(R.id.tv_worn_title);
        mTvWornContent = (TextView) findViewById(R.id.tv_worn_content);
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtConfrim = (Button) findViewById(R.id.bt_comfirm);
        mBtConfrim.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        // Uses GONE rather than INVISIBLE, so the hidden button takes no space and confirm can
        // fill the row.
        if(isHideLeft){
            mBtCancel.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view entirely instead of showing a blank line.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvWornTitle.setVisibility(View.GONE);
        } else {
            mTvWornTitle.setText(mTitleStr);
        }

        mTvWornContent.setText(mContentStr);
    }

    /**
     * Buttons are matched by reference, so a click from any other view does nothing; the listener
     * is called before dismiss in both branches.
     */
    @Override
    public void onClick(View mView) {
        if (mView == mBtCancel) {
            if (mSelectListener != null) {
                mSelectListener.clickCancel();
            }
            dismiss();
        } else if (mView == mBtConfrim) {
            if (mSelectListener != null) {
                mSelectListener.clickConfirm();
            }
            dismiss();
        }
    }

    /**
     * The two callbacks correspond to the two buttons; clickCancel is never called when isHideLeft
     * was true.
     */
    public interface WornSelectListener {
        void clickConfirm();

        void clickCancel();
    }
}
