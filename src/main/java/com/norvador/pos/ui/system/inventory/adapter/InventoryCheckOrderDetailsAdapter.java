/*
 * Lists check order items as numbered rows with one highlighted row, on a quick-adapter base that
 * inflates the item layout and binds each item through convert. The caller moves the highlight
 * with setSelectPosition, and convert compares each row's adapter position with it to swap
 * background, badge and text colours.
 */
package com.norvador.pos.ui.system.inventory.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.adapter.BaseQuickAdapterByScale;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;

import java.util.List;

public class InventoryCheckOrderDetailsAdapter extends BaseQuickAdapterByScale<InventoryPosItem, BaseViewHolder> {

    /**
     * Starts at 0 so the first row is highlighted; a value matching no position highlights no row.
     */
    private int selectPosition = 0;

    public InventoryCheckOrderDetailsAdapter(List<InventoryPosItem> list) {
        super(R.layout.item_check_order_detail, list);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Every row is redrawn because the previously highlighted position is not kept.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryPosItem model) {
        if (selectPosition == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_base));
            helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_corner_8_white);
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.color_base));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_num, R.drawable.rectangle_solid_green_6px);
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black));
        }
        // Numbers are 1-based, so the item at position 0 shows 1.
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, model.getItem_name());
    }

}
