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
import android.app.Activity;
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
import com.norvador.poslib.entity.CardDeposit;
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.WindowManager;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.model.FacePayResultBean;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.ClientParamsBean;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;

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
     *
     * Implemented by the screen that opened the dialog. Cancel, the settlement result, the sold-by
     * value, order and member updates, and the transaction number are all reported back through
     * it.
     *
     * Callbacks from the dialog to its host screen for member, order, display and result changes.
     */
    public interface OnSettlementListener {
        /**
         * 更新pos收单
         */
        //更新当前销售单信息
        void onUpdatePosOrder(PosOrder order);

        /**
         * 结算结果
         */
        void onSettlementResult(int operateType);

        /**
         * 取消结算
         */
        //退出结算界面
        void onCancelSettlement();

        /**
         * 更新显示模式
         */
        void onUpdateShowMode(int mode);

        /**
         * 交易号回跳返回
         */
        void onUploadOrderPayNo(String orderPayNo);

        /**
         * 销售员回填返回
         */
        void onOrderSoldBy(String gzNo);

        //修改软件底部 会员信息
        void onUpdateCashBottomView(VipUserInfo resultBean);

        /**
         * 获取vip用户
         */
        void onAddVipUser(int vipId, String vipNo, boolean refresh);

        //结算框关闭
        void onDismiss();
    }

    /**
     * Order being settled; getParams sets it from what copyPosOrder returns, and every later read
     * in this class goes through it.
     *
     * Order being settled; every handler below reads it and writes discounts, coupons and memos
     * straight into it.
     *
     * Order being settled; every amount shown or recalculated here is read from or written to it.
     *
     * The order being paid; while it is null, onOkClick does nothing beyond logging.
     *
     * The order under settlement; every handler here reads and changes it in place, so it must be
     * set before any click or callback.
     */
    protected PosOrder settlePosOrder;

    private AddVipDialog addVipDialog;

    /**
     * At most one loading dialog is tracked; showLoadingDialog closes any visible one before it
     * creates a new one.
     */
    protected Loading mProgressDialog;
    /**
     * Handed to PayStyleAdapter in findView, so the payment rows show whatever list this field
     * holds at that moment.
     *
     * Payments already recorded for the order; dealClientPay appends to it.
     *
     * Payments added here are the same objects the callbacks keep changing afterwards, so later
     * edits to them also show in the list.
     *
     * Payments already added to the order; the order is recalculated right after each add.
     */
    private List<Payment> mCurrentPayList;
    private PayStyleAdapter mAdapter;
    /**
     * Holds the user who approved a quick-zero through the authorization dialog; it stays unset
     * when the current user already has the permission.
     *
     * User whose discount limits are checked; it starts as LibConfig.activeAppUser and changes to
     * whoever authorizes in the accredit dialog.
     */
    private AppUser mDiscountAppUser;
    /**
     * Payment being filled in; dealClientPay writes every amount into it before adding it to
     * mCurrentPayList.
     *
     * Payment being built for the chosen style; the online-pay callbacks fill this same object, so
     * it must be set before showAggregationPayDialog runs.
     *
     * The Payment being built; it gets a fresh payment number on every OK press that passes the
     * style checks, and is appended to mCurrentPayList once a route completes.
     *
     * Rebuilt on each successful style selection. A 签单 pick sets it to null first, so it stays
     * null if the privilege-checked method never reaches passPrivilegeStyleType.
     */
    //结算方式
    private Payment mCurrentPayment;
    private VipUserInfo sendMsgVipInfo = null;
    private PresmsendPre mSendMessagePre;
    /**
     * Used by returnEleCouponSuccess to reverse the next electronic coupon, so it must be set
     * before that callback can run.
     */
    protected CouponsPre couponsPre;
    CouponsDialog couponsDialog;
    /**
     * When true, the automatic opening of coupon selection is skipped and the coin-wallet prompt
     * is posted instead.
     */
    private boolean couponShown;
    /**
     * Rebuilt on every findView call from the order's used coupons followed by its mercury
     * coupons.
     *
     * Applied coupons that are neither electronic nor accepted by
     * CouponsCheckUtil.isMercuryCoupon; it is refilled only with coupons that actually deduct
     * something.
     */
    private List<CouponsBean> mCouponsBeanList;
    private CouponsUseAdapter mCouponsUseAdapter;
    /**
     * Holder of the stored-value card being charged; set to null after a stored-value payment, so
     * the next card payment needs the card entered again.
     */
    VipUserInfo cardUserInfo;

    RecyclerView mRcvLocalPayStyle;
    protected LocalPayStyleAdapter mLocalPayAdapter;

    public static final int SETTLE_TYPE_NORMAL = 1;

    public static final int SETTLE_TYPE_CARD = 2;

    /**
     * Holds SETTLE_TYPE_NORMAL or SETTLE_TYPE_CARD, read from the "settle_type" argument; it stays
     * 0 when there are no arguments.
     *
     * findView tests it against 1 and 2: 2 passes true to applyPolicyDiscount and always applies the
     * card-type coupon rule; 1 applies that rule only under CRM and enables face verification.
     *
     * Settlement mode passed unchanged into both coupon pickers, so the pickers can filter by the
     * kind of settlement.
     *
     * Only the value 1 takes part in the zero-amount rule in onOkClick; other values skip that
     * check.
     *
     * Only the values 1 and 2 are tested. Value 1 shows the warning that card pay discount is not
     * applied; value 2 sets the payment memo to 卡结算.
     */
    protected int mSettleType;

    LinearLayout llQuickToZeroView;
    LinearLayout llWarn;
    LinearLayout llReturnReason;
    TextView mTvPayHintText;
    TextView tvQuickZeroHint;
    TextView tvWarn;
    /**
     * Must have text in return mode when the sale parameters require a note for cancelled items.
     */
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
    /**
     * Hidden after a non-cash, non-wallet payment completes.
     */
    TextView mTvCardResidueMoney;
    Button mBtZeroToYuan;
    /**
     * The three rounding buttons; a selected button marks the active rounding, and
     * resetQuickStatus runs before any select, so at most one is selected.
     */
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
    //最多可以抵扣多少钱
    TextView tv_max_money;
    //积分兑换比例
    TextView tv_point_exchange;
    //扣减积分
    TextView tv_max_point;
    //所有的积分
    TextView tv_all_point;
    private SelectGoodsAdapter selectGoodsAdapter;
    /**
     * Payment types offered on screen; onSelectCouponsOk switches their available and use flags to
     * match the chosen coupons.
     */
    //支付方式配置信息集合
    protected List<PosScaleStyleTypeBean> posSaleParam;
    private PayInputBarDialog payInputBarDialog;

    //储值卡局部退卡
    LinearLayout mLlQuitCardView;
    ImageView mCbQuitStatus;

    /**
     * When enabled, its text is read as the amount instead of mEtInputMoney.
     */
    TextView mTvReturnModeShow;

    /**
     * Receives the updated order, result 4 and show mode 1 when a return-mode cash payment closes
     * the dialog.
     *
     * Gets order updates, the result code and the dismiss event; every call site checks it for
     * null, so a dialog works without one.
     */
    OnSettlementListener onSettlementListener;

    /**
     * Pay style currently selected; the watcher tells points and stored-value card apart only by
     * its payment type name.
     *
     * Starts null and is passed to PosOrderCalcUtil.calcPosOrderBySettle when the manager discount
     * is cleared and the order is recalculated.
     *
     * Payment type selected right now; while it is null, showOrderDetailBalance leaves the change
     * labels untouched.
     *
     * Null means no pay style is chosen; onQuickInput refuses input in that state and
     * clearInputPayStyle resets it.
     *
     * Selected pay style; each completed route sets it unavailable so a one-time style cannot be
     * reused, and the stored-value card style is exempt from that check.
     *
     * Pay style that the rounding path passes to calcPosOrderBySettle; it stays null until
     * something else assigns it.
     */
    //结算方式选择
    PosScaleStyleTypeBean mCurrentStyleBean = null;

    /**
     * Clone of the global member taken in initView; the points check reads card_point from it and
     * counts 0 points when it is null or empty.
     *
     * Member used for points payment, change-wallet payment and deciding whether cash change may
     * go to the wallet.
     */
    //用户输入的会员信息
    //当前输入的会员信息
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
                        moneyValue = bean == null ? 0.0F : bean.getMoney_value();
                        pointValue = bean == null ? 0.0F : bean.getPoint_value();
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
    /**
     * Set back to true after a client-sign payment has been recorded.
     *
     * Set back to true after every completed payment.
     *
     * True means the next keystroke clears the pre-filled amount first. Every style selection sets
     * it back to true.
     */
    private boolean isStart = true;
    /**
     * Applied coupons accepted by CouponsCheckUtil.isMercuryCoupon.
     */
    private List<CouponsBean> mMercuryCouponsBeanList = new ArrayList<>();
    /**
     * Applied electronic coupons, kept apart so the two selection paths can replace one group
     * while keeping the other.
     */
    private List<CouponsBean> electronicCouponsBeanList = new ArrayList<>();
    /**
     * When true, coupons are not counted, and neither the coupon label nor the coin-wallet prompt
     * is updated.
     *
     * When true, both coupon buttons refuse to open because the member discount may not be
     * combined with coupons.
     */
    private boolean discount_without_coupon = false;
    /**
     * Tracks whether return-card consumption is on, so the next click on the checkbox turns it off
     * instead of re-running the checks.
     *
     * Set back to false, with its checkbox shown unselected, every time 储值卡 is chosen.
     */
    //是否退货使用储值卡余额
    private boolean consumeByReturnCard = false;
    /**
     * Used only to rebuild the coupon label after the paper coupons are cleared.
     */
    //可用消费券数量
    //可使消费券的数量
    private int availableCouponCount = 0;
    /**
     * Sum of the face values of the coupons that deducted something; it is stored on the order as
     * the coupon payment money.
     */
    private float couponsTotalMoney = 0.0F;
    /**
     * Sum of what those coupons actually deducted; it is stored on the order as the coupon total
     * money.
     */
    private float couponsUseMoney = 0.0F;
    /**
     * Coupons that deducted nothing in the last distribution; their type names are listed in a
     * warning.
     */
    private List<CouponsBean> noUseCouponsList = new ArrayList<>();
    private String mMessageCode = "";
    /**
     * Read when the paper-coupon dialog is dismissed; if true, coinPurseTip runs at that point.
     */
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

    /*
     * Sets up a checkout dialog for the order in settlePosOrder: findView runs price-policy and
     * discount calculations in cash mode, shows used coupons, the total, the payment rows and the
     * numeric keypad, and then decides whether the member may use coupons. settlePosOrder,
     * inputVipInfo and mSettleType must be set before findView runs; the order is read without null
     * checks, while the member info may be null. findView and setCouponBeanList both write
     * availableCouponCount and the coupon label, so the last caller wins. coinPurseTip can finish
     * settlement by applying the coin-wallet payment and then calling onOkClick.
     *
     * Implements the keypad OK, cancel and start-input callbacks and the pay-style selection callback
     * so that findView can register this dialog itself as the listener.
     */

    private void findView() {
        // 如果是收银模式，显示商品列表
        if (CashModeUtils.isCashMode()) {
            rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            rvGoods.setVisibility(View.VISIBLE);
            if("乐檬商超管理系统(V2020)".equals(UserDao.getProductName())){
                PricePolicyPresentCalUtils.applyPolicyPresentBySupermarket(settlePosOrder);
            }else{
                PricePolicyPresentCalUtils.applyPolicyPresentBuy_N_Present_M(settlePosOrder);
            }
            // Runs after the present-policy calculation and before the goods adapter is built, so
            // the listed rows already carry the policy discounts.
            RetailPosManager.getInstance().applyPolicyDiscount(settlePosOrder,mSettleType == SETTLE_TYPE_CARD);
            selectGoodsAdapter = new SelectGoodsAdapter(settlePosOrder.getPosOrderDetails(),false);
            rvGoods.setAdapter(selectGoodsAdapter);
        }

        // 根据当前模式显示退货原因及优惠券入口
        if (CashModeUtils.isReturnMode()) {
            llReturnReason.setVisibility(View.VISIBLE);
            viewReason.setVisibility(View.VISIBLE);

            llCoupon.setVisibility(View.VISIBLE);
            viewCoupon.setVisibility(View.VISIBLE);
        } else if (CashModeUtils.isCashMode()) {
            llReturnReason.setVisibility(View.GONE);
            viewReason.setVisibility(View.GONE);

            llCoupon.setVisibility(View.VISIBLE);
            viewCoupon.setVisibility(View.VISIBLE);
        } else if (CashModeUtils.isThirdSaleMode()) {
            llReturnReason.setVisibility(View.GONE);
            viewReason.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            viewCoupon.setVisibility(View.GONE);
        }

        // The quick-to-zero views are only changed when the sale params demand a cash-payment
        // discount; otherwise they keep their layout visibility.
        if(LibConfig.saleParamsBean!=null&&LibConfig.saleParamsBean.isCashPaymentNeedDiscount()) {
            /**
             * S_HOME_SHOW_BY_CURRENT_MODE=2时不显示一键抹零
             */
            if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE==2){
                llQuickToZeroView.setVisibility(View.GONE);
                tvQuickZeroHint.setVisibility(View.GONE);
            }else{
                llQuickToZeroView.setVisibility(View.VISIBLE);
                tvQuickZeroHint.setVisibility(View.VISIBLE);
            }

        }

        // 展示订单已使用的优惠券
        mRcvUseCouponsView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCouponsBeanList = new ArrayList<>();
        mCouponsBeanList.addAll(settlePosOrder.getUseConponsList());
        mCouponsBeanList.addAll(settlePosOrder.getMercuryConponsList());
        mCouponsUseAdapter = new CouponsUseAdapter(getContext(), mCouponsBeanList);
        mRcvUseCouponsView.setAdapter(mCouponsUseAdapter);
        // 展示总价
        mTvBalanceShow.setText("¥" + NumberUtil.getDotTwoString(settlePosOrder.getOrderBalance()));
        // 展示支付列表
        mRcvPayStyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PayStyleAdapter(getContext(), mCurrentPayList, this, true);
        mRcvPayStyleView.setAdapter(mAdapter);
        // 展示支付明细
        showDetailPaymentView(settlePosOrder);
        setPayMode();


        // TextUtils.isEmpty treats null as empty, so a missing electronic-coupon type also hides
        // the entry.
        if(TextUtils.isEmpty(BranchResourceImpl.getInstance().getElectronicCouponType(LibConfig.BRANCH_NUM))) {
            //无电子券功能隐藏电子券入口
            llElectronicCoupon.setVisibility(View.GONE);
            vElectronicCoupon.setVisibility(View.GONE);
        }
        // 绑定键盘
        autoKeyboardView.attachTo(mEtInputMoney);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);


        clearInputPayStyle();


        // 获取POS支付方式
        getPosPayStyle();
        // The flag starts from the member info; a member with no card print number but with a
        // level takes the level's flag instead. Settle type 2 always recomputes it from the card
        // type, and type 1 does so only when CRM is open and both card-config discounts are off.
        // Example: type 2 with card-type vipConsumeWithOthers "1" gives true, while "0" or an
        // unknown card type gives false.
        if (inputVipInfo != null) {
            discount_without_coupon = inputVipInfo.isDiscount_without_coupon();
            if (TextUtils.isEmpty(inputVipInfo.getCard_print_num()) && !TextUtils.isEmpty(inputVipInfo.getLevel())) {
                VipCrmAmaLevel level = RetailPosManager.getVipLevel(inputVipInfo.getLevel());
                if (level != null) {
                    discount_without_coupon = level.getDiscount_without_coupon();
                }
            }
            // A null config leaves both discount flags false, so under settle type 1 with CRM open
            // the card-type rule applies.
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            boolean is_enable_card_pay_discount = false;
            boolean is_customer_discount_type = false;
            if(vipCardConfig!=null){
                is_enable_card_pay_discount = vipCardConfig.isEnableCardPayDiscount();
                is_customer_discount_type = vipCardConfig.isCustomerDiscountType();
            }

            if (mSettleType == SETTLE_TYPE_CARD) {
                VipCardTypeBean cardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(inputVipInfo.getCard_user_type_name());
                if (cardTypeBean != null && !"0".equals(cardTypeBean.getVipConsumeWithOthers())) {
                    discount_without_coupon = true;
                } else {
                    discount_without_coupon = false;
                }
            }else if (mSettleType == SETTLE_TYPE_NORMAL) {
                if (RetailPosManager.isOpenCrm()&&!is_enable_card_pay_discount&&!is_customer_discount_type){
                    VipCardTypeBean cardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(inputVipInfo.getCard_user_type_name());
                    if (cardTypeBean != null && !"0".equals(cardTypeBean.getVipConsumeWithOthers())) {
                        discount_without_coupon = true;
                    } else {
                        discount_without_coupon = false;
                    }
                }
            }
        }
        // 订单中没有会员价商品时不限制用券
        if (discount_without_coupon) {
            List<PosOrderDetail> details = settlePosOrder.getPosOrderDetails();
            boolean is_vip_goods = false;
            if (details != null && !details.isEmpty()) {
                for (PosOrderDetail detail : details) {
                    if (!TextUtils.isEmpty(detail.getOrderDetailMemo()) && detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                        is_vip_goods = true;
                        break;
                    }
                }
                if (!is_vip_goods) {
                    discount_without_coupon = false;
                }
            }

        }
        // 收银模式下统计会员可用消费券
        if (!discount_without_coupon&&CashModeUtils.isCashMode()) {
            if (inputVipInfo != null && inputVipInfo.getCard_coupons_list() != null && inputVipInfo.getCard_coupons_list().size() > 0) {
                // Reset only when the member has coupons; otherwise the field keeps its previous
                // value, which is 0 on first use.
                availableCouponCount = 0;
                for (CouponsBean couponsBean : inputVipInfo.getCard_coupons_list()) {//获取当前可用消费券
                    // Checked with an empty memo and settle type 0, whereas setCouponBeanList
                    // passes mSettleType.
                    if (CouponsCheckUtil.isCouponsAvailable(settlePosOrder, couponsBean, "", 0).isUse()) {
                        availableCouponCount++;
                    }
                }
            }
            mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");
            // With remind set to "-1", selection opens by itself when at least one coupon is
            // usable, and with none nothing happens. With any other setting, a null config, or
            // couponShown true, the coin-wallet prompt runs instead.
            if (LibConfig.vipCardConfig!=null&&!couponShown&&"-1".equals(LibConfig.vipCardConfig.getPosRemindCoupon())){//自动提醒
                if (availableCouponCount>0){
                    // Posted to the label's queue so the click runs after the current setup
                    // finishes; checkCoinPurse is set first so that it is in place when the click
                    // is handled.
                    mTvCoupons.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mTvCoupons!=null) {
                                // 自动打开消费券选择
                                checkCoinPurse = true;
                                mTvCoupons.performClick();
                            }
                        }
                    });
                }
            }else {
                mTvCoupons.post(new Runnable() {
                    @Override
                    public void run() {
                        coinPurseTip();
                    }
                });
            }
        }
        //支付宝人脸识别初始化
        if (mSettleType == SETTLE_TYPE_NORMAL && "支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.operate = "update";
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getFaceVerifyBundle(settlePosOrder.getOrderNo(), "", "verify"), new AliIOTUtils.AliIOTCallBack() {
                @Override
                public void onEvent(String serviceId, String message, Bundle extra) {
                    try {
                        //获取到结果回包
                        FacePayResultBean bean = GsonUtils.getInstance().fromJson(message, FacePayResultBean.class);
                        if (bean != null && "SMILE_VERIFY_RESULT".equals(bean.getMessageType())) {
                            FacePayResultBean.MessageContentBean messageBean = GsonUtils.getInstance().fromJson(bean.getMessageContent(), FacePayResultBean.MessageContentBean.class);
                            if(messageBean != null) {
                                // Sub code Z6003 only switches operate to "verify" and is not
                                // forwarded; any other result goes to payInputBarDialog when one
                                // exists.
                                if(!TextUtils.isEmpty(messageBean.getSubCode()) && "Z6003".equals(messageBean.getSubCode())){
                                    AliIOTUtils.operate = "verify";
                                } else if (payInputBarDialog != null) {
                                    payInputBarDialog.facePayNext(messageBean);
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Parse and handling failures are logged to file and swallowed, so the
                        // callback never throws back into the service.
                        LogToFileUtils.getInstance().write("startServiceByBPaaSTemplatePosV1 Exception:" + e.getMessage());
                    }
                }

                @Override
                public void onResponse(BPaaSResponse response) {
                }
            });
        }
        LogToFileUtils.getInstance().write("结算框:findView 界面初始化结束");
    }

    /**
     * 零钱包有余额时提示是否使用零钱包抵扣
     */
    private void coinPurseTip() {
        // Prompts only when change is disabled globally and the member's wallet balance is
        // positive.
        if (!CardChangeImpl.getInstance().changeEnableByGlobal()&& CardChangeImpl.getInstance().cardBalanceMoney(inputVipInfo) > 0){
            PosScaleStyleTypeBean mCurrentStyleBean = new PosScaleStyleTypeBean();
            mCurrentStyleBean.setPaymentTypeName("零钱包");
            // The settlement calculation with the coin-wallet style runs on tempOrder, so the
            // remaining balance can be read before the user agrees.
            PosOrder tempOrder = RetailPosManager.getInstance().copyPosOrder(settlePosOrder);
            PosOrderCalcUtil.calcPosOrderBySettle(tempOrder, mCurrentStyleBean);
            // The deduction is capped by both amounts: a balance of 30.00 with a wallet of 12.50
            // offers 12.50, and with a wallet of 50.00 offers 30.00.
            float needPay = Math.min(tempOrder.getOrderBalance(), inputVipInfo.getCoin_wallet_balance());
            if (needPay > 0) {
                CommonDialog qdDialog = new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setSingle(false).setContent("是否扣除零钱包[" + NumberUtil.getDotTwoString(needPay) + "]元？").setRightText("是").setLeftText("否").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        // "Yes" applies the coin-wallet style to the order and then continues as
                        // if the keypad OK was pressed; "No" leaves the order unchanged.
                        passPrivilegeStyleType(mCurrentStyleBean, false);
                        onOkClick();
                    }

                    @Override
                    public void leftClick() {

                    }
                }).create();
                qdDialog.show();
            }
        }
    }

    /**
     * 设置有效优惠券信息
     *
     * @param couponsBeanList 优惠券列表
     */
    public void setCouponBeanList(List<CouponsBean> couponsBeanList) {
        // A null list is treated as empty, so the label shows zero usable coupons.
        if (couponsBeanList == null) {
            couponsBeanList = new ArrayList<>();

        }
        String memo = "";
        // Reset before counting so repeated calls replace the count instead of adding to it.
        availableCouponCount = 0;
        for (CouponsBean couponsBean : couponsBeanList) {
            if (CouponsCheckUtil.isCouponsAvailable(settlePosOrder, couponsBean, memo, mSettleType).isUse()) {
                availableCouponCount++;
            }
        }
        mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");
    }

    /*
     * Implements the shared settlement-screen logic for a point-of-sale order: manual and quick-zero
     * discounts, paper and electronic coupons, return reasons, and paying by a member card that is
     * being closed ("return-card consumption"). Every click goes through onClick, which reads and
     * changes the one settlePosOrder and then redraws through showDetailPaymentView. Subclasses supply
     * abstract hooks such as onSelectCouponsOk, resetPayBalance and startQuickZero. Coupon and
     * discount choices exclude each other. Any payment already on the order blocks new discounts. Card
     * fields hold state between clicks, so the order of toggles matters.
     *
     * Base dialog for settlement screens. It handles keyboard, pay-style, coupon and SMS-presentation
     * callbacks. Its view fields must be bound by the subclass before any click reaches onClick.
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discount_by_money://按金额打折
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_ORDER_DISCOUNT_TIMES);
                // A manual discount is refused once any payment line exists, because the amount
                // already paid was based on the old total.
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                showDiscountDialog(LibConfig.activeAppUser);
                break;
            case R.id.bt_quick_10:
                onQuickInput(10);
                break;
            case R.id.bt_quick_20:
                onQuickInput(20);
                break;
            case R.id.bt_quick_50:
                onQuickInput(50);
                break;
            case R.id.bt_quick_100:
                onQuickInput(100);
                break;
            case R.id.bt_clear_coupons:
                LogToFileUtils.getInstance().write("清空优惠券");
                // Resets the label to the available count, then passes null lists with type 0
                // (paper coupons) so the subclass drops the coupons applied to the order.
                mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");
                onSelectCouponsOk(null, null, 0);
                List<CouponsBean> date = mCouponsUseAdapter.getDate();
                // Edits the adapter's own list in place: paper coupons are removed and electronic
                // ones are kept, which is the reverse of clearElectronic.
                Iterator<CouponsBean> iterator = date.listIterator();
                while (iterator.hasNext()) {
                    CouponsBean next = iterator.next();
                    if (!CouponsCheckUtil.isElectronicCoupon(next.getElectronicType())) {
                        iterator.remove();
                    }
                }
                mCouponsUseAdapter.updateData(date);
                showDetailPaymentView(settlePosOrder);
                break;
                case R.id.bt_clear_electronic_coupons:
                    LogToFileUtils.getInstance().write("清空电子优惠券");
                    // Electronic coupons already on the order were redeemed online, so they must
                    // be reversed on the server; with none present the clear is purely local.
                    if(settlePosOrder.getElectronicCouponTypeAndNum().size()>0){
                    if (!Networks.isNetworkConnected(getContext())) {
                        CustomToast.toastShort(getResources().getString(R.string.net_check));
                        return;
                    }
                    // Asks the cashier to confirm reversing the redemption of the electronic
                    // coupon.
                    new CommonDialog.Builder(getContext())
                            .setImgRes(R.drawable.icon_question)
                            .setSingle(false)
                            .setContent("是否反核销电子券")
                            .setRightText("是")
                            .setLeftText("否")
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void leftClick() {
                            LogToFileUtils.getInstance().write("bt_clear_electronic_coupons 弹窗选否");
                        }

                        @Override
                        public void rightClick() {
                            // Connectivity is checked again on confirm because the link may have
                            // dropped while the dialog was open.
                            if (!Networks.isNetworkConnected(getContext())) {
                                CustomToast.toastShort(getResources().getString(R.string.net_check));
                                return;
                            }
                            // Only the first entry of the order's electronic coupon list is sent
                            // for reversal.
                            String coupon = settlePosOrder.getElectronicCouponTypeAndNum().get(0);
                            couponsPre.returnElectronicCoupon(coupon);
                        }
                    }).create().show();
                    }else {
                        clearElectronic();
                    }
                    break;
            case R.id.bt_zero_to_yuan:
            case R.id.bt_zero_to_jiao:
            case R.id.bt_zero_to_5_jiao:
                // All three rounding buttons share one path; the clicked view is passed on so
                // startQuickZero can tell them apart. The permission result 1 runs the rounding at
                // once, 2 asks another user to authorize it, and 3 shows a refusal.
                int permission = RetailPosManager.getInstance().checkUserPermission("经理折扣","查询");
                if (permission == 1) {
                    startQuickZero(view);
                } else if (permission == 2) {
                    new AccreditDialog.Builder().setContext(getContext())
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("经理折扣")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser appUser, String userCode, String userPwd) {
                                    // The rounding runs only after another user passes
                                    // authorization; cancelling does nothing.
                                    mDiscountAppUser = appUser;
                                    startQuickZero(view);
                                }

                                @Override
                                public void cancel() {

                                }
                            })
                            .build()
                            .show();
                } else if (permission == 3) {
                    CustomToast.toastShort("当前用户没有经理折扣权限");
                }
                break;
            case R.id.bt_clear_mrg_discount://清空经理打折
                LogToFileUtils.getInstance().write("清空订单优惠(经理折扣)");
                // Clears both the manager discount and the quick-zero amount, re-enables the
                // coupon entry they had blocked, then recalculates totals before redrawing.
                mTvDiscountByMoney.setText("");
                mTvCoupons.setEnabled(true);
                settlePosOrder.setOrderMgrDiscountMoney(0.0F);
                settlePosOrder.setQuickZeroMoney(0.0F);
                resetQuickStatus();
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                showDetailPaymentView(settlePosOrder);
                break;
            case R.id.cb_check_quit_status://退卡消费
                // Has no effect unless a member card is attached to this settlement.
                if (cardUserInfo != null) {
                    if(consumeByReturnCard){
                        passCardCardQuit(false);
                    }else {
                        // The card is already marked as being closed, so nothing more happens.
                        if (cardUserInfo.isQuitCard()) return;
                        //是否启用赠金消费分配规则
                        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                            //当前剩余赠金 - 本单的赠金消费 = 卡内剩余赠金
                            float cardBalancePresentMoney = NumberUtil.sub(cardUserInfo.getCard_balance_present_money(), getPresentMoney());
                            if (cardBalancePresentMoney > 0) {
                                new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question)
                                        .setContent("卡内仍剩余赠金" + cardBalancePresentMoney + "，是否仍要退卡")
                                        .setSingle(false)
                                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                            @Override
                                            public void leftClick() {
                                            }

                                            @Override
                                            public void rightClick() {
                                                checkCardCardQuit();
                                            }
                                        }).create().show();
                            } else {
                                checkCardCardQuit();
                            }
                        } else {
                            checkCardCardQuit();
                        }
                    }
                }
                break;
            case R.id.tv_discount_by_coupons://消费卷抵扣
                if (discount_without_coupon) {
                    CustomToast.toastShort("当前会员折扣不与消费券同享");
                    return;
                }
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_COUPONS_TIMES);
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                // Coupons are refused while a manager discount or quick-zero amount is on the
                // order; clearing that discount is required first.
                if (settlePosOrder.getOrderMgrDiscountMoney() + settlePosOrder.getQuickZeroMoney() > 0.0F) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_mgr_discount));
                    return;
                }
                // Any dialog still open is dismissed first so that two coupon pickers never stack.
                if (couponsDialog != null && couponsDialog.isShowing())
                    couponsDialog.dismiss();
                couponsDialog = new CouponsDialog(getContext(), settlePosOrder, mSettleType, new CouponsDialog.OnSelectCouponSListener() {
                    @Override
                    public void onSelectList(List<CouponsBean> checkedCouponsIds, List<String> quitBatchIds, boolean canCheckIn) {
                        // The 0 marks these as paper coupons; the electronic picker reports with
                        // 1.
                        onSelectCouponsOk(checkedCouponsIds, quitBatchIds, 0);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                couponsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (checkCoinPurse) {
                            coinPurseTip();
                        }
                    }
                });
                couponsDialog.show();
                break;
            case R.id.tv_discount_by_electronic_coupons://电子券抵扣

                if (discount_without_coupon) {
                    CustomToast.toastShort("当前会员折扣不与消费券同享");
                    return;
                }
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_ELECTRONIC_COUPONS_TIMES);
                if (settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() > 0) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_payment));
                    return;
                }
                if (settlePosOrder.getOrderMgrDiscountMoney() + settlePosOrder.getQuickZeroMoney() > 0.0F) {
                    CustomToast.toastShort(getContext().getString(R.string.current_is_have_mgr_discount));
                    return;
                }
                // A new electronic selection is allowed only after the electronic coupons already
                // applied are removed.
                if(settlePosOrder.getElectronicCouponTypeAndNum()!=null&&settlePosOrder.getElectronicCouponTypeAndNum().size()>0){
                    CustomToast.toastShort("请先删除电子券！");
                    return;
                }
                ElectronicCouponsDialog electronicCouponsDialog = ElectronicCouponsDialog.getInstance(settlePosOrder, mSettleType);
                electronicCouponsDialog.setOnSelectCouponSListener(new ElectronicCouponsDialog.OnSelectCouponSListener() {
                    @Override
                    public void onSelectList(List<CouponsBean> checkedCouponsIds, List<String> quitBatchIds, boolean canCheckIn) {
                      onSelectCouponsOk(checkedCouponsIds, quitBatchIds, 1);
                    }
                });
                electronicCouponsDialog.show(getChildFragmentManager(), "ElectronicCouponsDialog");
                break;
            case R.id.ll_return_reason:
                //获取所有退货原因
                List<Reason> reasonList = ReasonImpl.getInstance().getReasonList("前台退货原因");
                if (reasonList == null || reasonList.size() == 0) {
                    CustomToast.toastShort("暂无退货原因列表，请在后台设置退货原因");
                    return;
                }
                List<String> strings = new ArrayList<>();
                for (Reason reason : reasonList) {
                    strings.add(reason.getReason_name());
                }
                SelectPop pop = new SelectPop(getContext(), strings);

                pop.showPopupWindow(ivReason, -SizeUtils.getWidthByScale(50), SizeUtils.getHeightByScale(10));
                pop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
                    @Override
                    public void onSelect(int position, String currentName) {
                        List<PosOrderDetail> orderDetails = settlePosOrder.getPosOrderDetails();
                        if (null != orderDetails) {
                            for (PosOrderDetail detail : orderDetails) {
                                // The chosen reason is written as a memo on every order line,
                                // replacing any memo the line held before.
                                detail.setOrderDetailMemo("退货原因:" + currentName);
                            }
                        }
                        if (tvReturnReason != null) {
                            tvReturnReason.setText(currentName);
                        }
                    }
                });
                break;
            case R.id.ll_switch_coupons_show:
                // The selected state of the row records whether the coupon panel is expanded; each
                // click flips both the visibility and the arrow icon.
                boolean showType = mLlSwitchCouponsShow.isSelected();
                if (showType) {//收起
                    mRlSwitchCouponsShow.setVisibility(View.GONE);
                    mIvArrowSwitch.setBackgroundResource(R.drawable.arrow_show_down);
                } else {//展开
                    mRlSwitchCouponsShow.setVisibility(View.VISIBLE);
                    mIvArrowSwitch.setBackgroundResource(R.drawable.arrow_show_up);
                }
                mLlSwitchCouponsShow.setSelected(!showType);
                break;
        }
    }

    private void clearElectronic() {
        //清空电子券
        settlePosOrder.getElectronicCouponTypeAndNum().clear();
        onSelectCouponsOk(null, null, 1);
        List<CouponsBean> date = mCouponsUseAdapter.getDate();
        Iterator<CouponsBean> iterator = date.listIterator();
        while (iterator.hasNext()) {
            CouponsBean next = iterator.next();
            // Removes only the electronic coupons from the adapter list and keeps the paper ones.
            if (CouponsCheckUtil.isElectronicCoupon(next.getElectronicType())) {
                iterator.remove();
            }
        }
        mCouponsUseAdapter.updateData(date);
        showDetailPaymentView(settlePosOrder);
    }

    /**
     * 检测退卡消费
     */
    @CheckPrivilage(name = "退卡消费", toastText = "退卡消费")
    private void checkCardCardQuit() {
        // Return-card consumption is refused when the card balance is greater than the amount due.
        // For example, a balance of 120 on an order of 100 shows the warning. A balance of 80 on
        // the same order goes on to enable the mode.
        if(Float.parseFloat(cardUserInfo.getCard_balance())>settlePosOrder.getOrderBalance()){
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent("卡余额大于需要支付的金额，无法操作")
                    .setSingle(true)
                    .setImgRes(R.drawable.icon_worn).create().show();
            return;
        }
        passCardCardQuit(true);
    }

    /**
     * Turns return-card consumption on or off. It then works out how much the card may pay and
     * what residue to show. When enabled, the lowest-balance limit drops to 0 so the whole balance
     * can be spent. When disabled, the limit is restored from the card type, or from the global
     * card configuration.
     */
    private void passCardCardQuit(boolean select) {
        LogToFileUtils.getInstance().write("退卡消费:"+select);
        cardUserInfo.setQuitCard(select);
        if (select) {
            consumeByReturnCard=true;
            mCbQuitStatus.setImageResource(R.drawable.discount_select);
            // A limit of 0 lets the whole card balance count toward this order.
            cardUserInfo.setLimitCardMoney(0.0F);//限制用户输入的最低金额
        } else {
            consumeByReturnCard=false;
            mCbQuitStatus.setImageResource(R.drawable.discount_unselect);
            //取消退卡消费，恢复最低消费限制金额
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardUserInfo.getCard_user_type_name());
            // With the present-money pay rate enabled, the card type's lowest amount is forced to
            // "0", so the global configuration value is used below instead.
            if (vipCardTypeBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                vipCardTypeBean.setLowestCtrlNum("0");//如果启用 锁定金额为0
            }
            if (vipCardTypeBean != null && !TextUtils.isEmpty(vipCardTypeBean.getLowestCtrlNum()) && Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()) != 0) {
                cardUserInfo.setLimitCardMoney(Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()));
            } else {
                if (LibConfig.vipCardConfig != null) {
                    cardUserInfo.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney() == null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
                }
            }
        }
        // Present money still left on the card after this order; it is 0 when the pay-rate rule is
        // off.
        float sub = LibConfig.saleParamsBean.isEnablePresentMoneyPayRate() ? cardUserInfo.getCard_balance_present_money() - getPresentMoney() : 0.0F;
        // Example with a balance of 100, a limit of 20 and a remainder of 0: 80 is more than a 50
        // balance due, so 50 is proposed and a residue of 80 is shown.
        if (Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney() > settlePosOrder.getOrderBalance()) {
            resetPayBalance(String.valueOf(NumberUtil.sub(settlePosOrder.getOrderBalance(), sub)));
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, NumberUtil.getNewFloatString(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney())));
        } else {
            // If the limit is above the balance, for example 10 against 20, the card can pay
            // nothing, so the amount and the residue are both zero.
            if(NumberUtil.sub(  Float.parseFloat(cardUserInfo.getCard_balance()) , cardUserInfo.getLimitCardMoney()) < 0){
                resetPayBalance("0");
                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, "0.00"));
            }else {
                // Otherwise the card pays what it can spend. For example, a balance of 30, a limit
                // of 20 and a remainder of 0 gives 10 toward a larger amount due.
                resetPayBalance(String.valueOf(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney() - sub));
                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, NumberUtil.getNewFloatString(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney())));
            }
        }
    }

    /*
     * Handles the settlement screen of a checkout dialog. It spreads the selected coupons over the
     * order lines and sorts them into paper, Mercury and electronic lists. It also limits payment
     * types to what the coupons allow, refreshes the totals shown, and records client-sign payments.
     * onSelectCouponsOk rebuilds the coupon split on settlePosOrder, recalculates the order through
     * selectPayStyle or PosOrderCalcUtil, then ends with showDetailPaymentView and resetPayBalance.
     * The manager-discount callback reruns the same recalculation and drops coupons that no longer
     * qualify. Everything reads and writes the shared settlePosOrder, posSaleParam and coupon lists,
     * so these must be set before any of these methods run.
     *
     * Abstract base for settlement dialogs that also listens to the on-screen keyboard, the local
     * payment-type adapter and the coupon and presmsend views.
     */

    /**
     * Applies a new coupon selection. A type of 1 merges the list passed in with the current paper
     * and Mercury coupons and drops the electronic ones. Any other type merges it with the current
     * electronic coupons and drops the paper and Mercury ones. The merged list is then spread over
     * the order lines, and the field lists are refilled from the coupons that deducted something.
     */
    private void onSelectCouponsOk(List<CouponsBean> mCouponsBeanList, List<String> couponPaymentTypeName, int type) {
        // A null selection becomes an empty list, so the method runs as "no coupons" and restores
        // the payment types through getPosPayStyle.
        if (mCouponsBeanList == null)
            mCouponsBeanList = new ArrayList<>();
        // The method writes to TextViews below, so it stops when the dialog is not attached or has
        // no view.
        if (isDetached() || !isAdded() || getView() == null) {
            return;
        }
        // Totals and the unused list restart on every call, so repeated selections do not add up.
        couponsTotalMoney = 0;
        couponsUseMoney = 0;
        noUseCouponsList = new ArrayList<>();
        if (type == 1) {  //选择的是电子券 则重置纸质券
            electronicCouponsBeanList = new ArrayList<>();
            mCouponsBeanList.addAll(this.mCouponsBeanList);
            mCouponsBeanList.addAll(mMercuryCouponsBeanList);
            // The field lists are cleared only after copying, because the distribution below
            // refills them with just the coupons that deduct.
            this.mCouponsBeanList.clear();
            mMercuryCouponsBeanList.clear();
        } else {
            mMercuryCouponsBeanList = new ArrayList<>();
            // A new list is assigned instead of clearing the old one, so a caller that passed the
            // previous field list (as the discount callback does) keeps its elements.
            this.mCouponsBeanList = new ArrayList<>();
            mCouponsBeanList.addAll(electronicCouponsBeanList);
            electronicCouponsBeanList.clear();
        }
        for (CouponsBean bean : mCouponsBeanList) {
            // Remaining money starts at the face value, and the line-by-line distribution counts
            // it down.
            bean.setResidueMoney(bean.getTicket_send_detail_value());
        }
        //选中的消费券支持的付款方式  初始化可用的付款方式
        if (mCouponsBeanList.size() == 0) {
            getPosPayStyle();
        } else if (couponPaymentTypeName != null && couponPaymentTypeName.size() > 0) {
            //去掉其他不支持的支付方式
            for (PosScaleStyleTypeBean bean : posSaleParam) {
                // A type with an alias is enabled when the coupons list its alias and its name. If
                // the alias is not listed, the type is still enabled when the name is listed and
                // card-pay discount is off. A type without an alias is enabled only when its name
                // is listed.
                if (!TextUtils.isEmpty(bean.getPaymentTypeNameAlias())) {
                    if (!couponPaymentTypeName.contains(bean.getPaymentTypeNameAlias())) {
                        if (!LibConfig.vipCardConfig.isEnableCardPayDiscount() && couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                            bean.setAvailable(true);
                            bean.setUse(true);
                        } else {
                            bean.setAvailable(false);
                            bean.setUse(false);
                        }
                    } else {
                        if (couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                            bean.setAvailable(true);
                            bean.setUse(true);
                        } else {
                            bean.setAvailable(false);
                            bean.setUse(false);
                        }
                    }
                } else {
                    if (couponPaymentTypeName.contains(bean.getPaymentTypeName())) {
                        bean.setAvailable(true);
                        bean.setUse(true);
                    } else {
                        bean.setAvailable(false);
                        bean.setUse(false);
                    }
                }

                // Overrides the result above: when the coupons allow "第三方在线支付", the type named
                // "在线支付" is always enabled.
                if (couponPaymentTypeName.contains("第三方在线支付") && bean.getPaymentTypeName().equals("在线支付")) {
                    bean.setAvailable(true);
                    bean.setUse(true);
                }
            }
            refreshLocalPayAdapter2();
        }
        List<PosOrderDetail> posOrderDetailList = settlePosOrder.getPosOrderDetails();
        // Numbers the lines from 1 in their current order before sorting, so each line keeps its
        // original position number.
        for (int i = 1; i <= posOrderDetailList.size(); i++) {
            PosOrderDetail posOrderDetail = posOrderDetailList.get(i - 1);
            posOrderDetail.setOrderDetailNum(i);
        }
        //使用卡券优惠分摊价格
        RetailPosManager.getInstance().sortPosOrderDetail(posOrderDetailList);
        // The sorted order decides which coupon consumes a line first.
        OrderOperationImpl.getInstance().sortCoupons(mCouponsBeanList);

        for (PosOrderDetail orderDetail : posOrderDetailList) {
            // Each line's remaining money and quantity start from its payment money and amount,
            // and the coupons count them down.
            orderDetail.setResidueMoney(orderDetail.getOrderDetailPaymentMoney());
            orderDetail.setResidueAmount(orderDetail.getOrderDetailAmount());
        }

        for (CouponsBean couponsBean : mCouponsBeanList) {
            // A goods coupon (category "商品券") consumes quantity up to its deduct amount; its
            // deduction total restarts at zero.
            couponsBean.setResidueAmount(couponsBean.getDeductAmount());
            couponsBean.setTotalDeductionMoney(0);
        }
        for (PosOrderDetail orderDetail : posOrderDetailList) {
            // Only lines whose state name is "销售" absorb coupons.
            if (!orderDetail.getOrderDetailStateName().equals("销售")) {
                continue;
            }
            float useMoney = 0;//每单使用多少钱，判断本次应使用数量
            for (CouponsBean couponsBean : mCouponsBeanList) {
                // Goods coupons are measured in quantity and others in money. An exhausted coupon
                // is skipped, and an exhausted line ends the inner loop.
                if ("商品券".equals(couponsBean.getTicket_category())) {
                    if (couponsBean.getResidueAmount() == 0)
                        continue;
                    if (orderDetail.getResidueAmount() == 0)
                        break;
                } else {
                    if (couponsBean.getResidueMoney() == 0) {
                        continue;
                    }
                    if (orderDetail.getResidueMoney() == 0) {
                        break;
                    }
                }
                // Coupons that RetailPosManager.enjoyCoupon rejects for this line are passed over
                // and keep their remainder.
                if (!RetailPosManager.getInstance().enjoyCoupon(couponsBean, null, orderDetail))
                    continue;
                if ("商品券".equals(couponsBean.getTicket_category())) {
                    // When the line has more units left than the coupon, the coupon spends all its
                    // units at the floored price. For example, a line of 5 units at 3.00 with a
                    // 2-unit coupon leaves 3 units on the line and deducts 6.00, and the next
                    // coupon is tried.
                    if (orderDetail.getResidueAmount() > couponsBean.getResidueAmount()) {
                        orderDetail.setResidueAmount(NumberUtil.sub(orderDetail.getResidueAmount(), couponsBean.getResidueAmount()));
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(couponsBean.getResidueAmount(), orderDetail.getOrderDetailPrice())));
                        useMoney = NumberUtil.add(useMoney, NumberUtil.mulFloor(couponsBean.getResidueAmount(), orderDetail.getOrderDetailPrice()));
                        couponsBean.setResidueAmount(0);
                        continue;
                    } else {
                        // The coupon covers the rest of the line, so it keeps its unused units and
                        // the line drops to zero units.
                        couponsBean.setResidueAmount(NumberUtil.sub(couponsBean.getResidueAmount(), orderDetail.getResidueAmount()));
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(orderDetail.getResidueAmount(), orderDetail.getOrderDetailPrice())));
                        useMoney = NumberUtil.add(useMoney, NumberUtil.mulFloor(orderDetail.getResidueAmount(), orderDetail.getOrderDetailPrice()));
                        orderDetail.setResidueAmount(0);
                        //特殊处理 尾差
                        if (useMoney != orderDetail.getOrderDetailPaymentMoney()) {
                            // Adds the rounding gap so the deductions on this line sum to its
                            // payment money. For example, 3 units at 3.33 give 9.99 against a
                            // payment of 10.00, so 0.01 is added.
                            couponsBean.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(couponsBean.getTotalDeductionMoney(), orderDetail.getOrderDetailPaymentMoney()), useMoney));
                        }
                        break;
                    }
                } else {
                    // A money coupon smaller than the line's remainder is used up: a line of 30
                    // with a coupon of 20 leaves 10 on the line. Otherwise the line is cleared and
                    // the coupon keeps the rest: a coupon of 50 on that 10 keeps 40.
                    if (orderDetail.getResidueMoney() > couponsBean.getResidueMoney()) {
                        orderDetail.setResidueMoney(NumberUtil.sub(orderDetail.getResidueMoney(), couponsBean.getResidueMoney()));
                        couponsBean.setResidueMoney(0);
                    } else {
                        couponsBean.setResidueMoney(NumberUtil.sub(couponsBean.getResidueMoney(), orderDetail.getResidueMoney()));
                        orderDetail.setResidueMoney(0);
                        break;
                    }
                }
            }
        }
        //拿出优惠券允许的真正使用面值，如果没有抵扣，就放入未使用列表
        for (CouponsBean couponsBean : mCouponsBeanList) {
            if ("商品券".equals(couponsBean.getTicket_category())) {
                // A goods coupon whose units are all still left deducted nothing.
                if (couponsBean.getResidueAmount() >= couponsBean.getDeductAmount()) {
                    noUseCouponsList.add(couponsBean);
                    continue;
                }
                couponsTotalMoney = NumberUtil.add(couponsTotalMoney, couponsBean.getTicket_send_detail_value());
                couponsUseMoney = NumberUtil.add(couponsUseMoney, couponsBean.getTotalDeductionMoney());
                // The face value is overwritten with the real deduction, so later reads see the
                // deducted amount, not the printed one.
                couponsBean.setTicket_send_detail_value(couponsBean.getTotalDeductionMoney());
                couponsBean.setResidueMoney(0f);
                String couponNum = couponsBean.getTicket_send_detail_print_num();
                // The electronic check comes first; a coupon that is neither electronic nor
                // Mercury goes back to the paper field list.
                if (CouponsCheckUtil.isElectronicCoupon(couponsBean.getElectronicType())) {
                    electronicCouponsBeanList.add(couponsBean);
                } else if (CouponsCheckUtil.isMercuryCoupon(couponNum)) {
                    mMercuryCouponsBeanList.add(couponsBean);
                } else {
                    this.mCouponsBeanList.add(couponsBean);
                }
            } else {
                // A money coupon still holding its full face value deducted nothing. Otherwise its
                // use is the face value minus what is left: a 50 coupon that kept 40 adds 10 used
                // and 50 total.
                if (couponsBean.getResidueMoney() >= couponsBean.getTicket_send_detail_value()) {
                    noUseCouponsList.add(couponsBean);
                    continue;
                }
                couponsTotalMoney = NumberUtil.add(couponsTotalMoney, couponsBean.getTicket_send_detail_value());
                couponsUseMoney = NumberUtil.add(couponsUseMoney, NumberUtil.sub(couponsBean.getTicket_send_detail_value(), couponsBean.getResidueMoney()));

                String couponNum = couponsBean.getTicket_send_detail_print_num();
                if (CouponsCheckUtil.isElectronicCoupon(couponsBean.getElectronicType())) {
                    electronicCouponsBeanList.add(couponsBean);
                } else if (CouponsCheckUtil.isMercuryCoupon(couponNum)) {
                    mMercuryCouponsBeanList.add(couponsBean);
                } else {
                    this.mCouponsBeanList.add(couponsBean);
                }
            }
        }
        // Both totals are written before the recalculation below, so that recalculation sees them.
        settlePosOrder.setOrderCouponTotalMoney(couponsUseMoney);
        settlePosOrder.setOrderCouponPaymentMoney(couponsTotalMoney);  //支付金额
        //切换到现金
        PosScaleStyleTypeBean mPayBean = null;
        // Looks for the current payment type named "现金" to switch to.
        for (PosScaleStyleTypeBean bean : posSaleParam) {
            if (bean.isCurrent() && "现金".equals(bean.getPaymentTypeName())) {
                mPayBean = bean;
                break;
            }
        }
        if (mPayBean != null) { //如果没有现金 就只重新计算一次金额
            selectPayStyle(mPayBean, false);
        } else {
            PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        }
        //已经使用的优惠券
        settlePosOrder.setUseConponsList(this.mCouponsBeanList);
        settlePosOrder.setMercuryConponsList(mMercuryCouponsBeanList);
        settlePosOrder.setElectronicCouponsList(electronicCouponsBeanList);

        // The coupon label counts paper and Mercury coupons together; a single coupon shows its
        // own type name, and electronic coupons get their own label.
        if (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size() == 0) {
            mTvCoupons.setText("可用消费券[" + availableCouponCount + "]张");//未选择消费券  返回总的可用消费券数量
        } else if (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size() == 1) {
            if (this.mCouponsBeanList.size() != 0) {
                mTvCoupons.setText(this.mCouponsBeanList.get(0).getTicket_send_detail_type());
            } else {
                mTvCoupons.setText(mMercuryCouponsBeanList.get(0).getTicket_send_detail_type());
            }
        } else {
            mTvCoupons.setText("已选用[" + (this.mCouponsBeanList.size() + mMercuryCouponsBeanList.size()) + "]张消费券");
        }
        if (electronicCouponsBeanList.size() == 1) {
            mTvElectronicCoupons.setText(electronicCouponsBeanList.get(0).getTicket_send_detail_type());
        } else if (electronicCouponsBeanList.size() > 1) {
            mTvElectronicCoupons.setText("已选用[" + electronicCouponsBeanList.size() + "]张电子券");
        } else {
            mTvElectronicCoupons.setText("");
        }
        showDetailPaymentView(settlePosOrder);
        resetPayBalance("");
        if (noUseCouponsList.size() > 0) {
            StringBuilder sup = new StringBuilder();
            for (int i = 0; i < noUseCouponsList.size(); i++) {
                // Names are joined with "、", and the last one gets no separator.
                if (i == noUseCouponsList.size() - 1) {
                    sup.append(noUseCouponsList.get(i).getTicket_send_detail_type());
                } else {
                    sup.append(noUseCouponsList.get(i).getTicket_send_detail_type() + "、");
                }
            }
            WornDialog warm = new WornDialog(getContext(), sup.toString(), "该券无抵扣，已取消应用。", true);
            warm.show();
        }
        //刷新消费券列表
        List<CouponsBean> useCouponsBeenAll = new ArrayList<>();
        // The adapter shows every applied coupon in the order Mercury, paper, electronic.
        useCouponsBeenAll.addAll(mMercuryCouponsBeanList);
        useCouponsBeenAll.addAll(this.mCouponsBeanList);
        useCouponsBeenAll.addAll(electronicCouponsBeanList);
        mCouponsUseAdapter.updateData(useCouponsBeenAll);
    }

    /**
     * Opens the manager-discount dialog behind the "经理折扣" privilege check. The quick-zero amount
     * is cleared and re-enabled before the dialog receives the order. The callback recalculates
     * the order, takes out applied coupons the new amounts no longer allow, and redistributes
     * coupons when the balance is covered.
     */
    @CheckPrivilage(name = "经理折扣", toastText = "经理折扣")
    private void showDiscountDialog(final AppUser appUser) {
        LogToFileUtils.getInstance().write("显示经理折扣弹窗");
        settlePosOrder.setQuickZeroMoney(0);
        quickZeroEnable(true);
        resetQuickStatus();
        DiscountDialog discountDialog=new DiscountDialog((BaseActivity)getContext(), settlePosOrder, appUser, new DiscountDialog.DiscountListener() {
            @Override
            public void discountOk(String discountValue, String discountType, AppUser user) {
                // A balance of zero or less means the discount already covers the order.
                if (settlePosOrder.getOrderBalance() <= 0) { //切换到现金
                    PosScaleStyleTypeBean mPayBean = null;
                    for (PosScaleStyleTypeBean bean : posSaleParam) {
                        if (bean.isCurrent() && "现金".equals(bean.getPaymentTypeName())) {
                            mPayBean = bean;
                            break;
                        }
                    }
                    if (mPayBean != null) { //如果没有现金 就只重新计算一次金额
                        selectPayStyle(mPayBean, false);
                    } else {
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                    }
                } else {  //价格发生变化
                    // The price changed but money is still owed, so quick-zero is allowed again
                    // before recalculating.
                    quickZeroEnable(true);
                    PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
                }
                //移除掉不支持的消费券
                List<CouponsBean> couponsList = settlePosOrder.getUseConponsList();
                List<CouponsBean> needRemoveCoupons = new ArrayList<>();  //记录不支持使用的消费券
                for (CouponsBean bean : couponsList) {

                    // A coupon whose limit money exceeds the new payment money is removed. For
                    // example, a limit of 100 against 90 after the discount.
                    if (bean.getLimitMoney() > settlePosOrder.getOrderPaymentMoney()) {  //未达到使用门槛
                        needRemoveCoupons.add(bean);
                        continue;
                    }
                    // The sort is built with zero discount and no coupons; a null result from
                    // notContainSpecialCouponsMark means the order cannot use this special coupon.
                    CouponSort sort = CouponSort.getCouponSort(bean);
                    sort.DiscountMoney = 0;
                    sort.type = bean;
                    sort.coupons = new ArrayList<>();
                    CouponSort tempSort = CouponsOperation.notContainSpecialCouponsMark(sort, settlePosOrder);
                    if (tempSort == null) {  //传null表示特殊消费券不支持订单使用
                        needRemoveCoupons.add(bean);
                    }
                }
                for (CouponsBean bean : needRemoveCoupons) {
                    new WornDialog(getContext(), bean.getTicket_send_detail_type(), "不支持使用, 已移出!", false).show();
                    // Each removed coupon raises its own warning and is taken out of the Mercury
                    // or paper list by id; only the first match is removed.
                    if (CouponsCheckUtil.isMercuryCoupon(bean.getTicket_send_detail_print_num())) {
                        Iterator<CouponsBean> it = mMercuryCouponsBeanList.iterator();
                        while (it.hasNext()) {
                            if (bean.getId().equals(it.next().getId())) {
                                it.remove();
                                break;
                            }
                        }
                    } else {
                        Iterator<CouponsBean> it = mCouponsBeanList.iterator();
                        while (it.hasNext()) {
                            if (bean.getId().equals(it.next().getId())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }
                //根据折扣算一次结算
                if (settlePosOrder.getOrderBalance() <= 0 && PosOrderCalcUtil.needRecalcCoupon(couponsList, settlePosOrder)) {
                    // Type 0 keeps the electronic coupons and treats the remaining list as the new
                    // paper and Mercury selection.
                    onSelectCouponsOk(couponsList, null, 0);
                }
                refreshLocalPayAdapter2();
                showDetailPaymentView(settlePosOrder);
            }
        });
        discountDialog.setCancelable(false);
        discountDialog.show();
        //修改价格后 不允许选择付款方式
        autoKeyboardView.setOkBtEnableStatus(false);
        mLocalPayAdapter.setClickEnable(false);
        discountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                autoKeyboardView.setOkBtEnableStatus(true);
                mLocalPayAdapter.setClickEnable(true);
            }
        });

    }

    /**
     * Refreshes the amount labels from posOrder. The total shown adds the discount back to the
     * order total. The payable amount subtracts the manager discount and quick-zero from the
     * payment money: 100 minus 5 minus 0.5 shows 94.5. The result is also pushed to the customer
     * display with layout 2.
     */
    public void showDetailPaymentView(PosOrder posOrder) {
        mTvOrderTotalMoney.setText("¥" + NumberUtil.getDotTwoString(NumberUtil.add(posOrder.getOrderTotalMoney(), posOrder.getOrderDiscountMoney())));
        mTvOrderDetailDisCount.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderDiscountMoney()));
        mTvOrderMgrDiscount.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderMgrDiscountMoney()));
        String posOrderPayMoney = NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney() - settlePosOrder.getOrderMgrDiscountMoney() - settlePosOrder.getQuickZeroMoney());
        mTvOrderPaymentMoney.setText("¥" + posOrderPayMoney);
        mTvOrderCouponsPaymentMoney.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderCouponTotalMoney()));
        mTvOrderDetailRound.setText("¥" + NumberUtil.getDotTwoString(posOrder.getOrderRound()));
        mTvOrderQuickZero.setText("¥ -" + NumberUtil.getDotTwoString(posOrder.getQuickZeroMoney()));
        showOrderDetailBalance(posOrder.getOrderBalance());
        // Passes the order balance to resetPayBalance as a string.
        resetPayBalance(settlePosOrder.getOrderBalance() + "");
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
    }


    /**
     * A positive balance is shown as money owed. Zero or less is shown as change, but only for
     * cash: a balance of -3.5 shows 3.50 when paying cash and 0.00 for any other type. The input
     * field is limited to two decimals when its text has a point, and to 10 characters otherwise.
     */
    private void showOrderDetailBalance(float posOrder) {
        int dotIndex = mEtInputMoney.getText().toString().indexOf('.');
        mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dotIndex >= 0 ? Math.min(dotIndex + 3, 10) : 10)});
        if (posOrder > 0) {
            mTvBalanceType.setText("尚欠");
            mTvBalanceShow.setText("¥" + NumberUtil.getDotTwoString(posOrder));
        } else if (posOrder <= 0) {
            if (mCurrentStyleBean == null) {
                return;
            }
            mTvBalanceType.setText("找零");
            if (mCurrentStyleBean.getPaymentTypeName().equals("现金")) {
                mTvBalanceShow.setText("¥" + NumberUtil.getDotTwoString(posOrder * -1));
            } else {
                mTvBalanceShow.setText("¥0.00");
            }

        }
    }

    /**
     * 客户签单 检查是否需要校验签单密码
     *
     * @param balance
     */
    private void checkClientPay(float balance, ClientUserBean user, int flag) {
        // A password prompt appears only when sign checking is on and the client has a non-empty
        // password; otherwise the payment is recorded at once.
        if (user.isClient_check_sign() && !TextUtils.isEmpty(user.getClient_password())) {
            showInputClientPassword(user, user.getClient_password(), balance, flag);
        } else {
            dealClientPay(balance, user);
        }
    }

    /**
     * 显示签单验证码输入框
     *
     * @param clientPsw
     * @param balance
     * @param type
     */
    private void showInputClientPassword(ClientUserBean user, final String clientPsw, final float balance, final int type) {
        // A flag of 1 titles the prompt for the signing-setting password. On success it calls
        // checkClientPay again with flag 2, which asks for the client's signing password when
        // required. Success with flag 2 goes straight to dealClientPay.
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), type == 1 ? "签单设置密码" : "客户签单密码");
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String mCode) {
                // The code must match exactly; a wrong code only shows a toast and leaves the
                // prompt open.
                if (clientPsw.equals(mCode)) {
                    CustomToast.toastShort("验证成功");
                    vipMessageCheckDialog.dismiss();
                    if (type == 2) {
                        dealClientPay(balance, user);
                    } else {
                        checkClientPay(balance, user, 2);
                    }
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        vipMessageCheckDialog.show();
    }

    /**
     * Records a client-sign payment and disables the current type so it cannot be picked again.
     * Receive and balance keep the entered amount, while the payment money is capped at the order
     * balance: entering 120 against 100 stores 100 as money and 120 as receive. Paid and change
     * are zero. The order is then recalculated, the selection and input are reset, and
     * payLastOperation runs.
     */
    private void dealClientPay(float balance, ClientUserBean user) {
        mCurrentStyleBean.setAvailable(false);
        mCurrentPayment.setPaymentReceive(balance);
        mCurrentPayment.setPaymentMoney(balance > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : balance);
        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
        mCurrentPayment.setPaymentPaid(0);
        mCurrentPayment.setPaymentChange(0);
        mCurrentPayment.setPaymentBalance(balance);
        mCurrentPayment.setClientFid(user.getClient_fid());
        // Shows the client name, or the client fid when the name is blank.
        mCurrentPayment.setCardShowInfo(TextUtils.isEmpty(user.getClient_name()) ? user.getClient_fid():user.getClient_name());
        mCurrentPayList.add(mCurrentPayment);
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
        clearSelect();
        mAdapter.notifyDataSetChanged();
        resetPayBalance("");
        isStart = true;
        payLastOperation();
    }

    /*
     * Runs the settlement dialog's payment step for a POS order: it tracks the pay style the cashier
     * picked, fills the amount fields, and hands online and NongXin payments to child dialogs. Each
     * child dialog reports back through a callback. The callback fills in a Payment, adds it to the
     * current payment list, recalculates the order with PosOrderCalcUtil and, once the balance is
     * below 0.01, saves the order and tells the OnSettlementListener. Subclasses supply the keyboard,
     * adapter and selection callbacks. settlePosOrder, mCurrentPayment and mCurrentPayList must be set
     * before any pay dialog is opened, because the callbacks use them without null checks.
     */

    /**
     * Splits the payment's change by the card-change type. The remainder goes to the order's card
     * change and the rest stays as cash change. Example with paymentChange 7.6: "小于1元" gives 7.6 -
     * 7 = 0.6 and leaves change 7; "小于5元" gives 7.6 - 5 = 2.6 and leaves 5; "小于10元" gives 7.6 - 0
     * = 7.6 and leaves 0.
     */
    private void resetPosOrderByCardChange(Payment mCurrentPayment, PosOrder pos) {
        float orderCardChange = pos.getOrderCardChange();
        float paymentChange = mCurrentPayment.getPaymentChange();
        if ("小于1元".equals(CardChangeImpl.getInstance().changeType())) {
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange);
        } else if ("小于5元".equals(CardChangeImpl.getInstance().changeType())) {
            // The cast binds before the division, so the integer part is rounded down to a
            // multiple of 5 by integer division: 7 / 5 * 5 = 5.
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange / 5 * 5);
        } else if ("小于10元".equals(CardChangeImpl.getInstance().changeType())) {
            orderCardChange = NumberUtil.sub(paymentChange, (int) paymentChange / 10 * 10);
        }
        // If no type matched, the order's existing card change is kept and is still applied here
        // whenever it is nonzero.
        if (orderCardChange != 0f) {
            mCurrentPayment.setPaymentChange(NumberUtil.sub(paymentChange, orderCardChange));
            pos.setOrderChange(mCurrentPayment.getPaymentChange());
            pos.setOrderCardChange(orderCardChange);
        }
    }

    /**
     * Only the hint view is null-checked; the other views are assumed to exist whenever it does.
     */
    private void clearInputPayStyle() {
        if (null != mTvPayHintText) {
            mTvPayHintText.setText("请选择支付方式");
            mLlQuitCardView.setVisibility(View.GONE);
            mTvCardResidueMoney.setVisibility(View.GONE);
            hideCardPayPresentMsg();
            mCurrentStyleBean = null;
        }
    }

    /**
     * An empty argument shows the order balance; otherwise inputmoney must parse as a float,
     * because a NumberFormatException is not caught here. The same value goes into all three
     * views.
     */
    final void resetPayBalance(String inputmoney) {
        mTvBalanceShow.setText("¥" + NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mEtInputMoney.setText(NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        mTvReturnModeShow.setText(NumberUtil.getNewFloatString(TextUtils.isEmpty(inputmoney) ? settlePosOrder.getOrderBalance() : Float.parseFloat(inputmoney)));
        // Selecting the whole text makes the next keystroke replace the amount instead of
        // appending to it.
        mEtInputMoney.selectAll();
        mEtInputMoney.requestFocus();
    }

    private void showAggregationPayDialog() {
        String subject = "POS消费";
        payInputBarDialog = new PayInputBarDialog(getContext(), settlePosOrder, false
                , subject, false);
        payInputBarDialog.setCancelable(false);

        // Only success and unknown results change the order; on failure the callback does nothing,
        // so the order and payment list stay as they were.
        payInputBarDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess(PayResultBean resultBean) {
                LogToFileUtils.getInstance().write("在线订单支付成功后开始处理POS页面及订单保存");
                settlePosOrder.setTransactionNo(resultBean.getTransaction_no());
                KeyGeneratorBizday paymentKGObject = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                        LibConfig.activeShiftTable.getSystemBookCode(),
                        LibConfig.activeShiftTable.getBranchNum(),
                        LibConfig.activeShiftTable.getShiftTableBizday(),
                        "PAYMENT",
                        LibConfig.activePosMachine.getPos_machine_sequence());
                // Each payment gets a new number from the shift's book code, branch, bizday and
                // POS machine sequence.
                mCurrentPayment.setPaymentNo(paymentKGObject.getKeyGBString());
                mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance());
                mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance());
                mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance());
                // The amounts the gateway reports are divided by 100 before they are stored on the
                // payment.
                mCurrentPayment.setPaymentBuyerMoney(NumberUtil.div(resultBean.getBuyerPayAmount(), 100.0F));//付款金额
                mCurrentPayment.setPaymentReceiptMoney(NumberUtil.div(resultBean.getReceiptAmount(), 100.0F));//实收金额
                mCurrentPayment.setPaymentPayBy(StringUtil.getFinalPayName(resultBean.getPay_type()));
                mCurrentPayment.setPayment_transaction_no(resultBean.getTransaction_no());
                mCurrentPayment.setPaymentCardBalance(0.00f);
                mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                mCurrentPayment.setPaymentAcctNo("POS消费");

                mCurrentPayList.add(mCurrentPayment);
                // When the charged amount differs from the receipt amount and the gateway reported
                // both amounts as nonzero, the gap is added to the order's manager discount and
                // the payment amounts are lowered by it. The payment is already in the list, so
                // the list sees these changes.
                if (mCurrentPayment.getPaymentMoney() != mCurrentPayment.getPaymentReceiptMoney() && resultBean.getBuyerPayAmount() != 0f && resultBean.getReceiptAmount() != 0f) {
                    float disCountMoney = mCurrentPayment.getPaymentMoney() - mCurrentPayment.getPaymentReceiptMoney();
                    settlePosOrder.setOrderMgrDiscountMoney(settlePosOrder.getOrderMgrDiscountMoney() + disCountMoney);
                    mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance() - disCountMoney);
                    mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance() - disCountMoney);
                    mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance() - disCountMoney);
                }
                // The buyer id goes to the Alipay or WeChat field depending on the pay name, and
                // the bill number is the order number with the pay number appended when there is
                // one.
                if (!TextUtils.isEmpty(mCurrentPayment.getPaymentPayBy())) {
                    if (mCurrentPayment.getPaymentPayBy().contains("支付宝")) {
                        settlePosOrder.setAlipayUserId(resultBean.getBuyer_user_id());
                    } else if (mCurrentPayment.getPaymentPayBy().contains("微信")) {

                        settlePosOrder.setOpenId(resultBean.getBuyer_user_id());
                    }
                    String billNo = settlePosOrder.getOrderNo() + (TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? "" : settlePosOrder.getOrderPayNo());
                    mCurrentPayment.setPaymentBillNo(billNo);
                    TagUtils.addPaymentMemo(mCurrentPayment);
                }
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                mAdapter.notifyDataSetChanged();
                CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
                // A balance under 0.01 counts as fully paid. The listener is told and the dialog
                // is closed only if startInsertOrder returns true; otherwise the dialog stays
                // open.
                if (settlePosOrder.getOrderBalance() < 0.01f) {//单据金额为0
                    if(PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4)){
                        if (null != onSettlementListener) {
                            onSettlementListener.onUpdatePosOrder(settlePosOrder);
                            onSettlementListener.onSettlementResult(4);
                        }
                        dismissAllowingStateLoss();
                    }

                } else {
                    LogToFileUtils.getInstance().write("订单待支付剩余:"+settlePosOrder.getOrderBalance());
                }
            }

            @Override
            public void onPayUnknown() {
                CustomToast.toastShort("当前支付状态未知，请稍后及时处理！");
                LogToFileUtils.getInstance().write("在线支付状态未知");
                // The pay number is reported, or the order number when there is no pay number, so
                // the listener can follow up on the unsettled payment.
                if (null != onSettlementListener) {
                    onSettlementListener.onUploadOrderPayNo(TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? settlePosOrder.getOrderNo() : settlePosOrder.getOrderPayNo());
                }
                // The whole remaining balance is booked as one "在线支付" payment, with the member
                // info stored as JSON.
                if (null != mCurrentPayment) {
                    KeyGeneratorBizday paymentKGObject = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(
                            LibConfig.activeShiftTable.getSystemBookCode(),
                            LibConfig.activeShiftTable.getBranchNum(),
                            LibConfig.activeShiftTable.getShiftTableBizday(),
                            "PAYMENT",
                            LibConfig.activePosMachine.getPos_machine_sequence());
                    mCurrentPayment.setPaymentNo(paymentKGObject.getKeyGBString());
                    mCurrentPayment.setPaymentReceive(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentMoney(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                    mCurrentPayment.setPaymentPaid(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentPayBy("在线支付");
                    mCurrentPayment.setPaymentBalance(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentCardBalance(settlePosOrder.getOrderBalance());
                    mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                    mCurrentPayment.setVipInfoJson(GsonUtils.getInstance().toJson(inputVipInfo));
                    String billNo = settlePosOrder.getOrderNo() + (TextUtils.isEmpty(settlePosOrder.getOrderPayNo()) ? "" : settlePosOrder.getOrderPayNo());
                    mCurrentPayment.setPaymentBillNo(billNo);
                    mCurrentPayList.add(mCurrentPayment);
                }
                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                // The order is saved with status 16 and the dialog closes whatever
                // startInsertOrder returns; this differs from the success path, which checks the
                // result.
                PosOrderOperationUtil.startInsertOrder(settlePosOrder, 16);

                if (null != onSettlementListener) {
                    onSettlementListener.onSettlementResult(16);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onPayResultFailure() {
            }
        });
        // However the pay dialog closes, the selection and chosen style are cleared, so the
        // cashier has to pick a pay style again.
        payInputBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSelect();
                clearInputPayStyle();
            }
        });
        payInputBarDialog.show();



    }


    /**
     * The context is cast to HomeActivity, so this dialog only works when HomeActivity hosts it.
     */
    private void showNongXinPayDialog(Payment currentPayMs) {
        NongxingPayDialog nongxingPayDialog = new NongxingPayDialog((HomeActivity) getContext(), settlePosOrder);
        nongxingPayDialog.setCancelable(false);
        nongxingPayDialog.setOnPayResultListener(new NongxingPayDialog.PayResultListener() {
            @Override
            public void onPayResultSuccess() {

                // The payment covers the whole balance, so its change works out to zero.
                currentPayMs.setPaymentReceive(settlePosOrder.getOrderBalance());
                currentPayMs.setPaymentMoney(settlePosOrder.getOrderBalance());
                currentPayMs.setPaymentBuyerMoney(currentPayMs.getPaymentMoney());
                currentPayMs.setPaymentPaid(currentPayMs.getPaymentMoney());
                currentPayMs.setPaymentChange(currentPayMs.getPaymentReceive() - currentPayMs.getPaymentMoney());
                mCurrentPayList.add(currentPayMs);


                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                // The save result is ignored here, and the dialog closes only when the balance
                // drops below 0.01.
                if (settlePosOrder.getOrderBalance() < 0.01f) {//单据金额为0
                    PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);

                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
                    LogToFileUtils.getInstance().write("农信支付:支付成功");
                    if (null != onSettlementListener) {
                        onSettlementListener.onUpdatePosOrder(settlePosOrder);
                        onSettlementListener.onSettlementResult(4);
                    }
                    dismissAllowingStateLoss();
                }
            }

            // Failure and unknown results only show a toast and write a log; currentPayMs is not
            // added to the list, so the order is left unchanged.
            @Override
            public void onPayResultFailure() {
                CustomToast.toastShort("当前支付失败！");
                LogToFileUtils.getInstance().write("农信支付:支付失败");
            }

            @Override
            public void onPayUnknown() {
                CustomToast.toastShort("当前支付状态未知，请稍后及时处理！");
                LogToFileUtils.getInstance().write("农信支付:支付状态未知");
            }
        });
        nongxingPayDialog.show();

    }

    /**
     * Adds a fixed amount to the entered cash, for example "12.5" plus 50 gives 62.5 formatted by
     * getNewFloatString. An empty field counts as 0.00. This only works when a style named "现金" is
     * selected.
     */
    public void onQuickInput(int inmey) {
        if (mCurrentStyleBean == null) {
            CustomToast.toastShort("还未选支付方式");
            return;
        }
        if (!"现金".equals(mCurrentStyleBean.getPaymentTypeName())) {
            CustomToast.toastShort("当前不是现金支付方式");
            return;
        }
        onStartInput();
        try {
            String stringmoney = TextUtils.isEmpty(mEtInputMoney.getText().toString()) ? "0.00" : mEtInputMoney.getText().toString();
            float inmoney = NumberUtil.getNewFloat(Float.parseFloat(stringmoney));
            mEtInputMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            mEtInputMoney.setText(NumberUtil.getNewFloatString(inmoney + inmey));
            // Moves the cursor to the end so further typing continues the amount instead of
            // replacing it.
            mEtInputMoney.setSelection(mEtInputMoney.getText().toString().length());
        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误");
        }
    }

    /*
     * Handles the settlement dialog's keypad OK press, which turns the keyed amount into a Payment on
     * the order being settled. It first checks that a usable pay style and Payment are selected and
     * that the amount is valid, then saves the order. It then routes by payment kind: online and
     * NongXin hand off to their own dialogs, and points, stored-value card, cash, sign-bill (签单),
     * change wallet (零钱包) and all other styles each have their own checks. Each completed route fills
     * the Payment's receive, money, paid and change fields and appends it to the shared pay list. It
     * then recalculates the order, refreshes the list and pay balance, and calls payLastOperation.
     *
     * Abstract base for settlement dialogs, combining the keypad OK, cancel and start-input callbacks,
     * local pay-style selection and the presmsend and coupon views. Its fields carry the state of one
     * payment in progress between the selection callbacks and onOkClick.
     */

    /**
     * Every rejection shows a toast and returns with nothing added to the pay list. The one
     * exception is when the order has already been saved, which happens before the per-kind
     * checks.
     */
    @Override
    public void onOkClick() {
        LogToFileUtils.getInstance().write("结算框-确认-点击 确认金额:" + mEtInputMoney.getText().toString());
        if (settlePosOrder != null) {
            if (mCurrentStyleBean == null) {
                CustomToast.toastShort("请先选择支付方式");
                return;
            }
            if (!mCurrentStyleBean.isUse()) {
                CustomToast.toastShort("当前支付限制使用，请重新选择！");
                return;
            }
            if (!mCurrentStyleBean.isAvailable() && !mCurrentStyleBean.getPaymentTypeName().equals("储值卡")) {
                CustomToast.toastShort("当前支付只允许使用一次，请重新选择！");
                return;
            }
            if (mCurrentPayment == null) {
                CustomToast.toastShort("当前没有选择支付方式");
                return;
            }

            // The payment number is built from the active shift's book code, branch and business
            // day, the key type "PAYMENT" and the machine sequence, and it replaces any number set
            // on an earlier press.
            KeyGeneratorBizday pKg = KeyGeneratorBizdayImpl.getInstance().createPaymentKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "PAYMENT", LibConfig.activePosMachine.getPos_machine_sequence());
            mCurrentPayment.setPaymentNo(pKg.getKeyGBString());
            String moneyStr;
            // In return mode the amount may come from the return display instead of the edit box,
            // depending on which control is enabled.
            if (!mTvReturnModeShow.isEnabled()) {
                moneyStr = mEtInputMoney.getText().toString().trim();
            } else {
                moneyStr = mTvReturnModeShow.getText().toString().trim();
            }
            // An empty amount only shows a toast; the method then ends without saving the order.
            if (TextUtils.isEmpty(moneyStr)) {
                CustomToast.toastShort("当前没有输入金额");
            } else {
                // A lone decimal point is rejected here because it cannot be parsed as a number.
                if (moneyStr.equals(".")) {
                    CustomToast.toastShort("当前输入金额错误");
                    return;
                }
                // Because && binds tighter than ||, this reads as (card-like kind and not return
                // mode) or (return mode and neither cash nor sign-bill), combined with settle type
                // 1 and amount ≤ 0. For example, a return-mode 零钱包 payment of 0 is blocked, while
                // a sale-mode cash payment of 0 passes.
                if ((("会员卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "其他卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "储值卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "礼品卡".equals(mCurrentPayment.getPaymentPayBy())
                        || "零钱包".equals(mCurrentPayment.getPaymentPayBy())
                        || "农信支付".equals(mCurrentPayment.getPaymentPayBy())
                        || "在线支付".equals(mCurrentPayment.getPaymentPayBy())
                        || "积分消费".equals(mCurrentPayment.getPaymentPayBy()))
                        && !CashModeUtils.isReturnMode()
                        || CashModeUtils.isReturnMode()
                        && !"现金".equals(mCurrentPayment.getPaymentPayBy())
                        && !"签单".equals(mCurrentPayment.getPaymentPayBy()))
                        && mSettleType == SETTLE_TYPE_NORMAL && Float.parseFloat(moneyStr) <= 0) {
                    CustomToast.toastShort("[" + mCurrentPayment.getPaymentPayBy() + "]不允许支付零元账单");
                    return;
                }
                // Only amounts strictly between 0 and 0.1 are rejected, so 0.05 fails, while 0 and
                // 0.1 pass.
                if ("现金".equals(mCurrentPayment.getPaymentPayBy()) && Float.parseFloat(moneyStr) > 0 && Float.parseFloat(moneyStr) < 0.1) {
                    CustomToast.toastShort("现金支付不允许低于1角！");
                    return;
                }
                if (CashModeUtils.isReturnMode() && LibConfig.saleParamsBean.isCancelItemNeedNote() && TextUtils.isEmpty(tvReturnReason.getText().toString())) {
                    CustomToast.toastShort("请选择退货原因");
                    return;
                }
                // The order is marked with step 1 and saved before any payment route runs. That
                // includes the online and NongXin dialogs, which return before the later checks.
                PosOrderOperationUtil.startInsertOrder(settlePosOrder, 1);
                OrderImpl.getInstance().savePosOrder(settlePosOrder);

                // Any exception raised inside this block is written to the log, shown as a toast
                // and clears the pay-style selection, leaving the dialog open.
                try {
                    float mMoney = Float.parseFloat(moneyStr);
                    // Online and NongXin payments leave this method here, so the amount checks
                    // below never apply to them.
                    if (mCurrentStyleBean != null && "在线支付".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        showAggregationPayDialog();
                        return;
                    } else if (mCurrentStyleBean != null && "农信支付".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        showNongXinPayDialog(mCurrentPayment);
                        return;
                    } else if ("现金".equals(mCurrentPayment.getPaymentPayBy())
                            && NumberUtil.sub(mMoney, settlePosOrder.getOrderBalance()) >= 100) {
                        CustomToast.toastShort("找零金额不允许大于等于100元");
                        return;
                    }
                    // The points check only validates the amount and copies the member onto the
                    // Payment; the payment is then completed by the general branch below.
                    if ("积分消费".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        float point_value;
                        float money_value;
                        //检验积分兑换比例配置项
                        if (RetailPosManager.isOpenCrm()) {
                            VipCrmPointRate pointRate = VipCrmPointRateImpl.getInstance().getBean();
                            money_value = pointRate.getMoney_value();
                            point_value = pointRate.getPoint_value();
                        } else {
                            money_value = LibConfig.vipCardConfig.getExchangeMoney();
                            point_value = LibConfig.vipCardConfig.getExchangePoint();
                        }
                        // A zero rate would make the divisions below meaningless, so the points
                        // style is refused outright.
                        if (money_value == 0 || point_value == 0) {
                            CustomToast.toastShort("当前积分消费配置为零不可用");
                            return;
                        }

                        //根据最小积分换算出金钱
                        //通过当前金钱计算出积分
                        float userPoint = 0;
                        // A missing or empty member point string leaves userPoint at 0, which
                        // fails the point check below for any positive amount.
                        if (inputVipInfo != null && inputVipInfo.getCard_point() != null && !TextUtils.isEmpty(inputVipInfo.getCard_point())) {
                            userPoint = Float.parseFloat(inputVipInfo.getCard_point());
                        }
                        // currentPoint is the number of exchange units the amount represents: with
                        // money_value 2, an input of 10 gives 5 units.
                        float currentPoint = NumberUtil.div(mMoney, money_value);
                        // The cap is (payment money minus manager discount) × the maximum
                        // point-pay rate, rounded half-up to 2 decimals; for example, (100 − 10) ×
                        // 0.5 = 45.
                        float maxExchangeMoney = BigDecimal.valueOf(NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(), settlePosOrder.getOrderMgrDiscountMoney()), LibConfig.vipCardConfig.getOrderMaxPointPayRate().floatValue())).setScale(2, RoundingMode.HALF_UP).floatValue();
                        int maxCanExchangePoint = 0;
                        // money_value is already known to be non-zero here, so this guard always
                        // passes.
                        if (money_value != 0){
                            // Both limits are truncated to whole units: 45 / 2 gives 22, and with
                            // 300 points at point_value 10 the member holds 30 units, so at most
                            // 22 units may be used.
                            int maxCanUseMoney = (int) NumberUtil.div(maxExchangeMoney, money_value);
                            maxCanExchangePoint = Math.min((int) NumberUtil.div(userPoint, point_value), maxCanUseMoney);
                        }
                        // An amount below one exchange unit, such as 1.5 with money_value 2,
                        // cannot be converted.
                        if (currentPoint < 1) {
                            CustomToast.toastShort("您的付款不足" + NumberUtil.getDotTwoString(money_value) + " 不能转换");
                            return;
                        }

                        // The amount must be a whole multiple of money_value: with money_value 2,
                        // an input of 7 gives 3.5 units and is rejected.
                        if (!NumberUtil.isIntegral(currentPoint)) {
                            CustomToast.toastShort("当前输入金额不是积分兑换值整数倍！");
                            return;
                        }
                        // 所需积分不能超过会员拥有的积分
                        if (NumberUtil.mul(point_value, currentPoint) > userPoint) {
                            CustomToast.toastShort("当前输入金额超出所拥有的积分！");
                            return;
                        }
                        // Using the cap above, 2 × 22 = 44, so an input of 46 is rejected even if
                        // the member has enough points.
                        if (mMoney > NumberUtil.mul(money_value, maxCanExchangePoint)) {
                            CustomToast.toastShort("当前输入金额超出本单最多允许使用积分！");
                            return;
                        }

                        if (mCurrentPayment == null || inputVipInfo == null) {
                            CustomToast.toastShort("当前积分消费不可用");
                            return;
                        }
                        // The member's print number, name and customer number are copied so the
                        // points payment is tied to that member.
                        mCurrentPayment.setPaymentCardPrintNum(inputVipInfo.getCard_print_num());
                        mCurrentPayment.setPaymentCardUserName(inputVipInfo.getCard_user_cust_name());
                        if (!TextUtils.isEmpty(inputVipInfo.getCard_user_num()))
                            mCurrentPayment.setPaymentCustNum(Integer.parseInt(inputVipInfo.getCard_user_num()));
                        // The points entry panel is swapped back to the normal pay panel once
                        // validation passes.
                        rl_point.setVisibility(View.GONE);
                        rl_pay.setVisibility(View.VISIBLE);
                    }

                    // Stored-value card payments need a card holder entered first and must pass
                    // the product-exception and balance checks before the general branch charges
                    // the card.
                    if ("储值卡".equals(mCurrentStyleBean.getPaymentTypeName())) {
                        if (cardUserInfo == null) {
                            CustomToast.toastShort(getResources().getString(R.string.please_input_vipinfo_first));
                            return;
                        }
                        //校验当前支付是否可以支付
                        // 获取一卡通参数设置
                        LibConfig.activeVipCardTypeBean = BookResourceImpl
                                .getInstance().getVipCardTypeBean(
                                        LibConfig.activeShiftTable.getSystemBookCode()
                                        , "消费卡类型"
                                        , cardUserInfo.getCard_type());
                        // This overwrites the global active card type on every stored-value OK
                        // press, and the product check runs only when that type lists exception
                        // products and the order has detail lines.
                        if (LibConfig.activeVipCardTypeBean != null &&
                                LibConfig.activeVipCardTypeBean.getExceptionProductBeans() != null
                                && LibConfig.activeVipCardTypeBean.getExceptionProductBeans().size() > 0
                                && settlePosOrder.getPosOrderDetails() != null && settlePosOrder.getPosOrderDetails().size() > 0) {
                            // A non-empty result lists the order items this card type may not pay
                            // for; it is shown in a dialog and the payment is refused.
                            String itemStr = PosItemImpl.getInstance().checkPosOrderDetails(LibConfig.activeVipCardTypeBean, settlePosOrder.getPosOrderDetails());
                            if (!TextUtils.isEmpty(itemStr)) {
                                new CommonDialog.Builder(getContext())
                                        .setTitle("该储值卡("+ StringUtil.getLast4PrintNum(cardUserInfo.getCard_print_num()) +")以下商品不可用，\n请用其他方式支付！")
                                        .setContent(itemStr)
                                        .setImgRes(R.drawable.icon_worn)
                                        .setSingle(true)
                                        .create()
                                        .show();
                                return;
                            }
                        }
                        // The amount is split into a present (bonus) part and a principal part, so
                        // both the bonus share and the real-money share can be checked.
                        float presentMoney = getPresentMoney(mMoney);
                        float principalMoney = getPrincipalMoney(mMoney);
                        // Refused if the amount exceeds the balance minus the card's limit money,
                        // or if the non-bonus part exceeds the principal. For example, balance 100
                        // with limit 20 allows at most 80.
                        if (mMoney > NumberUtil.sub(Float.parseFloat(cardUserInfo.getCard_balance()), cardUserInfo.getLimitCardMoney())
                                || NumberUtil.sub(mMoney, presentMoney) > principalMoney) {
                            // For a card being returned, a detailed dialog shows the usable
                            // balance, principal and present amounts instead of the short toast.
                            if (!cardUserInfo.isQuitCard()) {
                                CustomToast.toastShort(getString(R.string.card_money_no_enough));
                            } else {
                                showBalanceLackDialog(Float.parseFloat(cardUserInfo.getCard_balance()) - cardUserInfo.getLimitCardMoney(), principalMoney, presentMoney);
                            }
                            return;
                        }
                        // The bonus part is stored on the Payment before the general branch fills
                        // its amounts.
                        mCurrentPayment.setCardPresentMoney(presentMoney);
                    }

                    if ("现金".equals(mCurrentPayment.getPaymentPayBy())) {
                        mCurrentStyleBean.setAvailable(false);
                        // Receive is the typed amount, money is capped at the order balance, and
                        // change is the difference: with a balance of 37.2 and an input of 50,
                        // money is 37.2 and change is 12.8.
                        mCurrentPayment.setPaymentReceive(mMoney);
                        mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                        mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                        mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));

                        // The payment must be in the list before calcPosOrderBySettle, so the
                        // recalculated balance includes it.
                        mCurrentPayList.add(mCurrentPayment);
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                        showDetailPaymentView(settlePosOrder);

                        // In return mode the order goes straight to step 4 and the quit-order
                        // call, the listener gets result 4, and the dialog closes; change and
                        // wallet handling are skipped.
                        if (CashModeUtils.isReturnMode()) {
                            //退货情况下无找零
                            PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);
                            RetailPosManager.getInstance().tryQuitOrder(settlePosOrder);
                            if (onSettlementListener != null) {
                                onSettlementListener.onUpdatePosOrder(settlePosOrder);
                                onSettlementListener.onSettlementResult(4);
                                onSettlementListener.onUpdateShowMode(1);
                            }
                            dismissAllowingStateLoss();
                            return;
                        } else {
                            // The selection is cleared and the balance display reset before any
                            // change-wallet dialog appears.
                            clearSelect();
                            mAdapter.notifyDataSetChanged();
                            resetPayBalance("");
                            isStart = true;

                            //支付完成返回结算成功
                            //找零时按参数决定是否进入零钱包
                            if (mCurrentPayment.getPaymentChange() > 0
                                    && inputVipInfo != null
                                    && LibConfig.vipCardConfig!=null) {
                                // When both the global and the member setting allow it, the change
                                // is moved into the wallet without asking.
                                if(CardChangeImpl.getInstance().changeEnableByGlobal() && CardChangeImpl.getInstance().changeEnableByVipInfo(inputVipInfo)){
                                    LogToFileUtils.getInstance().write("找零进入零钱包操作");
                                    resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                    payLastOperation();
                                }else if (CardChangeImpl.getInstance().changeEnableByGlobal() && !CardChangeImpl.getInstance().changeEnableByVipInfo(inputVipInfo)) {
                                    CoinWalletDialog coinWalletDialog = new CoinWalletDialog((BaseActivity) getContext(), "零钱包操作"
                                            , "您是否开启零钱包功能？"
                                            , inputVipInfo
                                            , false);
                                    // Not cancelable, because dismissing without a choice would
                                    // never reach payLastOperation.
                                    coinWalletDialog.setCancelable(false);
                                    coinWalletDialog.setUseCardChangeSelectListener(new CoinWalletDialog.IsUseCardChangeSelectListener() {
                                        @Override
                                        public void clickConfirm() {
                                            LogToFileUtils.getInstance().write("零钱包开启确认");
                                            resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                            payLastOperation();
                                        }

                                        @Override
                                        public void clickCancel() {
                                            LogToFileUtils.getInstance().write("零钱包开启取消");
                                            payLastOperation();
                                        }

                                        @Override
                                        public void clickThisTime() {
                                            LogToFileUtils.getInstance().write("零钱包开启仅一次");
                                            resetPosOrderByCardChange(mCurrentPayment,settlePosOrder);
                                            payLastOperation();
                                        }
                                    });
                                    coinWalletDialog.show();
                                }else{
                                    // Neither the global nor the member setting allows it, so the
                                    // change stays as cash.
                                    LogToFileUtils.getInstance().write("找零，全局/会员参数未开启不进入零钱包");
                                    payLastOperation();
                                }
                            } else {
                                payLastOperation();
                            }
                        }
                    } else if ("签单".equals(mCurrentPayment.getPaymentPayBy())) {
                        // A sign-bill payment needs an active client user and cannot exceed the
                        // order balance, so it never produces change.
                        if (LibConfig.activeClientUser == null) {
                            CustomToast.toastShort(getContext().getString(R.string.please_input_client_user));
                            return;
                        }
                        if (mMoney > settlePosOrder.getOrderBalance()) {
                            CustomToast.toastShort(getContext().getString(R.string.current_paystyle_to_much_money));
                            return;
                        }
                        final ClientUserBean clientUserBean = LibConfig.activeClientUser;
                        // The remaining credit is the limit minus the money already used: with
                        // limit 1000 and 950 used, an input of 60 is over the limit.
                        if (clientUserBean.isClient_credit_enable() && mMoney > LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()) {
                            // The client's own remind type takes precedence: type 2 blocks the
                            // payment, and any other non-null type asks for confirmation.
                            if (clientUserBean.getClient_credit_remind_type() != null) {
                                if (clientUserBean.getClient_credit_remind_type() == 2) {
                                    CustomToast.toastShort(getContext().getString(R.string.current_client_user_outlimit_money));
                                    return;
                                }
                                // A final copy of the amount is kept so the confirm callback can
                                // use it after this method has returned.
                                final float inputMoney = mMoney;
                                WornDialog wornDialog = new WornDialog(getContext(), "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClientPay(inputMoney, clientUserBean, 2);
                                    }
                                });
                                wornDialog.show();
                            } else {
                                // Without a client remind type, the shared credit control type
                                // decides: "0" blocks, "1" asks for confirmation and "2" asks for
                                // the credit password; any other value does nothing.
                                ClientParamsBean clientParamsBean = RetailPosManager.getInstance().getClientParams();
                                if ("0".equals(clientParamsBean.getCreditControlType())) {
                                    CustomToast.toastShort(getContext().getString(R.string.current_client_user_outlimit_money));
                                } else if ("1".equals(clientParamsBean.getCreditControlType())) {
                                    final float inputMoney = mMoney;
                                    WornDialog wornDialog = new WornDialog(getContext(), "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                    wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                        @Override
                                        public void clickConfirm() {
                                            checkClientPay(inputMoney, clientUserBean, 2);
                                        }
                                    });
                                    wornDialog.show();
                                } else if ("2".equals(clientParamsBean.getCreditControlType())) {
                                    showInputClientPassword(clientUserBean, clientParamsBean.getCreditControlPW(), mMoney, 1);
                                }
                            }
                        } else {
                            checkClientPay(mMoney, clientUserBean, 2);
                        }
                        // Every sign-bill path returns here, so the customer display refresh at
                        // the end of the method is not reached from this branch.
                        return;
                    } else if ("零钱包".equals(mCurrentPayment.getPaymentPayBy())) {
                        // Without an entered member, a wallet payment silently does nothing.
                        if (inputVipInfo != null) {
                            // The amount may not exceed the wallet balance reported for this
                            // member.
                            if (mMoney > CardChangeImpl.getInstance().cardBalanceMoney(inputVipInfo)) {
                                CustomToast.toastShort("当前支付金额超过零钱包余额，请重新输入！");
                            } else {
                                mCurrentStyleBean.setAvailable(false);
                                mCurrentPayment.setPaymentReceive(mMoney);
                                mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                                mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                                mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                                mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));
                                // A missing member number is stored as customer number 0.
                                mCurrentPayment.setPaymentCustNum(inputVipInfo.getCard_user_num() != null ? Integer.parseInt(inputVipInfo.getCard_user_num()) : 0);

                                mCurrentPayList.add(mCurrentPayment);
                                PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                                showDetailPaymentView(settlePosOrder);//刷新列表
                                clearSelect();
                                mAdapter.notifyDataSetChanged();
                                resetPayBalance("");
                                isStart = true;
                                //支付完成返回结算成功
                                payLastOperation();
                            }
                        }
                        // The wallet branch also returns before the customer display refresh.
                        return;
                    } else {
                        // Because the amount cannot exceed the balance here, change in this branch
                        // is always 0.
                        if (mMoney > settlePosOrder.getOrderBalance()) {
                            CustomToast.toastShort("当前支付金额不能大于应付金额");
                            return;
                        }
                        mCurrentStyleBean.setAvailable(false);
                        // The typed amount is stored as the payment balance before the common
                        // amount fields are set.
                        mCurrentPayment.setPaymentBalance(mMoney);
                        if (mCurrentStyleBean.getPaymentTypeName().equals("储值卡")) {
                            // The card's remaining balance is recorded as the current balance
                            // minus this payment.
                            mCurrentPayment.setPaymentCardRedius(Float.parseFloat(cardUserInfo.getCard_balance()) - mMoney);
                            // For a card being returned, the quit-card JSON and the IC-card flag
                            // are attached, and "退卡消费" is appended to any existing memo after a
                            // comma.
                            if (cardUserInfo.isQuitCard()) {
                                String jsonStr = OrderOperationImpl.getInstance().createQuitCardJson(cardUserInfo);
                                if (cardUserInfo.isCardMedium()) {
                                    mCurrentPayment.setIcCard(true);
                                }
                                mCurrentPayment.setQuitCardJson(jsonStr);

                                if (TextUtils.isEmpty(mCurrentPayment.getPaymentMemo())) {
                                    mCurrentPayment.setPaymentMemo("退卡消费");
                                } else {
                                    mCurrentPayment.setPaymentMemo(mCurrentPayment.getPaymentMemo() + "," + "退卡消费");
                                }
                            } else {
                                // Non-returned cards get the quit-card fields explicitly reset,
                                // since the Payment may already carry them from an earlier press.
                                mCurrentPayment.setQuitCardJson("");
                                mCurrentPayment.setIcCard(false);
                            }
                            mCurrentPayment.setWechatOpenId(cardUserInfo.getOpen_id());
                            mCurrentPayment.setPaymentCardPrintNum(cardUserInfo.getCard_print_num());
                            // The in-memory balance is lowered before serializing, so the stored
                            // member JSON carries the balance after this payment.
                            cardUserInfo.setCard_balance(String.valueOf(Float.parseFloat(cardUserInfo.getCard_balance()) - mMoney));//消费后卡余额减去当前支付金额
                            mCurrentPayment.setVipInfoJson(GsonUtils.getInstance().toJson(cardUserInfo));
                            mCurrentPayment.setPaycode(cardUserInfo.getPayCardCode());
                            // The card holder is cleared, so the next stored-value payment must
                            // enter a card again.
                            cardUserInfo = null;
                        }
                        mCurrentPayment.setPaymentReceive(mMoney);
                        mCurrentPayment.setPaymentMoney(mMoney > settlePosOrder.getOrderBalance() ? settlePosOrder.getOrderBalance() : mMoney);
                        mCurrentPayment.setPaymentBuyerMoney(mCurrentPayment.getPaymentMoney());
                        mCurrentPayment.setPaymentPaid(mCurrentPayment.getPaymentMoney());

                        mCurrentPayment.setPaymentChange(NumberUtil.sub(mCurrentPayment.getPaymentReceive(), mCurrentPayment.getPaymentMoney()));

                        mCurrentPayList.add(mCurrentPayment);
                        mAdapter.notifyDataSetChanged();
                        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
                        showDetailPaymentView(settlePosOrder);
                        clearSelect();
                        resetPayBalance("");
                        isStart = true;
                        // The card balance line and the card present-money hint belong to the
                        // payment just made, so they are hidden.
                        mTvCardResidueMoney.setVisibility(View.GONE);
                        hideCardPayPresentMsg();
                        payLastOperation();
                    }
                    // The customer display is refreshed with layout type 2; only sale-mode cash
                    // payments and the general branch reach this line.
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);

                } catch (Exception e) {
                    LogToFileUtils.getInstance().write("结算框-确认-点击 异常:"+e.getMessage());
                    CustomToast.toastShort("结算异常，请重新选择支付方式");
                    clearSelect();
                    clearInputPayStyle();
                }
            }
        }
    }

    /*
     * Drives the settlement step of a sale: the cashier picks a payment style, types or accepts an
     * amount, and the order is either settled or cancelled. selectPayStyle is the entry point for
     * every style choice. It runs the shared steps in passPrivilegeStyleType: recalculate the order
     * for the style, redraw the chosen payments, build a new Payment, and then run the checks for that
     * style. Most paths end in resetPayBalance, which pre-fills the amount. The fields settlePosOrder,
     * inputVipInfo and cardUserInfo are read across all these steps, as are the current style and
     * payment. Stored-value card payments may be split into principal and gift money; getPresentMoney
     * and getPrincipalMoney work out that split. OnSettlementListener carries cancel, result and
     * member updates back to the host screen.
     *
     * Acts as the listener for the keyboard OK, cancel and start-input events, for pay-style picks
     * from LocalPayStyleAdapter, and for the SMS and coupon views, so one instance holds all
     * settlement state.
     */

    @Override
    public void onCancelClick() {
        LogToFileUtils.getInstance().write("结算框:取消点击");
        // Returns at the first matching coupon, so the order is not deleted and the listener is
        // not called.
        for (CouponsBean couponsBean : settlePosOrder.getElectronicCouponsList()){
            if (CouponsCheckUtil.isPreConsumeElectronicCoupon(couponsBean.getElectronicType())){
                new CommonDialog.Builder(getContext()).setSingle(true).setTitle("提示").setContent("请先删除电子券再取消结算").setImgRes(R.drawable.icon_worn).create().show();
                return;
            }
        }
        // The salesman is blanked through onOrderSoldBy("") only when the operator is not the
        // default salesman and a salesman is mandatory.
        if (!LibConfig.saleParamsBean.isOperatorAsDefaultSaleman()){ //如果不是操作员为默认销售员
            if (LibConfig.saleParamsBean.isNeedSaleman()){ //如果销售必须填写该值
                if (onSettlementListener != null)
                    onSettlementListener.onOrderSoldBy("");
            }
        }
        OrderImpl.getInstance().deleteInitPosOrderByOrderNo(settlePosOrder.getOrderNo());
        if (onSettlementListener != null)
            onSettlementListener.onCancelSettlement();
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.SETTLEMENT_CANCEL);
        // Unlike dismiss, this variant does not throw if the host has already saved its instance
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStartInput() {
        // Without this reset, typed digits would be appended to the amount that resetPayBalance
        // pre-filled.
        if (isStart) {
            mEtInputMoney.setText("");
            isStart = false;
        }
    }

    @Override
    public void selectPayStyle(PosScaleStyleTypeBean posPayStyleBean, boolean isClickType) {
        // Only 签单 goes through the privilege-annotated method. Every other style goes straight to
        // passPrivilegeStyleType.
        if ("签单".equals(posPayStyleBean.getPaymentTypeName())){
            mCurrentStyleBean = null;     //结算方式选择
            mCurrentPayment = null;             //结算方式
            checkSingleStyleTypePrivilege(posPayStyleBean,isClickType);
        }else {
            passPrivilegeStyleType(posPayStyleBean, isClickType);
        }
    }

    @CheckPrivilage(name = "签单", toastText = "签单")
    private void checkSingleStyleTypePrivilege(PosScaleStyleTypeBean posPayStyleBean, boolean isClickType){
        passPrivilegeStyleType(posPayStyleBean,isClickType);
    }

    private void passPrivilegeStyleType(PosScaleStyleTypeBean posPayStyleBean,boolean isClickType){
        // Choosing 储值卡 shows the return-card option. Any other style drops cardUserInfo and hides
        // the card balance and the principal/gift line, so old card data is not shown for a new
        // style.
        if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())) {
            consumeByReturnCard = false;
            mCbQuitStatus.setImageResource(R.drawable.discount_unselect);
            mLlQuitCardView.setVisibility(View.VISIBLE);
        } else {
            mLlQuitCardView.setVisibility(View.GONE);
            cardUserInfo = null;
            mTvCardResidueMoney.setVisibility(View.GONE);
            hideCardPayPresentMsg();
        }

        /**
         * 计算付款方式的本次付款金额
         */
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder,posPayStyleBean);
        /**
         * 刷新已选付款方式
         */
        showDetailPaymentView(settlePosOrder);

        isStart = true;
        mEtInputMoney.setText("");

        // Points consumption shows the points panel instead of the amount panel. It pre-fills the
        // largest amount the member's points and the order's cap allow.
        if ("积分消费".equals(posPayStyleBean.getPaymentTypeName())) {
            float exchangePoint; /** 兑换多少 */
            float exchangeMoney;  /** 可以兑换多少的钱 */
            float useTotalPoint; /** 可以使用的积分 */
            float maxExchangePoint; /** 最多可以兑换多少积分 */
            float maxExchangeMoney; /** 最多可以兑换多少现金 */

            // The exchange rate comes from the CRM rate when CRM is open, otherwise from the local
            // card config. A missing CRM rate gives 0 points and 0 money.
            if (RetailPosManager.isOpenCrm()){
                VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                if (vipCrmPointRate==null){
                    exchangeMoney = 0;
                    exchangePoint = 0;
                }else {
                    exchangeMoney = vipCrmPointRate.getMoney_value();
                    exchangePoint = vipCrmPointRate.getPoint_value();
                }
            }else {
                exchangeMoney = LibConfig.vipCardConfig.getExchangeMoney();
                exchangePoint = LibConfig.vipCardConfig.getExchangePoint();
            }

            rl_point.setVisibility(View.VISIBLE);
            rl_pay.setVisibility(View.GONE);

            if (inputVipInfo!=null && inputVipInfo.getCard_point()!=null && !TextUtils.isEmpty(inputVipInfo.getCard_point())){
                useTotalPoint = Float.parseFloat(inputVipInfo.getCard_point()); //可用的积分
            }else {
                useTotalPoint = 0;
            }

            if (settlePosOrder!=null && LibConfig.vipCardConfig!=null){
                // The cap is (order payment money − manager discount) × the max point pay rate,
                // rounded to 2 decimals. For example, (100 − 10) × 0.5 = 45.00.
                float orderPossibleUsePointMoney = NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(),settlePosOrder.getOrderMgrDiscountMoney()),LibConfig.vipCardConfig.getOrderMaxPointPayRate().floatValue());
                orderPossibleUsePointMoney = BigDecimal.valueOf(orderPossibleUsePointMoney).setScale(2,RoundingMode.HALF_UP).floatValue();  //小数点后2位四舍五入
                // The usable exchanges are the smaller of two counts: whole exchanges the cap
                // allows, and whole exchanges the points cover. For example, 1 yuan per 100
                // points, a cap of 45 and 3050 points give min(45, 30) = 30. That is 30 yuan for
                // 3000 points.
                if (exchangeMoney != 0){
                    int maxPointExchange =(int) NumberUtil.div(orderPossibleUsePointMoney,exchangeMoney); //最多可兑换的份数
                    float exchangeCount = Math.min((int) NumberUtil.div(useTotalPoint,exchangePoint),maxPointExchange);  //以最小值为准
                    maxExchangeMoney = exchangeMoney * exchangeCount;
                    maxExchangePoint = NumberUtil.mul(exchangePoint,exchangeCount);
                }else {
                    // With no money value per exchange, the amount cap is used as is and no points
                    // are shown as deducted.
                    maxExchangeMoney = orderPossibleUsePointMoney;
                    maxExchangePoint = 0;
                }
            }else {
                maxExchangeMoney = 0;
                maxExchangePoint = 0;
            }


            tv_all_point.setText("可用积分" + NumberUtil.getDotTwoString(useTotalPoint));
            tv_point_exchange.setText(posPayStyleBean.getPaymentTypeName() + ":[" + NumberUtil.getDotTwoString(exchangePoint) + "]积分兑换[" + NumberUtil.getDotTwoString(exchangeMoney) + "]元");
            tv_max_point.setText("扣减积分:-"+NumberUtil.getDotTwoString(maxExchangePoint));
            tv_max_money.setText("最多允许抵扣金额" + NumberUtil.getDotTwoString(maxExchangeMoney) + "元");

            // The maximum money is pre-filled as the amount. The final resetPayBalance("") at the
            // end of the method skips this style, so the value stays.
            resetPayBalance(String.valueOf(maxExchangeMoney));
            llWarn.setVisibility(View.GONE);
        } else {
            rl_pay.setVisibility(View.VISIBLE);
            rl_point.setVisibility(View.GONE);
            mTvPayHintText.setText(posPayStyleBean.getPaymentTypeName());
            if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())){
                llWarn.setVisibility(View.VISIBLE);
                if (mSettleType == SETTLE_TYPE_NORMAL){
                    tvWarn.setText("结算:不应用卡支付折扣");
                }else {
                    tvWarn.setText("卡结算:应用卡支付折扣");
                }
            } else{
                llWarn.setVisibility(View.GONE);
            }

        }

        /**
         * 设置结算方式
         */
        mCurrentStyleBean = posPayStyleBean;
        // The Payment is created after the panels are set up. The checks below may still return
        // early through clearSelect and clearInputPayStyle.
        mCurrentPayment = OrderOperationImpl.getInstance().createPayment(settlePosOrder.getOrderNo(), mCurrentStyleBean);

        // Points payment needs an entered member with at least 0.01 points. A missing or empty
        // point value counts as zero.
        if ("积分消费".equals(posPayStyleBean.getPaymentTypeName())) {  //验证是否录入会员
            if (inputVipInfo == null) {
                CustomToast.toastShort("请先录入会员");
                clearSelect();
                clearInputPayStyle();
                return;
            }
            if (!TextUtils.isEmpty(inputVipInfo.getCard_point())) {
                if (Float.parseFloat(inputVipInfo.getCard_point()) < 0.01f) {
                    CustomToast.toastShort("当前会员积分为0");
                    clearSelect();
                    clearInputPayStyle();
                    return;
                }
            } else {
                CustomToast.toastShort("当前会员积分为0");
                clearSelect();
                clearInputPayStyle();
                return;
            }
        }


        if ("在线支付".equals(posPayStyleBean.getPaymentTypeName())) {  //获取参数
            // Online pay rejects a zero balance and a setting without an app id or secret. These
            // returns skip the final amount reset.
            if (settlePosOrder.getOrderBalance() == 0) {
                CustomToast.toastShort("在线支付不允许支付零元账单");
                return;
            }

            Aggregation aggregation = RetailPosManager.getInstance().getOnlinePaySetting();
            if (aggregation == null || TextUtils.isEmpty(aggregation.getApp_id()) || TextUtils.isEmpty(aggregation.getSecret())) {
                CustomToast.toastShort("支付未配置，请您在更多页面配置支付");
                return;
            }
            // isClickType is false when the style is chosen without a click, and then no pay
            // dialog opens.
            if (isClickType)
                showAggregationPayDialog();
        } else if ("农信支付".equals(posPayStyleBean.getPaymentTypeName())) {
            if (isClickType)
                showNongXinPayDialog(mCurrentPayment);
        } else if ("储值卡".equals(posPayStyleBean.getPaymentTypeName())) { //储值卡验证

            cardConsume(posPayStyleBean);
        } else if ("零钱包".equals(posPayStyleBean.getPaymentTypeName())) {   //零钱包验证
            if (inputVipInfo != null) {
                // The wallet amount is capped by the card balance. For example, a balance due of
                // 50 with 20 on the card pre-fills "20.0". Otherwise the field is left empty.
                float cardBalance = CardChangeImpl.getInstance().cardBalanceMoney(inputVipInfo);
                if (settlePosOrder.getOrderBalance() > cardBalance) {
                    resetPayBalance(cardBalance + "");
                } else {
                    resetPayBalance("");
                }
            }
            return;
        } else if ("签单".equals(posPayStyleBean.getPaymentTypeName())) {  //签单验证
            if (LibConfig.activeClientUser != null) {
                // The cap applies only when credit is enabled and the balance due is more than the
                // remaining credit. For example, limit 500, used 450, due 80: 80 > 50, so 50 is
                // pre-filled. If used ≥ limit, the field is left empty.
                boolean lessThanZero = LibConfig.activeClientUser.isClient_credit_enable() && settlePosOrder.getOrderBalance() > (LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney());
                if (lessThanZero) {
                    if (LibConfig.activeClientUser.getClient_credit_limit() > LibConfig.activeClientUser.getUseMoney()) {
                        resetPayBalance(NumberUtil.getNewFloatString(LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()));
                    } else {
                        resetPayBalance("");
                    }
                } else
                    resetPayBalance("");
            } else {
                CustomToast.toastShort(getContext().getString(R.string.please_input_client_user));
                return;
            }
            return;
        }
        // Every style that reaches this line gets an empty amount, except points consumption,
        // which keeps its computed maximum.
        if (!"积分消费".equals(posPayStyleBean.getPaymentTypeName()))
            resetPayBalance("");
    }

    /**
     * 获取赠金
     */
    private float getPresentMoney() {
        // The gift money usable now is the smaller of two values: the order's gift cap ((payment −
        // manager discount) × present pay rate) minus gift already used in mCurrentPayList, and
        // the card's gift balance. For example, a cap of 30 with 10 used and 15 on the card gives
        // min(20, 15) = 15. The result is 0 when the rate is disabled.
        float cardPresentMoney = 0f;
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            //计算本单可用赠金
            float maxPresentMoney = NumberUtil.getNewFloat(NumberUtil.mul(NumberUtil.sub(settlePosOrder.getOrderPaymentMoney(), settlePosOrder.getOrderMgrDiscountMoney()), LibConfig.saleParamsBean.getPresentMoneyPayRate()));
            float usedPresentMoney = 0f;    //已使用赠金
            for (Payment payment : mCurrentPayList) {
                usedPresentMoney = NumberUtil.add(usedPresentMoney, payment.getCardPresentMoney());
            }
            cardPresentMoney = Math.min(NumberUtil.sub(maxPresentMoney, usedPresentMoney), NumberUtil.getNewFloat(cardUserInfo.getCard_balance_present_money()));
            // Written as !(x >= 0) so that a NaN result is also forced to 0, not just a negative
            // one.
            if (!(cardPresentMoney >= 0)) {
                cardPresentMoney = 0f;
            }
        }
        return cardPresentMoney;
    }

    //卡使用赠金:
    private float getPresentMoney(float cardPayMoney) {
        // Limits the usable gift money to the amount actually being paid by card.
        cardPayMoney = Math.min(getPresentMoney(), cardPayMoney);
        return cardPayMoney;
    }

    /**
     * Principal = min(amount − usable gift, card balance − card gift balance), floored at 0. For
     * example, an amount of 40 with 15 gift on a card holding 100 (15 gift) gives min(25, 85) =
     * 25. When the rate is disabled, the amount is returned unchanged. When it is enabled,
     * cardUserInfo must be set.
     */
    private float getPrincipalMoney(float money) {
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            float maxPrincipalMoney = NumberUtil.sub(Float.parseFloat(cardUserInfo.getCard_balance()), cardUserInfo.getCard_balance_present_money());
            money = Math.min(NumberUtil.sub(money, getPresentMoney()), maxPrincipalMoney);
            if (!(money >= 0)) {
                money = 0f;
            }
        }
        return money;
    }

    /**
     * Shows the principal/gift split of the amount typed in the field. Zeros are shown when the
     * field is empty or no card user is loaded. Nothing is shown when the present pay rate is off.
     */
    final void showCardPayPresentMsg(){
        if (LibConfig.saleParamsBean!= null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
            String s = mEtInputMoney.getText().toString();
            tvCardpayPresent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(s)&&cardUserInfo!=null) {
                float money = Float.parseFloat(s);
                float presentMoney = getPresentMoney();
                float principalMoney = getPrincipalMoney(money);
                tvCardpayPresent.setText("(本金:" + NumberUtil.getNewFloatString(principalMoney) + " 赠金:" + NumberUtil.getNewFloatString(presentMoney) + ")");
            }else {
                tvCardpayPresent.setText("(本金:0.00 赠金:0.00)");
            }
        }
    }
    /**
     * Resets the text to zeros as well as hiding it, so a later show does not briefly display the
     * previous split.
     */
    private void hideCardPayPresentMsg(){
        tvCardpayPresent.setText("(本金:0.00 赠金:0.00)");
        tvCardpayPresent.setVisibility(View.GONE);
    }

    /**
     * The memo is chosen by settle type. Then 会员卡 needs the style to be usable and a member
     * entered. Other card styles need a global member with a printed card number; otherwise the
     * card is read through addCard.
     */
    @CheckPrivilage(name = "消费卡消费", toastText = "消费卡消费")
    private void cardConsume(PosScaleStyleTypeBean posPayStyleBean){

        if (mSettleType == SETTLE_TYPE_CARD) {
            mCurrentPayment.setPaymentMemo("卡结算");
        } else {
            mCurrentPayment.setPaymentMemo("储值卡结算");
        }
        if ("会员卡".equals(posPayStyleBean.getPaymentTypeNameAlias())) {      //会员卡消费

            if (!posPayStyleBean.isUse()) {
                CustomToast.toastShort("该支付方式限制不可用");
                return;
            }

            if (inputVipInfo == null) {  //如果未录入会员
                CustomToast.toastShort("请先录入会员");
                clearSelect();
                clearInputPayStyle();
            } else {
                onFindNext(inputVipInfo);
            }
        } else {
            if (posPayStyleBean.isGlobalVip()) { //若开通全局会员
                if (inputVipInfo == null || TextUtils.isEmpty(inputVipInfo.getCard_print_num())) {   //如果没有实体卡号的时候
                    addCard();
                    resetPayBalance("");
                } else {
                    VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
                    // A password prompt is shown when the member has a password, the config check
                    // is not "0", and VIP_FIND_TYPE is not 2. An SMS check is sent when the phone
                    // check is "-1" and VIP_FIND_TYPE is 1. Otherwise the member is looked up
                    // directly.
                    if (inputVipInfo != null && !TextUtils.isEmpty(inputVipInfo.getCard_user_password()) && vipCardConfig != null && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck()) && Constant.VIP_FIND_TYPE != 2) {
                        showInputPayPassword(inputVipInfo);
                    } else if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1") && Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                        sendPayMessage(inputVipInfo);
                    } else {
                        resetPayBalance("");
                        findVipInfo(inputVipInfo);
                    }
                }
            } else {   //没有开通全局会员
                addCard();
                resetPayBalance("");

            }
        }
    }


    private void showInputPayPassword(final VipUserInfo vipUserInfo) {
        final VipMessageCheckDialog dialog = new VipMessageCheckDialog(getContext(), "密码输入");
        dialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                clearSelect();
                clearInputPayStyle();
                dialog.dismiss();
            }

            @Override
            public void onCommit(String content) {
                if (vipUserInfo.getCard_user_password().equals(Md5.newMd5(content))) {
                    resetPayBalance("");
                    findVipInfo(vipUserInfo);
                    CustomToast.toastShort("验证成功");
                    dialog.dismiss();
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        dialog.show();
    }

    /**
     * 发短信
     */
    private void sendPayMessage(VipUserInfo vipUserInfo){
        sendMsgVipInfo = null;
        if (TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
            CustomToast.toastShort("请客户先绑定手机号！");
        } else {
            if (GlobalDataHelper.getInstance().getVipCardConfig().getInputPhoneNeedSmsCheck().equals("-1")) {
                String sendData = getSendSMSJson(vipUserInfo, 1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                mSendMessagePre.sendSMSQuest(sendData);
                sendMsgVipInfo = vipUserInfo;
            } else {
                CustomToast.toastShort("请客户先绑定手机号！");
            }
        }
    }

    private String getSendSMSJson(VipUserInfo vipUserInfo, int type, String mouldId, String mouldParams, String smsSendContext) {
        // 四位验证码 1000-9999
        mMessageCode = (1000 + new SecureRandom().nextInt(9000)) + "";
        JSONObject params = new JSONObject();
        try {
            params.put("branch_num", LibConfig.activeBranch.getBranch_num());
            params.put("sms_send_number", vipUserInfo.getCard_phone());
            params.put("sms_send_customer", TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name()) ? vipUserInfo.getCard_phone() : vipUserInfo.getCard_user_cust_name());
            params.put("sms_send_type", "1");
            params.put("sms_send_context", type == 1 ? mMessageCode + smsSendContext : smsSendContext);
            params.put("sms_send_group", "会员卡");
            params.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            params.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            params.put("mould_id",type == 1 ? mouldId : "");
            params.put("sms_send_mould_params", type == 1 ? mouldParams : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public void onSendSuccess() {
        final VipMessageCheckDialog dialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        dialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                clearSelect();
                clearInputPayStyle();
                dialog.dismiss();
            }

            @Override
            public void onCommit(String content) {
                if (mMessageCode.equals(content)) {
                    resetPayBalance("");
                    findVipInfo(sendMsgVipInfo);
                    CustomToast.toastShort("验证成功");
                    dialog.dismiss();
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSendFailure() {
        CustomToast.toastShort("短信发送失败，请重新点击发送！");
        clearSelect();
        clearInputPayStyle();
    }


    private void addCard() {
        if ( GlobalDataHelper.getInstance().getVipCardConfig() == null) {
            CustomToast.toastShort("请先配置消费卡参数");
            return;
        }
        addVipDialog = new AddVipDialog(getContext(), "录入会员", "11", true, true,true) {
            @Override
            public void onFind(int type, VipUserInfo vipUserInfo) {
                    BaseSettlementDialog.this.onFindNext(type, vipUserInfo);
            }

            @Override
            public void onCancelT() {
                BaseSettlementDialog.this.clearSelect();
                BaseSettlementDialog.this.clearInputPayStyle();
            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {

            }
        };
        addVipDialog.setCancelable(false);
        addVipDialog.show();
    }


    private void onFindNext(int type, VipUserInfo cardUserInfo) {
        if(settlePosOrder == null)return;
        if(cardUserInfo != null&&inputVipInfo != null&&!TextUtils.isEmpty(cardUserInfo.getCard_print_num())&&cardUserInfo.getCard_print_num().equals(inputVipInfo.getCard_print_num())){
            inputVipInfo.setmPasswordChecked(cardUserInfo.getmPasswordChecked());
            inputVipInfo.setmMegChecked(cardUserInfo.getmMegChecked());
            inputVipInfo.setCard_balance(cardUserInfo.getCard_balance());
            cardUserInfo = inputVipInfo;
        }
        if (cardUserInfo !=null&&1 ==cardUserInfo.getServerCardType()) {
            mCbQuitStatus.setVisibility(View.GONE);
            cardUserInfo.setCard_print_num(cardUserInfo.getNumber());
            cardUserInfo.setCard_balance(cardUserInfo.getBalance());
        }else {
            mCbQuitStatus.setVisibility(View.VISIBLE);
            if (type == 3||type==2) {
                CustomToast.toastShort("未查询到该卡！");
                addVipDialog.dismiss();
                return;
            }
            if (type == 7) {
                CustomToast.toastShort("当前的会员卡[过期],不能使用！");
                return;
            }
            if (type == 6) {
                CustomToast.toastShort("当前的会员卡状态[已锁定],不能使用！");
                return;
            }
            if (type == 5) {
                CustomToast.toastShort("当前会员卡状态为[挂失],不能使用！");
                return;
            }
            if ((type != 1&&type!=9) || cardUserInfo == null) {
                CustomToast.toastShort("该卡不可用，请先核实");
                return;
            }

            if (cardUserInfo != null) {
                if (!VipUserInfoCheckUtil.isEnrollShopDo(cardUserInfo)) {
                    CustomToast.toastShort("非本门店卡无法操作");
                    return;
                }
            }
            if (RetailPosManager.isOpenCrm()&&cardUserInfo != null) {
                if(cardUserInfo.getCard_print_num() == null){
                    CustomToast.toastShort("该会员没有绑定卡！");
                    return;
                }
            }
            if (cardUserInfo != null) {
                if (!VipUserInfoCheckUtil.isCardTypeValid(cardUserInfo)) {
                    CustomToast.toastShort("卡类型不存在或者未启用");
                    return;
                }
            }
        }

        if(settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() >0){
            for (Payment payment:settlePosOrder.getPayments()) {
                if(mCurrentStyleBean != null && mCurrentStyleBean.getPaymentTypeName().equals(payment.getPaymentPayBy())){
                    if(String.valueOf(payment.getPaymentCardPrintNum()).equals(cardUserInfo.getCard_print_num())){
                        CustomToast.toastShort("当前会员卡已使用，请换一张卡再试");
                        return;
                    }
                }
                if("礼品卡".equals(payment.getPaymentPayBy())){
                    if(payment.getPaymentCustNum() == cardUserInfo.getCardId()){
                        CustomToast.toastShort("当前礼品卡已使用，请换一张卡再试");
                        return;
                    }
                }
            }
        }

        if (addVipDialog != null){
            addVipDialog.dismiss();
        }
        if (RetailPosManager.isOpenCrm()) {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            if (cardUserInfo != null && !TextUtils.isEmpty(cardUserInfo.getCard_user_password()) && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck())&&Constant.VIP_FIND_TYPE != 2) {
                showInputPayPassword(cardUserInfo);
            } else {
                if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1")&&Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                    sendPayMessage(cardUserInfo);
                } else {
                    resetPayBalance("");
                    findVipInfo(cardUserInfo);
                }

            }
        }else {
            findVipInfo(cardUserInfo);
        }
    }

    private void onFindNext(VipUserInfo vipUserInfo){
        if(settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() >0){
            for (Payment payment:settlePosOrder.getPayments()) {
                if(mCurrentStyleBean != null&& mCurrentStyleBean.getPaymentTypeName().equals(payment.getPaymentPayBy())){
                    if(String.valueOf(payment.getPaymentCardPrintNum()).equals(vipUserInfo.getCard_print_num())){
                        CustomToast.toastShort("当前会员卡已使用，请换一张卡再试");
                        return;
                    }
                }
            }
        }
        if(vipUserInfo != null&&inputVipInfo != null&&!TextUtils.isEmpty(vipUserInfo.getCard_print_num())&&vipUserInfo.getCard_print_num().equals(inputVipInfo.getCard_print_num())){
            inputVipInfo.setmPasswordChecked(vipUserInfo.getmPasswordChecked());
            inputVipInfo.setmMegChecked(vipUserInfo.getmMegChecked());
            inputVipInfo.setCard_balance(vipUserInfo.getCard_balance());
        }
        VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_password()) && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck())&&Constant.VIP_FIND_TYPE != 2) {
            showInputPayPassword(vipUserInfo);
        } else {
            if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1")&&Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                sendPayMessage(vipUserInfo);
            } else {
                resetPayBalance("");
                findVipInfo(vipUserInfo);
            }

        }
    }

    private void findVipInfo(VipUserInfo vipUserInfo){
        vipUserInfo.setCard_balance(TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0" : vipUserInfo.getCard_balance());
        mCurrentPayment.setPaymentBillNo(vipUserInfo.getCard_print_num());
        if (1 != vipUserInfo.getServerCardType()) {
            mCurrentPayment.setPaymentCustNum(Integer.parseInt(vipUserInfo.getCard_user_num()));
        }

        mCurrentPayment.setPaymentCardBalance(Float.parseFloat(vipUserInfo.getCard_balance()));
        String card_phone = (vipUserInfo.getCard_phone() == null ? "" : vipUserInfo.getCard_phone().trim());
        String strBill = "";
        if (TextUtils.isEmpty(card_phone)) {
            strBill = !TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && vipUserInfo.getCard_print_num().length() > 3 ? vipUserInfo.getCard_print_num().substring(vipUserInfo.getCard_print_num().length() - 3) : vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num();
        } else {
            strBill = vipUserInfo.getCard_phone().substring(vipUserInfo.getCard_phone().length() - 4);
        }
        this.cardUserInfo = vipUserInfo;
        mCurrentPayment.setCardShowInfo(strBill);
        mCurrentPayment.setPaymentCardUserTypeName(cardUserInfo.getCard_user_type_name());
        mCurrentPayment.setPaymentCardUserName(cardUserInfo.getCard_user_cust_name());
        mCurrentPayment.setPaymentCardPhone(TextUtils.isEmpty(cardUserInfo.getCard_phone() == null ? "" : cardUserInfo.getCard_phone().trim()) ? cardUserInfo.getCard_print_num() : cardUserInfo.getCard_phone());
        mTvPayHintText.setText(mCurrentPayment.getPaymentPayBy() + "(" + mCurrentPayment.getCardShowInfo() + ")");
        float inputMount = Float.parseFloat(vipUserInfo.getCard_balance());
        float present = getPresentMoney();

        float principalMoney = getPrincipalMoney(settlePosOrder.getOrderBalance());
        float total = NumberUtil.add(present, principalMoney);
        float demand = 0f;
        if (1 == vipUserInfo.getServerCardType()) {
            mCurrentPayment.setPaymentBillNo(vipUserInfo.getPayCardCode());
            mCurrentPayment.setPaymentCustNum((int) vipUserInfo.getCardId());
            mCurrentPayment.setPaymentPayBy("礼品卡");
        } else {
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardUserInfo.getCard_user_type_name());
            if(vipCardTypeBean==null){
                CustomToast.toastShort("无可用储值卡，请换一张卡再试");
                return;
            }
            if(LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()){
                vipCardTypeBean.setLowestCtrlNum("0");
            }
            if (!TextUtils.isEmpty(vipCardTypeBean.getLowestCtrlNum())&&Float.parseFloat(vipCardTypeBean.getLowestCtrlNum())!=0){
                cardUserInfo.setLimitCardMoney(Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()));
            }else if (LibConfig.vipCardConfig != null){
                cardUserInfo.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney()==null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
            }
        }
        if (1 != vipUserInfo.getServerCardType()) {
            if (settlePosOrder.getOrderBalance() != total) {
                if (settlePosOrder.getOrderBalance() > NumberUtil.sub(total,cardUserInfo.getLimitCardMoney())) {
                    demand = NumberUtil.sub(total,cardUserInfo.getLimitCardMoney());
                    showBalanceLackDialog(demand, principalMoney, present);
                }
            } else if (settlePosOrder.getOrderBalance() > NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())) {
                demand = NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney());
                showBalanceLackDialog(demand, principalMoney, present);
            }
        } else {
            if (settlePosOrder.getOrderBalance() != total) {
                if (settlePosOrder.getOrderBalance() > NumberUtil.sub(total,cardUserInfo.getLimitCardMoney())) {
                    demand = NumberUtil.sub(total,cardUserInfo.getLimitCardMoney());
                    resetPayBalance(String.valueOf(demand));
                }
            } else if (settlePosOrder.getOrderBalance() > NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())) {
                demand = NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney());
                resetPayBalance(String.valueOf(demand));
            }
        }
        if(NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney()) >= 0){
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, String.valueOf(NumberUtil.getNewFloatString(NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())))));
        }else{
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, "0"));
        }
        mTvCardResidueMoney.setVisibility(View.VISIBLE);
        showCardPayPresentMsg();
    }

    /*
     * Abstract base for a settlement dialog that docks on the right at full height and handles
     * settling one order: rounding off the amount due, removing payments, finishing a paid order and
     * undoing electronic coupons. The methods share a few pieces of state: the order being settled,
     * the selected pay-style bean, the member info that was entered, and the pay-style list with its
     * adapter. Rounding and payment deletion both change the order, rerun
     * PosOrderCalcUtil.calcPosOrderBySettle and then call showDetailPaymentView to redraw. Once the
     * balance falls below one cent, payLastOperation saves the order, tells the listener and closes
     * the dialog. Coupon reversals run one after another, each success starting the next, until none
     * are left.
     *
     * 所有模块 结算弹窗 基类
     */

    /**
     * Sets the pay balance to demand, or to "0" when demand is negative, and then builds the
     * shortfall message. When the present-money pay rate is on, the message shows principal plus
     * bonus, and the amount still due is order balance minus both; e.g. balance 50, principal 30,
     * present 10 shows card balance 40 and 10 still due. Otherwise the amount due is balance minus
     * demand. Confirm opens the card deposit dialog for the card user; cancel either settles the
     * card balance (settle type 1) or, for a multi-card member lookup, cancels the settlement.
     */
    @CheckPrivilage(name = "消费卡存款", toastText = "消费卡存款")
    private void showBalanceLackDialog(final float demand, float principalMoney, float present) {
        if (demand < 0.0f) {
            resetPayBalance("0");
        } else {
            resetPayBalance(NumberUtil.getNewFloatString(demand));
        }
        String lackMessage = LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnablePresentMoneyPayRate() ? "卡余额 [" + NumberUtil.getNewFloatString(NumberUtil.add(principalMoney, present)) + "] (本金:" + NumberUtil.getNewFloatString(principalMoney) + " 赠金:" + NumberUtil.getNewFloatString(present) + ") ，还需 [" + NumberUtil.getNewFloatString(NumberUtil.sub(NumberUtil.sub(settlePosOrder.getOrderBalance(), principalMoney), present)) + "] 元" : "卡余额 [" + NumberUtil.getNewFloatString(demand) + "] ，还需 [" + NumberUtil.getNewFloatString(NumberUtil.sub(settlePosOrder.getOrderBalance(), demand)) + "] 元";
        LogToFileUtils.getInstance().write("余额不足弹窗:" + lackMessage);
        // The context is cast to BaseActivity, so the dialog must be hosted by one.
        final BalanceLackDialog balanceLackDialog = new BalanceLackDialog((BaseActivity) getContext(), lackMessage, "是否需要充值？", false);
        balanceLackDialog.setWornSelectListener(new BalanceLackDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                LogToFileUtils.getInstance().write("余额不足弹窗 立即充值 点击");
                balanceLackDialog.dismiss();
                final VipStrangeCardDialog strangeCardDialog = new VipStrangeCardDialog((Activity) getContext(), cardUserInfo);
                strangeCardDialog.setOnCallBackListener(new VipStrangeCardDialog.OnCallBackStrange() {
                    @Override
                    public void onSuccess(CardDeposit deposit, String strangeMoney, String payMoney) {
                        LogToFileUtils.getInstance().write("储值成功返回 strangeMoney:" + strangeMoney + " payMoney:" + payMoney);
                        // Points are copied only when both records have card user numbers and
                        // they match.
                        if (inputVipInfo != null && inputVipInfo.getCard_user_num() != null && cardUserInfo != null
                                && cardUserInfo.getCard_user_num() != null
                                && inputVipInfo.getCard_user_num().equals(cardUserInfo.getCard_user_num())) {
                            inputVipInfo.setCard_point(cardUserInfo.getCard_point());
                        }
                        if (cardUserInfo != null) {
                            cardUserInfo.setCard_balance(strangeMoney);
                            float cardBalance = Float.parseFloat(cardUserInfo.getCard_balance());
                            // The residue is balance minus the limit, clamped at zero.
                            if (cardBalance - cardUserInfo.getLimitCardMoney() >= 0f) {
                                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, NumberUtil.getNewFloatString(cardBalance - cardUserInfo.getLimitCardMoney())));
                            } else {
                                mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, "0"));
                            }
                            mTvCardResidueMoney.setVisibility(View.VISIBLE);
                            showCardPayPresentMsg();
                            // If the order owes more than the new balance less limit, the pay amount
                            // is balance less limit, clamped at zero; otherwise the full order balance
                            // is used.
                            if (settlePosOrder.getOrderBalance() > Float.parseFloat(strangeMoney) - cardUserInfo.getLimitCardMoney()) {
                                resetPayBalance(NumberUtil.getNewFloatString(Math.max(0f, Float.parseFloat(strangeMoney) - cardUserInfo.getLimitCardMoney())));
                            } else {
                                resetPayBalance(NumberUtil.getNewFloatString(settlePosOrder.getOrderBalance()));
                            }
                            // Only the active member's card updates the bottom view and the global
                            // member.
                            if (LibConfig.activeVipMember != null && !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())
                                    && LibConfig.activeVipMember.getCard_print_num().equals(cardUserInfo.getCard_print_num())) {
                                if (onSettlementListener != null) {
                                    onSettlementListener.onUpdateCashBottomView(cardUserInfo);
                                }
                                try {
                                    LibConfig.activeVipMember = cardUserInfo.clone();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        strangeCardDialog.dismiss();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                strangeCardDialog.show();
            }

            @Override
            public void clickCancel() {
                LogToFileUtils.getInstance().write("余额不足弹窗 取消点击");
                // Settle type 1 keeps the settlement open at the card balance. Other types act only
                // when the member lookup type is 1 with multiple cards.
                if (mSettleType == SETTLE_TYPE_NORMAL) {
                    resetPayBalance(demand + "");
                } else if (Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE && Constant.VIP_MULTIPLE_CARD) {
                    if (Constant.RESELECT_CARD) {
                        Constant.RESELECT_CARD = false;
                        if (onSettlementListener != null) {
                            onSettlementListener.onAddVipUser(2, "1", true);
                        }
                    }
                    onCancelClick();
                    if (couponsDialog != null && couponsDialog.isShowing()) {
                        couponsDialog.dismiss();
                    }
                }
            }
        });
        balanceLackDialog.show();
    }


    /**
     * 点击拭零
     */
    private void startQuickZero(View view) {
        // Clears any earlier rounding and recalculates first, so newFloat comes from the unrounded
        // total; without this, switching buttons would round an already rounded amount.
        settlePosOrder.setQuickZeroMoney(0);
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        // The amount being rounded is order balance plus order round.
        float newFloat = NumberUtil.add(settlePosOrder.getOrderBalance(), settlePosOrder.getOrderRound());
        // 抹零后的金额，未抹零时与应收相同
        float afterZero = newFloat;
        // Clicking a button that is already selected only deselects it and leaves afterZero equal
        // to newFloat, so the stored rounding becomes 0.
        if (view ==  mBtZeroToJiao) {

            if (!mBtZeroToJiao.isSelected()) {
                LogToFileUtils.getInstance().write("抹零到角 click");
                // Truncates to the jiao: 12.37 gives (int)123.7 = 123, which is 12.3, so 0.07 is
                // rounded off.
                afterZero = (int) (newFloat * 10.0f) / 10.0f;
                // If the limit check fails, the method returns with the order recalculated without
                // rounding and the buttons unchanged.
                if (!checkAppUserMaxDiscount(newFloat - afterZero)) {
                    return;
                }
                resetQuickStatus();
                mBtZeroToJiao.setSelected(true);
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_JIAO);
            } else {
                LogToFileUtils.getInstance().write("抹零到角 cancel click");
                mBtZeroToJiao.setSelected(false);
            }

        } else if (view == mBtZeroTo5Jiao) {
            if (!mBtZeroTo5Jiao.isSelected()) {
                LogToFileUtils.getInstance().write("抹零5角 click");
                float yuan = (int) newFloat;
                // Rounds down to x.5 only when the fraction is above 0.5: 12.8 becomes 12.5 with
                // 0.3 off, while 12.4 or 12.5 shows a toast and returns.
                if (NumberUtil.sub(newFloat, yuan) <= 0.5) {
                    CustomToast.toastShort(getContext().getString(R.string.current_balance_no_can_to_5));
                    return;
                } else {
                    afterZero = NumberUtil.add(yuan, 0.5f);
                    if (!checkAppUserMaxDiscount(NumberUtil.sub(newFloat, afterZero))) {
                        return;
                    }
                    resetQuickStatus();
                    mBtZeroTo5Jiao.setSelected(true);
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_FIVE_JIAO);
                }
            } else {
                LogToFileUtils.getInstance().write("抹零5角 cancel click");
                mBtZeroTo5Jiao.setSelected(false);
            }


        } else if (view == mBtZeroToYuan) {
            if (!mBtZeroToYuan.isSelected()) {
                LogToFileUtils.getInstance().write("抹零到元 click");
                // Rounding to the yuan works on order balance alone, while the amount rounded off
                // is still measured from newFloat.
                afterZero = NumberUtil.roundZeroMoney(settlePosOrder.getOrderBalance(), "舍零", "元");
                if (!checkAppUserMaxDiscount(newFloat - afterZero)) {
                    return;
                }
                resetQuickStatus();
                mBtZeroToYuan.setSelected(true);
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.MOLING_TO_YUAN);
            } else {
                LogToFileUtils.getInstance().write("抹零到元 cancel click");
                mBtZeroToYuan.setSelected(false);
            }

        }
        // Stores newFloat minus afterZero as the rounding, then recalculates with it and redraws
        // the payment view.
        settlePosOrder.setQuickZeroMoney(NumberUtil.sub(newFloat, afterZero));
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder, mCurrentStyleBean);
        showDetailPaymentView(settlePosOrder);
    }

    /**
     * 检查应收跟抹零后的收银,是否在收银员最大允许抹零的范围内
     */
    private boolean checkAppUserMaxDiscount(float roundMoney) {
        float newFloat = NumberUtil.getNewFloat(roundMoney);
        if (mDiscountAppUser == null) {
            mDiscountAppUser = LibConfig.activeAppUser;
        }
        float user_max_discount = mDiscountAppUser.getUser_max_discount();
        float user_max_discount_rate = mDiscountAppUser.getUser_max_discount_rate();
        // When both limits are zero, the user is treated as unlimited.
        if (user_max_discount_rate == 0.0f && user_max_discount == 0.0f) {
            user_max_discount = Float.MAX_VALUE;
        }
        boolean allowed = false;
        // With no rate, this rounding plus any existing manager discount must not exceed the fixed
        // cap; e.g. cap 5, manager discount 4 and rounding 1.2 give 5.2, which is refused.
        if (user_max_discount_rate <= 0.0f) {
            if (NumberUtil.getNewFloat(user_max_discount) < newFloat + settlePosOrder.getOrderMgrDiscountMoney()) {
                CustomToast.toastShort("当前抹零超过您能最高的现金折扣" + NumberUtil.getNewFloatString(user_max_discount) + "元");
            } else {
                allowed = true;
            }
        } else if (NumberUtil.getNewFloat((1.0f - user_max_discount_rate) * (settlePosOrder.getOrderPaymentMoney() + settlePosOrder.getOrderRound())) < newFloat + settlePosOrder.getOrderMgrDiscountMoney()) {
            CustomToast.toastShort("当前抹零超过您能最高的打折折扣" + NumberUtil.getNewFloatString(user_max_discount_rate) + "折");
        } else {
            allowed = true;
        }
        // On refusal the authorization dialog opens, and an approving user is kept for later
        // checks; this call still returns false, so the cashier has to click again.
        if (!allowed) {
            new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("经理折扣").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                @Override
                public void onCommit(AppUser appUser, String permissions, String operationType) {
                    mDiscountAppUser = appUser;
                }

                @Override
                public void cancel() {

                }
            }).build().show();
        }
        return allowed;
    }

    /**
     * 是否禁用 抹零操作
     */
    public void quickZeroEnable(boolean enable) {
        if (mBtZeroToJiao == null) {
            return;
        }
        mBtZeroToJiao.setEnabled(enable);
        mBtZeroTo5Jiao.setEnabled(enable);
        mBtZeroToYuan.setEnabled(enable);
        // Disabling also clears the button selection, but it leaves the order's rounding amount as
        // it is.
        if (!enable) {
            resetQuickStatus();
        }
    }

     /**
     * 重置抹零状态
     */
    public void resetQuickStatus() {
        if (mBtZeroToJiao == null) {
            return;
        }
        mBtZeroToJiao.setSelected(false);
        mBtZeroTo5Jiao.setSelected(false);
        mBtZeroToYuan.setSelected(false);
    }

    /**
     * 删除支付项
     * 1. 如果删除的原来是储值卡，退还卡余额
     * 2. 没有支付项时，恢复抹零操作
     **/
    public void deletePayment(Payment payment) {
        // Gives the payment's amount back to the entered member's card balance only when the card
        // numbers match, then scans the order's payment list as it stands: memberCardUsed marks a
        // stored-value payment on the member's card, otherCardUsed marks one on another card.
        LogToFileUtils.getInstance().write("删除支付方式:" + payment.getPaymentPayBy() + " 金额:" + payment.getPaymentMoney());
        if ("储值卡".equals(payment.getPaymentPayBy())) {
            if (inputVipInfo != null && inputVipInfo.isQuitCard()) {
                inputVipInfo.setQuitCard(false);
            }
            if (inputVipInfo != null && inputVipInfo.getCard_user_num().equals(String.valueOf(payment.getPaymentCustNum()))) {
                // The balance is kept as a string: "20.5" plus a payment of 10 is stored as
                // "30.5".
                inputVipInfo.setCard_balance(String.valueOf(Float.parseFloat(inputVipInfo.getCard_balance()) + payment.getPaymentMoney()));
            }
        }
        Iterator<Payment> it = settlePosOrder.getPayments().iterator();
        boolean otherCardUsed = false;
        boolean memberCardUsed = false;
        while (it.hasNext()) {
            Payment next = it.next();
            if ("储值卡".equals(next.getPaymentPayBy())) {
                if (inputVipInfo != null && inputVipInfo.getCard_user_num().equals("" + next.getPaymentCustNum())) {
                    memberCardUsed = true;
                } else {
                    otherCardUsed = true;
                }
            }
        }
        // The global-VIP card style stays off while the member's card is still used, and other
        // card styles stay off while another card is used; the deleted payment's own style is
        // turned back on.
        for (PosScaleStyleTypeBean styleBean : posSaleParam) {
            if ("储值卡".equals(styleBean.getPaymentTypeName())) {
                if (styleBean.isGlobalVip()) {
                    styleBean.setAvailable(!memberCardUsed);
                } else {
                    styleBean.setAvailable(!otherCardUsed);
                }
            } else if (styleBean.getPaymentTypeName().equals(payment.getPaymentPayBy())) {
                styleBean.setAvailable(true);
            }
        }
        // Rounding is turned back on only when no payment is left.
        if (settlePosOrder.getPayments() == null || settlePosOrder.getPayments().size() == 0) {
            quickZeroEnable(true);
        }
        clearSelect();
        // This recalculation passes no pay-style bean, unlike the rounding path.
        PosOrderCalcUtil.calcPosOrderBySettle(settlePosOrder);
        showDetailPaymentView(settlePosOrder);
    }

    //清除选择状态
    private void clearSelect() {
        if (mLocalPayAdapter != null) {
            mLocalPayAdapter.clearSelect();
            mLocalPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 如果返回结果处理完成后，没有任何支付方式被选中，那么重新去处理第一个可用的bean
     */
    private void refreshLocalPayAdapter2() {
        // If no bean is in use, available and current, the first one that is in use and available
        // becomes current and is selected with false.
        if (mLocalPayAdapter != null) {
            boolean hasCurrent = false;
            for (PosScaleStyleTypeBean next : posSaleParam) {
                if (next.isUse() && next.isAvailable() && next.isCurrent()) {
                    hasCurrent = true;
                }
            }
            if (!hasCurrent) {
                Iterator<PosScaleStyleTypeBean> it = posSaleParam.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PosScaleStyleTypeBean styleBean = it.next();
                    if (styleBean.isUse() && styleBean.isAvailable()) {
                        styleBean.setCurrent(true);
                        selectPayStyle(styleBean, false);
                        break;
                    }
                }
            }
            mLocalPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付后处理：余额结清则保存订单并关闭结算框，否则清空输入的支付方式
     */
    private void payLastOperation() {
        LogToFileUtils.getInstance().write("PayLastOperation");
        // A balance below one cent counts as paid, which absorbs float leftovers; the order is
        // saved with code 4, the customer screen gets 2, and the listener gets the updated order
        // and then result 4 before the dialog closes.
        if (settlePosOrder.getOrderBalance() < 0.01f) {
            PosOrderOperationUtil.startInsertOrder(settlePosOrder, 4);
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, settlePosOrder);
            LogToFileUtils.getInstance().write("PayLastOperation 交易成功:" + settlePosOrder.getOrderNo());
            if (onSettlementListener != null) {
                onSettlementListener.onUpdatePosOrder(settlePosOrder);
                onSettlementListener.onSettlementResult(4);
            }
            dismissAllowingStateLoss();
            return;
        }

        // The balance is still open, so the input pay style is cleared for the next payment.
        clearInputPayStyle();
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The loading view is tied to the activity that AppManager reports as current, not to this
        // dialog.
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // The field is cleared only when the dialog was visible; a hidden one stays referenced
            // until the next show replaces it.
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogToFileUtils.getInstance().write("结算框:关闭onDestroyView");
        // onDismiss fires on every view teardown, including after a successful settlement that
        // already reported result 4.
        if (onSettlementListener != null) {
            onSettlementListener.onDismiss();
        }
    }

    public void setOnSettlementListener(OnSettlementListener onsettlementlistener) {
        onSettlementListener = onsettlementlistener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_settlement;
    }

    abstract void getPosPayStyle();


    /**
     * Network, data and unknown errors are ignored here; subclasses can override them.
     */
    @Override
    public void showNetworkException() {
    }

    @Override
    public void showDataException(String error) {
    }

    @Override
    public void showUnknownException() {
    }

    /**
     * Together with height(), this places the dialog as a full-height panel on the right.
     */
    @Override
    protected int gravity() {
        return Gravity.RIGHT;
    }

    @Override
    protected int height() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult ticketJsonResult, String couponsType) {
    }

    @Override
    public void getCouponsOk(CouponsBean couponsBean) {}

    @Override
    public void getCouponError(String message) {
        // The error text goes straight into a short toast.
        CustomToast.toastShort(message);
    }

    /**
     * Removes the uuid from the pending list, then the first order detail whose memo equals it,
     * and then that detail's coupon matched by ticket send-detail uuid. Only the first match is
     * removed at each level.
     */
    @Override
    public void returnEleCouponSuccess(String eleCouponUuid) {
        LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功 " + eleCouponUuid);
        settlePosOrder.getElectronicCouponTypeAndNum().remove(eleCouponUuid);
        Iterator<PosOrderDetail> iterator = settlePosOrder.getPosOrderDetails().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            PosOrderDetail next = iterator.next();
            if (eleCouponUuid.equals(next.getOrderDetailMemo())) {
                iterator.remove();
                LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功移除posOrderDetail " + eleCouponUuid);
                Iterator<CouponsBean> iterator2 = settlePosOrder.getElectronicCouponsList().iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        if (iterator2.next().getTicket_send_detail_uuid().equals(next.getOrderDetailTicketUuid())) {
                            iterator2.remove();
                            LogToFileUtils.getInstance().write("returnEleCouponSuccess 反核销成功移除券 " + eleCouponUuid);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                break;
            }
        }
        // Each success starts the reversal of the next pending uuid, so the chain runs until the
        // list is empty and clearElectronic runs.
        if (settlePosOrder.getElectronicCouponTypeAndNum().size() == 0) {
            clearElectronic();
        } else {
            couponsPre.returnElectronicCoupon(settlePosOrder.getElectronicCouponTypeAndNum().get(0));
        }
    }

    @Override
    public void returnEleCouponFailure(String eleCouponUuid) {
        // On failure, the coupon selection is rebuilt from the remaining coupons together with all
        // the pay styles they support (duplicates kept), the view is redrawn, and the cashier is
        // asked whether to clear anyway; "否" keeps the coupons.
        LogToFileUtils.getInstance().write("returnEleCouponFailure 反核销失败 " + eleCouponUuid);
        List<String> couponPaymentTypeNames = new ArrayList<>();
        for (CouponsBean next : settlePosOrder.getElectronicCouponsList()) {
            if (next.getSupportPaystyleList() != null && next.getSupportPaystyleList().size() > 0) {
                couponPaymentTypeNames.addAll(next.getSupportPaystyleList());
            }
        }
        onSelectCouponsOk(settlePosOrder.getElectronicCouponsList(), couponPaymentTypeNames, 1);
        showDetailPaymentView(settlePosOrder);
        new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setSingle(false).setContent("电子券反核销失败, 是否继续删除?").setRightText("是").setLeftText("否").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
            public void leftClick() {
            }

            public void rightClick() {
                clearElectronic();
            }
        }).create().show();
    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean mecuryCouponsBean) {
    }

    @Override
    public void checkElectronicCouponsOk(TicketJsonResult ticketJsonResult, String couponNumber) {
    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder posOrder, ConsumeElectronicJsonResult consumeElectronicJsonResult, PosOrderDetail posOrderDetail) {
    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail posOrderDetail) {
    }

    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail posOrderDetail, RequestBody requestBody) {
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // A touch outside the dialog does not close it, so a settlement cannot be dropped by
        // accident.
        return false;
    }

    abstract void setPayMode();
}
