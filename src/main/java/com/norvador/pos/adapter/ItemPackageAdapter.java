/*
 * Fills each package row with its name, its specs, and its weight followed by "g", so a weight of
 * 500 shows as "500g".
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.entity.ItemPackage;

import java.util.List;

public class ItemPackageAdapter extends BaseQuickAdapterByScale<ItemPackage, BaseViewHolder> {

	public ItemPackageAdapter(List<ItemPackage> data) {
		super(R.layout.item_item_package, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final ItemPackage item) {
		helper.setText(R.id.tv_name, item.getPos_item_package_name())
				.setText(R.id.tv_desc, item.getPos_item_package_specs())
				.setText(R.id.tv_weight, item.getPos_item_package_weight() + "g");
	}
}
