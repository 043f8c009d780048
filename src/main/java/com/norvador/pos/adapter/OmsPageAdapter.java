/*
 * Shows one numbered button per order in omsList, labelled by position starting at 1, and
 * highlights the chosen one. A tap stores the position in mSelectPosition, reports it through
 * OnclickItem and redraws every button so the highlight moves.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.Oms;

import java.util.List;

public class OmsPageAdapter extends RecyclerView.Adapter<OmsPageAdapter.OmsPageHolder> {
    private Context  mContext;
    private OnclickItem onclickItem;
    private List<Oms> omsList;
    /**
     * Index of the highlighted button. It is public and can also be set through setSelectPosition.
     */
    public int mSelectPosition = 0;

    public OmsPageAdapter(Context mContext, List<Oms> omsList, OnclickItem onclickItem) {
        this.mContext = mContext;
        this.omsList = omsList;
        this.onclickItem = onclickItem;
    }

    public void setData(List<Oms> omsList) {
        this.omsList = omsList;
        notifyDataSetChanged();
    }

    @Override
    public OmsPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.oms_page_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new OmsPageHolder(view);
    }

    @Override
    public void onBindViewHolder(OmsPageHolder holder, int position) {
        holder.disPlay(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return omsList == null ? 0 : omsList.size();
    }

    class OmsPageHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public OmsPageHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.oms_page_item_text);
        }

        public void disPlay(final int position) {
            name.setText("" + (position + 1));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    onclickItem.OnSelectItem(position);
                    // Redraws the whole list, since the previously selected position is not kept.
                    notifyDataSetChanged();
                }
            });

            // Both branches set text colour and background on every bind, so a recycled view never
            // keeps the selected look.
            if (position == mSelectPosition) {
                name.setTextColor(mContext.getResources().getColor(R.color.white));
                name.setBackground(mContext.getDrawable(R.color.color_4D9875));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                name.setBackground(mContext.getDrawable(R.color.color_ececec));
            }

        }
    }

    public interface OnclickItem {
        void OnSelectItem(int position);
    }

    /**
     * Only stores the index; nothing is redrawn until the adapter is notified.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }
}
