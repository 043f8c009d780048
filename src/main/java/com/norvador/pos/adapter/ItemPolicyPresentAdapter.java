/*
 * Lists the detail lines of one present policy and, when a row is tapped, checks the choice and
 * adds a present line to the order-detail list it shares with TotalPolicyDialog. Each row looks up
 * its PosItem by item number and shows the detail price, plus the grade name for type-10 items or
 * the item name otherwise. A tap runs its checks in a fixed order: stock, discount permission, the
 * policy's line-count cap, the per-detail quantity cap, and weight for weighed goods. The first
 * check that fails shows a toast and stops. On success it builds the order detail, appends it to
 * the shared list, asks the dialog to refresh and rebinds the row.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPresentDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;

import java.util.List;

public class ItemPolicyPresentAdapter extends RecyclerView.Adapter<ItemPolicyPresentAdapter.ItemPolicyHolder> {

    /**
     * Source of the rows: getItemCount and onBindViewHolder both read its detail list, so that
     * list's size must only change together with a notify call.
     */
    private PolicyPresent policyPresent;
    private Context mContext;
    /**
     * Supplies mGoodsWeight for weighed items and receives updateSelectData after each successful
     * add.
     */
    private TotalPolicyDialog totalPolicyDialog;
    /**
     * Assigned directly from the constructor argument, so lines added on tap land in the caller's
     * list, and the loop below counts the present lines already in it.
     */
    private List<PosOrderDetail> posOrderDetailList;

    public ItemPolicyPresentAdapter(Context context, PolicyPresent policyPresent, TotalPolicyDialog totalPolicyDialog, List<PosOrderDetail> posOrderDetailList) {
        this.mContext = context;
        this.policyPresent = policyPresent;
        this.totalPolicyDialog = totalPolicyDialog;
        this.posOrderDetailList = posOrderDetailList;
    }

    @Override
    public ItemPolicyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, then scaled by the screen width factor.
        View view = View.inflate(mContext, R.layout.item_policy_detail_view, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ItemPolicyHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemPolicyHolder holder, int position) {
        holder.display(policyPresent.getPolicy_present_details().get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null detail list counts as empty rather than failing.
        return policyPresent.getPolicy_present_details() == null ? 0 : policyPresent.getPolicy_present_details().size();
    }

    class ItemPolicyHolder extends RecyclerView.ViewHolder {

        private TextView mTvGoodsName;
        private TextView mTvGoodsPrice;
        private RelativeLayout mRlRootView;

        public ItemPolicyHolder(View view) {
            super(view);
            mRlRootView = (RelativeLayout) view.findViewById(R.id.rl_show_policy_root_view);
            mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        }

        public void display(final PolicyPresentDetail policyPresentDetail, final int position) {
            // Returning here leaves the row blank and without a click listener for this bind.
            final PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(policyPresentDetail.getItem_num());
            if (posItem == null) {
                mTvGoodsName.setText("");
                mTvGoodsPrice.setText("");
                mRlRootView.setOnClickListener(null);
                return;
            }
            // For type 10, the grade whose number matches the detail's grade is attached to
            // posItem, so the later weight check and order-detail conversion use that grade, and
            // its name replaces the item name.
            if (posItem.getItem_type() == 10) {
                List<PosItemGrade> posItemGradeList = PosItemImpl.getInstance().getAllItemGrade(posItem.getItem_num());
                for (PosItemGrade posItemGrade : posItemGradeList) {
                    if (policyPresentDetail.getItem_grade_num().intValue() == posItemGrade.getItem_grade_num()) {
                        posItem.setPosItemGrade(posItemGrade);
                        mTvGoodsName.setText(posItemGrade.getItem_grade_name());
                        break;
                    }
                }
            } else {
                mTvGoodsName.setText(posItem.getItem_name());
            }
            mTvGoodsPrice.setText("¥" + policyPresentDetail.getPolicy_present_detail_price());
            mRlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stock checks depend on type: types 4 and 8 check each kit component,
                    // skipping components allowed to sell without stock; types below 4, above 9,
                    // or exactly 6 check the item itself unless it may sell without stock; types
                    // 5, 7 and 9 get no stock check.
                    if (posItem.getItem_type() == 4 || posItem.getItem_type() == 8) {
                        List<PosItemKit> posItemKitList = PosItemImpl.getInstance().getGroupPosItemByItemNum(posItem.getItem_num());
                        PosItem kitPosItem;
                        for (PosItemKit posItemKit : posItemKitList) {
                            // Components are looked up by the kit item number as a string; a
                            // component that is not found is not checked.
                            kitPosItem = PosItemImpl.getInstance().getPosItemByItemNum(Long.toString(posItemKit.getKit_item_num()));
                            if (kitPosItem != null
                                    && !kitPosItem.getItem_sale_no_store()
                                    && !InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItemKit.getKit_item_num())) {
                                CustomToast.toastShort("当前商品的组合明细已经负库存，不允许销售！");
                                return;
                            }
                        }
                    } else if ((posItem.getItem_type() < 4 || posItem.getItem_type() > 9 || posItem.getItem_type() == 6) && !posItem.getItem_sale_no_store()) {
                        if (!InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItem.getItem_num())) {
                            CustomToast.toastShort("当前商品已经负库存，不允许销售！");
                            return;
                        }
                    }
                    // Runs after the stock checks, so an item that fails both reports stock first.
                    if (!PosItemImpl.getInstance().goodsCanDiscount(posItem.getItem_num(), 0)) {
                        CustomToast.toastShort("商品不可折扣");
                        return;
                    }
                    // max caps how many present lines of this policy the order may hold, and zero
                    // means no cap; the float count is truncated, so 2.9 gives 2.
                    int max = (int) policyPresent.getPolicy_present_item_count();
                    if (max == 0){
                        max = Integer.MAX_VALUE;
                    }
                    // 当前可以购买的数量
                    float canBuy;
                    // Example: amount 2 with multiple 3 gives 6, and a nonzero limit of 5 then
                    // lowers it to 5. A zero amount means unlimited, and a zero limit is ignored.
                    if (policyPresentDetail.getPolicy_present_detail_present_amount() == 0) {
                        canBuy = Float.MAX_VALUE;
                    } else {
                        // 设置的数量乘以倍数为当前可购买量
                        canBuy = policyPresentDetail.getPolicy_present_detail_present_amount() * policyPresent.getMultiple();
                    }
                    // 设置的限量
                    if (canBuy > policyPresentDetail.getPolicy_present_detail_present_limit() && policyPresentDetail.getPolicy_present_detail_present_limit() != 0) {
                        // 范围大于当前限量，使用当前限量
                        canBuy = policyPresentDetail.getPolicy_present_detail_present_limit();
                    }
                    // oneDetailAmount counts every existing line of this policy whatever its item;
                    // allBuy sums only the lines for this detail's item and, when the detail has a
                    // grade, for that grade.
                    int oneDetailAmount = 0;
                    float allBuy = 0;
                    for (PosOrderDetail posOrderDetail : posOrderDetailList) {
                        if (posOrderDetail.getOrderDetailPolicyPresentFlag()
                                && policyPresentDetail.getPolicy_present_no().equals(posOrderDetail.getOrderDetailPolicyFid())) {
                            if (posOrderDetail.getItemNum() == policyPresentDetail.getItem_num()) {
                                if (policyPresentDetail.getItem_grade_num() != null) {
                                    if (posOrderDetail.getItemGradeNum() == policyPresentDetail.getItem_grade_num().intValue()) {
                                        allBuy += posOrderDetail.getOrderDetailAmount();
                                    }
                                } else {
                                    allBuy += posOrderDetail.getOrderDetailAmount();
                                }
                            }
                            // The check runs after each line is counted, so with max 3 the tap is
                            // refused once three lines of the policy exist; at most max lines can
                            // be added.
                            oneDetailAmount++;
                            if (oneDetailAmount >= max) {
                                CustomToast.toastShort("当前超过特价样数");
                                return;
                            }
                        }
                    }
                    // Weighed items add the dialog's current weight, which must be above zero;
                    // other items add one unit. Example: allBuy 4 and canBuy 5 allows one more
                    // unit, since 5 is not over 5, but refuses a weight of 1.5.
                    boolean weightFlag = ConversionUtil.getWeightFlag(posItem, posItem.getPosItemGrade());
                    if (weightFlag) {
                        if (totalPolicyDialog.mGoodsWeight == 0) {
                            CustomToast.toastShort("当前商品重量为零！");
                            return;
                        }
                        if (totalPolicyDialog.mGoodsWeight < 0) {
                            CustomToast.toastShort("当前商品重量小于零！");
                            return;
                        }
                        if (allBuy + totalPolicyDialog.mGoodsWeight > canBuy) {
                            CustomToast.toastShort("超过当前商品可购数量");
                            return;
                        }
                    } else {
                        if (allBuy + 1 > canBuy) {
                            CustomToast.toastShort("超过当前商品可购数量");
                            return;
                        }
                    }
                    PosOrderDetail posOrderDetail;
                    if (weightFlag) {
                        posOrderDetail = ConversionUtil.getPosOrderDetailByPolicy(posItem, posItem.getPosItemGrade(), totalPolicyDialog.mGoodsWeight, policyPresentDetail.getPolicy_present_detail_price());
                    } else {
                        posOrderDetail = ConversionUtil.getPosOrderDetailByPolicy(posItem, posItem.getPosItemGrade(), 1, policyPresentDetail.getPolicy_present_detail_price());
                    }
                    // The policy number and present flag are what let the counting loop above find
                    // this line on later taps.
                    posOrderDetail.setOrderDetailPolicyFid(policyPresentDetail.getPolicy_present_no());
                    posOrderDetail.setOrderDetailPolicyPresentFlag(true);
                    // A zero present price gets the state from getOrderState(2), the standard
                    // price as unit price and zero payment, all before the totals are computed.
                    if (posOrderDetail.getOrderDetailPrice() == 0) {
                        PosOrderDetailState stateFormOrderType = PosOrderDetailStateUtil.getOrderState(2);
                        posOrderDetail.setOrderDetailStateCode(stateFormOrderType.POS_ORDER_DETAIL_STATE_CODE);
                        posOrderDetail.setOrderDetailStateName(stateFormOrderType.POS_ORDER_DETAIL_STATE_NAME);
                        // 单价取标准价，实付金额为0
                        posOrderDetail.setOrderDetailPrice(posOrderDetail.getOrderDetailStdPrice());
                        posOrderDetail.setOrderDetailPaymentMoney(0);
                    }
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    // The detail keeps a reference to its newest line. The dialog refreshes after
                    // the list grows, so it sees the new line, and only this row is rebound.
                    policyPresentDetail.setPosOrderDetail(posOrderDetail);
                    posOrderDetailList.add(posOrderDetail);
                    totalPolicyDialog.updateSelectData();
                    notifyItemChanged(position);
                }
            });
        }
    }
}
