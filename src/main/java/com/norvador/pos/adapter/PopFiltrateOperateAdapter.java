/*
 * Shows app users as single-choice filter rows and reports a tapped user through
 * onSelectOrderTypeItem. One index, mSelectPosition, is the only selection state. Binding paints
 * the row at that index as selected and every other row as plain. A tap moves the index and
 * rebinds the whole list. Row 0 starts selected, and the caller gets no callback for that first
 * choice.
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
import com.norvador.poslib.entity.AppUser;

import java.util.List;

@SuppressWarnings("all")
public class PopFiltrateOperateAdapter extends RecyclerView.Adapter<PopFiltrateOperateAdapter.PopFiltrateOrderTimeHolder> {
    private Context mContext;
    private List<AppUser> appUsers;
    private onSelectOrderTypeItem onSelectItem;
    /**
     * Row index drawn as selected; with users [A, B], row A is highlighted before any tap.
     */
    private int mSelectPosition = 0;


    public PopFiltrateOperateAdapter(Context context, List<AppUser> appUsers, onSelectOrderTypeItem onSelectItem) {
        this.mContext = context;
        this.appUsers = appUsers;
        this.onSelectItem = onSelectItem;
    }

    @Override
    public PopFiltrateOrderTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the row keeps the parent's layout
        // parameters; the RecyclerView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_exit_order_filrate_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PopFiltrateOrderTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(PopFiltrateOrderTimeHolder holder, int position) {
        holder.DisPlay(appUsers.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all rows share one view type and holder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return appUsers == null ? 0 : appUsers.size();
    }

    class PopFiltrateOrderTimeHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public PopFiltrateOrderTimeHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.pop_exit_order_filtrate_item_tv);

        }

        /**
         * Runs on every bind, so a recycled holder gets a new listener for its new row. Both style
         * branches set colour and background for the same reason: they clear the look left by the
         * row the holder showed before.
         */
        public void DisPlay(final AppUser bean, final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping B at index 1 stores 1 and hands B to the callback. The rebind then
                    // moves the highlight from A to B.
                    mSelectPosition = position;
                    onSelectItem.mSelectOrderTypeItem(bean);
                    notifyDataSetChanged();
                }
            });
            if (mSelectPosition == position) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_004e4f));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_ececec));
            }
            textView.setText(bean.getApp_user_name());
        }
    }

    public interface onSelectOrderTypeItem {
        void mSelectOrderTypeItem(AppUser appUser);
    }
}
