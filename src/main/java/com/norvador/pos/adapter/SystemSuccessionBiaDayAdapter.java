/*
 * Lists day strings with one highlighted row tracked by mSelectPosition. A click stores the row's
 * position, redraws all rows so only that row stays grey, and passes the day string to
 * OnBiaDayListener.onSelectGoods. The list is kept by reference; a null list shows nothing.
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

import java.util.List;

public class SystemSuccessionBiaDayAdapter extends RecyclerView.Adapter<SystemSuccessionBiaDayAdapter.SystemSuccessionBiaDayHolder> {
    private Context mContext;
    /**
     * Public highlighted index. It starts at 0, so the first day appears selected without the
     * listener having been called.
     */
    public int mSelectPosition = 0;
    private List<String> mCurrentDataList;
    private OnBiaDayListener onBiaDayListener;

    public SystemSuccessionBiaDayAdapter(Context context, List<String> list, OnBiaDayListener onDimensionListener) {
        this.mContext = context;
        this.mCurrentDataList = list;
        this.onBiaDayListener = onDimensionListener;
    }

    @Override
    public SystemSuccessionBiaDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.system_succession_select_item, parent, false);
        // Scales the row by the app's screen-width factor.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSuccessionBiaDayHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemSuccessionBiaDayHolder holder, int position) {
        holder.disPlay(mCurrentDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mCurrentDataList == null) return 0;
        return mCurrentDataList.size();
    }

    class SystemSuccessionBiaDayHolder extends RecyclerView.ViewHolder {
        private TextView mTvBizDay;

        public SystemSuccessionBiaDayHolder(View view) {
            super(view);
            mTvBizDay = (TextView) view.findViewById(R.id.single_tv);
        }

        public void disPlay(final String day, final int pos) {
            mTvBizDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlight first, redraw, then report the chosen day.
                    mSelectPosition = pos;
                    notifyDataSetChanged();
                    onBiaDayListener.onSelectGoods(day);
                }
            });
            // Every bind sets the background in both branches, so recycled rows drop an old
            // highlight.
            if (pos == mSelectPosition) {
                mTvBizDay.setBackgroundColor(mContext.getResources().getColor(R.color.color_ececec));
            } else {
                mTvBizDay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            mTvBizDay.setText(day);
        }
    }


    /**
     * Receives the day string of the clicked row.
     */
    public interface OnBiaDayListener {
        void onSelectGoods(String day);
    }


}
