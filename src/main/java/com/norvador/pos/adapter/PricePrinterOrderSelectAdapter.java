/*
 * Binds a row of the order-type list: the bean's name and a selected or unselected check image,
 * both set on every bind so a reused row always reflects the current item.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.PricePrinterOrderSelectBean;

import java.util.List;

/**
 * 虚拟类型
 */

public class PricePrinterOrderSelectAdapter extends BaseQuickAdapterByScale<PricePrinterOrderSelectBean, BaseViewHolder> {

    public PricePrinterOrderSelectAdapter(List<PricePrinterOrderSelectBean> data) {
        super(R.layout.item_price_printer_order_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricePrinterOrderSelectBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_select, R.drawable.discount_select);
        }else {
            helper.setImageResource(R.id.iv_select, R.drawable.discount_unselect);
        }

    }

}
