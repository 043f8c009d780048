/*
 * Binds a list of member coupons into RecyclerView rows. `setData` swaps in the list and redraws,
 * `getItemCount` sizes the list from it, and each bind hands one coupon and its index to
 * `CouponsHolder.disPlay`. That method stripes the rows, blanks out entries that have neither a
 * print number nor a type, and otherwise fills in the number, name, validity, value and state. It
 * also colours the state text and shows the send time only for consumed coupons.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.VipCoupon;

import java.util.List;

public class VipCouponsAdapter extends RecyclerView.Adapter<VipCouponsAdapter.CouponsHolder> {

    /**
     * Stays null until `setData` is first called, and every row is read from it by index.
     */
    private List<VipCoupon> vipCouponList;
    private Context mContext;

    public VipCouponsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference itself, then redraws every row; later edits to that list
     * show up only after another notify.
     */
    public void setData(List<VipCoupon> vipCouponList) {
        this.vipCouponList = vipCouponList;
        notifyDataSetChanged();
    }

    @Override
    public CouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_vip_coupons_item, parent, false);
        // Each row is rescaled once when it is created, so a holder reused on a later bind keeps
        // its already scaled views.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new CouponsHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponsHolder holder, int position) {
        holder.disPlay(vipCouponList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so `onBindViewHolder` is never reached
        // while the list is null.
        return vipCouponList != null && vipCouponList.size() > 0 ? vipCouponList.size() : 0;
    }

    class CouponsHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewNum;
        private TextView mTextViewCardNum;
        private TextView mTextViewCardName;
        private TextView mTextViewCardEffectTime;
        private TextView mTextViewCardToDate;
        private TextView mTextViewCardCostOfMoney;
        private TextView mTextViewValidStateName;
        private LinearLayout layout;
        private TextView tvSendTime;

        public CouponsHolder(View itemView) {
            super(itemView);
            mTextViewNum = (TextView) itemView.findViewById(R.id.vip_coupon_num);
            mTextViewCardNum = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_num);
            mTextViewCardName = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_name);
            mTextViewCardEffectTime = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_effect_date);
            mTextViewCardToDate = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_to_time);
            mTextViewCardCostOfMoney = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_cost_of_money);
            mTextViewValidStateName = (TextView) itemView.findViewById(R.id.vip_coupon_item_card_status);
            layout = (LinearLayout) itemView.findViewById(R.id.vip_coupon_item_lay);
            tvSendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
        }

        public void disPlay(VipCoupon bean, int position) {
            // Alternates the background by index: position 3 gives 3 % 2 == 1 and the grey colour,
            // position 4 gives white.
            if (position % 2 == 1) {
                layout.setBackgroundResource(R.color.color_f8f8f8);
            } else {
                layout.setBackgroundResource(R.color.white);
            }
            // A coupon with neither a print number nor a type becomes a blank white row,
            // overriding the stripe. Every field is cleared so a reused holder shows nothing from
            // its previous coupon.
            if (bean.getTicket_send_detail_print_num() == null && bean.getTicket_send_detail_type() == null) {
                layout.setBackgroundResource(R.color.white);
                mTextViewNum.setText("");
                mTextViewCardNum.setText("");
                mTextViewCardName.setText("");
                mTextViewCardEffectTime.setText("");
                mTextViewCardToDate.setText("");
                mTextViewCardCostOfMoney.setText("");
                mTextViewValidStateName.setText("");
                tvSendTime.setText("");
            } else {
                // Row numbers start at 1, so position 0 shows "1".
                mTextViewNum.setText(position + 1 + "");
                mTextViewCardNum.setText(bean.getTicket_send_detail_print_num());
                mTextViewCardName.setText(bean.getTicket_send_detail_type());
                // Start values longer than 10 characters keep only characters 0 to 9. A
                // 19-character value therefore shows its first 10 characters, while shorter or
                // null values are shown as they are.
                if (bean.getTicket_send_detail_valid_start() != null && bean.getTicket_send_detail_valid_start().length() > 10) {
                    mTextViewCardEffectTime.setText(bean.getTicket_send_detail_valid_start().substring(0, 10));
                } else {
                    mTextViewCardEffectTime.setText(bean.getTicket_send_detail_valid_start());
                }
                mTextViewCardToDate.setText(bean.getTicket_send_detail_valid_date());
                if (!TextUtils.isEmpty(bean.getTicket_send_detail_value())) {
                    // The value text is parsed as a float and printed with two decimals, so "12.5"
                    // shows "￥ 12.50". A null or empty value shows "￥ 0.00" instead of being
                    // parsed.
                    mTextViewCardCostOfMoney.setText("￥ " + String.format("%1.2f", Float.parseFloat(bean.getTicket_send_detail_value())));
                } else {
                    mTextViewCardCostOfMoney.setText("￥ 0.00");
                }
                mTextViewValidStateName.setText(bean.getValid_state_name());
                // The colour is set on every bind of a filled row so a reused holder never keeps
                // the last coupon's colour. '已过期' (expired) turns red with no send time, '已消费'
                // (consumed) uses color_base and shows the send time, and any other state is black
                // with no send time.
                if ("已过期".equals(bean.getValid_state_name())) {
                    mTextViewValidStateName.setTextColor(0xffff0000);
                    tvSendTime.setText("");
                } else if ("已消费".equals(bean.getValid_state_name())) {
                    mTextViewValidStateName.setTextColor(mContext.getResources().getColor(R.color.color_base));
                    tvSendTime.setText(bean.getTicket_send_detail_send_time());
                } else {
                    mTextViewValidStateName.setTextColor(0xff000000);
                    tvSendTime.setText("");
                }
            }
        }
    }

}
