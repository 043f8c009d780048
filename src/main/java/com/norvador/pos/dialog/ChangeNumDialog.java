/*
 * Shows a numeric keypad prefilled with a given quantity and broadcasts the entered value as a
 * ChangeNumEvent on the default EventBus. The caller passes the starting float. initView rounds it
 * to three decimals for display and wires the AutoKeyboardView callbacks to this dialog. The first
 * keypad input clears the prefill through onStartInput. OK publishes the parsed number to whatever
 * subscribes, and cancel dismisses.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.ChangeNumEvent;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.DecimalEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class ChangeNumDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {


    private View view;
    private BaseActivity mContext;
    private DecimalEditText mEtResetPrice;

    /**
     * Starting quantity, read once in initView to build the prefilled text.
     */
    private float mNum;

    public ChangeNumDialog(BaseActivity context, float num) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.mNum = num;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_num, null);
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
        // With the dialog not cancelable, the back key and outside taps leave it open; only the
        // keypad buttons act.
        setCancelable(false);

        // new BigDecimal(float) takes the float's exact binary value, and rounding to three places
        // HALF_UP trims it. For example, 1.2345f is about 1.23450005, which becomes 1.235 and is
        // shown as "1.235".
        BigDecimal bigDecimal = new BigDecimal(mNum);
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        mEtResetPrice.setText(bigDecimal.floatValue() + "");
        mEtResetPrice.selectAll();
        mEtResetPrice.requestFocus();
        mEtResetPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onOkClick() {
        String priceStr = mEtResetPrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            Toast.makeText(mContext, "数量不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Posts the parsed value and leaves the dialog open; within this class, dismiss is called
        // only from onCancelClick.
        float num;
        try {
            num = Float.parseFloat(priceStr);
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "数量格式不正确", Toast.LENGTH_LONG).show();
            return;
        }
        EventBus.getDefault().post(new ChangeNumEvent(num));
    }

    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onStartInput() {
        // One-shot flag: the first keypad input wipes the selected prefill, and later inputs keep
        // the text.
        if (!isFristEnter) return;
        mEtResetPrice.setText("");
        isFristEnter = false;
    }


    private boolean isFristEnter = true;
}
