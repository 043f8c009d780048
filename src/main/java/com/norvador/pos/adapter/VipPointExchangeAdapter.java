/*
 * Lists point-exchange order details, each row with plus and minus quantity controls and an
 * optional cancel button. A quantity change writes the new amount into the shared list element,
 * reports it through addPosition or redutPosition, and then rebinds that row. When a quantity
 * reaches zero or cancel is tapped, the detail is removed from the list passed to setData, all
 * rows are refreshed, and onDetailGoods reports the removal. The list is held by reference, so
 * these removals and amount changes are visible to whoever owns it. Each row shows a one-based
 * number, the unit price as points plus optional cash, and a subtotal of points times amount.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.PointOrderDetial;

import java.math.BigDecimal;
import java.util.List;

public class VipPointExchangeAdapter extends RecyclerView.Adapter<VipPointExchangeAdapter.VipPointExchangeHolder> {
    private Context mContext;
    private OnSelectPointGoodsListener mSelectListener;

    private List<PointOrderDetial> pointOrderDetialList;
    /**
     * Read both when a holder is built, which hides the cancel area, and on each bind, which skips
     * its click listener. It starts false.
     */
    private boolean isHideCancel;

    public VipPointExchangeAdapter(Context context, OnSelectPointGoodsListener listener) {
        this.mContext = context;
        this.mSelectListener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy. Passing null shows zero rows.
     */
    public void setData(List<PointOrderDetial> pointOrderDetials) {
        this.pointOrderDetialList = pointOrderDetials;
        notifyDataSetChanged();
    }

    @Override
    public VipPointExchangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_point_exchange_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new VipPointExchangeHolder(inflate);
    }


    /**
     * -1 matches no adapter position, so every row draws unselected while the value stays at -1.
     */
    private int mSelectPosition = -1;

    @Override
    public void onBindViewHolder(VipPointExchangeHolder holder, int position) {
        holder.disPlay(pointOrderDetialList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return pointOrderDetialList == null ? 0 : pointOrderDetialList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused at the same index.
        return position;
    }


    class VipPointExchangeHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlGoodsRoot;
        private TextView mTvGoodsOrder;//序号
        private TextView mTvGoodsName;//名称
        private TextView mTvGoodsSimplePrice;//单价 +现价
        private TextView mTvGoodsAccount;//小计积分
        private ImageView addIv;//增加
        private ImageView reductIv;//减少
        private TextView editTextNum;//数量
        private RelativeLayout mRlCancelGoods;//取消商品
        private View selectView;
        private RelativeLayout mRlSimpleShowView;
        private TextView mTvSimpleShowPaymentPrice;
        private TextView mTvPayment;//现支付价格
        private View priceLine;//价格分割线

        public VipPointExchangeHolder(View itemView) {
            super(itemView);
            mLlGoodsRoot = itemView.findViewById(R.id.ll_point_exchange_root);
            mTvGoodsOrder = itemView.findViewById(R.id.tv_point_exchange_order);
            mTvGoodsName = itemView.findViewById(R.id.tv_point_exchange_name);
            mTvGoodsSimplePrice = itemView.findViewById(R.id.tv_point_exchange_simple_price);
            mTvGoodsAccount = itemView.findViewById(R.id.tv_account);
            addIv = itemView.findViewById(R.id.point_exchange_add_icon);
            reductIv = itemView.findViewById(R.id.point_exchange_riduce_icon);
            editTextNum = itemView.findViewById(R.id.point_exchange_edit);
            mRlCancelGoods = itemView.findViewById(R.id.rl_cancel_point_exchange);
            selectView = itemView.findViewById(R.id.view_select);
            mRlSimpleShowView = itemView.findViewById(R.id.rl_simple_payment_price);
            mTvSimpleShowPaymentPrice = itemView.findViewById(R.id.tv_simple_payment_price);
            mTvPayment = itemView.findViewById(R.id.tv_total_price);
            priceLine = itemView.findViewById(R.id.tv_total_line);
            // This runs once per holder, so it takes the value of isHideCancel at the moment the
            // holder is created.
            if (isHideCancel) {
                mRlCancelGoods.setVisibility(View.GONE);
            }
        }

        /**
         * The select marker is hidden first and the drawables are reset so that a recycled holder
         * drops any highlight left from an earlier row. The selected branch further down shows the
         * marker again.
         */
        public void disPlay(final PointOrderDetial mPointDetail, final int position) {
            selectView.setVisibility(View.GONE);
            mTvGoodsOrder.setBackgroundResource(R.drawable.shape_radius_4_blue);
            selectView.setBackgroundResource(R.drawable.shape_radius_6_blue_left_half);
            if (!isHideCancel) {
                mRlCancelGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item by object rather than by index. The position passed to
                        // the listener is the index captured at bind time.
                        pointOrderDetialList.remove(mPointDetail);
                        notifyDataSetChanged();
                        mSelectListener.onDetailGoods(mPointDetail, position);
                    }
                });
            }

            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the quantity from the text field, not from the model. The field holds
                    // a float string such as "2.0" because of the last line of disPlay. "2.0"
                    // becomes 3, "1.5" becomes (int) 2.5 = 2, and empty text becomes 1.
                    String value = editTextNum.getText().toString();

                    int count = 1;
                    if (!TextUtils.isEmpty(value)) {
                        count = (int) (Float.parseFloat(value) + 1);
                    }
                    editTextNum.setText(String.valueOf(count));
                    // Guards against the list having shrunk below the captured position. The text
                    // field has already been updated by the time this check runs.
                    if (pointOrderDetialList == null || pointOrderDetialList.size() < position + 1) {
                        return;
                    }
                    pointOrderDetialList.get(position).setAmount(count);
                    mSelectListener.addPosition(pointOrderDetialList, mPointDetail, position, count);
                    // The rebind rewrites the field from the model amount, for example "3.0", and
                    // recomputes the subtotal.
                    notifyItemChanged(position);

                }
            });

            reductIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = editTextNum.getText().toString();

                    // Decrements by one but never goes below zero. For example, "2.0" becomes 1,
                    // while "0.0" or "0.5" both become 0.
                    int count = 0;
                    if (!TextUtils.isEmpty(value)) {
                        int filResult = (int) Float.parseFloat(value);

                        count = filResult < 1  ? 0 : filResult - 1;
                    }
                    // Returns before touching the text or the model if the captured position no
                    // longer exists in the list.
                    if (position > pointOrderDetialList.size() - 1) {
                        return;
                    }

                    editTextNum.setText(String.valueOf(count));
                    pointOrderDetialList.get(position).setAmount(count);
                    // redutPosition is called before any removal, so at zero the listener receives
                    // count 0 first and onDetailGoods afterwards.
                    mSelectListener.redutPosition(pointOrderDetialList, mPointDetail, position, count);
                    if (count == 0) {
                        pointOrderDetialList.remove(mPointDetail);
                        notifyDataSetChanged();
                        mSelectListener.onDetailGoods(mPointDetail, position);
                    } else {
                        notifyItemChanged(position);
                    }
                }
            });

            // Only the selected row gets the visible marker, a selected root and a bold name;
            // every other row gets a normal typeface.
            if (mSelectPosition == position) {
                selectView.setVisibility(View.VISIBLE);
                mLlGoodsRoot.setSelected(true);
                mTvGoodsName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mLlGoodsRoot.setSelected(false);
                mTvGoodsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            priceLine.setVisibility(View.VISIBLE);
            // The cast drops the fractional part of the unit point value, so 12.8 shows as 12.
            String payStr = "单价：" + (int) mPointDetail.getPoint_order_detail_point() +
                    "积分";
            // Cash is appended only when positive and is rounded half-up to two decimals, for
            // example 3.456 becomes "3.46". The value first passes through float precision.
            if (mPointDetail.getPoint_order_detail_money().floatValue() > 0) {
                payStr = payStr + "+" +
                        BigDecimal.valueOf(mPointDetail.getPoint_order_detail_money().floatValue())
                                .setScale(2, BigDecimal.ROUND_HALF_UP) + "元";
            }
            mTvGoodsSimplePrice.setText(payStr);//单价

            // The number shown is one-based and recomputed on each bind, so rows renumber after a
            // removal.
            mTvGoodsOrder.setText(String.valueOf(position + 1));

            mTvGoodsName.setText(mPointDetail.getPoint_order_detail_item_name());//品项名称

            // The amount is shown as float text, which is the form the plus and minus handlers
            // parse. The subtotal is round(point × amount), for example 15 × 3.0 = 45 points.
            float amount = mPointDetail.getAmount();
            editTextNum.setText(String.valueOf(amount));
            mTvGoodsAccount.setText("小计：" + Math.round(mPointDetail.getPoint_order_detail_point() * amount)+ "积分");
        }
    }

    /**
     * onDetailGoods is called after a removal. addPosition and redutPosition are called after the
     * new amount has been written into the list element.
     */
    public interface OnSelectPointGoodsListener {
        void onDetailGoods(PointOrderDetial posPointGoods, int position);

        void onSelectGoods(PointOrderDetial posPointGoods);

        void addPosition(List<PointOrderDetial> posPointGoodsList, PointOrderDetial posPointGoods, int position, int count);

        void redutPosition(List<PointOrderDetial> posPointGoodsList, PointOrderDetial posPointGoods, int position, int count);

    }
}
