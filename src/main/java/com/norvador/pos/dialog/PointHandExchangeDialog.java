/*
 * Lets the user take points from a member's current balance, with a memo, and reports the choice
 * through OnPointHandExchangeListener. newInstance stores phone and point as arguments. getParams
 * reads them back and rounds the point string to an int, and initView shows both and watches the
 * input to keep it between 1 and that balance. Confirm passes the raw texts to the listener and
 * closes; cancel only closes. The views and click routing are set by
 * PointHandExchangeDialog_ViewBinding.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

public class PointHandExchangeDialog extends BaseDialog2 {

    /**
     * Package-private so the binding class can assign these views.
     */
    TextView tvPhone;
    TextView tvCurrentPoint;
    EditText etUsePoint;
    EditText etMemo;

    private String phone;
    /**
     * Whole-number balance, used as the upper bound for the points entered.
     */
    private int currentPoint;
    private OnPointHandExchangeListener onPointHandExchangeListener;

    public static PointHandExchangeDialog newInstance(String phone, String point) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("point", point);
        PointHandExchangeDialog fragment = new PointHandExchangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int width() {
        // The dialog width is 600 scaled by SizeUtils for the current screen.
        return SizeUtils.getWidthByScale(600);
    }

    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            String point = getArguments().getString("point");
            if (TextUtils.isEmpty(point)) {
                currentPoint = 0;
            } else {
                // Rounds to the nearest int, so "12.5" gives 13 and "12.4" gives 12; a non-numeric
                // string throws NumberFormatException here.
                currentPoint = Math.round(Float.parseFloat(point));
            }

        }
    }

    @Override
    protected void initView() {
        tvPhone.setText(phone);
        tvCurrentPoint.setText(String.valueOf(currentPoint));

        etUsePoint.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String inputPoint = editable.toString();
                // Empty text is skipped, so the user can clear the field freely.
                if (!TextUtils.isEmpty(inputPoint)) {
                    try {
                        int pointNum = Integer.parseInt(inputPoint);
                        // Zero clears the field; setText runs this watcher again with empty text,
                        // which then does nothing.
                        if (pointNum == 0) {
                            CustomToast.toastShort("使用积分不能为零");
                            etUsePoint.setText("");
                        }

                        // Too large an entry is capped: 150 with a balance of 100 becomes "100"
                        // with the cursor at the end. With a balance of 0, any entry becomes "0"
                        // and then empty through the zero check.
                        if (pointNum > currentPoint) {
                            CustomToast.toastShort("使用积分不能超过当前积分");
                            etUsePoint.setText(String.valueOf(currentPoint));
                            etUsePoint.setSelection(etUsePoint.getText().length());
                        }
                    } catch (Exception e) {
                        LogToFileUtils.getInstance().write("积分转换异常:" + e.getMessage());
                        CustomToast.toastShort("使用积分不能超过当前积分");
                        etUsePoint.setText(String.valueOf(currentPoint));
                        etUsePoint.setSelection(etUsePoint.getText().length());
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Only emptiness is checked here; the watcher has already kept the value within
                // range.
                if (TextUtils.isEmpty(etUsePoint.getText().toString())) {
                    CustomToast.toastShort("请输入使用积分");
                    return;
                }
                if (onPointHandExchangeListener != null) {
                    onPointHandExchangeListener.onConfirm(etUsePoint.getText().toString(), etMemo.getText().toString());
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setOnPointHandExchangeListener(OnPointHandExchangeListener onPointHandExchangeListener) {
        this.onPointHandExchangeListener = onPointHandExchangeListener;
    }

    public interface OnPointHandExchangeListener {
        void onConfirm(String point, String memo);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_point_hand_exchange;
    }
}
