/*
 * Recomputes the cashier screen's totals and drives the chain of uploads that runs after an order
 * is paid. calculateAllGoods reads selectGoodsAdapter and currentPosOrder to refresh the totals,
 * the item count, the hold/resume button, the pending-order row and the customer display. After
 * payment, the presenter callbacks form a fixed chain: card consumption, gift cards, coupons,
 * anonymous coupons, mercury coupons, then electronic coupons. Each Ok callback either starts the
 * next upload or, when there is nothing to send, calls the next Ok callback directly. Any Fail
 * goes to showPayErrorDialog, and both paths end in settlementResultDown, which clears member
 * state and resets the order.
 */
package com.norvador.pos.ui.cash;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.norvador.pos.adapter.PendingPosOrderAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.ShowCashCompleteDialog;
import com.norvador.pos.dialog.WaitingDialog;
import com.norvador.pos.helper.PendingPosOrderHelper;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomePre;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadPre;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for cashier screens. It implements many view and callback interfaces so that
 * presenters and devices can report back to one place.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements
        CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener,
        CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener,
        PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    protected Button btnCollectOrder;
    protected TextView tvGoodsLine, tvGoodsAmount, mTvSelectGoodsAccount, mTvTotalPrice;
    //-------------------------------------------------------------------------
    protected CardChangePre mCardChangePre;
    protected ShiftTableUpLoadPre mShiftTablePre;
    /**
     * The order being rung up. The settlement chain dereferences it without null checks, so it
     * must stay set until settlementResultDown has run.
     */
    public PosOrder currentPosOrder;
    /**
     * Holds the result of copyPosOrder on the last completed order, taken in uploadAndPrintOrder.
     */
    protected PosOrder lastPosOrder;
    //-------------------------------------------------------------------------
    protected PendingPosOrderAdapter pendingPosOrderAdapter;
    protected ShowCashCompleteDialog showCashCompleteDialog;
    protected HomePre homePre;
    //-------------------------------------------------------------------------
    public SelectGoodsAdapter selectGoodsAdapter;

    protected void calculateAllGoods() {
        // With no goods, settling is disabled and the button becomes either hold or resume. Resume
        // shows the number of initial orders for this branch and shift user, so three held orders
        // read "解挂[3]" and enable the button.
        if (selectGoodsAdapter.getData().size() == 0) {
            resetSettleStatus(false);
            final List<PosOrder> initPosOrder = OrderImpl.getInstance().getInitPosOrder(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeBranch.getBranch_num(), RetailPosManager.getInstance().getCurrentShiftTableSafely().getShiftTableUserName());
            if (initPosOrder == null || initPosOrder.size() == 0) {
                resetOrderOperationText("挂单");
                btnCollectOrder.setEnabled(false);
            } else {
                resetOrderOperationText("解挂[" + initPosOrder.size() + "]");
                btnCollectOrder.setEnabled(true);
            }
        } else {
            resetSettleStatus(true);
            resetOrderOperationText("挂单");
            // Outside cash mode the button keeps whatever enabled state it already had.
            if (CashModeUtils.isCashMode()) {
                btnCollectOrder.setEnabled(true);
            }
        }
        mTvSelectGoodsAccount.setText("¥" + (currentPosOrder == null ? "0.00" : NumberUtil.getNewFloatString(currentPosOrder.getOrderDiscountMoney())));// +  优惠 大屏
        // Total equals payment money plus rounding; for example, 12.30 with a rounding of -0.30
        // shows ¥12.00.
        final String money = currentPosOrder == null ? "0.00" : NumberUtil.getNewFloatString(currentPosOrder.getOrderPaymentMoney() + currentPosOrder.getOrderRound());
        mTvTotalPrice.setText("¥" + money);// 合计
        tvGoodsLine.setText(String.valueOf(selectGoodsAdapter.getData().size()));
        //商品件数(小数点后面3位合计)
        float allAmount = 0F;
        // Weighed items count as one piece each. Two packs plus a 0.735 kg weighed item show
        // 3.000, not 2.735.
        for (PosOrderDetail detail : selectGoodsAdapter.getData()) {
            if (ConversionUtil.getWeightFlag(detail.getPosItem(), detail.getPosItemGrade())) {
                //称重商品按1件计
                allAmount = NumberUtil.add(allAmount, 1);
            } else {
                allAmount = NumberUtil.add(allAmount, detail.getOrderDetailAmount());
            }
        }
        tvGoodsAmount.setText(NumberUtil.getDotThreeString(allAmount));
        // In pending-order mode, the total is written into the adapter row at the current mode
        // index. The text is blank when the order has no details.
        if (UserDao.getPendingPosOrderMode() != 0) {
            final String money_s = currentPosOrder != null && currentPosOrder.getPosOrderDetails() != null && currentPosOrder.getPosOrderDetails().size() != 0 ? NumberUtil.getNewFloatString(currentPosOrder.getOrderPaymentMoney() + currentPosOrder.getOrderRound()) : "";
            pendingPosOrderAdapter.getData().get(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex()).setTotalMoney(money_s);
            pendingPosOrderAdapter.notifyItemChanged(PendingPosOrderHelper.getInstance().getPendingPosOrderModeIndex());
        }
        if (currentPosOrder != null) {
            // 合计余额
            resetOrderBalanceText(currentPosOrder.getOrderBalance(), false);
        } else {
            // 合计余额
            resetOrderBalanceText(0F, false);
        }
        updateCashBottomView();
        isShowEmptyImage(selectGoodsAdapter.getData());

        if (currentPosOrder != null) {
            // The customer display is refreshed only when an order exists.
            CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        }
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getGoodsListAndMemberBundle(currentPosOrder), null);
        }
        checkVipCoupon();
    }
    private List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();

    /**
     * True while the cashier is still waiting for the order result. Every Ok callback checks it,
     * so once it is false, late success callbacks do nothing. Fail callbacks do not check it.
     */
    private boolean waitForPosOrderResult = true;
    private WaitingDialog waitingDialog;

    private void showWaitingDialog() {
        // The flag is set back to true on every call, including the repeat call made after
        // choosing to keep waiting.
        waitForPosOrderResult = true;
        waitingDialog = new WaitingDialog();
        waitingDialog.setOnWaitingDialogListener(new WaitingDialog.OnWaitingDialogListener() {
            @Override
            public void onTimeDown() {
                // When the countdown runs out, the cashier chooses. No clears the flag and routes
                // the order to the error path. Yes opens a fresh waiting dialog, which restarts
                // the countdown.
                waitingAnsDialog = new CommonDialog.Builder(getContext())
                        .setImgRes(com.norvador.pos.R.drawable.icon_question)
                        .setContent("订单结果处理中,是否继续等待。\n否(移入单边账)，是(继续等待)")
                        .setLeftText("否")
                        .setRightText("是")
                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                            @Override
                            public void leftClick() {
                                waitForPosOrderResult = false;
                                LogToFileUtils.getInstance().write("订单处理结果等待弹窗 中止点击 移入单边账");
                                showPayErrorDialog("订单处理超时");
                            }

                            @Override
                            public void rightClick() {
                                LogToFileUtils.getInstance().write("订单处理结果等待弹窗 继续等待 点击");
                                showWaitingDialog();
                            }
                        }).create();
                waitingAnsDialog.show();
            }
        });
        // showAllowingStateLoss lets the dialog appear even after the host's state has been saved.
        waitingDialog.showAllowingStateLoss(getChildFragmentManager(), "WaitingDialog");
    }

    private CommonDialog waitingAnsDialog;

    /**
     * First link of the chain. Gift card upload runs only when giftCardConsumeList has entries;
     * otherwise the step is skipped through its Ok callback.
     */
    @Override
    public void uploadCardConsumeOk() {
        if (waitForPosOrderResult) {
            if (giftCardConsumeList.size() > 0) {
                homePre.uploadGiftCardConsumeList(currentPosOrder, giftCardConsumeList);
            } else {
                uploadGiftCardConsumeOk();
            }
        }
    }

    @Override
    public void uploadCardConsumeFail(String msg) {
        showPayErrorDialog("卡消费上传失败:" + msg);
    }


    @Override
    public void uploadGiftCardConsumeOk() {
        if (waitForPosOrderResult) {
            //最终排号
            int orderIndex = 1;
            for (CouponsBean couponsBean : currentPosOrder.getUseConponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            for (CouponsBean couponsBean : currentPosOrder.getElectronicCouponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            for (CouponsBean couponsBean : currentPosOrder.getElectronicCouponsList()) {
                couponsBean.setNum(orderIndex);
                orderIndex++;
            }
            // With no used coupons, this jumps to uploadAnonymousCouponsListOk, so both the coupon
            // upload and uploadCouponsListOk are bypassed.
            if (currentPosOrder.getUseConponsList().size() > 0) {
                homePre.uploadCouponList(currentPosOrder, false);
            } else {
                uploadAnonymousCouponsListOk();
            }
        }
    }

    @Override
    public void uploadGiftCardConsumeFail(String msg) {
        showPayErrorDialog("礼品卡消费上传失败:" + msg);
    }

    @Override
    public void uploadCouponsListOk() {
        if (waitForPosOrderResult) {
            // The anonymous coupon upload is also gated on the size of the used coupon list.
            if (currentPosOrder.getUseConponsList().size() > 0) {
                homePre.uploadAnonymousCouponsList(currentPosOrder);
            } else {
                uploadAnonymousCouponsListOk();
            }
        }
    }

    @Override
    public void uploadCouponsListFail(String msg) {
        showPayErrorDialog("券上传失败:" + msg);
    }

    @Override
    public void uploadAnonymousCouponsListOk() {
        if (waitForPosOrderResult) {
            if (currentPosOrder.getMercuryConponsList().size() > 0) {
                homePre.uploadMercuryCouponList(currentPosOrder);
            } else {
                uploadMercuryCouponsOk();
            }
        }
    }

    @Override
    public void uploadAnonymousCouponsListFail(String msg) {
        showPayErrorDialog("不记名券上传失败:" + msg);
    }

    @Override
    public void uploadMercuryCouponsOk() {
        if (waitForPosOrderResult) {
            // Only electronic coupons not already pre-consumed are sent for consumption.
            if (currentPosOrder.getNotPreConsumeElectronicCouponList().size() > 0) {
                homePre.consumeElectronicCouponList(currentPosOrder);
            } else {
                consumeElectronicCouponsOk();
            }
        }
    }

    @Override
    public void uploadMercuryCouponsFail(String msg) {
        showPayErrorDialog("水星券上传失败:" + msg);
    }

    /**
     * End of the success chain; the order is now finalised as a normal sale.
     */
    @Override
    public void consumeElectronicCouponsOk() {
        settlementResultDown(false);
    }

    // 上传结束
    private void settlementResultDown(boolean isErrorOrder) {
        // Both waiting dialogs are dismissed first, so neither remains on screen after the result
        // is known.
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
            waitingDialog = null;
        }
        if (waitingAnsDialog != null && waitingAnsDialog.isShowing()) {
            waitingAnsDialog.dismiss();
            waitingAnsDialog = null;
        }
        // Only the success path shows the completion dialog, uploads and prints. An error order
        // was already stored by showPayErrorDialog.
        if (!isErrorOrder) {
            uploadAndPrintOrder(currentPosOrder);
        }
        // Member and client are cleared for every outcome, so the next order starts without a
        // member.
        LibConfig.activeVipMember = null;
        LibConfig.activeClientUser = null;
        resetVipStatus(true);
        resetVipText(LibConfig.INPUT_VIP_TEXT);
        updateCashBottomView();
        // The shift table is uploaded only when it does not need carrying and the presenter
        // exists. The state change below runs in every case.
        if (!LibConfig.activeShiftTable.getShift_table_need_carry()) {
            if (mShiftTablePre != null) {
                mShiftTablePre.onShiftUpload(LibConfig.activeShiftTable);
            }
        }
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        // Runs last because uploadAndPrintOrder above still reads currentPosOrder.
        resetOrderState();
    }

    /**
     * Clears the presenter, stores the order with status 16 and finishes settlement as an error,
     * so nothing is printed. A blank message shows only the standard hint to check the one-sided
     * ledger module.
     */
    private void showPayErrorDialog(String msg) {
        homePre.clear();
        PosOrderOperationUtil.startInsertOrder(currentPosOrder, 16);//异常订单入库
        settlementResultDown(true);
        showWarnDialog("账单支付异常", TextUtils.isEmpty(msg) ? "请到系统-单边账模块查看订单状态!" : msg +"\n请到系统-单边账模块查看订单状态!", true);
    }

    /**
     * The initial balance is parsed from card_user_num and is 0 when that is empty; a non-numeric
     * value throws NumberFormatException. The change is saved locally first and uploaded only when
     * the network is connected.
     */
    private void uploadCardChange() {
        int initBalance = 0;
        if (!TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num())) {
            initBalance = Integer.parseInt(LibConfig.activeVipMember.getCard_user_num());
        }
        final CardChange change = CardChangeUtil.getNewCardChange(LibConfig.activeVipMember.getCustomer_id(), initBalance, NumberUtil.getNewFloat(currentPosOrder.getOrderCardChange()), 0, currentPosOrder.getOrderNo());
        ArrayList<CardChange> changeList = new ArrayList<>();
        changeList.add(change);
        CardChangeImpl.getInstance().saveCardChangeData(changeList);
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            mCardChangePre.uploadCardChangeInfo(changeList);
        }
    }

    private void uploadAndPrintOrder(PosOrder posOrder) {
        // The completion dialog is shown before the order upload and printing start.
        showCashCompleteDialog(posOrder, posOrder.getTicketSendDetails(), posOrder.getClientPoint());
        //订单上传
        homePre.postPosOrderInfo(posOrder);
        if (LibConfig.activeBranch != null) {
            // Printing is skipped only when the branch enables electronic tickets, disables paper
            // tickets and the order includes a WeChat payment. A null flag counts as disabled and
            // still prints; a null activeBranch prints nothing.
            if (
                    (LibConfig.activeBranch.getEnable_electronic_ticket() == null
                            || !LibConfig.activeBranch.getEnable_electronic_ticket()
                            || LibConfig.activeBranch.getNo_print_paper_ticket() == null
                            || !LibConfig.activeBranch.getNo_print_paper_ticket()
                            || !PosOrderOperationUtil.hasWeChatPayment(posOrder.getPayments()))) {
                //启用电子小票且不打纸质小票的门店, 微信支付的订单不打印小票
                PrintUtil.printOrder(posOrder, 1);
            }
        }
        lastPosOrder = RetailPosManager.getInstance().copyPosOrder(posOrder);
        updateCashBottomView();
    }

    private void showCashCompleteDialog(PosOrder posOrder, List<TicketSendDetail> list, ClientPoint clientPoint) {
        // Defaults to 5, and a configured value overrides it. A non-numeric setting throws
        // NumberFormatException.
        int autoClose = 5;
        final String orderCompleteShowTime = UserDao.getOrderCompleteShowTime();
        if (!TextUtils.isEmpty(orderCompleteShowTime)) {
            autoClose = Integer.parseInt(orderCompleteShowTime);
        }
        // For refunds (negative payment), a positive point balance is shown negated, so 20 becomes
        // -20. A balance that is already negative is left as it is.
        if (posOrder.getOrderPaymentMoney() < 0 && clientPoint != null && clientPoint.getClient_point_balance() > 0) {
            clientPoint.setClient_point_balance(-clientPoint.getClient_point_balance());
        }
        // Without a context, no dialog can be built. Focus is restored and the pay view hidden,
        // and the customer display is not refreshed with the finished order.
        if (getContext() == null) {
            searchRequestFocus();
            CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
            return;
        }
        showCashCompleteDialog = new ShowCashCompleteDialog((BaseActivity) getActivity(), posOrder, list, clientPoint, autoClose);
        // 显示时间为0时不弹出完成窗口
        if (autoClose == 0) {
            searchRequestFocus();
            CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
        } else {
            showCashCompleteDialog.setCancelable(false);
            showCashCompleteDialog.show();
            // The dismiss listener does the same cleanup as the no-dialog paths, once the dialog
            // closes on its own or is closed by the cashier.
            showCashCompleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    searchRequestFocus();
                    CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
                }
            });
        }
        //设置大屏显示
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, RetailPosManager.getInstance().copyPosOrder(posOrder));
    }
}
