/*
 * Lists the member cards found for a lookup as single-choice rows, each with a radio button, a
 * label and a balance. The selected index lives in the adapter and starts at 0, so the first row
 * is checked by default. A tap on either the row or its radio button stores that index, redraws
 * all rows so only that radio stays checked, and reports the card to the registered
 * `OnSelectVipCardListener`.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public class VipFoundListAdapter extends RecyclerView.Adapter<VipFoundListAdapter.VipFoundListHolder> {
	private List<VipUserInfo> vipUserInfoList;
	/**
	 * This is not reset by `setData`, so a new list keeps the previously chosen index checked.
	 */
	public int mSelectPosition = 0;
	private Context mContext;
	private OnSelectVipCardListener onSelectVipCardListener;

	public interface OnSelectVipCardListener {
		/**
		 * Receives the card whose row or radio button was just tapped.
		 */
		void onSelectVip(VipUserInfo bean);
	}

	public VipFoundListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Must be called before the user taps a row, since both click handlers call the listener
	 * directly.
	 */
	public void onSelectListener(OnSelectVipCardListener onSelectVipCardListener) {
		this.onSelectVipCardListener = onSelectVipCardListener;
	}

	public void setData(List<VipUserInfo> vipUserInfoList) {
		this.vipUserInfoList = vipUserInfoList;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position as the view type gives every row its own type, so a holder is
		// never reused for a different position.
		return position;
	}

	@Override
	public VipFoundListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.dialog_vip_found_list_item, null);
		RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
		return new VipFoundListHolder(view);
	}

	@Override
	public void onBindViewHolder(VipFoundListHolder holder, int position) {
		holder.disPlay(vipUserInfoList.get(position), position);
	}

	@Override
	public int getItemCount() {
		return vipUserInfoList == null ? 0 : vipUserInfoList.size();
	}


	class VipFoundListHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private RadioButton checkBox;
		private RelativeLayout layout;
        private TextView tv_balance;

        public VipFoundListHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.vip_add_dialog_item_name);
			checkBox = (RadioButton) itemView.findViewById(R.id.vip_add_dialog_item_check);
			layout = (RelativeLayout) itemView.findViewById(R.id.vip_add_dialog_item_layout);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
		}

		public void disPlay(final VipUserInfo vipUserInf, final int position) {
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectPosition = position;
					// A full redraw is needed so the radio button of the previously selected row
					// is unchecked when the rows are bound again.
					notifyDataSetChanged();
					onSelectVipCardListener.onSelectVip(vipUserInf);
				}
			});
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectPosition = position;
					notifyDataSetChanged();
					onSelectVipCardListener.onSelectVip(vipUserInf);
				}
			});
			// This is the only place the radio state is set. It follows `mSelectPosition` rather
			// than the button's own checked state.
			if (mSelectPosition == position) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			// The label is the card type name followed by the print number in parentheses, for
			// example "Gold(1001)".
			name.setText(vipUserInf.getCard_user_type_name() + "(" + vipUserInf.getCard_print_num() + ")");
            tv_balance.setText(vipUserInf.getCardBalanceStr());
		}
	}


}
