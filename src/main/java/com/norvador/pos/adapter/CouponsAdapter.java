/*
 * Shows coupons as selectable cards and keeps the cashier's picks in mSelectCouponsList, with one
 * cloned entry per unit picked. Tapping a checked card unselects it and drops every entry with its
 * type and uuid. Tapping an unchecked card runs couponSelectNext, which checks the pick against
 * sale parameters, the order's other coupon lists, self-use and discount rules, shared pay styles
 * and per-type limits before adding clones. Tapping the quantity badge opens a number dialog;
 * confirming re-runs that check with the new count and restores the old count on rejection. The
 * listener set through setStateChange hears every card tap.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.norvador.pos.dialog.CouponNumSelectDialog;
import com.norvador.pos.utils.AppManager;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.SaleParamsBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponsHolder>{

    private Context mContext;
    private List<CouponsBean> mCurrentListData;
    /**
     * Holds one clone per selected unit, each with selectNum 1, so a coupon picked with quantity 3
     * adds three entries. Removal matches on both type and uuid, so all of a coupon's entries
     * leave together.
     */
    public List<CouponsBean> mSelectCouponsList = new ArrayList<>();
    /**
     * Holds the pay styles the selection can share, rebuilt by each couponSelectNext call that
     * reaches the pay-style step. The field may be replaced by a new list, so read the field again
     * rather than keeping an old reference.
     */
    public List<String> payTypeList = new ArrayList<>();
    /**
     * May be null, in which case the order-wide self-use checks in couponSelectNext are skipped.
     */
    private PosOrder mPosOrder;
    public static final int COUPON = 1;
    public static final int ELECTRONIC = 2;
    /**
     * Chooses which order lists are checked: COUPON checks the electronic coupons, and any other
     * value checks the used and mercury lists.
     */
    private int mType = 0;
    private OnCouponSelectStateChange stateChange;

    public void setStateChange(OnCouponSelectStateChange stateChange) {
        this.stateChange = stateChange;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here after
     * a refresh.
     */
    public CouponsAdapter(Context context, List<CouponsBean> listData, PosOrder posOrder, int type){
        mContext = context;
        mCurrentListData = listData;
        mPosOrder = posOrder;
        mType = type;
    }

    @Override
    public CouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View couponView = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_view, parent, false);
        RelayoutViewTool.relayoutViewWithScale(couponView, BaseApplication.mScreenWidthScale);
        return  new CouponsHolder(couponView);
    }

    @Override
    public void onBindViewHolder(CouponsHolder holder, int position) {
        holder.display(mCurrentListData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mCurrentListData == null ? 0 : mCurrentListData.size();
    }

    class CouponsHolder extends RecyclerView.ViewHolder {

        private TextView mTvCouponsValue;
        private ImageView mIvCheckCoupons;
        private TextView mTvCouponsUnit;
        private TextView mTvCouponsName;
        private TextView mTvCouponsDate;
        private TextView mTvCouponsCondition;
        private TextView tvCouponsNum;
        private LinearLayout llItemRoot;
        private Drawable mNumDefaultBg;
        private ColorStateList mNumDefaultColors;

        public CouponsHolder(View itemView) {
            super(itemView);
            llItemRoot = itemView.findViewById(R.id.ll_item_root);
            mTvCouponsValue = itemView.findViewById(R.id.tv_coupons_value);
            mTvCouponsUnit = itemView.findViewById(R.id.tv_coupons_unit);
            mTvCouponsName = itemView.findViewById(R.id.tv_coupons_name);
            mTvCouponsDate = itemView.findViewById(R.id.tv_coupons_date);
            mIvCheckCoupons = itemView.findViewById(R.id.iv_check_coupons);
            mTvCouponsCondition = itemView.findViewById(R.id.tv_coupons_condition);
            tvCouponsNum = itemView.findViewById(R.id.tv_coupons_num);
            mNumDefaultBg = tvCouponsNum.getBackground();
            mNumDefaultColors = tvCouponsNum.getTextColors();
            mIvCheckCoupons.setSelected(false);
        }

        /**
         * Every view and both click listeners are set again on each bind, so a recycled holder
         * always acts on the bean it now shows.
         */
        public void display(final CouponsBean dataBean) {
            if (dataBean.isAnonmous()) {
                llItemRoot.setBackgroundResource(R.drawable.coupons_anonmous_bg);
                tvCouponsNum.setVisibility(View.VISIBLE);
                tvCouponsNum.setText(String.valueOf(dataBean.getSelectNum()));
            } else {
                llItemRoot.setBackgroundResource(R.drawable.coupons_useable_bg);
                tvCouponsNum.setVisibility(View.GONE);
            }

            // Runs after the anonymous branch and overrides its badge style. Any coupon with more
            // than one unit shows the bordered badge in black text, even when it is not anonymous.
            if (dataBean.getCount() > 1) {
                tvCouponsNum.setVisibility(View.VISIBLE);
                tvCouponsNum.setBackgroundResource(R.drawable.rectangle_stroke_white_solid_4c9673);
                tvCouponsNum.setTextColor(Color.BLACK);
                tvCouponsNum.setText(String.valueOf(dataBean.getSelectNum()));
            } else {
                tvCouponsNum.setBackground(mNumDefaultBg);
                tvCouponsNum.setTextColor(mNumDefaultColors);
            }

            // A positive discount is shown times ten with the unit 折, so 0.85 displays as 8.5.
            // Otherwise the face value is shown in 元.
            if (dataBean.getTicket_send_discount() > 0) {
                mTvCouponsUnit.setText("折");
                mTvCouponsValue.setText(NumberUtil.getNewFloatString(dataBean.getTicket_send_discount() * 10));
            } else {
                mTvCouponsValue.setText(dataBean.getTicket_send_detail_value() + "");
                mTvCouponsUnit.setText("元");
            }

            // A limit of 0 reads as usable with any amount. Any other limit is printed in 元.
            String tip = "满" + (dataBean.getTicket_limit_money() == 0 ? "任意金额" : dataBean.getTicket_limit_money() + "元") + "可用";
            mTvCouponsCondition.setText(tip);
            mTvCouponsName.setText(dataBean.getTicket_send_detail_type() + "");
            // An empty valid date hides the date row instead of showing an empty label.
            if (TextUtils.isEmpty(dataBean.getTicket_send_detail_valid_date())) {
                mTvCouponsDate.setVisibility(View.GONE);
            } else {
                mTvCouponsDate.setVisibility(View.VISIBLE);
                mTvCouponsDate.setText("有效期至" + dataBean.getTicket_send_detail_valid_date());
            }
            mIvCheckCoupons.setSelected(dataBean.isChecked());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result of couponSelectNext is ignored here because that method sets the
                    // checked flag and shows its own toast. A checked card is flipped to unchecked
                    // and all of its entries are removed before the list redraws.
                    if (!dataBean.isChecked()) {
                        couponSelectNext(dataBean, true);
                    } else {
                        dataBean.setChecked(!dataBean.isChecked());
                        removeSelectCoupon(dataBean);
                        notifyDataSetChanged();
                    }
                    // Fires after both paths, including a pick that couponSelectNext rejected.
                    if(stateChange != null) {
                        stateChange.onCouponSelectStateChange(dataBean);
                    }
                }
            });

            tvCouponsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the badge opens the quantity dialog; a tap elsewhere on the card only
                    // toggles the selection.
                    showCouponNumSelectDialog(dataBean, tvCouponsNum, mIvCheckCoupons);
                }
            });
        }
    }

    /**
     * Clears the checked flag on the removed clones, not on the bean passed in; callers unset that
     * bean's flag themselves.
     */
    private void removeSelectCoupon(CouponsBean dataBean) {
        Iterator<CouponsBean> iterator = mSelectCouponsList.iterator();
        while (iterator.hasNext()) {
            CouponsBean couponsBean = iterator.next();
            if (couponsBean.getTicket_send_detail_type().equals(dataBean.getTicket_send_detail_type())
                    && couponsBean.getTicket_send_detail_uuid().equals(dataBean.getTicket_send_detail_uuid())) {
                couponsBean.setChecked(false);
                iterator.remove();
            }
        }
    }

    //匿名券数量选择
    private void showCouponNumSelectDialog(CouponsBean couponsBean, TextView tvCouponsNum, ImageView ivCheckCoupons) {
        // The dialog receives the coupon name, the current count, and the coupon's count as the
        // upper limit. It is shown on the current activity's fragment manager.
        CouponNumSelectDialog numSelectDialog = new CouponNumSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("coupon_name", couponsBean.getTicket_send_detail_type());
        bundle.putInt("num", couponsBean.getSelectNum());
        bundle.putInt("limit_num", couponsBean.getCount());
        numSelectDialog.setArguments(bundle);
        numSelectDialog.show(AppManager.getInstance().currentActivity().getSupportFragmentManager(), "CouponNumSelectDialog");
        numSelectDialog.setCouponNumSelectListener(new CouponNumSelectDialog.CouponNumSelectListener() {
            @Override
            public void onSureClick(String couponName, int num) {
                // The new count is applied before the check because couponSelectNext reads
                // selectNum. On rejection the old count is restored and the card unchecked, since
                // the check has already removed the coupon's earlier entries. Confirming also
                // selects a card that was not checked.
                int oldNum = couponsBean.getSelectNum();
                couponsBean.setSelectNum(num);
                tvCouponsNum.setText(String.valueOf(num));
                boolean flag = couponSelectNext(couponsBean, true);
                if(!flag){
                    couponsBean.setSelectNum(oldNum);
                    tvCouponsNum.setText(String.valueOf(oldNum));
                    couponsBean.setChecked(false);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 检查能否选择下一张消费券
     */
    public boolean couponSelectNext(CouponsBean couponsBean, boolean flag) {
        //不提示时匿名券直接通过
        if(!flag && couponsBean.isAnonmous()){
            // Nothing is added to mSelectCouponsList on this path, and the checked flag is left as
            // it was.
            return true;
        }
        // Removing this coupon's own entries first means a re-check with a new quantity replaces
        // them instead of counting them twice. It also means a rejection below leaves the coupon
        // with no entries at all.
        removeSelectCoupon(couponsBean);
        // 不允许使用多张消费券
        if (LibConfig.saleParamsBean != null && !LibConfig.saleParamsBean.isAllowTicketSelect() && mSelectCouponsList.size() > 0) {
            // When flag is true, each rejection shows a toast explaining why. When it is false,
            // the method only returns false.
            if(flag){
                CustomToast.toastShort("消费券最多只能使用一张！");
            }
            return false;
        }

        //已选择消费券有禁止同时使用其他消费券时不能选择其他消费券
        if(mPosOrder != null){
            //散券点开的时候是判断其他电子券是否独自使用
            if(mType == COUPON){
                List<CouponsBean> electronicCoupons = mPosOrder.getElectronicCouponsList();
                for(CouponsBean bean : electronicCoupons){
                    if(bean.isTicket_used_self()){
                        if(flag){
                            CustomToast.toastShort("[" + bean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                        }
                        return false;
                    }
                }
                //该券是独自使用且已经选择了其它电子券
                if(couponsBean.isTicket_used_self() && mPosOrder.getElectronicCouponsList().size() > 0){
                    if(flag){
                        CustomToast.toastShort("[" + couponsBean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                    }
                    return false;
                }
            }else{
                //电子券点开是判断其他券是否独自使用
                List<CouponsBean> useCouponsList = mPosOrder.getUseConponsList();
                List<CouponsBean> mercuryCouponsList = mPosOrder.getMercuryConponsList();
                for(CouponsBean bean : useCouponsList){
                    if(bean.isTicket_used_self()){
                        if(flag){
                            CustomToast.toastShort("[" + bean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                        }
                        return false;
                    }
                }
                for(CouponsBean bean : mercuryCouponsList){
                    if(bean.isTicket_used_self()){
                        if(flag){
                            CustomToast.toastShort("[" + bean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                        }
                        return false;
                    }
                }
                //如果该券是独自使用，但已选券不为空
                if(couponsBean.isTicket_used_self() && mPosOrder.getMercuryConponsList().size() > 0){
                    if(flag){
                        CustomToast.toastShort("[" + couponsBean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                    }
                    return false;
                }
                if(couponsBean.isTicket_used_self() && mPosOrder.getUseConponsList().size() > 0){
                    if(flag){
                        CustomToast.toastShort("[" + couponsBean.getTicket_send_detail_type() + "]" + "不允许和其它消费券同时使用！");
                    }
                    return false;
                }
            }
        }

        //独自使用的券只能与同类券一起选择
        if (couponsBean.isTicket_used_self() && mSelectCouponsList.size() > 0) {
            // Only the first selected entry's type is compared. For example, with type A first in
            // the selection, a self-use coupon of type B is refused, while one of type A goes on
            // to the next checks.
            if (!couponsBean.getTicket_send_detail_type().equals(mSelectCouponsList.get(0).getTicket_send_detail_type())) {
                if(flag) {
                    CustomToast.toastShort("选择消费券只能独自使用！");
                }
                return false;
            }
        }
        //折扣券不能与已选消费券同时使用
        if (couponsBean.getTicket_send_discount() > 0 && mSelectCouponsList.size() > 0) {
            if(flag) {
                CustomToast.toastShort(mContext.getString(R.string.this_discount_coupons_alone_use));
            }
            return false;
        }
        // Starts the per-type total from this pick's own quantity. The loop below adds units
        // already selected of the same type but a different uuid.
        int selectNum = couponsBean.getSelectNum();
        payTypeList.clear();
        // With an empty selection, the allowed pay styles are simply this coupon's own.
        if (mSelectCouponsList != null && mSelectCouponsList.size() == 0) {
            if (couponsBean.getSupportPaystyleList() != null && couponsBean.getSupportPaystyleList().size() > 0) {
                payTypeList.addAll(couponsBean.getSupportPaystyleList());
            }
        } else {
            for (CouponsBean itemCouponBean : mSelectCouponsList) {
                // 查询支付方式
                if (itemCouponBean.getSupportPaystyleList() != null && itemCouponBean.getSupportPaystyleList().size() > 0) {
                    // payTypeList is narrowed to the styles shared with the selected coupon, and the
                    // result is then intersected with this coupon's styles. For example, a coupon supporting
                    // cash and card against a selected one supporting card and wechat leaves card;
                    // an empty result rejects the pick.
                    if (payTypeList.isEmpty()) {
                        payTypeList.addAll(itemCouponBean.getSupportPaystyleList());
                    } else {
                        payTypeList = receiveCollectionList(payTypeList, itemCouponBean.getSupportPaystyleList());
                    }
                    List<String> commonPayTypes = receiveCollectionList(couponsBean.getSupportPaystyleList(), payTypeList);
                    if (commonPayTypes.size() == 0) {
                        if(flag) {
                            CustomToast.toastShort(mContext.getString(R.string.coupons_paystyle_no_like));
                        }
                        return false;
                    }
                    payTypeList = commonPayTypes;
                }
                // A discount coupon already in the selection blocks any further pick. A self-use
                // coupon of a different type also blocks it.
                if (itemCouponBean.getTicket_send_discount() > 0) {
                    if(flag) {
                        CustomToast.toastShort(mContext.getString(R.string.coupons_discount_alone_use));
                    }
                    return false;
                }
                if (itemCouponBean.isTicket_used_self() && !couponsBean.getTicket_send_detail_type().equals(itemCouponBean.getTicket_send_detail_type())) {
                    if(flag) {
                        CustomToast.toastShort("已选择消费券只能独自使用");
                    }
                    return false;
                }
                if (itemCouponBean.getTicket_send_detail_type().equals(couponsBean.getTicket_send_detail_type())) {
                    selectNum += itemCouponBean.getSelectNum();
                }
            }
        }
        // A limit of 0 means no cap. For example, with a limit of 3 and two units of the same type
        // already selected, picking 2 more gives 4 and is refused.
        if (couponsBean.getTotal_calculate_limit_amount() != 0) {
            if (selectNum > couponsBean.getTotal_calculate_limit_amount()) {
                if(flag) {
                    CustomToast.toastShort("消费券[" + couponsBean.getTicket_send_detail_type() + "]最多可使用[" + couponsBean.getTotal_calculate_limit_amount() + "]张");
                }
                return false;
            }
        }
        // Adds one clone per unit, each with selectNum 1, and marks the original checked. A count
        // of 0 adds nothing and leaves the card unchecked, but the method still returns true. A
        // clone failure is only logged.
        for(int i = 0; i < couponsBean.getSelectNum(); i++){
            try {
                CouponsBean cloneCoupon = couponsBean.clone();
                cloneCoupon.setSelectNum(1);
                mSelectCouponsList.add(cloneCoupon);
                couponsBean.setChecked(true);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * 取出两个支付方式集合的交集
     */
    private List<String> receiveCollectionList(List<String> collectionOne, List<String> collectionTwo) {
        // A null first list returns the second list itself rather than a copy, so payTypeList
        // keeps its current contents.
        if (collectionOne == null) {
            return collectionTwo;
        }
        List<String> l1;
        Set<String> h2;
        // Keeps the first list's order and duplicates, testing each element against a hash set of
        // the second list, and returns a new list.
        l1 = new LinkedList<>(collectionOne);
        h2 = new HashSet<>(collectionTwo);
        for (Iterator<String> iter = l1.iterator(); iter.hasNext(); )
            if (!h2.contains(iter.next()))
                iter.remove();
        return new ArrayList<>(l1);
    }

    public void setNewData(List<CouponsBean> data) {
        // A null argument becomes an empty list so that addData can append later; any other list
        // is stored by reference.
        mCurrentListData = data == null ? new ArrayList<CouponsBean>() : data;
        notifyDataSetChanged();
    }

    public List<CouponsBean> getData() {
        return mCurrentListData;
    }

    public void addData(List<CouponsBean> newData) {
        mCurrentListData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Inserts and animates one row; position must lie between 0 and the current size.
     */
    public void addData(int position, CouponsBean data) {
        mCurrentListData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Called after every card tap with the tapped bean, whether or not the selection changed.
     */
    public interface OnCouponSelectStateChange{
        void onCouponSelectStateChange(CouponsBean bean);
    }
}
