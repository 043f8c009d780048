/*
 * Uploads one POS shift's locally stored data to the server and repairs orders whose payments or
 * coupons never settled, as a strictly sequential chain of asynchronous requests. onShiftUpload
 * sends the shift header, loads every pending list into fields, sends paid-member records, and
 * then checks each abnormal order one at a time through its online payment, AMA coupon, Mercury
 * coupon, stored-value card and gift card steps. After the last order, logs, shift payments,
 * orders in batches of 50, points, coupon details and card-change records are uploaded in that
 * order, and each step starts the next from its own callback. The chain ends in onPaymentUpload,
 * whose server check reports onCheckOK or onCheckFail to the view. All progress lives in instance
 * fields, so one presenter can drive only one shift at a time.
 */
package com.norvador.pos.ui.system.data_synchronous;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsApi;
import com.norvador.pos.model.CoinWalletDetailAdd;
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
import com.norvador.pos.ui.common.CardChangeApi;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.ui.vip.send_card.VipSendCardApi;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.ClientPointImpl;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.DataSynchronousImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.ShiftTablePaymentImpl;
import com.norvador.poslib.call.impl.TicketSendImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.PosCarryLog;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.entity.TicketSendDetail;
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
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a DataSynchronousView. Every request is subscribed on the io scheduler and
 * observed on the Android main thread, so the callbacks that read and advance the fields below all
 * run on the main thread, one after another.
 */
public class DataSynchronousPre extends BasePresenter<DataSynchronousView> {
    /**
     * These three fields copy the arguments of the last onShiftUpload call. Later steps such as
     * uploadPointDetail, uploadAMACouponList(List) and uploadPosOrderCircle take no shift
     * parameters and read them to reach onPaymentUpload. A second onShiftUpload before the first
     * chain ends overwrites them and redirects the rest of the first chain.
     */
    private ShiftTable syncShiftTable;
    private boolean syncLastShiftTable;
    private int syncShiftTableIndex;
    /**
     * The pending lists are loaded in onShiftUpload's success callback. startUploadPosOrder and
     * every upload callback test them in the fixed order logs, shift payments, orders, points,
     * coupon details, card changes to decide which upload runs next. A null or empty list means
     * that step is skipped.
     */
    private List<PosCarryLog> logsBeanList;
    private List<ShiftTablePayment> shiftTablePaymentList;
    private List<PosOrder> posOrderList;
    /**
     * Holds the orders that getAbNormalPosOrderList returns for the shift. checkPosOrder walks
     * them one at a time using checkPosOrderIndex.
     */
    private List<PosOrder> checkPosOrderLists;
    private List<ClientPoint> clientPointList;
    private List<TicketSendDetail> ticketSendDetails;
    private List<CardChange> allNoUploadData;
    private List<CustomerRegister> customerRegisterList; //付费会员上传

    /**
     * When true, onPaymentUpload reports onCheckOK at once and never calls the shift check
     * endpoint, so that step also never marks the shift synchronized.
     */
    private  boolean noCheck = false;

    /**
     * onPaymentUpload is the only reader, so the flag takes effect for any chain that has not yet
     * reached that step.
     */
    public void setNoCheck(boolean noCheck) {
        this.noCheck = noCheck;
    }

    private final DataSynchronousView uiInterface;

    public DataSynchronousPre(DataSynchronousView uiInterface) {
        super(uiInterface);
        this.uiInterface = uiInterface;
    }

