/*
 * Shows each coupon type name as plain text in a scaled list row; the string is written to
 * tv_coupon_type unchanged.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;

import java.util.List;

public class CouponTypeAdapter extends BaseQuickAdapterByScale<String, BaseViewHolder> {
    public CouponTypeAdapter(List<String> data) {
        super(R.layout.item_coupon_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_coupon_type, item);
    }
}
