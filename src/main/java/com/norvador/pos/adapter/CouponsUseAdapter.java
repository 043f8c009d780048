/*
 * Lists the coupons applied to a sale, with each one's name, total face value and the amount it
 * deducted. The rows come from a list the caller supplies, which updateData can swap out. Goods
 * coupons report their own deduction total, and other coupons derive theirs from the money left
 * unused.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class CouponsUseAdapter extends RecyclerView.Adapter<CouponsUseAdapter.UserCouponsHolder>{

    private Context mContext;
    private List<CouponsBean> mCurrentDataList;

    public CouponsUseAdapter(Context context, List<CouponsBean> listData){
        mContext = context;
        mCurrentDataList = listData;
    }

    @Override
    public UserCouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_user_coupons_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(rootView, BaseApplication.mScreenWidthScale);
        return new UserCouponsHolder(rootView);
    }

    /**
     * Replaces the list by reference and redraws every row; a null list shows no rows through
     * getItemCount.
     */
    public void updateData(List<CouponsBean> couponsBeans){
        mCurrentDataList = couponsBeans;
        notifyDataSetChanged();
    }

    public List<CouponsBean> getDate(){
        return mCurrentDataList;
    }

    @Override
    public void onBindViewHolder(UserCouponsHolder holder, int position) {
        holder.display(mCurrentDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentDataList == null ? 0 : mCurrentDataList.size();
    }

    class UserCouponsHolder extends RecyclerView.ViewHolder{

        private TextView mTvCouponsName;
        private TextView mTvTotalValue;
        private TextView mTvUseValue;

        public UserCouponsHolder(View itemView) {
            super(itemView);
            mTvCouponsName = itemView.findViewById(R.id.tv_coupons_name);
            mTvTotalValue = itemView.findViewById(R.id.tv_total_value);
            mTvUseValue = itemView.findViewById(R.id.tv_use_value);
        }

        public void display(CouponsBean dataBean){
            mTvCouponsName.setText(dataBean.getTicket_send_detail_type());
            mTvTotalValue.setText("总面值：¥" + NumberUtil.getNewFloatString(dataBean.getTicket_send_detail_value()));
            // Coupons in the 商品券 category report their own accumulated deduction.
            if("商品券".equals(dataBean.getTicket_category())){
                mTvUseValue.setText("抵用：¥" + NumberUtil.getNewFloatString(dataBean.getTotalDeductionMoney()));
            }else {
                // Other coupons count whatever part of the face value is no longer residue as
                // deducted. For example, a face value of 50 with 20 residue shows 30.
                mTvUseValue.setText("抵用：¥" + NumberUtil.getNewFloatString(dataBean.getTicket_send_detail_value() - dataBean.getResidueMoney()));
            }
        }
    }
}
