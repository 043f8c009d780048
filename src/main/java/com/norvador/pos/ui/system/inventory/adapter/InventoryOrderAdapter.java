/*
 * Shows check orders as numbered rows with one selected row tinted, and routes two kinds of taps
 * to callers. Tapping a row or its inventory button both move the selection, rebind only the old
 * and new rows, then call the row callback from BaseAdapter or the InventoryClick callback
 * respectively. The button is visible only for orders whose state code is 1. getSelectInventory
 * lets the screen read the selected order without holding its own index.
 */
package com.norvador.pos.ui.system.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.List;

public class InventoryOrderAdapter extends BaseAdapter<Inventory> {

    /**
     * Index of the tinted row, 0 at start so the first order is selected by default.
     */
    private int selectPos = 0;

    public interface InventoryClick {
        void inventoryClick(Inventory inventory);
    }

    private InventoryClick mInventoryClick;

    public void setInventoryClick(InventoryClick inventoryClick) {
        mInventoryClick = inventoryClick;
    }

      public InventoryOrderAdapter(Context context, List<Inventory> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The background is set in both branches because holders are reused and would otherwise
        // keep the tint of a previous row.
        if(selectPos == position){
            holder.itemView.setBackground(mContext.getDrawable(R.color.color_C6E4D6));
        }else {
            holder.itemView.setBackground(mContext.getDrawable(R.color.white));
        }
        final Inventory inventory = mDataList.get(position);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_order_num = (TextView) holder.getView(R.id.tv_order_num);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_storehouse = (TextView) holder.getView(R.id.tv_storehouse);
        TextView tv_inventory_range = (TextView) holder.getView(R.id.tv_inventory_range);
        TextView tv_goods_category = (TextView) holder.getView(R.id.tv_goods_category);
        Button btn_inventory = (Button) holder.getView(R.id.btn_inventory);
        TextView tv_memo = (TextView) holder.getView(R.id.tv_memo);

        tv_num.setText(String.valueOf(position + 1));
        tv_order_num.setText(inventory.getCheck_order_fid());
        tv_time.setText(inventory.getCheck_order_create_time());
        tv_storehouse.setText(inventory.getStorehouse_name());
        tv_inventory_range.setText(inventory.getCheck_order_scope());
        tv_goods_category.setText(ItemCategoryImpl.getInstance().getCategoryNames(inventory.getCheck_order_item_category()));
        tv_memo.setText(inventory.getCheck_order_memo());

        if(inventory.getCheck_order_state_code() == 1){
            btn_inventory.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            btn_inventory.setVisibility(View.INVISIBLE);
        }

        btn_inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogToFileUtils.getInstance().write("点击盘点按钮:"+ UserDao.getInventoryCheckModel());
                // Saving the old index first lets both rows be rebound; e.g. moving from 2 to 5
                // redraws rows 2 and 5 only.
                int prePos = selectPos;
                selectPos = position;
                notifyItemChanged(prePos);
                notifyItemChanged(selectPos);
                mInventoryClick.inventoryClick(inventory);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection move as the button, but the row callback receives the new index
                // with the order.
                int prePos = selectPos;
                selectPos = position;
                notifyItemChanged(prePos);
                notifyItemChanged(selectPos);
                mOnClickItem.onClickItem(selectPos,inventory);
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_inventory;
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Does not redraw; the list must be refreshed for the tint to move.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public Inventory getSelectInventory() {
        // Returns null when there is no list or the index is past its end, e.g. after a shorter
        // list replaced the data.
        if (mDataList != null && selectPos < mDataList.size()) {
            return mDataList.get(selectPos);
        }

        return null;
    }

}
