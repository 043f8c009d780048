/*
 * Shows special card-user log records as a table, one row per VipSpecialRecord, with alternating
 * white and grey rows. setData swaps in the list and redraws everything; a null list counts as
 * zero rows. Each created row is rescaled by the shared screen-width scale, and its holder finds
 * five text views once. disPlay then fills those views with the log type, time, branch name,
 * operator and memo.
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
import com.norvador.poslib.entity.VipSpecialRecord;

import java.util.List;

public class VipSpecialRecordAdapter extends RecyclerView.Adapter<VipSpecialRecordAdapter.VipSpecialRecordHolder> {

    private Context mContext;

    private List<VipSpecialRecord> vipSpecialRecords;

    public VipSpecialRecordAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * The caller's list is stored by reference, and every visible row is rebound after the swap.
     */
    public void setData(List<VipSpecialRecord> vipSpecialRecords) {
        this.vipSpecialRecords = vipSpecialRecords;
        notifyDataSetChanged();
    }

    @Override
    public VipSpecialRecordHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_special_record_item, viewGroup, false);
        // Rescaling happens only when a row view is created, not when a recycled row is rebound.
        RelayoutViewTool.relayoutViewWithScale(view,BaseApplication.mScreenWidthScale);
        return new VipSpecialRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(VipSpecialRecordHolder holder, int posi) {
        holder.disPlay(vipSpecialRecords.get(posi),posi);
    }

    @Override
    public int getItemCount() {
        return vipSpecialRecords == null ? 0 : vipSpecialRecords.size();
    }

    class VipSpecialRecordHolder extends RecyclerView.ViewHolder {

        private TextView textView1, textView2, textView3, textView4, textView5;
        private LinearLayout layout;

        public VipSpecialRecordHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.vip_special_record_item_1);
            textView2 = itemView.findViewById(R.id.vip_special_record_item_2);
            textView3 = itemView.findViewById(R.id.vip_special_record_item_3);
            textView4 = itemView.findViewById(R.id.vip_special_record_item_4);
            textView5 = itemView.findViewById(R.id.vip_special_record_item_5);
            layout = itemView.findViewById(R.id.vip_special_record_item_lay);
        }

        public void disPlay(VipSpecialRecord vipSpecialRecord,int posi) {
            // Odd positions are grey and even ones white. Both cases set a background so a
            // recycled row never keeps the wrong shade.
            if (posi % 2 == 1) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            }else{
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            textView1.setText(vipSpecialRecord.getCard_user_log_type());
            // The log time is shown exactly as the record holds it, without reformatting.
            String log_time=vipSpecialRecord.getCard_user_log_time();
            try {
                textView2.setText(log_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the replace-card table, the branch name comes straight from the record rather
            // than through a VipUtil lookup.
            textView3.setText(vipSpecialRecord.getCard_user_log_branch_name());
            textView4.setText(vipSpecialRecord.getCard_user_log_operator());
            textView5.setText(vipSpecialRecord.getCard_user_log_memo());
        }
    }

}
