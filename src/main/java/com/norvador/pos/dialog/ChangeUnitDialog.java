/*
 * Asks the cashier to choose between two units and reports the choice through SelectUnitListener:
 * the cancel button reports selectSgUnit and the confirm button reports selectKgUnit.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

public class ChangeUnitDialog extends AlertDialog implements View.OnClickListener {

    private TextView mTvWornContent;
    private Button mBtCancel, mBtConfrim, mBtfocue;
    private BaseActivity mContext;
    /**
     * Must be set before a button is pressed; with no listener the buttons do nothing and the
     * dialog stays open.
     */
    private SelectUnitListener mSelectListener;

    public ChangeUnitDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    public void setSelectUnitListener(SelectUnitListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public interface SelectUnitListener {
        void selectSgUnit();

        void selectKgUnit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_change_unit, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mTvWornContent = findViewById(R.id.tv_worn_content);
        mBtCancel = findViewById(R.id.bt_cancel);
        mBtConfrim = findViewById(R.id.bt_comfirm);
        // The third button is given this listener too, but onClick has no branch for it, so
        // pressing it does nothing.
        mBtfocue = findViewById(R.id.bt_focue);
        mBtConfrim.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mBtfocue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only after a listener has been told; each button maps to exactly
        // one unit choice.
        if (v == mBtCancel) {
            if (mSelectListener != null) {
                mSelectListener.selectSgUnit();
                dismiss();
            }
        } else if (v == mBtConfrim) {
            if (mSelectListener != null) {
                mSelectListener.selectKgUnit();
                dismiss();
            }
        }
    }


}
