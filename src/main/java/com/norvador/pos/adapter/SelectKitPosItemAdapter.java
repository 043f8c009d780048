/*
 * Shows a list of PosItem rows, each with its index, name, code, barcode and a price per unit, and
 * hands the tapped item to an OnSelectPosItem callback. The adapter keeps the caller's list by
 * reference, so changes to that list only show after a notify call, such as the one setData makes.
 * Price text is built at bind time from the item, its grade, LibConfig.saleParamsBean and
 * UserDao.getUseUnit, so a change to any of these shows on the next bind.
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
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.StringUtil;

import java.util.List;

public class SelectKitPosItemAdapter extends RecyclerView.Adapter<SelectKitPosItemAdapter.PosItemViewHold> {
    private List<PosItem> posItemList = null;
    private Context mContext = null;
    private OnSelectPosItem onSelectPosItem;


    /**
     * The list may be null, which getItemCount treats as empty. The listener is called without a
     * null check, so it must be non-null before any row is tapped.
     */
    public SelectKitPosItemAdapter(List<PosItem> posItemList, Context mContext,OnSelectPosItem onSelectPosItem) {
        this.posItemList = posItemList;
        this.mContext = mContext;
        this.onSelectPosItem = onSelectPosItem;
    }

    public void setData(List<PosItem> posItemList) {
        this.posItemList = posItemList;
        notifyDataSetChanged();
    }

    @Override
    public PosItemViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_kit_pos_item_view, parent, false);
        return new PosItemViewHold(view);
    }

    @Override
    public void onBindViewHolder(PosItemViewHold holder, int position) {
        // The row number is 1-based. A null barcode is shown as an empty string, so a recycled row
        // never keeps an old barcode.
        final PosItem posItem = posItemList.get(position);
        //设置数据
        holder.tvItemNum.setText(String.valueOf(position+1));
        holder.tvItemName.setText(posItem.getItem_name());
        holder.tvItemCode.setText(posItem.getItem_code());
        holder.tvItemBarCode.setText(posItem.getItem_barcode() == null ? "" : posItem.getItem_barcode());
        //设置点击事件
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectPosItem.onSelectPosItem(posItem);
            }
        });

        // The grade unit is used over the item unit only when a grade exists and its unit text is
        // non-empty.
        float price = PriceVipCalUtils.getLevelPrice(posItem, posItem.getPosItemGrade(), 1);
        String unit;
        if (posItem.getPosItemGrade() != null && !TextUtils.isEmpty(posItem.getPosItemGrade().getItem_grade_unit())) {
            unit = posItem.getPosItemGrade().getItem_grade_unit();
        } else {
            unit = posItem.getItem_unit();
        }

        // When weight ratio is enabled with a positive ratio, the price is always shown in the
        // item's own unit, and the use-unit branch below is skipped.
        if (LibConfig.saleParamsBean!=null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio()>0){
            holder.tvItemPrice.setText(String.format("%s元/%s", NumberUtil.getNewFloatString(price), unit));
        }else{
            if (UserDao.getUseUnit() != null && !UserDao.getUseUnit().equals("1")) {
                // When the use-unit setting is present and not "1", a unit that
                // StringUtil.isWeightGoods maps to "kg" is restated per 斤 as price * 100 / 200.0,
                // so 12 per kg becomes 6 per 斤. Every other case keeps the raw price and unit.
                if ("kg".equals(StringUtil.isWeightGoods(unit))) {
                    holder.tvItemPrice.setText(String.format("%s元/斤", NumberUtil.formatTwoDouble(price * 100 / 200.0)));
                } else {
                    holder.tvItemPrice.setText(String.format("%s元/%s", NumberUtil.getNewFloatString(price), unit));
                }
            } else {
                holder.tvItemPrice.setText(String.format("%s元/%s", NumberUtil.getNewFloatString(price), unit));
            }
        }
    }

    @Override
    public int getItemCount() {
        return posItemList == null ? 0 : posItemList.size();
    }

    static class PosItemViewHold extends RecyclerView.ViewHolder{
        TextView tvItemNum;
        TextView tvItemName;
        TextView tvItemCode;
        TextView tvItemBarCode;
        TextView tvItemPrice;
        LinearLayout llRoot;

        public PosItemViewHold(View view) {
            super(view);
            tvItemNum = view.findViewById(R.id.tv_item_number);
            tvItemName = view.findViewById(R.id.tv_item_name);
            tvItemCode = view.findViewById(R.id.tv_item_code);
            tvItemBarCode = view.findViewById(R.id.tv_item_bar_code);
            tvItemPrice = view.findViewById(R.id.tv_item_price);
            llRoot = view.findViewById(R.id.ll_root);
        }
    }
    public interface OnSelectPosItem{
        void onSelectPosItem(PosItem posItem);
    }
}
