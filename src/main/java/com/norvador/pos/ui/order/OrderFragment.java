/*
 * A screen for voiding (反结账) and returning (退货) a settled order. Voiding works in stages. The user
 * confirms, then the customer and coupons are looked up. A negated copy of the original order,
 * with reordered refund payments, is built in againstPosOrderStart. Coupons with the 美团 prefix are
 * checked one at a time, then given back one at a time, through the query and return callbacks.
 * Next the wallet change is refunded and each payment is returned. Finally, returnAllMoneyOk saves
 * the void order and reloads the original goods into the cash screen as a new unpaid order.
 */
package com.norvador.pos.ui.order;

import android.os.Handler;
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
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends OrderQueryFragment {

    /**
     * Coupon detail rows with the 美团 prefix that must be checked and then given back before any
     * money is refunded; filled in againstPosOrderStart and emptied once every coupon has been
     * given back.
     */
    private List<PosOrderDetail> unReturnElectronicList = new ArrayList<>();
    /**
     * Index into unReturnElectronicList of the coupon currently being given back; only the
     * return-success callback advances it.
     */
    private int returnElectronicNum = 0;


    /**
     * 反结账
     */
    @Override
    @CheckPrivilage(name = "反结帐", toastText = "反结账")
    protected void againstPosOrderFirstly() {
        // When the order used wallet change, the prompt shows the total refund as payment money
        // plus card change. For example, 30 paid plus 5 from the wallet shows 35, of which 5 goes
        // back to the wallet.
        showAnswerDialog("", originalPosOrder.getOrderCardChange() == 0 ?
                "请确认是否反结账？" :
                "退款" + NumberUtil.add(originalPosOrder.getOrderPaymentMoney(), originalPosOrder.getOrderCardChange())
                        + "元,含从零钱包退回" + originalPosOrder.getOrderCardChange() + "元。是否反结账当前订单?", false, new CommonDialog.OnCommonDialogClick() {
            @Override
            public void rightClick() {
                // Only the right button continues the void; the left button just closes the
                // dialog.
                againstRightClick();
            }

            @Override
            public void leftClick() {

            }
        });
    }

    @Override
    public void onOKClickNext() {
        // When the check fails, only the loading dialog is dismissed and the flow stops here.
        if (checkAgainstPosOrder()) {
            if (!TextUtils.isEmpty(originalPosOrder.getOrderPrintedNum())) {
                // A printed card number takes precedence over a phone number for finding the
                // member. These two branches only start the lookup; nothing further is called in
                // this method.
                cardChangePre.findVipByPrintNum(originalPosOrder.getOrderPrintedNum(), RetailPosManager.isOpenCrm());
            } else if (!TextUtils.isEmpty(originalPosOrder.getOrderCardPhone())) {
                cardChangePre.findByPhone(originalPosOrder.getOrderCardPhone(), false, RetailPosManager.isOpenCrm());
            } else {
                // With no member to look up, coupons are checked first if the order used any.
                // Otherwise the void starts at once.
                if (couponList.size() > 0) {
                    startCheckCouponList();
                } else {
                    againstPosOrderStart();
                }
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void checkCouponListEnd() {
        // Caps the refundable coupon money at the coupon total of the original order. For example,
        // 30 found refundable against an order total of 25 becomes 25.
        if (canQuitCouponsMoney > originalPosOrder.getOrderCouponTotalMoney()) {
            canQuitCouponsMoney = originalPosOrder.getOrderCouponTotalMoney();
        }
        againstPosOrderStart();
    }

    @Override
    public void getCouponsListOk(List<CouponsBean> list) {

    }

    @Override
    public void onGetAgainstPosOrderOK(OrderTemporary orderTemporary) {

    }

    @Override
    public void onGetOnlineOrderOKByQuit(OrderTemporary orderTemporary) {

    }

    @Override
    protected void againstPosOrderStart() {
        LogToFileUtils.getInstance().write("非分摊-反结账-开始");
        showLoadingDialog();
        // The void order starts as a copy of the original order. Every money field is then negated
        // below, so the two orders cancel each other out.
        exitPosOrder = RetailPosManager.getInstance().copyPosOrder(originalPosOrder);
        KeyGeneratorBizday kgb = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(),
                LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
        // The new order number is saved to the key generator before use, so a later order gets a
        // different number even if this void is abandoned.
        KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(kgb);

        exitPosOrder.setOrderExternalNo("");
        exitPosOrder.setOrderUploadState(false);
        exitPosOrder.setPayments(new ArrayList<Payment>());
        exitPosOrder.setOrderNo(kgb.getKeyGBString());
        // The void order points back to the original through its reference bill number.
        exitPosOrder.setOrderRefBillno(originalPosOrder.getOrderNo());
        List<PosOrderDetail> details = new ArrayList<>();
        for (PosOrderDetail orderDetail : posOrderDetailList) {
            PosOrderDetail detail = OrderOperationImpl.getInstance().copyPosOrderDetail(orderDetail);
            // The id is cleared so the copied row does not carry the source row's id.
            detail.setId(null);
            detail.setOrderNo(exitPosOrder.getOrderNo());

            PosOrderDetailState state;
            // Gift rows get detail state 2 and negated amount, payment money and discount. Using
            // -abs means the amount is always negative, whatever its stored sign. All other rows
            // get state 4 and keep their values.
            if ("赠送".equals(detail.getOrderDetailStateName())) {
                state = PosOrderDetailStateUtil.getOrderState(2);
                detail.setOrderDetailAmount(-1 * Math.abs(detail.getOrderDetailAmount()));
                detail.setOrderDetailPaymentMoney(-1 * NumberUtil.getNewFloat(detail.getOrderDetailPaymentMoney()));
                detail.setOrderDetailDiscount(-detail.getOrderDetailDiscount());
            } else {
                state = PosOrderDetailStateUtil.getOrderState(4);
            }
            detail.setOrderDetailStateCode(state.POS_ORDER_DETAIL_STATE_CODE);
            detail.setOrderDetailStateName(state.POS_ORDER_DETAIL_STATE_NAME);

            PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(detail.getItemNum());
            // A grade is only attached when the detail has a grade number and the lookup finds it;
            // otherwise the detail keeps its stored grade number.
            if (detail.getItemGradeNum() != 0) {
                PosItemGrade grade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(detail.getItemGradeNum(), posItem.getItem_num());
                if (grade != null) {
                    detail.setItemGradeNum(grade.getItem_grade_num());
                    detail.setPosItemGrade(grade);
                }
            }

            // 套餐明细
            if (!TextUtils.isEmpty(detail.getOrderDetailPackageBar())) {
                List<PosItemKit> kits = new ArrayList<>();
                for (PosOrderKitDetail posOrderKitDetail : detail.getPosOrderKitDetails()) {
                    PosItemKit kit = new PosItemKit();
                    kit.setItem_num(posOrderKitDetail.getItemNum());
                    kit.setKit_item_num(posOrderKitDetail.getItemNum());
                    // The per-package kit amount is the kit row amount divided by the detail
                    // amount. For example, 6 pieces over 3 packages gives 2. On a gift row the
                    // detail amount is already negated, so 6 over -3 gives -2.
                    kit.setPos_item_kit_amount(NumberUtil.div(posOrderKitDetail.getOrderKitDetailAmount(), detail.getOrderDetailAmount()));
                    kits.add(kit);
                }
                posItem.setPos_item_kit_list(kits);
            }
            detail.setPosItem(posItem);
            // The change amount mirrors the final detail amount, so it is negative on gift rows.
            detail.setOrderChangeAmount(NumberUtil.getNewLongFloat(detail.getOrderDetailAmount()));
            details.add(detail);
        }
        // 优惠券退货
        if (canQuitCouponList != null && canQuitCouponList.size() > 0) {
            for (PosOrderDetail detail : canQuitCouponList) {
                PosOrderDetailState state;
                state = PosOrderDetailStateUtil.getOrderState(4);
                detail.setOrderDetailStateCode(state.POS_ORDER_DETAIL_STATE_CODE);
                detail.setOrderDetailStateName(state.POS_ORDER_DETAIL_STATE_NAME);
                details.add(detail);
            }
        }

        exitPosOrder.setPosOrderDetails(details);

        PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
        exitPosOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
        exitPosOrder.setOrderStateName(orderState.ORDER_STATE_NAME);

        // 不能退回的优惠券金额计入手工折扣
        exitPosOrder.setOrderMgrDiscountMoney(-1 * (originalPosOrder.getOrderMgrDiscountMoney() + originalPosOrder.getOrderCouponTotalMoney() - canQuitCouponsMoney));
        exitPosOrder.setOrderCouponPaymentMoney(-canQuitCouponsMoney);
        exitPosOrder.setOrderCouponTotalMoney(-canQuitCouponsMoney);

        exitPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name());
        exitPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name());
        exitPosOrder.setOrderDate(TimeUtil.getInstance()
                .stampToDate(System.currentTimeMillis()));
        exitPosOrder.setOrderRound(-originalPosOrder.getOrderRound());
        exitPosOrder.setOrderPaymentMoney(-originalPosOrder.getOrderPaymentMoney());
        exitPosOrder.setOrderDiscountMoney(-originalPosOrder.getOrderDiscountMoney());
        exitPosOrder.setOrderTotalMoney(-originalPosOrder.getOrderTotalMoney());
        // The change given is not returned, so it is zero on the void order.
        exitPosOrder.setOrderChange(0);
        exitPosOrder.setOrderCardChange(-originalPosOrder.getOrderCardChange());

        // Payments are read from storage by the original order number, not from the copied order,
        // whose payment list was reset above. Each one becomes a quit payment with negated money.
        List<Payment> oldPayment = OrderImpl.getInstance().getPaymentList(originalPosOrder.getOrderNo());
        List<Payment> payments = new ArrayList<>();
        for (Payment payment : oldPayment) {
            payments.add(OrderOperationImpl.getInstance().createQuitPaymentByOldAll(-payment.getPaymentMoney(), payment.getPaymentPayBy(), payment, exitPosOrder));
        }
        exitPosOrder.setPayments(payments);

        // mFinalReturnPayment decides the order in which payments are refunded, and it later
        // becomes the saved payment list of the void order.
        mFinalReturnPayment.clear();
        boolean isWXFace = false;
        for (Payment payment : payments) {
            // Any face-payment by 支付宝扫脸支付 ends the whole void here, before coupons or money are
            // touched.
            if ("支付宝扫脸支付".equals(payment.getPaymentPayBy())) {
                dismissLoadingDialog();
                toastShort("支付宝刷脸支付单据不支持反结账！");
                return;
            }
            // 类型1的支付排在最前，类型2的排在其后
            switch (getReturnPaymentType(payment)) {
                // A type 1 payment always goes to the front. A type 2 payment goes right behind an
                // earlier type 1, or to the front if there is none yet; other types are appended.
                // For example, payments in the order other, type 2, type 1 give [type 1, type 2,
                // other].
                case 1:
                    mFinalReturnPayment.add(0, payment);
                    isWXFace = true;
                    break;
                case 2:
                    payment.setPaymentCustNum(payment.getPaymentCustNum());
                    if (isWXFace) {
                        mFinalReturnPayment.add(1, payment); // 类型1已经加进列表里了，就加在它后面一位
                    } else {
                        mFinalReturnPayment.add(0, payment);
                    }
                    break;
                default:
                    mFinalReturnPayment.add(payment);
                    break;
            }
        }

        // Both coupon counters and the pending list are reset, so a repeated void does not resume
        // an earlier run.
        checkElectronicNum = 0;
        returnElectronicNum = 0;
        unReturnElectronicList.clear();
        for (PosOrderDetail couponDetail : couponList) {
            // Only electronic coupons whose memo starts with 美团 need to be checked and given back
            // before refunding.
            if (CouponsCheckUtil.isElectronicCoupon(couponDetail.getOrderDetailMemo()) && couponDetail.getOrderDetailMemo().startsWith("美团")) {
                unReturnElectronicList.add(couponDetail);
            }
        }
        if (unReturnElectronicList.size() > 0) {
            // Checking starts with the first coupon; queryConsumedSuccess walks through the rest.
            orderQuitPre.queryConsumed(unReturnElectronicList.get(0).getOrderDetailMemo());
        } else {
            refund();
        }
    }

    /**
     * Refunds the wallet change, then starts returning payments from the first entry.
     */
    private void refund() {
        // 退充零钱包
        if (exitPosOrder.getOrderCardChange() != 0) {
            // The void order's card change is already negative. It is rounded to two decimals and
            // recorded locally before it is uploaded.
            CardChange change = CardChangeUtil.getNewCardChange(exitPosOrder.getCustomerId(), exitPosOrder.getOrderCardUserNum(), NumberUtil.getDotTwo(exitPosOrder.getOrderCardChange()), 1, exitPosOrder.getOrderNo());
            ArrayList<CardChange> cardChanges = new ArrayList<CardChange>();
            cardChanges.add(change);
            CardChangeImpl.getInstance().saveCardChangeData(cardChanges);
            cardChangePre.uploadCardChangeInfo(cardChanges);
        }
        // The payment index must be reset before returnPayment, or a second void would start
        // partway through the list.
        returnPaymentPos = 0;
        returnPayment();
    }

    @Override
    public void refundFailure(Payment payment) {

    }

    @Override
    public void returnEleCouponSuccess() {
        // Ignores late callbacks after the list has been emptied.
        if (unReturnElectronicList.size() == 0) {
            return;
        }
        returnElectronicNum++;

        // Each success gives back the next coupon. After the last one, the state is cleared and
        // the money refund begins. For example, with 2 coupons, the first success gives back index
        // 1 and the second calls refund.
        if (returnElectronicNum < unReturnElectronicList.size()) {
            LogToFileUtils.getInstance().write("反核销第" + returnElectronicNum + "张美团券: " + unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
            orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
        } else {
            returnElectronicNum = 0;
            unReturnElectronicList.clear();
            refund();
        }
    }

    @Override
    public void returnEleCouponFailure() {
        // A failed coupon return only shows a message, so refunding never starts and the void
        // stops at this point.
        if (unReturnElectronicList.size() > 0) {
            toastShort("美团：此券不支持撤销，详情至美团开店宝查看！");
        }
    }

    @Override
    public void queryConsumedSuccess(TicketJsonResult result, String electronic_token) {
        if (unReturnElectronicList.size() == 0) {
            return;
        }
        // A coupon that cannot be cancelled stops the chain, and no coupon gets given back.
        if (!result.isCoupon_cancel_status()) {
            toastShort("美团：电子券[" + electronic_token + "]不允许撤销！");
            return;
        }
        // checkElectronicNum moves to the next coupon to check. Once every coupon has passed,
        // giving back starts again from index 0.
        checkElectronicNum++;
        if (checkElectronicNum < unReturnElectronicList.size()) {
            LogToFileUtils.getInstance().write("query第" + checkElectronicNum + "张美团券: " + unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
            orderQuitPre.queryConsumed(unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
        } else {
            orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(0).getOrderDetailMemo());
        }
    }

    @Override
    public void queryConsumedFail(String err) {
        // A failed query stops the chain, so neither the coupon return nor the refund runs.
        toastShort(err);
    }

    @Override
    protected void returnAllMoneyOk(PosOrder posOrder) {
        showLoadingComplete();
        LogToFileUtils.getInstance().write("所有支付方式退款完成 returnAllMoneyOk posOrder:" + GsonUtils.getInstance().toJson(posOrder));
        // The payment list is replaced with the ordered refund list, and the balance is zeroed
        // before the order is saved.
        posOrder.setPayments(mFinalReturnPayment);
        posOrder.setOrderBalance(0);
        RetailPosManager.getInstance().tryQuitOrder(posOrder);
        // The void order is inserted with state 4, saved, and posted, and only then is the
        // original reopened for cashing.
        PosOrderOperationUtil.startInsertOrder(posOrder, 4, false);
        RetailPosManager.getInstance().savePosOrder(posOrder);
        orderQuitPre.postPosOrderInfo(posOrder);
        againstPosOrderToCash();
    }


    /**
     * Rebuilds the original order as a new open sale and hands it to the cash screen. Any
     * exception is printed and reported to the user, who stays on this screen.
     */
    private void againstPosOrderToCash() {
        try {
            PosOrder posOrder = RetailPosManager.getInstance().copyPosOrder(originalPosOrder);
            PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
            posOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
            posOrder.setOrderStateName(orderState.ORDER_STATE_NAME);
            List<PosOrderDetail> details = new ArrayList<>();
            // The copy drops its payments, because the reopened order has to be paid again.
            posOrder.setPayments(null);
            for (PosOrderDetail detail : posOrder.getPosOrderDetails()) {
                // The detail's order number is blanked while its row is being rebuilt; every
                // detail is stamped with state 1.
                detail.setOrderNo("");
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(detail.getItemNum());
                // 套餐明细
                if (!TextUtils.isEmpty(detail.getOrderDetailPackageBar())) {
                    List<PosItemKit> kits = new ArrayList<>();
                    for (PosOrderKitDetail posOrderKitDetail : detail.getPosOrderKitDetails()) {
                        PosItemKit kit = new PosItemKit();
                        kit.setItem_num(posOrderKitDetail.getItemNum());
                        kit.setKit_item_num(posOrderKitDetail.getItemNum());
                        kit.setPos_item_kit_amount(NumberUtil.div(posOrderKitDetail.getOrderKitDetailAmount(), detail.getOrderDetailAmount()));
                        kits.add(kit);
                    }
                    posItem.setPos_item_kit_list(kits);
                }
                detail.setPosItem(posItem);

                PosOrderDetailState orderDetailState = PosOrderDetailStateUtil.getOrderState(1);
                detail.setOrderDetailStateCode(orderDetailState.POS_ORDER_DETAIL_STATE_CODE);
                detail.setOrderDetailStateName(orderDetailState.POS_ORDER_DETAIL_STATE_NAME);
                // 清除分摊折扣
                detail.setOrderDetailShareDiscount(0);
                detail.setCouponSaleShareDiscount(0);
                if (detail.getItemGradeNum() != 0) {
                    PosItemGrade grade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(detail.getItemGradeNum(), posItem.getItem_num());
                    if (grade != null) {
                        detail.setItemGradeNum(grade.getItem_grade_num());
                        detail.setPosItemGrade(grade);
                    }
                }
                details.add(detail);
            }
            // details is a separate list holding the same detail objects, so clearing the old list
            // does not empty it.
            posOrder.getPosOrderDetails().clear();
            posOrder.setPosOrderDetails(details);

            KeyGeneratorBizday kgb = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(),
                    LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(kgb);
            // The reopened order gets its own new order number, saved in the same way as the void
            // order's number.
            posOrder.setOrderNo(kgb.getKeyGBString());

            posOrder.setOrderPayNo("");
            // The manual discount, rounding and coupon money are zeroed, since these come from the
            // original payment and are worked out again at cashing.
            posOrder.setOrderMgrDiscountMoney(0);
            posOrder.setOrderRound(0);
            posOrder.setOrderCouponTotalMoney(0);
            posOrder.setOrderCouponPaymentMoney(0);
            posOrder.setPayments(new ArrayList<Payment>());
            showLoadingDialog();
            // The switch to the cash screen waits 1000 ms behind a loading dialog. It hands over a
            // copy, so the cash screen does not share this order object.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    ((HomeActivity) getActivity()).intoExitFragment = false;
                    ((HomeActivity) getActivity()).jumpToCash();
                    // Goods are only loaded when a cash screen instance exists.
                    if (Constant.cashFragmentInstance != null) {
                        Constant.cashFragmentInstance.refreshGoodsListByCollection(RetailPosManager.getInstance().copyPosOrder(posOrder));
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
            toastShort("反结账单已保存，原订单重新载入收银失败！");
        }
    }

    /**
     * 退货
     */
    @Override
    @CheckPrivilage(name = "退货", toastText = "退货")
    protected void doQuitOrder() {
        // An order that has already been returned, or that already has a return order, is
        // rejected. The message depends on whether the return order's state name is 制单|取消, and the
        // method returns even when no return order is found.
        if (OrderImpl.getInstance().getIsExitedGood(originalPosOrder == null ? null : originalPosOrder)
                || OrderImpl.getInstance().getIsExitSourceOrder(originalPosOrder == null ? null : originalPosOrder)) {
            PosOrder sourceOrder = OrderImpl.getInstance().getExitSourceOrder(originalPosOrder);
            if (sourceOrder != null) {
                if ("制单|取消".equals(sourceOrder.getOrderStateName())) {
                    toastShort("该订单的退货单已存在单边账功能中，无法重复退货！");
                } else {
                    toastShort("该订单已退货，请勿重复退货");
                }
            }
            return;
        }
        // Payments are checked on Constant.sQuitPosOrder, not on originalPosOrder. Each listed
        // payment type blocks the return at its first match.
        if (Constant.sQuitPosOrder != null) {
            for (Payment payment : Constant.sQuitPosOrder.getPayments()) {
                if (("储值卡").equals(payment.getPaymentPayBy())) {
                    // A stored-value card payment with customer number 0 is treated as a gift card
                    // and blocks the return.
                    if (payment.getPaymentCustNum() == 0) {
                        toastShort("当前支付含有礼品卡，不允许退货");
                        return;
                    }
                } else if ("农信支付".equals(payment.getPaymentPayBy())) {
                    toastShort("农信支付方式不支持退款！");
                    return;
                } else if ("支付宝扫脸支付".equals(payment.getPaymentPayBy())) {
                    toastShort("支付宝刷脸支付单据不支持退款！");
                    return;
                } else if ("签单".equals(payment.getPaymentPayBy())) {
                    toastShort("有签单支付单据不支持退货！");
                    return;
                } else if ("积分消费".equals(payment.getPaymentPayBy())) {
                    toastShort("有积分支付单据不支持退货！");
                    return;
                }
            }
        }

        if (couponList != null) {
            for (PosOrderDetail detail : couponList) {
                // An electronic coupon blocks the return when canElectronicQuitOrder rejects its
                // memo.
                if ((CouponsCheckUtil.isElectronicCoupon(detail.getOrderDetailMemo()) && !CouponsCheckUtil.canElectronicQuitOrder(detail.getOrderDetailMemo()))) {
                    toastShort("使用电子券不支持退货！");
                    return;
                }
                if (detail.getOrderDetailMemo() != null && CouponsCheckUtil.isElectronicCoupon(detail.getOrderDetailMemo())) {
                    // A coupon with the 抖音 prefix blocks the return once canDouYinQuitOrder
                    // rejects the order time; the message states a one-hour limit.
                    if (detail.getOrderDetailMemo().startsWith("抖音") && !CouponsCheckUtil.canDouYinQuitOrder(Constant.sQuitPosOrder.getOrderTime())) {
                        toastShort("电子券核销已超过1个小时无法反核销，无法进行退货！");
                        return;
                    }
                }

            }
        }

        // The phone search results, search text and order list are cleared before moving to the
        // return screen.
        phonePosOrderList.clear();
        etSearch.setText("");
        selectOrderAdapter.setData(new ArrayList<>());

        jumpToQuit();
    }
}
