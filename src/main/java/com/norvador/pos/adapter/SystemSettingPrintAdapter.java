/*
 * Shows the left-hand list of setting categories with exactly one highlighted row, tracked by
 * mSelectPosition. Clicking a row stores its position, redraws all rows so the old highlight is
 * cleared, and then reports the clicked SystemSettingLeft through OnSelect. setData replaces the
 * list and moves the highlight back to the first row without firing the callback.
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
import com.norvador.poslib.entity.SystemSettingLeft;

import java.util.List;

public class SystemSettingPrintAdapter extends RecyclerView.Adapter<SystemSettingPrintAdapter.SystemSettingPrintvHolder> {
    private Context mContext;
    private OnSelect mOnSelectBean;
    /**
     * Public, so outside code can read or set the highlighted row. It starts at 0, so the first
     * row is highlighted before any click.
     */
    public int mSelectPosition = 0;
    private List<SystemSettingLeft> settingItems;

    public SystemSettingPrintAdapter(List<SystemSettingLeft> settingItems, Context context, OnSelect onSelect) {
        this.settingItems = settingItems;
        this.mOnSelectBean = onSelect;
        this.mContext = context;
    }

    public void setData(List<SystemSettingLeft> settingItems) {
        this.settingItems = settingItems;
        // Resets the highlight to the first row so it cannot point past the end of a shorter new
        // list. OnSelect is not called here.
        this.mSelectPosition = 0;
        notifyDataSetChanged();
    }


    @Override
    public SystemSettingPrintvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.system_setting_print_item, parent, false);
        // Scales the row by the app's screen-width factor.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSettingPrintvHolder(view);
    }


    @Override
    public void onBindViewHolder(SystemSettingPrintvHolder holder, int position) {
        holder.disPlay(settingItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (settingItems == null) return 0;
        return settingItems.size();
    }


    class SystemSettingPrintvHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private View selectFlag;
        private LinearLayout linearLayout;

        public SystemSettingPrintvHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.system_setting_print_item_name);
            selectFlag = view.findViewById(R.id.system_setting_print_item_view);
            linearLayout = (LinearLayout) view.findViewById(R.id.system_setting_print_item_lay);
        }


        public void disPlay(final SystemSettingLeft systemSettingLeft, final int pos) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The highlight is updated and redrawn first, and the listener is notified
                    // last with the clicked item.
                    mSelectPosition = pos;
                    notifyDataSetChanged();
                    mOnSelectBean.selectIndex(systemSettingLeft);
                }
            });

            // Both branches set the marker, background and text colour, so a recycled row never
            // keeps the styling of the row it last showed.
            if (mSelectPosition == pos) {
                selectFlag.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundResource(R.drawable.rectangle_letf_radius_8);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
            } else {
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                linearLayout.setBackgroundResource(0);
                selectFlag.setVisibility(View.INVISIBLE);
            }

            String name = systemSettingLeft.getName();
            nameTv.setText(name);

        }
    }


    /**
     * Called with the item of the row the user clicked.
     */
    public interface OnSelect {
        void selectIndex(SystemSettingLeft systemSettingLeft);
    }
}
