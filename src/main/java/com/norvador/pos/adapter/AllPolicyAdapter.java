/*
 * Lists the promotion policies shown in the total policy dialog, one row per policy, each with a
 * heading and a nested five-column grid of that policy's options. Each bind builds a fresh grid
 * layout manager and a fresh nested adapter: ItemPolicyMoneyAdapter for PolicyMoney and
 * ItemPolicyPresentAdapter for PolicyPresent. Both nested adapters receive the dialog and the
 * shared list of selected order details, so choices made in the grid reach the same dialog and
 * list.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.utils.NumberUtil;

import java.util.List;

public class AllPolicyAdapter extends RecyclerView.Adapter<AllPolicyAdapter.AllPolicyHolder> {
    private Context mContext;
    private List<BasePolicyBean> mCurrentData;
    private TotalPolicyDialog totalPolicyDialog;
    private List<PosOrderDetail> mSelectDatas;

    public AllPolicyAdapter(Context mContext, List<BasePolicyBean> currentData, TotalPolicyDialog totalPolicyDialog, List<PosOrderDetail> selectDatas) {
        this.mContext = mContext;
        this.mCurrentData = currentData;
        this.totalPolicyDialog = totalPolicyDialog;
        this.mSelectDatas = selectDatas;
    }

    @Override
    public AllPolicyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item is not attached here; RelayoutViewTool then
        // rescales the whole view by the screen width ratio.
        View policyView = View.inflate(mContext, R.layout.item_policy_view, null);
        RelayoutViewTool.relayoutViewWithScale(policyView, BaseApplication.mScreenWidthScale);
        return new AllPolicyHolder(policyView);
    }

    @Override
    public void onBindViewHolder(AllPolicyHolder AllPolicyHolder, int position) {
        AllPolicyHolder.display(mCurrentData.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrentData == null ? 0 : mCurrentData.size();
    }

    class AllPolicyHolder extends RecyclerView.ViewHolder {

        private TextView mTvPolicyType;
        private RecyclerView mRcvDetailView;

        public AllPolicyHolder(View itemView) {
            super(itemView);
            mTvPolicyType = itemView.findViewById(R.id.tv_policy_type);
            mRcvDetailView = itemView.findViewById(R.id.rcv_policy_detail_view);

        }

        public void display(BasePolicyBean basePolicyBean) {
            // Options are laid out five per row; the manager and the nested adapter are both
            // replaced each time a holder is bound.
            mRcvDetailView.setLayoutManager(new GridLayoutManager(mContext, 5));
            if (basePolicyBean instanceof PolicyMoney) {
                PolicyMoney policyMoney = (PolicyMoney) basePolicyBean;
                // The heading shows the assigned type and the bill threshold with two decimals
                // after the fullwidth yuan sign.
                mTvPolicyType.setText("超额奖励-" + policyMoney.getPromotion_money_assigned_type() + "-消费金额满\uffe5" + NumberUtil.getDotTwoString(policyMoney.getPromotion_money_bill_money()));
                ItemPolicyMoneyAdapter itemPolicyMoneyAdapter = new ItemPolicyMoneyAdapter(mContext, policyMoney, totalPolicyDialog, mSelectDatas);
                mRcvDetailView.setAdapter(itemPolicyMoneyAdapter);

            } else if (basePolicyBean instanceof PolicyPresent) {
                mTvPolicyType.setText("赠品促销");
                ItemPolicyPresentAdapter itemPolicyMoneyAdapter = new ItemPolicyPresentAdapter(mContext, (PolicyPresent) basePolicyBean, totalPolicyDialog, mSelectDatas);
                mRcvDetailView.setAdapter(itemPolicyMoneyAdapter);
            }
        }
    }
}