    /**
     * 查询是否存在零负库存商品
     */
    public void getNegativeInventory(int branchNum) {

        // The JSON body is built only for the log and for Constant.REQUEST_BODY; the request call
        // itself takes branchNum directly as an argument of getNegationInventory.
        String json = getNegativeInventoryRequestBody(branchNum);
        LogToFileUtils.getInstance().write("查询零负库存商品 getNegativeInventory:" + (json));
        // Every request in this class first overwrites the shared static Constant.REQUEST_BODY
        // with its body. The field therefore holds the most recently started request, which is not
        // always the one whose callback is running.
        Constant.REQUEST_BODY = json;
        Observable<BaseResponse<Boolean>> observable = NetManager.getInstance().create(DataSynchronousApi.class)
                .getNegationInventory(branchNum);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> o) {
                        // The Boolean result goes to the view unchanged; nothing here checks it
                        // for null.
                        getUiInterface().getNegativeInventoryOk(o.getResult());
                    }
                });
    }

    /**
     * Same as the four-argument form with filter set to false.
     */
    public void onShiftUpload(final ShiftTable shiftTable, final boolean isLastShiftTable, final int index) {
        onShiftUpload(shiftTable, isLastShiftTable, index, false);
    }

    /**
     * Entry point of one shift's sync. A null shift returns without any view callback, so a caller
     * waiting for onCheckOK, onCheckFail or onShiftFailure gets none. filter is used only by
     * getPosOrderListByUnUpload when the order list is loaded.
     */
    public void onShiftUpload(final ShiftTable shiftTable, final boolean isLastShiftTable, final int index, boolean filter) {
        if (shiftTable == null) {
            return;
        }
        // The shift is stored before the request so that callbacks deep in the chain, which get no
        // shift arguments, can still reach it, its last-shift flag and its index.
        syncShiftTable = shiftTable;
        syncLastShiftTable = isLastShiftTable;
        syncShiftTableIndex = index;
        // getShiftTableToString builds the header body, and it also reads cash and bank totals
        // from the local orders.
        String json = getShiftTableToString(shiftTable);

        LogToFileUtils.getInstance().write("数据同步班次上传 onShiftUpload:" + json);

        Constant.REQUEST_BODY = json;
        // Every JSON body in this class is sent with the same application/json UTF-8 media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<BaseResponse<Object>> observable = NetManager.getInstance().create(DataSynchronousApi.class)
                .mShiftTableUpload(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                        LogToFileUtils.getInstance().write("数据同步班次上传 onShiftUpload onSuccess");


                        // The pending lists are read only after the header upload succeeds, so a
                        // failed header leaves the fields from any earlier run in place. Logs,
                        // shift payments, card changes and paid-member records are keyed by this
                        // shift's number. Points and coupon details are read by book code and
                        // branch only, so they include every unsynced record of the branch.
                        logsBeanList = RetailPosManager.getInstance().getPosCarryLogList(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(), false);
                        shiftTablePaymentList = ShiftTablePaymentImpl.getInstance().getListBean(shiftTable.getShiftTableNum() + "");
                        // Orders are selected by the active branch's book code and the logged-in
                        // branch number rather than by the shift's own values, combined with this
                        // shift's number and bizday.
                        posOrderList = DataSynchronousImpl.getInstance().getPosOrderListByUnUpload(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), filter);
                        clientPointList = ClientPointImpl.getInstance().getClientPointList(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), false);
                        allNoUploadData = CardChangeImpl.getInstance().getAllNoUploadData(shiftTable.getShiftTableNum());
                        ticketSendDetails = TicketSendImpl.getInstance().getTicketSendDetailList(LibConfig.activeBranch.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), false);
                        customerRegisterList = CustomerRegisterImpl.getInstance().getBeanList(shiftTable.getSystemBookCode(), shiftTable.getShiftTableNum(), shiftTable.getBranchNum());

                        // Paid-member records go first. Each one is serialized through Gson into a
                        // JSONObject, and its fid is kept so it can be marked after the upload. A
                        // record whose JSON fails to parse is left out of both the array and the
                        // fid list, so it stays pending for a later run.
                        if (customerRegisterList != null && customerRegisterList.size() != 0) {
                            //当有付费会员信息时
                            JSONArray array = new JSONArray();
                            List<String> stringList = new ArrayList<>();
                            for (CustomerRegister customerRegister : customerRegisterList) {
                                try {
                                    array.put(new JSONObject(GsonUtils.getInstance().toJson(customerRegister)));
                                    stringList.add(customerRegister.getVip_card_user_log_fid());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            upLoadCrmMessage(array.toString(), stringList, shiftTable, isLastShiftTable, index);
                        } else {
                            // With no paid-member records, the chain moves straight to the
                            // abnormal-order checks.
                            startCheckPosOrder(shiftTable, isLastShiftTable, index);
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                        LogToFileUtils.getInstance().write("数据同步班次上传 onShiftUpload  onDataFailure:" + objectBaseResponse.getMsg());
                        // A header failure ends the whole chain: nothing else for this shift is
                        // uploaded, and the view only gets onShiftFailure.
                        uiInterface.onShiftFailure();
                    }


                    @Override
                    public void onError(Throwable throwable) {

                        super.onError(throwable);
                        LogToFileUtils.getInstance().write("数据同步班次上传 onShiftUpload onError:" + throwable.toString());

                        // A network error ends the chain the same way as a rejected header.
                        uiInterface.onShiftFailure();
                    }
                });

    }

    /**
     * 上传付费会员数据
     */
    public void upLoadCrmMessage(String json, List<String> stringList, ShiftTable shiftTable, final boolean isLastShiftTable, final int index) {
        // json and stringList must describe the same records, because success marks exactly the
        // fids in stringList.
        Constant.REQUEST_BODY = json;

        LogToFileUtils.getInstance().write("upLoadCrmMessage 上传付费会员:" + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<BaseResponse<Object>> observable = NetManager.getInstance().create(VipSendCardApi.class)
                .upLoadCrmLog(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("upLoadCrmMessage 上传付费会员 onSuccess");

                        // Each fid is passed to changeState so the record is not selected again.
                        // This only happens on a successful response; otherwise the records stay
                        // pending.
                        for (String s : stringList) {
                            CustomerRegisterImpl.getInstance().changeState(s);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                        LogToFileUtils.getInstance().write("upLoadCrmMessage 上传付费会员 onDataFailure:" + objectBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        LogToFileUtils.getInstance().write("upLoadCrmMessage 上传付费会员 onError:" + throwable.toString());

                        // A network error still continues with the order checks, so a paid-member
                        // failure never blocks the rest of the shift.
                        startCheckPosOrder(shiftTable, isLastShiftTable, index);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The order checks start from onComplete, which RxJava calls after the
                        // response has been delivered, so they begin only once the paid-member
                        // step is over.
                        startCheckPosOrder(shiftTable, isLastShiftTable, index);
                    }
                });
    }

    /**
     * Position of the next order to check in checkPosOrderLists. It is reset to 0 when a new pass
     * starts and again after the last order.
     */
    private int checkPosOrderIndex = 0;

    private void startCheckPosOrder(ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        checkPosOrderIndex = 0;
        // Abnormal orders are selected with the book code in LibConfig.SYSTEM_BOOK and the shift's
        // branch and number. When there are none, the chain goes straight to the upload waterfall.
        checkPosOrderLists = OrderImpl.getInstance().getAbNormalPosOrderList(LibConfig.SYSTEM_BOOK, shiftTable.getBranchNum(), shiftTable.getShift_table_num());
        if (checkPosOrderLists == null || checkPosOrderLists.size() == 0) {
            checkPosOrderEnd(shiftTable, isLastShiftTable, index);
        } else {
            checkPosOrder(shiftTable, isLastShiftTable, index);
        }
    }

    /**
     * Per-order progress flags: each one is true when that kind of settlement has nothing pending
     * for the order being checked. checkPosOrder sets all five to true and then clears the ones
     * that need work. checkSinglePosOrderStart always handles the first cleared flag, and
     * checkSinglePosOrderEnd repairs the order only when all five are true again.
     */
    private boolean amaCouponComplete;
    private boolean mercuryCouponComplete;
    private boolean onlinePayComplete;
    private boolean cardConsumeComplete;
    private boolean giftCardConsumeComplete;

    /**
     * Handles one order per call. It is re-entered from checkSinglePosOrderEnd, or directly when
     * the order needs no work, so orders are processed strictly one after another.
     */
    private void checkPosOrder(ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        if (checkPosOrderLists == null || checkPosOrderLists.size() == 0) {
            checkPosOrderEnd(shiftTable, isLastShiftTable, index);
            return;
        }
        // Once past the last order, the upload waterfall starts; the index is reset after that
        // call returns. Example: with 3 orders, calls at index 0, 1 and 2 check them, and the
        // fourth call, at index 3, ends the pass.
        if (checkPosOrderIndex >= checkPosOrderLists.size()) {
            checkPosOrderEnd(shiftTable, isLastShiftTable, index);
            checkPosOrderIndex = 0;
            return;
        }
        PosOrder posOrder = checkPosOrderLists.get(checkPosOrderIndex);
        // The index advances before the order is processed, so whichever callback later re-enters
        // checkPosOrder fetches the following order.
        checkPosOrderIndex++;

        // The flags are reset before the order is classified, so nothing left over from the
        // previous order carries into this one.
        onlinePayComplete = true;
        cardConsumeComplete = true;
        giftCardConsumeComplete = true;
        amaCouponComplete = true;
        mercuryCouponComplete = true;

        //校验券状态
        List<PosOrderDetail> posOrderDetailList = OrderImpl.getInstance().getCouponsDetailList(posOrder.getOrderNo());
        List<PosOrderDetail> amaCouponList = new ArrayList<>();
        List<PosOrderDetail> mercuryCouponList = new ArrayList<>();
        // Coupon lines are split three ways. Mercury coupons are recognised by their memo.
        // Electronic coupons join neither list, so they get no check here. Everything else is
        // treated as an AMA coupon. A non-empty list clears the matching flag.
        if (posOrderDetailList.size() > 0) {
            for (PosOrderDetail posOrderDetail : posOrderDetailList) {
                if (CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                    mercuryCouponList.add(posOrderDetail);
                } else if (CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())) {

                } else {
                    amaCouponList.add(posOrderDetail);
                }
            }
            if (amaCouponList.size() > 0) {
                amaCouponComplete = false;
            }
            if (mercuryCouponList.size() > 0) {
                mercuryCouponComplete = false;
            }
        }


        //检查支付方式
        List<VipConsumeModel> vipConsumeModelList = new ArrayList<>();
        List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();

        // Only payments with a non-zero balance need work. The later steps zero that balance once
        // the server confirms the payment, so an already settled payment is skipped here. Matching
        // uses the exact pay-by names 储值卡 (stored-value card), 礼品卡 (gift card) and 在线支付 (online
        // payment); any other name is ignored.
        List<Payment> paymentList = OrderImpl.getInstance().getPaymentList(posOrder.getOrderNo());
        for (Payment payment : paymentList) {
            if (payment.getPaymentBalance() != 0) {
                if ("储值卡".equals(payment.getPaymentPayBy())) {
                    cardConsumeComplete = false;

                    // From this model, readCardConsume reads only card_user_num (the payment's
                    // customer number) and consume_bill_num (the payment number) to look up the
                    // consumption. The other fields are filled from the shift and the payment but
                    // are not sent by any code in this class.
                    VipConsumeModel vipConsumeModel = new VipConsumeModel();
                    vipConsumeModel.setConsume_order_no(posOrder.getOrderNo() + "");
                    vipConsumeModel.setCustomerId(posOrder.getCustomerId() + "");
                    vipConsumeModel.setBranch_num(shiftTable.getBranchNum());
                    vipConsumeModel.setShift_table_num(shiftTable.getShiftTableNum() + "");
                    vipConsumeModel.setShift_table_bizday(shiftTable.getShiftTableBizday());
                    vipConsumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
                    vipConsumeModel.setConsume_point(0d);
                    vipConsumeModel.setConsume_discount(1d);
                    vipConsumeModel.setConsume_round(payment.getPaymentRound());
                    vipConsumeModel.setConsume_money(payment.getPaymentMoney());
                    vipConsumeModel.setConsume_operator(shiftTable.getShiftTableUserName());
                    vipConsumeModel.setConsume_bill_num(payment.getPaymentNo() + "");
                    vipConsumeModel.setConsume_memo("");
                    vipConsumeModel.setConsume_category(1);
                    vipConsumeModel.setConsume_machine(shiftTable.getShiftTableTerminalId());
                    vipConsumeModel.setConsume_merchant_flag(false);
                    // Each model gets its own 32-character uuid from UUIDUtils.
                    vipConsumeModel.setConsume_uuid(UUIDUtils.getUUID32());
                    // Merchant and stall numbers are copied only when the merchant number is
                    // positive.
                    if (payment.getMerchantNum() > 0) {
                        vipConsumeModel.setMerchant_num(payment.getMerchantNum());
                        vipConsumeModel.setStall_num(payment.getStallNum());
                    }

                    vipConsumeModelList.add(vipConsumeModel);
                } else if ("礼品卡".equals(payment.getPaymentPayBy())) {
                    giftCardConsumeComplete = false;

                    // Both gift card paths use this request. payCardCode, taken from the payment
                    // bill number, decides in checkGiftCardConsumeSingle which endpoint handles
                    // it. relation_payment_no, from the payment number, and user_card_number, from
                    // the print number, decide which payments get zeroed afterwards.
                    GiftCardConsumeRequest consumeRequest = new GiftCardConsumeRequest();
                    consumeRequest.setAma_branch_num(shiftTable.getBranchNum() + "");
                    // The amount is the paid value as a string. A negative value, as on a return,
                    // later makes uploadGiftCardConsumeSingle write a refund memo.
                    consumeRequest.setAmount(NumberUtil.getNewFloatString(payment.getPaymentPaid()));
                    consumeRequest.setBook_code(shiftTable.getSystemBookCode());
                    consumeRequest.setOperation_before_balance("10000");
                    consumeRequest.setOperation_equipment(shiftTable.getShiftTableTerminalId());
                    consumeRequest.setOperation_time(TimeUtil.getInstance().getNowDateString());
                    consumeRequest.setOperation_user(shiftTable.getShift_table_userName());
                    consumeRequest.setTrade_no(payment.getOrderNo());
                    consumeRequest.setRelation_payment_no(payment.getPaymentNo());
                    consumeRequest.setUser_card_number(payment.getPaymentCardPrintNum());
                    consumeRequest.setPayCardCode(payment.getPaymentBillNo());
                    consumeRequest.setCardId(payment.getPaymentCustNum());
                    giftCardConsumeList.add(consumeRequest);
                } else if ("在线支付".equals(payment.getPaymentPayBy())) {
                    // An online payment only clears the flag. checkPayResult works from the order
                    // itself rather than from a collected list.
                    onlinePayComplete = false;
                }
            }
        }

        // Any cleared flag sends the order into the settlement steps. Otherwise checkPosOrder is
        // called again at once for the next order, and this order is left untouched.
        if (!amaCouponComplete || !mercuryCouponComplete || !onlinePayComplete || !cardConsumeComplete || !giftCardConsumeComplete) {
            //有未处理的支付方式
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else {
            //单边账完成
            checkPosOrder(shiftTable, isLastShiftTable, index);
        }
    }

    /**
     * Runs the first pending step in the fixed order online payment, AMA coupons, Mercury coupons,
     * stored-value card, gift card. Each step sets its flag to true when it finishes and calls
     * back here, so the next pending step follows. When no step is pending, checkSinglePosOrderEnd
     * finalizes the order. A failing step calls checkSinglePosOrderEnd directly with its flag
     * still false, which skips the remaining steps.
     */
    public void checkSinglePosOrderStart(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        if (!onlinePayComplete) {
            //在线支付检查支付中
            checkPayResult(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else if (!amaCouponComplete) {
            //AMA 券处理异常
            uploadAMACouponList(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else if (!mercuryCouponComplete) {
            //水星券处理异常
            uploadMercuryCouponList(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else if (!cardConsumeComplete) {
            //储值卡处理异常
            readCardConsumeList(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else if (!giftCardConsumeComplete) {
            //礼品卡处理异常
            uploadGiftCardConsumeList(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else {
            //处理完成
            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, index);
        }
    }

    /**
     * 在线支付检查
     */
    public void checkPayResult(final PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        // The app id and key are copied from the online pay settings into the LibConfig statics on
        // every call. The key appears only inside the signature and is never sent as its own
        // field.
        LibConfig.APP_PAY_ID = RetailPosManager.getInstance().getOnlinePaySetting().getApp_id();
        LibConfig.APP_PAY_KEY = RetailPosManager.getInstance().getOnlinePaySetting().getSecret();
        //查询支付结果请求
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.setApp_id(LibConfig.APP_PAY_ID);
        payResultRequest.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(posOrder.getSystemBookCode(), posOrder.getBranchNum()));
        // The queried order number depends on whether the order references another bill. With a
        // reference bill, it is that bill number plus any pay number, and refund_no is this
        // order's own number: reference R100 with pay no 2 gives R1002. Without one, a pay number
        // is appended only when it is a single character: order A1 with pay no 3 gives A13, while
        // pay no 12 gives just A1.
        if (!TextUtils.isEmpty(posOrder.getOrderRefBillno())) {
            payResultRequest.setOrder_no(TextUtils.isEmpty(posOrder.getOrderPayNo()) ? posOrder.getOrderRefBillno() : (posOrder.getOrderRefBillno() + posOrder.getOrderPayNo()));
            payResultRequest.setRefund_no(posOrder.getOrderNo());
        } else {
            payResultRequest.setOrder_no(TextUtils.isEmpty(posOrder.getOrderPayNo()) ? posOrder.getOrderNo() : posOrder.getOrderNo() + (posOrder.getOrderPayNo().length() == 1 ? posOrder.getOrderPayNo() : ""));
        }
        payResultRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        // The nonce is a random UUID with its dashes removed, which leaves 32 hex characters.
        payResultRequest.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));
        // The signature is the MD5 hex of appId, outSubId, orderNo, random and date joined as
        // key=value pairs in this fixed order, with the app key appended as the last pair. The
        // date is passed through getStringTime before signing. Changing any field, or the order of
        // the pairs, changes the sign.
        String sign = "appId=" + payResultRequest.getApp_id() + "&outSubId=" + payResultRequest.getOut_sub_id()
                + "&orderNo=" + payResultRequest.getOrder_no() + "&random="
                + payResultRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payResultRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        payResultRequest.setSign(DigestUtils.md5Hex(sign));

        String json = GsonUtils.getInstance().toJson(payResultRequest);

        LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult start:" + json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A non-empty refund_no, which is set only when the order has a reference bill, selects
        // getCheckPayResult2. Otherwise getCheckPayResult is called with the order number as an
        // extra argument.
        if (!TextUtils.isEmpty(payResultRequest.getRefund_no())) {
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult2(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<PayResultBean> response) {
                            PayResultBean resultBean = response.getData();
                            if (resultBean != null) {
                                // The transaction number is stored on the order object whenever
                                // data comes back, even if the payment is not confirmed.
                                // uploadAMACoupon and uploadMercuryCoupon later send it with the
                                // coupon redemptions.
                                posOrder.setTransactionNo(resultBean.getTransaction_no());
                            }
                            // The payment counts as confirmed only with pay state 0, a non-zero
                            // reverse state and no refunded amount. Each 在线支付 payment on the order
                            // object then becomes fully paid: receive, money, buyer money and paid
                            // all take the old balance, change and card balance become 0, and the
                            // balance is zeroed. Example: a balance of 25.00 gives 25.00 in all
                            // four fields and a balance of 0.
                            if (resultBean != null && resultBean.getPay_state() == 0 && resultBean.getReverse_state() != 0 && resultBean.getRefund_amount() == 0) {//支付成功
                                LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onSuccess");
                                List<Payment> paymentList = posOrder.getPayments();
                                for (Payment payment : paymentList) {
                                    if ("在线支付".equals(payment.getPaymentPayBy())) {

                                        payment.setPaymentReceive(payment.getPaymentBalance());
                                        payment.setPaymentMoney(payment.getPaymentBalance());
                                        payment.setPaymentBuyerMoney(payment.getPaymentBalance());
                                        payment.setPaymentPaid(payment.getPaymentBalance());
                                        // The generic name is replaced by the final pay name for
                                        // the result's pay type, and again by the pay log's type
                                        // when a pay log is present. That final name decides
                                        // whether the buyer id is stored as the Alipay user id
                                        // (name contains 支付宝) or as the open id (name contains
                                        // 微信).
                                        payment.setPaymentPayBy(StringUtil.getFinalPayName(resultBean.getPay_type()));
                                        payment.setPaymentCardBalance(0);
                                        payment.setPaymentChange(0);
                                        payment.setPaymentBalance(0);
                                        if (resultBean.getPay_log() != null) {
                                            PayResultBean.PayLogBean logBean = resultBean.getPay_log();
                                            payment.setPaymentPayBy(StringUtil.getFinalPayName(logBean.getPay_type()));
                                            if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                                                if (payment.getPaymentPayBy().contains("支付宝")) {
                                                    posOrder.setAlipayUserId(logBean.getBuyer_user_id());
                                                } else if (payment.getPaymentPayBy().contains("微信")) {
                                                    posOrder.setOpenId(logBean.getBuyer_user_id());
                                                }
                                            }
                                        }
                                        //保存自动生成的付款流水
                                        payment.setPaymentBillNo(posOrder.getOrderNo() + (TextUtils.isEmpty(posOrder.getOrderPayNo()) ? "" : posOrder.getOrderPayNo()));
                                        payment.setPaymentAcctNo("POS消费");
                                        TagUtils.addPaymentMemo(payment);

                                        // The payment and the order's pay info are both written to
                                        // the local store before the chain moves on.
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        OrderImpl.getInstance().updatePosOrderPayInfo(posOrder);
                                    }
                                }
                            } else {
                                LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult 请求成功但是数据状态异常");
                            }
                            // onlinePayComplete is set even when the status was not a confirmed
                            // payment, so the remaining steps still run. Whether the order is
                            // finally treated as normal is decided later by checkPosOrderIsNormal.
                            onlinePayComplete = true;
                            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<PayResultBean> response) {
                            LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onDataFailure:" + response.getMsg());
                            // A rejected or failed query ends this order with onlinePayComplete
                            // still false. checkSinglePosOrderEnd then leaves the order as it is
                            // and moves on to the next one.
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, index);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onError:" + throwable.toString());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, index);
                        }
                    });
        } else {
            /**
             * 查询支付状态接口
             */
            NormalNetManager.getInstance().create(HomeApi.class).getCheckPayResult(body, payResultRequest.getOrder_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<PayResultBean>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<PayResultBean> response) {
                            // Success is handled as in the refund branch, except that there is no
                            // pay-log handling: the buyer id comes from the result itself, and no
                            // bill number or memo is set.
                            PayResultBean resultBean = response.getData();
                            if (resultBean != null) {
                                posOrder.setTransactionNo(resultBean.getTransaction_no());
                            }
                            if (resultBean != null && resultBean.getPay_state() == 0 && resultBean.getReverse_state() != 0 && resultBean.getRefund_amount() == 0) {//支付成功
                                LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onSuccess");
                                List<Payment> paymentList = posOrder.getPayments();
                                for (Payment payment : paymentList) {
                                    if ("在线支付".equals(payment.getPaymentPayBy())) {
                                        payment.setPaymentReceive(payment.getPaymentBalance());
                                        payment.setPaymentMoney(payment.getPaymentBalance());
                                        payment.setPaymentBuyerMoney(payment.getPaymentBalance());
                                        payment.setPaymentPaid(payment.getPaymentBalance());
                                        payment.setPaymentPayBy(StringUtil.getFinalPayName(resultBean.getPay_type()));
                                        payment.setPaymentCardBalance(0);
                                        payment.setPaymentChange(0);
                                        payment.setPaymentBalance(0);
                                        //保存自动生成的付款流水
                                        payment.setPaymentAcctNo("POS消费");
                                        if (!TextUtils.isEmpty(payment.getPaymentPayBy())) {
                                            if (payment.getPaymentPayBy().contains("支付宝")) {
                                                posOrder.setAlipayUserId(resultBean.getBuyer_user_id());
                                            } else if (payment.getPaymentPayBy().contains("微信")) {
                                                posOrder.setOpenId(resultBean.getBuyer_user_id());
                                            }
                                        }
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        OrderImpl.getInstance().updatePosOrderPayInfo(posOrder);
                                    }
                                }
                            } else {
                                LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult 请求成功但是数据状态异常");
                            }
                            onlinePayComplete = true;
                            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<PayResultBean> response) {
                            LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onDataFailure:" + response.getMsg());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, index);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogToFileUtils.getInstance().write("数据同步的单边账校验 checkPayResult onError" + throwable.toString());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, index);
                        }
                    });
        }
    }


    /**
     * 单边账AMA优惠券核销
     *
     * @param posOrder
     * @param amaCouponList
     */
    public void uploadAMACouponList(PosOrder posOrder, final List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        // The AMA coupon checks start at index 0. The empty-list branch instead zeroes every 消费券
        // line of the order that is not a Mercury coupon, electronic coupons included, and then
        // marks the step done.
        if (amaCouponList.size() > 0) {
            checkCoupon(amaCouponList, 0, posOrder, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        } else {
            List<PosOrderDetail> posOrderDetailList = posOrder.getPosOrderDetails();
            for (PosOrderDetail posOrderDetail : posOrderDetailList) {
                if (posOrderDetail.getOrderDetailType().equals("消费券") &&
                        !CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                    posOrderDetail.setPaymentBalance(0f);
                    OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
                }
            }
            amaCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
        }
    }

    private void checkCoupon(List<PosOrderDetail> amaCouponList, int index, PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // A coupon line without a ticket uuid is checked as an anonymous coupon by its serial
        // number; a line with a uuid is checked as an AMA coupon by its memo.
        if (TextUtils.isEmpty(amaCouponList.get(index).getOrderDetailTicketUuid())) {
            checkAnonymousCoupons(amaCouponList, index, posOrder, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        } else {
            checkAMACoupon(amaCouponList, index, posOrder, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        }
    }

    private void checkAnonymousCoupons(final List<PosOrderDetail> amaCouponsList, int index, PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int shiftTableIndex) {
        // The serial number is looked up with getCouponsByAccount. If the result has no print
        // number, or there is no result at all, the coupon has not been redeemed and is uploaded.
        // If the print number is present with this order's number, the coupon was already redeemed
        // by this order, so the line is only marked settled.
        String printNum = amaCouponsList.get(index).getOrderDetailItemSerialNumber();
        LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons:" + (printNum + " " + amaCouponsList.get(index).getOrderDetailTicketUuid()));
        NetManager.getInstance().create(CouponsApi.class)
                .getCouponsByAccount(true, printNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponsBean> response) {
                        if (response != null) {
                            CouponsBean couponsBean = response.getResult();
                            if (couponsBean != null) {
                                if (TextUtils.isEmpty(couponsBean.getTicket_send_detail_print_num())) {
                                    LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + printNum);
                                    uploadAnonymousCouponsList(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                                } else if (!TextUtils.isEmpty(couponsBean.getTicket_send_detail_order_no()) && couponsBean.getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                    LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + printNum);
                                    couponNext(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                                } else {
                                    LogToFileUtils.getInstance().write("不记名券已使用 checkAnonymousCoupons:" + printNum + " 非本订单号，核销失败 使用的订单号" + couponsBean.getTicket_send_detail_order_no());
                                    checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                                }
                            } else {
                                LogToFileUtils.getInstance().write("不记名券未被核销 checkAnonymousCoupons:" + printNum);
                                uploadAnonymousCouponsList(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);

                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CouponsBean> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("检查不记名券有效性 checkAnonymousCoupons onDataFailure:" + printNum + " code:" + response.getCode() + " msg:" + response.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 不记名上传
     *
     * @param amaCouponsList
     * @param index
     */
    public void uploadAnonymousCouponsList(final List<PosOrderDetail> amaCouponsList, final int index, final PosOrder posOrder, final List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        List<PosOrderDetail> list = new ArrayList<>();
        // Only the one coupon line at index is sent. createTicketModelByPosOrderDetail uses the
        // active shift from LibConfig and the current member from GlobalDataHelper, not the shift
        // being synced.
        list.add(amaCouponsList.get(index));
        String json = CouponsToJsonUtil.createTicketModelByPosOrderDetail(list, LibConfig.activeShiftTable, GlobalDataHelper.getInstance().getVipUserInfo(), posOrder);
        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<BaseResponse<Object>> observable = NetManager.getInstance().create(HomeApi.class)
                .uploadUseCouponsByAnonymous(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onSuccess");

                        // Success moves on through couponNext, which also zeroes this line.
                        couponNext(amaCouponsList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onDataFailure:" + objectBaseResponse.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("手动单边账不记名券核销 uploadCoupons onError:" + throwable.getMessage());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * AMA
     *
     * @param amaCouponList
     * @param index
     * @param posOrder
     * @param mercuryCouponList
     * @param mVipConsumeList
     * @param giftCardConsumeList
     * @param shiftTable
     * @param isLastShiftTable
     * @param shiftTableIndex
     */
    private void checkAMACoupon(final List<PosOrderDetail> amaCouponList, final int index, final PosOrder posOrder, final List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // The coupon number is the line's memo. State code 3 with this order's number means this
        // order already redeemed the coupon, so the line is only marked settled. State 3 with
        // another order's number, or no coupon returned, ends the order with the AMA flag still
        // false. Any other state uploads the redemption.
        final String couponNum = amaCouponList.get(index).getOrderDetailMemo();
        LogToFileUtils.getInstance().write("检查AMA券有效性 checkAMACoupon:" + couponNum);
        NetManager.getInstance().create(CouponsApi.class)
                .getCouponsByAccount(true, couponNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponsBean> response) {
                        if (response != null) {
                            CouponsBean couponsBean = response.getResult();
                            if (couponsBean != null) {
                                if (couponsBean.getTicket_send_state_code() == 3) {//已使用
                                    if (!TextUtils.isEmpty(couponsBean.getTicket_send_detail_order_no()) && couponsBean.getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                        LogToFileUtils.getInstance().write("AMA券已使用 checkAMACoupon:" + couponNum);
                                        couponNext(amaCouponList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                                        return;
                                    } else {
                                        LogToFileUtils.getInstance().write("AMA券已使用 checkAMACoupon:" + couponNum + " 非本订单号，核销失败 使用的订单号" + couponsBean.getTicket_send_detail_order_no());
                                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                                        return;
                                    }
                                } else {
                                    uploadAMACoupon(amaCouponList, index, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                                }
                            } else {
                                LogToFileUtils.getInstance().write("未返回AMA券 checkAMACoupon:" + couponNum);
                                checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<CouponsBean> response) {
                        super.onDataFailure(response);
                        // A rejected lookup ends this order with the AMA flag still false.
                        LogToFileUtils.getInstance().write("检查AMA券有效性 checkAMACoupon onDataFailure:" + couponNum + " code:" + response.getCode() + " msg:" + response.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                });
    }

    private void couponNext(List<PosOrderDetail> amaCouponList, int index, PosOrder posOrder, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int shiftTableIndex) {
        // Zeroes the current line's balance and saves it. It then checks the next line or, after
        // the last one, sets amaCouponComplete and returns to the dispatcher. Example: with 2
        // lines, index 0 leads to checkCoupon at index 1, and index 1 finishes the step.
        amaCouponList.get(index).setPaymentBalance(0f);
        OrderImpl.getInstance().updatePosOrderDetailStatus(amaCouponList.get(index));
        if (index + 1 >= amaCouponList.size()) {
            amaCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        } else {
            checkCoupon(amaCouponList, index + 1, posOrder, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        }
    }

    /**
     * AMA券核销check
     */
    private void uploadAMACoupon(final List<PosOrderDetail> checkAMACouponList, final int couponIndex, final PosOrder posOrder, final List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        final List<PosOrderDetail> couponsList = new ArrayList<>();
        couponsList.add(checkAMACouponList.get(couponIndex));
        // The redemption body holds this single line together with the order's branch, number,
        // payment money and the transaction number that checkPayResult may have set.
        String json = CouponsToJsonUtil.toJsonByAbnormal(couponsList, posOrder.getBranchNum(), posOrder.getOrderNo(), posOrder.getOrderPaymentMoney(), posOrder.getTransactionNo());
        LogToFileUtils.getInstance().write("数据同步记名券上传 uploadAMACouponList:" + json);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Constant.REQUEST_BODY = json;
        NetManager.getInstance().create(HomeApi.class).uploadUseCoupons(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("数据同步记名券上传 uploadAMACoupon onSuccess");

                        // On success, every 消费券 line of the order that is not a Mercury coupon is
                        // zeroed at once, not only the uploaded one. couponNext still moves on to
                        // the next line, which is checked against the server again.
                        List<PosOrderDetail> posOrderDetailList = posOrder.getPosOrderDetails();
                        for (PosOrderDetail posOrderDetail : posOrderDetailList) {
                            if (posOrderDetail.getOrderDetailType().equals("消费券") &&
                                    !CouponsCheckUtil.isMercuryCoupon(posOrderDetail.getOrderDetailMemo())) {
                                posOrderDetail.setPaymentBalance(0f);
                                OrderImpl.getInstance().updatePosOrderDetailStatus(posOrderDetail);
                            }
                        }

                        couponNext(checkAMACouponList, couponIndex, posOrder, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步记名券上传 uploadAMACoupon onDataFailure:" + objectBaseResponse.getMsg());
                        // A rejected or failed upload ends this order with the AMA flag still
                        // false; lines zeroed earlier stay zeroed.
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("数据同步记名券上传 uploadAMACoupon onError :" + throwable.toString());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                });
    }

    private void uploadMercuryCouponList(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        // The Mercury coupon checks always start at index 0. The list is non-empty here, because
        // its flag is cleared only for a non-empty list.
        checkMercuryCouponsUse(posOrder, amaCouponList, mercuryCouponList, 0, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, index);
    }

    /**
     * 水星券校验
     *
     * @param mercuryCouponList
     * @param mercuryCouponIndex
     * @param mVipConsumeList
     * @param giftCardConsumeList
     * @param shiftTable
     * @param isLastShiftTable
     * @param shiftTableIndex
     */
    public void checkMercuryCouponsUse(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final int mercuryCouponIndex, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // Queries the Mercury service with the coupon number from the line's memo and the order's
        // book code. If this order used the coupon, the line is only marked settled. If another
        // order used it, this order ends with the Mercury flag still false. If the coupon is
        // unused, the redemption is uploaded.
        String couponNum = mercuryCouponList.get(mercuryCouponIndex).getOrderDetailMemo();
        LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse:" + couponNum);
        MercuryNetManager.getInstance().create(CouponsApi.class).getCouponsByByMercury(couponNum, posOrder.getSystemBookCode(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MecuryCouponsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MecuryCouponsBean> response) {

                        if (response.getResult() != null) {
                            //校验
                            if (response.getResult().isUsed()) {
                                if (!TextUtils.isEmpty(response.getResult().getTicket_send_detail_order_no()) && response.getResult().getTicket_send_detail_order_no().equals(posOrder.getOrderNo())) {
                                    LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse onSuccess 已使用:" + couponNum);
                                    mercuryNext(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                                } else {
                                    LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse 券:" + couponNum + "已被订单" + response.getResult().getTicket_send_detail_order_no() + "核销");

                                    checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                                }
                            } else {
                                LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse onSuccess 未使用:" + couponNum);
                                uploadMercuryCoupon(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                            }
                        } else {
                            LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse 未返回水星券:" + couponNum);
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MecuryCouponsBean> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse onDataFailure:" + couponNum + " code:" + objectBaseResponse.getCode() + " msg:" + objectBaseResponse.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("数据同步检查水星券有效性 checkMercuryCouponsUse onError:" + couponNum + " " + throwable.getMessage());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }
                });
    }

    private void mercuryNext(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, int mercuryCouponIndex, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int shiftTableIndex) {
        // Works like couponNext for Mercury lines. It zeroes and saves the line, then checks the
        // next index or, after the last one, sets mercuryCouponComplete and returns to the
        // dispatcher.
        mercuryCouponList.get(mercuryCouponIndex).setPaymentBalance(0f);
        OrderImpl.getInstance().updatePosOrderDetailStatus(mercuryCouponList.get(mercuryCouponIndex));
        if (mercuryCouponIndex + 1 >= mercuryCouponList.size()) {
            mercuryCouponComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        } else {
            checkMercuryCouponsUse(posOrder, amaCouponList, mercuryCouponList, mercuryCouponIndex + 1, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        }
    }

    /**
     * 水星券上传 mercuryCouponList
     */
    public void uploadMercuryCoupon(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final int couponIndex, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // The redemption data travel as arguments of getMercuryCouponsPayResult: coupon number,
        // book code, branch, order number, the order's payment money, the line's residue money,
        // the payment money plus the order's coupon total, and the transaction number. Example:
        // payment money 80 and coupon total 20 give 100 for that combined amount.
        final PosOrderDetail posOrderDetail = mercuryCouponList.get(couponIndex);

        LogToFileUtils.getInstance().write("数据同步水星券上传 uploadMercuryCoupon:" + posOrderDetail.getOrderDetailMemo());
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        // The form body carries a fixed string; all the redemption data go in the call's
        // arguments.
        RequestBody requestBody = RequestBody.create(mediaType, "123");
        MercuryNetManager.getInstance().create(HomeApi.class).getMercuryCouponsPayResult(posOrderDetail.getOrderDetailMemo(), posOrderDetail.getSystemBookCode(), requestBody, posOrderDetail.getBranchNum(), posOrderDetail.getOrderNo(), posOrder.getOrderPaymentMoney(), posOrderDetail.getResidueMoney(), posOrder.getOrderPaymentMoney() + posOrder.getOrderCouponTotalMoney(), posOrder.getTransactionNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("数据同步水星券上传 uploadMercuryCoupon:" + posOrderDetail.getOrderDetailMemo() + " onSuccess");
                        mercuryNext(posOrder, amaCouponList, mercuryCouponList, couponIndex, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步水星券上传 uploadMercuryCoupon:" + posOrderDetail.getOrderDetailMemo() + " onDataFailure:" + objectBaseResponse.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("数据同步水星券上传 uploadMercuryCoupon:" + posOrderDetail.getOrderDetailMemo() + " onError:" + throwable.getMessage());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                });
    }

    /**
     * 查询储值卡消费记录
     *
     * @param posOrder
     * @param vipConsumeModelList
     * @param shiftTable
     * @param isLastShiftTable
     * @param shiftTableIndex
     */
    public void readCardConsumeList(final PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // The stored-value card lookups start at index 0, one lookup for each card payment
        // collected in checkPosOrder.
        readCardConsume(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, 0, shiftTable, isLastShiftTable, shiftTableIndex);
    }

    private void readCardConsume(final PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, final int index, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // Asks the server whether it holds a consumption for this card number and payment number.
        // A non-null result zeroes the balance of the first 储值卡 payment whose payment number
        // equals the bill number. A null result is only logged, the step still moves on, and that
        // payment keeps its balance. Only a rejected or failed request ends the order early.
        final VipConsumeModel vipConsumeModel = vipConsumeModelList.get(index);
        NetManager.getInstance().create(HomeApi.class)
                .getCardConsumeByOrderNo(vipConsumeModel.getCard_user_num(), vipConsumeModel.getConsume_bill_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getResult() != null) {
                            List<Payment> list = posOrder.getPayments();
                            for (Payment payment : list) {
                                if ("储值卡".equals(payment.getPaymentPayBy())) {
                                    if (vipConsumeModel.getConsume_bill_num().equals(payment.getPaymentNo())) {
                                        LogToFileUtils.getInstance().write("数据同步 卡消费查询 readCardConsume onSuccess:" + vipConsumeModel.getConsume_bill_num());
                                        payment.setPaymentBalance(0f);
                                        OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        break;
                                    }
                                }
                            }
                        } else {
                            LogToFileUtils.getInstance().write("数据同步 卡消费查询 readCardConsume fail:" + vipConsumeModel.getConsume_bill_num() + " response.getResult() null");
                        }
                        cardConsumeNext(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, index, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步 卡消费查询 readCardConsume onDataFailure:" + vipConsumeModel.getConsume_bill_num() + " " + objectBaseResponse.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("数据同步 卡消费查询 readCardConsume onError:" + vipConsumeModel.getConsume_bill_num() + " " + throwable.getMessage());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }
                });
    }

    private void cardConsumeNext(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, int index, ShiftTable shiftTable, boolean isLastShiftTable, int shiftTableIndex) {
        // cardConsumeComplete is set after the last model even when some lookups found nothing, so
        // the dispatcher moves on to the gift card step.
        if (index + 1 >= vipConsumeModelList.size()) {
            cardConsumeComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        } else {
            readCardConsume(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, index + 1, shiftTable, isLastShiftTable, shiftTableIndex);
        }
    }

    /**
     * 礼品卡消费记录上传
     *
     * @param posOrder
     * @param giftCardConsumeList
     * @param shiftTable
     * @param isLastShiftTable
     */
    private void uploadGiftCardConsumeList(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> vipConsumeModelList, List<GiftCardConsumeRequest> giftCardConsumeList, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        // Gift card handling starts at index 0 of the requests collected in checkPosOrder.
        checkGiftCardConsumeSingle(posOrder, amaCouponList, mercuryCouponList, vipConsumeModelList, giftCardConsumeList, 0, shiftTable, isLastShiftTable, index);
    }

    private void checkGiftCardConsumeSingle(final PosOrder posOrder, final List<PosOrderDetail> amaCouponList, final List<PosOrderDetail> mercuryCouponList, final List<VipConsumeModel> mVipConsumeList, final List<GiftCardConsumeRequest> giftCardConsumeList, final int giftCardIndex, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        final GiftCardConsumeRequest model = giftCardConsumeList.get(giftCardIndex);
        // The path depends on the pay card code alone. A 15-character code starting with 33 is
        // first looked up on the server by order number and relation payment number, and is
        // uploaded only when no record exists. Any other code, an empty one included, is uploaded
        // directly to the Mercury service; the existing comment below calls that path 1.0.
        if (!TextUtils.isEmpty(model.getPayCardCode()) && model.getPayCardCode().startsWith("33") && model.getPayCardCode().length() == 15) {
            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume paymentNo:" + model.getRelation_payment_no());
            NetManager.getInstance().create(HomeApi.class).checkGiftCardConsume(posOrder.getOrderNo(), model.getRelation_payment_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<Object>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<Object>> response) {
                            // A non-empty record list means the consumption is already on the
                            // server, so the 礼品卡 payment with the same payment number is zeroed
                            // without uploading again.
                            if (response.getResult() != null && response.getResult().size() != 0) {
                                LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume 服务器存在记录 上传成功");
                                List<Payment> list = posOrder.getPayments();
                                for (Payment payment : list) {
                                    if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                        if (String.valueOf(model.getRelation_payment_no()).equals(String.valueOf(payment.getPaymentNo()))) {
                                            payment.setPaymentBalance(0f);
                                            OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                        }
                                    }
                                }
                                gifCardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, giftCardIndex, shiftTable, isLastShiftTable, shiftTableIndex);
                            } else {
                                LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume 无记录");
                                uploadGiftCardConsumeSingle(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, giftCardIndex, shiftTable, isLastShiftTable, shiftTableIndex);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<Object>> baseResponse) {
                            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume onDataFailure code:" + baseResponse.getCode() + " msg:" + baseResponse.getMsg());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费记录查询 checkGiftCardConsume onError:" + throwable.getMessage());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                        }
                    });
        } else {
            //礼品卡1.0，直接上传
            MercuryNetManager.getInstance().create(HomeApi.class).getVipByMercuryPayResult(model.getAma_branch_num(), model.getAmount(), model.getBook_code(), model.getOperation_before_balance(), model.getOperation_equipment(), model.getOperation_time(), model.getOperation_user(), model.getTrade_no(), model.getUser_card_number(), RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "123"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onSuccess");
                            // In this path payments are matched by card print number rather than
                            // payment number, and the whole order is saved through savePosOrder instead
                            // of updating the payment alone.
                            List<Payment> list = posOrder.getPayments();
                            for (Payment payment : list) {
                                if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                    if (model.getUser_card_number().equals(payment.getPaymentCardPrintNum())) {
                                        payment.setPaymentBalance(0f);
                                        RetailPosManager.getInstance().savePosOrder(posOrder);
                                    }
                                }
                            }
                            gifCardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, giftCardIndex, shiftTable, isLastShiftTable, shiftTableIndex);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onDataFailure code:" + objectBaseResponse.getCode() + " msg:" + objectBaseResponse.getMsg());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadMercuryCardConsume 1.0 onError:" + throwable.getMessage());
                            checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                        }
                    });
        }
    }

    private void uploadGiftCardConsumeSingle(final PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> giftCardConsumeList, final int giftCardIndex, final ShiftTable shiftTable, final boolean isLastShiftTable, final int shiftTableIndex) {
        // Builds the record from the order's shift bizday and shift number plus the request's card
        // id, order number, relation payment number, amount and operator.
        final GiftCardConsumeRequest model = giftCardConsumeList.get(giftCardIndex);
        GiftCardConsumeSave giftCardConsumeSave = new GiftCardConsumeSave();
        giftCardConsumeSave.setShift_table_bizday(posOrder.getShiftTableBizday());
        giftCardConsumeSave.setShift_table_num(String.valueOf(posOrder.getShiftTableNum()));
        giftCardConsumeSave.setCard_id(model.getCardId());
        giftCardConsumeSave.setRelation_order_no(model.getTrade_no());
        giftCardConsumeSave.setRelation_payment_no(model.getRelation_payment_no());
        giftCardConsumeSave.setTotal_consume_money(model.getAmount());
        giftCardConsumeSave.setOperator(model.getOperation_user());
        // The memo depends only on a minus sign in the amount string: -12.50 gives the
        // return-refund memo 退货单[...]对应退款, while 12.50 gives the sale-payment memo 销售单[...]对应付款.
        if (model.getAmount().contains("-")) {
            giftCardConsumeSave.setMemo("退货单[" + model.getTrade_no() + "]对应退款");
        } else {
            giftCardConsumeSave.setMemo("销售单[" + model.getTrade_no() + "]对应付款");
        }
        String json = GsonUtils.getInstance().toJson(giftCardConsumeSave);
        LogToFileUtils.getInstance().write("数据同步 线下礼品卡2.0 uploadGiftCardRecord:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(HomeApi.class).uploadGiftCardConsume(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onSuccess");

                        List<Payment> list = posOrder.getPayments();
                        for (Payment payment : list) {
                            if ("礼品卡".equals(payment.getPaymentPayBy())) {
                                // After the upload, the 礼品卡 payment with the same payment number
                                // is zeroed, just as when an existing record is found.
                                if (String.valueOf(model.getRelation_payment_no()).equals(String.valueOf(payment.getPaymentNo()))) {
                                    payment.setPaymentBalance(0f);
                                    OrderImpl.getInstance().updatePaymentBalanceStatus(payment);
                                }
                            }
                        }

                        gifCardConsumeNext(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, giftCardIndex, shiftTable, isLastShiftTable, shiftTableIndex);

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onDataFailure code:" + objectBaseResponse.getCode() + " msg:" + objectBaseResponse.getMsg());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogToFileUtils.getInstance().write("数据同步 线下礼品卡消费上传 uploadGiftCardRecord 2.0 onError:" + throwable.getMessage());
                        checkSinglePosOrderEnd(posOrder, shiftTable, isLastShiftTable, shiftTableIndex);
                    }
                });
    }

    private void gifCardConsumeNext(PosOrder posOrder, List<PosOrderDetail> amaCouponList, List<PosOrderDetail> mercuryCouponList, List<VipConsumeModel> mVipConsumeList, List<GiftCardConsumeRequest> giftCardConsumeList, int giftCardIndex, ShiftTable shiftTable, boolean isLastShiftTable, int shiftTableIndex) {
        // After the last request, giftCardConsumeComplete is set and the dispatcher finds nothing
        // left to do, which leads to checkSinglePosOrderEnd.
        if (giftCardIndex + 1 >= giftCardConsumeList.size()) {
            giftCardConsumeComplete = true;
            checkSinglePosOrderStart(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, shiftTable, isLastShiftTable, shiftTableIndex);
        } else {
            checkGiftCardConsumeSingle(posOrder, amaCouponList, mercuryCouponList, mVipConsumeList, giftCardConsumeList, giftCardIndex + 1, shiftTable, isLastShiftTable, shiftTableIndex);
        }
    }

    /**
     * Reached both when every step has finished and when one has failed. Only with all five flags
     * true are the order's client points and status rechecked; if checkPosOrderIsNormal then
     * accepts the order, its upload state is set to false and saved. In every case checkPosOrder
     * continues with the next order, so one failing order never stops the pass.
     */
    private void checkSinglePosOrderEnd(PosOrder posOrder, ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        if (amaCouponComplete && mercuryCouponComplete && onlinePayComplete && cardConsumeComplete && giftCardConsumeComplete) {
            RetailPosManager.getInstance().updateClientPointException(posOrder.getOrderNo());
            OrderImpl.getInstance().checkAgainOrderStatus(posOrder.getOrderNo());
            if (RetailPosManager.getInstance().checkPosOrderIsNormal(posOrder.getOrderNo())) {
                posOrder.setOrderUploadState(false);
                OrderImpl.getInstance().updatePosOrderStatus(posOrder);
            }
        }
        checkPosOrder(shiftTable, isLastShiftTable, index);
    }

    private void checkPosOrderEnd(ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        // After the last checked order, the upload waterfall starts for the same shift.
        startUploadPosOrder(shiftTable, isLastShiftTable, index);
    }

    /**
     * Starts the waterfall at the first non-empty list in the order logs, shift payments, orders,
     * points, coupon details, card changes; with every list empty it goes straight to the shift
     * check. Each upload's callbacks repeat the same tests for the lists that come after its own,
     * so the steps run one after another.
     */
    private void startUploadPosOrder(ShiftTable shiftTable, boolean isLastShiftTable, int index) {
        //本班次操作日志
        if (logsBeanList != null && logsBeanList.size() != 0) {
            // The logs are sent as one Gson array.
            String json = getListLogs(logsBeanList);
            if (!TextUtils.isEmpty(json)) {
                uploadListLogs(json, shiftTable, isLastShiftTable, index);
            }
        } else {
            if (shiftTablePaymentList != null && shiftTablePaymentList.size() != 0) {
                //本班次缴款单
                String json = getqrest(shiftTablePaymentList).toString();
                uploadListShiftTablePayment(json, shiftTable, isLastShiftTable, index);
            } else {
                if (posOrderList != null && posOrderList.size() != 0) {
                    int paySize = 50;//一次上传多少笔订单
                    int circle = 0;
                    //本班次订单,分批上传
                    if (posOrderList != null && posOrderList.size() > 0) {
                        // Orders go in batches of 50, and the number of batches is the size
                        // divided by 50, rounded up. For 120 orders, 120 % 50 = 20, so 120 / 50 +
                        // 1 = 3 batches; 100 orders give exactly 2.
                        circle = posOrderList.size() % paySize == 0 ? (posOrderList.size() / paySize) : (posOrderList.size() / paySize + 1);
                        uploadPosOrderCircle(posOrderList, 1, circle, index, true);
                    }

                } else {
                    if (clientPointList != null && clientPointList.size() != 0) {
                        //积分
                        uploadPointDetail(clientPointList, shiftTable.getBranchNum());
                    } else {
                        //优惠券
                        if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                            uploadAMACouponList(ticketSendDetails);
                        } else {
                            //零钱包
                            if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                            } else {
                                onPaymentUpload(shiftTable, isLastShiftTable, index);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加，上传日志
     *
     * @param json
     */
    public void uploadListLogs(String json, final ShiftTable shiftTable, final boolean isLastShiftTable, final int index) {
        // Uploads the shift's operation logs, and success marks them uploaded through
        // updateCarryLogStatus. The next step runs from onComplete, or from onError after onFail,
        // so a log failure never blocks the remaining uploads.
        LogToFileUtils.getInstance().write("上传操作日志 uploadListLogs start:" + json);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(DataSynchronousApi.class).mUploadLogs(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("上传操作日志 uploadListLogs onSuccess");
                        RetailPosManager.getInstance().updateCarryLogStatus(logsBeanList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Continues with shift payments, orders, points, coupons and card changes
                        // in the same order as startUploadPosOrder; onError repeats the same
                        // sequence.
                        if (shiftTablePaymentList != null && shiftTablePaymentList.size() != 0) {
                            //有缴款记录
                            String json = getqrest(shiftTablePaymentList).toString();
                            uploadListShiftTablePayment(json, shiftTable, isLastShiftTable, index);
                        } else {
                            if (posOrderList != null && posOrderList.size() != 0) {
                                //有订单
                                int circle = 0;
                                int size = 50;//一次上传50笔订单
                                if (posOrderList != null && posOrderList.size() > 0) {
                                    if (posOrderList.size() % size == 0) {
                                        circle = posOrderList.size() / size;
                                    } else {
                                        circle = posOrderList.size() / size + 1;
                                    }
                                    uploadPosOrderCircle(posOrderList, 1, circle, index, true);
                                }

                            } else {
                                if (clientPointList != null && clientPointList.size() != 0) {
                                    //有积分
                                    uploadPointDetail(clientPointList, shiftTable.getBranchNum());
                                } else {
                                    if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                        //有优惠券
                                        uploadAMACouponList(ticketSendDetails);
                                    } else {
                                        if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                            uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                                        } else {
                                            onPaymentUpload(shiftTable, isLastShiftTable, index);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                        LogToFileUtils.getInstance().write("上传操作日志 uploadListLogs onDataFailure code:" + objectBaseResponse.getCode() + " msg:" + objectBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // onFail is reported to the view, but the chain still goes on below.
                        uiInterface.onFail();
                        LogToFileUtils.getInstance().write("上传操作日志 uploadListLogs onError" + throwable.toString());

                        if (shiftTablePaymentList != null && shiftTablePaymentList.size() != 0) {
                            //有缴款记录
                            String json = getqrest(shiftTablePaymentList).toString();
                            uploadListShiftTablePayment(json, shiftTable, isLastShiftTable, index);
                        } else {
                            if (posOrderList != null && posOrderList.size() != 0) {
                                //有订单
                                int circle = 0;
                                int size = 50;//一次上传50笔订单
                                if (posOrderList != null && posOrderList.size() > 0) {
                                    if (posOrderList.size() % size == 0) {
                                        circle = posOrderList.size() / size;
                                    } else {
                                        circle = posOrderList.size() / size + 1;
                                    }
                                    uploadPosOrderCircle(posOrderList, 1, circle, index, true);
                                }

                            } else {
                                if (clientPointList != null && clientPointList.size() != 0) {
                                    //有积分
                                    uploadPointDetail(clientPointList, shiftTable.getBranchNum());
                                } else {
                                    if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                        //有优惠券
                                        uploadAMACouponList(ticketSendDetails);
                                    } else {
                                        if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                            uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                                        } else {
                                            onPaymentUpload(shiftTable, isLastShiftTable, index);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 上传营业交班汇总
     *
     * @param json
     */
    public void uploadListShiftTableSummary(String json) {
        // Uploads a summary body such as the one getShiftTableListToString builds. It has no next
        // step and tells the view nothing on success.
        LogToFileUtils.getInstance().write("上传营业交班汇总 uploadListShiftTableSummary:" + json);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(DataSynchronousApi.class).mUploadShiftTableSummary(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("上传营业交班汇总 uploadListShiftTableSummary onSuccess");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                        LogToFileUtils.getInstance().write("上传营业交班汇总 uploadListShiftTableSummary onDataFailure:" + objectBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        LogToFileUtils.getInstance().write("上传营业交班汇总 uploadListShiftTableSummary onError:" + throwable.toString());

                    }
                });
    }

    /**
     * 上传零钱包数据
     */
    public void uploadCardChangeInfo(final ShiftTable shiftTable, final boolean isLastShiftTable, final int index, final List<CardChange> allNoUploadData) {
        String json;
        Observable<BaseResponse<Object>> observable;
        // The endpoint depends on the card config. When getCardChangeMigrateToCustomer is "-1",
        // each CardChange is converted with CoinWalletDetailAdd.change and sent to
        // uploadChangeByIdentity; otherwise the raw records go to uploadCardChange. A null config
        // always takes the raw path.
        if (LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
            List<CoinWalletDetailAdd> coinWalletDetailAddList = new ArrayList<>();
            for (CardChange cardChange : allNoUploadData) {
                coinWalletDetailAddList.add(CoinWalletDetailAdd.change(cardChange));
            }
            json = GsonUtils.getInstance().toJson(coinWalletDetailAddList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            LogToFileUtils.getInstance().write("数据同步上传身份零钱包数据 uploadCardChangeInfo:" + json);
            observable = NetManager.getInstance().create(CardChangeApi.class).uploadChangeByIdentity(requestBody);
        } else {
            json = GsonUtils.getInstance().toJson(allNoUploadData);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            LogToFileUtils.getInstance().write("数据同步上传卡零钱包数据 uploadCardChangeInfo:" + json);

            observable = NetManager.getInstance().create(CardChangeApi.class).uploadCardChange(requestBody);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    private boolean dataFailed;

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("数据同步零钱包上传 uploadCardChangeInfo onSuccess");
                        // Success marks the given records uploaded. The next step,
                        // onPaymentUpload, is started from onComplete or onError.
                        CardChangeImpl.getInstance().updateCardChangeStatus(allNoUploadData);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("数据同步零钱包上传 uploadCardChangeInfo onDataFailure code:" + objectBaseResponse.getCode() + " msg:" + objectBaseResponse.getMsg());
                        dataFailed = true;
                        // Response code 50099, with a config present, switches the config to "-1"
                        // and sends the same records again on the identity path. The switch stays
                        // in LibConfig.vipCardConfig, so later uploads take that path from the
                        // start.
                        if ("50099".equals(objectBaseResponse.getCode()) && LibConfig.vipCardConfig != null) {
                            LibConfig.vipCardConfig.setCardChangeMigrateToCustomer("-1");
                            uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                        } else {
                            super.onDataFailure(objectBaseResponse);
                            onPaymentUpload(shiftTable, isLastShiftTable, index);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        LogToFileUtils.getInstance().write("数据同步零钱包上传 uploadCardChangeInfo onError " + throwable.toString());

                        onPaymentUpload(shiftTable, isLastShiftTable, index);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!dataFailed) {
                            onPaymentUpload(shiftTable, isLastShiftTable, index);
                        }
                    }
                });
    }

    /**
     * 本班次缴款单(ShiftTablePayment)
     *
     * @param shiftTable
     * @param isLastShiftTable
     * @param index
     */
    public void uploadListShiftTablePayment(String json, final ShiftTable shiftTable, final boolean isLastShiftTable, final int index) {
        // Sends the shift payment array built by getqrest. onSuccess only logs, and the records
        // are not marked uploaded here. The next step, the orders through onPosOrderUpload, runs
        // from onComplete or onError.
        LogToFileUtils.getInstance().write("缴款单上传 uploadListShiftTablePayment:" + json);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(DataSynchronousApi.class)
                .mUploadShiftTablePayment(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> o) {
                        LogToFileUtils.getInstance().write("缴款单上传 uploadListShiftTablePayment onSuccess");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (posOrderList != null && posOrderList.size() != 0) {
                            onPosOrderUpload(posOrderList, index);
                        } else {
                            if (clientPointList != null && clientPointList.size() != 0) {
                                uploadPointDetail(clientPointList, shiftTable.getBranchNum());
                            } else {
                                if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                    uploadAMACouponList(ticketSendDetails);
                                } else {
                                    if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                        uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                                    } else {
                                        onPaymentUpload(shiftTable, isLastShiftTable, index);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("缴款单上传 uploadListShiftTablePayment onDataFailure:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("缴款单上传 uploadListShiftTablePayment onError:" + e.toString());

                        if (posOrderList != null && posOrderList.size() != 0) {
                            onPosOrderUpload(posOrderList, index);
                        } else {
                            if (clientPointList != null && clientPointList.size() != 0) {
                                uploadPointDetail(clientPointList, shiftTable.getBranchNum());
                            } else {
                                if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                    uploadAMACouponList(ticketSendDetails);
                                } else {
                                    if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                        uploadCardChangeInfo(shiftTable, isLastShiftTable, index, allNoUploadData);
                                    } else {
                                        onPaymentUpload(shiftTable, isLastShiftTable, index);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 本班次POSOrder
     */
    public void onPosOrderUpload(List<PosOrder> posOrderList, int index) {
        if (posOrderList == null) {
            return;
        }
        LogToFileUtils.getInstance().write("本班次PosOrder onPosOrderUpload size:" + posOrderList.size());
        // An empty list skips straight to points, coupons, card changes or the check, using the
        // sync fields for the shift.
        if (posOrderList.size() == 0) {//没有订单
            if (clientPointList != null && clientPointList.size() != 0) {
                uploadPointDetail(clientPointList, syncShiftTable.getBranchNum());
            } else {
                if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                    uploadAMACouponList(ticketSendDetails);
                } else {
                    if (allNoUploadData != null && allNoUploadData.size() != 0) {
                        uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, index, allNoUploadData);
                    } else {
                        onPaymentUpload(syncShiftTable, syncLastShiftTable, index);
                    }
                }
            }
            return;
        } else {
            //每50条上传一次
            int paySize = 50;//一次上传50笔订单
            // Uses the same batch count as startUploadPosOrder: size divided by 50, rounded up, so
            // 51 orders give 2 batches.
            int circle = posOrderList.size() % paySize == 0 ? posOrderList.size() / paySize : (posOrderList.size() / paySize + 1);
            uploadPosOrderCircle(posOrderList, 1, circle, index, true);
        }
    }

    /**
     * 递归上传PosOrder
     *
     * @param posOrderList
     * @param currentCircleTime
     * @param circle
     */
    public void uploadPosOrderCircle(final List<PosOrder> posOrderList, final int currentCircleTime, int circle, final int index, final boolean onceUpload) {
        // Uploads batch number currentCircleTime, counting from 1, out of circle batches, and then
        // calls itself for the next batch. A circle of 0 returns at once.
        if (circle == 0) {
            return;
        }
        // A batch is the sublist from (currentCircleTime - 1) * 50 up to currentCircleTime * 50,
        // or to the end of the list for the last batch. With 120 orders and circle 3, batch 1 is 0
        // to 50, batch 2 is 50 to 100 and batch 3 is 100 to 120.
        final List<PosOrder> list = posOrderList.subList((currentCircleTime - 1) * 50, currentCircleTime == circle ? posOrderList.size() : (currentCircleTime * 50));
        final int newCurrentCircleTime = currentCircleTime + 1;
        String json = RetailPosManager.getInstance().getPosOrderListToJson(list);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(DataSynchronousApi.class).mPosOrderListUpload(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("本班次PosOrder onPosOrderUpload onSuccess");

                        // Only code "0" marks the batch uploaded through setPosOrderListToUpload;
                        // any other code leaves the batch pending for a later run.
                        if (response.getCode().equals("0")) {
                            DataSynchronousImpl.getInstance().setPosOrderListToUpload(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The next batch starts from onComplete once the response has been
                        // handled. After the last batch, the waterfall continues only when
                        // onceUpload is true.
                        if (newCurrentCircleTime <= circle) {
                            uploadPosOrderCircle(posOrderList, newCurrentCircleTime, circle, index, onceUpload);
                        } else {
                            if (onceUpload) {
                                if (clientPointList != null && clientPointList.size() != 0) {
                                    uploadPointDetail(clientPointList, syncShiftTable.getBranchNum());
                                } else {
                                    if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                        uploadAMACouponList(ticketSendDetails);
                                    } else {
                                        if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                            uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, index, allNoUploadData);
                                        } else {
                                            onPaymentUpload(syncShiftTable, syncLastShiftTable, index);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogToFileUtils.getInstance().write("onPosOrderUpload 本班次PosOrder onError " + throwable.toString());
                        // A failed batch does not stop the loop: the next batch is still sent, and
                        // after the last one the waterfall continues whatever the value of
                        // onceUpload.
                        if (newCurrentCircleTime <= circle) {
                            uploadPosOrderCircle(posOrderList, newCurrentCircleTime, circle, index, onceUpload);
                        } else {
                            if (clientPointList != null && clientPointList.size() != 0) {
                                uploadPointDetail(clientPointList, syncShiftTable.getBranchNum());
                            } else {
                                if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                    uploadAMACouponList(ticketSendDetails);
                                } else {
                                    if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                        uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, index, allNoUploadData);
                                    } else {
                                        onPaymentUpload(syncShiftTable, syncLastShiftTable, index);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> objectBaseResponse) {
                        super.onDataFailure(objectBaseResponse);
                        LogToFileUtils.getInstance().write("本班次PosOrder onPosOrderUpload onDataFailure " + objectBaseResponse.getMsg());
                    }
                });
    }

    public void uploadPointDetail(final List<ClientPoint> pointList, int branchNum) {
        try {
            // Wraps the points in an object holding branch_num and the array
            // cardPointDetailV2DTOS; the array is built by parsing Gson's output back into a
            // JSONArray.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_num", branchNum);
            String json = GsonUtils.getInstance().toJson(pointList);
            JSONArray jsonArray = new JSONArray(json);
            jsonObject.put("cardPointDetailV2DTOS", jsonArray);
            Constant.REQUEST_BODY = jsonObject.toString();
            LogToFileUtils.getInstance().write("上传积分 uploadPointDetail start:" + jsonObject.toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Constant.REQUEST_BODY);
            NetManager.getInstance().create(CommonApi.class).uploadPointDetail(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            LogToFileUtils.getInstance().write("上传积分 uploadPointDetail onSuccess " + response.getCode());
                            for (ClientPoint clientPoint : pointList) {
                                // Success sets client_point_sync on each record and saves it. The
                                // next step runs from onComplete or onError and uses the sync
                                // fields, including syncShiftTableIndex rather than a passed-in
                                // index.
                                clientPoint.setClient_point_sync(true);
                                //更新为上传
                                RetailPosManager.getInstance().updateClientPointStatus(clientPoint);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            LogToFileUtils.getInstance().write("上传积分 uploadPointDetail onError " + throwable.toString());
                            if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                uploadAMACouponList(ticketSendDetails);
                            } else {
                                if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                    uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, syncShiftTableIndex, allNoUploadData);
                                } else {
                                    onPaymentUpload(syncShiftTable, syncLastShiftTable, syncShiftTableIndex);
                                }
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<Object> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("上传积分 uploadPointDetail onDataFailure:" + response.getMsg());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (ticketSendDetails != null && ticketSendDetails.size() != 0) {
                                uploadAMACouponList(ticketSendDetails);
                            } else {
                                if (allNoUploadData != null && allNoUploadData.size() != 0) {
                                    uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, syncShiftTableIndex, allNoUploadData);
                                } else {
                                    onPaymentUpload(syncShiftTable, syncLastShiftTable, syncShiftTableIndex);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 本班次支付和电子优惠券
     */
    public void uploadAMACouponList(List<TicketSendDetail> ticketSendDetailList) {
        // Uploads the coupon detail records as one Gson array. Success marks the records in the
        // ticketSendDetails field, which is the list every call in this class passes in.
        String json = GsonUtils.getInstance().toJson(ticketSendDetailList);
        LogToFileUtils.getInstance().write("上传优惠券 uploadCoupons:" + json);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(CommonApi.class).uploadTicketDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("上传优惠券 uploadCoupons onSuccess:" + response.getCode());
                        RetailPosManager.getInstance().updateTicketStatus(ticketSendDetails);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("上传优惠券 uploadCoupons onDataFailure:" + objectBaseResponse.getMsg());

                        // Code 20005 comes with a message whose first comma-separated part must be
                        // 消费券号重复 (duplicate coupon number). The remaining parts are compared with
                        // each record's print number, and matching records are marked uploaded so
                        // they are not sent again. Example: the message 消费券号重复,T1,T2 marks the
                        // records printed T1 and T2.
                        if ("20005".equals(objectBaseResponse.getCode())) {
                            String[] strings = objectBaseResponse.getMsg().split(",");
                            if (strings.length > 0 && "消费券号重复".equals(strings[0])) {
                                List<TicketSendDetail> duplicates = new ArrayList<>();
                                for (TicketSendDetail ticketSendDetail : ticketSendDetails) {
                                    for (String s1 : strings) {
                                        if (ticketSendDetail.getTicket_send_detail_print_num().equals(s1)) {
                                            duplicates.add(ticketSendDetail);
                                        }
                                    }
                                }
                                if (!duplicates.isEmpty()) {
                                    RetailPosManager.getInstance().updateTicketStatus(duplicates);
                                    LogToFileUtils.getInstance().write("消费券号重复数据修正 uploadCoupons:" + GsonUtils.getInstance().toJson(duplicates));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogToFileUtils.getInstance().write("上传优惠券 uploadCoupons onError:" + throwable.getMessage());
                        if (allNoUploadData != null && allNoUploadData.size() != 0) {
                            uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, syncShiftTableIndex, allNoUploadData);
                        } else {
                            onPaymentUpload(syncShiftTable, syncLastShiftTable, syncShiftTableIndex);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The card-change upload or the shift check follows from onComplete, and
                        // onError follows the same way.
                        if (allNoUploadData != null && allNoUploadData.size() != 0) {
                            uploadCardChangeInfo(syncShiftTable, syncLastShiftTable, syncShiftTableIndex, allNoUploadData);
                        } else {
                            onPaymentUpload(syncShiftTable, syncLastShiftTable, syncShiftTableIndex);
                        }
                    }

                });
    }

    /**
     * 校验接口，接口返回状态为0，则上传完成
     *
     * @param shiftTable
     * @param isLastShiftTable
     * @param index
     */
    public void onPaymentUpload(final ShiftTable shiftTable, final boolean isLastShiftTable, final int index) {
        // With noCheck set, the view is told the check passed, and the shift is neither checked
        // nor marked synchronized.
        if(noCheck){
            uiInterface.onCheckOK(isLastShiftTable, index);
            return;
        }
        // The check body carries the shift's key fields plus the payment count and money computed
        // locally by getPaymentJsonToString.
        String json = getPaymentJsonToString(shiftTable);
        LogToFileUtils.getInstance().write("校验接口 onPaymentUpload start:" + json);
        Constant.REQUEST_BODY = json;

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(DataSynchronousApi.class)
                .mShiftCheck(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("校验接口 onPaymentUpload onSuccess");
                        // Code 0 means the server accepts the shift. A closed shift is then marked
                        // synchronized and saved, and the view gets onCheckOK only if the save
                        // succeeds; an open shift gets onCheckOK without being marked. Any other
                        // code gives onCheckFail.
                        if (objectBaseResponse.getCode().equals("0")) {
                            if (shiftTable.getShiftTableClosed()) {
                                shiftTable.setShiftTableSynchronized(true);
                                boolean status = ShiftTableImpl.getInstance().saveShiftTable(shiftTable);
                                if (status) {
                                    uiInterface.onCheckOK(isLastShiftTable, index);
                                } else {
                                    uiInterface.onCheckFail(isLastShiftTable, index);
                                }
                            } else {
                                uiInterface.onCheckOK(isLastShiftTable, index);
                            }

                        } else {
                            uiInterface.onCheckFail(isLastShiftTable, index);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> objectBaseResponse) {
                        LogToFileUtils.getInstance().write("校验接口 onPaymentUpload onDataFailure:" + objectBaseResponse.getMsg());

                        try {
                            // The bizday is read as yyyyMMdd and turned into a midnight timestamp
                            // from substrings 0-4, 4-6 and 6-8. If System.currentTimeMillis()
                            // minus that stamp exceeds 259200 seconds and the shift is closed, the shift
                            // is marked synchronized anyway. Any exception, such as a bizday
                            // shorter than 8 characters, skips this, and the view always gets
                            // onCheckFail.
                            String stime = shiftTable.getShiftTableBizday().substring(0, 4) + "-" + shiftTable.getShiftTableBizday().substring(4, 6) + "-" + shiftTable.getShiftTableBizday().substring(6, 8) + " 00:00:00";
                            long longTime = TimeUtil.getInstance().dateToStamp(stime);
                            if (System.currentTimeMillis() - longTime > 259200l * 1000l) {
                                if (shiftTable.getShiftTableClosed()) {
                                    shiftTable.setShiftTableSynchronized(true);
                                    ShiftTableImpl.getInstance().saveShiftTable(shiftTable);
                                }
                            }
                        } catch (Exception e) {

                        }

                        uiInterface.onCheckFail(isLastShiftTable, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("校验接口 onPaymentUpload onError onError:" + e.toString());

                        uiInterface.onCheckFail(isLastShiftTable, index);
                    }
                });
    }

    private String getPaymentJsonToString(ShiftTable shiftTable) {
        // branch_id is added only when the logged-in bean has one. If a JSONException stops the
        // building, the partly filled object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {

            if (LibConfig.activeLoginBean != null && !TextUtils.isEmpty(LibConfig.activeLoginBean.getBranch_id())) {
                jsonObject.put("branch_id", LibConfig.activeLoginBean.getBranch_id());
            }
            jsonObject.put("branch_num", shiftTable.getBranchNum());
            jsonObject.put("shift_table_num", shiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", shiftTable.getShiftTableBizday());
            jsonObject.put("shift_table_terminal_id", shiftTable.getShiftTableTerminalId());

            // The payment count and the payment money come from this shift's local orders. The
            // money is formatted with two decimals, so 1234.5 becomes 1234.50.
            int payment_count = OrderImpl.getInstance().PosOrderPayNum(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday());
            jsonObject.put("payment_count", payment_count);

            float payment_money = OrderImpl.getInstance().getPosOrderAllAmountAc(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday(), 5);
            jsonObject.put("payment_money", String.format("%1.2f", payment_money));

            // Merchant and stall numbers are sent only for a positive merchant number.
            if (shiftTable.getMerchant_num() > 0) {
                jsonObject.put("merchant_num", shiftTable.getMerchant_num());
                jsonObject.put("stall_num", shiftTable.getStall_num());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取交班汇总
     */
    public String getShiftTableListToString(ShiftTable shiftTable) {
        // Builds one summary object per pay type returned by getListPaymentByPayType, numbered by
        // position from 0.
        JSONArray array = new JSONArray();
        try {
            List<AmountPay> beans = OrderImpl.getInstance().getListPaymentByPayType(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday());
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = new JSONObject();
                String bankNum = null;
                // Cash (现金) takes the account bank number from getAccountBank. Other types look up
                // their PayStyleToCashBank by name; without one, the bank number is null, and
                // org.json's put then drops the account_bank_num key for that entry.
                if ("现金".equals(beans.get(i).getName())) {
                    bankNum = RetailPosManager.getInstance().getAccountBank().getAccount_bank_num() + "";
                } else {
                    PayStyleToCashBank cash = PayStyleToCashBankImpl.getInstance().getBeanByName(beans.get(i).getName());
                    bankNum = cash == null ? null : cash.getAccountBankCode();
                }

                object.put("account_bank_num", bankNum);
                object.put("branch_num", shiftTable.getBranchNum());
                object.put("shift_table_bizday", shiftTable.getShiftTableBizday());
                object.put("shift_table_num", shiftTable.getShiftTableNum());
                object.put("shift_table_summary_num", i);
                object.put("shift_table_summary_money", beans.get(i).getAmountMoney());
                object.put("shift_table_summary_cashier", shiftTable.getShiftTableUserName());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    public static String getNegativeInventoryRequestBody(int branchNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", branchNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the header body for mShiftTableUpload. Start and end are formatted as yyyy-MM-dd
     * HH:mm:ss, and the terminal id comes from the device MAC values through
     * PixelUtil.getUploadMac, not from the shift.
     */
    public static String getShiftTableToString(ShiftTable shiftTable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", shiftTable.getBranchNum());
            jsonObject.put("shift_table_num", shiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", shiftTable.getShiftTableBizday());
            jsonObject.put("shift_table_start", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("shift_table_end", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("shift_table_user_num", shiftTable.getShiftTableUserNum());
            jsonObject.put("shift_table_user_code", shiftTable.getShiftTableUserCode());
            jsonObject.put("shift_table_user_name", shiftTable.getShiftTableUserName());
            jsonObject.put("shift_table_closed", shiftTable.getShiftTableClosed());
            jsonObject.put("shift_table_terminal_id", PixelUtil.getUploadMac(LibConfig.activeLocalMac,LibConfig.activeLocalMacEth0));

            List<AmountPay> beans = OrderImpl.getInstance().getListPaymentByPayType(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(), shiftTable.getShiftTableBizday());

            // Actual cash and bank money start as empty strings and take the totals of the 现金 and
            // 银联卡 pay types. A shift with no cash sales therefore sends an empty string rather
            // than 0.
            String shiftTable_actual_money = "";
            String shiftTable_actual_bank_money = "";
            for (int j = 0; j < beans.size(); j++) {
                if ("现金".equals(beans.get(j).getName())) {
                    shiftTable_actual_money = beans.get(j).getAmountMoney() + "";
                }
                if ("银联卡".equals(beans.get(j).getName())) {
                    shiftTable_actual_bank_money = beans.get(j).getAmountMoney() + "";
                }
            }
            // For the currently active shift, a non-empty Constant.SHIFT_TABLE_CASH_MONEY or
            // SHIFT_TABLE_ACCOUNT_CASH_MONEY replaces the computed total.
            if (LibConfig.activeShiftTable != null && shiftTable.getShift_table_num() == LibConfig.activeShiftTable.getShift_table_num()) {
                if (!TextUtils.isEmpty(Constant.SHIFT_TABLE_CASH_MONEY)) {
                    shiftTable_actual_money = Constant.SHIFT_TABLE_CASH_MONEY;
                }
                if (!TextUtils.isEmpty(Constant.SHIFT_TABLE_ACCOUNT_CASH_MONEY)) {
                    shiftTable_actual_bank_money = Constant.SHIFT_TABLE_ACCOUNT_CASH_MONEY;
                }
            }
            jsonObject.put("shift_table_actual_money", shiftTable_actual_money);
            jsonObject.put("shift_table_actual_bank_money", shiftTable_actual_bank_money);
            jsonObject.put("shift_table_status", shiftTable.getShiftTableStatus());
            jsonObject.put("shift_table_memo", shiftTable.getShiftTableMemo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Converts shift payments to JSON and numbers them by list position from 0. A JSONException
     * drops only the entry that caused it.
     */
    private JSONArray getqrest(List<ShiftTablePayment> list) {
        JSONArray array = new JSONArray();
        if (list != null && list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ShiftTablePayment bean = list.get(i);
                JSONObject object = new JSONObject();
                try {
                    object.put("branch_num", bean.getBranch_num());
                    object.put("shift_table_bizday", bean.getShift_table_bizday());
                    object.put("shift_table_num", bean.getShift_table_num());
                    object.put("shift_table_payment_money", bean.getShift_table_payment_money());
                    object.put("shift_table_payment_num", i);
                    object.put("shift_table_payment_type", bean.getShift_table_payment_type());
                    object.put("system_book_code", bean.getSystem_book_code());
                    // The original money falls back to the payment money when it is 0, so money
                    // 300 with original 0 sends 300 in both fields.
                    object.put("shift_table_payment_ori_money", bean.getShift_table_payment_ori_money() == 0 ? bean.getShift_table_payment_money() : bean.getShift_table_payment_ori_money());

                    // Types are matched with contains, so a type containing 现金 adds the bank bill
                    // number, bank name, actual money and time. A type containing 银联卡 adds the
                    // actual bank money, and a name containing both gets both.
                    if (bean.getShift_table_payment_type().contains("现金")) {
                        object.put("shift_table_payment_bank_bill_no", bean.getShift_table_payment_bank_bill_no());
                        object.put("shift_table_payment_bank_name", bean.getShift_table_payment_bank_name());
                        object.put("shift_table_actual_money", bean.getShift_table_payment_money());
                        object.put("shift_table_payment_time", bean.getShift_table_payment_time());
                    }

                    if (bean.getShift_table_payment_type().contains("银联卡")) {
                        object.put("shift_table_actual_bank_money", bean.getShift_table_payment_money());
                    }

                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }


    /**
     * Returns the Gson array of the logs, or an empty string when serialization throws.
     */
    private String getListLogs(List<PosCarryLog> logsBeanList) {
        String json = "";
        try {
            json = GsonUtils.getInstance().toJson(logsBeanList);
        } catch (Exception e) {

        }
        return json;
    }
}
