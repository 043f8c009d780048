/*
 * Lists card deposits for one of two screens, picked at construction: deposit refund
 * (DEPOSIT_EXIT) or the retrieve list (DEPOSIT_FIND). Tapping a row stores its position, redraws
 * all rows so only that one shows the green marker, and hands the tapped CardDeposit to the
 * OnSelectBean callback. The screen type decides whether the fourth column shows the operator or
 * the printed card number, and how repealed or reverse deposits are labelled. Each row's height
 * divides the parent's height into Constant.rcyOrderRowNum equal rows.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.CardDeposit;

import java.util.List;

public class VipStrangeExitAdapter extends RecyclerView.Adapter<VipStrangeExitAdapter.VipStrangeExitHolder> {

    private List<CardDeposit> strangeRecordList;
    public Context mContext;
    /**
     * -1 means no row is selected, because no adapter position ever equals it.
     */
    public int mSelectPosition = -1;
    public static final int DEPOSIT_EXIT = 0;
    public static final int DEPOSIT_FIND = 1;
    private int mType = DEPOSIT_EXIT;//0 存款退款  1 寻回列表
    /**
     * Called on every row tap, after the marker has moved. It must be non-null once rows can be
     * tapped.
     */
    private OnSelectBean mOnSelectBean;

    public VipStrangeExitAdapter(Context context, int type, OnSelectBean mBean) {
        this.mContext = context;
        this.mOnSelectBean = mBean;
        this.mType = type;
    }

    public void setData(List<CardDeposit> strangeRecordList) {
        this.strangeRecordList = strangeRecordList;
        notifyDataSetChanged();
    }

    @Override
    public VipStrangeExitHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_strange_exit_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        // Takes the layout params of the inner order layout, sets their height, and applies them
        // to the row's root view. For example, a 600 px parent with rcyOrderRowNum 6 gives 100 px
        // rows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.vip_strange_exit_order_lay).getLayoutParams();
        layoutParams.height = parent.getHeight() / Constant.rcyOrderRowNum;
        view.setLayoutParams(layoutParams);
        return new VipStrangeExitHolder(view);
    }

    @Override
    public void onBindViewHolder(VipStrangeExitHolder holder, int posi) {
        holder.disPlay(strangeRecordList.get(posi), posi);
    }

    @Override
    public int getItemCount() {
        return strangeRecordList == null ? 0 : strangeRecordList.size();
    }

    class VipStrangeExitHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderType;
        private TextView orderNo, orderTime, orderMoney, orderOperator,tv_strange_exit_old_order;
        private RelativeLayout orderlay;
        private View selectFlag;

        public VipStrangeExitHolder(View itemView) {
            super(itemView);
            orderNo = itemView.findViewById(R.id.vip_strange_exit_order_no);
            orderTime = itemView.findViewById(R.id.vip_strange_exit_order_time);
            orderMoney = itemView.findViewById(R.id.vip_strange_exit_order_money);
            orderOperator = itemView.findViewById(R.id.vip_strange_exit_order_operator);
            tvOrderType = itemView.findViewById(R.id.vip_strange_exit_order_name);
            orderlay = itemView.findViewById(R.id.vip_strange_exit_order_lay);
            selectFlag = itemView.findViewById(R.id.vip_strange_exit_order_view);
            tv_strange_exit_old_order = itemView.findViewById(R.id.vip_strange_exit_old_order);
        }

        public void disPlay(CardDeposit cardDeposit, int posi) {
            // A new listener is attached on every bind so it captures this row's position and
            // record. The full redraw is what clears the marker from the previously selected row.
            orderlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = posi;
                    notifyDataSetChanged();
                    mOnSelectBean.selectIndex(cardDeposit);
                }
            });
            // Both branches set the marker background because recycled rows keep their last
            // drawable.
            if (mSelectPosition == posi) {
                selectFlag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_half_8_green));
            } else {
                selectFlag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_10_white));
            }
            orderNo.setText(cardDeposit.getDeposit_fid());
            orderTime.setText(cardDeposit.getDeposit_date());
            orderMoney.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_money()));
            if (mType == DEPOSIT_EXIT) {
                orderOperator.setText(cardDeposit.getDeposit_operator());
            } else {
                // In retrieve mode the column shows the printed card number produced by VipUtil,
                // with 0 passed as the second argument.
                String printNum = VipUtil.getInstance().getVipPrintNum(cardDeposit.getCard_print_num(), VipUtil.TYPE_MAIN_SCREEN);
                orderOperator.setText(printNum);
            }
            // The type label appears when the deposit is repealed (a null flag counts as not
            // repealed) or its type is "反存款". Only in DEPOSIT_FIND is the text replaced with
            // "退款单"; in DEPOSIT_EXIT the label keeps whatever text it already has.
            if ((cardDeposit.getDeposit_repealed() != null && cardDeposit.getDeposit_repealed()) || "反存款".equals(cardDeposit.getDeposit_type())) {
                tvOrderType.setVisibility(View.VISIBLE);
                if (mType == DEPOSIT_FIND) {
                    tvOrderType.setText("退款单");
                }
            } else {
                tvOrderType.setVisibility(View.GONE);
            }
            // Visibility is set both ways on each bind so a recycled row does not keep the
            // old-order tag.
            if(cardDeposit.isRefund()){
                //入账单和退款单是否有跟其关联的旧的退款单-存在
                tv_strange_exit_old_order.setVisibility(View.VISIBLE);
            }else{
                tv_strange_exit_old_order.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the hosting screen, which receives the tapped CardDeposit itself rather than
     * its position.
     */
    public interface OnSelectBean {
        public void selectIndex(CardDeposit mIndex);
    }

}
