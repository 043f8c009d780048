/*
 * Binds each transfer-order search result to a row of item_receipt_order, showing a 1-based row
 * number, order id, state label, source branch, date, total money and memo. Row colour gives
 * priority to the bean's select flag and otherwise alternates by position. Clicks on the row, the
 * memo and the receipt button are registered as child clicks, so the hosting screen handles them
 * through the adapter's child-click listener.
 */
package com.norvador.pos.ui.system.receipt;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.adapter.BaseQuickAdapterByScale;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

public class ReceiptOrderAdapter extends BaseQuickAdapterByScale<ReceiptOrderFindBean, BaseViewHolder> {

    public ReceiptOrderAdapter() {
        super(R.layout.item_receipt_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptOrderFindBean item) {
        // One state literal is swapped for a different display label and every other state is
        // shown unchanged; a null memo or branch name is passed straight to setText.
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_fid, item.getOut_order_fid())
                .setText(R.id.tv_state, "待处理".equals(item.getOut_order_in_state()) ? "未调入" : item.getOut_order_in_state())
                .setText(R.id.tv_branch, item.getOut_branch_name())
                .setText(R.id.tv_time, TimeUtil.getInstance().getYY_MM_DD(item.getOut_order_date()))
                .setText(R.id.tv_money, NumberUtil.getNewFloatString(item.getOut_order_total_money()))
                .setText(R.id.tv_memo, item.getOut_order_memo());
        // Selection overrides the striping, so an even row that is selected is drawn in
        // color_b4c8c8 rather than white; unselected rows at position 0, 2 and so on are white and
        // rows at 1, 3 and so on are color_f8f8f8.
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_b4c8c8));
        } else if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_f8f8f8));
        }
        // setGone takes a visibility flag, so false hides the receipt button; it is hidden only
        // when the state equals this exact literal.
        if ("全部调入".equals(item.getOut_order_in_state())) {
            helper.setGone(R.id.tv_receipt, false);
        } else {
            helper.setGone(R.id.tv_receipt, true);
        }
        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.tv_memo);
        helper.addOnClickListener(R.id.tv_receipt);
    }
}
