/*
 * Lists card deposit records in a wide table and lets the user mark one row with a check icon.
 * setDate swaps in a new list and clears the selection. Tapping a row moves the selection and
 * redraws only the old and new rows. The hosting screen reads the choice through getSelectPosition
 * and getSelectCardDeposit. Rows alternate white and grey and are rescaled by the shared
 * screen-width scale when created.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.entity.CardDeposit;

import java.util.List;

public class VipStrangeRecordAdapter extends RecyclerView.Adapter<VipStrangeRecordAdapter.StrangeRecordHolder> {

    public Context mContext;

    private List<CardDeposit> strangeRecordList;

    /**
     * -1 means nothing is selected. Only a row tap changes it, and setDate resets it.
     */
    private int mSelectPosition = -1;

    public VipStrangeRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The selection is cleared because the old index could point past the end of the new list or
     * at a different record.
     */
    public void setDate(List<CardDeposit> strangeRecordList) {
        this.strangeRecordList = strangeRecordList;
        mSelectPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectPosition(){
        return mSelectPosition;
    }

    /**
     * Requires a selection and a non-null list. With mSelectPosition at -1 the list lookup fails,
     * so callers should first check that getSelectPosition is 0 or more.
     */
    public CardDeposit getSelectCardDeposit(){
        return strangeRecordList.get(mSelectPosition);
    }

    @Override
    public StrangeRecordHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_strange_record_item, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new StrangeRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(StrangeRecordHolder holder, int posi) {
        holder.disPlay(strangeRecordList.get(posi), posi);
    }

    @Override
    public int getItemCount() {
        return strangeRecordList == null ? 0 : strangeRecordList.size();
    }

    class StrangeRecordHolder extends RecyclerView.ViewHolder {

        private TextView textView1, textView2, textView3, textView4, textView5;
        private TextView textView6, textView7, textView8, textView9, textView10, textView11,textView17,textView18;
        private LinearLayout layout;
        private ImageView iv_check;

        public StrangeRecordHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.vip_strange_record_item_1);
            textView2 = itemView.findViewById(R.id.vip_strange_record_item_2);
            textView3 = itemView.findViewById(R.id.vip_strange_record_item_3);
            textView4 = itemView.findViewById(R.id.vip_strange_record_item_4);
            textView5 = itemView.findViewById(R.id.vip_strange_record_item_5);
            textView6 = itemView.findViewById(R.id.vip_strange_record_item_6);
            textView7 = itemView.findViewById(R.id.vip_strange_record_item_7);
            textView17 = itemView.findViewById(R.id.vip_strange_record_item_17);
            textView18 = itemView.findViewById(R.id.vip_strange_record_item_18);
            textView8 = itemView.findViewById(R.id.vip_strange_record_item_8);
            textView9 = itemView.findViewById(R.id.vip_strange_record_item_9);
            textView10 = itemView.findViewById(R.id.vip_strange_record_item_10);
            textView11 = itemView.findViewById(R.id.vip_strange_record_item_11);
            layout = itemView.findViewById(R.id.vip_strange_record_item_lay);
            iv_check = itemView.findViewById(R.id.iv_check);
        }

        public void disPlay(CardDeposit cardDeposit, int posi) {
            // The check icon is set visible or gone on every bind because recycled rows keep their
            // previous visibility.
            if(mSelectPosition == posi){
                iv_check.setVisibility(View.VISIBLE);
            }else{
                iv_check.setVisibility(View.GONE);
            }
            // Odd positions are grey and even ones white, so row 3 is grey and row 4 is white.
            if (posi % 2 == 1) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            } else {
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            textView1.setText(cardDeposit.getDeposit_type());
            // Category 1 maps to "POS存款", 2 to "线上存款" and 3 to "IC卡存款". Any other code clears
            // this column.
            if (1 == cardDeposit.getDeposit_category()) {
                textView2.setText("POS存款");
            } else if (2 == cardDeposit.getDeposit_category()) {
                textView2.setText("线上存款");
            } else if (3 == cardDeposit.getDeposit_category()) {
                textView2.setText("IC卡存款");
            } else {
                textView2.setText("");
            }
            textView3.setText(cardDeposit.getDeposit_operator());
            // Concatenating with an empty string turns the value into text, so a null date shows
            // as "null".
            textView4.setText(cardDeposit.getDeposit_date() + "");
            textView5.setText(VipUtil.getInstance().getBranchName(cardDeposit.getBranch_num() + ""));
            // Money columns get two decimals after a yuan sign, so 50 shows as "￥50.00". Points
            // below use two decimals without the sign, and the count is shown as a plain number.
            textView6.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_balance()));
            textView7.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_cash()));
            textView17.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_money()));
            textView18.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_present_money()));
            textView8.setText("￥"+String.format("%1.2f",cardDeposit.getDeposit_invoice()));
            textView9.setText(cardDeposit.getDeposit_payment_type_name());
            textView10.setText(String.format("%1.2f",cardDeposit.getDeposit_point()));
            textView11.setText(cardDeposit.getDeposit_count() + "");
            // The listener is reattached on each bind to capture this row's position. For example,
            // if row 2 is selected and the user taps row 5, rows 2 and 5 are rebound: row 2 hides
            // its icon and row 5 shows it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = mSelectPosition;
                    mSelectPosition = posi;
                    notifyItemChanged(pre);
                    notifyItemChanged(mSelectPosition);
                }
            });
        }
    }
}
