/*
 * Lists the per-payment comparison rows of a shift check. Each CheckShiftTablePayment becomes one
 * row with its name, a signed coloured difference and three amounts, all shown to two decimals.
 * Rows come only through setData, which holds the list and redraws. Until it is called the list is
 * empty.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.CheckShiftTablePayment;

import java.util.List;

public class SystemSuccessionOutCheckAdapter extends RecyclerView.Adapter<SystemSuccessionOutCheckAdapter
        .SystemSuccessionCheckHolder> {

    private Context mContext;
    /**
     * Null until setData is called. getItemCount treats null as zero rows.
     */
    private List<CheckShiftTablePayment> stringBizday;

    public SystemSuccessionOutCheckAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CheckShiftTablePayment> stringBizday) {
        this.stringBizday = stringBizday;
        notifyDataSetChanged();
    }

    @Override
    public SystemSuccessionCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.succession_check_outsite_item, parent,
                false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSuccessionCheckHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemSuccessionCheckHolder holder, final int position) {
        holder.disPlay(stringBizday.get(position));
    }

    @Override
    public int getItemCount() {
        return stringBizday == null ? 0 : stringBizday.size();
    }

    class SystemSuccessionCheckHolder extends RecyclerView.ViewHolder {

        private TextView title, left, center, right, name;

        public SystemSuccessionCheckHolder(final View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.succession_check_outside_right_des);
            left = (TextView) view.findViewById(R.id.succession_check_outside_num_left);
            center = (TextView) view.findViewById(R.id.succession_check_outside_num_center);
            right = (TextView) view.findViewById(R.id.succession_check_outside_num_right);
            name = (TextView) view.findViewById(R.id.succession_check_outside_title);
        }

        public void disPlay(CheckShiftTablePayment payment) {
            // A difference of zero or more gets an explicit plus sign and green colour. A negative
            // one relies on the format's own minus sign and turns red. For example, 3.5 becomes
            // "+3.50", 0 becomes "+0.00" and -2 becomes "-2.00".
            if (payment.getChayi() >= 0) {
                title.setText("+" + String.format("%1.2f", payment.getChayi()));
                title.setTextColor(mContext.getResources().getColor(R.color.color_36935D));
            } else {
                title.setText( String.format("%1.2f", payment.getChayi()));
                title.setTextColor(mContext.getResources().getColor(R.color.color_f95e5a));
            }
            // The left, centre and right columns take getJiaoban, getJiaokuan and getJiaoSystem in
            // that order, so reordering these lines changes which amount appears under which
            // layout heading.
            left.setText(String.format("%1.2f", payment.getJiaoban()));
            center.setText(String.format("%1.2f", payment.getJiaokuan()));
            right.setText(String.format("%1.2f", payment.getJiaoSystem()));
            name.setText(payment.getName());
        }
    }
}
