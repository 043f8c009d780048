/*
 * Shows the order detail lines selected in a TotalPolicyDialog, with index, name, unit price,
 * quantity, payment amount and a present or policy tag, and lets each line be removed. The adapter
 * holds the dialog's list by reference, so a removal here changes that same list. After a removal
 * the dialog's updateSelectData is called and every row is redrawn. The quit icon, selection
 * marker, plain payment and struck-through total are hidden on each bind, so each row shows only
 * the simple payment block.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class SelectPolicyGoodsAdapter extends RecyclerView.Adapter<SelectPolicyGoodsAdapter.SelectGoodsHolder> {

    private Context mContext;
    private List<PosOrderDetail> mCurrentDataList;
    private TotalPolicyDialog mTotalPolicyDialog;

    public SelectPolicyGoodsAdapter(Context context, List<PosOrderDetail> dataList, TotalPolicyDialog TotalPolicyDialog) {
        mContext = context;
        // No copy is taken, so removals made in the cancel handler act on the caller's list.
        this.mCurrentDataList = dataList;
        mTotalPolicyDialog = TotalPolicyDialog;
    }

    @Override
    public SelectGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_goods_item_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SelectGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectGoodsHolder holder, int position) {
        PosOrderDetail posOrderDetail = mCurrentDataList.get(position);
        holder.disPlay(posOrderDetail, position);
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class SelectGoodsHolder extends RecyclerView.ViewHolder {

        private ImageView mIvQuitGoods;
        private TextView mTvGoodsOrder;
        private TextView mTvGoodsName;
        private TextView mTvGoodsSimplePrice;
        private TextView mTvGoodsAccount;
        private TextView mTvIsPresent;
        private FrameLayout flCancelGoods;
        private View selectView;
        private RelativeLayout mRlSimpleShowView;
        private TextView mTvSimpleShowPaymentPrice;
        private TextView mTvPayment;
        private TextView mTvTotalPayment;

        private ImageView mIvTagVip;
        private ImageView mIvTagPolicy;
        private ImageView mIvTagChange;
        private ImageView ivTagPresent;

        public SelectGoodsHolder(View itemView) {
            super(itemView);

            mIvQuitGoods = itemView.findViewById(R.id.iv_quit_goods);
            mTvGoodsOrder = itemView.findViewById(R.id.tv_goods_order);
            mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSimplePrice = itemView.findViewById(R.id.tv_goods_simple_price);
            mTvGoodsAccount = itemView.findViewById(R.id.tv_account);
            mTvIsPresent = itemView.findViewById(R.id.tv_is_present);
            flCancelGoods = itemView.findViewById(R.id.fl_cancel_goods);
            selectView = itemView.findViewById(R.id.view_select);

            mRlSimpleShowView = itemView.findViewById(R.id.rl_simple_payment_price);
            mTvSimpleShowPaymentPrice = itemView.findViewById(R.id.tv_simple_payment_price);
            mTvPayment = itemView.findViewById(R.id.tv_payment_price);
            mTvTotalPayment = itemView.findViewById(R.id.tv_total_price);
            mIvTagVip = itemView.findViewById(R.id.iv_tag_vip);
            mIvTagPolicy = itemView.findViewById(R.id.iv_tag_policy);
            mIvTagChange = itemView.findViewById(R.id.iv_tag_change);
            ivTagPresent = itemView.findViewById(R.id.iv_tag_present);
        }

        /**
         * Every view this holder touches is reset first, because a recycled holder may keep tags,
         * visibility or backgrounds from an earlier line.
         */
        public void disPlay(PosOrderDetail posOrderDetail, int position) {
            //默认隐藏所有布局和标签
            ivTagPresent.setVisibility(View.GONE);
            mTvIsPresent.setVisibility(View.GONE);
            mIvTagChange.setVisibility(View.GONE);
            mIvTagVip.setVisibility(View.GONE);
            mIvTagPolicy.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
            mIvQuitGoods.setVisibility(View.GONE);
            mTvGoodsOrder.setBackgroundResource(R.drawable.shape_radius_4_blue);
            selectView.setBackgroundResource(R.drawable.shape_radius_6_blue_left_half);

            flCancelGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This removes the first list element equal to this detail, then tells the
                    // dialog, then rebinds all rows so the 1-based numbers close the gap.
                    mCurrentDataList.remove(posOrderDetail);
                    mTotalPolicyDialog.updateSelectData();
                    notifyDataSetChanged();
                }
            });

            //如果是赠送商品，显示赠送标签，否则如果有参与政策，显示政策标签
            if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                // A detail in the "赠送" state shows only the present tag, even if it carries a
                // policy fid. Otherwise the policy tag appears only when the policy fid is
                // non-empty.
                ivTagPresent.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    mIvTagPolicy.setVisibility(View.VISIBLE);
                }
            }

            mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "元/" + posOrderDetail.getOrder_detail_unit());
            mTvGoodsOrder.setText((position + 1) + "");
            mTvGoodsName.setText(posOrderDetail.getOrderDetailItem());

            //默认显示应付
            mRlSimpleShowView.setVisibility(View.VISIBLE);
            mTvPayment.setVisibility(View.GONE);
            mTvTotalPayment.setVisibility(View.GONE);

            // The quantity is formatted through getDotThreeString. The simple payment field and
            // the hidden payment field both show the detail's payment money.
            mTvGoodsAccount.setText(NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount()));
            mTvSimpleShowPaymentPrice.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
            mTvPayment.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
            // The struck-through total adds the line discount back onto the payment, so 18 paid
            // with a 2 discount gives ¥20. setFlags replaces all paint flags with strike-through
            // plus anti-alias.
            mTvTotalPayment.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount()));
            mTvTotalPayment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
