/*
 * Shows payment types as a list in which only the row at mSelectPosition is drawn highlighted and
 * checked. A selection is made either by tapping a row or by calling selectItem with a payment
 * type name. Both paths set mSelectPosition, redraw every row with notifyDataSetChanged and then
 * pass the chosen bean to OnSelectCheckBoxListener. The listener fires on every selection,
 * including a repeated tap on the row that is already selected. Row 0 starts highlighted without
 * any callback.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.PosScaleStyleTypeBean;

import java.util.List;

public class VipPayTypeAdapter extends RecyclerView.Adapter<VipPayTypeAdapter.VipPayTypeHolder> {
    private Context mContent;
    private List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList;

    private OnSelectCheckBoxListener mListener;
    /**
     * Scans the list in order and stops at the first bean whose payment type name equals payType,
     * so later duplicates are ignored. For example, a match on the third bean leaves pos at 2. If
     * no name matches, the selection stays where it was and the listener is not called.
     */
    public void selectItem(String payType) {
        int pos = 0;
        int selectPos = 0;
        for (PosScaleStyleTypeBean posScaleStyleTypeBean : posScaleStyleTypeBeanList) {
            if (posScaleStyleTypeBean.getPaymentTypeName().equals(payType)) {
                selectPos = pos;
                mSelectPosition = selectPos;
                notifyDataSetChanged();
                mListener.onSelectCheckBox(posScaleStyleTypeBean);
                break;
            } else {
                pos ++;
            }
        }
    }
    /**
     * Index of the highlighted row. The default of 0 marks the first row before anything is
     * chosen. Because the field is public, a direct write shows on screen only once the rows are
     * rebound.
     */
    public int mSelectPosition = 0;

    public VipPayTypeAdapter(List<PosScaleStyleTypeBean> posScaleStyleTypeBeanList, Context context, OnSelectCheckBoxListener listener) {
        this.posScaleStyleTypeBeanList = posScaleStyleTypeBeanList;
        this.mContent = context;
        this.mListener = listener;
    }

    public interface OnSelectCheckBoxListener {
        void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean);
    }

    @Override
    public VipPayTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContent).inflate(R.layout.vip_pay_type_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new VipPayTypeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VipPayTypeHolder holder, int position) {
        holder.Display(position, posScaleStyleTypeBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return posScaleStyleTypeBeanList == null ? 0 : posScaleStyleTypeBeanList.size();
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * rebound at the position it was first created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class VipPayTypeHolder extends RecyclerView.ViewHolder{
        private LinearLayout lay;//type item布局
        private CheckBox checkBox;//勾选
        private TextView textView;//支付方式名称

        public VipPayTypeHolder(View itemView) {
            super(itemView);
            lay = itemView.findViewById(R.id.vip_pay_type_lay);
            checkBox = itemView.findViewById(R.id.vip_pay_type_checkbox);
            textView = itemView.findViewById(R.id.vip_pay_type_textview);
        }

        /**
         * The click listener is registered again on every bind and captures that bind's position
         * and bean, so after notifyDataSetChanged each row reports its current data.
         */
        public void Display(final int position, final PosScaleStyleTypeBean mPosScaleStyleTypeBean) {
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    VipPayTypeAdapter.this.notifyDataSetChanged();
                    mListener.onSelectCheckBox(mPosScaleStyleTypeBean);
                }
            });
            // Both branches set the background and the check state, so a recycled view never keeps
            // the look of its previous selection.
            if (position == mSelectPosition) {
                lay.setBackground(mContent.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8));
                checkBox.setChecked(true);
            } else {
                lay.setBackground(mContent.getResources().getDrawable(R.drawable.shape_round_bg_transparent_8_normal));
                checkBox.setChecked(false);
            }
            textView.setText(mPosScaleStyleTypeBean.getPaymentTypeName());
        }
    }
}
