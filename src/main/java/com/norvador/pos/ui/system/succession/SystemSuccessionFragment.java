/*
 * Shows the handover (shift close) summary for one shift table and drives closing that shift.
 * initData loads every count and amount on a worker thread into fields and a shared
 * PrintShiftTable, then posts MSG_INIT_DATA so SuccessionHandler writes them to the views on the
 * main thread. The handover button runs an optional negative-inventory query, a permission check,
 * a confirm dialog and an optional cash-entry dialog, then doSuccession closes and uploads the
 * shift. Upload results arrive through the presenter callbacks, which hide the progress dialog and
 * call finishThis. finishThis only goes back to login when isClickFinisha was set. A popup lets
 * the user pick a past business day and shift, which replaces mShiftTable and reloads the figures.
 */
package com.norvador.pos.ui.system.succession;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SuccessionAdapter;
import com.norvador.pos.adapter.SystemSuccessionBiaDayAdapter;
import com.norvador.pos.adapter.SystemSuccessionShiftTableNumAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.SuccessionCashDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.system.data_synchronous.CheckSingleDataPre;
import com.norvador.pos.ui.system.data_synchronous.CheckSingleDataView;
import com.norvador.pos.ui.system.data_synchronous.DataSynchronousPre;
import com.norvador.pos.ui.system.data_synchronous.DataSynchronousView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OtherRevenueImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 类介绍：交班的fragment页面
 */

