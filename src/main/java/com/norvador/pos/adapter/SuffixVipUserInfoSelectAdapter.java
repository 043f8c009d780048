/*
 * Lists matching members with a 1-based row number, name and phone, shading rows in alternate
 * colours.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.model.VipUserInfoCrm;

import java.util.List;

/**
 * 描    述：后缀会员查找
 */
public class SuffixVipUserInfoSelectAdapter extends BaseQuickAdapterByScale<VipUserInfoCrm, BaseViewHolder> {

    public SuffixVipUserInfoSelectAdapter(List<VipUserInfoCrm> data) {
        super(R.layout.item_suffix_vip_user_info_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipUserInfoCrm item) {
        // The adapter position is 0-based, so 1 is added for display. Odd numbers, starting with
        // the first row, get the grey shade and even numbers get white.
        int position = helper.getAdapterPosition() + 1;
        if (position % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_f8f8f8));
        }
        helper.setText(R.id.tv_num, String.valueOf(position));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
    }
}
