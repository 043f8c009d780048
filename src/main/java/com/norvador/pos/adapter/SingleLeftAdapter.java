/*
 * Lists either POS orders or failed card deposits in one RecyclerView, switching between them by
 * mType. A value of 1 binds PosOrder rows, and any other value binds CardDepositFailed rows. Both
 * modes share one row layout and one selected index. A tap records the row, rebinds every row to
 * move the highlight and passes the tapped item to that mode's listener. Order rows also show a
 * return label, worked out from the reference bill number or, when that is empty, from the order's
 * first detail.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class SingleLeftAdapter extends RecyclerView.Adapter<SingleLeftAdapter.SelectOrderHolder> {

    private List<PosOrder> mCurrentDataList;
    private List<CardDepositFailed> mCardDepositFailed;
    private Context mContext;
    private OnSelectOrderListener mSelectListener;
    private SingleStrangeListener mSingleStrangeListener;
    /**
     * Shared by both modes and starts at 0, so the first row is highlighted before any tap.
     * Nothing here resets it when the data changes.
     */
    public int mSelectPosition = 0;//默认第一项选中

    private int mType = 1; //1:正常显示，其他：异常处理

    public SingleLeftAdapter(Context mContext, List<PosOrder> mCurrentDataList, OnSelectOrderListener mSelectListener) {
        this.mContext = mContext;
        this.mCurrentDataList = mCurrentDataList;
        this.mSelectListener = mSelectListener;
    }

    /**
     * Leaves mType at its default of 1, so getItemCount counts the still-null order list and shows
     * nothing until setData is called with a type other than 1.
     */
    public SingleLeftAdapter(Context mContext, List<CardDepositFailed> mCurrentDataList, SingleStrangeListener mSingleStrangeListener) {
        this.mContext = mContext;
        this.mCardDepositFailed = mCurrentDataList;
        this.mSingleStrangeListener = mSingleStrangeListener;
    }

    /**
     * Forces order mode. Neither setData overload notifies, so the caller must refresh the adapter
     * afterwards.
     */
    public void setData(List<PosOrder> list) {
        mCurrentDataList = list;
        mType = 1;
    }

    /**
     * The listener is replaced together with the list because clicks in deposit mode are routed
     * only to mSingleStrangeListener.
     */
    public void setData(List<CardDepositFailed> list, int type, SingleStrangeListener mSingleStrangeListener) {
        mCardDepositFailed = list;
        this.mType = type;
        this.mSingleStrangeListener = mSingleStrangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row in both modes uses the same holder and layout.
        return super.getItemViewType(position);
    }

    @Override
    public SelectOrderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_left, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SelectOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectOrderHolder selectOrderHolder, int i) {
        if (mType == 1) {
            selectOrderHolder.disPlayOrder(mCurrentDataList.get(i), i);
        } else {
            selectOrderHolder.disPlayStrange(mCardDepositFailed.get(i), i);
        }

    }

    @Override
    public int getItemCount() {
        if (mType == 1) {
            return mCurrentDataList != null ? mCurrentDataList.size() : 0;
        } else {
            return mCardDepositFailed != null ? mCardDepositFailed.size() : 0;
        }
    }

    public interface OnSelectOrderListener {
        void onSelectOrder(PosOrder order);
    }
    public interface SingleStrangeListener {
        void onSingleStrange(CardDepositFailed cardDepositFailed);
    }

    class SelectOrderHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvType, tvPrice;
        private TextView tvOrderType;
        private RelativeLayout mRoot;
        private View view;

        public SelectOrderHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.fragment_order_left_item_name);
            tvType = itemView.findViewById(R.id.fragment_order_left_item_type);
            tvPrice = itemView.findViewById(R.id.fragment_order_left_item_num);
            mRoot = itemView.findViewById(R.id.fragment_order_left_item_lay);
            view = itemView.findViewById(R.id.fragment_order_left_item_view);
            tvOrderType = itemView.findViewById(R.id.fragment_order_left_item_type_name);
        }

        public void disPlayOrder(final PosOrder mPosOrder, final int position) {
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time stays valid because notifyDataSetChanged
                    // rebinds every row with a fresh listener.
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    mSelectListener.onSelectOrder(mPosOrder);
                }
            });

            // Only unselected rows set the price colour here: negative amounts get color_f46534,
            // and all others get color_333333.
            if (mSelectPosition == position) {
                view.setBackgroundResource(R.drawable.shape_radius_6_blue_left_half);
            } else {
                view.setBackgroundResource(0);
                if (mPosOrder.getOrderPaymentMoney() < 0) {
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_f46534));
                } else {
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }

            //无单退货，有单退货显示
            if (TextUtils.isEmpty(mPosOrder.getOrderRefBillno())) {
                // With no reference bill, a positive payment is treated as an ordinary order and
                // the label is hidden.
                if (mPosOrder.getOrderPaymentMoney() > 0) {
                    tvOrderType.setText("有单退货");
                    tvOrderType.setVisibility(View.GONE);
                } else {
                    //判断无单退货，
                    List<PosOrderDetail> orderDetailList = OrderImpl.getInstance().getPosOrderDetailList(mPosOrder.getOrderNo());
                    // The order is labelled "无单退货" only when its first detail's state name equals
                    // "退货". The detail list is fetched by order number on every bind of the row.
                    if (orderDetailList != null && orderDetailList.size() > 0 && orderDetailList.get(0).getOrderDetailStateName().equals("退货")) {
                        tvOrderType.setText("无单退货");
                        tvOrderType.setVisibility(View.VISIBLE);
                        tvOrderType.setTextColor(mContext.getResources().getColor(R.color.color_36935D));
                        tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_f46534));
                        tvOrderType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8));
                    } else {
                        tvOrderType.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any non-empty reference bill number always shows the "有单退货" label, whatever the
                // payment amount.
                tvOrderType.setText("有单退货");
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setTextColor(mContext.getResources().getColor(R.color.color_36935D));
                tvOrderType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8));
            }

            tvName.setText(mPosOrder.getOrderNo());
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(mPosOrder.getOrderStateName());
            try {
                // Shows the payment net of the manager discount: a payment of 100 with a discount
                // of 5 shows "￥" followed by the formatted 95. If formatting throws, the recycled
                // view keeps its previous text.
                tvPrice.setText("￥" + NumberUtil.getNewFloatString(mPosOrder.getOrderPaymentMoney() - mPosOrder.getOrderMgrDiscountMoney()));
            } catch (Exception ignored) {
            }
        }

        public void disPlayStrange(final CardDepositFailed mPosOrder, final int position) {
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    mSingleStrangeListener.onSingleStrange(mPosOrder);
                }
            });

            // Deposit rows hide both the order type and state labels, which an earlier order
            // binding of this holder may have made visible.
            tvOrderType.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);

            if (mSelectPosition == position) {
                // Both branches set a drawable, so a recycled row never keeps the highlight from
                // another position.
                view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_half_8_green));
            } else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_10_white));
            }

            tvName.setText(mPosOrder.getDeposit_fid());
            try {
                // "%1.2f" rounds to two decimals, so a deposit of 12.5 shows as "￥12.50".
                tvPrice.setText("￥" + String.format("%1.2f", mPosOrder.getDeposit_money()));
            } catch (Exception ignored) {
            }
        }
    }
}