public class SystemSuccessionFragment extends BaseFragment implements View.OnClickListener, DataSynchronousView,
        SystemSuccessionBiaDayAdapter.OnBiaDayListener, SystemSuccessionShiftTableNumAdapter.OnShiftTableListener, CheckSingleDataView {

    /**
     * Bottom total: the handler shows strAmount + strAllAmount + exitMoney + moneyShiftTableNum
     * here, the same four terms as printShiftTable.receiveAmountMoney.
     */
    private TextView receiveAllNumTv;
    //头像下的名字显示
    private TextView userNameTv;
    //开始时间的text
    private TextView startTimeTv;
    //结束时间的text
    private TextView endTimeTv;
    //机器名称的text
    private TextView terminalTv;
    //退货单数
    private TextView exitOrderNumTv;
    //退货金额
    private TextView exitOrderMoneyTv;

    /**
     * Shows strRoundAmount, the rounding total that is also subtracted when sellAllMoney is
     * derived.
     */
    private TextView roundMoneyTv;

    /**
     * Anchor for the history popup. The popup takes this view's width and drops down 10 px below
     * it.
     */
    private View leftTopRelativeLayout;

    /**
     * Shows the business day as YYYY-MM-DD followed by "--" and the shift number. Clicking it
     * opens the history shift picker.
     */
    private TextView bizDayTv;
    //优惠券数量
    private TextView textViewCouponsNum;
    //优惠券金额
    private TextView textViewCouponsMoney;


    /**
     * Shows the value stored under LibConfig.TICKET_TAG in the discount map, which is separate
     * from strCouponsMoney shown in textViewCouponsMoney.
     */
    private TextView textViewCouponsMoney01;
    //储值卡开卡数
    private TextView textViewStartCardNum;
    //加送成功数
    private TextView textViewStrangeSuccessSendNum;
    //加送成功金额
    private TextView textViewStrangeSuccessSendMoney;
    //手续费明细
    private TextView textViewFeeNum;
    //交易单数
    private TextView singleTv;
    //应收金额数量
    private TextView amountNumTv;
    //优惠金额数量
    private TextView discountNumTv;

    private TextView textViewVipDiscountMoney;//vip优惠

    private TextView textViewModifyPriceDisMoney; //改价优惠

    private TextView textViewDiscountCodeMoney; //赠送订单优惠

    private TextView textViewPromotionDisMoney; //促销优惠

    /**
     * Filled with noDiscountMoney, the amount before any discount.
     */
    private TextView textViewGoodallDisMoney;//商品金额数量

    /**
     * Filled with sellAllMoney, which is noDiscountMoney minus every discount, rounding, fee and
     * third-party deduction.
     */
    private TextView textViewSellAllMoney;//消费数量

    private TextView textViewCollectionMoney;//收款合计
    //储值卡充值的次数
    private TextView textViewStrangeCardNum;
    //储值卡充值的金额
    private TextView textViewStrangeCardMoney;
    //换卡的次数
    private TextView textViewReplaceCardNum;
    //换卡的金额
    private TextView textViewReplaceCardMoney;
    //补卡的次数
    private TextView textViewRenewCardNum;
    //补卡的金额
    private TextView textViewRenewCardMoney;
    //换款次数
    private TextView textViewChangeNum;
    //换款金额
    private TextView textViewChangeMoney;
    //crm数量
    private TextView textViewCRMRegisterNum;
    //crm金额
    private TextView textViewCRMRegisterMoney;
    //其他收款数量
    private TextView textViewOthersNum;
    //其他收入金额
    private TextView textViewOthersMoney;


    /**
     * The shift whose figures are on screen. It starts as LibConfig.activeShiftTable but is
     * replaced by a history selection, and it is what doSuccession closes and the print buttons
     * print.
     */
    private ShiftTable mShiftTable;

    /**
     * Presenter for the negative-inventory query and the shift upload. It reports back through the
     * DataSynchronousView callbacks implemented below.
     */
    private DataSynchronousPre onPaymentUpload;
    //判断当前是否点击了最后的交班按钮
    private boolean isClickFinisha;
    //弹出进度条
    private RoundCornerProgressDialog mRoundDialog;
    //默认的进度
    private int mLoadProcent = -1;

    /**
     * 开卡数量
     */
    private int strStartCardNum;
    /**
     * 加送券笔数
     */
    private String strStrangeSuccessSendNum;

    /**
     * 加送金额
     */
    private float strStrangeSuccessSendMoney;

    /**
     * 券张数
     */
    private int strCouponsNum;
    /**
     * 券金额
     */
    private float strCouponsMoney;

    /**
     * Discount totals keyed by tag, filled on the worker thread. Values are read back with Float
     * casts, so each key is expected to hold a Float.
     */
    private Map map;

    /**
     * Lists paymentList, one row per payment type.
     */
    private RecyclerView recyclerView;

    /**
     * Created on the first MSG_INIT_DATA and reused afterwards through setData.
     */
    private SuccessionAdapter adapter;

    /**
     * Per-payment-type totals for the shown shift. A non-empty list is also one of the conditions
     * for asking for counted cash at handover.
     */
    List<AmountPay> paymentList;

    /**
     * These package-private totals, like the private ones below, are written by the initData
     * worker thread and read by SuccessionHandler only after MSG_INIT_DATA arrives.
     */
    float feeNum;
    float vipDiscountMoney;

    float modifyPriceDiscountMoney;

    float discountCodeMoney;

    float promotionDiscountMoney;

    /**
     * Refund amount of the shown shift. It is added into the received total, alongside strAmount,
     * strAllAmount and moneyShiftTableNum.
     */
    private float exitMoney;

    private int exitNum;

    /**
     * Number of POS orders in the shown shift.
     */
    private int strSingle;


    /**
     * Second order-amount figure. It is always summed with strAmount for receiveAndPay and the
     * received total.
     */
    private float strAllAmount;

    /**
     * Manager discount, read from the map under LibConfig.MGR_TAG.
     */
    float strDiscountAmount;

    /**
     * First order-amount figure, shown in amountNumTv and printed as saleMoney.
     */
    private float strAmount;
    /**
     * Rounding total, subtracted in sellAllMoney.
     */
    private float strRoundAmount;


    /**
     * Count and amount below come from CustomerRegisterImpl for the shown shift. The amount is
     * part of the received total.
     */
    private int numShiftTableNum;


    /**
     * Amount from CustomerRegisterImpl, added to the received total and printed as
     * cardRrmRegisterMoney.
     */
    private float moneyShiftTableNum;

    //储值卡充值的次数
    private int StrangeCardNum;
    //储值卡充值的金额
    private double StrangeCardMoney;
    //现金账户充值的金额
    private double cashMoney;
    //换卡的次数
    private int ReplaceCardNum;
    //换卡的金额
    private double ReplaceCardMoney;
    //补款的次数
    private int RenewCardNum;
    //补款的金额
    private double RenewCardMoney;
    //换款的次数
    private int changeNum;
    //换款的金额
    private double changeMoney;

    /**
     * Goods amount before discounts. It is the starting value from which sellAllMoney subtracts
     * the deductions.
     */
    private float noDiscountMoney;
    /**
     * Net sale after all deductions. For example, 100 gross minus 10 promotion, 5 price change,
     * 0.2 rounding, 3 vip, 2 coupon and 1 manager gives 78.8, with fee and third-party at 0.
     */
    float sellAllMoney;
    //其他收入笔数
    int othersNum;
    //其他收入金额
    float othersMoney = 0;

    /**
     * Other-revenue payments of the shown shift. Their count and sum become othersNum and
     * othersMoney.
     */
    private List<Payment> shfitOtherPayment;
    /**
     * History picker popup. It is only assigned in selectHistoryShiftTable, and onSelects
     * dismisses it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Print model rebuilt by every initData. printShiftTable() only refreshes the other-revenue
     * and real-cash fields before printing, so every other figure comes from the last load.
     */
    private PrintShiftTable printShiftTable;
    /**
     * Business-day list of the history popup. Clicks come back through onSelectGoods.
     */
    private SystemSuccessionBiaDayAdapter mSystemSuccessionBiaDayAdapter;
    /**
     * Shift list of the history popup. It is refilled per business day, and a click comes back
     * through onSelects.
     */
    private SystemSuccessionShiftTableNumAdapter mSystemSuccessionShiftTableNumAdapter;
    /**
     * Handover button. initData enables it only when the shown shift number equals the active
     * shift's number.
     */
    private Button successionBt;


    /**
     * Checks the shift's data at start and when the fragment is shown again with a network. On
     * success it calls onCheckedOK, which reloads the figures.
     */
    private CheckSingleDataPre mCheckSingleDataPre;

    // 三方优惠金额
    private float thirdSaleModeDiscount;
    /**
     * Shows thirdSaleModeDiscount, which is one of the amounts subtracted in sellAllMoney.
     */
    private TextView tvThirdSaleModeDiscount;

    /**
     * The only message SuccessionHandler acts on. Others are ignored.
     */
    public static final int MSG_INIT_DATA = 0;
    /**
     * Created in initViews before the first initData, because the worker thread posts to it.
     */
    private SuccessionHandler successionHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.system_succession_fragment;
    }

    /**
     * Binds the views, creates the handler and presenters, resolves the active shift, starts the
     * data check and the first load, then wires the handover button.
     */
    @Override
    protected void initViews(View view) {
        userNameTv = view.findViewById(R.id.fragment_succession_user_name);
        startTimeTv = view.findViewById(R.id.system_succession_receive_time);
        endTimeTv = view.findViewById(R.id.fragment_succession_user_end_time);
        terminalTv = view.findViewById(R.id.fragment_succession_user_terminal);
        exitOrderMoneyTv = view.findViewById(R.id.fragment_succession_exit_money);
        exitOrderNumTv = view.findViewById(R.id.fragment_succession_exit_num);
        roundMoneyTv = view.findViewById(R.id.fragment_succession_round_money);
        leftTopRelativeLayout = view.findViewById(R.id.fragment_succession_user_center);
        bizDayTv = view.findViewById(R.id.fragment_succession_user_biz_day);
        bizDayTv.setOnClickListener(this);
        textViewCouponsNum = view.findViewById(R.id.fragment_succession_single_num_1);
        textViewCouponsMoney = view.findViewById(R.id.fragment_succession_pos_sell_amount_num_1);
        textViewCouponsMoney01 = view.findViewById(R.id.fragment_succession_pos_sell_amount_num_01);
        textViewVipDiscountMoney = view.findViewById(R.id.fragment_succession_vip_money);
        textViewModifyPriceDisMoney = view.findViewById(R.id.fragment_succession_hand_change_money);
        textViewDiscountCodeMoney = view.findViewById(R.id.discount_code_money);
        textViewPromotionDisMoney = view.findViewById(R.id.fragment_succession_pos_discount_promotion);
        textViewGoodallDisMoney = view.findViewById(R.id.fragment_succession_all_tv);
        textViewSellAllMoney = view.findViewById(R.id.fragment_succession_pos_sell_all_tv);
        textViewCollectionMoney = view.findViewById(R.id.fragment_succession_pos_shou_all_tv);
        textViewStrangeCardNum = view.findViewById(R.id.fragment_succession_single_num_2);
        textViewStrangeCardMoney = view.findViewById(R.id.fragment_succession_pos_change_card_num_2);
        textViewReplaceCardNum = view.findViewById(R.id.fragment_succession_pos_sell_amount_num_2);
        textViewReplaceCardMoney = view.findViewById(R.id.fragment_succession_pos_renew_card_num_2);
        textViewRenewCardNum = view.findViewById(R.id.fragment_succession_pos_discount_amount_num_2);
        textViewRenewCardMoney = view.findViewById(R.id.fragment_succession_pos_renew_card_num_money_2);
        textViewChangeNum = view.findViewById(R.id.fragment_succession_change_num);
        textViewChangeMoney = view.findViewById(R.id.fragment_succession_change_money);
        textViewCRMRegisterNum = view.findViewById(R.id.fragment_succession_crm_register_num);
        textViewCRMRegisterMoney = view.findViewById(R.id.fragment_succession_crm_register_money);
        textViewOthersNum = view.findViewById(R.id.fragment_succession_others_num);
        textViewOthersMoney = view.findViewById(R.id.fragment_succession_others_money);
        textViewStartCardNum = view.findViewById(R.id.fragment_succession_start_num);
        textViewStrangeSuccessSendNum = view.findViewById(R.id.fragment_succession_send_fee_num);
        textViewStrangeSuccessSendMoney = view.findViewById(R.id.fragment_succession_send_fee_money);
        textViewFeeNum = view.findViewById(R.id.fragment_succession_fee_num);
        singleTv = view.findViewById(R.id.fragment_succession_single_num);
        amountNumTv = view.findViewById(R.id.fragment_succession_pos_sell_amount_num);
        discountNumTv = view.findViewById(R.id.fragment_succession_pos_discount_amount_num);
        receiveAllNumTv = view.findViewById(R.id.fragment_succession_bottom_num);

        view.findViewById(R.id.fragment_succession_bottom_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_succession_bottom_print).setOnClickListener(this);
        view.findViewById(R.id.fragment_succession_bottom_print_summary).setOnClickListener(this);
        successionBt = view.findViewById(R.id.fragment_succession_bottom_print_and_su);
        recyclerView = view.findViewById(R.id.fragment_succession_receive_pay_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvThirdSaleModeDiscount = (TextView) view.findViewById(R.id.tv_third_sale_mode_discount);

        // Must exist before initData runs, since the background load ends with
        // successionHandler.sendEmptyMessage.
        successionHandler = new SuccessionHandler(this);
        onPaymentUpload = new DataSynchronousPre(SystemSuccessionFragment.this);

        // When no shift is active yet, the most recent stored shift is used. Everything below
        // reads LibConfig.activeShiftTable without a null check.
        if (LibConfig.activeShiftTable == null){
            LibConfig.activeShiftTable = RetailPosManager.getInstance().getRecentShiftTable();
        }
        final ShiftTable shiftTable1 = LibConfig.activeShiftTable;
        mShiftTable = shiftTable1;
        mCheckSingleDataPre = new CheckSingleDataPre(this, shiftTable1);
        // The check runs alongside the first load. Its success path reloads the same shift again
        // through onCheckedOK.
        mCheckSingleDataPre.checkStart();
        initData(LibConfig.activeShiftTable);
        onShortClick(successionBt, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LogToFileUtils.getInstance().write("打印并交班 click");
                // When the sale parameter forbids handover with negative stock, the presenter is
                // queried first and the flow resumes in getNegativeInventoryOk. Otherwise it goes
                // straight to the permission check.
                if (LibConfig.saleParamsBean.isNegativeInventoryNoShiftClosed()) {
                    showLoadingDialog();
                    onPaymentUpload.getNegativeInventory(LibConfig.BRANCH_NUM);
                } else {
                    checkAndShiftTable();
                }

            }
        });
    }

    /**
     * Maps the permission result for printing the statement: 1 goes straight to confirmation, 2
     * needs another user to authorise through AccreditDialog, and 3 is refused with a toast. Any
     * other value does nothing.
     */
    private void checkAndShiftTable() {
        int permission = RetailPosManager.getInstance().checkUserPermission("打印对账单", "查询");
        if (permission == 2) {
            new AccreditDialog.Builder().setContext(getContext())
                    .setmAppUserList(LibConfig.appUsers)
                    .setOperationType("查询")
                    .setPermissions("打印对账单")
                    .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser appUser, String inputType, String password) {
                            // Authorisation only opens the confirm dialog. Cancelling the
                            // authorisation does nothing.
                            AnswerCommitShiftTable();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).build().show();
        } else if (permission == 3) {
            LogToFileUtils.getInstance().write("打印并交班 当前用户没有打印对账单权限");
            toastShort("当前用户没有打印对账单权限");
        } else if (permission == 1) {
            AnswerCommitShiftTable();
        }
    }

    /**
     * When the fragment becomes visible again, it resets to the active shift and reloads. Any
     * history shift chosen earlier is discarded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // userNameTv is null until initViews has run, so this skips the reload when shown
            // before the views exist.
            if (null != userNameTv) {
                mShiftTable = LibConfig.activeShiftTable;
                initData(LibConfig.activeShiftTable);
            }
            // The data check only runs when there is a network connection. Without one, the
            // figures are still reloaded from local data.
            if (Networks.isNetworkConnected(BaseApplication.getInstance())) {
                mCheckSingleDataPre.checkStart();
            }
        }
    }

    /**
     * 为查看汇总信息的操作打印出来对应的数据
     *
     * @param systemBookCode 当前的账套code
     * @param branchNum      当前的机构号
     * @param bizday         当前的交班日期
     */
    @CheckPrivilage(name = "打印交班汇总报表", toastText = "打印交班汇总报表")
    private void initSummaryBizday(String systemBookCode, int branchNum, String bizday) {
        // Builds and prints a whole-business-day summary for the branch, synchronously on the
        // calling thread. Every figure is a local variable, so the fields and the on-screen shift
        // stay unchanged.
        int primNum = OrderImpl.getInstance().getStartCardNumBizDay(systemBookCode, branchNum + "", bizday);
        int primNumMoney = OrderImpl.getInstance().getTicketSendDetailNumBizday(systemBookCode, bizday, branchNum);
        float primMoneyMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getTicketSendMoneyBizDay(systemBookCode, bizday, branchNum, 5));
        float exitOrderMoney = OrderImpl.getInstance().getExitOrderMoneyBizday(systemBookCode, branchNum, bizday, 5);
        int exitOrderNum = OrderImpl.getInstance().getExitOrderNumBizday(systemBookCode, branchNum, bizday, 5);
        int strSingle = OrderImpl.getInstance().PosOrderNumBizday(systemBookCode, branchNum, bizday, 5);
        float strDiscountAmount = NumberUtil.getNewFloat(OrderImpl.getInstance().getPosOrderDiscountAmountBizday(systemBookCode, branchNum, bizday, 5));
        float strRoundAmount = NumberUtil.getNewFloat(OrderImpl.getInstance().getPosOrderRoundMoneyBizday(systemBookCode, branchNum, bizday, 5));
        float strAmount = OrderImpl.getInstance().getPosOrderAmountBizday(systemBookCode, branchNum, bizday, 5);
        float strAllAmount = OrderImpl.getInstance().getPosOrderAllAmountBizday(systemBookCode, branchNum, bizday, 5);
        int ReplaceCardNum = OrderImpl.getInstance().getDepositNumBizday(systemBookCode, bizday, branchNum);
        int RenewCardNum = OrderImpl.getInstance().getReplaceCardNumBizday(systemBookCode, bizday, branchNum);
        int StrangeCardNum = OrderImpl.getInstance().getStrangeCardNumBizday(systemBookCode, bizday, branchNum);
        double StrangeCardMoney = OrderImpl.getInstance().getDepositMoneyBizday(systemBookCode, bizday, branchNum);
        double cashMoney = OrderImpl.getInstance().getCashMoneyBizDay(systemBookCode, bizday, branchNum);
        double ReplaceCardMoney = OrderImpl.getInstance().getReplaceCardMoneyBizday(systemBookCode, bizday, branchNum);
        double RenewCardMoney = OrderImpl.getInstance().getRenewCardMoneyBizday(systemBookCode, bizday, branchNum);

        int numShiftTableNum = CustomerRegisterImpl.getInstance().getNumShiftTableBizday(systemBookCode, bizday, branchNum + "");
        float moneyShiftTableNum = CustomerRegisterImpl.getInstance().getMoneyShiftTableBizday(systemBookCode, bizday, branchNum + "");

        float vipDiscountMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderVipDiscountMoneyBizday(systemBookCode, branchNum, bizday, 5));
        float modifyDiscountMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderModifyPriceDiscountMoneyBizday(systemBookCode, branchNum, bizday, 5));
        float discountCodeMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderDiscountCodeMoneyBizday(systemBookCode, branchNum, bizday, 5));
        float promotionDiscountMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderPromotionDiscountMoneyBizday(systemBookCode, branchNum, bizday, 5));
        float noDiscountMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderNoDiscountMoneyBizday(systemBookCode, branchNum, bizday, 5));

        float feeMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getFeeMoneyBizday(systemBookCode, branchNum, bizday, 5));

        float thirdDiscount = NumberUtil.getNewFloat(OrderImpl.getInstance().getThirdSaleModeDiscountBizDay(systemBookCode, branchNum, bizday));

        // Plain float subtraction, unlike the NumberUtil.sub chain in initData. The deduction
        // terms are the same, with the coupon term taken from primMoneyMoney.
        float sellAllMoney = noDiscountMoney - promotionDiscountMoney - modifyDiscountMoney - discountCodeMoney - strRoundAmount - vipDiscountMoney - primMoneyMoney - strDiscountAmount - feeMoney - thirdDiscount;

        int changeNum = OrderImpl.getInstance().getChangeNumBizday(systemBookCode, bizday, branchNum);
        double changeMoney = OrderImpl.getInstance().getChangeMoneyBizday(systemBookCode, bizday, branchNum);


        // A fresh print model is created first, because the payment-list query below receives it
        // as an argument.
        PrintShiftTable printShiftTable = new PrintShiftTable();
        //获取当天收银员中所有的收款信息
        List<AmountPay> paymentList = OrderImpl.getInstance().getListPaymentByPayTypeBizdayTotal(systemBookCode,
                branchNum, bizday, printShiftTable);
        printShiftTable.feeNum = feeMoney;
        printShiftTable.thirdSaleModeDiscount= thirdDiscount;
        printShiftTable.roundAmount = strRoundAmount;
        printShiftTable.saleNum = strSingle;
        printShiftTable.saleMoney = strAmount;
        printShiftTable.exitNum = exitOrderNum;
        printShiftTable.exitMoney = exitOrderMoney;
        printShiftTable.couponNum = primNumMoney;
        printShiftTable.couponMoney = primMoneyMoney;
        printShiftTable.openCardNum = primNum;
        printShiftTable.strangeNum = ReplaceCardNum;
        printShiftTable.strangeMoney = (float) StrangeCardMoney;
        printShiftTable.cashMoney = (float) cashMoney;
        printShiftTable.replaceCardNum = RenewCardNum;
        printShiftTable.replaceCardMuney = (float) ReplaceCardMoney;
        printShiftTable.renewCardNum = StrangeCardNum;
        printShiftTable.renewCardMoney = (float) RenewCardMoney;
        printShiftTable.cardRrmRegisterNum = numShiftTableNum;
        printShiftTable.cardRrmRegisterMoney = moneyShiftTableNum;
        // receiveAndPay is the sum of the two order-amount figures, without refunds or register
        // money.
        printShiftTable.receiveAndPay = strAmount + strAllAmount;
        printShiftTable.goodAmount = noDiscountMoney;
        printShiftTable.vipDiscountMoney = (vipDiscountMoney);
        printShiftTable.modifyDiscountMoney = modifyDiscountMoney;
        printShiftTable.discountCodeMoney = discountCodeMoney;
        printShiftTable.promotionDiscountMoney = promotionDiscountMoney;
        printShiftTable.couponDiscountMoney = primMoneyMoney;
        printShiftTable.managerDiscountMoney = strDiscountAmount;
        printShiftTable.saleAmount = (sellAllMoney);
        // The received total adds refunds and register money. For example, 200 + 50 + (-20) + 30
        // gives 260.
        printShiftTable.receiveAmountMoney = NumberUtil.add(NumberUtil.add(NumberUtil.add(strAmount, strAllAmount), exitOrderMoney), moneyShiftTableNum);
        printShiftTable.paymentList = paymentList;
        printShiftTable.bizday = bizday;
        printShiftTable.cardChangeNum = changeNum;
        printShiftTable.cardChangeMoney = (float) changeMoney;

        // Other revenue here uses LibConfig.SYSTEM_BOOK and LibConfig.BRANCH_NUM rather than the
        // method's parameters.
        List<Payment> payments = OtherRevenueImpl.getInstance().getBizdayOtherPayment(LibConfig.SYSTEM_BOOK, LibConfig.BRANCH_NUM, bizday);
        // An empty list gives othersNum 0 and othersMoney 0.
        int othersNum = payments.size();
        float othersMoney = 0;
        for (Payment payment : payments) {
            othersMoney += payment.getPaymentMoney();
        }
        printShiftTable.payments = payments;
        printShiftTable.othersNum = othersNum;
        printShiftTable.othersMoney = othersMoney;
        // Mode 3 prints with no shift table attached, unlike the mode 1 and mode 2 shift prints.
        PrintUtil.printAndSuccession(printShiftTable,3,null);
    }

    /**
     * 初始化数据的 新增的其他收入的数据
     */
    public void initData(final ShiftTable shiftTable) {
        // The loading dialog shown here is dismissed only by SuccessionHandler when MSG_INIT_DATA
        // arrives.
        showLoadingDialog();
        LogToFileUtils.getInstance().write("交班班次号 initData:" + shiftTable.getShiftTableNum()+" 营业日:"+shiftTable.getShiftTableBizday());
        final PrintShiftTable printShiftTable = new PrintShiftTable();
        this.printShiftTable = printShiftTable;
        // A null entered cash amount is printed as 0.
        printShiftTable.setReal_cash_receive(shiftTable.getShift_input_cash() == null ? 0 : shiftTable.getShift_input_cash().floatValue());
        userNameTv.setText(shiftTable.getShiftTableUserName());
        startTimeTv.setText(TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "MM-dd HH:mm"));
        endTimeTv.setText(shiftTable.getShiftTableEnd() == null ? "" : TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "MM-dd HH:mm"));
        terminalTv.setText(LibConfig.activeLocalMac);
        String shiftTableBizday = shiftTable.getShiftTableBizday();
        // Expects the business day as at least eight characters in YYYYMMDD form. A shorter string
        // throws StringIndexOutOfBoundsException on the main thread.
        bizDayTv.setText(shiftTableBizday.substring(0, 4) + "-" + shiftTableBizday.substring(4, 6) + "-" + shiftTableBizday.substring(6, 8) + "--" + shiftTable.getShiftTableNum());
        // Every query below runs off the main thread. It writes the fields and printShiftTable,
        // and must not touch views. The handler shows the results.
        new Thread(new Runnable() {
            @Override
            public void run() {

                strStartCardNum = OrderImpl.getInstance().getStartCardNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                strStrangeSuccessSendNum = OrderImpl.getInstance().getStrangeSuccessSendNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "") + "";
                strStrangeSuccessSendMoney = OrderImpl.getInstance().getStrangeSuccessSendMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                strCouponsNum = OrderImpl.getInstance().getTicketSendDetailNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                strCouponsMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getTicketSendMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "", 5));

                // Returns the discount totals keyed by tag. The lines after it pick the gift, vip,
                // promotion, price-change, discount-code and manager amounts out of it.
                map = OrderImpl.getInstance().getOrderPromotionDiscountMoney(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);

                feeNum = NumberUtil.getNewFloat((Float) map.get("赠送"));
                vipDiscountMoney = NumberUtil.getNewFloat((Float) map.get(LibConfig.GOODS_VIP_TAG));
                promotionDiscountMoney = NumberUtil.getNewFloat((Float) map.get(LibConfig.GOODS_PROMO_TAG));
                modifyPriceDiscountMoney = NumberUtil.getNewFloat((Float) map.get(LibConfig.GOODS_CHANGE_TAG));
                discountCodeMoney = NumberUtil.getNewFloat((Float) map.get(LibConfig.GOODS_DISCOUNT_CODE));
                strDiscountAmount = NumberUtil.getNewFloat((Float) map.get(LibConfig.MGR_TAG));
                exitMoney = OrderImpl.getInstance().getExitOrderMoney(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
                exitNum = OrderImpl.getInstance().getExitOrderNum(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
                strSingle = OrderImpl.getInstance().PosOrderNum(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
                strRoundAmount = NumberUtil.getNewFloat(OrderImpl.getInstance().getPosOrderRoundMoney(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5));
                numShiftTableNum = CustomerRegisterImpl.getInstance().getNumShiftTableNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                moneyShiftTableNum = CustomerRegisterImpl.getInstance().getMoneyShiftTableNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                strAmount = OrderImpl.getInstance().getPosOrderAmount(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
                strAllAmount = OrderImpl.getInstance().getPosOrderAllAmount(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);

                StrangeCardNum = OrderImpl.getInstance().getDepositNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                ReplaceCardNum = OrderImpl.getInstance().getReplaceCardNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", String.valueOf(shiftTable.getBranchNum()));
                // The card counts come from lookups whose names differ from the fields they fill.
                // The printed fields follow the same assignments.
                RenewCardNum = OrderImpl.getInstance().getStrangeCardNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                changeNum = OrderImpl.getInstance().getChangeNum(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");

                StrangeCardMoney = OrderImpl.getInstance().getDepositMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                cashMoney = OrderImpl.getInstance().getCashMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum());
                ReplaceCardMoney = OrderImpl.getInstance().getReplaceCardMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                RenewCardMoney = OrderImpl.getInstance().getRenewCardMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");
                changeMoney = OrderImpl.getInstance().getChangeMoney(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum() + "", shiftTable.getBranchNum() + "");

                noDiscountMoney = NumberUtil.getNewFloat(OrderImpl.getInstance().getOrderNoDiscountMoney(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5));
                // 交班三方优惠
                thirdSaleModeDiscount = NumberUtil.getNewFloat(OrderImpl.getInstance().getThirdSaleModeDiscount(String.valueOf(shiftTable.getShiftTableNum())));
                // othersMoney is reset before summing, because the field keeps its value from the
                // previous load.
                shfitOtherPayment = OtherRevenueImpl.getInstance().getShfitOtherPayment(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday());
                othersNum = shfitOtherPayment.size();
                othersMoney = 0;
                for (Payment payment : shfitOtherPayment) {
                    othersMoney += payment.getPaymentMoney();
                }
                paymentList = OrderImpl.getInstance().getListPaymentByPayTotal(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                        shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), shiftTable);
                // The pay-type breakdowns are copied straight from the shift table object.
                printShiftTable.posTypeList = shiftTable.getOrderPayTypeInfo();
                printShiftTable.cardTypeList = shiftTable.getCardPayTypeInfo();
                // Each NumberUtil.sub applies one deduction to the running result, in the same
                // order as in initSummaryBizday.
                sellAllMoney = NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(NumberUtil.sub(noDiscountMoney,
                        promotionDiscountMoney), modifyPriceDiscountMoney), discountCodeMoney), strRoundAmount),
                        vipDiscountMoney), strCouponsMoney), strDiscountAmount), feeNum), thirdSaleModeDiscount);

                printShiftTable.othersNum = othersNum;
                printShiftTable.othersMoney = othersMoney;
                printShiftTable.feeNum = feeNum;
                printShiftTable.thirdSaleModeDiscount=thirdSaleModeDiscount;
                printShiftTable.roundAmount = strRoundAmount;
                printShiftTable.saleNum = strSingle;
                printShiftTable.saleMoney = strAmount;
                printShiftTable.exitNum = exitNum;
                printShiftTable.exitMoney = exitMoney;
                printShiftTable.couponNum = strCouponsNum;
                printShiftTable.couponMoney = strCouponsMoney;
                printShiftTable.openCardNum = strStartCardNum;
                printShiftTable.strangeNum = StrangeCardNum;
                printShiftTable.strangeMoney = (float) StrangeCardMoney;
                printShiftTable.cashMoney = (float) cashMoney;
                printShiftTable.replaceCardNum = ReplaceCardNum;
                printShiftTable.replaceCardMuney = (float) ReplaceCardMoney;
                printShiftTable.renewCardNum = RenewCardNum;
                printShiftTable.renewCardMoney = (float) RenewCardMoney;
                printShiftTable.cardChangeNum = changeNum;
                printShiftTable.cardChangeMoney = (float) changeMoney;
                printShiftTable.cardRrmRegisterNum = numShiftTableNum;
                printShiftTable.cardRrmRegisterMoney = moneyShiftTableNum;
                // receiveAndPay uses plain float addition of the two order-amount figures.
                printShiftTable.receiveAndPay = (strAmount + strAllAmount);
                printShiftTable.goodAmount = noDiscountMoney;
                printShiftTable.vipDiscountMoney = (vipDiscountMoney);
                printShiftTable.modifyDiscountMoney = (modifyPriceDiscountMoney);
                printShiftTable.discountCodeMoney = discountCodeMoney;
                printShiftTable.promotionDiscountMoney = promotionDiscountMoney;
                printShiftTable.couponDiscountMoney = strCouponsMoney;
                printShiftTable.managerDiscountMoney = strDiscountAmount;
                printShiftTable.saleAmount = (sellAllMoney);
                printShiftTable.receiveAmountMoney = NumberUtil.add(NumberUtil.add(NumberUtil.add(strAmount, strAllAmount), exitMoney), moneyShiftTableNum);
                printShiftTable.paymentList = paymentList;
                printShiftTable.payments = shfitOtherPayment;

                // Tells the main thread that every field is set. It must stay the last step of the
                // runnable.
                successionHandler.sendEmptyMessage(MSG_INIT_DATA);
            }
        }).start();
        // This runs at once on the main thread without waiting for the load. Handover is only
        // possible for the active shift, and a history shift greys out and disables the button.
        if (shiftTable.getShiftTableNum() == LibConfig.activeShiftTable.getShiftTableNum()) {
            successionBt.setBackground(BaseApplication.getInstance().getDrawable(R.drawable.shape_round_8_4c9673));
            successionBt.setEnabled(true);
        } else {
            successionBt.setBackground(BaseApplication.getInstance().getDrawable(R.drawable.rectangle_solid_bbbbbb_radius_6));
            successionBt.setEnabled(false);
        }
    }

    /**
     * Static with a WeakReference so a queued message does not keep the fragment alive. It runs on
     * the thread that created it, here the main thread in initViews.
     */
    public static class SuccessionHandler extends Handler{
        public WeakReference<SystemSuccessionFragment> weakReference;

        public SuccessionHandler(SystemSuccessionFragment fragment) {
            this.weakReference = new WeakReference<SystemSuccessionFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been collected, the message is dropped.
            SystemSuccessionFragment fragment = weakReference != null ? weakReference.get() : null;
            if(fragment==null){
                return;
            }
            switch (msg.what){
                case MSG_INIT_DATA:
                    fragment.dismissLoadingDialog();
                    fragment.textViewStartCardNum.setText(fragment.strStartCardNum + "");
                    fragment.textViewStrangeSuccessSendNum.setText(fragment.strStrangeSuccessSendNum);
                    // "%1.2f" formats the amounts with two decimals, prefixed with the currency
                    // sign.
                    fragment.textViewStrangeSuccessSendMoney.setText("￥" + String.format("%1.2f", fragment.strStrangeSuccessSendMoney));
                    fragment.textViewCouponsNum.setText(fragment.strCouponsNum + "");
                    fragment.textViewCouponsMoney.setText("￥" + String.format("%1.2f", fragment.strCouponsMoney));
                    fragment.textViewCouponsMoney01.setText("￥" + String.format("%1.2f", fragment.map.get(LibConfig.TICKET_TAG)));
                    fragment.discountNumTv.setText("￥" + String.format("%1.2f", fragment.strDiscountAmount));
                    fragment.textViewVipDiscountMoney.setText("￥" + String.format("%1.2f", fragment.vipDiscountMoney));
                    fragment.textViewModifyPriceDisMoney.setText("￥" + String.format("%1.2f", fragment.modifyPriceDiscountMoney));
                    fragment.textViewDiscountCodeMoney.setText("￥" + String.format("%1.2f", fragment.discountCodeMoney));
                    fragment.textViewPromotionDisMoney.setText("￥" + String.format("%1.2f", fragment.promotionDiscountMoney));
                    fragment.textViewFeeNum.setText("￥" + String.format("%1.2f", fragment.feeNum));
                    fragment.exitOrderMoneyTv.setText("￥" + String.format("%1.2f", fragment.exitMoney));
                    fragment.exitOrderNumTv.setText(fragment.exitNum + "");
                    fragment.singleTv.setText(fragment.strSingle + "");
                    fragment.roundMoneyTv.setText("￥" + String.format("%1.2f", fragment.strRoundAmount));
                    fragment.textViewCRMRegisterNum.setText(fragment.numShiftTableNum + "");
                    fragment.textViewCRMRegisterMoney.setText("￥" + String.format("%1.2f", fragment.moneyShiftTableNum));
                    fragment.amountNumTv.setText("￥" + String.format("%1.2f", fragment.strAmount));
                    // Plain float sum of the same four terms as receiveAmountMoney in the print
                    // model.
                    fragment.receiveAllNumTv.setText("￥" + String.format("%1.2f", (fragment.strAmount + fragment.strAllAmount + fragment.exitMoney + fragment.moneyShiftTableNum)));

                    fragment.textViewStrangeCardNum.setText(String.valueOf(fragment.StrangeCardNum));
                    fragment.textViewReplaceCardNum.setText(String.valueOf(fragment.ReplaceCardNum));
                    fragment.textViewRenewCardNum.setText(String.valueOf(fragment.RenewCardNum));
                    fragment.textViewChangeNum.setText(String.valueOf(fragment.changeNum));

                    // Shows the cash-account amount and the card deposit amount together,
                    // separated by a slash.
                    fragment.textViewStrangeCardMoney.setText("￥" + String.format("%1.2f", fragment.cashMoney) + "/"+"￥" + String.format("%1.2f", fragment.StrangeCardMoney));
                    fragment.textViewReplaceCardMoney.setText("￥" + String.format("%1.2f", fragment.ReplaceCardMoney));
                    fragment.textViewRenewCardMoney.setText("￥" + String.format("%1.2f", fragment.RenewCardMoney));
                    fragment.textViewChangeMoney.setText("￥" + String.format("%1.2f", fragment.changeMoney));

                    fragment.textViewGoodallDisMoney.setText("￥" + String.format("%1.2f", fragment.noDiscountMoney));
                    fragment.tvThirdSaleModeDiscount.setText("￥" + String.format("%1.2f", fragment.thirdSaleModeDiscount));
                    fragment.textViewSellAllMoney.setText("￥" + String.format("%1.2f", fragment.sellAllMoney));
                    fragment.textViewOthersNum.setText(String.valueOf(fragment.othersNum));
                    fragment.textViewOthersMoney.setText("￥" + String.format("%1.2f", fragment.othersMoney));
                    // Collection total is the sum of AmountPay amounts. A null list gives 0.00.
                    float payMoney = 0;
                    if (fragment.paymentList != null) {
                        for (AmountPay payment : fragment.paymentList) {
                            payMoney += payment.getAmountMoney();
                        }
                    }
                    fragment.textViewCollectionMoney.setText("￥" + String.format("%1.2f", payMoney));
                    if (fragment.adapter == null) {
                        fragment.adapter = new SuccessionAdapter(fragment.getContext(), fragment.paymentList);
                    } else {
                        fragment.adapter.setData(fragment.paymentList);
                    }
                    // The adapter is set again even when it was reused, so the list is redrawn
                    // with the new data.
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    break;
            }
        }
    }

    /**
     * Confirmation step before closing. On confirm, isClickFinisha is set so the later upload
     * callbacks leave to the login screen.
     */
    private void AnswerCommitShiftTable() {
        CancelDialog cancelDialog = new CancelDialog(getContext(), "是否确认交班");
        cancelDialog.setDialogListener(new CancelDialog.DialogListener() {
            @Override
            public void onConfirm() {
                isClickFinisha = true;
                // Falls back to the active shift when nothing has been loaded yet.
                if (mShiftTable == null) {
                    mShiftTable = LibConfig.activeShiftTable;
                }
                // Counted cash is asked for only when the parameter requires it and the shift has
                // at least one payment type. Both paths open the cash drawer first.
                if (LibConfig.saleParamsBean.isShiftEndNeedInputActualCash() && paymentList != null && paymentList.size() > 0) {
                    PrintUtil.openDraw();
                    SuccessionDialog();
                } else {
                    PrintUtil.openDraw();
                    doSuccession();
                    // The shift is closed and uploaded before the handover print of type 1.
                    printShiftTable(1, mShiftTable);
                }

            }

            @Override
            public void onCancel() {

            }
        });
        cancelDialog.show();
    }

    /**
     * Collects the counted cash and account cash as strings into shared Constant fields, then
     * closes and prints like the direct path. Cancelling closes the dialog and clears
     * isClickFinisha.
     */
    private void SuccessionDialog() {
        LogToFileUtils.getInstance().write("SuccessionDialog show");
        final SuccessionCashDialog successionCashDialog = new SuccessionCashDialog(getActivity());
        successionCashDialog.onClickListen(new SuccessionCashDialog.OnClick() {
            @Override
            public void onCommit(String cashMoney, String accountCashMoney) {
                Constant.SHIFT_TABLE_CASH_MONEY = cashMoney;
                Constant.SHIFT_TABLE_ACCOUNT_CASH_MONEY = accountCashMoney;
                doSuccession();
                printShiftTable(1, mShiftTable);
            }

            @Override
            public void onCancel() {
                isClickFinisha = false;
                successionCashDialog.dismiss();
            }
        });
        successionCashDialog.show();
    }

    /**
     * Routes the bottom buttons and the business-day label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_succession_bottom_back:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                break;
            case R.id.fragment_succession_bottom_print:
                //打印按钮的事件
                printSuccession(2, mShiftTable);
                break;
            case R.id.fragment_succession_user_biz_day:
                selectHistoryShiftTable(leftTopRelativeLayout);
                break;
            case R.id.fragment_succession_bottom_print_summary:
                //汇总信息的标题
                initSummaryBizday(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(), mShiftTable.getShiftTableBizday());
                break;
            default:
                break;
        }
    }

    /**
     * Compares the shift numbers to choose between the current-shift print and the reprint of an
     * older shift. Each is annotated with its own privilege name.
     */
    public void printSuccession(int type, ShiftTable shiftTable) {
        if (shiftTable.getShift_table_num() == LibConfig.activeShiftTable.getShift_table_num()) {
            printCurrentShiftTable(type, shiftTable);
        } else {
            printOldShiftTable(type, shiftTable);
        }
    }


    @CheckPrivilage(name = "打印对账单", toastText = "打印对账单")
    private void printCurrentShiftTable(int type, ShiftTable shiftTable) {
        printShiftTable(type, shiftTable);
    }

    @CheckPrivilage(name = "重打交班报表", toastText = "重打交班报表")
    private void printOldShiftTable(int type, ShiftTable shiftTable) {
        printShiftTable(type, shiftTable);
    }

    /**
     * 打印交班
     */
    private void printShiftTable(int type, ShiftTable shiftTable) {
        // Other revenue is queried again at print time for the given shift. All other figures come
        // from the last initData, so the shift passed here should be the one last loaded.
        List<Payment> payments = OtherRevenueImpl.getInstance().
                getShfitOtherPayment(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday());
        int othersNum = payments.size();
        float othersMoney = 0;
        for (Payment payment : payments) {
            othersMoney += payment.getPaymentMoney();
        }
        printShiftTable.othersNum = othersNum;
        printShiftTable.othersMoney = othersMoney;
        // The entered cash is re-read from the shift table, so a value stored on it since the load
        // is printed.
        printShiftTable.setReal_cash_receive(shiftTable.getShift_input_cash() == null ? 0 : shiftTable.getShift_input_cash().floatValue());
        PrintUtil.printAndSuccession(printShiftTable, type, shiftTable);
    }

    /**
     * 执行交班操作
     */
    private void doSuccession() {
        // Marks the active shift's state, shows the progress dialog, closes mShiftTable and starts
        // the uploads. The result arrives through onCheckOK, onCheckFail, onShiftFailure, onFail
        // or showDataException.
        LogToFileUtils.getInstance().write("开始上传交班数据 popRoundProgressDialog show");
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        // Progress starts at -1, so the first handover shows 51 percent. onCheckOK later sets 99.
        mLoadProcent += 52;
        popRoundProgressDialog();
        upDateLoadInfo("正在交班中");
        RetailPosManager.getInstance().closeShiftTable(mShiftTable);
        onPaymentUpload.onShiftUpload(mShiftTable, true, 0, true);
        //上传已经交班班次的信息
        onPaymentUpload.uploadListShiftTableSummary(onPaymentUpload.getShiftTableListToString(mShiftTable));
    }

    /**
     * Back press is handed to the parent fragment and always reported as consumed.
     */
    @Override
    public boolean onMyBackPressed() {
        ((SystemSettingFragment) getParentFragment()).back(1);
        return true;
    }

    @Override
    public void noCheck() {

    }


    /**
     * Upload failure still ends the page through finishThis, which navigates only if handover was
     * confirmed.
     */
    @Override
    public void onShiftFailure() {
        hideProgressDialog();
        finishThis();
    }

    @Override
    public void onFail() {
        hideProgressDialog();
        finishThis();
    }

    /**
     * Safe to call before the dialog exists or after it has been dismissed.
     */
    private void hideProgressDialog() {
        if (mRoundDialog != null) {
            if (mRoundDialog.isShowing()) {
                mRoundDialog.dismiss();
            }
        }
    }

    /**
     * Success: the progress bar moves to 99, then the dialog is hidden and the page leaves.
     */
    @Override
    public void onCheckOK(boolean isCash, int mTag) {
        LogToFileUtils.getInstance().write("交班成功 退出");
        mLoadProcent = 99;
        upDateLoadInfo("正在交班中");
        toastShort("交班成功");
        hideProgressDialog();
        finishThis();
    }

    /**
     * The check-failure path shows the same toast and follows the same exit as onCheckOK.
     */
    @Override
    public void onCheckFail(boolean isCash, int mTag) {
        LogToFileUtils.getInstance().write("交班成功（失败） 退出");
        toastShort("交班成功");
        hideProgressDialog();
        finishThis();
    }

    /**
     * Result of the negative-inventory query. Any negative stock blocks handover, and otherwise
     * the permission check follows.
     */
    @Override
    public void getNegativeInventoryOk(boolean isNegativeInventory) {
        if (isNegativeInventory) {
            toastShort("存在负库存商品不允许交班");
        } else {
            checkAndShiftTable();
        }
    }

    @Override
    public void showDataException(String message) {
        super.showDataException(message);
        showLoadingComplete();
        hideProgressDialog();
        // The upload-failure toast is skipped when the message is the specific validation literal.
        // The page still runs finishThis.
        if (!message.equals("校验失败")) {
            toastShort("班次上传失败");
        }
        finishThis();
    }


    //退出的是需要进行页面跳转的
    private void finishThis() {
        // Only a confirmed handover leads away. Errors during a plain load or a print keep the
        // user on this page.
        if (isClickFinisha) {
            // The 800 ms delay lets the toasts and dialog dismissal show before the activity
            // changes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity is null once the fragment is detached during the delay, and then
                    // nothing happens.
                    if (getActivity() != null) {
                        if (Constant.cashFragmentInstance != null) {
                            // The cashier fragment kept in Constant is told to tear down before
                            // the login activity starts and this activity finishes.
                            Constant.cashFragmentInstance.destroyOperatory();
                        }
                        getActivity().startActivity(new Intent(getActivity(), LoginSecondActivity.class));
                        getActivity().finish();
                    }
                }
            }, 800);
        }
    }

    /**
     * A network failure is handled like an upload failure: loading and progress are hidden, then
     * finishThis runs.
     */
    @Override
    public void showNetworkException() {
        super.showNetworkException();
        showLoadingComplete();
        hideProgressDialog();
        finishThis();
    }

    //弹出进度条框
    private void popRoundProgressDialog() {
        // Created once and reused. It cannot be cancelled, so it stays until a result callback
        // hides it.
        if (getActivity() != null) {
            if (mRoundDialog == null) {
                mRoundDialog = new RoundCornerProgressDialog(getActivity());
            }
            RoundCornerProgressDialog.U_TAG = "set";
            mRoundDialog.show();
            mRoundDialog.setCancelable(false);
        }
    }

    //更新当前的交班进度
    private void upDateLoadInfo(String msg) {
        // Progress only updates while the dialog is showing. Calls made before
        // popRoundProgressDialog are ignored.
        if (mRoundDialog != null) {
            if (mRoundDialog.isShowing()) {
                mRoundDialog.updateSynchronousPercent(mLoadProcent, msg);
            }
        }
    }

    /**
     * Builds the two-column picker. The left column holds the business days of the login branch,
     * and the right column starts with the shifts of the active shift's business day.
     */
    private void selectHistoryShiftTable(View view) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pop_system_succession_select, null);
        RecyclerView biaDayRecyclerView = linearLayout.findViewById(R.id.select_biz_day);
        RecyclerView shiftTableRecyclerView = linearLayout.findViewById(R.id.select_shift_num);
        List<String> bizDayList = ShiftTableImpl.getInstance().getListBizDayList(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num());
        mSystemSuccessionBiaDayAdapter = new SystemSuccessionBiaDayAdapter(getContext(), bizDayList, this);
        mSystemSuccessionShiftTableNumAdapter = new SystemSuccessionShiftTableNumAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        biaDayRecyclerView.setAdapter(mSystemSuccessionBiaDayAdapter);
        shiftTableRecyclerView.setAdapter(mSystemSuccessionShiftTableNumAdapter);
        List<ShiftTable> shiftTables = ShiftTableImpl.getInstance().getListShiftList(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday());
        mSystemSuccessionShiftTableNumAdapter.setData(shiftTables);
        mSystemSuccessionShiftTableNumAdapter.notifyDataSetChanged();
        biaDayRecyclerView.setLayoutManager(linearLayoutManager);
        shiftTableRecyclerView.setLayoutManager(linearLayoutManager1);
        // The popup matches the anchor's width and wraps its content height.
        mPopupWindow = new PopupWindow(linearLayout, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Outside-touchable and focusable with a background set, so a tap outside closes the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.showAsDropDown(view, 0, 10);
    }

    /**
     * A business-day click reloads the shift column for that day. The shown data stays until a
     * shift is picked.
     */
    @Override
    public void onSelectGoods(String bizDay) {
        List<ShiftTable> shiftTables = ShiftTableImpl.getInstance().getListShiftList(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), bizDay);
        mSystemSuccessionShiftTableNumAdapter.setData(shiftTables);
        mSystemSuccessionShiftTableNumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelects(ShiftTable shiftTable) {
        // Viewing another user's shift needs the summary-print query privilege. The user's own
        // shifts always load.
        if (!shiftTable.getShiftTableUserCode().equals(LibConfig.activeShiftTable.getShiftTableUserCode())) {
            boolean printPer = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "打印交班汇总报表", "查询", LibConfig.systemRoleList);
            if (!printPer) {
                toastShort("无打印交班汇总报表权限,无法查看该班次");
                return;
            }
        }
        // initData uses its argument and not mShiftTable, so mShiftTable can be assigned right
        // after without affecting the load.
        initData(shiftTable);
        this.mShiftTable = shiftTable;
        mPopupWindow.dismiss();
    }

    /**
     * After the data check passes, the shown shift is loaded again with the checked data.
     */
    @Override
    public void onCheckedOK() {
        initData(mShiftTable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending MSG_INIT_DATA. The fragment can outlive its view, so the weak
        // reference alone would not stop the handler from writing to views that were destroyed.
        if(successionHandler!=null){
            successionHandler.removeCallbacksAndMessages(null);
        }
    }
}
