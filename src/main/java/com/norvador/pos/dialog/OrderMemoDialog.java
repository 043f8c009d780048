/*
 * Shows an editable memo in a dialog and returns the text through OnTextChange when it is saved.
 * The limit is counted in bytes of the default charset: the public constructor multiplies the
 * allowed character count by the byte size of one Chinese character. An InputFilter installed in
 * initView rejects any insertion that would pass that total. Cancel closes without a callback,
 * while save logs the text, passes it on and closes.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

public class OrderMemoDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private EditText etMemo;
    private Context mContext;
    private String text;
    private OnTextChange onTextChange;
    private String title;
    /**
     * The default of 2 is replaced by the public constructor with the byte length of one Chinese
     * character in the default charset, e.g. 3 under UTF-8.
     */
    private int chineseLength = 2;
    /**
     * Limit in bytes, not characters: with a textLength argument of 20 and chineseLength 3 it
     * becomes 60.
     */
    private int textLength;
    protected OrderMemoDialog(Context context, int dialog) {
        super(context, dialog);
        mContext = context;
    }

    public OrderMemoDialog(Context context, String text, String title, int textLength, OnTextChange onTextChange) {
        super(context);
        this.mContext = context;
        // Null text becomes empty so initView can show it and place the cursor at its end.
        this.text = text == null ? "" : text;
        this.onTextChange = onTextChange;
        this.chineseLength = "一".getBytes().length;
        this.textLength = textLength*this.chineseLength;
        this.title = title;
    }

    protected OrderMemoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_memo, null);
        RelayoutViewTool.relayoutViewWithScale(contentView, BaseApplication.mScreenWidthScale);
        setContentView(contentView);
        initView();
    }

    private void initView() {
        findViewById(R.id.bt_cancel_order_memo).setOnClickListener(this);
        findViewById(R.id.bt_save_order_memo).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.dialog_order_memo_title);
        titleTv.setText(title);
        etMemo = (EditText) findViewById(R.id.et_order_memo);
        etMemo.setText(text);
        etMemo.setSelection(text.length());
        etMemo.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLength = dest.toString().getBytes().length - dest.subSequence(dstart, dend).toString().getBytes().length;
                int sourceLength = source.toString().getBytes().length;
                if(destLength+sourceLength>textLength){
                    CustomToast.toastShort("最多允许输入"+textLength+"个字符(一个中文算"+chineseLength+"个字符)");
                    return "";
                }else {
                    return null;
                }
            }
        }});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel_order_memo:
                dismiss();
                break;
            case R.id.bt_save_order_memo:
                LogToFileUtils.getInstance().write("修改结果:"+etMemo.getText().toString());
                if(onTextChange != null){
                    // The listener gets the text before the dialog closes.
                    onTextChange.onTextChange(etMemo.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public interface OnTextChange {
        void onTextChange(String text);
    }
}
