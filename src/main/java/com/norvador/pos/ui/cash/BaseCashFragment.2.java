/*
 * Runs the shared part of the cash register screen. It binds the views and scale/printer hardware,
 * creates the presenters, and resets the order and member state held here and in the static
 * LibConfig and GlobalDataHelper fields. It decides whether to show member coupons before cash
 * settlement, then opens a settlement dialog whose callbacks write results back into
 * currentPosOrder. findView must run before initData, because initData reaches cancelVipMember,
 * which reads selectGoodsAdapter. payPosOrder is the order handed to settlement, while
 * currentPosOrder is the order the dialog callbacks replace and update.
 */
package com.norvador.pos.ui.cash;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.constant.SettingConstant;
import com.norvador.pos.dialog.AddClientPre;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.SettlementByCardDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomePre;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedPre;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadPre;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsPre;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutPre;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.ResUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interfaces of every presenter built in initPre, so each presenter that
 * receives this fragment can call back into it; subclasses supply the abstract parts.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    protected Button btnSoftKeyboard;
    protected FrameLayout flCashRoot;
    protected TextView tvGoodsLine;
    protected LinearLayout llLineAmount;
    protected RecyclerView rvGoods;
    public SelectGoodsAdapter selectGoodsAdapter;
    protected TextView tvGoodsAmount;
    protected Button btnMemberRegister;
    protected Button btnOrderMemo;
    protected Button btnOrderDiscount;
    private LinearLayout llClient;
    private TextView tvClientName;
    private TextView tvClientPhone;
    private TextView tvCredit;
    protected TextView mTvNoHaveVip;
    private AddClientPre addClientPre;
    protected TransferOutPre transferOutPre;
    protected ReturnGoodsPre returnGoodsPre;
    protected DamagedPre damagedPre;
    protected Button btnSaler;

    protected CommonPre mCommonPre;

    /**
     * 当前设备型号
     */
    protected String mCurrentModel;

    protected HomePre homePre;
    /**
     * Passed to settlement by showSettlementDialog() and startSettlementByCard, which never read
     * currentPosOrder for this.
     */
    protected PosOrder payPosOrder;
    protected Button btnPointExchange;

    protected PromotionPre promotionPre;

    protected PolicyLimitPre policyLimitPre;

    protected RelativeLayout mRlCashModeBg;
    protected TextView mTvGoodsSimplePrice;
    protected TextView mTvGoodsTotalMoney;
    protected TextView mTvGoodsWeight;
    protected TextView mTvSelectGoodsAccount;
    protected TextView mTvTotalPrice;
    protected ImageView mIvSelectGoodsEmpty;
    protected ImageView mIvStartSearch;
    protected LinearLayout mLlBottomOrderStatus;
    protected EditText mEtInputGoodsInfo;
    protected CardTypeParam mShowCardTypeParam;
    protected VipUserInfo mShowVipUserInfo;
    protected Button mBtPayOnline;
    protected Button mBtInputVip;
    protected Button mBtAiRecognition;
    protected Button mBtResetZero;
    protected TextView mTvBottomOnce;
    protected TextView mTvBottomTwice;
    protected TextView mTvBottomThird;
    protected TextView mTvBottomFourth;
    protected TextView mTvTopOnce;
    protected TextView mTvTopTwice;
    protected TextView mTvTopThird;
    protected TextView mTvTopFourth;

    protected ShiftTableUpLoadPre mShiftTablePre;
    /**
     * The order whose detail list bindSelectAdapter shows; onUpdatePosOrder in the settlement
     * listener replaces this reference.
     */
    public PosOrder currentPosOrder;
    protected CardChangePre mCardChangePre;


    /**
     * initData sets this to a placeholder reading: weight 1.0, unStable true, source 0.
     */
    public WeightModel mCurrentWeightModel = null;
    /*** 是否开启了称 */
    public boolean isOpenTemporary = false;

    /**
     * Starts as a copy of mCurrentWeightModel.weight, so it is 1.0 after initData.
     */
    protected double suttle;

    /**
     * Non-null while a settlement dialog exists; showBaseSettlementDialog checks it to refuse a
     * second dialog, and onDismiss sets it back to null.
     */
    private BaseSettlementDialog settlementDialog;

    /**
     * Must run before initData: it creates selectGoodsAdapter, which cancelVipMember dereferences
     * without a null check.
     */
    public void findView(View view) {
        flCashRoot = view.findViewById(R.id.fl_cash_root);
        llLineAmount = view.findViewById(R.id.ll_line_amount);
        llClient = view.findViewById(R.id.ll_client);
        tvClientName = view.findViewById(R.id.tv_client_name);
        tvClientPhone = view.findViewById(R.id.tv_client_phone);
        tvCredit = view.findViewById(R.id.tv_credit);
        rvGoods = view.findViewById(R.id.rcv_select_goods);
        mIvSelectGoodsEmpty = view.findViewById(R.id.iv_select_goods_empty);
        mIvStartSearch = view.findViewById(R.id.iv_start_search);
        mLlBottomOrderStatus = view.findViewById(R.id.ll_bottom_order_status);
        mEtInputGoodsInfo = view.findViewById(R.id.et_input_goods_info);
        mRlCashModeBg = view.findViewById(R.id.rl_cash_mode_bg);
        mTvGoodsSimplePrice = view.findViewById(R.id.tv_goods_simple_price);
        mTvGoodsTotalMoney = view.findViewById(R.id.tv_goods_total_money);
        mTvGoodsWeight = view.findViewById(R.id.tv_goods_weight);
        mBtResetZero = view.findViewById(R.id.bt_reset_zero);
        btnSoftKeyboard = view.findViewById(R.id.btn_soft_keyboard);
        mTvSelectGoodsAccount = view.findViewById(R.id.tv_select_goods_account);
        tvGoodsLine = view.findViewById(R.id.tv_goods_line);
        tvGoodsAmount = view.findViewById(R.id.tv_goods_amount);
        mTvTotalPrice = view.findViewById(R.id.tv_total_price);
        mBtPayOnline = view.findViewById(R.id.bt_pay_online);
        mBtInputVip = view.findViewById(R.id.bt_input_vip);
        mBtAiRecognition = view.findViewById(R.id.bt_ai_recognition);
        btnSaler = view.findViewById(R.id.btn_saler);
        btnOrderDiscount = view.findViewById(R.id.btn_order_discount);
        btnOrderMemo = view.findViewById(R.id.btn_order_memo);
        btnMemberRegister = view.findViewById(R.id.btn_member_register);
        btnPointExchange = view.findViewById(R.id.btn_point_exchange);
        mTvBottomOnce = view.findViewById(R.id.tv_cash_bottom_once);
        mTvBottomTwice = view.findViewById(R.id.tv_cash_bottom_twice);
        mTvBottomThird = view.findViewById(R.id.tv_cash_bottom_third);
        mTvBottomFourth = view.findViewById(R.id.tv_cash_bottom_fourth);
        mTvTopOnce = view.findViewById(R.id.tv_cash_top_once);
        mTvTopTwice = view.findViewById(R.id.tv_cash_top_twice);
        mTvTopThird = view.findViewById(R.id.tv_cash_top_third);
        mTvTopFourth = view.findViewById(R.id.tv_cash_top_fourth);
        mTvNoHaveVip = view.findViewById(R.id.tv_no_have_vip);

        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // A zero change duration makes notifyItemChanged redraw rows at once instead of
        // cross-fading them.
        rvGoods.getItemAnimator().setChangeDuration(0);
        selectGoodsAdapter = new SelectGoodsAdapter(false);
        selectGoodsAdapter.setOnSelectGoodsListener(this);
        rvGoods.setAdapter(selectGoodsAdapter);
        // Focus goes to the goods input field at start, so typed input lands there.
        mEtInputGoodsInfo.requestFocus();
        mBtResetZero.setOnClickListener(this);

        //重量控件初始化
        if (SPUtils.getModelBean() != null && SPUtils.getModelBean().getName().equals(ResUtil.getString(R.string.weight_TOLEDO_Fresh_Base_Plus))) {
            //电子秤类型是 TOLEDO Fresh Base Plus
            MachineHandler.getInstance().initWeight();
            // getWeight() can still be null after initWeight(), so the serial port setup and the
            // WeightListener registration happen only when a weight device exists.
            if (MachineHandler.getInstance().getWeight() != null) {
                MachineHandler.getInstance().getWeight().initWeight(getContext(), SPUtils.getModelBean().getSelect_com());
                MachineHandler.getInstance().getWeight().setWeightListener(this);
            }
        } else {
            // Any model other than the TOLEDO one uses the configured SettingConstant model and
            // goes through initEquipment instead.
            mCurrentModel = SettingConstant.S_CURRENT_MODEL;
            initEquipment(mCurrentModel);
        }

        //电子秤及条码打印初始化
        MachineHandler.getInstance().initWeight().initBarcodePrint();
        // initWeight().initBarcodePrint() runs on both branches; the barcode interface can be
        // null, and then printing is not initialised.
        if (MachineHandler.getInstance().getBarcodeInterface() != null) {
            MachineHandler.getInstance().getBarcodeInterface().initPrint(getContext());
        }
    }

    /**
     * Every presenter receives this fragment as its view. These fields stay null until this runs,
     * so it must precede any presenter call.
     */
    public void initPre() {
        homePre = new HomePre(this);
        mCommonPre = new CommonPre(this);
        promotionPre = new PromotionPre(this);

        policyLimitPre = new PolicyLimitPre(this);

        mShiftTablePre = new ShiftTableUpLoadPre(this);
        mCardChangePre = new CardChangePre(this);
        addClientPre = new AddClientPre(this);
        transferOutPre = new TransferOutPre(this);
        returnGoodsPre = new ReturnGoodsPre(this);
        damagedPre = new DamagedPre(this);

    }

    /**
     * Resets the screen for a fresh session. Member and client state are cleared first, the
     * fragment is published in Constant, and then search, price calculation and goods display are
     * set up. The customer display is initialised before initGoodsShowView and has its data reset
     * after it.
     */
    public void initData() {
        mShowCardTypeParam = null;
        mShowVipUserInfo = null;
        // A missing value or the value "否" turns the scale flag off; any other stored value turns
        // it on.
        if (TextUtils.isEmpty(UserDao.getOpenWeight()) || "否".equals(UserDao.getOpenWeight())) {
            isOpenTemporary = false;
        } else {
            isOpenTemporary = true;
        }

        // Sets a placeholder weight of 1.0 marked unstable, so suttle also starts at 1.0.
        mCurrentWeightModel = new WeightModel();
        mCurrentWeightModel.unStable = true;
        mCurrentWeightModel.weight = 1.0;
        mCurrentWeightModel.source = 0;

        suttle = mCurrentWeightModel.weight;

        // Keeps mode 2 as it is and forces every other value to 1; for example, 0 or 3 becomes 1.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE != 2) {
            LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = 1;
        }
        cancelVipMember();
        cancelActiveClientUser();
        // Publishes this instance statically; each later initData call overwrites it with the
        // instance that ran last.
        Constant.cashFragmentInstance = this;

        //搜索组件
        initSearch();
        //初始化订单优惠价格
        calculateAllGoods();

        //双屏初始化展示数据
        CustomerEngine.getInstance(BaseApplication.getInstance()).initDisPlay();
        //初始化商品展示
        initGoodsShowView();
        //双屏重置显示数据
        CustomerEngine.getInstance(BaseApplication.getInstance()).reSetShowData();
    }

    /**
     * Drops the member from the sale. It clears the global member and enjoy-lists, turns off point
     * exchange on every line, reprices the order as non-member and blanks the card fields on
     * currentPosOrder. activeVipMember is nulled before refreshGoodsPrice, so that call always
     * receives null.
     */
    protected void cancelVipMember() {
        LibConfig.activeVipMember = null;
        LibConfig.discountVipMember = null;
        LibConfig.sVipEnjoyMarketAction.clear();
        LibConfig.sVipEnjoyPromotion.clear();
        LibConfig.sVipEnjoyDiscount.clear();
        LibConfig.sVipEnjoyPolicyMoney.clear();
        resetVipText(LibConfig.INPUT_VIP_TEXT);
        // Point exchange is cleared on every adapter line, because it is only offered with a
        // member attached.
        List<PosOrderDetail> orderDetailsList = selectGoodsAdapter.getData();
        for (PosOrderDetail detail : orderDetailsList) {
            detail.setPoint_exchange(false);
        }
        //按非会员刷新商品价格
        ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
        selectGoodsAdapter.notifyDataSetChanged();

        // Before any order exists currentPosOrder is null, so the card fields are cleared only
        // when there is an order.
        if (currentPosOrder != null) {
            currentPosOrder.setOrderPrintedNum("");
            currentPosOrder.setOrderCardPhone("");
            currentPosOrder.setOrderCardUser("");
            currentPosOrder.setOrderCardTypeDesc("");
            currentPosOrder.setOrderCardUserNum(0);
            currentPosOrder.setCustomerId("");
            currentPosOrder.setOpenId("");
            currentPosOrder.setOrderRefBillno(null);
            currentPosOrder.setVipUserInfo(null);
        }
        updateVipStatus();
        // Recomputes point-exchange availability from the current selection after the member is
        // gone.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
    }

    /**
     * A null order gives the adapter null, which empties the list.
     */
    private void bindSelectAdapter() {
        if (currentPosOrder != null) {
            selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
        } else {
            selectGoodsAdapter.setNewData(null);
        }
    }

    /**
     * 在收银界面调起的现金结算方法
     */
    protected void startSettlement() {
        // startSettlement always passes payMode 1. If showNoMemberDiscountCoupon finds an
        // applicable member coupon, the coupon dialog opens instead of the settlement dialog.
        if (showNoMemberDiscountCoupon(1)) {
            showCouponsDialog(true, 1); //非会员,进入到结算之前，判断排除了会员情况下,是否有可以使用的会员券
        } else {
            showSettlementDialog();
        }
    }

    protected void startSettlementByCard(VipUserInfo vipUserInfo) {
        // Type 2 selects the card settlement dialog and reprices payPosOrder for vipUserInfo
        // before calculation.
        showBaseSettlementDialog(payPosOrder, vipUserInfo, false, 2);
    }

    //判断是否显示非会员可使用的优惠券
    protected boolean showNoMemberDiscountCoupon(int payMode) {
        // The check only proceeds when GlobalDataHelper holds member info; otherwise there are no
        // coupons to offer and it returns false.
        if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
            return false;
        }
        List<CouponsBean> couponsBeans = GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list();
        //判断商品是否有具备会员价的商品
        boolean hasVipGoods = false;
        // Requires currentPosOrder and every line's memo to be non-null. One line tagged with
        // GOODS_VIP_TAG is enough to continue.
        for (PosOrderDetail detail : currentPosOrder.getPosOrderDetailsList()) {
            if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                hasVipGoods = true;
                break;
            }
        }

        //如果没有会员价商品 直接返回false
        if (!hasVipGoods) {
            return false;
        }

        // A null or empty coupon list means there is nothing to offer.
        if (couponsBeans == null || couponsBeans.size() <= 0) {
            return false;
        } else {
            boolean showForNoMemberCoupons = false;
            //1.先判断会员卡是否可以折上折 2.如果不能折上折，有没有可以使用的优惠券
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            boolean isDiscountWithoutCoupon = false;
            // Picks the stacking rule. If card-pay discount or the customer discount type is
            // enabled, the member level's isDiscount_without_coupon flag decides. Otherwise the
            // card type's vipConsumeWithOthers must equal "-1", which needs activeShiftTable and a
            // matching card type.
            if (vipCardConfig.isEnableCardPayDiscount()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else if (vipCardConfig.isCustomerDiscountType()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else {
                isDiscountWithoutCoupon = "-1".equals(BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_type_name()).vipConsumeWithOthers);
            }

            // Coupon checks run on the result of copyPosOrder, repriced with a null member, so
            // they see non-member prices and currentPosOrder is left as it was.
            PosOrder tempOrder = RetailPosManager.getInstance().copyPosOrder(currentPosOrder);
            //在订单副本上刷新商品价格
            ConversionUtil.refreshGoodsPrice(null, tempOrder);

            if (isDiscountWithoutCoupon) { //如果可以折上折
                //判断有没有可以使用的优惠券
                //获取支付方式
                String paySuccessStatus = "";
                // Only payMode 0 passes the "在线支付" status to the coupon check; every other mode
                // passes an empty status.
                if (payMode == 0) {
                    paySuccessStatus = "在线支付";
                } else {
                    paySuccessStatus = "";
                }
                for (CouponsBean couponsBean : couponsBeans) {
                    // Stops at the first coupon that isCouponsAvailable accepts.
                    if (CouponsCheckUtil.isCouponsAvailable(tempOrder, couponsBean, paySuccessStatus, 1).isUse()) { //如果主体优惠券能使用
                        showForNoMemberCoupons = true;
                        break;
                    }
                }
            } else {
                // When discounts do not stack, only coupons flagged "1" for
                // cannot-use-with-card-discount count, because a non-member checkout could still
                // use them.
                for (CouponsBean couponsBean : couponsBeans) {
                    //判断是否有不能与会员卡折扣同时使用且当前可用的优惠券
                    if (couponsBean.getCouponsXmlModel() == null) {
                        // Attaches the XML model lazily and caches it on the bean for later calls.
                        // The loop has no break, so when several models match, the last one in
                        // sCouponsXmlModels wins.
                        for (CouponsXmlModel model : LibConfig.sCouponsXmlModels) {
                            if (CouponsCheckUtil.checkPlatformInfoAndName(couponsBean.getTicket_send_detail_type(), couponsBean.getTicket_send_detail_memo(),
                                couponsBean.getTicket_type_id(), model)) {
                                couponsBean.setCouponsXmlModel(model);
                            }
                        }
                    }

                    // A coupon with no matched model or an empty flag is skipped.
                    if (couponsBean.getCouponsXmlModel() != null && !TextUtils.isEmpty(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount())) {
                        if ("1".equals(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount())) {
                            String paySuccessStatus = "";
                            if (payMode == 0) {
                                paySuccessStatus = "在线支付";
                            } else {
                                paySuccessStatus = "";
                            }
                            // Same acceptance test as the stacking branch, applied only to the
                            // flagged coupons.
                            if (CouponsCheckUtil.isCouponsAvailable(tempOrder, couponsBean, paySuccessStatus, 1).isUse()) { //如果主体优惠券能使用
                                showForNoMemberCoupons = true;
                                break;
                            }
                        }
                    }
                }
            }

            // True only if at least one coupon passed the check chosen for the stacking rule.
            return showForNoMemberCoupons;
        }
    }


    protected void showSettlementDialog() {
        // Settles payPosOrder, not currentPosOrder, with isCashier false.
        showSettlementDialog(payPosOrder, false);
    }

    protected void showSettlementDialog(PosOrder currentPosOrder, boolean isCashier) {
        showBaseSettlementDialog(currentPosOrder, null, isCashier, 1);
    }

    /**
     * A null order returns at once. Payments are reset to an empty list before the duplicate
     * guard, so a blocked second tap still clears them. Type 1 calculates the order and opens the
     * cash dialog; any other type reprices for vipUserInfo first and opens the card dialog.
     */
    protected void showBaseSettlementDialog(PosOrder currentPosOrder, VipUserInfo vipUserInfo, boolean isCashier, int type) {
        if (currentPosOrder == null) {
            return;
        }
        currentPosOrder.setPayments(new ArrayList<>());
        // A previous dialog that is still added or attached to an activity means a repeated tap,
        // so the call is logged and ignored instead of stacking a second dialog.
        if (settlementDialog != null) {
            if (settlementDialog.isAdded() || settlementDialog.getActivity() != null) {
                LogToFileUtils.getInstance().write("showBaseSettlementDialog 卡结算多次点击");
                return;
            }
        }
        // Only 1 selects the cash dialog; startSettlementByCard passes 2, and every other value
        // also gets the card path.
        if (1 == type) {
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            settlementDialog = SettlementDialog.newInstance(currentPosOrder, isCashier);
        } else {
            ConversionUtil.refreshGoodsPriceBySettle(vipUserInfo, currentPosOrder);
            PosOrderCalcUtil.calcPosOrderBySettle(currentPosOrder);
            settlementDialog = SettlementByCardDialog.newInstance(currentPosOrder);
        }

        // The listener is attached right after show(); every callback routes dialog events back
        // into this fragment.
        settlementDialog.show(getChildFragmentManager(), "SettlementDialog");
        settlementDialog.setOnSettlementListener(new BaseSettlementDialog.OnSettlementListener() {
            @Override
            public void onUpdatePosOrder(PosOrder posOrder) {
                // Replaces the fragment's order with the dialog's. The pay-number, sold-by and
                // dismiss callbacks below then act on this new object.
                BaseCashFragment.this.currentPosOrder = posOrder;
            }

            @Override
            public void onSettlementResult(int code) {
                BaseCashFragment.this.settlementResult(code);
            }

            @Override
            public void onUpdateShowMode(int model) {
                BaseCashFragment.this.updateShowMode(model);
            }

            @Override
            public void onUploadOrderPayNo(String msg) {
                // These writes are skipped while currentPosOrder is null.
                if (BaseCashFragment.this.currentPosOrder != null) {
                    BaseCashFragment.this.currentPosOrder.setOrderPayNo(msg);
                }
            }

            @Override
            public void onOrderSoldBy(String soldBy) {
                if (BaseCashFragment.this.currentPosOrder != null) {
                    BaseCashFragment.this.currentPosOrder.setOrderSoldBy(soldBy);
                }
            }

            @Override
            public void onUpdateCashBottomView(VipUserInfo vipUserInfo) {
                BaseCashFragment.this.updateCashBottomView(vipUserInfo);
            }

            @Override
            public void onAddVipUser(int operator, String memo, boolean isAddVipSale) {
                BaseCashFragment.this.addVipUser(operator, memo, isAddVipSale);
            }

            @Override
            public void onCancelSettlement() {

            }

            @Override
            public void onDismiss() {
                // On close the customer display is refreshed with layout 1 for the current order,
                // if one exists.
                if (BaseCashFragment.this.currentPosOrder != null) {
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, BaseCashFragment.this.currentPosOrder);
                }
                // In Alipay IOT mode the face verification screen is closed through AliIOTUtils
                // when the dialog goes away.
                if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
                    Bundle bundle = AliIOTUtils.getCloseScreenCBundle("faceVerify");
                    AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
                }
                // Detaches the listener and clears the field, so the dismissed dialog no longer
                // calls into this fragment and the next settlement creates a new dialog.
                if(settlementDialog!=null){
                    settlementDialog.setOnSettlementListener(null);
                    settlementDialog = null;
                }
            }
        });
    }
}
