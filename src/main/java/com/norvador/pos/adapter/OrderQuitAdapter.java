/*
 * Lets the cashier enter, for each order line, how much of the item to return, capped at the
 * line's original quantity. Each row stores its PosOrderDetail as the EditText tag. Gaining focus
 * installs a float or integer TextWatcher on the field and records the field in mSelectEditText.
 * Losing focus removes that watcher and reformats the text. Every accepted edit writes the return
 * quantity into the detail's OrderDetailAmount, recalculates the line with PosOrderCalcUtil and
 * asks the BaseExitFragment to refresh the order, while rows that may not be returned are pinned
 * at zero.
 */
package com.norvador.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.order.BaseExitFragment;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;

import java.util.List;

public class OrderQuitAdapter extends RecyclerView.Adapter<OrderQuitAdapter.OrderQuitHolder> {

    private List<PosOrderDetail> mCurrentDataList;
    /**
     * Makes only the first enabled bind of row 0 hand its field to the fragment; later binds leave
     * the fragment's focus target alone.
     */
    private boolean isFirstCreate = true;
    /**
     * When false, every quantity field is disabled and the fragment is told there is no focused
     * field; it is changed through setEnable.
     */
    private boolean enable = true;
    private BaseExitFragment mOrderQuitFragment;
    private PosOrder mCurrentPosOrder;
    /**
     * Field that currently has focus; the watchers read its tag, so they act on whichever row last
     * gained focus.
     */
    private EditText mSelectEditText;
    private BaseActivity mContext;

    public OrderQuitAdapter(BaseActivity context, BaseExitFragment orderQuitFragment, PosOrder currentPosOrder, List<PosOrderDetail> posOrderDetails) {
        this.mContext = context;
        this.mCurrentDataList = posOrderDetails;
        this.mOrderQuitFragment = orderQuitFragment;
        this.mCurrentPosOrder = currentPosOrder;
    }

