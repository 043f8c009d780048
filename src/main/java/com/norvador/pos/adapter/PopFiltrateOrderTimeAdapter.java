/*
 * Offers a set of time labels as a single-choice list and reports the chosen label through the
 * onSelectItem callback. The adapter holds the list, the callback and the selected index. The
 * holder reads and writes that index: it paints its row as selected when they match and, on a tap,
 * updates the index before asking for a full redraw. Nothing outside the adapter sets the index,
 * so the first label stays highlighted until the user taps another.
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
public class PopFiltrateOrderTimeAdapter extends RecyclerView.Adapter<PopFiltrateOrderTimeAdapter.PopFiltrateOrderTimeHolder> {
    private Context mContext;
    private List<String> stringList;
    /**
     * The field, its interface type and the callback method all share the name onSelectItem.
     */
    private onSelectItem onSelectItem;
    private int mSelectPosition = 0;


    public PopFiltrateOrderTimeAdapter(Context context, List<String> stringList, onSelectItem onSelectItem) {
        this.mContext = context;
        this.stringList = stringList;
        this.onSelectItem = onSelectItem;
    }

    @Override
    public PopFiltrateOrderTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.pop_exit_order_filrate_item, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        // Every row uses the same single text view layout, scaled once here when the holder is
        // created rather than on each bind.
        return new PopFiltrateOrderTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(PopFiltrateOrderTimeHolder holder, int position) {
        holder.DisPlay(stringList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return stringList == null ? 0 : stringList.size();
    }

    class PopFiltrateOrderTimeHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public PopFiltrateOrderTimeHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.pop_exit_order_filtrate_item_tv);

        }

        /**
         * For labels ["a","b","c"], binding index 1 gives it the plain style while mSelectPosition
         * is 0. Tapping it stores 1, sends "b" out and repaints the list.
         */
        public void DisPlay(final String bean, final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    onSelectItem.onSelectItem(bean);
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

    public interface onSelectItem {
        void onSelectItem(String time);
    }
}
