/*
 * Shows a full-screen dialog where the cashier applies a manager discount to one order in one of
 * three modes: a cash amount off, a rate entered on a 0 to 10 scale, or a target amount after the
 * discount. The order's payable money and round are copied at creation, sign-flipped when the home
 * display mode is 2, and every preview and limit check works on their sum. Typing gives a live
 * preview through the text watcher. The on-screen keyboard's OK button then checks the value
 * against the current user's limits, writes the discount money into the order, and reports to the
 * listener. When the input exceeds the user's limit, a confirm dialog can open an authorization
 * dialog that swaps in another user and reloads the limits.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.NumberUtil;

import java.util.regex.Pattern;

/**
 * The dialog receives clicks from its own buttons and the OK, cancel and start-input callbacks
 * from the attached AutoKeyboardView.
 */
public class DiscountDialog extends Dialog implements AutoKeyboardView.onCancelClick,
        AutoKeyboardView.OnOkClick, AutoKeyboardView.onStartInputClick, View.OnClickListener {
    private View mRootView;
    private BaseActivity mContext;
    private DiscountListener mListener;
    private PosOrder mPosOrder;
    private TextView mTvDiscountMoneyHint;
    private TextView mTvDiscountBitHint;
    private TextView mTvDiscountTypeName;
    private Button mBtDiscountByMoney;
    private Button mBtDiscountByBit;
    private Button mBtDiscountBySpecific;
    private TextView mTvOrderPaymentMoney;
    private EditText mEtInputMoney;
    private TextView tvDiscountTip;
    private TextView tvDiscoutHintTextMoney;
    private TextView tvDiscoutHintTextBit;
    private TextView tvDiscountHint;

    /**
     * Holds one of the three mode keys compared throughout the class; the same string is passed to
     * the listener on commit.
     */
    private String mCurrentDiscountType = "order_discount_by_money";
    private AppUser mCurrentAppUser;
    /**
     * Both limits are loaded by updateAppUser from the current user; the rate limit is a fraction,
     * shown to the user multiplied by 10.
     */
    private float mMaxDiscountMoney = 0;
    private float mMaxDiscountBit = 0;

    /**
     * These are copies of the order's payable money and round, negated in display mode 2; in both
     * cases the dialog works on positive values.
     */
    private float mPosOrderPaymentMoney = 0f;
    private float mPosOrderRound = 0f;

    /**
     * Only stores its arguments; the views and the copied amounts are not ready until onCreate
     * runs.
     */
    public DiscountDialog(BaseActivity context, PosOrder posOrder, AppUser mCurrentAppUser, DiscountListener listener) {
        super(context, R.style.DialogStyle_transparent);
        mContext = context;
        mPosOrder = posOrder;
        mListener = listener;
        this.mCurrentAppUser = mCurrentAppUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = View.inflate(getContext(), R.layout.dialog_discount, null);
        RelayoutViewTool.relayoutViewWithScale(mRootView, BaseApplication.mScreenWidthScale);
        setContentView(mRootView);

        // This must run before findView, because resetLayout and updateAppUser in findView read
        // these two amounts.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2) {
            mPosOrderPaymentMoney = mPosOrder.getOrderPaymentMoney() * -1;
            mPosOrderRound = mPosOrder.getOrderRound() * -1;
        } else {
            mPosOrderPaymentMoney = mPosOrder.getOrderPaymentMoney();
            mPosOrderRound = mPosOrder.getOrderRound();
        }
        // Sets the window to match the parent in both directions so the dialog fills the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);

        findView();
    }

    /**
     * Binds the views and picks the starting mode from the user's default-discount setting. It
     * lays out the mode before the watcher is attached, so that clearing the text there produces
     * no preview. It then loads the user limits last, since they write into hint views bound here.
     */
    private void findView() {
        mTvDiscountMoneyHint = (TextView) findViewById(R.id.tv_discout_text_money_hint);
        mTvDiscountBitHint = (TextView) findViewById(R.id.tv_discout_text_bit_hint);
        mTvDiscountTypeName = (TextView) findViewById(R.id.tv_discount_type_name);
        mBtDiscountByMoney = (Button) findViewById(R.id.bt_discount_by_money);
        mBtDiscountByBit = (Button) findViewById(R.id.bt_discount_by_bit);
        tvDiscountTip = (TextView) findViewById(R.id.tv_discount_tip);
        tvDiscoutHintTextMoney = (TextView) findViewById(R.id.tv_discount_text_money);
        tvDiscoutHintTextBit = (TextView) findViewById(R.id.tv_discout_text_bit);
        mTvOrderPaymentMoney = (TextView) findViewById(R.id.tv_order_payment_money);
        mEtInputMoney = (EditText) findViewById(R.id.et_set_discount);
        mBtDiscountBySpecific = (Button) findViewById(R.id.bt_discount_by_specific);
        tvDiscountHint = (TextView) findViewById(R.id.tv_discount_hint);


        mBtDiscountByMoney.setOnClickListener(this);
        mBtDiscountByBit.setOnClickListener(this);
        findViewById(R.id.tv_quit_dialog).setOnClickListener(this);
        mBtDiscountBySpecific.setOnClickListener(this);
        // When the stored default matches none of the three labels, the mode keeps its field
        // default, the cash-amount mode.
        if ("现金折扣".equals(UserDao.getDefaultOrderDiscount())) {
            mCurrentDiscountType = "order_discount_by_money";
        } else if ("打折折扣".equals(UserDao.getDefaultOrderDiscount())) {
            mCurrentDiscountType = "order_discount_by_bit";
        } else if ("折后金额".equals(UserDao.getDefaultOrderDiscount())) {
            mCurrentDiscountType = "order_discount_by_specific";
        }
        resetLayout();
        mEtInputMoney.addTextChangedListener(mTextWatcher);
        // The system soft keyboard is hidden because input comes from the AutoKeyboardView
        // attached below.
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEtInputMoney.getWindowToken(), 0);
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(mEtInputMoney);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(mEtInputMoney);
        // Turning off cancel means the back key cannot close the dialog; it closes only through
        // the quit view, the keyboard's cancel key, or a committed discount.
        setCancelable(false);
        updateAppUser();
    }

    /**
     * Reloads both limits from mCurrentAppUser and rewrites the two hint texts. It runs at start
     * and again after another user is authorized. Each hint states the limit in both units,
     * derived from whichever limit the user has.
     */
    private void updateAppUser() {
        mMaxDiscountMoney = mCurrentAppUser.getUser_max_discount();
        mMaxDiscountBit = mCurrentAppUser.getUser_max_discount_rate();
        // When both limits are zero, the cash limit becomes 9999999 and the rate limit stays 0.
        // The checks in onOkClick then take the cash-limit path, which this amount never exceeds
        // for a normal order.
        if (mMaxDiscountBit == 0f && mMaxDiscountMoney == 0f) {// 没有最大折扣 默认给无穷大
            mMaxDiscountMoney = 9999999;
            mTvDiscountMoneyHint.setVisibility(View.INVISIBLE);
            mTvDiscountBitHint.setVisibility(View.INVISIBLE);
        } else {
            mTvDiscountMoneyHint.setVisibility(View.VISIBLE);
            mTvDiscountBitHint.setVisibility(View.VISIBLE);
            // With a cash limit of 20 on a payable of 100, the rate hint reads (1 - 20/100) * 10 =
            // 8.
            if (mMaxDiscountBit <= 0) {
                mTvDiscountMoneyHint.setText("您最高的现金折扣为" + NumberUtil.getNewFloatString(mMaxDiscountMoney) + "元");
                // The sum is tested for zero because the rate hint divides by it; a zero-payable
                // order gets a fixed message instead.
                if (NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound) != 0) {
                    mTvDiscountBitHint.setText("您最高的打折折扣为" + NumberUtil.getNewFloatString(
                            NumberUtil.mul(NumberUtil.sub(1, NumberUtil.div(mMaxDiscountMoney,NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound))), 10))
                            + "折");
                } else {
                    mTvDiscountBitHint.setText("当前订单应付金额已为零元，无法再享受优惠");
                }
            } else {
                // With a rate limit of 0.9 on a payable of 100, the cash hint is (1 - 0.9) * 100 =
                // 10 and the rate hint is 0.9 * 10 = 9.
                mTvDiscountMoneyHint.setText("您最高的现金折扣为" + NumberUtil.getNewFloatString(
                        NumberUtil.mul(NumberUtil.sub(1, mMaxDiscountBit),NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound))) + "元");
                mTvDiscountBitHint.setText("您最高的打折折扣为" + NumberUtil.getNewFloatString(NumberUtil.mul(mMaxDiscountBit, 10)) + "折");
            }
        }
    }

    /**
     * Clears the input and then switches button selection, labels and the preview to the current
     * mode. In the target-amount mode the preview starts at zero, because the preview there shows
     * the discount rather than the remaining amount.
     */
    private void resetLayout() {
        mEtInputMoney.setText("");
        if ("order_discount_by_money".equals(mCurrentDiscountType)) {
            mBtDiscountByBit.setSelected(false);
            mBtDiscountByMoney.setSelected(true);
            mBtDiscountBySpecific.setSelected(false);
            mTvDiscountTypeName.setText("优惠金额");
            tvDiscountTip.setText("折后金额");
            tvDiscoutHintTextMoney.setVisibility(View.VISIBLE);
            tvDiscoutHintTextBit.setVisibility(View.GONE);
            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString(mPosOrderPaymentMoney + mPosOrderRound));//有四舍五入的数据
        } else if ("order_discount_by_bit".equals(mCurrentDiscountType)) {
            mBtDiscountByBit.setSelected(true);
            mBtDiscountByMoney.setSelected(false);
            mBtDiscountBySpecific.setSelected(false);
            mTvDiscountTypeName.setText("折率");
            tvDiscountTip.setText("折后金额");
            tvDiscoutHintTextMoney.setVisibility(View.GONE);
            tvDiscoutHintTextBit.setVisibility(View.VISIBLE);
            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString(mPosOrderPaymentMoney + mPosOrderRound));//有四舍五入的数据
        } else if ("order_discount_by_specific".equals(mCurrentDiscountType)) {
            mBtDiscountByBit.setSelected(false);
            mBtDiscountByMoney.setSelected(false);
            mBtDiscountBySpecific.setSelected(true);
            mTvDiscountTypeName.setText("折后金额");
            tvDiscountTip.setText("优惠金额");
            tvDiscoutHintTextMoney.setVisibility(View.VISIBLE);
            tvDiscoutHintTextBit.setVisibility(View.GONE);
            mTvOrderPaymentMoney.setText("¥0.00");
        }
    }

    /**
     * The keyboard's cancel key closes the dialog without touching the order.
     */
    @Override
    public void onCancelClick() {
        dismiss();
    }

    /**
     * The watcher only updates the preview and hint. No value reaches the order until onOkClick.
     */
    private TextWatcher mTextWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When the text is one or more digits followed by exactly one more character, as in
            // "12.", the maximum length is set to the current length plus 2. That allows two more
            // characters, and the filter stays in place for later edits.
            Pattern pp = Pattern.compile("^\\d+.$");
            if (pp.matcher(s).matches()) {
                mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length() + 2)});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty input hides the hint and restores the mode's starting preview, the same
                // state resetLayout shows.
                if (TextUtils.isEmpty(s.toString())) {
                    tvDiscountHint.setVisibility(View.GONE);
                    if ("order_discount_by_money".equals(mCurrentDiscountType)
                            || "order_discount_by_bit".equals(mCurrentDiscountType)) {//如果是打折或者是按现金打折，显示原始金额
                        mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString(mPosOrderPaymentMoney + mPosOrderRound));
                    } else if ("order_discount_by_specific".equals(mCurrentDiscountType)) {//如果按特殊折扣  那么刚开始为零
                        mTvOrderPaymentMoney.setText("¥0.00");
                    }
                    return;
                }
                // Text that does not parse, such as a lone ".", throws and falls through to the
                // catch, which shows a toast.
                float modifyFloat = Float.parseFloat(s.toString());
                if (mPosOrder != null) {
                    if ("order_discount_by_money".equals(mCurrentDiscountType)) {
                        // Zero, or an amount above the payable sum, blanks the preview with "--".
                        // Otherwise the preview is the sum minus the amount; 100 minus 15 shows
                        // 85.
                        if (modifyFloat == 0f) {
                            tvDiscountHint.setVisibility(View.VISIBLE);
                            tvDiscountHint.setText("请输入正确金额");
                            mTvOrderPaymentMoney.setText("--");
                        } else if (modifyFloat > NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)) {
                            tvDiscountHint.setVisibility(View.VISIBLE);
                            tvDiscountHint.setText("超过订单金额[" + NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)+ "]");
                            mTvOrderPaymentMoney.setText("--");
                        } else {
                            tvDiscountHint.setVisibility(View.GONE);
                            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString((mPosOrderPaymentMoney + mPosOrderRound) - modifyFloat));
                        }
                    } else if ("order_discount_by_bit".equals(mCurrentDiscountType)) {
                        // The input 8 gives discountBit 0.2 and a preview of (1 - 0.2) * 100 = 80.
                        // The inputs 0 and 10 give discountBit 1 and 0, which are both rejected,
                        // so only values strictly between 0 and 10 preview.
                        float discountBit = 1 - modifyFloat / 10;
                        if (discountBit <= 0 || discountBit >= 1) {//用户输入0~10以外的数字
                            mContext.toastShort("请输入0～10以内的数字");
                        } else {
                            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString((1 - discountBit) * (mPosOrderPaymentMoney + mPosOrderRound)));//有四舍五入的数据
                        }
                    } else if ("order_discount_by_specific".equals(mCurrentDiscountType)) {
                        // In this mode the input is the amount after discount. It must be strictly
                        // below the payable sum, and the preview is the discount, sum minus input.
                        if (modifyFloat > NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)) {
                            tvDiscountHint.setVisibility(View.VISIBLE);
                            tvDiscountHint.setText("超过订单金额[" + NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound) + "]");
                            mTvOrderPaymentMoney.setText("--");
                        } else if (modifyFloat == NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)) {
                            tvDiscountHint.setVisibility(View.VISIBLE);
                            tvDiscountHint.setText("折后金额须小于订单金额[" + NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound) + "]");
                            mTvOrderPaymentMoney.setText("--");
                        } else {
                            tvDiscountHint.setVisibility(View.GONE);
                            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString((mPosOrderPaymentMoney + mPosOrderRound) - modifyFloat));
                        }
                    }
                }
            } catch (NumberFormatException e) {
                mContext.toastShort("当前输入有误");
            }
        }
    };

    /**
     * Shows a two-button confirm dialog with the given message. The right button opens an
     * authorization dialog over LibConfig.appUsers. A committed user replaces mCurrentAppUser and
     * the limits are reloaded, but nothing is committed here; the cashier has to press OK again.
     */
    private void showAccreditDialog(String msg) {
        CommonDialog dialog = new CommonDialog.Builder(getContext())
                .setImgRes(R.drawable.icon_worn).setContent(msg)
                .setSingle(false).setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        AccreditDialog accreditDialog = new AccreditDialog.Builder()
                                .setContext(mContext)
                                .setmAppUserList(LibConfig.appUsers)
                                .setOperationType("查询")
                                .setPermissions("经理折扣")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String accreditReason, String permissions) {
                                        mCurrentAppUser = appUser;
                                        updateAppUser();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).build();
                        accreditDialog.show();
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Pressing the already-selected mode button does nothing, so the typed value survives.
     * Switching mode calls resetLayout, and its clearing of the text drives the watcher back to
     * the empty-input preview.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_discount_by_money:
                if (!mCurrentDiscountType.equals("order_discount_by_money")) {
                    mCurrentDiscountType = "order_discount_by_money";
                    resetLayout();
                }
                break;
            case R.id.bt_discount_by_bit:
                if (!mCurrentDiscountType.equals("order_discount_by_bit")) {
                    mCurrentDiscountType = "order_discount_by_bit";
                    resetLayout();
                }
                break;
            case R.id.bt_discount_by_specific:
                if (!mCurrentDiscountType.equals("order_discount_by_specific")) {
                    mCurrentDiscountType = "order_discount_by_specific";
                    resetLayout();
                }
                break;
            case R.id.tv_quit_dialog:
                dismiss();
                break;
        }
    }

    /**
     * Validates the input for the current mode and checks it against the user's limits, opening
     * the authorization prompt when a limit is exceeded. Only when every check passes does it set
     * the order's manager discount money and notify the listener. Any early return leaves the
     * order untouched.
     */
    @Override
    public void onOkClick() {
        String etString = mEtInputMoney.getText().toString().trim();
        if (TextUtils.isEmpty(etString)) {
            mContext.toastShort("当前没有输入");
            return;
        }
        try {
            float typeFloat = Float.parseFloat(etString);
            if (mPosOrder != null) {
                if ("order_discount_by_money".equals(mCurrentDiscountType)) {
                    if (typeFloat == 0f) {
                        mContext.toastShort("请输入正确金额");
                        return;
                    } else if (typeFloat > mPosOrderPaymentMoney + mPosOrderRound) {
                        mContext.toastShort("折扣现金已超出订单总额");
                        return;
                    } else if (mCurrentAppUser != null) {
                        // A user without a rate limit is checked by cash. With a cash limit of 20
                        // and a quick-zero money of 0, an input of 25 gives 25 - 20 - 0 = 5 > 0
                        // and prompts for authorization. The quick-zero money counts as allowance,
                        // so it raises the usable cash discount by that amount.
                        if (mMaxDiscountBit <= 0) {
                            if (mMaxDiscountMoney != 0 && typeFloat - mMaxDiscountMoney -  mPosOrder.getQuickZeroMoney() > 0) {
                                showAccreditDialog("输入金额已超过当前用户的最大现金折扣" + NumberUtil.getNewFloatString(mMaxDiscountMoney) + "元,是否使用其他用户授权？");
                                return;
                            }
                        } else {
                            // With a rate limit, the share of the payable left after the discount
                            // and quick-zero money must be at least the limit. For a limit of 0.9
                            // on a payable of 100, an input of 15 leaves 0.85 and prompts, while
                            // an input of 5 leaves 0.95 and passes.
                            if(NumberUtil.getNewFloat(mMaxDiscountBit) >
                                    ((mPosOrderPaymentMoney + mPosOrderRound - typeFloat -  mPosOrder.getQuickZeroMoney())/(mPosOrderPaymentMoney + mPosOrderRound))
                                    ){
                                showAccreditDialog("输入金额已超过当前用户的最大现金折扣" + NumberUtil.getNewFloatString((1- mMaxDiscountBit)*(mPosOrderPaymentMoney + mPosOrderRound)) + "元,是否使用其他用户授权？");
                                return;
                            }
                        }
                    }
                    mPosOrder.setOrderMgrDiscountMoney(NumberUtil.getNewFloat(typeFloat));
                } else if ("order_discount_by_bit".equals(mCurrentDiscountType)) {
                    // discountRate is the fraction of the payable that is kept, so an input of 8
                    // gives 0.8. discountBit is the fraction taken off.
                    float discountRate = typeFloat / 10;
                    float discountBit = 1 - discountRate;
                    if (discountBit <= 0 || discountBit >= 1) {//用户输入0~10以外的数字
                        mContext.toastShort("请输入0～10以内的数字");
                        return;
                    } else if (mCurrentAppUser != null) {
                        if (mMaxDiscountBit <= 0) {
                            // Under a cash limit of 20 on a payable of 100, an input of 8 takes
                            // off 0.2 * 100 = 20, which is not over 20, so it passes. An input of
                            // 7 takes off 30 and prompts.
                            if (mMaxDiscountMoney != 0 && discountBit * (mPosOrderPaymentMoney + mPosOrderRound) - mMaxDiscountMoney -  mPosOrder.getQuickZeroMoney() > 0) {
                                showAccreditDialog("输入折扣已超过当前用户最大经理折扣" + NumberUtil.getNewFloatString((1 - mMaxDiscountMoney / (mPosOrderPaymentMoney + mPosOrderRound)) * 10) + "折,是否使用其他用户授权？");
                                return;
                            }
                        } else {
                            // Under a rate limit, the quick-zero share of the payable is added to
                            // the limit before the comparison with the kept rate. A limit of 0.9
                            // with no quick-zero money therefore rejects an input of 8, because
                            // 0.9 > 0.8.
                            if(NumberUtil.getNewFloat(mMaxDiscountBit)
                                    + NumberUtil.getNewFloat(mPosOrder.getQuickZeroMoney()/(mPosOrderPaymentMoney + mPosOrderRound))
                                    > discountRate){
                                showAccreditDialog("输入折扣已超过当前用户最大经理折扣" + (mMaxDiscountBit * 10) + "折,是否使用其他用户授权？");
                                return;
                            }
                        }
                    }
                    float discountMoney ;
                    // With cash rounding enabled, the kept amount is the rate times the payable
                    // alone. Otherwise the round is included and the product goes through the
                    // configured rounding type and step.
                    if(LibConfig.saleParamsBean.isEnableCashRound()){
                        discountMoney = NumberUtil.getNewFloat(discountRate * mPosOrderPaymentMoney);
                    }else {
                        discountMoney = NumberUtil.roundMoney(discountRate * (mPosOrderPaymentMoney + mPosOrderRound)
                                , LibConfig.saleParamsBean.getRoundType(), LibConfig.saleParamsBean.getRoundTo());
                    }

                    // The stored discount is always taken against the payable money without the
                    // round. A rate of 0.8 on a payment of 100 keeps 80, so 20 is stored.
                    mPosOrder.setOrderMgrDiscountMoney(NumberUtil.sub(mPosOrderPaymentMoney,discountMoney));
                } else if ("order_discount_by_specific".equals(mCurrentDiscountType)) {
                    // The target amount must stay at or above the lowest amount the user may
                    // reach. For a payable of 100, that is 100 - 20 = 80 under a cash limit of 20,
                    // or 0.9 * 100 = 90 under a rate limit of 0.9.
                    if(mMaxDiscountBit<=0){
                        if (typeFloat < (NumberUtil.sub(NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound), mMaxDiscountMoney))) {
                            showAccreditDialog("优惠金额已超过当前用户最大经理折扣,是否使用其他用户授权？");
                            return;
                        }
                    }else {
                        if (typeFloat < NumberUtil.mul(mMaxDiscountBit,NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound))) {
                            showAccreditDialog("优惠金额已超过当前用户最大经理折扣,是否使用其他用户授权？");
                            return;
                        }
                    }
                    if (typeFloat > NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)) {
                        mContext.toastShort("折扣现金已超出订单总额");
                        return;
                    } else if (typeFloat == NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound)) {
                        mContext.toastShort("折后金额须小于订单总额");
                        return;
                    }
                    // etString is replaced with the discount itself, so for this mode the listener
                    // receives sum minus target rather than the typed target. A target of 85 on
                    // 100 passes the discount 15.
                    etString = NumberUtil.getNewFloatString(NumberUtil.sub(NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound),typeFloat));
                    mPosOrder.setOrderMgrDiscountMoney(NumberUtil.getNewFloat(NumberUtil.sub(NumberUtil.add(mPosOrderPaymentMoney,mPosOrderRound),typeFloat)));
                }

                // Without a listener the discount money has already been written to the order, but
                // the dialog stays open and no statistics event is sent.
                if (mListener != null) {
                    if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2) {
                        mPosOrder.setOrderMgrDiscountMoney(mPosOrder.getOrderMgrDiscountMoney() * -1);//显示模式为2时，金额取反存回订单
                    }
                    mListener.discountOk(etString, mCurrentDiscountType, mCurrentAppUser);
                    if ("order_discount_by_money".equals(mCurrentDiscountType)) {
                        // Both the rate mode and the target-amount mode are recorded under the
                        // same non-cash statistics event.
                        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.POSORDER_DISCOUNT_BY_MONEY);
                    } else {
                        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.POSORDER_DISCOUNT_BY_DISCOUNT);
                    }
                    dismiss();
                }
            }
        } catch (NumberFormatException e) {
            mContext.toastShort("当前输入有误");
        }
    }

    @Override
    public void onStartInput() {

    }

    /**
     * Receives the value string, which is the raw input for the cash and rate modes and the
     * computed discount for the target-amount mode, together with the mode key and the user who
     * holds the limits at commit time.
     */
    public interface DiscountListener {

        void discountOk(String discountValue, String discountType, AppUser appUser);

    }
}
