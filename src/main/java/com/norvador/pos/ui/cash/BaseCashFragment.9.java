/*
 * Base logic for the cash-register screen, shared by subclasses that supply the views and the
 * abstract hooks. It holds the current, paying and last orders, the cart adapter and the bottom
 * info panel, all reset together by resetOrderState. checkVipCoupon estimates what a member would
 * save on the current cart on a worker thread and posts the total to weightHandler.
 * updateCashBottomView fills the panel with the first match among client, member, last order and
 * placeholder. updateShowMode switches the screen between sale, return and the other stock modes,
 * and the dialogs only allow a mode change while the cart is empty.
 */
package com.norvador.pos.ui.cash;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PendingPosOrderAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.OMSOrderCheckDialog;
import com.norvador.pos.dialog.ShowCashCompleteDialog;
import com.norvador.pos.dialog.ThirdSaleModeDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the callback target for many views and devices, so most callbacks land here and update
 * the shared order state.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView,
        ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView,
        TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView,
        AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback{
    /**
     * omsOrderClickNext reads its source field without a null check, so it must be set before that
     * call.
     */
    public WeightModel mCurrentWeightModel = null;
    /**
     * Null means no order is in progress. isCanDownLoadGoods depends on this, and resetOrderState
     * clears it.
     */
    public PosOrder currentPosOrder;
    protected Button mBtCancelOrder;
    protected Button btReprintLastOrder;
    protected Button btResetPrice;
    protected Button btResetDiscount;
    protected Button btResetSubTotal;
    protected Button btPresentGoods;
    protected Button btOpenDraw;
    protected Button btnCollectOrder;
    public Button btOmsOrder;
    protected ShowCashCompleteDialog showCashCompleteDialog;
    protected PosOrder payPosOrder;
    protected OMSOrderCheckDialog mOmsOrderCheckDialog;
    protected TextView mTvTopOnce;
    protected TextView mTvTopTwice;
    protected TextView mTvTopThird;
    protected TextView mTvTopFourth;
    protected TextView mTvBottomOnce;
    protected TextView mTvBottomTwice;
    protected TextView mTvBottomThird;
    protected TextView mTvBottomFourth;
    protected TextView mTvNoHaveVip;
    protected LinearLayout mLlBottomOrderStatus;
    /**
     * Shown in the bottom panel only when no client or member is active and the cart is empty.
     */
    protected PosOrder lastPosOrder;
    /**
     * Receives the savings total from the checkVipCoupon worker thread.
     */
    private WeightHandler weightHandler;

    protected RelativeLayout mRlCashModeBg;
    protected TextView mTvGoodsTotalMoney;
    protected TextView mTvGoodsSimplePrice;
    private LinearLayout llClient;
    private TextView tvClientName;
    private TextView tvClientPhone;
    private TextView tvCredit;
    protected TextView mTvTotalPrice;
    private GoodsDetailFragment goodsDetailFragment;
    /**
     * Holds the cart lines. Whether its data is empty decides mode switching, the last-order
     * summary and checkJumpStatus.
     */
    public SelectGoodsAdapter selectGoodsAdapter;
    private BaseSettlementDialog settlementDialog;
    protected PendingPosOrderAdapter pendingPosOrderAdapter;
    protected PosOrderDetail mSelectWeightBean;
    /**
     * Holds a synthetic member profile built from the display card type, so prices can be
     * estimated with no real member present.
     */
    protected VipUserInfo mShowVipUserInfo;
    protected CardTypeParam mShowCardTypeParam;
    /**
     * One-shot flag. getCouponsListOk clears it and then calls quickVipFindCouponSuccess.
     */
    protected boolean isQuickVipFindCoupon;

    /**
     * Estimates member savings for the cart and shows either that estimate or a placeholder. The
     * display card type and profile are built only while null, so later calls reuse them.
     */
    private void checkVipCoupon() {
        if (mShowCardTypeParam == null) {
            mShowCardTypeParam = RetailPosManager.getCardType(LibConfig.saleParamsBean.getShowDiscountCardType()+"");
        }
        if (mShowCardTypeParam != null && mShowVipUserInfo == null) {
            mShowVipUserInfo = new VipUserInfo();
            // Without CRM, and with card-pay discount enabled, the type's own price level and
            // discount apply. In every other case the card-pay discount level and rate apply.
            if (!RetailPosManager.isOpenCrm() && LibConfig.saleParamsBean.isEnableCardPayDiscount()) {
                mShowVipUserInfo.setCard_user_type_price_level(mShowCardTypeParam.getType_price_level() + "");
                mShowVipUserInfo.setCard_user_type_discount(mShowCardTypeParam.getType_discount() + "");
            } else {
                mShowVipUserInfo.setCard_user_type_price_level(mShowCardTypeParam.getCard_pay_discount_level() + "");
                mShowVipUserInfo.setCard_user_type_discount(mShowCardTypeParam.getCard_pay_discount() + "");
            }
            mShowVipUserInfo.setCard_user_type_code(mShowCardTypeParam.getType_code());
            mShowVipUserInfo.setCard_user_type_name(mShowCardTypeParam.getType_name());
            // A display level of 0 is stored as null, not as "0".
            mShowVipUserInfo.setLevel(LibConfig.saleParamsBean.getShowDiscountLevel() == 0 ? null
                    : String.valueOf(LibConfig.saleParamsBean.getShowDiscountLevel()));
        }
        // The estimate runs only when no member is active, the cart has lines, show-discount is
        // on, and both the branch region and the day of month match the configured lists.
        if(LibConfig.activeVipMember == null
                && !selectGoodsAdapter.getData().isEmpty() && LibConfig.saleParamsBean != null
                && LibConfig.saleParamsBean.isShowDiscount()
                && branchInRegion(LibConfig.saleParamsBean.getShowDiscountBranchRegionNums())
                && todayInRegion(LibConfig.saleParamsBean.getShowDiscountDays())) {
            CustomerEngine.getInstance(getContext()).setTvMemberBenefitsMoneyVisible(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(mShowVipUserInfo != null) {
                        try {
                            // Copies the cart so the loop walks a fixed snapshot instead of the
                            // live adapter list.
                            List<PosOrderDetail> list = new ArrayList<>(selectGoodsAdapter.getData());
                            float totalCouponMoney = 0;
                            for(PosOrderDetail orderDetail : list) {
                                if(orderDetail.getPosItem() != null) {
                                    float vipMemberPrice = 0;
                                    // Type 0 uses the checked member price and type 1 uses the
                                    // plain member price.
                                    if (LibConfig.saleParamsBean.getShowDiscountType() == 0) {
                                        vipMemberPrice = PriceVipCalUtils.getVipMemberPriceByCheck(orderDetail, mShowVipUserInfo);
                                    } else if (LibConfig.saleParamsBean.getShowDiscountType() == 1) {
                                        vipMemberPrice = PriceVipCalUtils.getVipMemberPrice(orderDetail, mShowVipUserInfo);
                                    }
                                    float regularPrice = RetailPosManager.getInstance().getItemRegularPrice(orderDetail.getPosItem(),orderDetail.getPosItemGrade());
                                    // Only lines where the member price is lower add to the total.
                                    // For example, a regular price of 10.00 against a member price
                                    // of 8.50 with amount 2 adds 3.00.
                                    if(vipMemberPrice < regularPrice) {
                                        //实际可享受权益的差价
                                        totalCouponMoney += (regularPrice - vipMemberPrice) * orderDetail.getOrderDetailAmount();
                                    }
                                }
                            }
                            // The total travels in the bundle under "total_coupon_money" with what
                            // = 10000.
                            Message message = Message.obtain();
                            message.what = 10000;
                            Bundle bundle = new Bundle();
                            bundle.putFloat("total_coupon_money",totalCouponMoney);
                            message.setData(bundle);
                            weightHandler.sendMessage(message);
                        }catch (Exception e){
                            LogToFileUtils.getInstance().write("checkVipCoupon:"+e.getMessage());
                        }
                    }
                }
            }).start();
        } else {
            // Clears the benefits amount on the customer display and shows the no-member text in
            // white.
            CustomerEngine.getInstance(getContext()).setTvMemberBenefitsMoney("");
            showCashVipCouponInfo(Html.fromHtml( "<font color=\"#ffffff\">" + "尚未录入会员"));
        }
    }

    /**
     * An empty list means no restriction. Otherwise each comma-separated entry is compared with
     * the active branch's region number: "3,7" with region 7 gives true. Entries are not trimmed,
     * so "3, 7" would not match 7. A null active branch gives false.
     */
    protected boolean branchInRegion(String branchInRegion){
        if(TextUtils.isEmpty(branchInRegion)){
            return true;
        }
        String[] branchInRegions = branchInRegion.split(",");
        for(String value : branchInRegions){
            if(LibConfig.activeBranch != null && value.equals(String.valueOf(LibConfig.activeBranch.getBranch_region_num()))){
                return true;
            }
        }
        return false;
    }
    /**
     * An empty list means every day. Otherwise the entries are compared as strings with today's
     * day of month, so "1,15" matches on the 15th, but "01" never matches the 1st.
     */
    protected boolean todayInRegion(String days){
        if(TextUtils.isEmpty(days)){
            return true;
        }
        String[] split = days.split(",");
        Calendar instance = Calendar.getInstance();
        String today = String.valueOf(instance.get(Calendar.DAY_OF_MONTH));
        for(String value : split){
            if(Objects.equals(today,value)){
                return true;
            }
        }
        return false;
    }

    /**
     * Relabels the member button when a global member exists, then renders with
     * LibConfig.activeVipMember.
     */
    protected void updateCashBottomView() {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            resetVipText("取消会员");
        }
        updateCashBottomView(LibConfig.activeVipMember);
    }

    /**
     * Hides the placeholder and the client row first, then shows the first branch that applies:
     * client, then member, then last order, then placeholder.
     */
    public void updateCashBottomView(VipUserInfo vipUserInfo) {
        mTvNoHaveVip.setVisibility(View.GONE);
        llClient.setVisibility(View.GONE);

        boolean isOpenCrm = BookResourceImpl.getInstance().isOpenCrm();
        if(LibConfig.activeClientUser != null) {
            llClient.setVisibility(View.VISIBLE);
            tvClientName.setText(LibConfig.activeClientUser.getClient_name());
            tvClientPhone.setText(LibConfig.activeClientUser.getClient_phone());
            // Float.MAX_VALUE marks an unlimited limit. Otherwise the remaining credit is the
            // limit minus the amount used, for example 500 - 120 = 380.
            tvCredit.setText(LibConfig.activeClientUser.getClient_credit_limit() == Float.MAX_VALUE
                    ? "无限额" : NumberUtil.getNewFloatString(LibConfig.activeClientUser.getClient_credit_limit() - LibConfig.activeClientUser.getUseMoney()));
        } else if (vipUserInfo != null) {
            mTvTopOnce.setText(VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),0));
            // With CRM on, the level name is added in front of the member name.
            if (isOpenCrm) {
                String levelName = VipCrmAmaLevelImpl.getInstance().
                        getVipCrmAmaLevelNameById(vipUserInfo.getLevel());
                mTvTopOnce.setText(levelName+":"+ VipUtil.getInstance().getVipName(vipUserInfo.getCard_user_cust_name(),0));
            }
            mTvTopTwice.setText("卡余额");
            // When hiding card info is configured, the balance and points are masked with
            // asterisks.
            if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {
                mTvBottomTwice.setText("****");
            } else {
                mTvBottomTwice.setText(vipUserInfo.getCardBalanceStr());
            }
            mTvTopThird.setText("卡积分");
            mTvTopFourth.setText("消费券");

            if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {
                mTvBottomThird.setText("****");
            } else {
                if (isOpenCrm) {
                    // Points are parsed as a double and truncated, so "12.8" shows 12. An empty
                    // value shows 0.
                    mTvBottomThird.setText(TextUtils.isEmpty(vipUserInfo.getPoint()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getPoint())));
                } else {
                    mTvBottomThird.setText(TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getCard_point())));
                }
            }
            mTvBottomOnce.setText(getPhone(vipUserInfo));
            mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_004e4f);
            // The coupon count comes from the global active member, not from the vipUserInfo
            // argument.
            if (LibConfig.activeVipMember != null && LibConfig.activeVipMember.getCard_coupons_list() != null) {
                mTvBottomFourth.setText(LibConfig.activeVipMember.getCard_coupons_list().size() + "");
            } else {
                mTvBottomFourth.setText("0");
            }
        } else if (selectGoodsAdapter.getData().size() == 0 && lastPosOrder != null) {
            mTvTopOnce.setText("上一单");
            mTvTopTwice.setText("应收");
            mTvTopThird.setText("实收");
            mTvTopFourth.setText("找零");
            // Shows the external order number when extra order numbers are configured, and the
            // internal one otherwise.
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                mTvBottomOnce.setText(lastPosOrder.getOrderExternalNo());
            } else {
                mTvBottomOnce.setText(lastPosOrder.getOrderNo());
            }
            // The amount receivable is the payment minus the manager discount. The amount received
            // is change + receivable + card change. For a payment of 50, discount 2 and change 2,
            // receivable is 48 and received is 50.
            mTvBottomTwice.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderPaymentMoney() - lastPosOrder.getOrderMgrDiscountMoney()));
            mTvBottomThird.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderChange() + lastPosOrder.getOrderPaymentMoney() - lastPosOrder.getOrderMgrDiscountMoney() + lastPosOrder.getOrderCardChange()));
            mTvBottomFourth.setText(NumberUtil.getNewFloatString(lastPosOrder.getOrderChange()));
            // A negative payment, as in a return order, switches the panel to the other
            // background.
            if (lastPosOrder.getOrderPaymentMoney() >= 0) {
                mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_004e4f);
            } else {
                mLlBottomOrderStatus.setBackgroundResource(R.drawable.shape_round_8_f46534);
            }
        } else {
            mTvNoHaveVip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With CRM on, the member's phone is used. Otherwise the card phone is used, falling back to
     * the printed card number when the card phone is empty.
     */
    private String getPhone(VipUserInfo vipUserInfo) {
        if(vipUserInfo == null) return "";
        if(RetailPosManager.isOpenCrm()) {
            return VipUtil.getInstance().getVipPhone(vipUserInfo.getPhone(),0);
        }
        String text;
        if(!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
            text = VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(),0);
        } else {
            text = VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(),0);
        }
        return text;
    }

    /**
     * Updates the coupon count, stores the list on the global member and refreshes an open
     * settlement dialog. The quick-find flag is handled even when the list is null.
     */
    @Override
    public void getCouponsListOk(List<CouponsBean> coupons) {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && coupons != null) {
            mTvBottomFourth.setText(String.valueOf(coupons.size()));
            GlobalDataHelper.getInstance().getVipUserInfo().setCard_coupons_list(coupons);
            if (settlementDialog != null && settlementDialog.isVisible()) {
                settlementDialog.setCouponBeanList(coupons);
            }
        }
        if(isQuickVipFindCoupon) {
            isQuickVipFindCoupon = false;
            quickVipFindCouponSuccess();
        }
    }

    /**
     * Clears the order references, then empties the cart before calculateAllGoods so the totals
     * are recomputed from an empty list.
     */
    protected void resetOrderState() {
        LogToFileUtils.getInstance().write("清空订单及页面");
        mTvGoodsSimplePrice.setText("0.00");
        mTvGoodsTotalMoney.setText("0.00");
        mSelectWeightBean = null;
        currentPosOrder = null;
        payPosOrder = null;
        selectGoodsAdapter.setNewData(null);
        calculateAllGoods();
        // Only in the IOT system mode, sends the door info with the book and branch names to the
        // IOT service.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            Bundle fireBundle = AliIOTUtils.getShowDoorInfoBundle(LibConfig.SYSTEM_BOOK_NAME,
                    LibConfig.BRANCH_NAME, "");
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(fireBundle, null);
        }
    }

    /**
     * Stores the mode globally before changing the UI. A value with no case, such as 8, only
     * stores it.
     */
    public void updateShowMode(int mode) {
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = mode;
        switch (mode) {
            // Mode 1 is normal sale, with all operation buttons enabled and the neutral colours.
            case 1:
                resetOrderOperationStatus(true);
                resetVipStatus(true);
                resetSettleText("结算", getResources().getDrawable(R.drawable.selector_settlement_bg));
                btReprintLastOrder.setEnabled(true);
                btOpenDraw.setEnabled(true);
                btnCollectOrder.setEnabled(false);
                btOmsOrder.setEnabled(true);
                btPresentGoods.setVisibility(View.VISIBLE);
                btResetPrice.setVisibility(View.VISIBLE);
                btResetDiscount.setVisibility(View.VISIBLE);
                btResetSubTotal.setVisibility(View.VISIBLE);
                btnCollectOrder.setVisibility(View.VISIBLE);
                mTvTotalPrice.setTextColor(getResources().getColor(R.color.color_333333));
                resetOrderBalanceBg(R.color.color_333333);
                mRlCashModeBg.setBackgroundResource(R.drawable.shape_radius_6_white_top_half);
                // The pending-order list is enabled or disabled only when pending-order mode is
                // non-zero.
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(true);
                }
                break;
            // Mode 2 relabels settlement as a return, turns the header red and disables reprint,
            // present and cancel.
            case 2:
                resetOrderOperationStatus(false);
                resetVipStatus(true);
                resetSettleText("退货", getResources().getDrawable(R.drawable.selector_return_bg));
                mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
                mTvTotalPrice.setTextColor(getResources().getColor(R.color.color_f46534));
                btReprintLastOrder.setEnabled(false);
                btPresentGoods.setEnabled(false);
                mBtCancelOrder.setEnabled(false);
                resetOrderBalanceBg(R.color.color_f46534);
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(false);
                }
                break;
            case 3:
                if (UserDao.getPendingPosOrderMode() != 0) {
                    pendingPosOrderAdapter.setEnable(false);
                }
                intoSaleModeUI();
                break;
            // Modes 4 to 7 and 9 each enter their own stock UI and then rebuild the goods view.
            case 4:
                intoTransferOutUI();
                initGoodsShowView();
                break;
            case 5:
                intoReturnGoodsUI();
                initGoodsShowView();
                break;
            case 6:
                intoDamagedUI();
                initGoodsShowView();
                break;
            case 7:
                intoInventoryCheckUI();
                initGoodsShowView();
                break;
            case 9:
                intoPrintPackageUI();
                initGoodsShowView();
                break;
        }
    }

    /**
     * Returns true only when the cart is empty.
     */
    public boolean checkJumpStatus() {
        if (selectGoodsAdapter.getData().size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Allows a goods download only when no order is in progress and no completion dialog is
     * showing.
     */
    public boolean isCanDownLoadGoods() {
        if (currentPosOrder == null && (showCashCompleteDialog == null || !showCashCompleteDialog.isShowing())) {
            return true;
        }
        return false;
    }


    /**
     * Does nothing when the detail fragment is null.
     */
    private void showSearchGoodsView(List<PosItem> posItemList) {
        if (goodsDetailFragment != null) {
            goodsDetailFragment.showSearchGoodsView(posItemList);
        }
    }

    /**
     * Opens the online-order dialog as non-cancelable. The activity must be a HomeActivity, or the
     * casts throw.
     */
    protected void omsOrderClickNext() {

        mOmsOrderCheckDialog = new OMSOrderCheckDialog((BaseActivity) getActivity());
        mOmsOrderCheckDialog.show();
        mOmsOrderCheckDialog.setCancelable(false);
        // The weight state is on when the current weight model's source is non-zero.
        mOmsOrderCheckDialog.setWeightState(mCurrentWeightModel.source != 0);
        ((HomeActivity) getActivity()).clearNetForData();
        // Data is requested again 1000 ms after clearing. The null check skips the request if the
        // fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ((HomeActivity) getActivity()).requestNetForData();
            }
        }, 1000);

        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.OPERATION_BY_TO_OMS_ORDER);
    }

    /**
     * Sale-mode switching is refused while the cart has lines.
     */
    private void showThirdSaleModeDialog() {
        ThirdSaleModeDialog thirdSaleModeDialog = new ThirdSaleModeDialog();
        thirdSaleModeDialog.setOnSaleModeSelectListener(new ThirdSaleModeDialog.OnSaleModeSelectListener() {
            @Override
            public void saleModeSelect(SaleMode saleMode) {
                if (selectGoodsAdapter.getData().size() > 0) {
                    toastShort("当前收银还有商品还未清空，暂不能切换成其他模式");
                    return;
                }
                // The chosen mode is stored before updateShowMode(3), so the mode-3 UI is built
                // from the new selection.
                SaleModeImpl.getInstance().setSaleMode(saleMode);
                updateShowMode(3);
                initGoodsShowView();
            }
        });
        thirdSaleModeDialog.show(getChildFragmentManager(), "ThirdSaleModeDialog");
    }


    /**
     * Runs only when a client is active. When client-or-member mode is enabled, the member button
     * is relabeled and disabled.
     */
    private void showActiveClientUser() {
        if(LibConfig.activeClientUser != null) {
            if(LibConfig.saleParamsBean.isEnableCardOrPosClient()) {
                resetVipText(LibConfig.INPUT_VIP_TEXT);
                resetVipStatus(false);
            }
            // Passes null so the client branch of the panel renders.
            updateCashBottomView(null);
            if(currentPosOrder != null) {
                // Links the client to the current order, if one exists, before prices are
                // refreshed.
                currentPosOrder.setClientFid(LibConfig.activeClientUser.getClient_fid());
            }
            // Prices are refreshed for the active member and order, then the list is redrawn and
            // the totals recalculated.
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember,currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            calculateAllGoods();
        }
    }

}
