/*
 * Lets the cashier type a new unit price on an on-screen keypad, either for a line already in the
 * order or for an item not yet added. The field starts with the line's current price or the item's
 * regular price, fully selected, and the first keypad press clears it. On OK the text is parsed
 * and checked against a fixed ceiling and the item's maximum and minimum prices. The price is then
 * either written into the order line, which is recalculated before the callback refreshes the
 * list, or handed back through setPrice. A text watcher limits how many characters may be typed.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.content.Context;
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
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.TagUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePriceDialog extends AlertDialog implements AutoKeyboardView.OnOkClick,
        AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {
    /**
     * Cleared by the first onStartInput, so only the first keypad press wipes the preloaded price;
     * later presses edit the text normally.
     */
    private boolean isFristEnter = true;
    private Context mContext;
    private EditText mEtResetPrice;
    private ChangePriceCallback callback;
    private PosOrderDetail mPosOrderDetailBean;
    private View view;
    private PosItem posItem;

    /**
     * Either posOrderDetail or posItem must be non-null, because onOkClick falls back from posItem
     * to the detail's item and initView reads the item's regular price when the detail is null. A
     * non-null detail selects the edit-line path in onOkClick.
     */
    public ChangePriceDialog(Context context, ChangePriceCallback callback, PosOrderDetail posOrderDetail, PosItem posItem) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.callback = callback;
        mPosOrderDetailBean = posOrderDetail;
        this.posItem = posItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_price, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mEtResetPrice = findViewById(R.id.et_input_simple_price);

        AutoKeyboardView auto_keyboard_view = findViewById(R.id.auto_keyboard_view);
        auto_keyboard_view.attachTo(mEtResetPrice);
        auto_keyboard_view.setOnOkClick(this);
        auto_keyboard_view.setOnCancelClick(this);
        auto_keyboard_view.setOnStartInputClick(this);
        auto_keyboard_view.attachTo(mEtResetPrice);
        // The watcher is added before the setText calls below, so the preloaded price already
        // passes through its length logic.
        mEtResetPrice.addTextChangedListener(mTextWatcher);
        // Back and outside taps cannot close the dialog; it closes only through the keypad's OK or
        // cancel handlers.
        setCancelable(false);

        if (mPosOrderDetailBean != null) {
            mEtResetPrice.setText(NumberUtil.getNewFloatString(mPosOrderDetailBean.getOrderDetailPrice()));
        } else {
            mEtResetPrice.setText(String.valueOf(PosItemImpl.getInstance().getItemRegularPrice(posItem, null)));
        }
        // The whole preloaded price is selected and focused, and onStartInput then clears it on
        // the first key instead of appending to it.
        mEtResetPrice.selectAll();
        mEtResetPrice.requestFocus();
    }

    @Override
    public void onOkClick() {
        Float priceNow;
        try {
            // The character 折 is removed and surrounding spaces are trimmed before parsing; empty
            // text is rejected with a toast and the dialog stays open.
            String priceNowString = mEtResetPrice.getText().toString().trim().replace("折", "");
            if (TextUtils.isEmpty(priceNowString)) {
                CustomToast.toastShort(mContext, "当前输入为空，请重新输入");
                return;
            }
            priceNow = Float.parseFloat(priceNowString);
        } catch (NumberFormatException e) {
            CustomToast.toastShort(mContext, "当前输入有误，请重新输入！");
            return;
        }

        // Prices of 10000 or more are refused outright, whatever the item's own limits are.
        if (priceNow >= 10000) {
            CustomToast.toastShort(mContext, "当前输入商品价格过高，请重新输入！");
            return;
        }

        // When the dialog was opened for an order line without a separate item, the line's own
        // item supplies the price limits.
        if (posItem == null) {
            posItem = mPosOrderDetailBean.getPosItem();
        }

        // A limit of 0 means there is no limit on that side; for example, with a maximum of 50 and
        // a minimum of 0, 60 is rejected while 0.5 passes.
        if (posItem.getBranch_max_price() != 0 && priceNow > posItem.getBranch_max_price()) {
            CustomToast.toastShort(mContext, "超过商品最高售价");
            return;
        } else if (posItem.getItem_min_price() != 0 && priceNow < posItem.getItem_min_price()) {
            CustomToast.toastShort(mContext, "超过商品最低售价");
            return;
        }

        if (mPosOrderDetailBean != null) {
            // A change tag is recorded only when the price actually differs from the line's
            // current price.
            if (priceNow != mPosOrderDetailBean.getOrderDetailPrice()) {
                TagUtils.addChangeTag(mPosOrderDetailBean, priceNow, TagUtils.CHANGE_PRICE);
            }
            // The standard price is reset from the item: the branch regular price when branch
            // matrix pricing is active and that price is non-zero, otherwise the item regular
            // price.
            if (LibConfig.activeBranch != null&&LibConfig.activeBranch.getBranch_matrix_price_actived()&&
                    mPosOrderDetailBean.getPosItem().getBranch_regular_price() !=0){
                mPosOrderDetailBean.setOrderDetailStdPrice(mPosOrderDetailBean.getPosItem().getBranch_regular_price());
            }else {
                mPosOrderDetailBean.setOrderDetailStdPrice(mPosOrderDetailBean.getPosItem().getItem_regular_price());
            }

            // The standard price is never left below the new selling price; for example, a regular
            // price of 8 and a new price of 10 make the standard price 10.
            if (priceNow > mPosOrderDetailBean.getOrderDetailStdPrice()) {
                mPosOrderDetailBean.setOrderDetailStdPrice(priceNow);
            }
            mPosOrderDetailBean.setOrderDetailPrice(priceNow);
            // The line is recalculated only after both prices are set, and the list is refreshed
            // only after that.
            PosOrderCalcUtil.calPosOrderDetail(mPosOrderDetailBean);
            callback.refreshGoodsList();
        } else {
            // For an item with no order line, the caller applies the price itself.
            callback.setPrice(priceNow, posItem);
        }
        dismiss();
    }

    @Override
    public void onCancelClick() {
        // Cancel is refused while the field is empty, so the field must hold some text before the
        // dialog can close.
        try {
            String priceNowString = mEtResetPrice.getText().toString().trim().replace("折", "");
            if (TextUtils.isEmpty(priceNowString)) {
                CustomToast.toastShort(mContext, "当前输入为空，请重新输入！");
                return;
            }
            dismiss();
        } catch (NumberFormatException e) {
            CustomToast.toastShort(mContext, "当前输入有误，请重新输入！");
        }

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The pattern matches one or more digits followed by exactly one more character of any
            // kind, such as "12.".
            Pattern p = Pattern.compile("^\\d+.$");
            Matcher m = p.matcher(s);
            if (m.matches()) {

                // Such text may grow by two more characters, capped at 7: "12." (length 3) gives a
                // limit of 5, allowing "12.34", while "12345." (length 6) would give 8, so 7 is
                // used. Any other text is limited to 7 characters.
                if (s.length() + 2 <7) {
                    mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length() + 2)});
                } else {
                    mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                }
            } else {
                mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text counts as 0.00. The parse only detects bad input: on failure a toast is
            // shown and the text is left as typed.
            try {
                String priceNowString = s.toString().replace("折", "").trim();
                priceNowString = (TextUtils.isEmpty(priceNowString) ? "0.00" : priceNowString);
                Float priceNow = Float.parseFloat(priceNowString);
            } catch (NumberFormatException e) {
                CustomToast.toastShort(mContext, "当前输入有误，请重新输入！");
            }
        }
    };

    @Override
    public void onStartInput() {
        if (!isFristEnter) return;
        mEtResetPrice.setText("");
        isFristEnter = false;
    }

    /**
     * Implemented by the caller: setPrice receives the price for an item opened without an order
     * line, and refreshGoodsList follows an in-place change to an order line.
     */
    public interface ChangePriceCallback {
        void setPrice(float price, PosItem item);

        void refreshGoodsList();
    }
}
