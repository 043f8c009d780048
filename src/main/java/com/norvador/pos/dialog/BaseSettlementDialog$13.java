/*
 * Handles confirmation of the manager discount dialog for the settlement dialog. It logs the
 * choice, clears the order rounding and labels the discount view by discount type. It then
 * recalculates the settlement order and refreshes the payment details, the customer screen and the
 * pay balance.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;

class BaseSettlementDialog$13 implements DiscountDialog.DiscountListener {
    final /* synthetic */ BaseSettlementDialog this$0;

    BaseSettlementDialog$13(BaseSettlementDialog dialog) {
        this.this$0 = dialog;
    }

    public void discountOk(String insertText, String type, AppUser user) {
        LogToFileUtils.getInstance().write("经理折扣弹窗确认 type:" + type + " insertText:" + insertText);
        // Rounding is set to zero first, so the recalculation below does not carry an earlier
        // rounding amount into the discounted totals.
        this.this$0.settlePosOrder.setOrderRound(0f);
        // Any other type leaves the label unchanged, but the order is still recalculated.
        switch(type) {
        case "order_discount_by_bit": {
            this.this$0.mTvDiscountByMoney.setText(insertText + "折");
            break;
        }
        case "order_discount_by_money": 
        case "order_discount_by_specific": {
            this.this$0.mTvDiscountByMoney.setText("优惠了" + insertText + "元");
            break;
        }
        }

        PosOrderCalcUtil.calcPosOrderBySettle(this.this$0.settlePosOrder, this.this$0.mCurrentStyleBean);
        this.this$0.showDetailPaymentView(this.this$0.settlePosOrder);
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(2, this.this$0.settlePosOrder);
        this.this$0.resetPayBalance("");
    }
}
