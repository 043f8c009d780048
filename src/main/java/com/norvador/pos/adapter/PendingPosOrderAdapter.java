/*
 * Shows pending POS orders as cards of title and total money, spaced by a right margin on every
 * card but the last. Colours depend on two flags: while the adapter is disabled, every card gets
 * grey text on the white background whatever its selection, and while enabled a selected card is
 * green with white text and others are white with black text. setEnable redraws all cards at once.
 */
package com.norvador.pos.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.PendingPosOrderModeBean;
import com.norvador.pos.utils.SizeUtils;

import java.util.List;

public class PendingPosOrderAdapter extends BaseQuickAdapterByScale<PendingPosOrderModeBean, BaseViewHolder> {
    private boolean enable = true;

    public PendingPosOrderAdapter(List<PendingPosOrderModeBean> data) {
        super(R.layout.item_pending_pos_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingPosOrderModeBean item) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.ll_item_root).getLayoutParams();
        // With three items, positions 0 and 1 get the scaled margin of 10 and position 2 gets 0.
        if (helper.getAdapterPosition() < getData().size() - 1) {
            layoutParams.rightMargin = SizeUtils.getWidthByScale(10);
        } else {
            layoutParams.rightMargin = 0;
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getTotalMoney());

        // The enable flag overrides item selection: disabled cards never show the green state.
        if (enable) {
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.ll_item_root, R.drawable.rectangle_solid_green_6px);
            } else {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black));
                helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black));
                helper.setBackgroundRes(R.id.ll_item_root, R.drawable.rectangle_solid_white_6);
            }
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.color_999999));
            helper.setBackgroundRes(R.id.ll_item_root, R.drawable.rectangle_solid_white_6);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * notifyDataSetChanged rebinds every card so the new colours show at once.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }
}
