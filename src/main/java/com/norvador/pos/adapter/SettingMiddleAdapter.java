/*
 * Renders an array of string resource IDs as a list of tappable labels, with at most one row
 * highlighted. A tap stores the row index and rebinds every row so only that row gets the white
 * background and green text. It then posts a SettingMiddleOnClickItemViewEvent carrying the index
 * on the default EventBus. setSelectPos lets a caller choose the highlighted row ahead of the next
 * bind.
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
import com.norvador.pos.event.SettingMiddleOnClickItemViewEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingMiddleAdapter extends RecyclerView.Adapter<SettingMiddleAdapter.ViewHolder> {

    private int[] middleStrings;
    private Context mContext;
    private int selectPos = -1; // 选中的 item，-1 表示未选中

    public SettingMiddleAdapter(Context context, int[] middleStrings) {
        this.mContext = context;
        this.middleStrings = middleStrings;
    }

    /**
     * Only swaps the array reference and makes no notify call, so the caller must refresh the
     * adapter for the new items to show.
     */
    public void setData(int[] strings) {
        this.middleStrings = strings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_setting_middle, parent, false);
        RelayoutViewTool.relayoutViewWithScale(itemView, BaseApplication.mScreenWidthScale);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (middleStrings != null) {
            // Each entry is resolved through the context, so the array must hold valid string
            // resource IDs.
            holder.textView.setText(mContext.getString(middleStrings[position]));

            if (selectPos == position) {
                holder.textView.setBackground(mContext.getResources().getDrawable(R.color.white));
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
            } else {
                // Recycled holders keep whatever drawable they last had, so the unselected branch
                // must clear it explicitly.
                holder.textView.setBackground(null);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index captured at bind time stays correct because notifyDataSetChanged
                    // rebinds every row with a fresh listener.
                    selectPos = position;
                    notifyDataSetChanged();

                    EventBus.getDefault().post(new SettingMiddleOnClickItemViewEvent(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return middleStrings == null ? 0 : middleStrings.length;
    }

    /**
     * Makes no notify call, so the highlight moves only on the next bind.
     */
    public void setSelectPos(int item){
        selectPos = item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
