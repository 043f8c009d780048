/*
 * Handles the result of the card deposit dialog opened from the low-balance prompt. On success it
 * syncs points between the entered member and the card user, stores the new balance, shows the
 * usable residue and resets the pay amount. When the card is also the active member, it notifies
 * the listener and refreshes the global member. The deposit dialog is always dismissed at the end,
 * and failure does nothing.
 */
package com.norvador.pos.dialog;

import android.text.TextUtils;

import com.norvador.pos.R;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

class BaseSettlementDialog$25$1 implements VipStrangeCardDialog.OnCallBackStrange {
    final /* synthetic */ BaseSettlementDialog$25 this$1;
    final /* synthetic */ VipStrangeCardDialog val$vipStrangeCardDialog;

    BaseSettlementDialog$25$1(BaseSettlementDialog$25 outer, VipStrangeCardDialog strangeCardDialog) {
        this.this$1 = outer;
        this.val$vipStrangeCardDialog = strangeCardDialog;
    }

    public void onSuccess(CardDeposit deposit, String strangeMoney, String payMoney) {
        LogToFileUtils.getInstance().write("储值成功返回 strangeMoney:" + strangeMoney + " payMoney:" + payMoney);
        // Points are copied only when both records have card user numbers and they match; any null
        // skips the copy.
        if((this.this$1.this$0.inputVipInfo == null || (this.this$1.this$0.inputVipInfo.getCard_user_num() == null) || (this.this$1.this$0.cardUserInfo == null) || (this.this$1.this$0.cardUserInfo.getCard_user_num() == null))) {
        }
        else if(this.this$1.this$0.inputVipInfo.getCard_user_num().equals(this.this$1.this$0.cardUserInfo.getCard_user_num())) {
            this.this$1.this$0.inputVipInfo.setCard_point(this.this$1.this$0.cardUserInfo.getCard_point());
        }

        if(this.this$1.this$0.cardUserInfo != null) {
            this.this$1.this$0.cardUserInfo.setCard_balance(strangeMoney);
            // strangeMoney becomes the new balance; parseFloat throws NumberFormatException if it
            // is not numeric.
            float cardBalance = Float.parseFloat(this.this$1.this$0.cardUserInfo.getCard_balance());
            // The residue is balance minus the limit, clamped at zero: balance 50 with limit 20
            // shows 30, and balance 10 shows 0.
            if(cardBalance - this.this$1.this$0.cardUserInfo.getLimitCardMoney() >= 0f) {
                this.this$1.this$0.mTvCardResidueMoney.setText(this.this$1.this$0.getContext().getString(R.string.hint_residue_money, new Object[] {NumberUtil.getNewFloatString(cardBalance - this.this$1.this$0.cardUserInfo.getLimitCardMoney())}));
            }
            else {
                this.this$1.this$0.mTvCardResidueMoney.setText(this.this$1.this$0.getContext().getString(R.string.hint_residue_money, new Object[] {"0"}));
            }

            this.this$1.this$0.mTvCardResidueMoney.setVisibility(0);
            this.this$1.this$0.showCardPayPresentMsg();
            // If the order owes more than the usable residue, the pay amount is balance less limit,
            // clamped at zero (owed 80, balance 50, limit 20 gives 30); otherwise the full order
            // balance is used.
            if(this.this$1.this$0.settlePosOrder.getOrderBalance() > Float.parseFloat(strangeMoney) - this.this$1.this$0.cardUserInfo.getLimitCardMoney()) {
                this.this$1.this$0.resetPayBalance(NumberUtil.getNewFloatString(Math.max(0f, Float.parseFloat(strangeMoney) - this.this$1.this$0.cardUserInfo.getLimitCardMoney())));
            }
            else {
                this.this$1.this$0.resetPayBalance(NumberUtil.getNewFloatString(this.this$1.this$0.settlePosOrder.getOrderBalance()));
            }

            // Only a card whose print number matches the active member's updates the bottom view
            // and the global member.
            if((LibConfig.activeVipMember != null) && !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num()) && LibConfig.activeVipMember.getCard_print_num().equals(this.this$1.this$0.cardUserInfo.getCard_print_num())) {
                if(this.this$1.this$0.onSettlementListener != null) {
                    this.this$1.this$0.onSettlementListener.onUpdateCashBottomView(this.this$1.this$0.cardUserInfo);
                }

                try {
                    LibConfig.activeVipMember = this.this$1.this$0.cardUserInfo.clone();
                }
                catch(CloneNotSupportedException e) {
                    // A failed clone is only printed, and the previous active member stays in
                    // place.
                    e.printStackTrace();
                }
            }
        }

        this.val$vipStrangeCardDialog.dismiss();
    }

    public void onFailure() {
    }
}
