/*
 * Shows message-board entries in a list with one highlighted selection and reports taps to a
 * SelectLeaveMessagePosition listener. setData swaps in a list and redraws everything. Each bind
 * fills in the subject, the HTML content, the sender, a weekday label built from the creation
 * time, an unread badge taken from the first read detail, and the selection marker. The selected
 * index lives in mSelectPosition, which every bind reads, so a tap updates it and redraws all rows
 * before calling the listener.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.LeaveMessage;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

public class LeaveMessageAdapter extends RecyclerView.Adapter<LeaveMessageAdapter.LeaveMessageHolder> {

    private List<LeaveMessage> mCurrentDataList;
    private Context mContext;
    /**
     * Public and starting at 0, so the first row is marked before any tap; a change made from
     * outside shows only after a redraw.
     */
    public int mSelectPosition = 0;
    private SelectLeaveMessagePosition mSelectListener;

    public LeaveMessageAdapter(Context context, SelectLeaveMessagePosition listener) {
        this.mContext = context;
        this.mSelectListener = listener;
    }

    /**
     * Keeps the given list itself, and a null list shows no rows.
     */
    public void setData(List<LeaveMessage> data) {
        mCurrentDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public LeaveMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_mesage, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new LeaveMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveMessageHolder holder, int position) {
        holder.disp(mCurrentDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class LeaveMessageHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView contentTv;
        private TextView addressTv;
        private TextView dateTv;
        private TextView flagTv;
        private RelativeLayout relativeLayout;
        private View view;

        public LeaveMessageHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_leave_message_name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.item_leave_message_content_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_leave_message_address_tv);
            dateTv = (TextView) itemView.findViewById(R.id.item_leave_message_date_tv);
            flagTv = (TextView) itemView.findViewById(R.id.item_leave_message_collect_tv);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_leave_message_lay);
            view = itemView.findViewById(R.id.item_leave_message_selected_flag);
        }

        public void disp(final LeaveMessage leaveMessage, final int position) {
            // position is captured at bind time. notifyDataSetChanged rebinds every row, so only
            // the tapped row shows the marker.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    mSelectListener.onSelectLeaveMessage(position, leaveMessage);
                }
            });
            nameTv.setText(leaveMessage.getMessage_board_subject());
            contentTv.setText(Html.fromHtml(leaveMessage.getMessage_board_content()));
            addressTv.setText(leaveMessage.getMessage_board_sender());
            // The date is read at fixed offsets: characters 0–3 are the year, 5–6 the month and
            // 8–9 the day, so it needs at least ten characters. An empty or null value leaves the
            // previous text in place.
            String date = leaveMessage.getMessage_board_create_time();
            if (!TextUtils.isEmpty(date)) {
                String year = date.substring(0, 4);
                String month = date.substring(5, 7);
                String day = date.substring(8, 10);
                dateTv.setText(TimeUtil.getWeekOfDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)));
            }
            // The unread badge shows when the first detail has no read time, or one earlier than
            // 1999-01-01 00:00:00, and is hidden otherwise. An exception here is printed, and the
            // badge stays as the previous bind left it.
            try {
                if (leaveMessage.getMessage_board_details() != null && leaveMessage.getMessage_board_details().size() > 0 && TextUtils.isEmpty(leaveMessage.getMessage_board_details().get(0).getMessage_read_time())
                        || TimeUtil.getInstance().dateToStamp(leaveMessage.getMessage_board_details().get(0).getMessage_read_time()) < TimeUtil.getInstance().dateToStamp("1999-01-01 00:00:00")) {
                    flagTv.setText("未读");
                    flagTv.setVisibility(View.VISIBLE);
                    flagTv.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
                    flagTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_radius_8_green));
                } else {
                    flagTv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mSelectPosition == position) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after the adapter has updated its selection and redrawn, with the tapped position and
     * entry.
     */
    public interface SelectLeaveMessagePosition {
        void onSelectLeaveMessage(int position, LeaveMessage leaveMessage);
    }
}
