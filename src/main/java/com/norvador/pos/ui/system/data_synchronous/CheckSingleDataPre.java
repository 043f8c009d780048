/*
 * Re-settles a shift's abnormal orders, where a payment or coupon was recorded locally but its
 * matching server record is unconfirmed, by walking the orders one at a time. startCheckPosOrder
 * loads the orders and checkSinglePosOrder picks the next one, sorts its coupon details and
 * unsettled payments into work lists, and sets a flag for each pending kind of work.
 * checkSinglePosOrderStart then runs the pending kinds in a fixed order: online payment, AMA
 * coupons, mercury coupons, stored-value card, gift card. Each asynchronous step clears its flag
 * and calls the dispatcher again, and checkSinglePosOrderEnd re-marks the order and moves to the
 * next one. Any request failure only logs, so the walk stops there and the view gets neither
 * noCheck nor onCheckedOK.
 */
package com.norvador.pos.ui.system.data_synchronous;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BaseObserverNoLoading;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsApi;
import com.norvador.pos.model.GiftCardConsumeSave;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CouponsToJsonUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Presenter whose fields carry the walk's progress across asynchronous callbacks. Every network
 * result is observed on the Android main thread, so the index and the five flags are only changed
 * from that thread. Only one walk should run at a time, because a second call to
 * startCheckPosOrder resets the index and replaces the shared list.
 */
public class CheckSingleDataPre extends BasePresenter<CheckSingleDataView> {


    /**
     * Orders still being walked, loaded by startCheckPosOrder; null or empty means nothing was
     * found and checkSinglePosOrder reports success at once.
     */
    private List<PosOrder> checkPosOrderLists;
    /**
     * Position of the next order to take from checkPosOrderLists; it is advanced as soon as an
     * order is taken, before any request for that order is made.
     */
    private int checkPosOrderIndex = 0;

    /**
     * The five completion flags belong to the order being processed: checkSinglePosOrder sets all
     * of them to true, sets one to false for each kind of pending work it finds, and the matching
     * step sets it back to true once every item of that kind has been confirmed.
     */
    private boolean amaCouponComplete;
    private boolean mercuryCouponComplete;
    private boolean onlinePayComplete;    //在线支付 false未检查成功  true 检查成功
    private boolean cardConsumeComplete; //储值卡 false未检查成功  true 检查成功
    private boolean giftCardConsumeComplete; //礼品卡 false未检查成功  true 检查成功


    /**
     * Shift passed to the constructor; checkStart begins the walk with it and
     * checkSinglePosOrderEnd always continues the walk with it.
     */
    private ShiftTable mShiftTable;


    /**
     * Keeps the shift for later use; no data is loaded and no request is made until checkStart or
     * startCheckPosOrder is called.
     */
    public CheckSingleDataPre(CheckSingleDataView uiInterface, ShiftTable shiftTable) {
        super(uiInterface);
        this.mShiftTable = shiftTable;

    }

    /**
     * Starts the walk for the shift given to the constructor.
     */
    public void checkStart() {
        startCheckPosOrder(mShiftTable);
    }


    /**
     * 开始检查交款单边账
     */
    public void startCheckPosOrder(ShiftTable shiftTable) {
        // Resetting the index lets a repeated call start again from the first abnormal order
        // instead of continuing where an earlier walk stopped.
        checkPosOrderIndex = 0;
        // Loads the abnormal orders of this branch and shift in the configured system book; the
        // walk then works on this snapshot and does not reload it while it runs.
        checkPosOrderLists = OrderImpl.getInstance().getAbNormalPosOrderList(LibConfig.SYSTEM_BOOK, shiftTable.getBranchNum(), shiftTable.getShift_table_num());
        // An empty result is reported as noCheck, which is kept apart from onCheckedOK, the
        // callback sent when a non-empty list has been fully walked.
        if (checkPosOrderLists == null || checkPosOrderLists.size() == 0) {
            getUiInterface().noCheck();
            return;
        }
        checkSinglePosOrder(shiftTable);
    }

    /**
     * Takes the order at checkPosOrderIndex, builds its work lists and either skips it with a
     * direct recursive call when nothing is pending, or hands it to checkSinglePosOrderStart;
     * checkSinglePosOrderEnd calls back here, which is how the walk reaches the next order.
     */
    private void checkSinglePosOrder(ShiftTable shiftTable) {

        // Reached only when the list is missing after the walk has started, so it reports success
        // rather than noCheck.
        if (checkPosOrderLists == null || checkPosOrderLists.size() == 0) {
            getUiInterface().onCheckedOK();
            return;
        }

        // All orders have been processed: success is reported and the index is reset to zero so
        // that a later call starts from the beginning.
        if (checkPosOrderIndex >= checkPosOrderLists.size()) {
            getUiInterface().onCheckedOK();
            checkPosOrderIndex = 0;
            return;
        }

        //默认全部已经边账
        amaCouponComplete = true;
        // The flags are fields shared with the asynchronous steps, so they must be reset for every
        // order; otherwise a false flag left by an earlier order would send this order into a step
        // it has no items for.
        mercuryCouponComplete = true;
        onlinePayComplete = true;
        cardConsumeComplete = true;
        giftCardConsumeComplete = true;

        //检查
        PosOrder posOrder = checkPosOrderLists.get(checkPosOrderIndex);
        // Advancing first means that when this order ends, whether skipped below or finished by
        // checkSinglePosOrderEnd, the next call picks up the following order; for example, with
        // three orders and the index at 2, the third order is taken and the index becomes 3, so
        // the next call reports onCheckedOK.
        checkPosOrderIndex++;

        //查询优惠券明细，分为AMA券和水星券
        List<PosOrderDetail> couponsDetailList = OrderImpl.getInstance().getCouponsDetailList(posOrder.getOrderNo());
        // Coupon details are split three ways: mercury coupons go to their own list, electronic
        // coupons go to neither list and are never checked here, and every other coupon detail is
        // treated as an AMA coupon.
        List<PosOrderDetail> amaCouponDetailList = new ArrayList<>();
        List<PosOrderDetail> mercuryCouponDetailList = new ArrayList<>();
        if (couponsDetailList.size() > 0) {
            for (PosOrderDetail posOrderDetail : couponsDetailList) {

                // The mercury test runs first, so a memo that also passes the electronic test is
                // still handled as a mercury coupon.
                if (CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                    mercuryCouponDetailList.add(posOrderDetail);
                } else if (!CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())) {
                    amaCouponDetailList.add(posOrderDetail);
                }
            }
            // A kind's flag is cleared only when its list has at least one item; the AMA and
            // mercury steps index into their lists without a size check and rely on this.
            if (amaCouponDetailList.size() > 0) {
                amaCouponComplete = false;
            }
            if (mercuryCouponDetailList.size() > 0) {
                mercuryCouponComplete = false;
            }
        }


