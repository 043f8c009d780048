/*
 * Collects a goods quantity through an on-screen keypad and hands it to a caller-supplied
 * listener. The constructor stores the listener, onCreate inflates and scales the layout, and
 * initView wires the AutoKeyboardView callbacks to this dialog, then prefills "1" and selects it.
 * The first keypad input clears that prefill through onStartInput. OK parses and range-checks the
 * text and calls the listener and dismisses only when the text passes; cancel simply dismisses.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.DecimalEditText;
import com.norvador.poslib.utils.CustomToast;

public class ChangeAmountDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {


    private View view;
    private Context mContext;
    private ChangeGoodsAmountListener amountListener;
    private DecimalEditText mEtResetPrice;

    public ChangeAmountDialog(Context context, ChangeGoodsAmountListener changeGoodsAmountListener) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.amountListener = changeGoodsAmountListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with a null parent, then passes the tree and BaseApplication.mScreenWidthScale
        // to RelayoutViewTool before it becomes the content view.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_amount, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mEtResetPrice = findViewById(R.id.et_input_simple_price);
        AutoKeyboardView autoKeyboardView = findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(mEtResetPrice);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(mEtResetPrice);
        // The back key and outside taps can't close the dialog, so it closes only through the
        // keypad's OK or cancel.
        setCancelable(false);
        mEtResetPrice.setText("1");
        mEtResetPrice.selectAll();
        mEtResetPrice.requestFocus();
    }

    @Override
    public void onOkClick() {
        float num;
        try {
            String priceStr = mEtResetPrice.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                CustomToast.toastShort("当前输入为空，请重新输入");
                return;
            }

            num = Float.parseFloat(priceStr);
        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误，请重新输入！");
            return;
        }
        // Only zero and values of 10000 or more are refused here: "9999.5" reaches the listener,
        // while "10000" shows a toast and keeps the dialog open.
        if (num == 0) {
            CustomToast.toastShort("当前输入商品数量为零，请重新输入！");
            return;
        }

        if (num >= 10000) {
            CustomToast.toastShort("当前输入商品数量过高，请重新输入！");
            return;
        }
        // The listener is optional; without one the value is dropped but the dialog still closes.
        if (amountListener != null) {
            amountListener.finalGoodsAmount(num);
        }
        dismiss();


    }

    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onStartInput() {
        // Clears only once per dialog instance, so the first keypad input replaces the selected
        // prefill and later inputs leave the text alone.
        if (!isFristEnter) return;
        mEtResetPrice.setText("");
        isFristEnter = false;
    }


    private boolean isFristEnter = true;

    public interface ChangeGoodsAmountListener {
        void finalGoodsAmount(float amount);
    }
}
