/*
 * Renders order-type names as chip-style rows with one row marked selected, and forwards a tapped
 * name to the caller's onSelectOrderTypeItem. Binding and tapping meet at mSelectPosition, which
 * the holder compares with its row index to choose colours. A tap overwrites the index, notifies
 * the caller, then calls notifyDataSetChanged so the row selected before is redrawn plain. Index 0
 * is the default choice and produces no callback.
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
public class PopFiltrateOrderTypeAdapter extends RecyclerView.Adapter<PopFiltrateOrderTypeAdapter.PopFiltrateOrderTimeHolder> {
    private Context mContext;
    private List<String> stringList;
    private onSelectOrderTypeItem onSelectItem;
    /**
     * Initial value 0 marks the first order type as chosen on first display.
     */
    private int mSelectPosition = 0;


    public PopFiltrateOrderTypeAdapter(Context context, List<String> stringList, onSelectOrderTypeItem onSelectItem) {
        this.mContext = context;
        this.stringList = stringList;
        this.onSelectItem = onSelectItem;
    }

    @Override
    public PopFiltrateOrderTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.pop_exit_order_filrate_item, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PopFiltrateOrderTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(PopFiltrateOrderTimeHolder holder, int position) {
        // Each bind passes the string and its index. Selection is matched on the index, not the
        // string, so duplicate names in the list are still told apart.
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

        public void DisPlay(final String bean, final int position) {
            // Every tap calls back, including a tap on the row that is already selected, because
            // the handler does not compare against the current index.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            textView.setText(bean);
        }
    }

    public interface onSelectOrderTypeItem {
        void mSelectOrderTypeItem(String type);
    }
}
