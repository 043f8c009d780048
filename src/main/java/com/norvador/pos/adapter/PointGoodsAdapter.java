/*
 * Lists goods that can be redeemed with points. Each row shows the item name, prefixed with a red
 * no-stock marker when checkPointOrderDetail fails, an optional cash part, and the points per
 * amount and unit; taps go to OnSelectGoodsClick. checkPointOrderDetail is static: it looks up the
 * PosItem by item number, checks inventory through InventoryImpl, and on failure also writes a
 * negative status onto the detail, so binding a row can change the data it shows.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.List;

public class PointGoodsAdapter extends RecyclerView.Adapter<PointGoodsAdapter.GoodsShowHolder> {
    private Context mContext;
    private List<PointOrderDetial> mCurrentData;
    private OnSelectGoodsClick mOnSelectGoodsClick;

    public PointGoodsAdapter(Context context, List<PointOrderDetial> data, OnSelectGoodsClick onSelectGoodsClick) {
        mContext = context;
        mCurrentData = data;
        mOnSelectGoodsClick = onSelectGoodsClick;
    }

    public void updateData(List<PointOrderDetial> detiales) {
        mCurrentData = detiales;
        notifyDataSetChanged();
    }

    @Override
    public GoodsShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext,R.layout.point_exchange_item,null);
        //界面适配
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new GoodsShowHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsShowHolder holder, int position) {
        holder.disPlay(mCurrentData.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentData == null ? 0 : mCurrentData.size();
    }

    class GoodsShowHolder extends RecyclerView.ViewHolder {
        private TextView mTvGoodsName, mTvGoodsPrice, mTvMoneyPrice;

        public GoodsShowHolder(View itemView) {
            super(itemView);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvMoneyPrice = (TextView) itemView.findViewById(R.id.tv_money_price);
        }

        public void disPlay(PointOrderDetial detial) {
            if (detial != null) {
                // The stock check runs on every bind, querying the item and inventory each time a
                // row is shown.
                if (checkPointOrderDetail(detial)) {
                    mTvGoodsName.setText(detial.getPoint_order_detail_item_name());
                } else {
                    StringBuffer buffer = new StringBuffer("[无库存]").
                            append(detial.getPoint_order_detail_item_name());
                    SpannableString spannableString = new SpannableString(buffer);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    // The red span covers indices 0 to 5, exactly the five characters of the
                    // bracketed marker, leaving the item name in its normal colour.
                    spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvGoodsName.setText(spannableString);
                }

                // A positive cash part is rounded half-up to two decimals and followed by 元 and a
                // plus sign, so 3.5 shows as 3.50元+; zero or less clears the view.
                if (detial.getPoint_order_detail_money() > 0) {
                    mTvMoneyPrice.setText(BigDecimal.valueOf(detial.getPoint_order_detail_money().floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元" + "+");
                } else {
                    mTvMoneyPrice.setText("");
                }
                // Reads as the formatted points, then 积分/, then the amount and unit, for example
                // 100积分/1个.
                mTvGoodsPrice.setText(NumberUtil.getNewFloatString(detial.getPoint_order_detail_point()) + "积分" + "/" + detial.getPoint_order_detail_amount() + detial.getPoint_order_detail_item_unit());
            }
            // The listener is attached even when detial is null, so the callback can receive null.
            itemView.setOnClickListener((v) -> {
                if (mOnSelectGoodsClick != null) {
                    mOnSelectGoodsClick.selectGoods(detial);
                }
            });
        }
    }

    /**
     * 检测detail的状态(有无商品库存)
     */
    public static boolean checkPointOrderDetail(PointOrderDetial detail) {
        // If no item matches, neither branch runs and the method returns true.
        PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(detail.getItem_num());
        if (posItem != null && (posItem.getItem_type() == 4 || posItem.getItem_type() == 8)) {
            // Kit item: every component that must be in stock needs inventory
            List<PosItemKit> posItemKits = PosItemImpl.getInstance().getGroupPosItemByItemNum(posItem.getItem_num());
            for (PosItemKit kit : posItemKits) {
                // Components are looked up by their number as a string; components not found are
                // skipped.
                PosItem item = PosItemImpl.getInstance().getPosItemByItemNum(Long.toString(kit.getKit_item_num()));
                if (item != null && !item.getItem_sale_no_store()) {
                    boolean status = InventoryImpl.getInstance().queryGoodsInventoryByItemNum(kit.getKit_item_num());
                    if (!status) {
                        // Status -1 marks a kit with a component out of stock; the first such
                        // component ends the loop.
                        detail.setStatus(-1);
                        return false;
                    }
                }
            }
        } else if (posItem != null && (posItem.getItem_type() < 4 || posItem.getItem_type() > 9 || posItem.getItem_type() == 6)){
            if (!posItem.getItem_sale_no_store()){
                boolean status = InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItem.getItem_num());
                if (!status) {
                    detail.setStatus(-2);
                    return false;
                }
            }
        }
        // Status is written only on failure and is never reset here when stock returns.
        return true;
    }

    /**
     * Receives the detail of the tapped row.
     */
    public interface OnSelectGoodsClick {
        void selectGoods(PointOrderDetial detial);
    }
}
