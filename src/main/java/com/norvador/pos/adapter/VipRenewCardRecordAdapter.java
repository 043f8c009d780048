/*
 * Displays card renewal records as a striped table. Each RelatCard fills seven text columns, and
 * every odd-indexed row gets a light grey background. Data arrives only through setData, which
 * replaces the list and redraws everything. Until setData is called the list is null and no rows
 * show. The branch name for each row is resolved through VipUtil from the record's branch number
 * on every bind.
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
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.RelatCard;

import java.util.List;

public class VipRenewCardRecordAdapter extends RecyclerView.Adapter<VipRenewCardRecordAdapter.VipRenewCardRecordHolder> {

    private Context mContext;

    private List<RelatCard> vipRenewCardRecordList;

    public VipRenewCardRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list by reference and refreshes all rows. Passing null empties the
     * table.
     */
    public void setData(List<RelatCard> vipRenewCardRecordList) {
        this.vipRenewCardRecordList = vipRenewCardRecordList;
        notifyDataSetChanged();
    }

    @Override
    public VipRenewCardRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.vip_renew_record_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new VipRenewCardRecordHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VipRenewCardRecordHolder holder, int position) {
        holder.disPlay(vipRenewCardRecordList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return vipRenewCardRecordList == null ? 0 : vipRenewCardRecordList.size();
    }


    class VipRenewCardRecordHolder extends RecyclerView.ViewHolder {
        private TextView textView1;//文字1
        private TextView textView2;//文字2
        private TextView textView3;//文字3
        private TextView textView4;//文字4
        private TextView textView5;//文字5
        private TextView textView6;//文字6
        private TextView textView7;//文字7
        private LinearLayout layout;//item布局

        public VipRenewCardRecordHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.vip_renew_card_record_item_1);
            textView2 = itemView.findViewById(R.id.vip_renew_card_record_item_2);
            textView3 = itemView.findViewById(R.id.vip_renew_card_record_item_3);
            textView4 = itemView.findViewById(R.id.vip_renew_card_record_item_4);
            textView5 = itemView.findViewById(R.id.vip_renew_card_record_item_5);
            textView6 = itemView.findViewById(R.id.vip_renew_card_record_item_6);
            textView7 = itemView.findViewById(R.id.vip_renew_card_record_item_7);
            layout = itemView.findViewById(R.id.vip_renew_card_record_item_lay);
        }

        /**
         * Rows at positions 0, 2, … are white and rows at 1, 3, … are f8f8f8. Both branches set a
         * colour, so a recycled row never keeps the wrong stripe.
         */
        public void disPlay(RelatCard bean, int position) {
            if (position % 2 == 1) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            } else {
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            textView1.setText(bean.getRelat_card_operate_time());//操作时间
            // The branch number is turned into a string by concatenating it with an empty string
            // before the name lookup.
            textView2.setText(VipUtil.getInstance().getBranchName(bean.getBranch_num() + ""));//营业机构
            textView3.setText(bean.getRelat_card_operator());//操作人员
            // Keeps the first ten characters of the deadline, and a null or empty value shows
            // blank. A non-empty value must be at least ten characters long, because substring(0,
            // 10) throws otherwise. The same rule applies to the new deadline on the next line.
            textView4.setText(TextUtils.isEmpty(bean.getRelat_card_old_deadline()) ? "" : bean.getRelat_card_old_deadline().substring(0, 10));//原有效期
            textView5.setText(!TextUtils.isEmpty(bean.getRelat_card_new_deadline()) ? bean.getRelat_card_new_deadline().substring(0, 10) : "");//新有效期
            // "%1.2f" always prints two decimals after the full-width yen sign, for example 50
            // becomes "￥50.00".
            textView6.setText("￥" + String.format("%1.2f", bean.getRelat_card_money()));//续卡费用
            textView7.setText(bean.getRelat_card_memo());//备注
        }
    }
}
