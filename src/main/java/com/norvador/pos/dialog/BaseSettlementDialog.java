/*
 * Holds the shared state and input logic for a POS settlement dialog: it takes a copy of the order
 * from the dialog arguments, clones the current member, builds the send-message and coupon
 * presenters, and then looks up its views. A text watcher on the money field keeps the balance
 * shown in line with what the cashier types. For the stored-value card style it refreshes the
 * card-pay message. For the points style it checks the typed amount against the exchange rate, the
 * member's points and the order's points-payment cap. Callers get results through
 * OnSettlementListener.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.adapter.CouponsUseAdapter;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Abstract base for settlement dialogs; it is both the click and keypad listener and the view for
 * the send-message and coupon presenters.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener,
        AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick,
        LocalPayStyleAdapter.SelectPosPayListener, AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {

    /**
     * Callbacks to the screen that opened the dialog, covering order updates, the settlement
     * result, cancel, mode changes, the pay number, the seller number, member changes and
     * dismissal.
     */
    public interface OnSettlementListener {
        void onUpdatePosOrder(PosOrder order);

        void onSettlementResult(int operateType);

        void onCancelSettlement();

        void onUpdateShowMode(int mode);

        void onUploadOrderPayNo(String orderPayNo);

        void onOrderSoldBy(String gzNo);

        void onUpdateCashBottomView(VipUserInfo resultBean);

        void onAddVipUser(int vipId, String vipNo, boolean refresh);

        void onDismiss();
    }

    /**
     * Order being settled; getParams sets it from what copyPosOrder returns, and every later read
     * in this class goes through it.
     */
    protected PosOrder settlePosOrder;

    private AddVipDialog addVipDialog;

    protected Loading mProgressDialog;
    private List<Payment> mCurrentPayList;
    private PayStyleAdapter mAdapter;
    private AppUser mDiscountAppUser;
    private Payment mCurrentPayment;
    private VipUserInfo sendMsgVipInfo = null;
    private PresmsendPre mSendMessagePre;
    protected CouponsPre couponsPre;
    CouponsDialog couponsDialog;
    private boolean couponShown;
    private List<CouponsBean> mCouponsBeanList;
    private CouponsUseAdapter mCouponsUseAdapter;
    VipUserInfo cardUserInfo;

    RecyclerView mRcvLocalPayStyle;
    protected LocalPayStyleAdapter mLocalPayAdapter;

    public static final int SETTLE_TYPE_NORMAL = 1;

    public static final int SETTLE_TYPE_CARD = 2;

    /**
     * Holds SETTLE_TYPE_NORMAL or SETTLE_TYPE_CARD, read from the "settle_type" argument; it stays
     * 0 when there are no arguments.
     */
    protected int mSettleType;

    LinearLayout llQuickToZeroView;
    LinearLayout llWarn;
    LinearLayout llReturnReason;
    TextView mTvPayHintText;
    TextView tvQuickZeroHint;
    TextView tvWarn;
    TextView tvReturnReason;
    TextView mTvOrderTotalMoney;
    TextView mTvOrderPaymentMoney;
    TextView mTvBalanceShow;
    TextView mTvBalanceType;
    TextView mTvOrderDetailRound;
    TextView mTvDiscountByMoney;
    TextView mTvOrderDetailDisCount;
    TextView mTvOrderQuickZero;
    TextView mTvOrderMgrDiscount;
    TextView mTvCardResidueMoney;
    Button mBtZeroToYuan;
    Button mBtZeroToJiao;
    Button mBtZeroTo5Jiao;
    EditText mEtInputMoney;
    RelativeLayout rl_pay;
    View vElectronicCoupon;
    LinearLayout llElectronicCoupon;
    TextView mTvElectronicCoupons;
    TextView mTvCoupons;
    TextView tvCardpayPresent;
    ImageView ivReason;
    View viewReason;
    TextView mTvOrderCouponsPaymentMoney;
    RecyclerView rvGoods;
    LinearLayout llCoupon;
    View viewCoupon;
    RelativeLayout mRlSwitchCouponsShow;
    LinearLayout mLlSwitchCouponsShow;
    ImageView mIvArrowSwitch;
    RecyclerView mRcvPayStyleView;
    RecyclerView mRcvUseCouponsView;
    AutoKeyboardView autoKeyboardView;

    //积分业务
    RelativeLayout rl_point;
    TextView tv_max_money;
    TextView tv_point_exchange;
    TextView tv_max_point;
    TextView tv_all_point;
    private SelectGoodsAdapter selectGoodsAdapter;
    protected List<PosScaleStyleTypeBean> posSaleParam;
    private PayInputBarDialog payInputBarDialog;

    //储值卡局部退卡
    LinearLayout mLlQuitCardView;
    ImageView mCbQuitStatus;

    TextView mTvReturnModeShow;

    OnSettlementListener onSettlementListener;

    /**
     * Pay style currently selected; the watcher tells points and stored-value card apart only by
     * its payment type name.
     */
    PosScaleStyleTypeBean mCurrentStyleBean = null;

    /**
     * Clone of the global member taken in initView; the points check reads card_point from it and
     * counts 0 points when it is null or empty.
     */
    protected VipUserInfo inputVipInfo;

    /**
     * Shared with subclasses so they can attach it to mEtInputMoney.
     */
    protected TextWatcher mTextWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // 限制输入长度
            if (Pattern.compile("^\\d+.$").matcher(sequence).matches()) {
                // When the text is digits followed by one more character, such as "12." (length
                // 3), the cap becomes 5, which leaves room for two more characters such as two
                // decimals.
                mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sequence.length() + 2)});
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // An emptied field shows the full order balance again and clears any earlier
                // points hint, so stale text does not linger.
                if (TextUtils.isEmpty(editable.toString())) {
                    showOrderDetailBalance(settlePosOrder.getOrderBalance());
                    if (mCurrentStyleBean != null && "积分消费".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        tv_max_point.setText("");
                    }
                    return;
                }
                // Text that is not a number throws here and is caught below, which shows a short
                // error toast instead of updating.
                float inputMoney = Float.parseFloat(editable.toString());
                if (settlePosOrder == null || mCurrentStyleBean == null) {
                    return;
                }
                // The balance shown is order balance minus the typed amount; for example, 50 minus
                // 20 shows 30, and an overpay shows a negative value.
                showOrderDetailBalance(settlePosOrder.getOrderBalance() - inputMoney);
                if ("储值卡".equals(mCurrentStyleBean.getPaymentTypeName())) {
                    showCardPayPresentMsg();
                }
                if ("积分消费".equals(mCurrentStyleBean.getPaymentTypeName())) {
                    float moneyValue;
                    float pointValue;
                    // The exchange rate comes from the CRM rate bean when CRM is on and from the
                    // local card config when it is off, so both fields always describe the same
                    // pair.
                    if (RetailPosManager.isOpenCrm()) {
                        VipCrmPointRate bean = VipCrmPointRateImpl.getInstance().getBean();
                        moneyValue = bean.getMoney_value();
                        pointValue = bean.getPoint_value();
                    } else {
                        moneyValue = LibConfig.vipCardConfig.getExchangeMoney();
                        pointValue = LibConfig.vipCardConfig.getExchangePoint();
                    }
                    int maxExchangeCount = 0;
                    float cardPoint = inputVipInfo != null
                            && inputVipInfo.getCard_point() != null
                            && !TextUtils.isEmpty(inputVipInfo.getCard_point())
                            ? Float.parseFloat(inputVipInfo.getCard_point()) : 0.0F;
                    // 输入金额对应的兑换份数
                    float exchangeCount = NumberUtil.div(inputMoney, moneyValue);
                    // 订单允许积分抵扣的最大金额
                    float maxDeductMoney = BigDecimal.valueOf(NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(),
                            settlePosOrder.getOrderMgrDiscountMoney()),
                            LibConfig.vipCardConfig.getOrderMaxPointPayRate().floatValue()))
                            .setScale(2, RoundingMode.HALF_UP).floatValue();
                    // maxExchangeCount stays 0 when moneyValue is 0, so any whole-number input of
                    // 1 or more then reports the limit as exceeded. Otherwise it is the smaller of
                    // whole point units and whole money units under the cap. Example: rate 1 yuan
                    // per 100 points, 550 points, payment 20, manager discount 0, max rate 0.5
                    // gives a cap of 10.00, so min(5, 10) = 5.
                    if (moneyValue != 0.0F) {
                        int maxCountByMoney = (int) NumberUtil.div(maxDeductMoney, moneyValue);
                        maxExchangeCount = Math.min((int) NumberUtil.div(cardPoint, pointValue), maxCountByMoney);
                    }
                    // With the rate above, typing 0.5 shows the minimum hint, 2.5 shows the
                    // whole-multiple hint, 6 shows the over-limit hint, and 3 shows a deduction of
                    // 300 points.
                    if (exchangeCount < 1.0F) {
                        tv_max_point.setText("[" + NumberUtil.getDotTwoString(moneyValue) + "]起兑");
                    } else if (!NumberUtil.isIntegral(exchangeCount)) {
                        tv_max_point.setText("整数倍起兑");
                    } else if (exchangeCount > maxExchangeCount) {
                        tv_max_point.setText("超过兑换上限");
                    } else {
                        tv_max_point.setText("扣减积分:-"
                                + NumberUtil.getDotTwoString(NumberUtil.mul(pointValue, exchangeCount)));
                    }
                }
            } catch (NumberFormatException e) {
                CustomToast.toastShort("当前输入有误");
            }
        }
    };

    /**
     * These fields start as empty lists, false, 0 or "" so code that reads them before the coupon
     * or member data arrives sees no coupons and no totals.
     */
    private boolean isStart = true;
    private List<CouponsBean> mMercuryCouponsBeanList = new ArrayList<>();
    private List<CouponsBean> electronicCouponsBeanList = new ArrayList<>();
    private boolean discount_without_coupon = false;
    private boolean consumeByReturnCard = false;
    private int availableCouponCount = 0;
    private float couponsTotalMoney = 0.0F;
    private float couponsUseMoney = 0.0F;
    private List<CouponsBean> noUseCouponsList = new ArrayList<>();
    private String mMessageCode = "";
    private boolean checkCoinPurse = false;

    @Override
    protected void getParams() {
        // The parent's parameter handling runs first; without arguments, settlePosOrder stays
        // null.
        super.getParams();
        if (getArguments() != null) {
            PosOrder order = (PosOrder) getArguments().getSerializable("pos_order");
            // Settlement works on what copyPosOrder returns, not on the serialized argument
            // itself.
            settlePosOrder = RetailPosManager.getInstance().copyPosOrder(order);
            mSettleType = getArguments().getInt("settle_type");
            // couponShown comes from the "coupon_shown" argument and is false when that key is
            // absent.
            couponShown=getArguments().getBoolean("coupon_shown");
        }
    }

    @Override
    protected void initView() {
        VipUserInfo vipUserInfo = GlobalDataHelper.getInstance().getVipUserInfo();
        if (vipUserInfo != null) {
            try {
                // The global member is cloned, so later edits to inputVipInfo go to the clone
                // rather than the object held by GlobalDataHelper.
                inputVipInfo = vipUserInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            LogToFileUtils.getInstance().write("结算框 会员: " + inputVipInfo.getCard_print_num());
        }
        // This depends on getParams having set settlePosOrder first.
        LogToFileUtils.getInstance().write("结算框 复制订单:" + settlePosOrder.getOrderNo());
        // mCurrentPayList is the payment list that settlePosOrder returns at this point.
        mCurrentPayList = settlePosOrder.getPayments();
        mSendMessagePre = new PresmsendPre(this);
        couponsPre = new CouponsPre(this);
        // Views are looked up last, after the presenters exist, so any handlers bound during
        // lookup can already reach mSendMessagePre and couponsPre.
        findView();
    }
}
