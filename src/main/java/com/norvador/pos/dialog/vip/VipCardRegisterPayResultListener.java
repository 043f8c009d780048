/*
 * Listens for the result of the payment taken when a member card is registered and stored with
 * value, and routes each outcome back into the owning VipCardRegisterDialog. The constructor
 * captures the amounts, invoice, business-day key and a JSON deposit snapshot. Success sends the
 * card-storing request through the dialog's presenter. Failure and cancel notify the dialog's card
 * callback. An unknown status saves a CardDepositFailed record built from that snapshot and the
 * dialog's current inputs.
 */
package com.norvador.pos.dialog.vip;

import android.text.TextUtils;

import com.norvador.pos.R;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

class VipCardRegisterPayResultListener implements ShowPayBarDialog.PayResultListener {
    final VipCardRegisterDialog dialog;
    final KeyGeneratorBizday keyGeneratorBizday;
    final VipUserInfo vipUserInfo;
    final String strStrangeNum;
    final String strPayNum;
    final String strInvoice;
    final String deposit_point;
    final com.google.gson.Gson gson;
    /**
     * JSON form of a CardDepositFailed; it is only parsed when the payment status is unknown.
     */
    final String finalS;
    /**
     * Only passed through to onSendCardSuccess when the payment is cancelled.
     */
    final boolean sendFlag;

    VipCardRegisterPayResultListener(VipCardRegisterDialog dialog, KeyGeneratorBizday keyGeneratorBizday, VipUserInfo vipUserInfo, String strStrangeNum, String strPayNum,
                                             String strInvoice, String deposit_point, com.google.gson.Gson gson, String finalS, boolean sendFlag)
    {
        this.dialog = dialog;
        this.keyGeneratorBizday = keyGeneratorBizday;
        this.vipUserInfo = vipUserInfo;
        this.strStrangeNum = strStrangeNum;
        this.strPayNum = strPayNum;
        this.strInvoice = strInvoice;
        this.deposit_point = deposit_point;
        this.gson = gson;
        this.finalS = finalS;
        this.sendFlag = sendFlag;
    }

    @Override
    public void onPayResultSuccess(PayResultBean payResultBean) {
        // The business-day key and the normalised pay name drive the update of the stored
        // failed-deposit entry, before the card request is sent.
        PayStyleImpl.getInstance().getAndUpdateCardDepositFailed(keyGeneratorBizday.getKeyGBString(), StringUtil.getFinalPayName(payResultBean.getPay_type()));
        // The request mixes values captured at construction with live dialog state: the phone
        // comes from dialog.mVipUserInfo, not the captured vipUserInfo.
        dialog.vipSendCardPre.strangeCardQuest(dialog.getStringStrangeQuest(StringUtil.getFinalPayName(payResultBean.getPay_type()),
                vipUserInfo.getCard_user_num(), strStrangeNum, strPayNum, strInvoice, deposit_point, keyGeneratorBizday.getKeyGBString(), payResultBean.getOrder_no(),
                keyGeneratorBizday, payResultBean.getChannelTransactionNo(), dialog.mVipUserInfo.getCard_phone(), dialog.depositMemo));
    }

    @Override
    public void onPayResultFailure() {
        // Clears any pending failed-deposit record for this order before reporting the failure to
        // the dialog callback.
        PayStyleImpl.getInstance().deleteCardDepositFailed(dialog.orderId);
        dialog.cardClick.onStrangeFailue(dialog.mVipUserInfo);
    }

    @Override
    public void onPayUnknown() {
        // The old record for dialog.orderId is deleted first. A new one is then saved with
        // deposit_fid set to that same orderId, so deleting after building would remove the fresh
        // record.
        PayStyleImpl.getInstance().deleteCardDepositFailed(dialog.orderId);
        dialog.mContext.toastShort(dialog.mContext.getString(R.string.current_pay_status_unknown));
        dialog.cardClick.onStrangeFailue(dialog.mVipUserInfo);

        CardDepositFailed failed = gson.fromJson(finalS, CardDepositFailed.class);
        failed.setSystem_book_code(LibConfig.SYSTEM_BOOK);
        failed.setDeposit_physical_num(dialog.mVipUserInfo.getCard_print_num());
        // Keeps the snapshot's memo text and puts a "1;" prefix in front of it.
        failed.setDeposit_memo("1;" + failed.getDeposit_memo());
        failed.setDeposit_fid(dialog.orderId);
        failed.setDeposit_payment_type_name(dialog.mSelectGoodsBean.getPaymentTypeName());
        failed.setDeposit_operator(LibConfig.activeAppUser.getApp_user_name());
        String strStrange = dialog.mEtStrangeNum.getText().toString().trim();
        String strPay = dialog.mEtPayNum.getText().toString().trim();

        // Blank inputs become "0" so the Double.parseDouble calls below don't throw on an empty
        // string. For example, an empty pay field is recorded as deposit_cash 0.0.
        strPay = TextUtils.isEmpty(strPay) ? "0" : strPay;
        strStrange = TextUtils.isEmpty(strStrange) ?
                "0" : strStrange;
        failed.setCard_user_num(dialog.mVipUserInfo.getCard_user_num());
        failed.setDeposit_cash(Double.parseDouble(strPay));
        failed.setDeposit_money(Double.parseDouble(strStrange));
        failed.setBranch_num(LibConfig.activeLoginBean.getBranch_num());
        failed.setShift_table_num(LibConfig.activeShiftTable.getShift_table_num());
        failed.setDeposit_start_date(TimeUtil.getInstance().getNowDateString());
        failed.setCard_print_num(dialog.mVipUserInfo.getCard_print_num());
        failed.setCard_phone(dialog.mVipUserInfo.getCard_phone());
        failed.setCard_type(dialog.mVipUserInfo.getCard_user_type_name());
        PayStyleImpl.getInstance().saveCardDeposit(failed);
    }

    @Override
    public void onCancelPay() {
        // On cancel, a card whose type is "IC卡" is relabelled "电子卡". This happens before the
        // success callback below receives vipUserInfo.
        if(vipUserInfo.getCard_user_type().equals("IC卡")){
            vipUserInfo.setCard_user_type("电子卡");
        }
        // The failure callback runs before onSendCardSuccess, and the failed-deposit record is
        // cleared last.
        dialog.cardClick.onStrangeFailue(dialog.mVipUserInfo);
        dialog.cardClick.onSendCardSuccess(sendFlag, dialog.ticketSends, vipUserInfo);
        PayStyleImpl.getInstance().deleteCardDepositFailed(dialog.orderId);
    }
}