        //查询未边账的付款：储值卡、礼品卡、在线支付
        List<Payment> paymentList = OrderImpl.getInstance().getPaymentList(posOrder.getOrderNo());
        // Work lists for stored-value card consumptions and gift card consumptions; online
        // payments get no list because checkPayResult works directly from the order.
        List<VipConsumeModel> mVipConsumeList = new ArrayList<>();
        List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();
        for (Payment payment : paymentList) {
            // A payment whose balance is zero is already settled; every step below sets a balance
            // to zero once the server record is confirmed, which keeps that payment out of any
            // later pass.
            if (payment.getPaymentBalance() == 0) {
                continue;
            }
            // A stored-value card payment is queued only when it carries a card user number; one
            // with a number of zero is skipped and does not clear cardConsumeComplete.
            if ("储值卡".equals(payment.getPaymentPayBy())) {
                if (payment.getPaymentCustNum() != 0) {
                    cardConsumeComplete = false;
                    VipConsumeModel vipConsumeModel = new VipConsumeModel();
                    // The model mirrors the original card consumption. The order number and
                    // payment number are turned into strings, and consume_bill_num is the key that
                    // readCardConsume later compares with the payment number to find which payment
                    // to settle.
                    vipConsumeModel.setConsume_order_no(posOrder.getOrderNo() + "");
                    vipConsumeModel.setBranch_num(shiftTable.getBranchNum());
                    vipConsumeModel.setCustomerId(posOrder.getCustomerId());
                    vipConsumeModel.setShift_table_num(shiftTable.getShiftTableNum() + "");
                    vipConsumeModel.setShift_table_bizday(shiftTable.getShiftTableBizday());
                    vipConsumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
                    // Points stay at zero and the discount at one, so only the money and round
                    // amounts taken from the payment are carried over.
                    vipConsumeModel.setConsume_point(0);
                    vipConsumeModel.setConsume_discount(1);
                    vipConsumeModel.setConsume_round(payment.getPaymentRound());
                    vipConsumeModel.setConsume_money(payment.getPaymentMoney());
                    vipConsumeModel.setConsume_operator(shiftTable.getShiftTableUserName());
                    vipConsumeModel.setConsume_bill_num(payment.getPaymentNo() + "");
                    vipConsumeModel.setConsume_memo("");
                    vipConsumeModel.setConsume_category(1);
                    vipConsumeModel.setConsume_machine(shiftTable.getShiftTableTerminalId());
                    vipConsumeModel.setConsume_merchant_flag(false);
                    // A fresh 32-character UUID is made on every pass, so the same payment gets a
                    // new consume uuid each time the check runs.
                    vipConsumeModel.setConsume_uuid(UUIDUtils.getUUID32());
                    // Merchant and stall numbers are copied only for a positive merchant number;
                    // otherwise both stay at the model's defaults.
                    if (payment.getMerchantNum() > 0) {
                        vipConsumeModel.setMerchant_num(payment.getMerchantNum());
                        vipConsumeModel.setStall_num(payment.getStallNum());
                    }
                    mVipConsumeList.add(vipConsumeModel);
                }
            } else if ("礼品卡".equals(payment.getPaymentPayBy())) {
                // Unlike stored-value cards, gift card payments are queued whatever their card
                // number, and cardId may be zero.
                giftCardConsumeComplete = false;
                GiftCardConsumeRequest giftCardConsumeRequest = new GiftCardConsumeRequest();
                giftCardConsumeRequest.setAma_branch_num(shiftTable.getBranchNum() + "");
                // The amount comes from the paid value and is formatted as a string; a negative
                // paid value keeps its minus sign, which uploadGiftCardConsumeSingle uses to pick
                // the refund memo.
                giftCardConsumeRequest.setAmount(NumberUtil.getNewFloatString(payment.getPaymentPaid()));
                giftCardConsumeRequest.setBook_code(shiftTable.getSystemBookCode());
                giftCardConsumeRequest.setOperation_before_balance("10000"); //不需要
                giftCardConsumeRequest.setOperation_equipment(shiftTable.getShiftTableTerminalId());
                giftCardConsumeRequest.setOperation_time(TimeUtil.getInstance().getNowDateString());
                giftCardConsumeRequest.setOperation_user(shiftTable.getShift_table_userName());
                // The order number becomes trade_no and the payment number becomes
                // relation_payment_no; both are sent as references in the existence check and in
                // the upload.
                giftCardConsumeRequest.setTrade_no(payment.getOrderNo());
                giftCardConsumeRequest.setRelation_payment_no(payment.getPaymentNo());
                giftCardConsumeRequest.setUser_card_number(payment.getPaymentCardPrintNum());
                // The payment bill number is stored as the pay card code, and
                // checkGiftCardConsumeSingle uses it to choose which of two upload paths this card
                // takes.
                giftCardConsumeRequest.setPayCardCode(payment.getPaymentBillNo());
                giftCardConsumeRequest.setCardId(payment.getPaymentCustNum());
                giftCardConsumeList.add(giftCardConsumeRequest);
            } else if (payment.getPaymentPayBy().equals("在线支付")) {
                onlinePayComplete = false;
            }
        }

        // With nothing pending the method calls itself straight away, so settled orders are passed
        // over without any network request.
        if (cardConsumeComplete && onlinePayComplete && amaCouponComplete && mercuryCouponComplete && giftCardConsumeComplete) {
            checkSinglePosOrder(shiftTable);
            return;
        }

