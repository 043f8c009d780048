/*
 * Collects a print copy count on the on-screen number keypad, stores it on the PrintPackageHelp
 * singleton, notifies the optional InputPrintNum callback and closes. The ketAmount and keyboard
 * fields are filled in by the generated view binding before initView runs. The keypad's confirm
 * handler checks, in order, for empty input, a network connection, integer parsing and the 1 to
 * 100 range. Any failure shows a toast and keeps the dialog open for another try.
 */
package com.norvador.pos.dialog;

import android.text.InputFilter;
import android.text.TextUtils;

import com.norvador.pos.R;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.utils.NumberInputFilter;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NetUtil;

/**
 * 输入打印份数弹窗
 */
public class InputPrintNumDialog extends BaseDialog2 {

    KeyboardEditText ketAmount;
    KeyBoardNumber keyboard;

    /**
     * Notification only; the chosen count is not passed here and must be read from
     * PrintPackageHelp.
     */
    public interface InputPrintNum {
        void inputPrintNum();
    }

    private InputPrintNum inputPrintNum;

    public void setInputPrintNum(InputPrintNum inputPrintNum) {
        this.inputPrintNum = inputPrintNum;
    }

    @Override
    protected void initView() {
        ketAmount.setSelectAllOnFocus(true);
        // The filter limits what can be typed, but confirm still repeats its own integer and range
        // checks on the final string.
        ketAmount.setFilters(new InputFilter[]{new NumberInputFilter(100.0F, 1.0F, false)});
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard);
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int tag) {
                keyBoardUtil.setEditText(ketAmount, tag);
            }
        });

        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() {
                dismiss();
            }

            @Override
            public void confirmClick(String str) {

                if (TextUtils.isEmpty(str)) {
                    CustomToast.toastShort("当前输入为空，请重新输入");
                    return;
                }
                if (!NetUtil.getInstance().isNetworkConnected(getContext())) {
                    CustomToast.toastShort("没有网络连接");
                    return;
                }

                int printNum;
                try {
                    // For example "2.5" fails here and shows the integer-only toast, while "0"
                    // parses and is rejected by the next check.
                    printNum = Integer.parseInt(str);
                } catch (NumberFormatException ex) {
                    CustomToast.toastShort("只允许输入整数");
                    return;
                }
                if (printNum<=0) {
                    CustomToast.toastShort("打印份数需大于0");
                    return;
                }
                if (printNum>100) {
                    CustomToast.toastShort("打印份数最多100");
                    return;
                }

                // Stored before the callback runs, so the listener already sees the new count.
                PrintPackageHelp.getInstance().setPrintNum(printNum);
                if (inputPrintNum != null) {
                    inputPrintNum.inputPrintNum();
                }

                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_input_print_num;
    }
}
