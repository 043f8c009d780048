/*
 * Lists payment types as tappable tiles and keeps one highlighted, tracked by the index
 * mSelectPosition. A tap on a tile, or a call to selectItem with a payment type name, sets that
 * index. It then redraws all tiles so only the chosen one uses the selected background, and hands
 * the chosen bean to the OnSelectCheckBoxListener given to the constructor. Each bind reattaches
 * the click handler, so a tile's handler always refers to the bean bound at that position.
 */
package com.norvador.pos.vip.ui.adapter;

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
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

public class VipNewPayTypeAdapter extends RecyclerView.Adapter<VipNewPayTypeAdapter.VipPayTypeHolder> {
    private List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList;
    private Context mContent;
    /**
     * Public and starting at 0, so the first tile shows as selected before any tap.
     */
    public int mSelectPosition=0;
    private OnSelectCheckBoxListener mListener;

    public VipNewPayTypeAdapter(List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList, Context mContent, OnSelectCheckBoxListener mListener) {
        this.posScaleStyleTypeBeanList = posScaleStyleTypeBeanList;
        this.mContent = mContent;
        this.mListener = mListener;
    }

    /**
     * Scans in list order and selects only the first tile whose name matches; TextUtils.equals
     * makes two nulls count as equal. For example, with [Cash, Card] and name Card, pos ends at 1.
     * With no match, nothing changes and the listener is not called.
     */
    public void selectItem(String name){
        int pos= 0;
        for(PosScaleStyleTypeBean p:posScaleStyleTypeBeanList){
            if(TextUtils.equals(p.getPaymentTypeName(), name)){
                mSelectPosition=pos;
                notifyDataSetChanged();
                mListener.onSelectCheckbox(p);
                break;
            }
            pos++;
        }
    }

    @Override
    public VipPayTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.vip_pay_type_item_new, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new VipPayTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(VipPayTypeHolder holder, int position) {
        holder.Display(position, posScaleStyleTypeBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return this.posScaleStyleTypeBeanList == null ? 0 : this.posScaleStyleTypeBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView never
        // reuses a holder made for one position at another.
        return position;
    }


    class VipPayTypeHolder extends RecyclerView.ViewHolder {
        private LinearLayout lay;
        private TextView textView;

        public VipPayTypeHolder(View itemView) {
            super(itemView);
            lay = itemView.findViewById(R.id.vip_pay_type_lay);
            textView = itemView.findViewById(R.id.vip_pay_type_textview);
        }

        public void Display(int position, PosScaleStyleTypeBean bean) {
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition=position;
                    notifyDataSetChanged();
                    mListener.onSelectCheckbox(bean);
                }
            });

            // Selected and unselected tiles differ only by their background drawable.
            if(position==mSelectPosition){
                lay.setBackground(mContent.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8));
            }else{
                lay.setBackground(mContent.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8_normal));
            }
            textView.setText(bean.getPaymentTypeName());
        }
    }


    public interface OnSelectCheckBoxListener {
        void onSelectCheckbox(PosScaleStyleTypeBean paymentTypeName);
    }


}
