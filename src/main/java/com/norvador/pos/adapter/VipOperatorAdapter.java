/*
 * Renders member operation choices as text labels through the scaled quick-adapter base class,
 * which inflates each row and calls `convert` for every item. Selection is read from each bean's
 * `isSelect` flag, so this adapter only draws the state and whoever changes the flags must refresh
 * the adapter. A selected label is white and bold on a green rounded background, and an unselected
 * one is black and normal with no background.
 */
package com.norvador.pos.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.VipOperatorBean;

import java.util.List;

public class VipOperatorAdapter extends BaseQuickAdapterByScale<VipOperatorBean, BaseViewHolder> {

    public VipOperatorAdapter(List<VipOperatorBean> datas) {
        // The row layout goes to the base class, which inflates it and then calls `convert` for
        // each item.
        super(R.layout.item_vip_operator, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipOperatorBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // Both branches set colour, weight and background, so a reused row never keeps styling
        // from an item it showed before.
        if (item.isSelect()) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setBackgroundRes(R.id.tv_content, R.drawable.rectangle_solid_green_6px);
        } else {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.black));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A resource id of 0 clears the background instead of leaving the green shape on a
            // deselected label.
            helper.setBackgroundRes(R.id.tv_content, 0);
        }
    }
}
