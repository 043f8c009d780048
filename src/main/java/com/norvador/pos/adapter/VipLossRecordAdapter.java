/*
 * Shows a member card's loss-operation history as RecyclerView rows, one record per row. `setData`
 * stores the list and redraws, the count follows that list, and each bind passes one record to the
 * holder. The holder fills five text columns and stripes the rows by index.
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
import com.norvador.poslib.entity.VipLossRecord;

import java.util.List;

public class VipLossRecordAdapter extends RecyclerView.Adapter<VipLossRecordAdapter.VipLossRecordHolder>{
	/**
	 * Stays null until `setData` runs; `getItemCount` then reports 0, so no row reads from it.
	 */
	private List<VipLossRecord> lossRecordList;
	private Context mContext;

	public VipLossRecordAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the passed list reference and redraws every row from it.
	 */
	public void setData(List<VipLossRecord> lossRecordList){
		this.lossRecordList = lossRecordList;
		notifyDataSetChanged();
	}

	@Override
	public VipLossRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vip_loss_record_item, parent, false);
		// Rows are rescaled by the screen-width factor once, when they are created, not on each
		// bind.
		RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
		return new VipLossRecordHolder(view);
	}

	@Override
	public void onBindViewHolder(VipLossRecordHolder holder, int position) {
		holder.disPlay(lossRecordList.get(position), position);
	}

	@Override
	public int getItemCount() {
		return lossRecordList == null ? 0 : lossRecordList.size();
	}

	class VipLossRecordHolder extends RecyclerView.ViewHolder{
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
		private TextView textView4;
		private TextView textView5;
		private LinearLayout layout;

		public VipLossRecordHolder(View itemView) {
			super(itemView);
			textView1 = (TextView) itemView.findViewById(R.id.vip_loss_record_item_1);
			textView2 = (TextView) itemView.findViewById(R.id.vip_loss_record_item_2);
			textView3 = (TextView) itemView.findViewById(R.id.vip_loss_record_item_3);
			textView4 = (TextView) itemView.findViewById(R.id.vip_loss_record_item_4);
			textView5 = (TextView) itemView.findViewById(R.id.vip_loss_record_item_5);
			layout = (LinearLayout) itemView.findViewById(R.id.vip_loss_record_item_lay);
		}

		public void disPlay(VipLossRecord bean, int position) {
			// Odd positions are grey and even ones white, so neighbouring rows alternate.
			if (position % 2 == 1) {
				layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
			} else {
				layout.setBackground(mContext.getResources().getDrawable(R.color.white));
			}

			// The five columns are, in order, the operation name, operation time, branch name,
			// operator and memo, each copied from the record without formatting.
			textView1.setText(bean.getCard_loss_operate_name());
			textView2.setText(bean.getCard_loss_operate_time());
			textView3.setText(bean.getCard_loss_branch_name());
			textView4.setText(bean.getCard_loss_operator());
			textView5.setText(bean.getCard_loss_memo());
		}
	}

}
