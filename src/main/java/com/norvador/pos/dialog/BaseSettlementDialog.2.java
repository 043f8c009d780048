/*
 * Sets up a checkout dialog for the order in settlePosOrder: findView runs price-policy and
 * discount calculations in cash mode, shows used coupons, the total, the payment rows and the
 * numeric keypad, and then decides whether the member may use coupons. settlePosOrder,
 * inputVipInfo and mSettleType must be set before findView runs; the order is read without null
 * checks, while the member info may be null. findView and setCouponBeanList both write
 * availableCouponCount and the coupon label, so the last caller wins. coinPurseTip can finish
 * settlement by applying the coin-wallet payment and then calling onOkClick.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.norvador.pos.R;
import com.norvador.pos.adapter.CouponsUseAdapter;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.model.FacePayResultBean;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BranchResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the keypad OK, cancel and start-input callbacks and the pay-style selection callback
 * so that findView can register this dialog itself as the listener.
 */
public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener,
        AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener,
        AutoKeyboardView.onStartInputClick, PresmsendView, CouponsView {

    LinearLayout llQuickToZeroView;
    TextView tvQuickZeroHint;
    LinearLayout llElectronicCoupon;
    View vElectronicCoupon;

    LinearLayout llCoupon;
    View viewCoupon;
    TextView mTvCoupons;

    LinearLayout llReturnReason;
    View viewReason;

    /**
     * Handed to PayStyleAdapter in findView, so the payment rows show whatever list this field
     * holds at that moment.
     */
    private List<Payment> mCurrentPayList;
    RecyclerView mRcvPayStyleView;
    private PayStyleAdapter mAdapter;

    /**
     * Rebuilt on every findView call from the order's used coupons followed by its mercury
     * coupons.
     */
    private List<CouponsBean> mCouponsBeanList;
    RecyclerView mRcvUseCouponsView;
    private CouponsUseAdapter mCouponsUseAdapter;

    RecyclerView rvGoods;
    private SelectGoodsAdapter selectGoodsAdapter;

    AutoKeyboardView autoKeyboardView;
    EditText mEtInputMoney;
    TextView mTvBalanceShow;

    private PayInputBarDialog payInputBarDialog;
    protected PosOrder settlePosOrder;
    protected VipUserInfo inputVipInfo;
    /**
     * findView tests it against 1 and 2: 2 passes true to getPolicyDiscount and always applies the
     * card-type coupon rule; 1 applies that rule only under CRM and enables face verification.
     */
    protected int mSettleType;
    /**
     * When true, the automatic opening of coupon selection is skipped and the coin-wallet prompt
     * is posted instead.
     */
    private boolean couponShown;
    /**
     * When true, coupons are not counted, and neither the coupon label nor the coin-wallet prompt
     * is updated.
     */
    private boolean discount_without_coupon = false;
    private int availableCouponCount = 0;
    private boolean checkCoinPurse = false;


    private void findView() {
        // 如果是收银模式，显示商品列表
        if (CashModeUtils.isCashMode()) {
            rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            rvGoods.setVisibility(View.VISIBLE);
            if("乐檬商超管理系统(V2020)".equals(UserDao.getProductName())){
                PricePolicyPresentCalUtils.getPolicyPresentUseBySupermarket(settlePosOrder);
            }else{
                PricePolicyPresentCalUtils.getPolicyPresentBuy_N_Present_M(settlePosOrder);
            }
            // Runs after the present-policy calculation and before the goods adapter is built, so
            // the listed rows already carry the policy discounts.
            RetailPosManager.getInstance().getPolicyDiscount(settlePosOrder,mSettleType == 2);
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

            if (mSettleType == 2) {
                VipCardTypeBean cardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(inputVipInfo.getCard_user_type_name());
                if (cardTypeBean != null && !"0".equals(cardTypeBean.getVipConsumeWithOthers())) {
                    discount_without_coupon = true;
                } else {
                    discount_without_coupon = false;
                }
            }else if (mSettleType == 1) {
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
        if (mSettleType == 1 && "支付宝IOT模式".equals(UserDao.getSystemMode())) {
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

}
