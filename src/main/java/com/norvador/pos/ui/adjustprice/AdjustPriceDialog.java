/*
 * Dialog that edits the four level prices of one adjustment detail and toggles its stop-sale and
 * delete flags, writing straight into the bean passed to the constructor. initView fills the
 * fields from the bean and registers a focus listener that binds the shared AutoKeyboardView to
 * whichever price field gains focus. On the keyboard's OK, onOkClick parses the fields,
 * checkSettingPrice validates them, and the bean is updated and handed to the listener before the
 * dialog closes; cancel only closes. Flag toggles change the bean at click time, so they stay
 * changed even if the dialog is cancelled.
 */
package com.norvador.pos.ui.adjustprice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.model.AdjustPriceOrder;
import com.norvador.poslib.utils.ItemPriceCheck;
import com.norvador.poslib.utils.NumberUtil;

/**
 * 调整商品价格Dialog
 */
public class AdjustPriceDialog extends Dialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {
    private BaseActivity mContext;
    private AutoKeyboardView mAutoKeyboardView;
    private TextView mTvNoSaleGoods;
    private EditText mEtResetPrice1;
    private EditText mEtResetPrice2;
    private EditText mEtResetPrice3;
    private EditText mEtResetPrice4;
    private AdjustGoodsListener mListener;
    /**
     * Set true when a field is bound; onStartInput then clears that field on the first key, so
     * typing replaces the old price instead of appending to it.
     */
    private boolean isStarInput = true;
    private AdjustPriceOrder.AdjustDetailsBean adjustmentDetailsBean;

    private TextView mTvDelGoods;

