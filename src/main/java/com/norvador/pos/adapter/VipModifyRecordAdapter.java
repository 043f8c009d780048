/*
 * Shows a member's registration-change history as striped RecyclerView rows. The list comes in
 * through `setData`, the row count follows it, and each bind passes one record with its index to
 * the holder. The holder fills five columns, and the branch column is resolved from the record's
 * branch number through `VipUtil` rather than taken as text from the record.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.VipModifyRecord;

import java.util.List;

public class VipModifyRecordAdapter extends RecyclerView.Adapter<VipModifyRecordAdapter.VipModifyRecordHolder>{

	/**
	 * Stays null until `setData` is called, and `getItemCount` reports no rows in that state.
	 */
	private List<VipModifyRecord> vipModifyRecordList;
	private Context mContext;

	public VipModifyRecordAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Holds on to the given list reference and redraws every row from it.
	 */
	public void setData(List<VipModifyRecord> vipModifyRecordList) {
		this.vipModifyRecordList = vipModifyRecordList;
		notifyDataSetChanged();
	}

	@Override
	public VipModifyRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vip_modify_record_item, parent, false);
		RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
		return new VipModifyRecordHolder(view);
	}

	@Override
	public void onBindViewHolder(VipModifyRecordHolder holder, int position) {
		// Positions only come from `getItemCount`, so the index is always inside the current list.
		holder.disPlay(vipModifyRecordList.get(position), position);
	}

	@Override
	public int getItemCount() {
		return vipModifyRecordList == null ? 0 : vipModifyRecordList.size();
	}

	class VipModifyRecordHolder extends RecyclerView.ViewHolder{
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
		private TextView textView4;
		private TextView textView5;
		private LinearLayout layout;

		public VipModifyRecordHolder(View itemView) {
			super(itemView);
			textView1 = (TextView) itemView.findViewById(R.id.vip_modify_record_item_1);
			textView2 = (TextView) itemView.findViewById(R.id.vip_modify_record_item_2);
			textView3 = (TextView) itemView.findViewById(R.id.vip_modify_record_item_3);
			textView4 = (TextView) itemView.findViewById(R.id.vip_modify_record_item_4);
			textView5 = (TextView) itemView.findViewById(R.id.vip_modify_record_item_5);
			layout = (LinearLayout) itemView.findViewById(R.id.vip_modify_record_item_lay);
		}

		public void disPlay(VipModifyRecord bean, int position) {
			// Odd positions get the grey background and even ones white, which stripes the table.
			if (position % 2 == 1) {
				layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
			} else {
				layout.setBackground(mContext.getResources().getDrawable(R.color.white));
			}

			// The columns, in order, are the registration type, date, branch name, operator and
			// memo.
			textView1.setText(bean.getCard_user_register_type());
			textView2.setText(bean.getCard_user_register_date());
			// Branch names are looked up on each bind from the number stored in the record,
			// through the shared `VipUtil` instance.
			textView3.setText(VipUtil.getInstance().getBranchName(bean.getBranch_num()));
			textView4.setText(bean.getCard_user_register_operator());
			textView5.setText(bean.getCard_user_register_memo());
		}
	}

}
