/*
 * Fills one row of a multi-select product list: a one-based row number, an alternating background,
 * and the name, code, barcode and regular price of a PosItem. A graded item shows its grade's
 * fields instead of its own.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

/**
 * 商品多选列表
 */

public class MultiPosItemSelectAdapter extends BaseQuickAdapterByScale<PosItem, BaseViewHolder> {
    public MultiPosItemSelectAdapter(List<PosItem> data) {
        super(R.layout.item_multi_pos_item_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PosItem item) {
        // The number is the adapter position plus one, so the first row shows 1.
        holder.setText(R.id.tv_num, String.valueOf(holder.getAdapterPosition() + 1));

        // Even positions (the first, third, and so on) get color_f8f8f8 and odd ones white; both
        // colours are set every time because rows are reused.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_f8f8f8));
        } else {
            holder.setBackgroundColor(R.id.ll_root, mContext.getResources().getColor(R.color.color_white));
        }

        // Type 10 items with a grade show the grade's name, code and barcode, and are priced
        // against that grade. Otherwise the barcode is looked up by item number and left blank
        // when no ItemBar exists, and the price is requested with a null grade.
        if (item.getItem_type() == 10 && item.getPosItemGrade() != null) {
            holder.setText(R.id.tv_name, item.getPosItemGrade().getItem_grade_name())
                    .setText(R.id.tv_code, item.getPosItemGrade().getItem_grade_code())
                    .setText(R.id.tv_barcode, item.getPosItemGrade().getItem_grade_barcode())
                    .setText(R.id.tv_price, NumberUtil.getDotTwoString(PosItemImpl.getInstance().getItemRegularPrice(item, item.getPosItemGrade())));
        } else {
            ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(item.getItem_num());
            holder.setText(R.id.tv_name, item.getItem_name())
                    .setText(R.id.tv_code, item.getItem_code())
                    .setText(R.id.tv_barcode, itemBar == null ? "" : itemBar.getItem_bar_code())
                    .setText(R.id.tv_price, NumberUtil.getDotTwoString(PosItemImpl.getInstance().getItemRegularPrice(item, null)));
        }


    }
}
