/*
 * Shows shift tables as a selectable list, one row per ShiftTable, with a date header that appears
 * only where a row's business day differs from the row before it. For each row, onBindViewHolder
 * first stores the previous row's index through po into the adapter-wide lastPosition, then
 * disPlay compares business days and fills in the status badge, number, times, user and highlight.
 * A tap stores the row index in mSelectPosition, rebinds every row so only that row is
 * highlighted, and reports the tapped ShiftTable to the listener. The list is held by reference,
 * and setData swaps it and redraws.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemSuccessionCheckAdapter extends RecyclerView.Adapter<SystemSuccessionCheckAdapter
        .SystemSuccessionCheckHolder> {

    private Context mContext;
    private OnSelectShiftTableListener listener;
    private List<ShiftTable> shiftTableList;
    /**
     * Index of the highlighted row. It starts at 0, so the first row looks selected before any
     * tap. It is public, so outside code that changes it must also trigger a rebind.
     */
    public int mSelectPosition = 0;
    /**
     * Shared by every holder and rewritten by po just before each disPlay, so it only means
     * "previous row" during the bind that follows.
     */
    private int lastPosition = 0;

    public SystemSuccessionCheckAdapter(Context mContext, List<ShiftTable> shiftTableList, OnSelectShiftTableListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.shiftTableList = shiftTableList;
    }

    /**
     * Redraws all rows but keeps mSelectPosition, so the highlight stays on the same index in the
     * new list.
     */
    public void setData(List<ShiftTable> shiftTableList) {
        this.shiftTableList = shiftTableList;
        notifyDataSetChanged();
    }

    /**
     * Never returns null. With no list set it returns a fresh empty list that the adapter does not
     * keep, so adding to it has no effect on the rows.
     */
    public List<ShiftTable> getData() {
        return shiftTableList == null ? new ArrayList<>() : shiftTableList;
    }

    @Override
    public SystemSuccessionCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.succession_check_item, parent,
                false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSuccessionCheckHolder(view);
    }

    @Override
    public void onBindViewHolder(final SystemSuccessionCheckHolder holder, final int position) {
        // po must run before disPlay because disPlay reads lastPosition. For position 0, po(-1)
        // clamps to 0, so the row compares against itself.
        holder.po(position - 1);//当前item的上一个
        holder.disPlay(shiftTableList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against a null
        // list.
        return shiftTableList == null ? 0 : shiftTableList.size();
    }

    class SystemSuccessionCheckHolder extends RecyclerView.ViewHolder {
        private TextView state, shiftTableNum, startTime, endTime,
                userName, title, startTv, endTv;
        private LinearLayout layout;

        public SystemSuccessionCheckHolder(final View view) {
            super(view);
            state = (TextView) view.findViewById(R.id.succession_check_item_state);
            shiftTableNum = (TextView) view.findViewById(R.id.succession_check_item_shift_table_num);
            startTime = (TextView) view.findViewById(R.id.succession_check_item_start_time);
            endTime = (TextView) view.findViewById(R.id.succession_check_item_end_time);
            userName = (TextView) view.findViewById(R.id.succession_check_item_user_name);
            title = (TextView) view.findViewById(R.id.succession_check_title);
            startTv = (TextView) view.findViewById(R.id.succession_check_item_start_time_ia);
            endTv = (TextView) view.findViewById(R.id.succession_check_item_end_time_ia);
            layout = (LinearLayout) view.findViewById(R.id.succession_check_item_lay);
        }

        /**
         * Clamps -1 to 0 so the header check never indexes before the start of the list.
         */
        public void po(int position){
            lastPosition = position;
            if (lastPosition == -1){
                lastPosition = 0;
            }
        }

        public void disPlay(final ShiftTable shiftTable, final int position) {
            // The listener is built on every bind so it captures this row's current position and
            // ShiftTable.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    // A full rebind is needed because the previously highlighted row must also be
                    // repainted in normal colours.
                    notifyDataSetChanged();
                    listener.onSelectOrder(shiftTable,position);
                }
            });
            // The header is visible on the first row or when the business day differs from the
            // previous row's, and hidden otherwise. For rows with business days A, A, B, headers
            // show on rows 0 and 2. The previous row's business day must be non-null because
            // equals is called on it.
            if (position == 0 || !shiftTableList.get(lastPosition).getShift_table_bizday().equals(shiftTable.getShift_table_bizday())) {
                title.setVisibility(View.VISIBLE);
            }else if (shiftTableList.get(lastPosition).getShift_table_bizday().equals(shiftTable.getShift_table_bizday())) {
                title.setVisibility(View.GONE);//如果日期相等，则title不显示
            }
            String biz = shiftTable.getShift_table_bizday();
            // The business day is cut into a 4-2-2 character pattern joined by hyphens, so
            // abcdefgh becomes abcd-ef-gh. It must be at least 8 characters, or substring throws.
            if (!TextUtils.isEmpty(biz)) {
                title.setText(biz.substring(0, 4) + "-"+ biz.substring(4, 6) + "-" + biz.substring(6, 8));
            }
            // Status 0 shows "not submitted" in red, 2 "pending review" in green, and 1 "reviewed"
            // in blue, each with a matching rounded badge background.
            if (shiftTable.getShift_table_status() == 0) {
                state.setText("未提交");
                state.setTextColor(mContext.getResources().getColor(R.color.color_f95e5a));
                state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_radius_3_f95e5a));
            }else if (shiftTable.getShift_table_status() == 2) {
                state.setText("待审核");
                state.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
                state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_radius_3_4c9673));
            }else if (shiftTable.getShift_table_status() == 1) {
                state.setText("已审核");
                state.setTextColor(mContext.getResources().getColor(R.color.color_218BEE));
                state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_radius_3_218bee));
            }
            shiftTableNum.setText(shiftTable.getShift_table_num() + "");
            startTime.setText(TimeUtil.getInstance().dateToString(shiftTable.getShift_table_start(), "yyyy-MM-dd HH:mm:ss"));
            endTime.setText(TimeUtil.getInstance().dateToString(shiftTable.getShift_table_end(), "yyyy-MM-dd HH:mm:ss"));
            userName.setText(shiftTable.getShift_table_user_name());
            // Both branches set the background and all four text colours, so a recycled row never
            // keeps the previous row's highlight. The selected row gets a green rounded background
            // with white text; others get no background and dark text.
            if (mSelectPosition == position){
                layout.setBackgroundResource(R.drawable.shape_radius_half_8_green);
                shiftTableNum.setTextColor(mContext.getResources().getColor(R.color.white));
                userName.setTextColor(mContext.getResources().getColor(R.color.white));
                startTime.setTextColor(mContext.getResources().getColor(R.color.white));
                endTime.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                layout.setBackgroundResource(0);
                shiftTableNum.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                userName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                startTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                endTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Receives the tapped ShiftTable and its adapter position.
     */
    public interface OnSelectShiftTableListener {
        void onSelectOrder(ShiftTable shiftTable, int position);
    }
}
