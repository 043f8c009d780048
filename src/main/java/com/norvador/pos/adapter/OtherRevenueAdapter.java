/*
 * Binds a list of OtherRevenue records to RecyclerView rows, each showing shift table number,
 * kind, bill number, money and date, plus a highlight bar on the selected row. Tapping a row
 * stores its position in mSelectPosition, rebinds every row so only that row keeps the bar, and
 * passes the record to the selectPosition callback. A row whose shift table number matches the row
 * above it hides that number, so consecutive records of one shift read as a group.
 * onBindViewHolder must call po before display, because display reads the lastPosition that po
 * writes, and all holders share that field.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class OtherRevenueAdapter extends RecyclerView.Adapter<OtherRevenueAdapter.OtherRevenueHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted before any tap; it is read and written by every
     * holder.
     */
    public int mSelectPosition = 0;
    private List<OtherRevenue> otherRevenueList;
    /**
     * Index of the row above the one being bound; valid only between the po and display calls of a
     * single bind.
     */
    private int lastPosition = 0;
    private selectPosition selectPos;

    public OtherRevenueAdapter(Context mContext, List<OtherRevenue> otherRevenueList,selectPosition selectPos) {
        this.mContext = mContext;
        this.otherRevenueList = otherRevenueList;
        this.selectPos = selectPos;
    }

    public void setData(List<OtherRevenue> otherRevenueList){
        this.otherRevenueList = otherRevenueList;
        notifyDataSetChanged();
    }

    @Override
    public OtherRevenueAdapter.OtherRevenueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.other_revenue_item,parent,false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        return new OtherRevenueHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherRevenueAdapter.OtherRevenueHolder holder, int position) {
        // For position 3 this stores 2; for position 0 it passes -1, which po clamps to 0.
        holder.po(position-1);
        holder.display(otherRevenueList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return otherRevenueList == null ? 0 : otherRevenueList.size();
    }

    class OtherRevenueHolder extends RecyclerView.ViewHolder{
        private TextView shiftTbaleNumTv,nameTv,orderId,moneyTv,timeTv;
        private View view;
        private RelativeLayout relativeLayout;

        public OtherRevenueHolder(View itemView) {
            super(itemView);
            shiftTbaleNumTv = (TextView) itemView.findViewById(R.id.fragment_item_other_revenue_shift_table_num);
            nameTv = (TextView) itemView.findViewById(R.id.fragment_item_other_revenue_name);
            orderId = (TextView) itemView.findViewById(R.id.fragment_item_other_revenue_order_id);
            moneyTv = (TextView) itemView.findViewById(R.id.fragment_item_other_revenue_money);
            timeTv = (TextView) itemView.findViewById(R.id.fragment_item_other_revenue_time);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_item_other_revenue_lay);
            view = itemView.findViewById(R.id.fragment_item_other_revenue_view);
        }

        // Remembers the previous item's position, clamped to 0 for the first item
        public void po(int position){
            lastPosition = position;
            if (lastPosition == -1){
                lastPosition = 0;
            }
        }


        public void display(OtherRevenue otherRevenue,int position){
            // The listener is rebuilt on every bind so it captures this bind's position and
            // record; notifyDataSetChanged then rebinds all rows, clearing the old bar and drawing
            // the new one.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    selectPos.onSelect(otherRevenue);
                }
            });
            shiftTbaleNumTv.setText(otherRevenue.getOther_inout_shift_table_num()+"");
            nameTv.setText(otherRevenue.getOther_inout_kind());
            orderId.setText(otherRevenue.getOther_inout_bill_no());
            // The money getter returns an object whose floatValue is read, so a record must carry
            // a non-null amount.
            moneyTv.setText(NumberUtil.getNewFloatString(otherRevenue.getOther_inout_money().floatValue()));
            timeTv.setText(otherRevenue.getOther_inout_date());
            if (!TextUtils.isEmpty(otherRevenue.getOther_inout_date())){
                // Non-empty dates longer than 16 characters are set here as well.
                if (otherRevenue.getOther_inout_date().length() > 16){
                    timeTv.setText(otherRevenue.getOther_inout_date());
                }
            }
            // Only the row whose position equals mSelectPosition shows the green bar; every other
            // row hides it.
            if (mSelectPosition == position){
                view.setVisibility(View.VISIBLE);
                view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_half_8_green));
            }else {
                view.setVisibility(View.GONE);
            }
            // Row 0 always shows its number. For shift numbers 5, 5, 6, rows 0 and 2 show theirs
            // and row 1 hides it.
            if (position != 0 && otherRevenueList.get(lastPosition).getOther_inout_shift_table_num() == otherRevenue.getOther_inout_shift_table_num()){
                if (otherRevenueList.get(lastPosition).getOther_inout_shift_table_num() == otherRevenue.getOther_inout_shift_table_num()){
                    shiftTbaleNumTv.setVisibility(View.GONE);
                }

            }else {
                shiftTbaleNumTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the record of the tapped row after the highlight has moved.
     */
    public interface selectPosition{
        void onSelect(OtherRevenue otherRevenue);
    }


}
