/*
 * Feeds a RecyclerView on the customer-facing second display with one row per PosItem, showing the
 * item name and a price string whose number is enlarged. onCreateViewHolder inflates each row and
 * rescales it by screen width. onBindViewHolder then sizes the row to a ninth of
 * CustomerTwoDisplay.rvHeight, picks the branch or regular price, formats it by the unit setting
 * and tints even and odd rows differently. The list is held by reference, so changes to it, or a
 * call to setData, need a notify call before the view updates.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.doublescreen.CustomerTwoDisplay;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DisplayNormalAdapter extends RecyclerView.Adapter<DisplayNormalAdapter.ViewHolder> {
    private List<PosItem> posItemList = new ArrayList<>();
    private Context mContext;

    public DisplayNormalAdapter(Context context, List<PosItem> posItemList) {
        this.posItemList = posItemList;
        this.mContext = context;
    }

    /**
     * Replaces only the list reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setData(List<PosItem> posItemList) {
        this.posItemList = posItemList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_display_normal, null);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A fixed height of rvHeight / 9 lets nine rows fill the list; with rvHeight 900 each row
        // is 100 px, and integer division drops any remainder.
        LinearLayout.LayoutParams linearLayout = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , CustomerTwoDisplay.rvHeight / 9);
        holder.itemView.setLayoutParams(linearLayout);
        holder.tv_name.setText(posItemList.get(position).getItem_name());

        float regular_price;
        // The branch price wins only when a branch is active, branch matrix pricing is on and that
        // price is nonzero; a zero branch price falls back to the item's regular price.
        if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posItemList.get(position).getBranch_regular_price() != 0) {
            regular_price = posItemList.get(position).getBranch_regular_price();
        } else {
            regular_price = posItemList.get(position).getItem_regular_price();
        }
        // Any unit setting other than null or "1" switches to three-decimal formatting, and kg
        // items are quoted per 斤 with the price passed through NumberUtil.div with 2.
        if (UserDao.getUseUnit() != null && !UserDao.getUseUnit().equals("1")) {
            //如果是称重商品
            if ("kg".equals(StringUtil.isWeightGoods(posItemList.get(position).getItem_unit()))) {
                String str = "￥" + NumberUtil.getDotThreeString(NumberUtil.div(regular_price, 2)) + "元" + "/斤";
                // The span runs from index 1, just after the currency sign, to the end of the
                // number: for a formatted "4.250" the text is "￥4.250元/斤" and characters 1 to 5
                // are drawn 1.3 times larger.
                holder.tv_price.setText(setTextViewSize(str, 1, NumberUtil.getDotThreeString(NumberUtil.div(regular_price, 2)).length() + 1));
            } else {
                String str = "￥" + NumberUtil.getDotThreeString((double) regular_price) + "元" + "/" + posItemList.get(position).getItem_unit();
                holder.tv_price.setText(setTextViewSize(str, 1, NumberUtil.getDotThreeString(regular_price).length() + 1));
            }
        } else {
            String str = "￥" + NumberUtil.getNewFloatString(regular_price) + "元" + "/" + posItemList.get(position).getItem_unit();
            holder.tv_price.setText(setTextViewSize(str, 1, NumberUtil.getNewFloatString(regular_price).length() + 1));
        }
        // Even positions get alpha 14 and odd ones alpha 33 of the same green, giving alternating
        // row stripes.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.argb(14, 76, 150, 115));
        } else {
            holder.itemView.setBackgroundColor(Color.argb(33, 76, 150, 115));
        }

    }

    @Override
    public int getItemCount() {
        return posItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Enlarges characters start to end-1 by 1.3; inclusive-exclusive means text inserted at start
     * would take the span but text inserted at end would not.
     */
    public SpannableString setTextViewSize(String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
