/*
 * Implements two after-sale flows on a queried order: reverse checkout, which refunds the whole
 * order and reopens its items as a new cash sale, and plain return. Reverse checkout runs as a
 * chain of callbacks: confirmation, fetching the server copy into onlinePosOrder, collecting
 * coupon lines, an optional member lookup or coupon check, building the quit order and refund
 * list, checking and then reversing electronic vouchers one at a time, refunding stored change,
 * and finally saving the quit order and loading a copy of originalPosOrder into the cash screen.
 * Both flows rely on originalPosOrder being set first. State shared with the superclass (counters,
 * lists, exitPosOrder) carries progress from one callback to the next.
 */
package com.norvador.pos.ui.order;

import android.text.TextUtils;

import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.order.PosOrderKitDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the query fragment's reverse-checkout and return hooks with the apportioned-refund
 * handling.
 */
public class Order2Fragment extends OrderQueryFragment {

    //反结账
    @Override
    @CheckPrivilage(name = "反结帐",toastText = "反结账")
    protected void againstPosOrderFirstly() {
        // When the order has wallet change, the prompt shows the total refund as payment money
        // plus change, e.g. 50 paid and 5 change gives 55; otherwise it only asks for
        // confirmation. Only the right button acts.
        showAnswerDialog("", originalPosOrder.getOrderCardChange() != 0 ? "退款" + NumberUtil.add(originalPosOrder.getOrderPaymentMoney(), originalPosOrder.getOrderCardChange()) + "元,含从零钱包退回" + originalPosOrder.getOrderCardChange() + "元。是否反结账当前订单?" : "请确认是否反结账？", false, new CommonDialog.OnCommonDialogClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                againstRightClick();
            }
        });
    }

    /**
     * Asks the presenter for the server copy of the selected order, which comes back in
     * onGetAgainstPosOrderOK; nothing happens without a selected order.
     */
    @Override
    public void onOKClickNext() {
        if(originalPosOrder != null) {
            orderFindPre.getAgainstPosOrder(originalPosOrder.getOrderNo());
        }
    }

    /**
     * Rejects a missing order or one with an empty order number. After checkAgainstPosOrder
     * passes, it rebuilds couponList, then resolves the member by printed card number, else by
     * phone; otherwise it checks coupons if any exist, or starts directly. If the check fails,
     * only the loading dialog is closed.
     */
    @Override
    public void onGetAgainstPosOrderOK(OrderTemporary order) {
        PosOrder posOrder = fixOrderTemporary(order);
        if (posOrder == null || TextUtils.isEmpty(posOrder.getOrderNo())) {
            toastShort("无该订单，请核实后查询");
            return;
        }
        this.onlinePosOrder = posOrder;
        if(checkAgainstPosOrder()) {
            // couponList is reused across runs, so it is cleared rather than kept, or lines from
            // an earlier order would be refunded again.
            if (couponList == null) {
                couponList = new ArrayList<>();
            } else {
                couponList.clear();
            }
            for (PosOrderDetail orderDetail : onlinePosOrder.getPosOrderDetails()) {
                // Detail lines with item number 0 are coupon lines; each is marked for coupon
                // return and its money set to its paid money.
                if (orderDetail.getItemNum() == 0) {
                    orderDetail.setQuitCoupons(true);
                    orderDetail.setOrderDetailMoney(orderDetail.getOrderDetailPaymentMoney());
                    couponList.add(orderDetail);
                }
            }

            if (!TextUtils.isEmpty(onlinePosOrder.getOrderPrintedNum())) {
                cardChangePre.findVipByPrintNum(onlinePosOrder.getOrderPrintedNum(), RetailPosManager.isOpenCrm());
            } else if (!TextUtils.isEmpty(onlinePosOrder.getOrderCardPhone())) {
                cardChangePre.findByPhone(onlinePosOrder.getOrderCardPhone(), false, RetailPosManager.isOpenCrm());
            } else if (couponList.size() > 0) {
                startCheckCouponList();
            } else {
                againstPosOrderStart();
            }
        }else {
            dismissLoadingDialog();
        }
    }

    /**
     * Caps the coupon money that may be returned at the original order's coupon total, e.g. 30
     * found against a total of 20 becomes 20, then starts the refund.
     */
    @Override
    protected void checkCouponListEnd() {
        if (canQuitCouponsMoney > originalPosOrder.getOrderCouponTotalMoney()) {
            canQuitCouponsMoney = originalPosOrder.getOrderCouponTotalMoney();
        }
        againstPosOrderStart();
    }

    /**
     * Runs only when the fetched and the original orders have the same number, which stops a late
     * callback from refunding a different order.
     */
    @Override
    protected void againstPosOrderStart(){
        if(onlinePosOrder == null || originalPosOrder == null || !onlinePosOrder.getOrderNo().equals(originalPosOrder.getOrderNo())) {
            return;
        }
        LogToFileUtils.getInstance().write("分摊-反结账-开始");
        showLoadingDialog();
        // exitPosOrder is the full quit order built from the online copy with the capped coupon
        // money; later steps read its payments, wallet change and card data.
        exitPosOrder = OrderOperationImpl.getInstance().createQuitPosOrderByAll(onlinePosOrder,canQuitCouponsMoney,true,"");
        // mFinalReturnPayment is cleared here and filled in refund order. returnAllMoneyOk later
        // stores it as the quit order's payments.
        mFinalReturnPayment.clear();
        // Set to 1 once a type 1 payment has been placed at the front, so type 2 payments can go
        // just behind it.
        int weChatLittleNum = 0;
        for(Payment payment : exitPosOrder.getPayments()){
            if("支付宝扫脸支付".equals(payment.getPaymentPayBy())){
                toastShort("支付宝刷脸支付单据不支持反结账！");
                // Face-payment orders stop the whole flow before any refund is sent.
                dismissLoadingDialog();
                return;
            }
            if(("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy()))
                    && payment.getPaymentCustNum() == 0){
                toastShort("当前支付含有礼品卡1.0，不允许退货");
                dismissLoadingDialog();
                return;
            }
            // Each refund payment carries the negated amount, e.g. 12.5 becomes -12.5, with the
            // same pay-by name.
            Payment po = OrderOperationImpl.getInstance().createQuitPaymentByOldAll(payment.getPaymentMoney() * -1, payment.getPaymentPayBy(), payment,exitPosOrder);
            int returnPaymentType = getReturnPaymentType(payment);
            // Order example: cash (default), then X (type 2), then Y (type 1) gives [cash], then
            // [X, cash], then [Y, X, cash]. A type 2 seen after a type 1 goes in at index 1
            // instead.
            switch (returnPaymentType){
                case 1://type 1 goes to the front of the list
                    mFinalReturnPayment.add(0,po);
                    weChatLittleNum = 1;
                    break;
                case 2://type 2 goes right after a type 1 entry, otherwise to the front
                    po.setPaymentCustNum(payment.getPaymentCustNum());
                    if(weChatLittleNum != 0){
                        mFinalReturnPayment.add(1,po);
                    }else {
                        mFinalReturnPayment.add(0,po);
                    }
                    break;
                default:
                    mFinalReturnPayment.add(po);
            }
        }
        // Resets the voucher list and both counters, because the check and reversal chains below
        // index into this list by them.
        unReturnElectronicList.clear();
        returnElectronicNum = 0;
        checkElectronicNum = 0;
        for (PosOrderDetail orderDetail : couponList) {
            // Only electronic coupons whose memo starts with the given prefix need a remote check
            // and reversal; all others are handled by the payment refund.
            if (CouponsCheckUtil.isElectronicCoupon(orderDetail.getOrderDetailMemo()) && orderDetail.getOrderDetailMemo().startsWith("美团")) {
                unReturnElectronicList.add(orderDetail);
            }
        }

        if(unReturnElectronicList.size() > 0){
            // Starts the check chain with the first voucher; queryConsumedSuccess moves through
            // the rest before any reversal is sent.
            orderQuitPre.queryConsumed(unReturnElectronicList.get(0).getOrderDetailMemo());
        }else {
            refund();
        }

    }
    /**
     * If the quit order has wallet change and the original order has a customer, one change record
     * is built with the amount rounded to two decimals and direction 1, saved locally and
     * uploaded. The payment refunds then start from index 0.
     */
    private void refund(){
        if(exitPosOrder.getOrderCardChange() != 0){
            if(!TextUtils.isEmpty(originalPosOrder.getCustomerId())) {
                CardChange newCardChange = CardChangeUtil.getNewCardChange(originalPosOrder.getCustomerId(), exitPosOrder.getOrderCardUserNum(), NumberUtil.getDotTwo(exitPosOrder.getOrderCardChange()), 1, exitPosOrder.getOrderNo());
                ArrayList<CardChange> cardChangeList = new ArrayList<>();
                cardChangeList.add(newCardChange);
                CardChangeImpl.getInstance().saveCardChangeData(cardChangeList);
                cardChangePre.uploadCardChangeInfo(cardChangeList);
            }

        }
        returnPaymentPos = 0;
        returnPayment();
    }
    @Override
    public void returnEleCouponSuccess() {
        if(unReturnElectronicList.size() == 0){
            return;
        }
        returnElectronicNum++;
        if(returnElectronicNum < unReturnElectronicList.size()){
            LogToFileUtils.getInstance().write("反核销第"+returnElectronicNum+"张美团券: " + unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
            orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
        }else {
            returnElectronicNum = 0;
            unReturnElectronicList.clear();
            refund();
        }
    }

    @Override
    public void returnEleCouponFailure() {
        if(unReturnElectronicList.size() > 0){
            toastShort("美团：此券不支持撤销，详情至美团开店宝查看！");
        }
    }

    @Override
    public void queryConsumedSuccess(TicketJsonResult ticketJsonResult, String orderDetailMemo) {
        if(unReturnElectronicList.size() == 0){
            return;
        }else {
            if(!ticketJsonResult.isCoupon_cancel_status()){
                toastShort("美团：电子券["+orderDetailMemo+"]不允许撤销！");
            }else {
                checkElectronicNum++;
                if(checkElectronicNum < unReturnElectronicList.size()){
                    LogToFileUtils.getInstance().write("query第"+checkElectronicNum+"张美团券: " + unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
                    orderQuitPre.queryConsumed(unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
                }else {
                    orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(0).getOrderDetailMemo());
                }
            }

        }
    }

    @Override
    public void queryConsumedFail(String message) {
        toastShort(message);
    }

    @Override
    protected void returnAllMoneyOk(PosOrder posOrder) {
        LogToFileUtils.getInstance().write("所有支付方式退款完成 returnAllMoneyOk posOrder:"+ GsonUtils.getInstance().toJson(posOrder));
        showLoadingComplete();
        posOrder.setPayments(mFinalReturnPayment);
        posOrder.setOrderBalance(0);
        PosOrderOperationUtil.startInsertOnlineOrder(posOrder, 4);
        RetailPosManager.getInstance().savePosOrder(posOrder);
        RetailPosManager.getInstance().tryQuitOrder(posOrder);
        orderQuitPre.postPosOrderInfo(posOrder);
        againstPosOrderToCash();
    }

    /**
     * Builds a new sale from a copy of the original order, so the saved original is not changed.
     * The copy's state is reset to state 1, its payments and discounts are cleared, and it gets a
     * new order number. Any exception is printed and shown to the cashier, and the screen does not
     * switch.
     */
    private void againstPosOrderToCash() {
        try {
            PosOrder posOrder = RetailPosManager.getInstance().copyPosOrder(originalPosOrder);
            PosOrderState posOrderState = PosOrderStateUtil.getOrderState(1);
            posOrder.setOrderStateCode(posOrderState.ORDER_STATE_CODE);
            posOrder.setOrderStateName(posOrderState.ORDER_STATE_NAME);
            List<PosOrderDetail> posOrderDetails = new ArrayList<>();
            posOrder.setPayments(null);
            for(PosOrderDetail pod : posOrder.getPosOrderDetails()){
                // Detail order numbers are blanked so that the lines take the new order number.
                pod.setOrderNo("");
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(pod.getItemNum());
                if(!TextUtils.isEmpty(pod.getOrderDetailPackageBar())){
                    List<PosItemKit> PosItemKitCopy = new ArrayList<>();
                    for(PosOrderKitDetail pokd : pod.getPosOrderKitDetails()){
                        PosItemKit pik = new PosItemKit();
                        pik.setItem_num(pokd.getItemNum());
                        pik.setKit_item_num(pokd.getItemNum());
                        // Kit parts are stored per unit of the package, e.g. a part amount of 6 on
                        // a detail amount of 3 gives 2.
                        pik.setPos_item_kit_amount(NumberUtil.div(pokd.getOrderKitDetailAmount(),pod.getOrderDetailAmount()));
                        PosItemKitCopy.add(pik);
                    }
                    posItem.setPos_item_kit_list(PosItemKitCopy);
                }
                pod.setPosItem(posItem);
                PosOrderDetailState posOrderDetailState = PosOrderDetailStateUtil.getOrderState(1);
                pod.setOrderDetailStateCode(posOrderDetailState.POS_ORDER_DETAIL_STATE_CODE);
                pod.setOrderDetailStateName(posOrderDetailState.POS_ORDER_DETAIL_STATE_NAME);
                // Shared and coupon-sale discounts are zeroed because the reopened sale no longer
                // has the coupons or payments that were shared out.
                pod.setOrderDetailShareDiscount(0);
                pod.setCouponSaleShareDiscount(0);
                if(pod.getItemGradeNum() != 0){
                    // The grade is looked up again from the item tables; if it is not found, the
                    // detail keeps its grade number but has no grade object attached.
                    PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(pod.getItemGradeNum(),posItem.getItem_num());
                    if(posItemGrade != null){
                        pod.setItemGradeNum(posItemGrade.getItem_grade_num());
                        pod.setPosItemGrade(posItemGrade);
                    }
                }
                posOrderDetails.add(pod);
            }
            posOrder.getPosOrderDetails().clear();
            posOrder.setPosOrderDetails(posOrderDetails);

            // The new order number comes from the business-day key generator for the active shift
            // and machine. The generator is saved before the number is used so the next order gets
            // a different one.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(),
                    LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            posOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            posOrder.setOrderPayNo("");

            posOrder.setOrderMgrDiscountMoney(0);
            posOrder.setOrderRound(0);
            posOrder.setOrderCouponTotalMoney(0);
            posOrder.setOrderCouponPaymentMoney(0);
            posOrder.setTotalCouponSaleShareDiscount(0);
            posOrder.setPayments(new ArrayList<Payment>());


            ((HomeActivity) getActivity()).intoExitFragment = false;
            ((HomeActivity) getActivity()).jumpToCash();
            // The cash screen gets its own copy, so edits there do not change posOrder.
            Constant.cashFragmentInstance.refreshGoodsListByCollection(RetailPosManager.getInstance().copyPosOrder(posOrder));
        }catch (Exception e){
            e.printStackTrace();
            toastShort("退款已完成，但重新开单失败，请手动重新录入商品");
        }
    }

    @Override
    @CheckPrivilage(name = "退货",toastText = "退货")
    protected void doQuitOrder() {
        if(!OrderImpl.getInstance().getIsExitedGood(originalPosOrder) && !OrderImpl.getInstance().getIsExitSourceOrder(originalPosOrder)) {
            if (Constant.sQuitPosOrder != null) {
                for (Payment payment : Constant.sQuitPosOrder.getPayments()) {
                    if ("储值卡".equals(payment.getPaymentPayBy())) {
                        // A stored-value card payment with no card number is taken as a gift card
                        // and blocked.
                        if(payment.getPaymentCustNum() == 0) {
                            toastShort("当前支付含有礼品卡，不允许退货");
                            return;
                        }
                    } else if ("农信支付".equals(payment.getPaymentPayBy())) {
                        toastShort("农信支付方式不支持退款！");
                        return;
                    } else if ("支付宝扫脸支付".equals(payment.getPaymentPayBy())) {
                        toastShort("支付宝刷脸支付单据不支持退款！");
                        return;
                    } else if ("积分消费".equals(payment.getPaymentPayBy())) {
                        toastShort("有积分支付单据不支持退货！");
                        return;
                    }
                }
            }
            if (originalPosOrder != null) {
                orderFindPre.getOnlineOrderByQuit(originalPosOrder.getOrderNo());
            }
        }else {
            PosOrder onlineOrder = OrderImpl.getInstance().getExitSourceOrder(originalPosOrder);
            if(onlineOrder != null){
                // Shows which message applies: a return in state "制单|取消" is waiting as a one-sided
                // entry, while any other state means the order was already returned.
                if ("制单|取消".equals(onlineOrder.getOrderStateName())) {
                    toastShort("该订单的退货单已存在单边账功能中，无法重复退货！");
                } else {
                    toastShort("该订单已退货，请勿重复退货");
                }
            }
        }

    }

    @Override
    public void onGetOnlineOrderOKByQuit(OrderTemporary order) {
        PosOrder posOrder = fixOrderTemporary(order);
        if (posOrder == null || TextUtils.isEmpty(posOrder.getOrderNo())) {
            toastShort("服务器不存在该订单，请核实后查询");
            return;
        }
        if(posOrder.getPosOrderDetails() != null)
            for(PosOrderDetail pod : posOrder.getPosOrderDetails()){
                if(CouponsCheckUtil.isElectronicCoupon(pod.getOrderDetailMemo()) && !CouponsCheckUtil.canElectronicQuitOrder(pod.getOrderDetailMemo())){
                    toastShort("使用电子券不支持退货！");
                    return;
                }
                if (pod.getOrderDetailMemo() != null
                        && CouponsCheckUtil.isElectronicCoupon(pod.getOrderDetailMemo())
                        && pod.getOrderDetailMemo().startsWith("抖音")
                        && !CouponsCheckUtil.canDouYinQuitOrder(posOrder.getOrderTime())) {
                    toastShort("电子券核销已超过1个小时无法反核销，无法进行退货！");
                    return;
                }
            }
        phonePosOrderList.clear();
        etSearch.setText("");
        selectOrderAdapter.setData(new ArrayList<>());
        onlinePosOrder = posOrder;
        // When both are the same order and the server copy has no pay number, the local pay number
        // is copied in so the payment can still be refunded.
        if(originalPosOrder != null && originalPosOrder.getOrderNo().equals(onlinePosOrder.getOrderNo()) && TextUtils.isEmpty(onlinePosOrder.getOrderPayNo()) && !TextUtils.isEmpty(originalPosOrder.getOrderPayNo())) {
            onlinePosOrder.setOrderPayNo(originalPosOrder.getOrderPayNo());
        }
        Constant.sQuitPosOrder2 = onlinePosOrder;

        for (PosOrderDetail posOrderDetail : Constant.sQuitPosOrder2.getPosOrderDetails()) {
            // Only package lines get their kit list rebuilt, as per-unit part amounts, e.g. 6 over
            // 3 gives 2. Other lines keep the item they already have.
            if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPackageBar())) {
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                List<PosItemKit> PosItemKitCopy = new ArrayList<>();
                for (PosOrderKitDetail pokd : posOrderDetail.getPosOrderKitDetails()) {
                    PosItemKit pik = new PosItemKit();
                    pik.setItem_num(pokd.getItemNum());
                    pik.setKit_item_num(pokd.getItemNum());
                    pik.setPos_item_kit_amount(NumberUtil.div(pokd.getOrderKitDetailAmount(), posOrderDetail.getOrderDetailAmount()));
                    PosItemKitCopy.add(pik);
                }
                posItem.setPos_item_kit_list(PosItemKitCopy);
                posOrderDetail.setPosItem(posItem);
            }
        }

        jumpToQuit();
    }

    @Override
    public void getCouponsListOk(List<CouponsBean> list) {

    }

    @Override
    public void refundFailure(Payment p) {

    }




}
