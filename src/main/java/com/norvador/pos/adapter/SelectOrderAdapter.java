/*
 * Lists PosOrder entries as equal-height rows, highlights one selected row, and reports the tapped
 * order through OnSelectOrderListener. Each row shows the order number, state, external number,
 * net amount and a shortened time. It also shows a return tag, chosen from the order's reference
 * bill number, the sign of its payment, and lookups through OrderImpl. Incoming orders are copied
 * into the adapter's own list, so later changes to the caller's list only appear after setData.
 * Selection is a single index shared by all rows, and every tap redraws all of them through
 * notifyDataSetChanged.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderAdapter extends RecyclerView.Adapter<SelectOrderAdapter.SelectOrderHolder> {

    private Context mContext;
    private List<PosOrder> mCurrentDataList = new ArrayList<>();
    /**
     * This is the index of the highlighted row. It starts at 0, so the first order is highlighted
     * before any tap. It is public, but a change made from outside only shows after a notify call.
     */
    public int mSelectPosition = 0;
    private OnSelectOrderListener mSelectListener;


    /**
     * The list contents are copied, not kept. A null dataList would throw from addAll.
     */
    public SelectOrderAdapter(Context context, List<PosOrder> dataList, OnSelectOrderListener listener) {
        mContext = context;
        this.mCurrentDataList.clear();
        this.mCurrentDataList.addAll(dataList);
        mSelectListener = listener;
    }


    public void setData(List<PosOrder> dataList) {
        this.mCurrentDataList.clear();
        this.mCurrentDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public SelectOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_left_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        ViewGroup.LayoutParams params = view.findViewById(R.id.fragment_order_left_item_lay).getLayoutParams();
        // Each row takes an equal share of the parent's current height. For example, a 600 px
        // parent with Constant.rcyOrderRowNum of 10 gives rows of 600 / 10 - 1 = 59 px.
        params.height = (parent.getHeight() / Constant.rcyOrderRowNum) - 1;
        view.setLayoutParams(params);

        return new SelectOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectOrderHolder holder, int position) {
        PosOrder posOrder = mCurrentDataList.get(position);
        holder.disPlay(posOrder, position);
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class SelectOrderHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvType;
        private TextView tvPrice;
        private ConstraintLayout mRoot;
        private View view;
        private TextView tvOrderType;
        private TextView tvOrderExternal;
        private TextView tvOrderTime;


        public SelectOrderHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.fragment_order_left_item_name);
            tvType = (TextView) itemView.findViewById(R.id.fragment_order_left_item_type);
            tvPrice = (TextView) itemView.findViewById(R.id.fragment_order_left_item_num);
            mRoot = (ConstraintLayout) itemView.findViewById(R.id.fragment_order_left_item_lay);
            view = itemView.findViewById(R.id.fragment_order_left_item_view);
            tvOrderType = (TextView) itemView.findViewById(R.id.fragment_order_left_item_type_name);
            tvOrderExternal = (TextView) itemView.findViewById(R.id.fragment_order_left_item_name_external);
            tvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
        }

        public void disPlay(PosOrder mPosOrder, int position) {

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap stores this row's bound position and redraws every row so the old
                    // highlight clears. Then it passes this row's order to the listener.
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    mSelectListener.onSelectOrder(mPosOrder);
                }
            });

            // Background resource 0 removes the highlight drawable, which a recycled holder may
            // still carry from another position.
            if (mSelectPosition == position) {
                view.setBackgroundResource(R.drawable.shape_radius_6_blue_left_half);
            } else {
                view.setBackgroundResource(0);
            }

            // Every branch below sets tvOrderType's visibility, because a recycled holder may
            // still show a tag from its previous order.
            if (TextUtils.isEmpty(mPosOrder.getOrderRefBillno())){
                // An order with no reference bill and a non-negative payment gets the red "已退货"
                // tag only when OrderImpl finds an exit source order whose state name is not
                // exactly "制单|取消". In every other case it gets no tag.
                if (mPosOrder.getOrderPaymentMoney() >= 0) {
                    PosOrder exitSourceOrder = OrderImpl.getInstance().getExitSourceOrder(mPosOrder);
                    if (exitSourceOrder != null) {
                        if ("制单|取消".equals(exitSourceOrder.getOrderStateName())){
                            tvOrderType.setVisibility(View.GONE);
                        }else {
                            tvOrderType.setText("已退货");
                            tvOrderType.setTextColor(mContext.getResources().getColor(R.color.red_500));
                            tvOrderType.setBackgroundResource(R.drawable.rectangle_radius_4_stroke_red);
                            tvOrderType.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvOrderType.setVisibility(View.GONE);
                    }
                } else {
                    // An order with no reference bill and a negative payment gets the green "无单退货"
                    // tag only when its first stored detail line has the state "退货". An empty or
                    // null detail list means no tag.
                    List<PosOrderDetail> posOrderDetailList = OrderImpl.getInstance().getPosOrderDetailList(mPosOrder.getOrderNo());
                    if (posOrderDetailList == null || posOrderDetailList.size() <= 0) {
                        tvOrderType.setVisibility(View.GONE);
                    } else {
                        if (posOrderDetailList.get(0).getOrderDetailStateName().equals("退货")) {
                            tvOrderType.setText("无单退货");
                            tvOrderType.setVisibility(View.VISIBLE);
                            tvOrderType.setTextColor(mContext.getResources().getColor(R.color.color_36935D));
                            tvOrderType.setBackgroundResource(R.drawable.rectangle_radius_4_stroke_green);
                        } else {
                            tvOrderType.setVisibility(View.GONE);
                        }
                    }
                }
            }else{
                // An order with a reference bill shows "有单退货" unless its source is one of
                // LibConfig.ONLINE_ORDER_NAMES.
                if (!LibConfig.ONLINE_ORDER_NAMES.contains(mPosOrder.getOrderSource())){
                    tvOrderType.setText("有单退货");
                    tvOrderType.setVisibility(View.VISIBLE);
                    tvOrderType.setTextColor(mContext.getResources().getColor(R.color.color_36935D));
                    tvOrderType.setBackgroundResource(R.drawable.rectangle_radius_4_stroke_green);
                }else{
                    tvOrderType.setVisibility(View.GONE);
                }
            }

            tvName.setText(mPosOrder.getOrderNo());
            tvType.setText(mPosOrder.getOrderStateName());
            if (!TextUtils.isEmpty(mPosOrder.getOrderExternalNo())) {
                tvOrderExternal.setText(mPosOrder.getOrderExternalNo());
            } else {
                tvOrderExternal.setText("");
            }
            // The amount shown is the payment minus the manager discount, taken through
            // NumberUtil.sub. For example, 50 paid with 5 discount shows ￥45.
            tvPrice.setText("￥" + NumberUtil.getNewFloatString(NumberUtil.sub(mPosOrder.getOrderPaymentMoney(), mPosOrder.getOrderMgrDiscountMoney())));
            if (!TextUtils.isEmpty(mPosOrder.getOrderTime())) {
                // The first five characters of the time are dropped, and a time of five or fewer
                // characters is shown whole. An empty or null time clears the field, so a recycled
                // row never keeps an old time.
                tvOrderTime.setText(mPosOrder.getOrderTime().length() > 5 ? mPosOrder.getOrderTime().substring(5) : mPosOrder.getOrderTime());
            }else {
                tvOrderTime.setText("");
            }
        }

    }

    public interface OnSelectOrderListener {
        void onSelectOrder(PosOrder posOrder);
    }
}
