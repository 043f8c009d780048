/*
 * Binds InventoryBean rows in list order. A selected row shows the view_select marker and a bold
 * sequence number, and other rows hide the marker. The sequence number is the adapter position
 * plus one, so the first row shows "1". Taps on the row root and on the cancel area are registered
 * as child clicks for the host to handle.
 */
package com.norvador.pos.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.InventoryBean;
import com.norvador.poslib.utils.NumberUtil;

public class InventroyManageAdapter extends BaseQuickAdapterByScale<InventoryBean, BaseViewHolder> {

	public InventroyManageAdapter() {
		super(R.layout.item_inventory_manage);
	}

	@Override
	protected void convert(BaseViewHolder holder, InventoryBean item) {
		TextView tv = holder.getView(R.id.tv_goods_order);
		// setGone's flag means visible here: true shows the marker and false hides it.
		if (item.isSelect()){
			holder.setGone(R.id.view_select, true);
			tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			holder.setGone(R.id.view_select, false);
			tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		holder.setText(R.id.tv_goods_order, String.valueOf(holder.getAdapterPosition() + 1))
				.setText(R.id.tv_goods_name, item.getName())
				.setText(R.id.tv_amount, NumberUtil.getNewFloatLongString(item.getAmount()) + item.getSelectUnit());

		holder.addOnClickListener(R.id.ll_goods_root);
		holder.addOnClickListener(R.id.fl_cancel_goods);
	}
}