    @Override
    public OrderQuitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_quit_item_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new OrderQuitHolder(view);
    }


    @Override
    public void onBindViewHolder(OrderQuitHolder holder, int position) {
        holder.display(position, mCurrentDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    public class OrderQuitHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLRootView;
        private TextView mTvGoodsName;
        private TextView mTvGoodsPrice;
        private TextView mTvGoodsDetailAccount;
        private TextView mTvGoodsQuitTotalAccount;
        private EditText mEtGoodsQuitAccount;
        private KeyListener mDefaultKeyListener;

        public OrderQuitHolder(View view) {
            super(view);
            mLLRootView = (LinearLayout) view.findViewById(R.id.ll_root_view);
            mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_detail_name);
            mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_deteil_price);
            mTvGoodsPrice.setVisibility(View.VISIBLE);
            mTvGoodsDetailAccount = (TextView) view.findViewById(R.id.tv_goods_deteal_account);
            mTvGoodsQuitTotalAccount = (TextView) view.findViewById(R.id.tv_goods_quit_total_account);
            mEtGoodsQuitAccount = (EditText) view.findViewById(R.id.et_goods_quit_account);
            mDefaultKeyListener = mEtGoodsQuitAccount.getKeyListener();
        }

        public void display(int position, PosOrderDetail posOrderDetail) {
            // Alternates the row background: odd indexes get the light grey colour, even indexes
            // white.
            if (position % 2 == 1) {
                mLLRootView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f8f8f8));
            } else {
                mLLRootView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            }
            if (posOrderDetail != null) {
                if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                    // Gift lines are forced to a non-negative amount before display, and the
                    // change is written back into the detail itself.
                    posOrderDetail.setOrderDetailAmount(Math.abs(posOrderDetail.getOrderDetailAmount()));
                    mTvGoodsName.setText("[赠]" + posOrderDetail.getOrderDetailItem());
                } else {
                    mTvGoodsName.setText(posOrderDetail.getOrderDetailItem());
                }

                mTvGoodsPrice.setText(NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "元/" + posOrderDetail.getOrder_detail_unit());
                // Original quantity on the order, which is also the upper bound the watchers
                // enforce on the return quantity.
                mTvGoodsDetailAccount.setText(posOrderDetail.getOrderChangeAmount() + "");

                // A row is editable when it is a gift, when the sale parameters allow returning
                // policy items, or when the line carries no policy id; otherwise the else branch
                // pins its return quantity to zero.
                if("赠送".equals(posOrderDetail.getOrderDetailStateName())|| LibConfig.saleParamsBean.isCanReturnPolicyItem() || TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())){
                    mEtGoodsQuitAccount.setEnabled(enable);
                    mEtGoodsQuitAccount.setOnFocusChangeListener(onFocusListener);
                    mEtGoodsQuitAccount.setTag(posOrderDetail);
                    mTvGoodsQuitTotalAccount.setText(String.valueOf(posOrderDetail.getOrderChangeAmount()));
                    boolean weightFlag = ConversionUtil.getWeightFlag(posOrderDetail);
                    // Weighed items, and stores without the integer-only rule, take decimal
                    // quantities; all others get a digits-only key listener.
                    if (!LibConfig.saleParamsBean.isIntegerOnlyForNormalItem() || weightFlag) {
                        mEtGoodsQuitAccount.setKeyListener(mDefaultKeyListener);
                        mEtGoodsQuitAccount.setText(NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount()));
                        // Stores the same three-decimal value that the field shows, so the field
                        // and the detail start out equal.
                        posOrderDetail.setOrderDetailAmount(Float.parseFloat(NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount())));
                    } else {
                        // Accepts only digits, so neither a decimal point nor a sign can be typed,
                        // and requests the phone input class.
                        mEtGoodsQuitAccount.setKeyListener(new NumberKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                                return numberChars;
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_PHONE;
                            }
                        });
                        // The cast drops any fraction, so a stored 2.7 shows as 2.
                        mEtGoodsQuitAccount.setText((int) posOrderDetail.getOrderDetailAmount() + "");
                    }
                    if (Float.parseFloat(mEtGoodsQuitAccount.getText().toString()) != posOrderDetail.getOrderChangeAmount())
                        mEtGoodsQuitAccount.setTextColor(mContext.getResources().getColor(R.color.color_eb5455));
                    else
                        mEtGoodsQuitAccount.setTextColor(mContext.getResources().getColor(R.color.black));
                }else{
                    mTvGoodsQuitTotalAccount.setText("0");
                    mEtGoodsQuitAccount.setEnabled(false);
                    mEtGoodsQuitAccount.setText("0");
                    // The zero is written into the detail and recalculated, so the line's derived
                    // values reflect a zero return even though its field can never be edited.
                    posOrderDetail.setOrderDetailAmount(0);
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    mEtGoodsQuitAccount.setTextColor(mContext.getResources().getColor(R.color.color_eb5455));
                }

            }
            // With editing off, the fragment is given null so that it holds no field; this runs on
            // every bind.
            if (!enable) {
                mOrderQuitFragment.bindFouceEditText(null);
            } else {
                if (isFirstCreate && position == 0) {
                    mOrderQuitFragment.bindFouceEditText(mEtGoodsQuitAccount);
                    isFirstCreate = false;
                }
            }
        }

        public View.OnFocusChangeListener onFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, a disabled adapter or a missing fragment all take the remove path,
                // which also detaches any watcher added on an earlier focus.
                if (mOrderQuitFragment == null || !enable || !hasFocus) {
                    removeFocus(v);
                } else {
                    addFocus(v);
                }
            }
        };

        private void addFocus(View view) {
            mOrderQuitFragment.bindFouceEditText((EditText) view);
            mSelectEditText = (EditText) view;
            // Re-sets the same text before any watcher is attached, so it triggers no
            // recalculation, then selects all of it so the next keystroke replaces the old number.
            if (!TextUtils.isEmpty(mSelectEditText.getText().toString())) {
                mSelectEditText.setText(((EditText) view).getText().toString());
                mSelectEditText.setSelection(0, mSelectEditText.getText().length());
                mSelectEditText.setSelectAllOnFocus(true);
            }
            PosOrderDetail detail = (PosOrderDetail) mSelectEditText.getTag();
            boolean weightFlag = ConversionUtil.getWeightFlag(detail);
            // Uses the same test as display and removeFocus, so the watcher added here is the one
            // removeFocus later detaches.
            if (weightFlag || !LibConfig.saleParamsBean.isIntegerOnlyForNormalItem()) {
                mSelectEditText.addTextChangedListener(mFloatTextWatcher);
            } else {
                mSelectEditText.addTextChangedListener(mIntegerTextWatcher);
            }
            // Tells the fragment whether the focused line is a weighed item.
            mOrderQuitFragment.showWeightView(weightFlag);
        }

        private void removeFocus(View view) {
            if (view instanceof EditText) {
                PosOrderDetail tag = (PosOrderDetail) view.getTag();
                if (tag == null) return;
                // Removes the watcher before writing the text, so the reformat does not re-enter
                // afterTextChanged; the text is rebuilt from the stored amount, which discards any
                // input that failed to parse.
                if (ConversionUtil.getWeightFlag(tag) || !LibConfig.saleParamsBean.isIntegerOnlyForNormalItem()) {
                    ((EditText) view).removeTextChangedListener(mFloatTextWatcher);
                    ((EditText) view).setText(NumberUtil.getDotThreeString(tag.getOrderDetailAmount()));
                } else {
                    ((EditText) view).removeTextChangedListener(mIntegerTextWatcher);
                    ((EditText) view).setText((int) tag.getOrderDetailAmount() + "");
                }
                if (TextUtils.isEmpty(((EditText) view).getText().toString())) {
                    ((EditText) view).setText("0");
                }
                // Red marks a quantity that differs from the original, and black marks the full
                // quantity; for example, an original of 3 with 2 entered shows red.
                if (Float.parseFloat(((EditText) view).getText().toString()) != tag.getOrderChangeAmount())
                    ((EditText) view).setTextColor(mContext.getResources().getColor(R.color.color_eb5455));
                else
                    ((EditText) view).setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        /**
         * Watcher for decimal entry; empty input counts as 0.
         */
        private TextWatcher mFloatTextWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String inputCode = s.toString().trim();
                    float newValue;
                    if (TextUtils.isEmpty(inputCode)) {
                        newValue = 0;
                    } else {
                        newValue = Float.parseFloat(inputCode);
                    }
                    if (mSelectEditText == null) {
                        return;
                    }
                    PosOrderDetail posOrderDetail = (PosOrderDetail) mSelectEditText.getTag();
                    // Caps the input at the original quantity: with an original of 3 and input of
                    // 5, the text is replaced by "3.0" and the amount is set to 3. Replacing the
                    // text re-enters this method with 3, which passes the cap and is applied
                    // normally.
                    if (posOrderDetail != null && newValue > posOrderDetail.getOrderChangeAmount()) {
                        mSelectEditText.setText(String.valueOf(posOrderDetail.getOrderChangeAmount()));
                        // Puts the cursor at the end of the replaced text.
                        mSelectEditText.setSelection(mSelectEditText.getText().toString().length());
                        posOrderDetail.setOrderDetailAmount(posOrderDetail.getOrderChangeAmount());
                    } else {
                        posOrderDetail.setOrderDetailAmount(newValue);
                    }
                    // Recalculates the line first, then the fragment refreshes the whole order.
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    mOrderQuitFragment.updateInfo(mCurrentPosOrder);
                } catch (NumberFormatException e) {
                    mContext.toastShort("当前输入有误，请重新输入！");
                }
            }
        };

        /**
         * Follows the same flow as the float watcher, for integer-only lines; the cap is written
         * back as a whole number, so an original of 3 gives "3".
         */
        private TextWatcher mIntegerTextWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String inputCode = s.toString().trim();
                    int newValue;
                    if (TextUtils.isEmpty(inputCode)) {
                        newValue = 0;
                    } else {
                        // A value too large for int throws NumberFormatException and lands in the
                        // toast branch.
                        newValue = Integer.parseInt(inputCode);
                    }
                    if (mSelectEditText == null) {
                        return;
                    }
                    PosOrderDetail posOrderDetail = (PosOrderDetail) mSelectEditText.getTag();
                    if (posOrderDetail != null && newValue > posOrderDetail.getOrderChangeAmount()) {
                        mSelectEditText.setText(String.valueOf((int) posOrderDetail.getOrderChangeAmount()));
                        posOrderDetail.setOrderDetailAmount(posOrderDetail.getOrderChangeAmount());
                    } else {
                        posOrderDetail.setOrderDetailAmount(newValue);
                    }
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    mOrderQuitFragment.updateInfo(mCurrentPosOrder);
                } catch (NumberFormatException e) {
                    mContext.toastShort("当前输入有误，请重新输入！");
                }
            }
        };
    }

    /**
     * Rebinds every row so that each field's enabled state and the fragment's focus target follow
     * the new flag.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }
}