    public AdjustPriceDialog(BaseActivity context, AdjustPriceOrder.AdjustDetailsBean adjustmentDetailsBean,  AdjustGoodsListener listener) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mListener = listener;
        this.adjustmentDetailsBean = adjustmentDetailsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View parent = View.inflate(mContext, R.layout.dialog_adjust_price, null);
        RelayoutViewTool.relayoutViewWithScale(parent, BaseApplication.mScreenWidthScale);
        setContentView(parent);
        initView();
    }

    private void initView() {
        mAutoKeyboardView = findViewById(R.id.auto_keyboard_view);
        mTvNoSaleGoods = findViewById(R.id.tv_no_sale_goods);
        mTvDelGoods = findViewById(R.id.tv_del_goods);
        mEtResetPrice1 = findViewById(R.id.et_reset_price_1);
        mEtResetPrice2 = findViewById(R.id.et_reset_price_2);

        mEtResetPrice3 = findViewById(R.id.et_reset_price_3);
        mEtResetPrice4 = findViewById(R.id.et_reset_price_4);
        // Price 1 falls back to the original regular price when the adjusted regular price is 0,
        // so an untouched detail shows its current price instead of 0; levels 2-4 show the
        // adjusted values as they are.
        mEtResetPrice1.setText(NumberUtil.getNewFloatString(adjustmentDetailsBean.getAdjustment_detail_regular_price() == 0 ? adjustmentDetailsBean.getAdjustment_detail_ori_regular_price(): adjustmentDetailsBean.getAdjustment_detail_regular_price()));
        mEtResetPrice2.setText(NumberUtil.getNewFloatString(adjustmentDetailsBean.getAdjustment_detail_level2_price()));

        mEtResetPrice1.setSelectAllOnFocus(true);
        mEtResetPrice2.setSelectAllOnFocus(true);
        mEtResetPrice1.setOnFocusChangeListener(onFocusChangeListener);
        mEtResetPrice2.setOnFocusChangeListener(onFocusChangeListener);

        // Items without a grade use the branch-level stop-sale flag and graded items use the
        // grade-level flag; the click handler follows the same split.
        if (adjustmentDetailsBean.getPosItemGrade() == null) {
            if (adjustmentDetailsBean.isBranch_sale_cease_flag()) {
                mTvNoSaleGoods.setText(Html.fromHtml(""));
            }
        } else {
            if (adjustmentDetailsBean.isBranch_grade_sale_cease_flag()) {
                mTvNoSaleGoods.setText(Html.fromHtml(""));
            }
        }

        if (adjustmentDetailsBean.isItem_del_flag()) {
            mTvDelGoods.setText(Html.fromHtml(""));
        }


        mEtResetPrice3.setVisibility(View.VISIBLE);
        mEtResetPrice4.setVisibility(View.VISIBLE);
        mEtResetPrice3.setText(NumberUtil.getNewFloatString(adjustmentDetailsBean.getAdjustment_detail_level3_price()));
        mEtResetPrice4.setText(NumberUtil.getNewFloatString(adjustmentDetailsBean.getAdjustment_detail_level4_price()));
        mEtResetPrice3.setSelectAllOnFocus(true);
        mEtResetPrice4.setSelectAllOnFocus(true);
        mEtResetPrice3.setOnFocusChangeListener(onFocusChangeListener);
        mEtResetPrice4.setOnFocusChangeListener(onFocusChangeListener);
        mTvNoSaleGoods.setVisibility(View.VISIBLE);
        mTvDelGoods.setVisibility(View.GONE);
        mTvNoSaleGoods.setOnClickListener(onClickListener);
        mTvDelGoods.setOnClickListener(onClickListener);

        // Focus is requested after the focus listeners are attached, so the listener binds the
        // keyboard to price 1 as the dialog opens.
        mEtResetPrice1.requestFocus();
    }

    /**
     * Runs on every focus gain, so the keyboard follows the focused field and the
     * clear-on-first-key state is reset for it.
     */
    private void bindEditText(EditText editText) {
        mAutoKeyboardView.attachTo(editText);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        mAutoKeyboardView.attachTo(editText);
        isStarInput = true;
    }

    @Override
    public void onOkClick() {
        if (mListener != null) {
            String s1 = mEtResetPrice1.getText().toString();
            String s2 = mEtResetPrice2.getText().toString();
            String s3 = mEtResetPrice3.getText().toString();
            String s4 = mEtResetPrice4.getText().toString();
            // Empty fields become 0, which checkSettingPrice skips, so a blank price is accepted
            // and stored as 0.
            if (TextUtils.isEmpty(s1)) {
                s1 = "0";
            }
            if (TextUtils.isEmpty(s2)) {
                s2 = "0";
            }
            if (TextUtils.isEmpty(s3)) {
                s3 = "0";
            }
            if (TextUtils.isEmpty(s4)) {
                s4 = "0";
            }
            // A parse failure shows a toast and returns before dismiss, which keeps the dialog
            // open and leaves the bean untouched.
            try {
                float setPrice1 = Float.parseFloat(s1);
                float setPrice2 = Float.parseFloat(s2);
                float setPrice3 = Float.parseFloat(s3);
                float setPrice4 = Float.parseFloat(s4);

                // Validation runs before any setter, so a rejected entry leaves all four prices in
                // the bean as they were.
                if (!checkSettingPrice(adjustmentDetailsBean.getPosItem(), setPrice1, setPrice2, setPrice3, setPrice4)) {
                    return;
                }

                adjustmentDetailsBean.setAdjustment_detail_regular_price(setPrice1);
                adjustmentDetailsBean.setAdjustment_detail_level2_price(setPrice2);
                adjustmentDetailsBean.setAdjustment_detail_level3_price(setPrice3);
                adjustmentDetailsBean.setAdjustment_detail_level4_price(setPrice4);
                mListener.onUpdateGoods(adjustmentDetailsBean);
            } catch (Exception e) {
                mContext.toastShort("当前输入有误,请重新输入！");
                return;
            }
        }
        // Also reached when there is no listener; in that case the input is neither checked nor
        // saved.
        dismiss();
    }

    /**
     * Checks prices 1 to 4 in order and stops at the first out-of-range one, with a toast naming
     * it; the bounds come from ItemPriceCheck for that item and price. If the minimum returned for
     * price 2 is 5.0 and price 2 is 4.5, it returns false without looking at prices 3 and 4. A
     * price of exactly 0 skips its checks.
     */
    private boolean checkSettingPrice(PosItem item, float setPrice1, float setPrice2, float setPrice3, float setPrice4) {
        if (setPrice1 != 0f) {
			if (ItemPriceCheck.getItemMinPrice(item, setPrice1) > setPrice1) {
				mContext.toastShort("价格1超过最低价");
				return false;
			}
			if (ItemPriceCheck.getItemMaxPrice(item, setPrice1) < setPrice1) {
				mContext.toastShort("价格1超过最高价");
				return false;
			}
        }

        if (setPrice2 != 0f) {
			if (ItemPriceCheck.getItemMinPrice(item, setPrice2) > setPrice2) {
				mContext.toastShort("价格2超过最低价");
				return false;
			}
			if (ItemPriceCheck.getItemMaxPrice(item, setPrice2) < setPrice2) {
				mContext.toastShort("价格2超过最高价");
				return false;
			}
        }

        if (setPrice3 != 0f) {
			if (ItemPriceCheck.getItemMinPrice(item, setPrice3) > setPrice3) {
				mContext.toastShort("价格3超过最低价");
				return false;
			}

			if (ItemPriceCheck.getItemMaxPrice(item, setPrice3) < setPrice3) {
				mContext.toastShort("价格3超过最高价");
				return false;
			}
		}

        if (setPrice4 != 0f) {
			if (ItemPriceCheck.getItemMinPrice(item, setPrice4) > setPrice4) {
				mContext.toastShort("价格4超过最低价");
				return false;
			}
			if (ItemPriceCheck.getItemMaxPrice(item, setPrice4) < setPrice4) {
				mContext.toastShort("价格4超过最高价");
				return false;
			}
		}
        return true;
    }

    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onStartInput() {
        // Only the first key after binding clears the field; later keys leave the text alone here.
        if (isStarInput) {
            mAutoKeyboardView.getAttachView().setText("");
            isStarInput = false;
        }
    }

    public interface AdjustGoodsListener {
        void onUpdateGoods(AdjustPriceOrder.AdjustDetailsBean adjustmentDetailsBean);
    }

    /**
     * Each tap flips one flag on the bean and rewrites the label, choosing between the grade and
     * branch flags by the same rule as initView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((v == mTvNoSaleGoods)) {
                if (adjustmentDetailsBean.getPosItemGrade() == null) {
                    if (adjustmentDetailsBean.isBranch_sale_cease_flag()) {
                        adjustmentDetailsBean.setBranch_sale_cease_flag(false);
                        mTvNoSaleGoods.setText(Html.fromHtml(""));
                    } else {
                        mTvNoSaleGoods.setText(Html.fromHtml(""));
                        adjustmentDetailsBean.setBranch_sale_cease_flag(true);
                    }
                } else {
                    if (adjustmentDetailsBean.isBranch_grade_sale_cease_flag()) {
                        adjustmentDetailsBean.setBranch_grade_sale_cease_flag(false);
                        mTvNoSaleGoods.setText(Html.fromHtml(""));
                    } else {
                        mTvNoSaleGoods.setText(Html.fromHtml(""));
                        adjustmentDetailsBean.setBranch_grade_sale_cease_flag(true);
                    }
                }
            } else if (v == mTvDelGoods) {
                if (adjustmentDetailsBean.isItem_del_flag()) {
                    adjustmentDetailsBean.setItem_del_flag(false);
                    mTvDelGoods.setText(Html.fromHtml(""));
                } else {
                    mTvDelGoods.setText(Html.fromHtml(""));
                    adjustmentDetailsBean.setItem_del_flag(true);
                }
            }
        }
    };


    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus rebinds; losing focus does nothing, so the keyboard stays on the
            // last focused field until another one takes focus.
            if (v instanceof EditText) {
                if (hasFocus) {
                    bindEditText((EditText) v);
                }
            }
        }
    };
}
