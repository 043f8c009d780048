/*
 * Lists discount-type names as tappable filter rows and passes the tapped name to an
 * onSelectDiscountTypeItem callback. mSelectPosition is shared between bind and tap. Bind styles
 * the row at that index as selected. A tap stores the new index, calls back, then triggers a full
 * rebind, so exactly one row shows as selected. The first row counts as selected from the start,
 * with no callback for it.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.List;

@SuppressWarnings("all")
public class PopFiltrateOrderDiscountAdapter extends RecyclerView.Adapter<PopFiltrateOrderDiscountAdapter.PopFiltrateOrderTimeHolder> {
    private Context mContext;
    private List<String> stringList;
    private onSelectDiscountTypeItem onSelectItem;
    /**
     * Starts at 0; only a tap on a row changes it.
     */
    private int mSelectPosition = 0;


    public PopFiltrateOrderDiscountAdapter(Context context, List<String> stringList, onSelectDiscountTypeItem onSelectItem) {
        this.mContext = context;
        this.stringList = stringList;
        this.onSelectItem = onSelectItem;
    }

    @Override
    public PopFiltrateOrderTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent ViewGroup, then rescales the view by the app's screen-width
        // factor before wrapping it in a holder.
        View view = View.inflate(mContext, R.layout.pop_exit_order_filrate_item, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PopFiltrateOrderTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(PopFiltrateOrderTimeHolder holder, int position) {
        holder.DisPlay(stringList.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return stringList == null ? 0 : stringList.size();
    }

    class PopFiltrateOrderTimeHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public PopFiltrateOrderTimeHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.pop_exit_order_filtrate_item_tv);

        }

        /**
         * The listener captures this bind's name and index; because holders are recycled, it is
         * set again on each bind.
         */
        public void DisPlay(final String bean, final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    onSelectItem.onSelectDiscountTypeItem(bean);
                    // Runs after the callback, so the callback runs before the rows are repainted.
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
            textView.setText(bean);
        }
    }

    public interface onSelectDiscountTypeItem {
        void onSelectDiscountTypeItem(String type);
    }
}
