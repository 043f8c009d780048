/*
 * Presents payment types as single-choice filter rows, each labelled with its payment type name,
 * and returns the tapped PosScaleStyleTypeBean through onSelectOrderPayTypeItem. Selection lives
 * only in mSelectPosition. onBindViewHolder feeds each bean and index to the holder, which paints
 * the row at that index with the selected colours. A tap updates the index, reports the bean and
 * repaints every row. Row 0 shows as selected at first, although no callback has fired.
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
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

@SuppressWarnings("all")
public class PopFiltrateOrderPayTypeAdapter extends RecyclerView.Adapter<PopFiltrateOrderPayTypeAdapter.PopFiltrateOrderTimeHolder> {
    private Context mContext;
    private List<PosScaleStyleTypeBean> payStyles;
    private onSelectOrderPayTypeItem onSelectItem;
    /**
     * Changed only by a tap on a row.
     */
    private int mSelectPosition = 0;


    public PopFiltrateOrderPayTypeAdapter(Context context, List<PosScaleStyleTypeBean> payStyles, onSelectOrderPayTypeItem onSelectItem) {
        this.mContext = context;
        this.payStyles = payStyles;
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
        // The list must hold an entry at this index; the bean is passed as-is and read for its
        // name on display.
        holder.DisPlay(payStyles.get(position), position);
    }


    @Override
    public int getItemCount() {
        return payStyles == null ? 0 : payStyles.size();
    }

    class PopFiltrateOrderTimeHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public PopFiltrateOrderTimeHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.pop_exit_order_filtrate_item_tv);

        }

        /**
         * With three pay types and index 2 tapped, the rebind turns row 2 white on
         * shape_round_8_004e4f. Rows 0 and 1 go back to color_333333 on shape_round_8_ececec.
         */
        public void DisPlay(final PosScaleStyleTypeBean bean, final int position) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    onSelectItem.mSelectOrderPayTypeItem(bean);
                    notifyDataSetChanged();
                }
            });
            // Both branches set text colour and background, so a recycled row never keeps the
            // styling of a row it showed before.
            if (mSelectPosition == position) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_004e4f));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_ececec));
            }
            textView.setText(bean.getPaymentTypeName());
        }
    }

    public interface onSelectOrderPayTypeItem {
        void mSelectOrderPayTypeItem(PosScaleStyleTypeBean payType);
    }

}
