/*
 * Renders a menu of settings entries from string resource ids and marks the chosen one in bold on
 * a different background. A tap stores its position and redraws all rows. It then posts a
 * SettingLeftOnClickItemViewEvent carrying that position on the default EventBus, for subscribers
 * elsewhere to act on.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.SettingLeftOnClickItemViewEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingLeftAdapter extends RecyclerView.Adapter<SettingLeftAdapter.ViewHolder> {

   private Context mContext;
   /**
    * Each entry is a string resource id, resolved through mContext.getString at bind time. A null
    * array gives an empty list.
    */
   private int[]   leftStrings;
   /**
    * The value -1 means no entry is highlighted until a tap or a call to setSelectPos.
    */
   private int     selectPos = -1;

    public SettingLeftAdapter(Context mContext,int[] stringList) {
        this.mContext = mContext;
        this.leftStrings = stringList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView ;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_setting_left, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (leftStrings!=null){
            holder.textView.setText(mContext.getString(leftStrings[position]));
            // Both branches set the background and the typeface, because a recycled row may still
            // carry the bold highlight.
            if (selectPos == position){
                holder.textView.setBackground(mContext.getResources().getDrawable(R.color.color_5C6D79));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                holder.textView.setBackground(mContext.getResources().getDrawable(R.color.color_495C6A));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPos = position;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new SettingLeftOnClickItemViewEvent(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return  leftStrings == null ? 0 : leftStrings.length;
    }

    /**
     * This only stores the index and posts no event. The highlight changes on the next bind, so
     * callers need a notify call for it to show.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }
}
