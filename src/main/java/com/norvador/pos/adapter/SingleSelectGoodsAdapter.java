/*
 * Backs a RecyclerView that shows either the goods lines of an order or failed card deposits,
 * using one shared row layout and switching between them with the public type field. setData and
 * setDataCardDeposit swap the backing list and set type, and from then on getItemCount and
 * onBindViewHolder read only the list for that type. A goods line is bound by disPlay, which first
 * resets every view's visibility and then applies cash-mode styling, the sale/gift toggle, prices
 * and tags. A deposit is bound by desPlayCardDepositFfail, which hides the goods-only views. Goods
 * rows edit their PosOrderDetail in place: the toggle recalculates the line and refreshes one
 * item, while the delete listener removes the line after a privilege check.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;

import java.util.List;

public class SingleSelectGoodsAdapter extends RecyclerView.Adapter<SingleSelectGoodsAdapter.SelectGoodsHolder> {

    /**
     * This is the caller's list object itself: the delete listener removes entries from it and the
     * present toggle changes its elements in place.
     */
    List<PosOrderDetail> mCurrentDataList;
    private List<CardDepositFailed> mCardDepositFailed;
    /**
     * Nothing shown here sets this, so it stays false and never suppresses the manual-change tag.
     */
    private boolean isDisplay = false;
    /**
     * onBindViewHolder and getItemCount treat any value other than 1 as deposit mode.
     */
    public int type = 1; // 1为显示商品的 2显示存款失败的

    private BaseActivity mContext;

    /**
     * When true, the holder constructor hides the delete frame and disPlay does not attach its
     * click listener.
     */
    private boolean isHideCancel;

    public SingleSelectGoodsAdapter(Context context, List<PosOrderDetail> currentList) {
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        mContext = (BaseActivity) context;
        mCurrentDataList = currentList;
    }

    /**
     * Neither setter calls a notify method, so the caller must request a redraw after swapping
     * data.
     */
    public void setData(List<PosOrderDetail> data) {
        mCurrentDataList = data;
        type = 1;
    }

    /**
     * Sets type to 2 but leaves mCurrentDataList in place, so goods rows are no longer counted
     * until setData is called again.
     */
    public void setDataCardDeposit(List<CardDepositFailed> data) {
        mCardDepositFailed = data;
        type = 2;
    }

    @Override
    public SelectGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_goods_item_view, parent, false);
        // Rescales the inflated row by the app-wide screen width ratio so the row matches the
        // device's scaled layout.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        return new SelectGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectGoodsHolder holder, final int position) {
        // Both modes bind into the same holder class, so a holder recycled from the other mode
        // gets rebound here and each display method resets the visibilities it depends on.
        if (type == 1) {
            holder.disPlay(mCurrentDataList.get(position), position);
        } else {
            holder.desPlayCardDepositFfail(mCardDepositFailed.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if (type == 1) {
            // A null list yields zero rows instead of throwing; for example, after
            // setDataCardDeposit(null) the count is 0.
            return mCurrentDataList != null ? mCurrentDataList.size() : 0;
        } else {
            return mCardDepositFailed != null ? mCardDepositFailed.size() : 0;
        }
    }

    /**
     * One holder serves both row kinds; it looks up every child view once and lets the display
     * methods decide which of them are shown.
     */
    class SelectGoodsHolder extends RecyclerView.ViewHolder {
        private ImageView mIvQuitGoods;
        private LinearLayout mLlGoodsRoot;
        private TextView mTvGoodsOrder;
        private TextView mTvGoodsName;
        private TextView mTvGoodsSimplePrice;
        private TextView mTvGoodsAccount;
        private TextView mTvIsPresent;
        private FrameLayout flCancelGoods;
        /**
         * Both display methods always hide this view; cash mode only restyles its background.
         */
        private View selectView;
        private RelativeLayout mRlSimpleShowView;
        private TextView mTvSimpleShowPaymentPrice;
        private TextView mTvPayment;
        private TextView mTvTotalPayment;
        private ImageView mIvTagVip;
        private ImageView mIvTagPolicy;
        private ImageView mIvTagChange;
        private ImageView mIvTagPresent;
        private View priceLine;
        private ImageView ivTagClient;


        public SelectGoodsHolder(View itemView) {
            super(itemView);
            mIvQuitGoods = (ImageView) itemView.findViewById(R.id.iv_quit_goods);
            mLlGoodsRoot = (LinearLayout) itemView.findViewById(R.id.ll_goods_root);
            mTvGoodsOrder = (TextView) itemView.findViewById(R.id.tv_goods_order);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSimplePrice = (TextView) itemView.findViewById(R.id.tv_goods_simple_price);
            mTvGoodsAccount = (TextView) itemView.findViewById(R.id.tv_account);
            mTvIsPresent = (TextView) itemView.findViewById(R.id.tv_is_present);
            flCancelGoods = (FrameLayout) itemView.findViewById(R.id.fl_cancel_goods);
            selectView = itemView.findViewById(R.id.view_select);
            mRlSimpleShowView = (RelativeLayout) itemView.findViewById(R.id.rl_simple_payment_price);
            mTvSimpleShowPaymentPrice = (TextView) itemView.findViewById(R.id.tv_simple_payment_price);
            mTvPayment = (TextView) itemView.findViewById(R.id.tv_payment_price);
            mTvTotalPayment = (TextView) itemView.findViewById(R.id.tv_total_price);
            mIvTagVip = (ImageView) itemView.findViewById(R.id.iv_tag_vip);
            mIvTagPolicy = (ImageView) itemView.findViewById(R.id.iv_tag_policy);
            mIvTagChange = (ImageView) itemView.findViewById(R.id.iv_tag_change);
            mIvTagPresent = (ImageView) itemView.findViewById(R.id.iv_tag_present);
            priceLine = itemView.findViewById(R.id.tv_total_line);
            ivTagClient = (ImageView) itemView.findViewById(R.id.iv_tag_client);
            if (isHideCancel) {
                flCancelGoods.setVisibility(View.GONE);
            }
        }

        SingleSelectGoodsAdapter adapter() {
            return SingleSelectGoodsAdapter.this;
        }

        /**
         * Binds a goods line. It sets visibility first, then styling by cash mode, then the
         * sale/gift toggle and both click listeners, then the price texts and price layout, and
         * last the tags.
         */
        public void disPlay(final PosOrderDetail posOrderDetail, final int position) {

            // Shows again every view that desPlayCardDepositFfail or an earlier bind may have
            // hidden, because holders are recycled across rows and modes.
            mTvGoodsAccount.setVisibility(View.VISIBLE);
            mTvGoodsSimplePrice.setVisibility(View.VISIBLE);
            flCancelGoods.setVisibility(View.VISIBLE);
            mRlSimpleShowView.setVisibility(View.VISIBLE);
            mTvSimpleShowPaymentPrice.setVisibility(View.VISIBLE);
            mTvTotalPayment.setVisibility(View.VISIBLE);
            mTvGoodsOrder.setVisibility(View.VISIBLE);
            mIvQuitGoods.setVisibility(View.VISIBLE);
            priceLine.setVisibility(View.VISIBLE);
            mTvIsPresent.setVisibility(View.VISIBLE);
            mIvTagPresent.setVisibility(View.VISIBLE);

            // These tags start hidden and are shown again below only when their condition holds,
            // so a recycled row never keeps a stale tag.
            mIvTagChange.setVisibility(View.GONE);
            mIvTagVip.setVisibility(View.GONE);
            mIvTagPolicy.setVisibility(View.GONE);

            selectView.setVisibility(View.GONE);
            // Cash mode uses blue shapes, hides the quit icon and shows the present toggle; other
            // modes use the f95e5a shapes, show the quit icon and hide the toggle.
            if (CashModeUtils.isCashMode()) {//收银机模式
                mTvGoodsOrder.setBackgroundResource(R.drawable.shape_radius_4_blue);
                selectView.setBackgroundResource(R.drawable.shape_radius_6_blue_left_half);
                mIvQuitGoods.setVisibility(View.GONE);
                mTvIsPresent.setVisibility(View.VISIBLE);
            } else {
                mTvGoodsOrder.setBackgroundResource(R.drawable.shape_radius_4_f95e5a);
                selectView.setBackgroundResource(R.drawable.shape_radius_8_f95e5a_left_half);
                mIvQuitGoods.setVisibility(View.VISIBLE);
                mTvIsPresent.setVisibility(View.GONE);
            }

            // 设置发生的赠送状态
            if ("销售".equals(posOrderDetail.getOrderDetailStateName())) {
                // A sale row offers the present_true text and hides the gift tag, and a gift row
                // offers present_false and shows the tag.
                mTvIsPresent.setText(mContext.getString(R.string.present_true));
                mIvTagPresent.setVisibility(View.GONE);
            } else if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                mTvIsPresent.setText(mContext.getString(R.string.present_false));
                mIvTagPresent.setVisibility(View.VISIBLE);
            } else {
                // Any other state name hides the toggle entirely, overriding the cash-mode choice
                // made above.
                mTvIsPresent.setVisibility(View.GONE);
                mIvTagPresent.setVisibility(View.GONE);
            }
            //商品删除按钮
            if(!isHideCancel) {
                // The listener captures this row's detail object, not its position, and its
                // onClick goes through CheckPrivilageAspect, so deletion depends on that privilege
                // check.
                flCancelGoods.setOnClickListener(new SingleSelectGoodsDeleteListener(this, posOrderDetail));
            }

            //设置赠送按钮
            mTvIsPresent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches a sale line to the state from getOrderState(2) and a gift line to
                    // getOrderState(1), copying code and name into the shared detail object.
                    if ("销售".equals(posOrderDetail.getOrderDetailStateName())) {
                        PosOrderDetailState detailState = PosOrderDetailStateUtil.getOrderState(2);
                        posOrderDetail.setOrderDetailStateCode(detailState.POS_ORDER_DETAIL_STATE_CODE);
                        posOrderDetail.setOrderDetailStateName(detailState.POS_ORDER_DETAIL_STATE_NAME);
                        mTvIsPresent.setText(mContext.getString(R.string.present_false));
                        mIvTagPresent.setVisibility(View.VISIBLE);
                    } else if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                        PosOrderDetailState detailState = PosOrderDetailStateUtil.getOrderState(1);
                        posOrderDetail.setOrderDetailStateCode(detailState.POS_ORDER_DETAIL_STATE_CODE);
                        posOrderDetail.setOrderDetailStateName(detailState.POS_ORDER_DETAIL_STATE_NAME);
                        mTvIsPresent.setText(mContext.getString(R.string.present_true));
                        mIvTagPresent.setVisibility(View.GONE);
                    } else {
                        mIvTagPresent.setVisibility(View.GONE);
                    }
                    // 设置价格更改等状态
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    // The line above has just recalculated the detail for its new state. An open
                    // swipe is closed, and then notifyItemChanged rebinds the row at the position
                    // captured at bind time, which runs disPlay again with the new prices.
                    if(itemView instanceof SwipeItemLayout){
                        ((SwipeItemLayout)itemView).close();
                    }
                    //刷新item
                    notifyItemChanged(position);
                }
            });

            //设置折扣等信息显示
            mTvGoodsSimplePrice.setText(NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPrice()) + "元/" + posOrderDetail.getOrder_detail_unit());
            // Row numbers start at one, so position 0 shows 1.
            mTvGoodsOrder.setText((position + 1) + "");
            mTvGoodsName.setText(posOrderDetail.getOrderDetailItem());
            mTvGoodsAccount.setText(NumberUtil.getDotThreeString(posOrderDetail.getOrderDetailAmount()));
            mTvSimpleShowPaymentPrice.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
            // A gift line shows ¥0 as paid and its payment money as the struck total. Other lines
            // show payment as paid and payment plus discount as struck, so payment 18 with
            // discount 2 shows 18 beside a struck 20.
            if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                mTvPayment.setText("¥" + NumberUtil.getNewFloatString(0.0F));
                mTvTotalPayment.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
            } else {
                mTvPayment.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney()));
                mTvTotalPayment.setText("¥" + NumberUtil.getNewFloatString(posOrderDetail.getOrderDetailPaymentMoney() + posOrderDetail.getOrderDetailDiscount()));
            }
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on
            // this TextView's paint.
            mTvTotalPayment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Gift lines always use the two-price view. Other lines use the single simple price
            // only when the selling price equals the standard price exactly, so standard 10 with
            // price 8 gets the two-price view.
            if ("赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                mRlSimpleShowView.setVisibility(View.GONE);
                mTvPayment.setVisibility(View.VISIBLE);
                mTvTotalPayment.setVisibility(View.VISIBLE);
            } else if (posOrderDetail.getOrderDetailStdPrice() == posOrderDetail.getOrderDetailPrice()) {
                mRlSimpleShowView.setVisibility(View.VISIBLE);
                mTvPayment.setVisibility(View.GONE);
                mTvTotalPayment.setVisibility(View.GONE);
            } else {
                mRlSimpleShowView.setVisibility(View.GONE);
                mTvPayment.setVisibility(View.VISIBLE);
                mTvTotalPayment.setVisibility(View.VISIBLE);
            }

            //设置手动更改tag
            if (!"赠送".equals(posOrderDetail.getOrderDetailStateName()) && !isDisplay && posOrderDetail.getOrderDetailManualChanged()) {
                // Needs all three: a non-gift line, isDisplay false and the manual-changed flag.
                mIvTagChange.setVisibility(View.VISIBLE);
            }
            //设置vip商品tag
            if (!"赠送".equals(posOrderDetail.getOrderDetailStateName()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                // The memo must be non-null because contains is called on it directly; a memo
                // holding GOODS_VIP_TAG shows the VIP tag.
                mIvTagVip.setVisibility(View.VISIBLE);
            }

            //客户价商品
            if (!"赠送".equals(posOrderDetail.getOrderDetailStateName()) && posOrderDetail.getOrderDetailMemo().contains(LibConfig.CLIENT_TAG)) {
                ivTagClient.setVisibility(View.VISIBLE);
            }else{
                // The client tag needs its own else because the reset block at the top of disPlay
                // does not include it.
                ivTagClient.setVisibility(View.GONE);
            }
            //设置政策tag
            if (!"赠送".equals(posOrderDetail.getOrderDetailStateName()) && (posOrderDetail.getOrderDetailPolicyPromotionFlag() || posOrderDetail.getOrderDetailPolicyDiscountFlag())) {
                // Either policy flag is enough, but gift lines never show the tag.
                mIvTagPolicy.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reuses the goods row for a failed deposit: it hides every goods-only view, puts a fixed
         * label in the name slot and shows the deposit money in the payment text.
         */
        public void desPlayCardDepositFfail(CardDepositFailed depositFailed, int position) {

            mTvGoodsAccount.setVisibility(View.GONE);
            ivTagClient.setVisibility(View.GONE);
            flCancelGoods.setVisibility(View.GONE);
            mIvTagChange.setVisibility(View.GONE);
            mIvTagPolicy.setVisibility(View.GONE);
            mIvTagVip.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
            mRlSimpleShowView.setVisibility(View.GONE);
            mTvSimpleShowPaymentPrice.setVisibility(View.GONE);
            mTvGoodsSimplePrice.setVisibility(View.GONE);
            mTvGoodsOrder.setVisibility(View.GONE);
            mIvQuitGoods.setVisibility(View.GONE);
            priceLine.setVisibility(View.GONE);
            mTvIsPresent.setVisibility(View.GONE);
            mIvTagPresent.setVisibility(View.GONE);
            mTvTotalPayment.setVisibility(View.GONE);
            mTvGoodsName.setText("存款金额");

            mTvPayment.setVisibility(View.VISIBLE);
            // %1.2f always prints two decimals, so a deposit of 50 shows ￥50.00.
            mTvPayment.setText("￥" + String.format("%1.2f", depositFailed.getDeposit_money()));

        }
    }
}
