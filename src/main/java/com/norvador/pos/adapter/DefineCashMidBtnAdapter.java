/*
 * Binds each mid-panel button bean to a row showing its description and a check image that follows
 * its selected flag.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.DefineCashMidBtnBean;

import java.util.List;

public class DefineCashMidBtnAdapter extends BaseQuickAdapterByScale<DefineCashMidBtnBean, BaseViewHolder> {
    public DefineCashMidBtnAdapter(List<DefineCashMidBtnBean> data) {
        super(R.layout.item_define_cash_mid_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineCashMidBtnBean item) {
        helper.setText(R.id.tv_desc, item.getDesc());
        // The image is set in both branches, so a recycled row never keeps the previous item's
        // check state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.discount_select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.discount_unselect);
        }
    }
}
