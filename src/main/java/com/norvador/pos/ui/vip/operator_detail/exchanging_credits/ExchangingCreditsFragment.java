/*
 * Lets an operator reverse a member's point-exchange record: it lists the member's exchange
 * history, checks the selected row, and after confirmation sends a points refund. Coupon exchanges
 * first have their issued coupon voided. Exchanges tied to an other-revenue bill first refund that
 * money, through the online-pay gateway when needed, then upload a negative revenue record before
 * the points go back. The presenter makes the server calls and reports back through the view
 * callbacks, so the selected record, the looked-up revenue and the refunded point amount are kept
 * in fields between those calls. The refund rebuilds the request body as JSON in one of two
 * shapes, depending on whether CRM mode is on.
 */
package com.norvador.pos.ui.vip.operator_detail.exchanging_credits;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipExchangingCreditsAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.request.InvalidTicketSendDetailRequest;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.vip.operator_detail.VipOperatorDetailFragment;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OtherRevenueImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipExchangingCredits;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Screen for reversing point exchanges. It works as the presenter's view: each request it starts
 * ends in one of the success or failure callbacks below, which continue or finish the refund
 * chain.
 */
public class ExchangingCreditsFragment extends BaseFragment implements ExchangingCreditsView {

    /**
     * Created in initViews, so the constructor and initParams must not use it.
     */
    private ExchangingCreditsPre exchangingCreditsPre;

    private RecyclerView rvPointRecord;

    /**
     * Either this or the card number is enough to load records; both empty means nothing is
     * requested and onOK does no refresh.
     */
    private String mCustomerId;
    private VipUserInfo mVipUserInfo;
    private String stringCardUserNum;

    private VipExchangingCreditsAdapter vipExchangingCreditsAdapter;

    /**
     * The record picked when the return button was pressed; the ticket, upload and refund
     * callbacks read it later, so it must stay set until the chain finishes.
     */
    private VipExchangingCredits selectVipExchangingCredits;

    /**
     * Revenue bill found on confirm; refundSuccess reads it again to build the negative upload
     * record after the online refund.
     */
    private OtherRevenue otherRevenue;

    /**
     * The points handed back, as the negation of the record's consumed points, set while building
     * either request and subtracted from the card balance in onOK. Example: balance 100 and 30
     * consumed gives -30, so the balance becomes 130.
     */
    private float quitPoint=0;

    /**
     * Packs the member into the arguments under the same key that initParams reads, so the two
     * keys must stay equal.
     */
    public static ExchangingCreditsFragment getInstance(VipUserInfo mVipUserInfo) {
        Bundle args = new Bundle();
        args.putSerializable("vip_user_info", mVipUserInfo);
        ExchangingCreditsFragment fragment = new ExchangingCreditsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_operator_exchange_credit;
    }

    @Override
    protected void initParams() {
        // Arguments or member info may be missing; then both ids stay null and no history is
        // loaded.
        if (getArguments() != null) {
            mVipUserInfo = (VipUserInfo) getArguments().getSerializable("vip_user_info");
            if (mVipUserInfo != null) {
                stringCardUserNum = mVipUserInfo.getCard_user_num();
                mCustomerId=mVipUserInfo.getCustomer_id();
            }
        }
    }