        //开始检查
        checkSinglePosOrderStart(posOrder, amaCouponDetailList, mercuryCouponDetailList, mVipConsumeList,giftCardConsumeList);
    }

    /**
     * 单个单据边账开始
     *
     * @param posOrder
     */
    public void checkSinglePosOrderStart(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Fixed priority dispatcher: the first flag still false decides the step, and every step
        // sets its flag to true before calling back here. Online payment always runs first, so the
        // transaction number it stores on the order is already set when the coupon uploads read
        // it. Once all flags are true the order goes to checkSinglePosOrderEnd.
        if (!onlinePayComplete) {
            checkPayResult(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else if (!amaCouponComplete) {
            uploadAMACouponList(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else if (!mercuryCouponComplete) {
            uploadMercuryCouponList(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else if (!cardConsumeComplete) {
            readCardConsumeList(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else if (!giftCardConsumeComplete) {
            uploadGiftCardConsumeList(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            checkSinglePosOrderEnd(posOrder);
        }

    }


    /**
     * 在线支付检查
     *
     * @param posOrder
     */
    public void checkPayResult(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // The app id and secret are copied into global LibConfig fields from the current online
        // pay setting on every call, so the signature always uses the latest setting.
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);
        // The out sub id comes from the key generator for this order's book and branch, and it is
        // part of the signed string below.
        payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(posOrder.getSystemBookCode(), posOrder.getBranchNum()));
        // A non-empty reference bill number marks a return. The query is then made on the original
        // sale's number, with the pay number appended when there is one, and this order's own
        // number is sent as refund_no; for example, reference 1001 with pay number 2 queries order
        // 10012.
        if (!TextUtils.isEmpty(posOrder.getOrderRefBillno())) {
            //退货单按原单号查询，并带上退款单号
            payResultRequest.setOrder_no(TextUtils.isEmpty(posOrder.getOrderPayNo()) ? posOrder.getOrderRefBillno() : posOrder.getOrderRefBillno() + posOrder.getOrderPayNo());
            payResultRequest.setRefund_no(posOrder.getOrderNo());
        } else {
            // A sale is queried by its own number, again with the pay number appended when one
            // exists; for example, order 2005 with no pay number queries 2005.
            payResultRequest.setOrder_no(TextUtils.isEmpty(posOrder.getOrderPayNo()) ? posOrder.getOrderNo() : posOrder.getOrderNo() + posOrder.getOrderPayNo());
        }
        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        // A random UUID with its dashes removed gives a 32-character hex nonce, and it is included
        // in the signature.
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        // The sign is the MD5 hex of this exact string: app id, out sub id, order number, random,
        // the date formatted by getStringTime, then the key, in that order, so changing the order
        // of the fields or the date format gives a different sign.
        String unSigning = "appId=" + payResultRequest.getApp_id() + "&outSubId=" + payResultRequest.getOut_sub_id() + "&orderNo=" + payResultRequest.getOrder_no() + "&random=" + payResultRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        String sign = DigestUtils.md5Hex(unSigning);
        payResultRequest.setSign(sign);
        String json = GsonUtils.getInstance().toJson(payResultRequest);
        LogToFileUtils.getInstance().write("交班单边账 checkPayResult: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A request that carries a refund number is sent through getCheckPayResult2; a plain sale
        // goes through getCheckPayResult, which also takes the order number as a separate
        // argument.
        if (!TextUtils.isEmpty(payResultRequest.getRefund_no())) {
            NormalNetManager.getInstance().create(HomeApi.class)
                    .getCheckPayResult2(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserverNoLoading<BaseResponse<PayResultBean>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<PayResultBean> data) {
                            // The transaction number is stored on the in-memory order whenever a
                            // result arrives, even if the state check below fails; uploadAMACoupon
                            // and uploadMercuryCoupon later send it with their uploads.
                            PayResultBean payResultBean = data.getData();
                            if (payResultBean != null) {
                                posOrder.setTransactionNo(payResultBean.getTransaction_no());
                            }
                            // The order's payments are rewritten only when the result exists,
                            // pay_state is 0, reverse_state is not 0 and refund_amount is 0; any
                            // other combination is only logged.
                            if (payResultBean != null && payResultBean.getPay_state() == 0 && payResultBean.getReverse_state() != 0 && payResultBean.getRefund_amount() == 0) {
                                LogToFileUtils.getInstance().write("交班单边账 checkPayResult onSuccess");
                                // Every online payment of the order is rewritten, not only the
                                // first one; each is settled and stored separately.
                                for (Payment payment : posOrder.getPayments()) {
                                    if ("在线支付".equals(payment.getPaymentPayBy())) {
                                        // The outstanding balance is copied into receive, money,
                                        // buyer money and paid before it is zeroed, so this order
                                        // of lines matters; for example, a balance of 25.5 leaves
                                        // all four at 25.5, change and card balance at 0, and the
                                        // balance at 0.
                                        payment.setPaymentReceive(payment.getPaymentBalance());
                                        payment.setPaymentMoney(payment.getPaymentBalance());
                                        payment.setPaymentBuyerMoney(payment.getPaymentBalance());
                                        payment.setPaymentPaid(payment.getPaymentBalance());
                                        payment.setPaymentCardBalance(0);
                                        payment.setPaymentChange(0);
                                        payment.setPaymentBalance(0);
                                        if (payResultBean.getPay_log() != null) {
                                            PayResultBean.PayLogBean payLogBean = payResultBean.getPay_log();
                                            // In this refund path the final payment name comes
                                            // from the pay log's pay type, and the buyer id also
                                            // comes from the pay log; without a pay log the
                                            // payment keeps the online payment name.
                                            payment.setPaymentPayBy(StringUtil.getFinalPayName(payLogBean.getPay_type()));
                                            if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                                                //设置微信和支付宝 openID
                                                if (payment.getPaymentPayBy().contains("支付宝")) {
                                                    posOrder.setAlipayUserId(payLogBean.getBuyer_user_id());
                                                } else if (payment.getPaymentPayBy().contains("微信")) {
                                                    posOrder.setOpenId(payLogBean.getBuyer_user_id());
                                                }
                                            }
                                        }
                                        // The bill number becomes the order number followed by the
                                        // pay number, when there is one, before the memo tag is
                                        // added and the payment is stored.
                                        payment.setPaymentBillNo(posOrder.getOrderNo() + (TextUtils.isEmpty(posOrder.getOrderPayNo()) ? "" : posOrder.getOrderPayNo()));
                                        TagUtils.addPaymentMemo(payment);
                                        // The payment's balance status is saved first, and then
                                        // the order's pay information, which includes the
                                        // transaction, Alipay and open id values set above.
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        OrderImpl.getInstance().updatePosOrderPayInfo(posOrder);
                                    }
                                }
                            } else {
                                LogToFileUtils.getInstance().write("交班单边账 checkPayResult 请求成功但是数据状态异常");
                            }
                            // Reached whether or not the state check passed, so an unexpected
                            // state still lets the order go on to its remaining steps; in that
                            // case the online payment keeps its balance.
                            onlinePayComplete = true;
                            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<PayResultBean> baseResponse) {
                            // A failed response only logs: onlinePayComplete stays false and the
                            // dispatcher is not called again, so the walk stops at this order.
                            LogToFileUtils.getInstance().write("交班单边账 checkPayResult onDataFailure:" + baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("交班单边账 checkPayResult onError:" + e.toString());
                        }
                    });
        } else {
            // For a sale, the result's top-level fields supply the pay type and buyer id. Unlike
            // the refund path, this one also sets the account memo and leaves the bill number and
            // payment memo tag unchanged.
            NormalNetManager.getInstance().create(HomeApi.class)
                    .getCheckPayResult(requestBody, payResultRequest.getOrder_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserverNoLoading<BaseResponse<PayResultBean>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<PayResultBean> payResultBeanBaseResponse) {
                            PayResultBean payResultBean = payResultBeanBaseResponse.getData();
                            if (payResultBean != null) {
                                posOrder.setTransactionNo(payResultBean.getTransaction_no());
                            }
                            if (payResultBean != null && payResultBean.getPay_state() == 0 && payResultBean.getReverse_state() != 0 && payResultBean.getRefund_amount() == 0) {
                                LogToFileUtils.getInstance().write("交班单边账 checkPayResult onSuccess ");
                                for (Payment payment : posOrder.getPayments()) {
                                    if ("在线支付".equals(payment.getPaymentPayBy())) {
                                        payment.setPaymentReceive(payment.getPaymentBalance());
                                        payment.setPaymentMoney(payment.getPaymentBalance());
                                        payment.setPaymentBuyerMoney(payment.getPaymentBalance());
                                        payment.setPaymentPaid(payment.getPaymentBalance());
                                        // The name is set before the balance is zeroed, and it
                                        // decides the Alipay or WeChat id below; an empty resolved
                                        // name stores no buyer id.
                                        payment.setPaymentPayBy(StringUtil.getFinalPayName(payResultBean.getPay_type()));
                                        payment.setPaymentCardBalance(0);
                                        payment.setPaymentChange(0);
                                        payment.setPaymentBalance(0);
                                        payment.setPaymentAcctNo("POS消费");
                                        if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                                            //设置微信和支付宝 openId
                                            if (payment.getPaymentPayBy().contains("支付宝")) {
                                                posOrder.setAlipayUserId(payResultBean.getBuyer_user_id());
                                            } else if (payment.getPaymentPayBy().contains("微信")) {
                                                posOrder.setOpenId(payResultBean.getBuyer_user_id());
                                            }
                                        }
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        OrderImpl.getInstance().updatePosOrderPayInfo(posOrder);
                                    }
                                }
                            } else {
                                LogToFileUtils.getInstance().write("交班单边账 checkPayResult 请求成功但是数据状态异常");
                            }
                            // As in the refund path, the step is marked done even when the result
                            // failed the state check, and the walk continues.
                            onlinePayComplete = true;
                            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only logs, so this order's remaining steps and the rest of
                            // the walk do not run.
                            LogToFileUtils.getInstance().write("交班单边账 checkPayResult onError:" + e.toString());
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<PayResultBean> baseResponse) {
                            LogToFileUtils.getInstance().write("交班单边账 checkPayResult onDataFailure:" + baseResponse.getMsg());
                        }
                    });
        }
    }

    /**
     * AMA记名券检查
     *
     * @param posOrder
     */
    public void uploadAMACouponList(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Starts the AMA coupon chain at index 0; checkCoupon, couponNext and the upload calls
        // then move through the list one coupon at a time.
        if (amaCouponList.size() > 0) {
            checkCoupon(amaCouponList, 0, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            //无待检查的券，将非水星消费券状态置为成功
            for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()) {
                if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                    if (CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                        continue;
                    }
                    posOrderDetail.setPaymentBalance(0);
                    OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
                }
            }
            amaCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        }
    }

    /**
     * 检查优惠券是否有效
     *
     * @param index
     * @param posOrder
     */
    private void checkCoupon(List<PosOrderDetail> amaCouponsList, int index, PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // A coupon with no ticket uuid is checked as an anonymous coupon by its serial number; one
        // with a uuid is checked as a named AMA coupon by its memo.
        if (TextUtils.isEmpty(amaCouponsList.get(index).getOrderDetailTicketUuid())) {
            //检查不记名券
            checkAnonymousCoupons(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            checkAMACoupon(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        }
    }

    /**
     * 检查不记名券是否被其他单据核销
     *
     * @param index
     * @param posOrder
     */
    private void checkAnonymousCoupons(List<PosOrderDetail> amaCouponsList, int index, final PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Anonymous coupons are looked up by the item serial number, while named ones are looked
        // up by the detail memo.
        final String ticket_send_detail_print_num = amaCouponsList.get(index).getOrderDetailItemSerialNumber();
        LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons:" + ticket_send_detail_print_num + " " + amaCouponsList.get(index).getOrderDetailTicketUuid());
        NetManager.getInstance().create(CouponsApi.class)
                .getCouponsByAccount(true, ticket_send_detail_print_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponsBean> mKouponsBeanBaseResponse) {
                        // A null response ends the callback without calling anything, so the chain
                        // stops for this order.
                        if (mKouponsBeanBaseResponse != null) {
                            CouponsBean result = mKouponsBeanBaseResponse.getResult();
                            if (result != null) {
                                // An empty print number in the result means the coupon has not
                                // been redeemed, so it is uploaded; a non-empty one means it has
                                // been redeemed, and it counts as settled only when the redeeming
                                // order number equals this order's number.
                                if (TextUtils.isEmpty(result.getTicket_send_detail_print_num())) {
                                    //未被核销
                                    LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + ticket_send_detail_print_num);
                                    uploadAnonymousCouponsList(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                                } else {
                                    //已经核销  如果是本单号才可以成功
                                    if (!TextUtils.isEmpty(result.getTicket_send_detail_order_no()) && result.getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                        LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + ticket_send_detail_print_num);
                                        couponNext(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                                    } else {
                                        // A coupon redeemed by another order only logs; couponNext
                                        // is not called, so the remaining coupons and steps of
                                        // this order are not processed.
                                        LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + ticket_send_detail_print_num + " 非本订单号，核销失败 使用的订单号" + result.getTicket_send_detail_order_no());
                                    }
                                }
                            } else {
                                // A missing result is treated the same as an unredeemed coupon and
                                // leads to an upload, unlike checkAMACoupon, which stops on a
                                // missing result.
                                LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + ticket_send_detail_print_num);
                                uploadAnonymousCouponsList(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CouponsBean> mKouponsBeanBaseResponse) {
                        // The base observer's failure handling runs first and the failure is then
                        // logged; the chain does not continue.
                        super.onDataFailure(mKouponsBeanBaseResponse);
                        LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons onDataFailure:" + ticket_send_detail_print_num + " code:" + mKouponsBeanBaseResponse.getCode() + " msg:" + mKouponsBeanBaseResponse.getMsg());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 不记名券边账
     *
     * @param index
     * @param posOrder
     */
    public void uploadAnonymousCouponsList(List<PosOrderDetail> amaCouponsList, int index, final PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Only the coupon at this index is uploaded. The body is built from the global active
        // shift table and the current VIP user info, not from mShiftTable or the order's customer.
        List<PosOrderDetail> detailList = new ArrayList<>();
        detailList.add(amaCouponsList.get(index));
        String json = CouponsToJsonUtil.createTicketModelByPosOrderDetail(detailList, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo(), posOrder);
        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class)
                .uploadUseCouponsByAnonymous(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> commonBeanBaseResponse) {
                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onSuccess");
                        // After a successful upload the coupon is zeroed and the chain moves on
                        // through couponNext.
                        couponNext(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> tTicketModelBaseResponse) {
                        // An upload failure only logs, so this coupon keeps its balance and the
                        // walk stops.
                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onDataFailure:" + tTicketModelBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 检查记名券是否被其他单据核销
     *
     * @param index
     * @param posOrder
     */
    private void checkAMACoupon(List<PosOrderDetail> amaCouponsList, int index, final PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // For a named coupon the detail memo is the number sent to the coupon lookup.
        final String ticket_send_detail_print_num = amaCouponsList.get(index).getOrderDetailMemo();
        LogToFileUtils.getInstance().write("交班单边账检查AMA券有效性 checkAMACoupon:" + ticket_send_detail_print_num);
        NetManager.getInstance().create(CouponsApi.class)
                .getCouponsByAccount(true, ticket_send_detail_print_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverNoLoading<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse< CouponsBean> mKouponsBeanBaseResponse) {
                        if (mKouponsBeanBaseResponse != null) {
                            CouponsBean result = mKouponsBeanBaseResponse.getResult();
                            if (result != null) {
                                //状态3：已核销
                                if (result.getTicket_send_state_code() == 3) {
                                    //已经核销  如果是本单号才可以成功
                                    if (!TextUtils.isEmpty(result.getTicket_send_detail_order_no()) && result.getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                        LogToFileUtils.getInstance().write("交班单边账AMA券已使用 checkAMACoupon:" + ticket_send_detail_print_num);
                                        couponNext(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                                    } else {
                                        LogToFileUtils.getInstance().write("交班单边账AMA券已使用 checkAMACoupon:" + ticket_send_detail_print_num + " 非本订单号，核销失败 使用的订单号" + result.getTicket_send_detail_order_no());
                                    }
                                } else {
                                    // The same list is passed both as the source of the coupon and
                                    // as the list couponNext walks, so both refer to the same
                                    // coupons.
                                    uploadAMACoupon(amaCouponsList, index, posOrder, amaCouponsList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                                }
                            } else {
                                // A missing result only logs, so the walk stops here.
                                LogToFileUtils.getInstance().write("交班单边账未返回AMA券 checkAMACoupon:" + ticket_send_detail_print_num);
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CouponsBean> mKouponsBeanBaseResponse) {
                        super.onDataFailure(mKouponsBeanBaseResponse);
                        // After the base failure handling the failure is logged and no further
                        // step is taken.
                        LogToFileUtils.getInstance().write("交班单边账检查AMA券有效性 checkAMACoupon onDataFailure:" + ticket_send_detail_print_num + " code:" + mKouponsBeanBaseResponse.getCode() + " msg:" + mKouponsBeanBaseResponse.getMsg());

                    }
                });
    }

    /**
     * Zeroes and stores the coupon just confirmed, then either checks the next coupon or, after
     * the last one, marks the AMA step done; for example, with three coupons and index 2, 2 + 1 >=
     * 3, so the dispatcher runs next.
     */
    private void couponNext(List<PosOrderDetail> amaCouponList, int index, PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList) {
        PosOrderDetail posOrderDetail = amaCouponList.get(index);
        posOrderDetail.setPaymentBalance(0);
        OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
        //检查下一个优惠券
        if (index + 1 >= amaCouponList.size()) {
            amaCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            checkCoupon(amaCouponList, index + 1, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        }
    }

    /**
     * 上传记名券核销
     *
     * @param position
     * @param posOrder
     */
    private void uploadAMACoupon(final List<PosOrderDetail> amaCouponList, final int position, final PosOrder posOrder, List<PosOrderDetail> amaCouponsList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // A one-item list is used so that each upload covers exactly one coupon.
        List<PosOrderDetail> amaList = new ArrayList<>();
        amaList.add(amaCouponList.get(position));
        // The abnormal-order JSON carries branch, order number, payment money and the transaction
        // number, which is set only if checkPayResult stored one earlier.
        String json = CouponsToJsonUtil.toJsonByAbnormal(amaList, posOrder.getBranchNum(), posOrder.getOrderNo(), posOrder.getOrderPaymentMoney(), posOrder.getTransactionNo());
        LogToFileUtils.getInstance().write("交班单边账记名券上传 uploadAMACouponList:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The JSON is also kept in the global Constant.REQUEST_BODY, so the last uploaded body
        // stays there after this call.
        Constant.REQUEST_BODY = json;
        NetManager.getInstance().create(HomeApi.class)
                .uploadUseCoupons(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserverNoLoading<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse< Object> data) {
                        LogToFileUtils.getInstance().write("交班单边账记名券上传 uploadAMACouponList onSuccess");

                        // On success every non-mercury coupon detail of the whole order is zeroed
                        // and stored, not only the uploaded one; couponNext then zeroes this
                        // coupon again before moving on.
                        for (PosOrderDetail posOrderDetail : posOrder.getPosOrderDetails()) {
                            if (posOrderDetail.getOrderDetailType().equals("消费券")) {
                                //修改券状态
                                if (CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                                    continue;
                                }
                                posOrderDetail.setPaymentBalance(0);
                                OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
                            }
                        }

                        couponNext(amaCouponsList, position, posOrder, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse< Object> tTicketModelBaseResponse) {
                        // A failure only logs; couponNext is not called, so the walk stops at this
                        // coupon.
                        LogToFileUtils.getInstance().write("交班单边账记名券上传 uploadAMACouponList onDataFailure" + tTicketModelBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("交班单边账记名券上传 uploadAMACouponList:onError: " + e.getMessage());
                    }
                });
    }

    /**
     * 水星券检查及上传
     *
     * @param posOrder
     */
    private void uploadMercuryCouponList(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // The mercury chain always starts at index 0; it is reached only when the mercury list has
        // at least one item.
        checkMercuryCouponsUse(posOrder, amaCouponList, mercuryCouponList, 0, mVipConsumeList,cardConsumeRequestList);
    }

    /**
     * 检查水星券是否有效
     *
     * @param mercuryCouponIndex
     */
    public void checkMercuryCouponsUse(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final int mercuryCouponIndex, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // The memo is the coupon number, and the lookup also sends the order's book code.
        final String couponNum = mercuryCouponList.get(mercuryCouponIndex).getOrderDetailMemo();
        LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse:" + couponNum);
        MercuryNetManager.getInstance().create(CouponsApi.class)
                .getCouponsByByMercury(couponNum, posOrder.getSystemBookCode(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverNoLoading<BaseResponse<MecuryCouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MecuryCouponsBean> mecuryCouponsBeanBaseResponse) {
                        // A missing result only logs and returns, so the walk stops at this
                        // coupon.
                        if (mecuryCouponsBeanBaseResponse.getResult() == null) {
                            LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse response.getResult() null:" + couponNum);
                            return;
                        }
                        // A used coupon is settled only when it was used by this order number;
                        // used by another order it only logs, and unused it is uploaded.
                        if (mecuryCouponsBeanBaseResponse.getResult().isUsed()) {
                            if (!TextUtils.isEmpty(mecuryCouponsBeanBaseResponse.getResult().getTicket_send_detail_order_no()) && mecuryCouponsBeanBaseResponse.getResult().getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                // 已使用成功
                                LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse onSuccess 已使用:" + couponNum);
                                mercuryNext(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex, mVipConsumeList,cardConsumeRequestList);
                            } else {
                                // 被其他订单号核销
                                LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse 券:" + couponNum + "已被订单" + mecuryCouponsBeanBaseResponse.getResult().getTicket_send_detail_order_no() + "核销");
                            }
                        } else {
                            // 未使用 上传核销
                            LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse onSuccess 未使用:" + couponNum);
                            uploadMercuryCoupon(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex, mVipConsumeList,cardConsumeRequestList);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MecuryCouponsBean> mecuryCouponsBeanBaseResponse) {
                        LogToFileUtils.getInstance().write("交班单边账检查水星券有效性 checkMercuryCouponsUse onDataFailure:" + couponNum + " msg:" + mecuryCouponsBeanBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("交班单边账检查水星券是否已使用 checkMercuryCouponsUse onError:" + couponNum + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * Same pattern as couponNext for mercury coupons: the detail is zeroed and stored, then the
     * next index is checked or the step is marked done.
     */
    private void mercuryNext(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, int mercuryCouponIndex, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        PosOrderDetail posOrderDetail = mercuryCouponList.get(mercuryCouponIndex);
        posOrderDetail.setPaymentBalance(0);
        OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
        //检查下一个优惠券
        if (mercuryCouponIndex + 1 >= mercuryCouponList.size()) {
            mercuryCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            checkMercuryCouponsUse(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex + 1, mVipConsumeList,cardConsumeRequestList);
        }
    }

    /**
     * 上传水星券核销
     *
     * @param mercuryCouponIndex
     * @param posOrder
     */
    public void uploadMercuryCoupon(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final int mercuryCouponIndex, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // The detail is captured once and used for the upload arguments and all log lines.
        final PosOrderDetail posOrderDetail = mercuryCouponList.get(mercuryCouponIndex);
        //上传水星券
        LogToFileUtils.getInstance().write("交班单边账水星券上传 uploadMercuryCoupon:" + posOrderDetail.getOrderDetailMemo());
        // Besides the detail's branch and order number, the call sends payment money, the detail's
        // residue money, payment money plus coupon total, and the transaction number; for example,
        // payment 80 with coupon total 20 sends 100 as the fourth money value.
        MercuryNetManager.getInstance().create(HomeApi.class)
                .getMercuryCouponsPayResult(
                        posOrderDetail.getOrderDetailMemo(), posOrderDetail.getSystemBookCode(),
                        RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123"),
                        posOrderDetail.getBranchNum(), posOrderDetail.getOrderNo(), posOrder.getOrderPaymentMoney(), posOrderDetail.getResidueMoney(), posOrder.getOrderPaymentMoney() + posOrder.getOrderCouponTotalMoney(), posOrder.getTransactionNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserverNoLoading<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse< Object> mercuryPayReSultModelBaseResponse) {
                        LogToFileUtils.getInstance().write("交班单边账水星券上传 uploadMercuryCoupon onSuccess:" + posOrderDetail.getOrderDetailMemo());
                        // A successful upload is treated like a confirmed use, so the detail is
                        // zeroed through mercuryNext.
                        mercuryNext(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex, mVipConsumeList,cardConsumeRequestList);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse< Object> mecuryCouponsBeanBaseResponse) {
                        // A failure only logs, so the coupon keeps its balance and the walk stops.
                        LogToFileUtils.getInstance().write("交班单边账水星券上传 uploadMercuryCoupon onDataFailure:" + posOrderDetail.getOrderDetailMemo() + " msg:" + mecuryCouponsBeanBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("交班单边账水星券上传 uploadMercuryCoupon onError:" + posOrderDetail.getOrderDetailMemo() + " msg:" + e.getMessage());
                    }
                });
    }

    /**
     * 储值卡消费查询
     *
     * @param posOrder
     */
    public void readCardConsumeList(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList,List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Starts the stored-value card chain at index 0; it is reached only when at least one
        // consumption was queued.
        readCardConsume(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, 0);
    }

    /**
     * 储值卡消费查询
     *
     * @param posOrder
     * @param mVipConsumeListIndex
     */
    public void readCardConsume(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList, final int mVipConsumeListIndex) {
        // Each query looks up one queued consumption by card user number and bill number.
        final VipConsumeModel vipConsumeModel = mVipConsumeList.get(mVipConsumeListIndex);
        LogToFileUtils.getInstance().write("交班单边账卡消费查询 readCardConsume card_user_num:" + vipConsumeModel.getCard_user_num() + " consume_bill_no:" + vipConsumeModel.getConsume_bill_num());
        NetManager.getInstance().create(HomeApi.class)
                .getCardConsumeByOrderNo(vipConsumeModel.getCard_user_num(), vipConsumeModel.getConsume_bill_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserverNoLoading<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse< Object> data) {
                        // A non-null result means the server has the consumption: the first
                        // stored-value payment whose payment number equals the bill number is
                        // zeroed and stored, and break stops after that match.
                        if (data.getResult() != null ) {
                            for (Payment payment : posOrder.getPayments()) {
                                if ("储值卡".equals(payment.getPaymentPayBy())) {
                                    if (vipConsumeModel.getConsume_bill_num().equals(payment.getPaymentNo())) {
                                        LogToFileUtils.getInstance().write("交班单边账卡消费查询 readCardConsume onSuccess:" + vipConsumeModel.getConsume_bill_num());
                                        payment.setPaymentBalance(0);
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        break;
                                    }
                                }
                            }

                        } else {
                            //无记录
                            LogToFileUtils.getInstance().write("交班单边账卡消费查询 readCardConsume fail:" + vipConsumeModel.getConsume_bill_num() + " response.getResult() null");
                        }
                        // Called for both found and not found results, unlike the failure
                        // callbacks, which end the walk.
                        cardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, mVipConsumeListIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse< Object> data) {
                        // A failed response only logs, so the walk stops at this consumption.
                        LogToFileUtils.getInstance().write("交班单边账卡消费查询 readCardConsume onDataFailure:" + vipConsumeModel.getConsume_bill_num() + " " + data.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("交班单边账卡消费查询 readCardConsume onError:" + vipConsumeModel.getConsume_bill_num() + " " + e.getMessage());
                    }
                });
    }

    /**
     * Moves to the next queued consumption, or after the last one marks the card step done and
     * returns to the dispatcher; for example, with two items and index 1, 1 + 1 >= 2 ends the
     * step.
     */
    private void cardConsumeNext(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList, int mVipConsumeListIndex) {
        //检查下一条储值卡消费
        if (mVipConsumeListIndex + 1 >= mVipConsumeList.size()) {
            cardConsumeComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList,cardConsumeRequestList);
        } else {
            readCardConsume(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, mVipConsumeListIndex + 1);
        }
    }


    /**
     * 礼品卡上传
     *
     * @param posOrder
     */
    private void uploadGiftCardConsumeList(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList) {
        // Starts the gift card chain at index 0; it is reached only when at least one gift card
        // payment was queued.
        checkGiftCardConsumeSingle(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList,0);
    }

    /**
     * 礼品卡上传
     *
     * @param posOrder
     * @param cardConsumeRequestIndex
     */
    private void checkGiftCardConsumeSingle(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList, int cardConsumeRequestIndex) {
        final GiftCardConsumeRequest giftCardConsumeRequest = cardConsumeRequestList.get(cardConsumeRequestIndex);
        // The pay card code picks the path: a non-empty code that starts with 33 and is exactly 15
        // characters long takes the check-then-upload path, and any other code is posted through
        // the mercury service. For example, a 15-character code starting with 33 takes the first
        // path, while a 16-character one takes the second.
        if (!TextUtils.isEmpty(giftCardConsumeRequest.getPayCardCode()) && giftCardConsumeRequest.getPayCardCode().startsWith("33") && giftCardConsumeRequest.getPayCardCode().length() == 15) {
            LogToFileUtils.getInstance().write("交班 线下礼品卡消费记录查询 checkGiftCardConsume paymentNo:" + giftCardConsumeRequest.getRelation_payment_no());
            //查询数据是否已经存在
            NetManager .getInstance().create(HomeApi.class)
                    .checkGiftCardConsume(posOrder.getOrderNo(),giftCardConsumeRequest.getRelation_payment_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<Object>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<Object>> value) {
                            // A non-empty result list means the consumption already exists, so it
                            // is not uploaded again; an empty or missing list leads to the upload.
                            if (value.getResult() != null && value.getResult().size() != 0) {
                                LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume 服务器存在记录 上传成功");
                                //存在记录 上传成功 将付款单余额改为0
                                for (Payment payment : posOrder.getPayments()) {
                                    if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                        if (String.valueOf(giftCardConsumeRequest.getRelation_payment_no()).equals(String.valueOf(payment.getPaymentNo()))) {
                                            payment.setPaymentBalance(0);
                                            OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        }
                                    }
                                }
                                gifCardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, cardConsumeRequestIndex);
                            } else {
                                //不存在记录 重新进行上传逻辑
                                LogToFileUtils.getInstance().write("交班 线下礼品卡消费记录查询 checkGiftCardConsume 无记录");
                                uploadGiftCardConsumeSingle(posOrder,amaCouponList,mercuryCouponList, mVipConsumeList, cardConsumeRequestList,cardConsumeRequestIndex);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<Object>> value) {
                            // A failure only logs, so neither the upload nor the next gift card
                            // runs.
                            LogToFileUtils.getInstance().write("交班 线下礼品卡消费记录查询 checkGiftCardConsume onDataFailure code:" + value.getCode() + " msg:" + value.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("交班 线下礼品卡消费记录查询 checkGiftCardConsume onError:" + e.getMessage());
                        }
                    });



        } else {
            // This path posts the consumption directly without first checking for an existing
            // record.
            MercuryNetManager.getInstance().create(HomeApi.class)
                    .getVipByMercuryPayResult(
                            giftCardConsumeRequest.getAma_branch_num(),
                            giftCardConsumeRequest.getAmount(),
                            giftCardConsumeRequest.getBook_code(),
                            giftCardConsumeRequest.getOperation_before_balance(),//不需要
                            giftCardConsumeRequest.getOperation_equipment(),
                            giftCardConsumeRequest.getOperation_time(),
                            giftCardConsumeRequest.getOperation_user(),
                            giftCardConsumeRequest.getTrade_no(),
                            giftCardConsumeRequest.getUser_card_number(),
                            RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse< Object> data) {
                            LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onSuccess");
                            for (Payment payment : posOrder.getPayments()) {
                                if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                    // This path matches payments by printed card number rather
                                    // than payment number, and it stores the whole order with
                                    // savePosOrder once for each matching payment.
                                    if (giftCardConsumeRequest.getUser_card_number().equals(payment.getPaymentCardPrintNum())) {
                                        payment.setPaymentBalance(0);
                                        RetailPosManager.getInstance().savePosOrder(posOrder);
                                    }
                                }
                            }
                            // After the loop the chain moves on even if no payment matched the
                            // card number.
                            gifCardConsumeNext(posOrder,amaCouponList,mercuryCouponList, mVipConsumeList, cardConsumeRequestList,cardConsumeRequestIndex);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse< Object> data) {
                            // A failure only logs, so the gift card step stays pending and the
                            // walk stops.
                            LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onDataFailure code:" + data.getCode() + " msg:" + data.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onError:" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Moves to the next queued gift card, or after the last one marks the gift card step done and
     * returns to the dispatcher.
     */
    private void gifCardConsumeNext(PosOrder posOrder,final List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList, int cardConsumeRequestIndex) {
        if (cardConsumeRequestIndex + 1 >= cardConsumeRequestList.size()) {
            giftCardConsumeComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList);
        } else {
            checkGiftCardConsumeSingle(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, cardConsumeRequestIndex + 1);
        }
    }

    /**
     * 单一上传礼品卡消费
     *
     * @param cardConsumeRequestIndex
     * @param posOrder
     */
    private void uploadGiftCardConsumeSingle(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> cardConsumeRequestList, int cardConsumeRequestIndex) {
        // Builds the save record from the queued request; the bizday and shift number come from
        // the order itself, not from the shift table.
        final GiftCardConsumeRequest giftCardConsumeRequest = cardConsumeRequestList.get(cardConsumeRequestIndex);
        GiftCardConsumeSave giftCardConsumeSave = new GiftCardConsumeSave();
        giftCardConsumeSave.setShift_table_bizday(posOrder.getShiftTableBizday());
        giftCardConsumeSave.setShift_table_num(String.valueOf(posOrder.getShiftTableNum()));
        giftCardConsumeSave.setCard_id(giftCardConsumeRequest.getCardId());
        giftCardConsumeSave.setRelation_order_no(giftCardConsumeRequest.getTrade_no());
        giftCardConsumeSave.setRelation_payment_no(giftCardConsumeRequest.getRelation_payment_no());
        giftCardConsumeSave.setTotal_consume_money(giftCardConsumeRequest.getAmount());
        giftCardConsumeSave.setOperator(giftCardConsumeRequest.getOperation_user());
        // A minus sign in the amount string chooses the refund memo, otherwise the sale memo is
        // used; for example, an amount of -12.5 gives the refund memo for that trade number.
        if (giftCardConsumeRequest.getAmount().contains("-")) {
            giftCardConsumeSave.setMemo("退货单[" + giftCardConsumeRequest.getTrade_no() + "]对应退款");
        } else {
            giftCardConsumeSave.setMemo("销售单[" + giftCardConsumeRequest.getTrade_no() + "]对应付款");
        }
        String json = GsonUtils.getInstance().toJson(giftCardConsumeSave);
        LogToFileUtils.getInstance().write("交班 线下礼品卡2.0 uploadGiftCardRecord:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class)
                .uploadGiftCardConsume(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse< Object> data) {
                        LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onSuccess");
                        for (Payment payment : posOrder.getPayments()) {
                            if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                // As in the existence check, payments are matched by payment
                                // number, and the matching payment is zeroed and stored.
                                if (String.valueOf(giftCardConsumeRequest.getRelation_payment_no()).equals(String.valueOf(payment.getPaymentNo()))) {
                                    payment.setPaymentBalance(0);
                                    OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                }
                            }
                        }
                        gifCardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, cardConsumeRequestList, cardConsumeRequestIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse< Object> data) {
                        // A failure only logs, so the walk stops at this gift card.
                        LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onDataFailure code:" + data.getCode() + " msg:" + data.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("交班 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onError:" + e.getMessage());
                    }
                });
    }


    /**
     * 单个单据边账结束
     *
     * @param posOrder
     */
    private void checkSinglePosOrderEnd(PosOrder posOrder) {
        // The dispatcher calls this method only after all five flags are true, so the block runs
        // for every order that reaches this point.
        if (amaCouponComplete && mercuryCouponComplete && onlinePayComplete && cardConsumeComplete && giftCardConsumeComplete) {
            LogToFileUtils.getInstance().write("交班单边账 检查完成");
            // The client point exception is cleared and the order status is recalculated first;
            // the order is marked normal only if the later check confirms every balance is now
            // settled.
            RetailPosManager.getInstance().updateClientPointException(posOrder.getOrderNo());
            OrderImpl.getInstance().checkAgainOrderStatus(posOrder.getOrderNo());
            //再次判断是否状态正常
            if (RetailPosManager.getInstance().checkPosOrderIsNormal(posOrder.getOrderNo())) {
                OrderImpl.getInstance().updatePosOrderStatus(posOrder);
            }
        }
        // The walk always continues with the constructor's shift table, even if startCheckPosOrder
        // was called with a different one.
        checkSinglePosOrder(mShiftTable);
    }

}
