/*
 * Binds each line item of a transfer order to a row of item_receipt_order_details. The row shows
 * code, name, spec, unit, outgoing quantity, price, money, received quantity, memo, use unit and
 * use quantity. Rows alternate between white and light grey by position, and no selection state or
 * click handling is applied.
 */
package com.norvador.pos.ui.system.receipt;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.adapter.BaseQuickAdapterByScale;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.utils.NumberUtil;

public class ReceiptOrderDetailsAdapter extends BaseQuickAdapterByScale<ReceiptDetails, BaseViewHolder> {

    public ReceiptOrderDetailsAdapter() {
        super(R.layout.item_receipt_order_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptDetails item) {
        // Quantities go through getNewFloatLongString, while price and money are BigDecimal-style
        // values converted with floatValue() before getNewFloatString. The use quantity is only
        // passed through String.valueOf.
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_code, item.getItem_code())
                .setText(R.id.tv_name, item.getItem_name())
                .setText(R.id.tv_spec, item.getItem_spec())
                .setText(R.id.tv_unit, item.getItem_unit())
                .setText(R.id.tv_out_qty, NumberUtil.getNewFloatLongString(item.getItem_qty()))
                .setText(R.id.tv_price, NumberUtil.getNewFloatString(item.getItem_price().floatValue()))
                .setText(R.id.tv_money, NumberUtil.getNewFloatString(item.getItem_money().floatValue()))
                .setText(R.id.tv_in_qty, NumberUtil.getNewFloatLongString(item.getItem_in_qty()))
                .setText(R.id.tv_memo, item.getItem_memo())
                .setText(R.id.tv_use_unit, item.getItem_use_unit())
                .setText(R.id.tv_use_out_amount, String.valueOf(item.getItem_use_qty()));

        // The stripes follow the adapter position, so positions 0, 2 and so on are white and
        // positions 1, 3 and so on are color_f8f8f8. The first row is white only while no header
        // shifts the positions.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_f8f8f8));
        }
    }
}
