/*
 * Shows card-replacement records as a scrolling table, one row per ReplaceCard, with alternating
 * row backgrounds. The hosting screen calls setData with the list, which redraws every row; until
 * then getItemCount reports zero, so nothing is bound. Each row is inflated, rescaled by the
 * shared screen-width scale, and wrapped in a holder that looks up its nine text views once. On
 * every bind, disPlay copies the record's fields into those views.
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
import com.norvador.poslib.entity.ReplaceCard;

import java.util.List;

public class VipReplaceCardRecordAdapter extends RecyclerView.Adapter<VipReplaceCardRecordAdapter.VipReplaceCardRecordHolder> {

    private Context mContext;

    private List<ReplaceCard> vipReplaceCards;

    public VipReplaceCardRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied. A null list is allowed and shows an empty table.
     */
    public void setData(List<ReplaceCard> vipReplaceCards) {
        this.vipReplaceCards = vipReplaceCards;
        notifyDataSetChanged();
    }

    @Override
    public VipReplaceCardRecordHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_replace_card_record_item, viewGroup, false);
        // Rescaling runs once per created view, before the holder looks up its children, so
        // recycled rows are not rescaled again.
        RelayoutViewTool.relayoutViewWithScale(view,BaseApplication.mScreenWidthScale);
        return new VipReplaceCardRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(VipReplaceCardRecordHolder holder, int posi) {
        holder.disPlay(vipReplaceCards.get(posi),posi);
    }

    @Override
    public int getItemCount() {
        return vipReplaceCards == null ? 0 : vipReplaceCards.size();
    }

    class VipReplaceCardRecordHolder extends RecyclerView.ViewHolder {

        private TextView textView1, textView2, textView3, textView4, textView5;
        private TextView textView6, textView7, textView8, textView9;
        private LinearLayout layout;

        public VipReplaceCardRecordHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.vip_replace_record_item_1);
            textView2 = itemView.findViewById(R.id.vip_replace_record_item_2);
            textView3 = itemView.findViewById(R.id.vip_replace_record_item_3);
            textView4 = itemView.findViewById(R.id.vip_replace_record_item_4);
            textView5 = itemView.findViewById(R.id.vip_replace_record_item_5);
            textView6 = itemView.findViewById(R.id.vip_replace_record_item_6);
            textView7 = itemView.findViewById(R.id.vip_replace_record_item_7);
            textView8 = itemView.findViewById(R.id.vip_replace_record_item_8);
            textView9 = itemView.findViewById(R.id.vip_replace_record_item_9);
            layout = itemView.findViewById(R.id.vip_replace_record_item_lay);
        }

        public void disPlay(ReplaceCard replaceCard,int posi) {
            // Odd positions get the grey shade and even ones white, so rows 0, 1 and 2 are white,
            // grey and white. Both branches set a background because a recycled row keeps whatever
            // it was last given.
            if (posi % 2 == 1) {
                layout.setBackground(mContext.getResources().getDrawable(R.color.color_f8f8f8));
            } else {
                layout.setBackground(mContext.getResources().getDrawable(R.color.white));
            }
            textView1.setText(replaceCard.getReplace_card_operate_time());
            // The branch number is turned into a string so VipUtil can look up a display name for
            // the branch.
            textView2.setText(VipUtil.getInstance().getBranchName(replaceCard.getBranch_num()+""));
            textView3.setText(replaceCard.getReplace_card_operator());
            textView4.setText(replaceCard.getReplace_card_old_physical_num());

            // Only the first ten characters of the old deadline are shown, so a timestamp is cut
            // down to its leading date part. An empty or null deadline shows blank. A non-empty
            // value must have at least ten characters for substring to succeed.
            textView5.setText(TextUtils.isEmpty(replaceCard.getReplace_card_old_deadline()) ? "": replaceCard.getReplace_card_old_deadline().substring(0,10));
            textView6.setText(replaceCard.getReplace_card_new_printed_num());
            textView7.setText(!TextUtils.isEmpty(replaceCard.getReplace_card_new_deadline()) ? replaceCard.getReplace_card_new_deadline().substring(0,10) : "");
            // The amount gets two decimals after a yuan sign, so 12.5 shows as "￥12.50".
            textView8.setText("￥" + String.format("%1.2f", replaceCard.getReplace_card_money()));
            textView9.setText(replaceCard.getReplace_card_memo());
        }
    }
}