    @Override
    protected void initViews(View view) {
        rvPointRecord = view.findViewById(R.id.fragment_vip_operate_exchange_credit_record_recycle);

        exchangingCreditsPre = new ExchangingCreditsPre(this);
        vipExchangingCreditsAdapter = new VipExchangingCreditsAdapter(getContext());
        rvPointRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPointRecord.setAdapter(vipExchangingCreditsAdapter);

        // Loads the history when either the card number or the customer id is known; the result
        // arrives in onGetExchangingCreditsSuccess.
        if (!TextUtils.isEmpty(stringCardUserNum) || !TextUtils.isEmpty(mCustomerId)) {
            exchangingCreditsPre.getExchangingCreditsRecord(stringCardUserNum,mCustomerId);
        }



        // Return button: a row must be selected (position -1 means none), and the checks below
        // must pass in order before the confirm dialog appears.
        onShortClick(R.id.fragment_point_exit, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (vipExchangingCreditsAdapter != null && vipExchangingCreditsAdapter.mSelectPosition != -1) {
                    selectVipExchangingCredits = vipExchangingCreditsAdapter.getSelectItem();
                    if (selectVipExchangingCredits == null) {
                        toastShort("当前没有可退积分的商品！");
                        return;
                    }


                      // Only exchanges made at this store may be reversed; the configured branch
                      // number is turned into a string to match the record's string field.
                      if (!String.valueOf(LibConfig.BRANCH_NUM).equals(selectVipExchangingCredits.getBranch_num())) {
                          toastShort("非本门店的积分兑换单据不允许退货操作!");
                          return;
                      }


                    // A record with zero amount is accepted only when its type is manual exchange;
                    // otherwise there is no exchanged goods to return.
                    if (Float.parseFloat(selectVipExchangingCredits.getAmount()) == 0 && !"手工兑换".equals(selectVipExchangingCredits.getConsume_point_type())) {
                        toastShort("退货仅限于积分兑换物或手工兑换！");
                        return;
                    }

                    // A negative point value marks a record that is itself a return entry, and the
                    // repealed flag marks an original that was already returned; both are refused.
                    if (Float.parseFloat(selectVipExchangingCredits.getConsume_point_point()) < 0) {
                        toastShort("您已经积分退货过了！");
                        return;
                    }

                    if (selectVipExchangingCredits.isConsume_point_repealed()) {
                        toastShort("您已经积分退货过了！");
                        return;
                    }

                    // The dialog is created non-cancellable; the whole refund chain starts only
                    // from clickConfirm, which shows the loading dialog that each ending callback
                    // dismisses.
                    WornDialog wornDialog = new WornDialog(getContext(), "积分退货", "确认是否积分退货", false);
                    wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                        @Override
                        public void clickConfirm() {
                            showLoadingDialog();
                            // Coupon exchanges look up the issued coupon by the record's fid plus
                            // the suffix "B", the same pre-order number later used to void it.
                            if ("积分兑券".equals(selectVipExchangingCredits.getConsume_point_type())) {
                                exchangingCreditsPre.getTicketSendDetails("" + selectVipExchangingCredits.getConsume_point_fid() + "B");
                            } else if (!TextUtils.isEmpty(selectVipExchangingCredits.getConsume_point_ref_bill_no())) {
                                // A record with a reference bill goes through the money refund
                                // first. When no local revenue bill matches, the loading dialog is
                                // dismissed and nothing else happens.
                                otherRevenue = OtherRevenueImpl.getInstance().getOtherRevenue(selectVipExchangingCredits.getConsume_point_ref_bill_no());
                                if (otherRevenue != null) {
                                    // Online payments are refunded through the gateway and
                                    // continue in refundSuccess; other payment types go straight
                                    // to uploading the negated revenue record.
                                    if (PayStyleImpl.getInstance().isOnlinePay(otherRevenue.getOther_inout_payment_type())) {
                                        refundOnlinePay(otherRevenue);
                                    } else {
                                        OtherRevenue otherRevenue1 = getOtherRevenue(otherRevenue);
                                        String refundData = getUp(otherRevenue1);
                                        exchangingCreditsPre.uploadOtherRevenue(refundData);
                                    }
                                } else {
                                    dismissLoadingDialog();
                                }
                            } else {
                                // Records with no coupon and no bill only need the points
                                // returned.
                                refundPoint(selectVipExchangingCredits);
                            }
                        }
                    });
                    wornDialog.show();
                } else {
                    toastShort("当前未选中退积分商品！");
                }
            }
        });
    }

    @Override
    public void getTicketSendDetailOK(TicketSendDetail bean) {
        // Works out why the coupon cannot be returned, or voids it. State 3 or 5 stops at once, a
        // missing valid date is treated as an abnormal state, and only state 1 within its validity
        // is voided.
        String bean1 = bean.getTicket_send_detail_valid_date();
        String message = "";
        if (3 == bean.getTicket_send_state_code()) {
            message = "已消费";
        } else if (5 == bean.getTicket_send_state_code()) {
            message = "已作废";
        } else if (TextUtils.isEmpty(bean1)) {
            message = ("状态异常" + bean.getTicket_send_state_code());
        } else {
            //有效期只有日期，补上当天结束时间再比较
            long l = System.currentTimeMillis() - TimeUtil.getInstance().dateToStamp(bean1 + " 23:59:59");
            if (l > 0) {
                message = "已过期";
            } else if (1 == bean.getTicket_send_state_code()) {
                InvalidTicketSendDetailRequest invalidTicketSendDetailRequest = new InvalidTicketSendDetailRequest();
                invalidTicketSendDetailRequest.setTicket_send_detail_print_num(bean.getTicket_send_detail_print_num());//打印代码
                invalidTicketSendDetailRequest.setTicket_send_detail_uuid(bean.getTicket_send_detail_uuid());//发券单详细唯一id
                invalidTicketSendDetailRequest.setTicket_send_detail_pre_order_no(selectVipExchangingCredits.getConsume_point_fid() + "B");
                invalidTicketSendDetailRequest.setTicket_send_detail_memo(bean.getTicket_send_detail_memo());
                List<InvalidTicketSendDetailRequest> invalidTicketSendDetailRequests = new ArrayList<>();
                invalidTicketSendDetailRequests.add(invalidTicketSendDetailRequest);
                // Voiding continues in invalidTicketSendDetailsOK; the early return skips the
                // warning dialog below.
                exchangingCreditsPre.invalidTicketSendDetails(invalidTicketSendDetailRequests);
                return;
            } else {
                message = "状态异常" + bean.getTicket_send_state_code();
            }
        }
        // All other cases end here with a warning naming the coupon type, its print code and the
        // reason it cannot be returned.
        showWarnDialog("提示", bean.getTicket_send_detail_type() + "[" + bean.getTicket_send_detail_print_num() + "]" + message + ",不支持退回", true);
    }

    @Override
    public void getTicketSendDetailFail() {
        dismissLoadingDialog();
    }

    @Override
    public void invalidTicketSendDetailsOK() {
        // The coupon is voided, so the points for the same selected record can now be returned.
        refundPoint(selectVipExchangingCredits);
    }

    /**
     * Picks the request shape by CRM mode; both builders set quitPoint, and the presenter answers
     * with onOK or onFail.
     */
    private void refundPoint(VipExchangingCredits vipExchangingCredits) {
        if (RetailPosManager.isOpenCrm()) {
            String questCrm = createCrmQuest(vipExchangingCredits);
            exchangingCreditsPre.pointExchangeCRMQuest(questCrm);
        } else {
            String questVip = createQuest(vipExchangingCredits);
            exchangingCreditsPre.pointExchangeQuest(questVip);
        }
    }

    private void refundOnlinePay(OtherRevenue otherRevenue) {
        //在线支付的单据退款
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        // Gateway credentials come from the stored online-pay settings when present; otherwise the
        // global values already held in LibConfig are used as they are.
        if (onlinePaySetting != null) {
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
        }
        PayQuitRequest payQuitRequest = new PayQuitRequest();
        payQuitRequest.setApp_id(LibConfig.APP_PAY_ID);
        // All keys come from the active shift, so a shift must be open before this runs.
        String payOutId = KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum());
        payQuitRequest.setOutsubid(payOutId);
        payQuitRequest.setOrder_no(otherRevenue.getPayBarCode());
        // A new other-revenue key is generated and saved before its string, prefixed with "OP",
        // becomes the refund number.
        KeyGeneratorBizday otherRevenueKG = KeyGeneratorBizdayImpl.getInstance().createOtherRevenueKG(
                LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(),
                "OTHER_REVENUE", LibConfig.activePosMachine.getPos_machine_sequence());
        KeyGeneratorBizdayImpl.getInstance().saveOtherRevenueKeyGeneratorBizday(otherRevenueKG);
        payQuitRequest.setRefund_no("OP"+otherRevenueKG.getKeyGBString());
        // Money goes to the gateway in whole cents. Example: 12.34 times 100 may come out as
        // 1233.9999, setScale(2) with half-up rounding gives 1234.00, and the int cast keeps 1234.
        int amount = (int) BigDecimal.valueOf(otherRevenue.getOther_inout_money() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        payQuitRequest.setRefund_money(amount);
        payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        payQuitRequest.setRandom(UUIDUtils.getUUID32());
        // The signature is an MD5 hex of fields joined in a fixed order and ending with the key.
        // The date inside it is run through getStringTime, so the signed date string can differ
        // from the date field sent.
        String stringMd5 = "appId=" + payQuitRequest.getApp_id() + "&outSubId=" + payQuitRequest.getOutsubid() + "&orderNo=" + payQuitRequest.getOrder_no()
                + "&random=" + payQuitRequest.getRandom() + "&date=" + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;
        payQuitRequest.setSign(DigestUtils.md5Hex(stringMd5));
        exchangingCreditsPre.refundGoods(payQuitRequest);
    }

    /**
     * Builds the return record as a new object with the money negated, keeping operator, memo,
     * payment type and kind. Example: an original of 20.0 gives -20.0.
     */
    private OtherRevenue getOtherRevenue(OtherRevenue otherRevenue) {
        OtherRevenue otherRevenue1 = new OtherRevenue();
        otherRevenue1.setOther_inout_operator(otherRevenue.getOther_inout_operator());
        otherRevenue1.setOther_inout_money(-otherRevenue.getOther_inout_money());
        otherRevenue1.setOther_inout_memo(otherRevenue.getOther_inout_memo());
        otherRevenue1.setOther_inout_payment_type(otherRevenue.getOther_inout_payment_type());
        otherRevenue1.setOther_inout_kind(otherRevenue.getOther_inout_kind());
        // The original's bill number becomes the reference bill of the new copy.
        otherRevenue1.setOther_inout_ref_bill(otherRevenue.getOther_inout_bill_no());
        return otherRevenue1;
    }

    /**
     * Serialises one revenue record into a one-element JSON array, the body for
     * uploadOtherRevenue, with branch, bizday, shift number and operator taken from the active
     * shift.
     */
    private String getUp(OtherRevenue otherRevenue1) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranch_num());
            jsonObject.put("other_inout_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("other_inout_creator", otherRevenue1.getOther_inout_operator());
            jsonObject.put("other_inout_kind", otherRevenue1.getOther_inout_kind());
            jsonObject.put("other_inout_money", otherRevenue1.getOther_inout_money());
            jsonObject.put("other_inout_operator", LibConfig.activeShiftTable.getShift_table_user_code());

            String paymentName = otherRevenue1.getOther_inout_payment_type();
            jsonObject.put("other_inout_payment_type", paymentName);
            jsonObject.put("other_inout_memo", otherRevenue1.getOther_inout_memo());

            // Cash maps to the register's account bank number. Other payment names are looked up
            // in the payment-style to cash-bank mapping; with no mapping the value stays null, and
            // org.json then leaves the key out.
            String accountBankNum = null;
            if (paymentName.equals("现金")) {
                accountBankNum = ("" + RetailPosManager.getInstance().getAccountBank().getAccount_bank_num());
            } else {
                PayStyleToCashBank bean = PayStyleToCashBankImpl.getInstance().getBeanByName(paymentName);
                if (bean != null) {
                    accountBankNum = (bean.getAccountBankCode());
                }
            }
            jsonObject.put("account_bank_num", accountBankNum);
            // A reference bill is added only when the record passed in carries one.
            if (!TextUtils.isEmpty(otherRevenue1.getOther_inout_ref_bill())) {
                jsonObject.put("other_inout_ref_bill", otherRevenue1.getOther_inout_ref_bill());
            }
            jsonObject.put("other_inout_shift_table_num", LibConfig.activeShiftTable.getShift_table_num());
            // For online refunds this is the gateway trade number set in refundSuccess.
            jsonObject.put("other_inout_pay_no", otherRevenue1.getPayBarCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();
    }


    /**
     * Called from outside when the selected member changes; a null member empties the list but
     * keeps the old ids.
     */
    public void ReFresh(VipUserInfo mVipUserInfo) {
        //为空时清空列表，否则重新加载兑换记录
        if (null == mVipUserInfo) {
            vipExchangingCreditsAdapter.setData(null);
        } else {
            this.mVipUserInfo = mVipUserInfo;
            stringCardUserNum = mVipUserInfo.getCard_user_num();
            mCustomerId=mVipUserInfo.getCustomer_id();
            exchangingCreditsPre.getExchangingCreditsRecord(stringCardUserNum,mCustomerId);
        }
    }

    @Override
    public void onOK() {
        dismissLoadingDialog();
        // The refund is complete. The selection is cleared so the refunded row cannot be picked
        // again from a stale position, then the adapter redraws.
        if (!TextUtils.isEmpty(stringCardUserNum) || !TextUtils.isEmpty(mCustomerId)) {
            if (vipExchangingCreditsAdapter.mSelectIvView != null) {
                vipExchangingCreditsAdapter.mSelectIvView.setVisibility(View.GONE);
            }
            vipExchangingCreditsAdapter.mSelectIvView = null;
            vipExchangingCreditsAdapter.mSelectPosition = -1;
            vipExchangingCreditsAdapter.notifyDataSetChanged();
            if (mVipUserInfo != null) {
                // The member shown by a parent detail fragment is updated locally with the points
                // given back, and the point field is kept equal to the card point.
                if (getParentFragment() instanceof VipOperatorDetailFragment) {
                    mVipUserInfo.setCard_point("" + (Float.parseFloat(mVipUserInfo.getCard_point()) - quitPoint));
                    mVipUserInfo.setPoint(mVipUserInfo.getCard_point());
                    ((VipOperatorDetailFragment) getParentFragment()).resetVipUserInfo(mVipUserInfo);
                }
            }
            // Other screens are told to reload member info from the server as well.
            EventBus.getDefault().post(new RefreshVipUserInfoEvent());
            CustomToast.toastShort("退货成功");
        }
    }

    @Override
    public void onFail() {
        dismissLoadingDialog();
        toastShort("积分退货失败");
    }

    /**
     * The server returns the stored revenue record. The first one is saved locally, and a matching
     * payment with the same negative money is booked into the active shift so its takings include
     * the refund.
     */
    @Override
    public void onUploadOk(List<OtherRevenue> otherRevenueList) {
        if (otherRevenueList != null && otherRevenueList.size() > 0) {
            OtherRevenueImpl.getInstance().insertBean(otherRevenueList.get(0));
            Payment payment = new Payment();
            payment.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
            payment.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
            payment.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
            payment.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            payment.setPaymentPayBy(otherRevenueList.get(0).getOther_inout_payment_type());
            payment.setPaymentMoney(otherRevenueList.get(0).getOther_inout_money());
            payment.setPaymentBuyerMoney(otherRevenueList.get(0).getOther_inout_money());
            // The payment number is "OS" plus the current milliseconds, so two refunds within the
            // same millisecond would share one number.
            payment.setPaymentNo("OS" + System.currentTimeMillis());
            payment.setPaymentTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            // Only online refunds have a pay bar code; it becomes the payment bill number and the
            // payment gets a tag memo.
            if (!TextUtils.isEmpty(otherRevenueList.get(0).getPayBarCode())) {
                payment.setPaymentBillNo(otherRevenueList.get(0).getPayBarCode());
                TagUtils.addPaymentMemo(payment);
            }
            PaymentImpl.getInstance().insertBean(payment);
            // The shift's state is changed after the payment is saved, and the points are refunded
            // only after the money side is recorded.
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            LogToFileUtils.getInstance().write("OtherRevenueFragment----> 添加成功积分兑换退货" + GsonUtils.getInstance().toJson(otherRevenueList.get(0)));
            refundPoint(selectVipExchangingCredits);
        } else {
            dismissLoadingDialog();
            CustomToast.toastShort("退货失败");
        }
    }

    @Override
    public void onUploadFail() {
        dismissLoadingDialog();
        CustomToast.toastShort("退货失败");
    }

    @Override
    public void refundSuccess(String outtradeno) {//在线支付流水
        // Rebuilds the negated record from the revenue bill kept on confirm and attaches the
        // gateway's trade number before uploading, which continues in onUploadOk.
        OtherRevenue otherRevenue1 = getOtherRevenue(otherRevenue);
        otherRevenue1.setPayBarCode(outtradeno);
        String refundData = getUp(otherRevenue1);
        exchangingCreditsPre.uploadOtherRevenue(refundData);//上传
    }

    @Override
    public void refundFailure() {
        dismissLoadingDialog();
        CustomToast.toastShort("退货失败");
    }

    /**
     * Non-CRM points request: one detail line with every quantity negated so the server books a
     * reverse entry, wrapped with branch, card, operator, shift and storehouse data.
     */
    private String createQuest(VipExchangingCredits vipExchangingCredits) {
        JSONObject mainZJObject = new JSONObject();
        JSONArray jsonArrayZJ = new JSONArray();
        try {
            JSONObject jsonObjectZJ = new JSONObject();
            // The item number must parse as an int. The price goes out only when the lookup
            // returns non-zero.
            float itemPrice = PosItemImpl.getInstance().getPosItemPrice(Integer.parseInt(vipExchangingCredits.getItem_num()));

            jsonObjectZJ.put("amount", Float.parseFloat(vipExchangingCredits.getAmount()) * -1);
            if (itemPrice != 0) {
                jsonObjectZJ.put("item_price", itemPrice);
            }

            // Example: 30 consumed points gives quitPoint -30 and sends the string "-30.0".
            quitPoint=Float.parseFloat(vipExchangingCredits.getConsume_point_point()) * -1;
            jsonObjectZJ.put("consume_point_point", "" + Float.parseFloat(vipExchangingCredits.getConsume_point_point()) * -1);

            // The total point price is unit price times amount, negated. Example: price 2 and
            // amount 3 gives -6.
            if (vipExchangingCredits.getConsume_point_price() > 0) {
                jsonObjectZJ.put("consume_point_price", vipExchangingCredits.getConsume_point_price() * Float.parseFloat(vipExchangingCredits.getAmount()) * -1);
            }


            jsonObjectZJ.put("item_name", vipExchangingCredits.getItem_name());
            jsonObjectZJ.put("item_num", vipExchangingCredits.getItem_num());

            jsonObjectZJ.put("type", "USE");
            jsonArrayZJ.put(jsonObjectZJ);
            // The detail object is already in the array, but the array holds the same object, so
            // this memo still appears in the output. Manual exchanges keep their full memo behind
            // a bracketed return prefix; other types drop the first two characters.
            if ("手工兑换".equals(vipExchangingCredits.getConsume_point_type())) {
                jsonObjectZJ.put("consume_point_memo", "[退货]" + vipExchangingCredits.getConsume_point_memo());
            } else {
                jsonObjectZJ.put("consume_point_memo", "退货" + vipExchangingCredits.getConsume_point_memo().substring(2));
            }

            // The original record's fid becomes the reference bill, linking the return to the
            // exchange it reverses.
            mainZJObject.put("consume_point_ref_bill_no", vipExchangingCredits.getConsume_point_fid());
            mainZJObject.put("details", jsonArrayZJ);

            mainZJObject.put("branch_num", LibConfig.activeBranch == null ? 0L : LibConfig.activeBranch.getBranch_num().longValue());
            mainZJObject.put("card_user_num", vipExchangingCredits == null ? "" : vipExchangingCredits.getCard_user_num());
            mainZJObject.put("consume_point_operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
            mainZJObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            mainZJObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());

            if(RetailPosManager.isOpenCrm()){
                mainZJObject.put("customer_id", mCustomerId);
            }

            // The storehouse is looked up by the login branch and sent as an empty string when
            // none is found.
            StoreHouse storeHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());
            mainZJObject.put("storehouse_num", storeHouse == null ? "" : storeHouse.getStorehouse_num());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mainZJObject.toString();
    }

    /**
     * CRM points request: the same negated values under consume_point-prefixed keys, all inside
     * one entry of consume_points. The customer id is always sent.
     */
    private String createCrmQuest(VipExchangingCredits vipExchangingCredits) {
        JSONObject mainZJObject = new JSONObject();
        JSONArray jsonArrayZJ = new JSONArray();
        try {
            JSONObject jsonObjectZJ = new JSONObject();
            jsonObjectZJ.put("consume_point_amount", Float.parseFloat(vipExchangingCredits.getAmount()) * -1);
            jsonObjectZJ.put("consume_point_point", "" + Float.parseFloat(vipExchangingCredits.getConsume_point_point()) * -1);

            if (vipExchangingCredits.getConsume_point_price() > 0) {
                jsonObjectZJ.put("consume_point_price", vipExchangingCredits.getConsume_point_price() * Float.parseFloat(vipExchangingCredits.getAmount()) * -1);
            }

            quitPoint=Float.parseFloat(vipExchangingCredits.getConsume_point_point()) * -1;
            jsonObjectZJ.put("consume_point_item_name", vipExchangingCredits.getItem_name());
            jsonObjectZJ.put("consume_point_item_num", vipExchangingCredits.getItem_num());
            // The balance sent is the member's card point before this refund, or 0 when no member
            // is loaded.
            jsonObjectZJ.put("consume_point_balance",mVipUserInfo == null ? 0 :mVipUserInfo.getCard_point());
            // Manual exchanges keep their full memo behind a bracketed return prefix; other types
            // drop the first two characters as in createQuest.
            if ("手工兑换".equals(vipExchangingCredits.getConsume_point_type())) {
                jsonObjectZJ.put("consume_point_memo", "[退货]" + vipExchangingCredits.getConsume_point_memo());
            } else {
                jsonObjectZJ.put("consume_point_memo", "退货" + vipExchangingCredits.getConsume_point_memo().substring(2));
            }

            jsonObjectZJ.put("branch_num", LibConfig.activeBranch == null ? 0L : LibConfig.activeBranch.getBranch_num().longValue());
            jsonObjectZJ.put("consume_point_branch_name", LibConfig.activeBranch == null ? "" : LibConfig.activeBranch.getBranch_name());
            jsonObjectZJ.put("consume_point_cust_num", vipExchangingCredits.getCard_user_num());
            jsonObjectZJ.put("consume_point_operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
            jsonObjectZJ.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObjectZJ.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            jsonObjectZJ.put("consume_point_ref_bill_no", vipExchangingCredits.getConsume_point_fid());
            jsonObjectZJ.put("consume_point_type", vipExchangingCredits.getConsume_point_type());


            StoreHouse storeHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());

            jsonObjectZJ.put("consume_point_storehouse_num", storeHouse == null ? "" : storeHouse.getStorehouse_num());
            // The point order fid is sent alongside the reference bill so the CRM side can match
            // the order.
            jsonObjectZJ.put("point_order_fid",vipExchangingCredits.getPoint_order_fid());

            jsonObjectZJ.put("type", "USE");
            jsonArrayZJ.put(jsonObjectZJ);
            mainZJObject.put("consume_points", jsonArrayZJ);

            mainZJObject.put("customer_id", mCustomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainZJObject.toString();
    }

    @Override
    public void onGetExchangingCreditsSuccess(List<VipExchangingCredits> list) {
        vipExchangingCreditsAdapter.mSelectIvView = null;
        vipExchangingCreditsAdapter.mSelectPosition = -1;
        vipExchangingCreditsAdapter.setData(list);
    }
}
