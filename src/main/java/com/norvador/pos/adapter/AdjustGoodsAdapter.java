/*
 * Shows the items of a price-adjustment order as a numbered list. Each row carries the item's
 * regular price and three level prices, a stop-sale marker, a deleted marker and a highlight when
 * it is the selected row. The adapter works on the caller's list directly, so the caller changes
 * that list first and then calls addData, deleteData or updateData to refresh the rows and move
 * the highlight. Tapping a row selects and highlights it before selectAdjustGoods runs. Tapping
 * the cancel area only reports deleteAdjustGoods and leaves the list and the highlight to the
 * caller.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.AdjustPriceOrder;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class AdjustGoodsAdapter extends RecyclerView.Adapter<AdjustGoodsAdapter.SelectGoodsHolder>{
    private BaseActivity mContext;
    private List<AdjustPriceOrder.AdjustDetailsBean> mCurrentDataList;
    private onSelectAdjustListener mListener;
    /**
     * Index of the highlighted row, or -1 when no row is selected; every bind compares it against
     * the row position.
     */
    private int mSelectPosition = -1;

    public AdjustGoodsAdapter(Context context,  List<AdjustPriceOrder.AdjustDetailsBean> currentDataList,onSelectAdjustListener listener) {
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        mContext = (BaseActivity) context;
        mCurrentDataList = currentDataList;
        mListener  =listener;
    }

    /**
     *   商品点击 listener
     */
    public interface onSelectAdjustListener {
        void selectAdjustGoods(AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean);
        void deleteAdjustGoods(AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean);
    }

    @Override
    public SelectGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adjust_goods_item_view, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new SelectGoodsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SelectGoodsHolder holder, int position) {
        holder.disPlay(mCurrentDataList.get(position), position);
    }

    /**
     * Meant to run after an item has been appended: it highlights the new last row, so a list
     * grown to 5 items selects index 4, and then redraws all rows.
     */
    public void addData() {
        mSelectPosition = mCurrentDataList.size()-1;
        notifyDataSetChanged();
    }

    /**
     * Meant to run after an item has been removed: it highlights the last remaining row, or clears
     * the highlight with -1 when the list is now empty.
     */
    public void deleteData() {
        if(mCurrentDataList.size()>0){
            mSelectPosition = mCurrentDataList.size()-1;
        }else {
            mSelectPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    /**
     *   商品内容
     */
    class SelectGoodsHolder extends RecyclerView.ViewHolder {

        private TextView mTvGoodsOrder, mTvGoodsName;
        private RelativeLayout mRlCancelGoods;
        private LinearLayout mLlGoodsRoot;
        private TextView mTvResetPirce1,mTvResetPirce2,mTvResetPirce3,mTvResetPirce4;
        private View selectView;
        private ImageView mIvNoSaleGoods,mIvDelGoods;
        private TextView mTvRealPrice;

        public SelectGoodsHolder(View view) {
            super(view);
            mIvNoSaleGoods = view.findViewById(R.id.iv_no_sale_goods);
            mIvDelGoods = view.findViewById(R.id.iv_del_goods);
            mLlGoodsRoot = view.findViewById(R.id.ll_goods_root);
            mTvGoodsOrder = view.findViewById(R.id.tv_goods_order);
            mTvGoodsName = view.findViewById(R.id.tv_goods_name);
            mTvRealPrice =view.findViewById(R.id.tv_real_price);
            selectView = view.findViewById(R.id.view_select);
            mTvResetPirce1 = view.findViewById(R.id.tv_reset_price1);
            mTvResetPirce2 = view.findViewById(R.id.tv_reset_price2);
            mTvResetPirce3 = view.findViewById(R.id.tv_reset_price3);
            mTvResetPirce4 = view.findViewById(R.id.tv_reset_price4);
            mRlCancelGoods = view.findViewById(R.id.fl_cancel_goods);

        }

        public void disPlay(AdjustPriceOrder.AdjustDetailsBean bean, int position) {

            // Row numbers are 1-based, so position 0 shows "1".
            mTvGoodsOrder.setText((position + 1) + "");
            mTvGoodsName.setText(bean.getItem_name());
            mTvRealPrice.setText("¥" + NumberUtil.getNewFloatString(bean.getAdjustment_detail_regular_price()) + "/" + bean.getItem_unit_str());

            mTvResetPirce1.setText("¥"+NumberUtil.getNewFloatString(bean.getAdjustment_detail_regular_price()));
            mTvResetPirce2.setText("¥"+NumberUtil.getNewFloatString(bean.getAdjustment_detail_level2_price()));
            mTvResetPirce3.setText("¥"+NumberUtil.getNewFloatString(bean.getAdjustment_detail_level3_price()));
            mTvResetPirce4.setText("¥"+NumberUtil.getNewFloatString(bean.getAdjustment_detail_level4_price()));

                // Every flag sets visibility both ways because holders are reused, and a row left
                // untouched would keep the marker of the item it showed before.
                if(bean.isBranch_sale_cease_flag() || bean.isBranch_grade_sale_cease_flag() ){
                    mIvNoSaleGoods.setVisibility(View.VISIBLE);
                }else {
                    mIvNoSaleGoods.setVisibility(View.GONE);
                }


            if(bean.isItem_del_flag()){
                mIvDelGoods.setVisibility(View.VISIBLE);
            }else {
                mIvDelGoods.setVisibility(View.GONE);
            }

            // Only the row equal to mSelectPosition shows the selection bar; refreshes redraw
            // every row, so the previously selected one loses the bar.
            if(mSelectPosition == position){
                selectView.setVisibility(View.VISIBLE);
            }else {
                selectView.setVisibility(View.GONE);
            }


            mRlCancelGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.deleteAdjustGoods(bean);
                }
            });
            mLlGoodsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time becomes the selection, and the whole list
                    // is redrawn so the previous highlight clears; only after that is the listener
                    // told.
                    mSelectPosition =  position;
                    notifyDataSetChanged();
                    mListener.selectAdjustGoods(bean);
                }
            });
        }
    }
}
