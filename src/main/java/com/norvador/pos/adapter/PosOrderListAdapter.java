/*
 * Shows POS orders as numbered rows with order number, time, paid amount and salesperson, and
 * tells an optional listener which order the user picked. mSelectPosition is the only selection
 * state. The holder compares its row index with it to swap the number badge between
 * collection_select and collection_unselect. A tap updates the index, redraws every row, then
 * passes the order out. The global setting LibConfig.saleParamsBean, read again on every bind,
 * decides which order number appears.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

/*
* 订单列表*/
@SuppressWarnings("all")
public class PosOrderListAdapter extends RecyclerView.Adapter<PosOrderListAdapter.SelectGoodsHolder> {

    private Context mContext;
    private List<PosOrder> mCurrentDataList;
    private OnSelectPosOrderListener mSelectListener;
    /**
     * Defaults to 0, so the first order's badge is drawn selected before any tap.
     */
    private int mSelectPosition = 0;

    public PosOrderListAdapter(Context context, List<PosOrder> dataList, OnSelectPosOrderListener listener) {
        this.mContext = context;
        this.mCurrentDataList = dataList;
        this.mSelectListener = listener;
    }

    @Override
    public PosOrderListAdapter.SelectGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, then scaled by the screen-width factor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_order_item_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new PosOrderListAdapter.SelectGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(PosOrderListAdapter.SelectGoodsHolder holder, int position) {
        holder.disPlay(mCurrentDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class SelectGoodsHolder extends RecyclerView.ViewHolder {

        private final TextView mTvListNumber;
        private final TextView mTvOrderTime;
        private final TextView mTvOrderNo;
        private final TextView mTvOrderPaymentMoney;
        private final TextView mTvEmployeeName;

        public SelectGoodsHolder(View itemView) {
            super(itemView);
            mTvListNumber = itemView.findViewById(R.id.tv_list_number);
            mTvOrderNo = itemView.findViewById(R.id.tv_order_no);
            mTvOrderTime = itemView.findViewById(R.id.tv_order_time);
            mTvOrderPaymentMoney = itemView.findViewById(R.id.tv_order_payment_money);
            mTvEmployeeName = itemView.findViewById(R.id.tv_order_employee_name);

        }

        public void disPlay(final PosOrder posOrder, final int position) {

            // With a null listener, rows get no click handler, so the selection stays on row 0.
            if(null != mSelectListener){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection and redraw come before the listener call, so the new highlight
                        // is already requested when the listener runs.
                        mSelectPosition = position;
                        notifyDataSetChanged();
                        mSelectListener.onSelectPosOrder(posOrder);
                    }
                });
            }

            if(mSelectPosition == position){
                mTvListNumber.setBackgroundResource(R.drawable.collection_select);
            }else {
                mTvListNumber.setBackgroundResource(R.drawable.collection_unselect);
            }

            // Shows a 1-based row number: position 0 displays "1", position 4 displays "5".
            mTvListNumber.setText(position + 1 + "");
            // When this setting is on, the external order number is shown instead of the internal
            // one; appending "" turns either value into text.
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                mTvOrderNo.setText(posOrder.getOrderExternalNo() + "");
            } else {
                mTvOrderNo.setText(posOrder.getOrderNo() + "");
            }
            mTvOrderTime.setText(posOrder.getOrderTime() + "");
            // The amount is formatted by NumberUtil.getNewFloatString and prefixed with the ¥
            // sign.
            mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString(posOrder.getOrderPaymentMoney()));
            // The salesperson line is written only when the sold-by value is non-empty, and
            // cleared otherwise.
            if (!TextUtils.isEmpty(posOrder.getOrderSoldBy())) {
                mTvEmployeeName.setText("销售员: " + posOrder.getOrderSoldBy());
            } else {
                mTvEmployeeName.setText("");
            }
        }

    }

    public interface OnSelectPosOrderListener {
        public void onSelectPosOrder(PosOrder posOrder);
    }

}
