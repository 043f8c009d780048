/*
 * Lets the user override the price of a barcode item and passes the accepted price back to the
 * BaseBarcodeFragment that opened the dialog. The constructor takes the fragment, item and grade.
 * initView wires the AutoKeyboardView, installs a TextWatcher that limits input length, and
 * prefills the regular price from RetailPosManager. OK checks the text against zero, an upper
 * bound and the item's branch maximum and minimum before calling refresh on the fragment and
 * dismissing. Cancel closes only while the text is a nonzero number.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.barcode.BaseBarcodeFragment;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePriceBarcodeDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {

    private View view;
    private BaseBarcodeFragment mBarcodeFragment;
    private PosItem mPosItem;
    /**
     * Used only together with mPosItem to look up the prefilled regular price.
     */
    private PosItemGrade mPosItemGrade;
    private EditText mEtResetPrice;

    public ChangePriceBarcodeDialog(BaseBarcodeFragment baseBarcodeFragment, PosItem posItem, PosItemGrade posItemGrade) {
        super(baseBarcodeFragment.getContext(), R.style.DialogStyle);
        mBarcodeFragment = baseBarcodeFragment;
        mPosItem = posItem;
        mPosItemGrade = posItemGrade;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_price, null);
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
        // The watcher is added before setText, so the prefilled price already goes through its
        // length-filter logic.
        mEtResetPrice.addTextChangedListener(mTextWatcher);
        setCancelable(false);
        mEtResetPrice.setText(NumberUtil.getNewFloatString(getPrice()));
        mEtResetPrice.selectAll();
        mEtResetPrice.requestFocus();
    }

    private float getPrice() {
        return RetailPosManager.getInstance().getItemRegularPrice(mPosItem, mPosItemGrade);
    }


    @Override
    public void onOkClick() {
        float price;
        try {
            // The "折" character is stripped before parsing, so text containing it still parses as
            // a number.
            String priceStr = mEtResetPrice.getText().toString().trim().replace("折", "");
            if (TextUtils.isEmpty(priceStr)) {
                CustomToast.toastShort("当前输入为空，请重新输入");
                return;
            }

            price = Float.parseFloat(priceStr);
        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误，请重新输入！");
            return;
        }
        if (price == 0) {
            CustomToast.toastShort("当前输入商品价格为零，请重新输入！");
            return;
        }

        if (price >= 10000) {
            CustomToast.toastShort("当前输入商品价格过高，请重新输入！");
            return;
        }

        // A limit of zero means no limit. With a branch maximum of 50, entering 60 is refused; an
        // item whose maximum is 0 accepts anything below 10000.
        if (mPosItem.getBranch_max_price() != 0 && price > mPosItem.getBranch_max_price()) {
            CustomToast.toastShort("超过商品最高售价");
            return;
        }

        // The minimum follows the same rule: zero disables it, and otherwise a price below the
        // item minimum is refused.
        if (mPosItem.getItem_min_price() != 0 && price < mPosItem.getItem_min_price()) {
            CustomToast.toastShort("超过商品最低售价");
            return;
        }
        // Only a price that passed every check reaches the fragment, and the dialog closes right
        // after.
        mBarcodeFragment.refresh(price);
        dismiss();

    }


    @Override
    public void onCancelClick() {
        //判断价格是否合法
        try {
            // Cancel never passes a price to the fragment; it only refuses to close while the text
            // is empty, unparsable or zero.
            String priceStr = mEtResetPrice.getText().toString().trim().replace("折", "");
            if (TextUtils.isEmpty(priceStr)) {
                CustomToast.toastShort("当前输入为空，请重新输入！");
                return;
            }

            Float price = Float.parseFloat(priceStr);
            if (price == 0) {
                CustomToast.toastShort("当前输入商品价格为零，请重新输入！");
            } else {
                dismiss();
            }

        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误，请重新输入！");
        }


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
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The unescaped dot matches any one character, so the pattern accepts one or more
            // digits followed by exactly one more character, such as "12." or "123".
            String regex = "^\\d+.$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(s);
            if (matcher.matches()) {
                // On a match, the limit is the current length plus two, capped at 7. "12." (length
                // 3) allows 5 characters, which is two more, and "12345." (length 6) gets 7. Any
                // other text is held to 7.
                if (s.length() + 2 < 7) {
                    mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length() + 2)});
                } else {
                    mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                }
            } else {
                mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            try {
                // Empty text is parsed as "0.00", so clearing the field raises no toast. The
                // parsed value is not kept, so the only effect is a toast on text that doesn't
                // parse, such as a lone ".".
                String priceStr = s.toString().replace("折", "").trim();

                Float price = Float.valueOf(Float.parseFloat(priceStr.isEmpty() ? "0.00" : priceStr));

            } catch (NumberFormatException e) {
                CustomToast.toastShort("当前输入有误，请重新输入！");
            }
        }
    };
}
