/*
 * Shows the coupons that cannot be used in a RecyclerView. Each row is inflated, rescaled by the
 * screen-width scale and filled by CouponsHolder.display from the CouponsBean at its position. The
 * adapter stores the list it is given without copying it, so setNewData, addData and getData all
 * work on that same list and the caller sees every insert. Every row is styled as unusable.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 不可用优惠券列表
 */

public class NoUseCouponsAdapter extends RecyclerView.Adapter<NoUseCouponsAdapter.CouponsHolder> {

    private Context mContext;
    /**
     * May be null when the constructor receives null; getItemCount then reports zero, while
     * setNewData replaces null with an empty list.
     */
    private List<CouponsBean> mCurrentListData;  //不可用优惠券结果


    public NoUseCouponsAdapter(Context context, List<CouponsBean> currentListData) {
        this.mContext = context;
        this.mCurrentListData = currentListData;
    }

    public void setNewData(List<CouponsBean> data) {
        if (data == null) {
            mCurrentListData = new ArrayList<>();
        } else {
            mCurrentListData = data;
        }
        // A full refresh is needed because the whole list reference may have been swapped.
        notifyDataSetChanged();
    }

    @Override
    public CouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_view, parent, false);
        // Scaling happens once per inflated view, so rebinding a recycled row does not scale it
        // again.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new CouponsHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponsHolder holder, int position) {
        holder.display(mCurrentListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentListData == null ? 0 : mCurrentListData.size();
    }


    /**
     * 获得数据list
     */
    public List<CouponsBean> getData() {
        // Returns the live list, not a copy, so changes made through it bypass the adapter's
        // notifications.
        return mCurrentListData;
    }


    /**
     * 在指定位置插入一条数据
     */
    public void addData(int position, CouponsBean item) {
        mCurrentListData.add(position, item);
        // Inserts into the shared list and notifies only that position, so the row animates in
        // without rebinding the rest. The position must lie between 0 and the current size.
        notifyItemInserted(position);
    }

    class CouponsHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLLItemRoot;
        private TextView mTvCouponsValue;
        private TextView mTvCouponsUnit;
        private TextView mTvCouponsName;
        private TextView mTvCouponsDate;
        private ImageView mIvCheckCoupons;
        private TextView mTvCouponsCondition;
        private TextView mTvCouponsRemarks;

        public CouponsHolder(View itemView) {
            super(itemView);
            mLLItemRoot = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
            mTvCouponsValue = (TextView) itemView.findViewById(R.id.tv_coupons_value);
            mTvCouponsUnit = (TextView) itemView.findViewById(R.id.tv_coupons_unit);
            mTvCouponsName = (TextView) itemView.findViewById(R.id.tv_coupons_name);
            mTvCouponsDate = (TextView) itemView.findViewById(R.id.tv_coupons_date);
            mIvCheckCoupons = (ImageView) itemView.findViewById(R.id.iv_check_coupons);
            mTvCouponsCondition = (TextView) itemView.findViewById(R.id.tv_coupons_condition);
            mTvCouponsRemarks = (TextView) itemView.findViewById(R.id.tv_coupons_remarks);
            // The check icon and the unusable background are set once per holder because every row
            // in this adapter looks the same.
            mIvCheckCoupons.setVisibility(View.GONE);
            mLLItemRoot.setBackgroundResource(R.drawable.coupons_no_useable_bg);
        }

        public void display(final CouponsBean couponsBean) {

            // A positive discount is shown multiplied by ten with the unit 折, so 0.85 is displayed
            // from 8.5. Otherwise the coupon's face value is shown with 元.
            if (couponsBean.getTicket_send_discount() > 0f) {
                mTvCouponsUnit.setText("折");
                mTvCouponsValue.setText(NumberUtil.getNewFloatString(couponsBean.getTicket_send_discount() * 10) + "");
            } else {
                mTvCouponsValue.setText(couponsBean.getTicket_send_detail_value() + "");
                mTvCouponsUnit.setText("元");
            }

            // A zero limit produces the any-amount wording; any other limit is inserted followed
            // by 元.
            String condition = "满" + ((couponsBean.getTicket_limit_money() == 0) ?
                    "任意金额" : (couponsBean.getTicket_limit_money() + "元")) + "可用";
            // The shortfall is appended only when the amount spent is positive and still below a
            // positive limit. For example, a limit of 100 with 60 spent appends the spent amount
            // and a remainder of 40.00, formatted to two decimals.
            if (couponsBean.getTicket_limit_money() > 0 && couponsBean.getConditionMoney() > 0 && couponsBean.getConditionMoney() < couponsBean.getTicket_limit_money()) {
                condition = condition + ",已消费" + couponsBean.getConditionMoney() + "元,还差" + String.format("%.2f", couponsBean.getTicket_limit_money() - couponsBean.getConditionMoney()) + "元";
            }
            mTvCouponsCondition.setText(condition);
            mTvCouponsRemarks.setText(couponsBean.getTicket_send_detail_memo());
            mTvCouponsName.setText(couponsBean.getTicket_send_detail_type() + "");
            // Coupons without a valid-until date hide the date view. VISIBLE is set again in the
            // other branch because holders are reused.
            if (TextUtils.isEmpty(couponsBean.getTicket_send_detail_valid_date())) {
                mTvCouponsDate.setVisibility(View.GONE);
            } else {
                mTvCouponsDate.setVisibility(View.VISIBLE);
                mTvCouponsDate.setText("有效期至" + couponsBean.getTicket_send_detail_valid_date());
            }
        }
    }


}
