/*
 * Shows PosItem rows in a RecyclerView where one row at a time can be selected. Tapping a row
 * stores its position in mSelectPosition, rebinds every row so only that row is highlighted, and
 * passes the item to the OnSelectOrderListener. Each bind fills in the name, the price (the branch
 * price or the regular price), the unit, the weighed flag and the barcode, which is looked up by
 * item number. setData swaps the list and clears the selection, but it does not call
 * notifyDataSetChanged, so the caller must refresh the view.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.List;

public class GoodsMaintenanceAdapter extends RecyclerView.Adapter<GoodsMaintenanceAdapter.GoodsMaintenanceHolder> {

    private List<PosItem> posItems;
    private Context mContext;
    private OnSelectOrderListener mSelectListener;
    /**
     * -1 means no row is selected, since no adapter position can equal it; onBindViewHolder
     * compares every row against this value.
     */
    private int mSelectPosition = -1;

    public GoodsMaintenanceAdapter(Context mContext, List<PosItem> posItems, OnSelectOrderListener mSelectListener) {
        this.mContext = mContext;
        this.posItems = posItems;
        this.mSelectListener = mSelectListener;
    }

    public void setData(List<PosItem> posItems){
        this.posItems = posItems;
        // Clearing the selection stops the old index from highlighting an unrelated row in the new
        // list.
        mSelectPosition = -1;
    }

    @Override
    public GoodsMaintenanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_goods_miantenance_list_item, parent, false);
        // Scales the inflated row by the screen width factor before it is wrapped in a holder.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new GoodsMaintenanceHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsMaintenanceHolder holder, int position) {
        holder.disPlay(posItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows, so the list can be set after construction.
        return posItems == null ? 0 : posItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder made for one position is only reused
        // for that same position.
        return position;
    }

    class GoodsMaintenanceHolder extends RecyclerView.ViewHolder{

        private TextView tvName;
        private TextView tvCode;
        private TextView tvPrice;
        private TextView tvType;
        private TextView tvWeight;
        private RelativeLayout lay;

        public GoodsMaintenanceHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.fragment_goods_maintenance_list_item_name);
            tvCode = (TextView) view.findViewById(R.id.fragment_goods_maintenance_list_item_code);
            tvPrice = (TextView) view.findViewById(R.id.fragment_goods_maintenance_list_item_sell_price);
            tvType = (TextView) view.findViewById(R.id.fragment_goods_maintenance_list_item_specifications);
            tvWeight = (TextView) view.findViewById(R.id.fragment_goods_maintenance_list_item_weight);
            lay = (RelativeLayout) view.findViewById(R.id.fragment_goods_maintenance_list_item_lay);
        }

        public void disPlay(final PosItem mPosItem, final int position){

            // The listener is replaced on every bind, so it captures the item and position of the
            // current bind.
            lay.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    mSelectPosition = position;
                    // A full rebind is needed so the row that was highlighted before returns to
                    // the normal colours, not just the row that was tapped.
                    notifyDataSetChanged();
                    mSelectListener.onSelectOrder(mPosItem);
                }
            });

            if (mSelectPosition == position){
                lay.setBackgroundColor(mContext.getResources().getColor(R.color.color_007ace));
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_f8e685));
                tvCode.setTextColor(mContext.getResources().getColor(R.color.color_f8e685));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_f8e685));
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_f8e685));
                tvWeight.setTextColor(mContext.getResources().getColor(R.color.color_f8e685));
            }else {
                lay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvCode.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvWeight.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            tvName.setText(mPosItem.getItem_name());

            // The branch price is used only when an active branch has matrix pricing on and the
            // item's branch price is nonzero. For example, a branch price of 0 falls back to the
            // regular price, and 12.5 is shown as "12.50".
            if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() &&
                    mPosItem.getBranch_regular_price() != 0) {
                tvPrice.setText(String.format("%1.2f", mPosItem.getBranch_regular_price()));
            } else {
                tvPrice.setText(String.format("%1.2f", mPosItem.getItem_regular_price()));
            }

            tvType.setText(mPosItem.getItem_unit());
            // The weighed flag shows as Chinese yes or no.
            tvWeight.setText(mPosItem.getItem_weight_flag() ? "是" : "否");

            ItemBar itemBar = PosItemImpl.getInstance().getItemBarByNum(mPosItem.getItem_num() + "");
            // With no barcode found, tvCode is cleared.
            if (itemBar != null)
                tvCode.setText(itemBar.getItem_bar_code());
            else
                tvCode.setText("");
        }
    }

    /**
     * Called from a row click with the PosItem bound to that row.
     */
    public interface OnSelectOrderListener{
        void onSelectOrder(PosItem mPosItem);
    }
}
