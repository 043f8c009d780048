/*
 * Shows a member's consumption records as table rows with alternating backgrounds, each
 * VipConsumeRecord filling twelve text columns. Most money and point values arrive as strings and
 * are parsed with Float.parseFloat at bind time, then shown to two decimals or cut to a whole
 * number. setDate replaces the list and redraws.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.model.VipConsumeRecord;

import java.util.List;

public class VipConsumeRecordAdapter extends RecyclerView.Adapter<VipConsumeRecordAdapter
        .ConsumeRecordHolder> {

    public Context mContext;
    /**
     * Null until setDate is called. getItemCount treats null as zero rows.
     */
    private List<VipConsumeRecord> consumeRecordList;

    public VipConsumeRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDate(List<VipConsumeRecord> consumeRecordList) {
        this.consumeRecordList = consumeRecordList;
        notifyDataSetChanged();
    }

    @Override
    public ConsumeRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_consume_record_item, parent,
                false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ConsumeRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsumeRecordHolder holder, final int position) {
        holder.disPlay(consumeRecordList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return consumeRecordList == null ? 0 : consumeRecordList.size();
    }

    class ConsumeRecordHolder extends RecyclerView.ViewHolder {
        private TextView textView21;
        private TextView textView22;
        private TextView textView1;
        private TextView textView2;
        private TextView textView3;
        private TextView textView4;
        private TextView textView5;
        private TextView textView6;
        private TextView textView7;
        private TextView textView8;
        private TextView textView9;
        private TextView textView10;
        private TextView textView11;
        private TextView textView12;
        private LinearLayout layout;

        public ConsumeRecordHolder(View view) {
            super(view);
            textView21 = view.findViewById(R.id.vip_consume_record_item_21);
            textView22 = view.findViewById(R.id.vip_consume_record_item_22);
            textView1 = view.findViewById(R.id.vip_consume_record_item_1);
            textView2 = view.findViewById(R.id.vip_consume_record_item_2);
            textView3 = view.findViewById(R.id.vip_consume_record_item_3);
            textView4 = view.findViewById(R.id.vip_consume_record_item_4);
            textView5 = view.findViewById(R.id.vip_consume_record_item_5);
            textView6 = view.findViewById(R.id.vip_consume_record_item_6);
            textView7 = view.findViewById(R.id.vip_consume_record_item_7);
            textView8 = view.findViewById(R.id.vip_consume_record_item_8);
            textView9 = view.findViewById(R.id.vip_consume_record_item_9);
            textView10 = view.findViewById(R.id.vip_consume_record_item_10);
            textView11 = view.findViewById(R.id.vip_consume_record_item_11);
            textView12 = view.findViewById(R.id.vip_consume_record_item_12);
            layout = view.findViewById(R.id.vip_consume_record_item_lay);
        }

        public void disPlay(VipConsumeRecord consumeRecord, int position) {
            // Odd positions get a light grey background and even ones white, so row 0 is white and
            // row 1 grey. Both branches set it, so recycled rows always switch correctly.
            if (position % 2 == 1) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            } else {
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            // The two extra columns are always hidden in this list.
            textView21.setVisibility(View.GONE);
            textView22.setVisibility(View.GONE);
            textView1.setText(consumeRecord.getConsume_type());
            // Category "1" shows POS consumption, "2" online consumption and "3" IC card
            // consumption. The category must be non-null because equals is called on it. Any other
            // code clears the column's text.
            if (consumeRecord.getConsume_category().equals("1")) {
                textView2.setText("POS消费");
            } else if (consumeRecord.getConsume_category().equals("2")) {
                textView2.setText("线上消费");
            } else if (consumeRecord.getConsume_category().equals("3")) {
                textView2.setText("IC卡消费");
            } else {
                textView2.setText("");
            }
            textView3.setText(consumeRecord.getConsume_operator());
            textView4.setText(consumeRecord.getConsume_date());
            // The branch number is shown as a branch name through VipUtil.
            textView5.setText(VipUtil.getInstance().getBranchName(consumeRecord.getBranch_num()));
            // Balance, amount and invoice must be numeric strings, since Float.parseFloat throws
            // on null or non-numeric text. For example, "12.5" becomes "￥12.50".
            textView6.setText("￥" + String.format("%1.2f", Float.parseFloat(consumeRecord.getConsume_balance())));
            textView7.setText("￥" + String.format("%1.2f", Float.parseFloat(consumeRecord.getConsume_money())));
            textView8.setText(String.format("%1.2f", Float.parseFloat(consumeRecord.getConsume_invoice())));
            // Casting to int drops the fraction toward zero, so "7.9" shows 7 and "-1.5" shows -1.
            textView9.setText((int) Float.parseFloat(consumeRecord.getConsume_point()) + "");
            // Count and bill number are shown as they come, with no parsing.
            textView10.setText(consumeRecord.getConsume_count());
            textView11.setText(consumeRecord.getConsume_bill_num());
            // Unlike the others, present money is passed straight to format with no parsing, so
            // its getter must return a floating-point or decimal value for "%1.2f" to accept it.
            textView12.setText("￥" + String.format("%1.2f", consumeRecord.getConsume_present_money()));

        }
    }
}
