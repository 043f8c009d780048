/*
 * Shows one promotion's special-price detail lines in a RecyclerView and, when a row is tapped,
 * appends a matching PosOrderDetail to the order-detail list passed in by the caller. Binding
 * looks up the PosItem, may recompute the special price from the regular price and discount, and
 * raises it to the item's minimum price. A tap checks stock, then gets a quantity from
 * ChangeAmountDialog, or for weighed items uses TotalPolicyDialog.mGoodsWeight, and passes it to
 * itemClick, which enforces the kind, total and per-item limits. When a limit would be passed,
 * showBeyondDialog can split the entry into a promotion-priced line and a line at the regular,
 * member or client price. Every added line also goes to policyMoneyDetail, then triggers
 * updateSelectData on the dialog and a row refresh.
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
import com.norvador.pos.dialog.ChangeAmountDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyMoneyDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.ItemPriceCheck;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.TagUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows map by position directly onto policyMoney's detail list, so that list must not change size
 * without notifying the adapter.
 */
public class ItemPolicyMoneyAdapter extends RecyclerView.Adapter<ItemPolicyMoneyAdapter.ItemPolicyHolder> {

    private Context mContext;

    private PolicyMoney policyMoney;

    /**
     * The caller's list, used as given. Lines carrying the promotion flag and a fid equal to this
     * promotion's number count toward the limits in itemClick, and both entry methods append to
     * it.
     */
    private List<PosOrderDetail> posOrderDetailList;

    public ItemPolicyMoneyAdapter(Context mContext, PolicyMoney policyMoney, TotalPolicyDialog totalPolicyDialog, List<PosOrderDetail> posOrderDetailList){
        this.mContext = mContext;
        this.policyMoney = policyMoney;
        this.totalPolicyDialog = totalPolicyDialog;
        this.posOrderDetailList = posOrderDetailList;
    }

