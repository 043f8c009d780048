/*
 * Shows a member's point-consumption records as RecyclerView rows and lets the user pick one. The
 * selection is kept in two adapter fields: the selected index and the check indicator view of the
 * last tapped row. A row tap hides the previous indicator, records the new index and view, and
 * shows that view. `getSelectItem` then maps the stored index back to a record, and `setData`
 * clears both fields whenever a new list arrives.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.VipExchangingCredits;

import java.util.List;

public class VipExchangingCreditsAdapter extends RecyclerView.Adapter<VipExchangingCreditsAdapter.VipExchangingCreditsHolder> {
	public List<VipExchangingCredits> vipExchangingCreditsList;
	public Context mContext;
	/**
	 * A value of -1 means no row is selected; every other value is an index into the current list.
	 */
	public int mSelectPosition = -1;
	/**
	 * The indicator of the row tapped last. It is hidden again before another row's indicator is
	 * shown, so only one tap-marked indicator is visible at a time.
	 */
	public ImageView mSelectIvView;
	public VipExchangingCreditsAdapter(Context context) {
		this.mContext = context;
	}

	public void setData(List<VipExchangingCredits> vipExchangingCreditsList) {
		this.vipExchangingCreditsList = vipExchangingCreditsList;
		// The selection is reset because an index from the old list could point at a different
		// record, or past the end, in the new one.
		mSelectPosition = -1;
		mSelectIvView = null;
		notifyDataSetChanged();
	}

	/**
	 * Returns null when nothing is selected or no list has been set; otherwise returns the record
	 * at the stored index.
	 */
	public VipExchangingCredits getSelectItem(){
		if (mSelectPosition == -1 || vipExchangingCreditsList == null) return null;
		return vipExchangingCreditsList.get(mSelectPosition);
	}

	@Override
	public VipExchangingCreditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vip_exchanging_credits_fragment_item, parent, false);
		RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
		return new VipExchangingCreditsHolder(view);
	}

	@Override
	public void onBindViewHolder(VipExchangingCreditsHolder holder, int position) {
		holder.disPlay(vipExchangingCreditsList.get(position), position);
	}

	@Override
	public int getItemCount() {
		// Treats a missing list as empty, so rows are bound only after `setData` has supplied one.
		return vipExchangingCreditsList == null ? 0 : vipExchangingCreditsList.size();
	}

	class VipExchangingCreditsHolder extends RecyclerView.ViewHolder{
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
		private TextView textView4;
		private TextView textView5;
		private TextView textView6;
		private LinearLayout layout;
		private ImageView mIvPointView;

		public VipExchangingCreditsHolder(View itemView) {
			super(itemView);
			mIvPointView = (ImageView) itemView.findViewById(R.id.iv_check_point_recond);
			textView1 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_1);
			textView2 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_2);
			textView3 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_3);
			textView4 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_4);
			textView5 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_5);
			textView6 = (TextView) itemView.findViewById(R.id.vip_exchange_credit_record_item_6);
			layout = (LinearLayout) itemView.findViewById(R.id.vip_exchange_credit_record_item_lay);
		}

		public void disPlay(final VipExchangingCredits bean, final int position) {
			if (position % 2 == 1) {
				// Odd positions get the grey background and even ones white, giving striped rows.
				layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
			} else {
				layout.setBackground(mContext.getResources().getDrawable(R.color.white));
			}

			// The listener captures this bind's position, so a tap selects the record that was
			// bound most recently into this holder.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mSelectIvView!=null){
						mSelectIvView.setVisibility(View.GONE);
					}
					mSelectPosition = position;
					mSelectIvView = mIvPointView;
					mSelectIvView.setVisibility(View.VISIBLE);

				}
			});
			textView1.setText(bean.getConsume_point_date());
			// The branch number is turned into a display name through the shared `VipUtil`
			// instance.
			textView2.setText(VipUtil.getInstance().getBranchName(bean.getBranch_num()));
			// Balance and points are parsed as floats and cast to int, which drops the fraction
			// toward zero: "12.7" shows 12 and "-3.9" shows -3.
			textView3.setText(((int)Float.parseFloat(bean.getConsume_point_balance())) + "");
			textView4.setText(((int)Float.parseFloat(bean.getConsume_point_point())) + "");
			textView5.setText(bean.getConsume_point_operator());
			textView6.setText(bean.getConsume_point_memo());
			// When this row's position equals the stored selection, this holder's indicator view
			// is remembered and shown; otherwise it is hidden, since holders are recycled.
			if (mSelectPosition==position){
				mSelectIvView = mIvPointView;
				mSelectIvView.setVisibility(View.VISIBLE);
			} else {
				mIvPointView.setVisibility(View.GONE);
			}
		}
	}

}
