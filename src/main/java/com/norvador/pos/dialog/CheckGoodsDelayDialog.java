/*
 * Shows a countdown of seconds in a dialog; the owner pushes each new value through updateTime.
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

public class CheckGoodsDelayDialog extends Dialog {
    private TextView mTvCountTime;

    public CheckGoodsDelayDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_check_delay_view, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        findView();
    }

    private void findView() {
        mTvCountTime = findViewById(R.id.tv_count_down_time);
    }

    /**
     * Works only after onCreate has run, which happens when the dialog is first shown, because the
     * text view is looked up there. A value of 5 is shown as "5s".
     */
    public void updateTime(int second){
        mTvCountTime.setText(second + "s");
    }
}