    @Override
    public ItemPolicyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent and then rescaled by the app-wide screen width
        // factor.
        View itemView = View.inflate(mContext, R.layout.item_policy_detail_view, null);
        RelayoutViewTool.relayoutViewWithScale(itemView, BaseApplication.mScreenWidthScale);
        return new ItemPolicyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemPolicyHolder holder, int position) {
        // getItemCount returns 0 when the detail list is null, so this get is only reached with a
        // non-null list.
        PolicyMoneyDetail policyMoneyDetail = policyMoney.getPolicy_promotion_money_details().get(position);
        holder.display(policyMoneyDetail, position);
    }

    @Override
    public int getItemCount() {
        return policyMoney.getPolicy_promotion_money_details() == null ? 0 : policyMoney.getPolicy_promotion_money_details().size();
    }

    class ItemPolicyHolder extends RecyclerView.ViewHolder{

        private RelativeLayout mRlRootView;

        private TextView mTvGoodsName, mTvGoodsPrice;

        public ItemPolicyHolder(View itemView) {
            super(itemView);

            mRlRootView = itemView.findViewById(R.id.rl_show_policy_root_view);
            mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }

        public void display(final PolicyMoneyDetail policyMoneyDetail, final int position){
            // If the item number resolves to no PosItem, this call clears the row's text, price
            // and click listener.
            final PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(policyMoneyDetail.getItem_num());
            if (posItem == null) {
                mTvGoodsName.setText("");
                mTvGoodsPrice.setText("");
                mRlRootView.setOnClickListener(null);
                return;
            }
            //规格分类设置规格名称
            if (posItem.getItem_type() == 10) {
                // For item type 10, the grade whose number matches the detail is stored on posItem
                // and its name is shown. getWeightFlag and getPosOrderDetailByPolicy later read
                // that grade. If no grade matches, the name text is not set by this call.
                List<PosItemGrade> goodsItemGradeList = PosItemImpl.getInstance().getAllItemGrade(posItem.getItem_num());
                for(PosItemGrade posItemGrade: goodsItemGradeList){
                    if(policyMoneyDetail.getItem_grade_num().intValue() == posItemGrade.getItem_grade_num()){
                        posItem.setPosItemGrade(posItemGrade);
                        mTvGoodsName.setText(posItemGrade.getItem_grade_name());
                        break;
                    }
                }
            }else{
                mTvGoodsName.setText(posItem.getItem_name());
            }

            //修改商品特价以及特价的最底层的判断
            if(policyMoney.getPromotion_money_price_type() != null){
                // With price type 1 and a discount present, the special price is rebuilt from the
                // regular price. For example, regular 20.0 × discount 0.8 gives 16.0. It is
                // written back into the detail, so it persists after binding.
                if (policyMoney.getPromotion_money_price_type().intValue() == 1){
                    if (policyMoney.getPromotion_money_discount() != null){
                        float regularPrice = RetailPosManager.getInstance().getItemRegularPrice(posItem, null);
                        policyMoneyDetail.setPromotion_money_detail_special_price(NumberUtil.getNewFloat(regularPrice * policyMoney.getPromotion_money_discount()));
                    }
                }
            }
            // The shown price is never below the item's minimum price. For example, minimum 12
            // against special 10 stores and shows 12.
            float minPrice = ItemPriceCheck.getItemMinPrice(posItem, policyMoneyDetail.getPromotion_money_detail_special_price());
            if(minPrice > policyMoneyDetail.getPromotion_money_detail_special_price()){
                policyMoneyDetail.setPromotion_money_detail_special_price(minPrice);
            }
            mTvGoodsPrice.setText("¥" + policyMoneyDetail.getPromotion_money_detail_special_price());

            mRlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 套餐或组合规则判断
                    if (posItem.getItem_type() == 4 || posItem.getItem_type() == 8) {
                        // Kit item types 4 and 8 are checked per component. A component is skipped
                        // if it is unknown, may be sold without stock, or has inventory. The first
                        // component that fails all three stops the click with a toast.
                        List<PosItemKit> itemKitList = posItem.getPosItemKitList();
                        for (PosItemKit itemKit : itemKitList) {
                            // 根据kit_item_num获取商品
                            PosItem posItemKit = PosItemImpl.getInstance().getPosItemByItemNum(Long.toString(itemKit.getKit_item_num()));
                            if (posItemKit == null) continue;
                            if(posItemKit.getItem_sale_no_store()) continue;//可以销售负库存商品的时候判断能够继续添加
                            if(InventoryImpl.getInstance().queryGoodsInventoryByItemNum(itemKit.getKit_item_num())) continue;//当前商品有库存的时候能够继续添加
                            CustomToast.toastShort("当前商品的组合明细已经负库存，不允许销售！");
                            return;
                        }
                    } else {
                        // 负库存判断
                        if (!((posItem.getItem_type() >= 4 && posItem.getItem_type() <= 9) && posItem.getItem_type() != 6)) {
                            if (!posItem.getItem_sale_no_store() && !InventoryImpl.getInstance().queryGoodsInventoryByItemNum(posItem.getItem_num())) {
                                CustomToast.toastShort("当前商品已经负库存，不允许销售！");
                                return;
                            }
                        }
                    }

                    // Non-weighed items wait for the ChangeAmountDialog callback before
                    // continuing. Weighed items continue at once with amount 0, because itemClick
                    // reads the weight from the dialog instead.
                    if (!ConversionUtil.getWeightFlag(posItem, posItem.getPosItemGrade())) {
                        new ChangeAmountDialog(mContext, new ChangeAmountDialog.ChangeGoodsAmountListener() {
                            @Override
                            public void finalGoodsAmount(float amount) {
                                itemClick(policyMoneyDetail, posItem, false, position, amount);
                            }
                        }).show();
                    } else {
                        itemClick(policyMoneyDetail, posItem, true, position, 0);
                    }
                }
            });
        }

        /**
         * Every limit is checked first against lines already in posOrderDetailList for this
         * promotion. The amount is then either added whole, or handed to showBeyondDialog with the
         * quantity still allowed.
         */
        private void itemClick(PolicyMoneyDetail policyMoneyDetail, PosItem posItem, boolean weightFlag, int position, float amount) {
            //判断商品是否允许折扣
            if(!PosItemImpl.getInstance().goodsCanDiscount(posItem.getItem_num(), 0)){
                totalPolicyDialog.showToast("商品不可折扣");
                return ;
            }

            //判断可特价数量还有商品
            int totalPromotionItemCount = policyMoney.getPromotion_item_count();
            // 0 promotion kinds means unlimited, so it becomes Integer.MAX_VALUE and the
            // decrements below cannot drive it to zero.
            if(totalPromotionItemCount == 0x00){
                //为0就是无限种可以特价
                totalPromotionItemCount = Integer.MAX_VALUE;
            }

            //判断最大数量
            float totalPolicyMaxCount;
            // A null maximum quantity means no promotion-wide cap.
            if(policyMoney.getPromotion_money_max_qty() != null){
                totalPolicyMaxCount = policyMoney.getPromotion_money_max_qty();
            }else{
                totalPolicyMaxCount = Float.MAX_VALUE;
            }

            //可特价数量判断
            float totalPolicyItemCount;
            // A per-item limit of 0 means unlimited. Otherwise the limit is scaled by the
            // promotion multiple, for example 2 × 3 = 6.
            if(policyMoneyDetail.getPromotion_money_detail_amount_limit() == 0x00){
                totalPolicyItemCount = Float.MAX_VALUE;
            }else{
                //判断可特价数量还有商品
                totalPolicyItemCount = policyMoneyDetail.getPromotion_money_detail_amount_limit()*policyMoney.getMultiple();
            }

            //判断已经选择的数量以及该商品已经选择的数量
            List<String> itemNumList = new ArrayList<String>();
            float totalPolicyAmount = 0x00;//当前已经选择的数量
            float itemPolicyAmount = 0x00;//该商品已经选择的数量

            //根据已经选择的商品进行判断
            Iterator <PosOrderDetail> iterator = posOrderDetailList.iterator();
            // Only lines of this promotion count. All of them add to totalPolicyAmount. Lines for
            // the same item and grade as the tapped detail add to itemPolicyAmount. Each other
            // distinct item_grade key uses up one kind. For example, with 2 kinds allowed and
            // existing lines for items A and B, tapping item C leaves 0 and is rejected. When the
            // detail's grade number is null, same-item lines fall into the kind-counting branch.
            while(iterator.hasNext()){
                PosOrderDetail posOrderDetail = iterator.next();
                if(!posOrderDetail.getOrderDetailPolicyPromotionMoneyFlag()) continue;
                if(!policyMoneyDetail.getPromotion_money_no().equals(posOrderDetail.getOrderDetailPolicyFid())) continue;
                totalPolicyAmount = NumberUtil.add(totalPolicyAmount, posOrderDetail.getOrderDetailAmount());
                if(posOrderDetail.getItemNum() == policyMoneyDetail.getItem_num() && policyMoneyDetail.getItem_grade_num() != null && posOrderDetail.getItemGradeNum() == policyMoneyDetail.getItem_grade_num().intValue()){
                    itemPolicyAmount = NumberUtil.add(itemPolicyAmount, posOrderDetail.getOrderDetailAmount());
                }else if(!itemNumList.contains(posOrderDetail.getItemNum() + "_" + posOrderDetail.getItemGradeNum())){
                    totalPromotionItemCount --;
                    itemNumList.add(posOrderDetail.getItemNum() + "_" + posOrderDetail.getItemGradeNum());
                }
            }

            // A count of zero or less means the tapped item would pass the allowed number of
            // promotion kinds.
            if(totalPromotionItemCount <= 0x00){
                totalPolicyDialog.showToast("已超过可特价购买种类");
                return ;
            }

            // Check one is against the promotion-wide maximum. The remainder is max minus the
            // total already chosen, capped by what remains of this item's per-item limit. For
            // example, max 10, chosen 7 of which 4 are this item, input 5 and limit 6 give 12 > 10
            // and an allowance of min(6 - 4, 3) = 2.
            if(weightFlag){//计重
                if(totalPolicyDialog.mGoodsWeight == 0x00){
                    totalPolicyDialog.showToast("当前商品重量为零！");
                    return ;
                }else if(totalPolicyDialog.mGoodsWeight < 0){
                    totalPolicyDialog.showToast("当前商品重量小于零！");
                    return ;
                }
                if(NumberUtil.add(totalPolicyAmount, totalPolicyDialog.mGoodsWeight) > totalPolicyMaxCount){
                    float multipleWeight = NumberUtil.sub(totalPolicyMaxCount, totalPolicyAmount);
                    float itemRemainWeight = NumberUtil.sub(totalPolicyItemCount, itemPolicyAmount);
                    float beyondWeight = itemRemainWeight < multipleWeight ? itemRemainWeight : multipleWeight;
                    showBeyondDialog(policyMoneyDetail, posItem, position, totalPolicyDialog.mGoodsWeight, beyondWeight);
                    return ;
                }
            }else{
                if(NumberUtil.add(totalPolicyAmount, amount) > totalPolicyMaxCount){
                    float multipleCount = NumberUtil.sub(totalPolicyMaxCount, totalPolicyAmount);
                    float itemRemainCount = NumberUtil.sub(totalPolicyItemCount, itemPolicyAmount);
                    float beyondCount = itemRemainCount < multipleCount ? itemRemainCount : multipleCount;
                    showBeyondDialog(policyMoneyDetail, posItem, position, amount, beyondCount);
                    return ;
                }
            }

            // Check two is against the per-item limit. The allowance is the limit minus what this
            // item already has, capped by the max. For example, limit 6, already 4 and input 3
            // give 7 > 6 and an allowance of 2.
            if(weightFlag){//计重
                if(totalPolicyDialog.mGoodsWeight == 0x00){
                    totalPolicyDialog.showToast("当前商品重量为零！");
                    return ;
                }else if(totalPolicyDialog.mGoodsWeight < 0){
                    totalPolicyDialog.showToast("当前商品重量小于零！");
                    return ;
                }
                if(NumberUtil.add(itemPolicyAmount, totalPolicyDialog.mGoodsWeight) > totalPolicyItemCount){
                    float beyondWeight = NumberUtil.sub(totalPolicyItemCount, itemPolicyAmount);
                    float multipleWeight = totalPolicyMaxCount < beyondWeight ? totalPolicyMaxCount : beyondWeight;
                    showBeyondDialog(policyMoneyDetail, posItem, position, totalPolicyDialog.mGoodsWeight, multipleWeight);
                }else{
                    // Within both limits, the full weight is entered at the promotion price.
                    startEntryGoods(policyMoneyDetail, posItem, position, totalPolicyDialog.mGoodsWeight);
                }
            }else {
                if(NumberUtil.add(itemPolicyAmount, amount) > totalPolicyItemCount){
                    float beyondCount = NumberUtil.sub(totalPolicyItemCount, itemPolicyAmount);
                    float multipleCount = totalPolicyMaxCount < beyondCount ? totalPolicyMaxCount : beyondCount;
                    showBeyondDialog(policyMoneyDetail, posItem, position, amount, multipleCount);
                }else {
                    startEntryGoods(policyMoneyDetail, posItem, position, amount);
                }
            }
        }
    }

    /**
     * The line is built at the detail's special price for the grade stored on posItem during
     * binding.
     */
    private void startEntryGoods(PolicyMoneyDetail policyMoneyDetail, PosItem posItem, int position, float amount) {
        //添加商品
        PosOrderDetail posOrderDetail = ConversionUtil.getPosOrderDetailByPolicy(posItem, posItem.getPosItemGrade(), amount, policyMoneyDetail.getPromotion_money_detail_special_price());

        // 设置促销单ID标识以及标志
        posOrderDetail.setOrderDetailPolicyFid(policyMoneyDetail.getPromotion_money_no());
        // The fid and flag let later itemClick calls count this line toward the promotion's
        // limits.
        posOrderDetail.setOrderDetailPolicyPromotionMoneyFlag(true);

        //根据商品规则获取最低满足条件的标准售价
        float minPrice = ItemPriceCheck.getItemMinPrice(posItem, posOrderDetail.getOrderDetailPrice());
        // This repeats the minimum-price floor on the line itself, because the detail's price
        // could have changed since binding.
        if(minPrice > posOrderDetail.getOrderDetailPrice()){
            posOrderDetail.setOrderDetailPrice(minPrice);
        }

        //根据商品规则的金额判断
        if(posOrderDetail.getOrderDetailPrice() == 0x00){
            // A zero price marks the line with state 2, restores the standard price for display,
            // and sets payment to zero.
            PosOrderDetailState stateModel = PosOrderDetailStateUtil.getOrderState(2);
            posOrderDetail.setOrderDetailStateCode(stateModel.POS_ORDER_DETAIL_STATE_CODE);
            posOrderDetail.setOrderDetailStateName(stateModel.POS_ORDER_DETAIL_STATE_NAME);
            posOrderDetail.setOrderDetailPrice(posOrderDetail.getOrderDetailStdPrice());
            posOrderDetail.setOrderDetailPaymentMoney(0x00);
        }

        //进行商品的计算
        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);

        //修改在界面上实际数目以及特价的价格
        policyMoneyDetail.setPosOrderDetail(posOrderDetail);

        //下单列表修改
        posOrderDetailList.add(posOrderDetail);

        //返回页面状态改变
        totalPolicyDialog.updateSelectData();
        // policyMoneyDetail now holds the latest added line, and only this row is redrawn.
        notifyItemChanged(position);
    }

    /**
     * Shared with the dialog, which supplies mGoodsWeight, fromType, showToast and
     * updateSelectData.
     */
    private TotalPolicyDialog totalPolicyDialog;

    /**
     * The price label in the message follows the active member first, then the active client,
     * otherwise the original price. Only confirmation adds lines, because no cancel handling is
     * registered here.
     */
    private void showBeyondDialog(final PolicyMoneyDetail policyMoneyDetail, final PosItem posItem, final int position, final float inputValue, final float remainValue) {
        String priceType = "原价";
        if(LibConfig.activeVipMember != null){//获取会员价情况
            priceType = "会员价";
        }else if(LibConfig.activeClientUser != null){//获取客户价情况
            priceType = "客户价";
        }
        String content = "已选择商品[" + posItem.getItem_name() + "]，最多可购买数量为["
                + NumberUtil.getNewLongFloat(remainValue) +"]，超出部分将按"+ priceType +"购买，是否继续？";
        final WornDialog wornDialog = new WornDialog(mContext, "超额奖励", content, false);
        wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                // When the allowance exceeds the input, the whole input goes in at the promotion
                // price. Otherwise it is split. For example, input 5 with allowance 3 gives 3 at
                // the special price and 2 via startEntryBeyondGoods. An allowance of 0 or less
                // adds only the overflow line.
                if(remainValue > inputValue){
                    startEntryGoods(policyMoneyDetail, posItem, position, inputValue);
                }else{
                    if(remainValue > 0x00){
                        startEntryGoods(policyMoneyDetail, posItem, position, remainValue);
                    }
                    if(NumberUtil.sub(inputValue, remainValue) > 0x00){
                        // The overflow entry refreshes the tapped row.
                        startEntryBeyondGoods(policyMoneyDetail, posItem, position, NumberUtil.sub(inputValue, remainValue));
                    }
                }
            }
        });
        wornDialog.show();
    }

    /**
     * The overflow line starts at the item's regular price for the stored grade. It gets no
     * promotion fid or flag, so it never counts toward this promotion's limits.
     */
    private void startEntryBeyondGoods(PolicyMoneyDetail policyMoneyDetail, PosItem posItem,  int position, float beyondAmount) {
        //添加商品
        PosOrderDetail posOrderDetail = ConversionUtil.getPosOrderDetailByPolicy(posItem, posItem.getPosItemGrade(), beyondAmount, RetailPosManager.getInstance().getItemRegularPrice(posItem, posItem.getPosItemGrade()));

        //会员判断
        if(LibConfig.activeVipMember != null){//获取会员价情况
            //获取会员价
            float vipPrice = Float.MAX_VALUE;
            // fromType 1 or 3 uses getVipMemberPrice, and any other value uses the settle variant.
            if(totalPolicyDialog.fromType == 1 || totalPolicyDialog.fromType == 3) {
                vipPrice = PriceVipCalUtils.getVipMemberPrice(posOrderDetail, LibConfig.activeVipMember);
            }else{
                vipPrice = PriceVipCalUtils.getVipMemberPriceBySettle(posOrderDetail, LibConfig.activeVipMember);
            }
            //获取标准售价的最低单价
            float minPrice = ItemPriceCheck.getItemMinPrice(posItem, vipPrice);
            if(minPrice > vipPrice){
                vipPrice = minPrice;
            }
            // The member price is applied and tagged only when it is below the standard price. For
            // example, standard 20 with member 18 gives 18, while member 22 keeps the regular
            // price.
            if(vipPrice < posOrderDetail.getOrderDetailStdPrice()) {
                posOrderDetail.setOrderDetailPrice(vipPrice);//从新设置会员价格
                //商品标志添加
                TagUtils.addVipTag(posOrderDetail);
            }
        }else if(LibConfig.activeClientUser != null){//获取客户价情况
            //获取客户价
            float clientPrice =  PriceVipCalUtils.getClientPrice(LibConfig.activeClientUser, posOrderDetail);
            //获取标准售价的最低单价
            float minPrice = ItemPriceCheck.getItemMinPrice(posItem, clientPrice);
            if(minPrice > clientPrice){
                clientPrice = minPrice;
            }
            // The client price follows the same rule: it is raised to the minimum price, then used
            // only when it is below the standard price.
            if(clientPrice < posOrderDetail.getOrderDetailStdPrice()) {
                posOrderDetail.setOrderDetailPrice(clientPrice);//从新设置客户价格
                //商品标志添加
                TagUtils.addClientTag(posOrderDetail);
            }
        }

        //根据商品规则的金额判断
        if(posOrderDetail.getOrderDetailPrice() == 0x00){
            // This is the same zero-price handling as startEntryGoods: state 2, standard price
            // shown, and nothing to pay.
            PosOrderDetailState stateModel = PosOrderDetailStateUtil.getOrderState(2);
            posOrderDetail.setOrderDetailStateCode(stateModel.POS_ORDER_DETAIL_STATE_CODE);
            posOrderDetail.setOrderDetailStateName(stateModel.POS_ORDER_DETAIL_STATE_NAME);
            posOrderDetail.setOrderDetailPrice(posOrderDetail.getOrderDetailStdPrice());
            posOrderDetail.setOrderDetailPaymentMoney(0x00);
        }

        //进行商品的计算
        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);

        //新增的商品不修改促销状态
        policyMoneyDetail.setPosOrderDetail(posOrderDetail);

        //下单列表修改
        posOrderDetailList.add(posOrderDetail);

        //返回页面状态改变
        totalPolicyDialog.updateSelectData();
        // The line is also stored on policyMoneyDetail, replacing any promotion-priced line stored
        // there by startEntryGoods.
        notifyItemChanged(position);
    }
}
