/*
 * Answers the low-balance prompt raised during card payment. Confirm closes the prompt and opens
 * the card deposit dialog for the current card user, whose callback updates balances. Cancel
 * either sets the pay amount to the card balance or, for a multi-card VIP lookup, cancels the
 * settlement.
 */
package com.norvador.pos.dialog;

import android.app.Activity;

import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.poslib.utils.LogToFileUtils;

class BaseSettlementDialog$25 implements BalanceLackDialog.WornSelectListener {
    final /* synthetic */ BaseSettlementDialog this$0;
    final /* synthetic */ BalanceLackDialog val$lackDialog;
    /**
     * Card balance captured when the prompt was created; it is used as the pay amount on cancel.
     */
    final /* synthetic */ float val$cardBalance;

    BaseSettlementDialog$25(BaseSettlementDialog dialog, BalanceLackDialog lackDialog, float cardBalance) {
        this.this$0 = dialog;
        this.val$lackDialog = lackDialog;
        this.val$cardBalance = cardBalance;
    }

    public void clickConfirm() {
        LogToFileUtils.getInstance().write((("余额不足弹窗 ") + (("立即充值" + " 点击"))));
        this.val$lackDialog.dismiss();
        VipStrangeCardDialog strangeCardDialog = new VipStrangeCardDialog(((Activity)this.this$0.getContext()), this.this$0.cardUserInfo);
        strangeCardDialog.setOnCallBackListener(new BaseSettlementDialog$25$1(this, strangeCardDialog));
        strangeCardDialog.show();
    }

    public void clickCancel() {
        LogToFileUtils.getInstance().write((("余额不足弹窗 ") + (("取消" + "点击"))));
        // Settle type 1 keeps the settlement open at the captured balance. Other types act only
        // when the VIP lookup type is 1 with multiple cards.
        if(this.this$0.mSettleType == 1) {
            this.this$0.resetPayBalance(this.val$cardBalance + "");
        }
        else {
            if((Constant.VIP_FIND_TYPE == 1) && (Constant.VIP_MULTIPLE_CARD)) {
                if(Constant.RESELECT_CARD) {
                    // The flag is cleared before the reselect request, so one set of the flag
                    // triggers one request.
                    Constant.RESELECT_CARD = false;
                    if(this.this$0.onSettlementListener != null) {
                        this.this$0.onSettlementListener.onAddVipUser(2, "1", true);
                    }
                }

                this.this$0.onCancelClick();
                if((this.this$0.couponsDialog != null) && this.this$0.couponsDialog.isShowing()) {
                    this.this$0.couponsDialog.dismiss();
                }
            }
        }
    }
}
