/*
 * Offers shift tables as a one-column picker labelled by shift number. The row at mSelectPosition
 * gets a grey background and all others white. A tap moves the selection, rebinds all rows and
 * passes that ShiftTable to the listener. setData only stores the list and does not notify, so the
 * caller must trigger a redraw itself.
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
import com.norvador.poslib.entity.shift.ShiftTable;

import java.util.List;

public class SystemSuccessionShiftTableNumAdapter extends RecyclerView.Adapter<SystemSuccessionShiftTableNumAdapter
        .SystemSuccessionShiftTableNumHolder> {

    private List<ShiftTable> mCurrentDataList;
    private Context mContext;
    /**
     * Starts at 0, so the first row is tinted before any tap. setData never resets it.
     */
    public int mSelectPosition = 0;
    private OnShiftTableListener onBiaDayListener;

    public SystemSuccessionShiftTableNumAdapter(Context mContext, OnShiftTableListener onBiaDayListener) {
        this.mContext = mContext;
        this.onBiaDayListener = onBiaDayListener;
    }

    /**
     * Does not call notifyDataSetChanged, so rows only change after the caller asks for a redraw.
     */
    public void setData(List<ShiftTable> mCurrentDataList) {
        this.mCurrentDataList = mCurrentDataList;
    }

    @Override
    public SystemSuccessionShiftTableNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.system_succession_select_item, parent,
                false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSuccessionShiftTableNumHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemSuccessionShiftTableNumHolder holder, final int position) {
        holder.disPlay(mCurrentDataList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class SystemSuccessionShiftTableNumHolder extends RecyclerView.ViewHolder {
        private TextView mTvBizDay;

        public SystemSuccessionShiftTableNumHolder(final View view) {
            super(view);
            mTvBizDay = (TextView) view.findViewById(R.id.single_tv);
        }

        public void disPlay(final ShiftTable bizDay,final int position) {
            // Only the text view is clickable, not the whole item view, and the handler captures
            // this bind's position and ShiftTable.
            mTvBizDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    // The listener gets the ShiftTable but not its position. The position is kept
                    // only in mSelectPosition.
                    onBiaDayListener.onSelects(bizDay);
                }
            });
            if (position == mSelectPosition){
                mTvBizDay.setBackgroundColor(mContext.getResources().getColor(R.color.color_ececec));
            }else {
                mTvBizDay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // A null entry shows empty text but stays clickable, and a tap then passes null to the
            // listener.
            mTvBizDay.setText(bizDay != null ? bizDay.getShiftTableNum() + "" : "");
        }
    }

    public interface OnShiftTableListener {
        void onSelects(ShiftTable bizDay);
    }
}
