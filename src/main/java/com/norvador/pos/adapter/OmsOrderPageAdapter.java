/*
 * Draws a strip of page-number buttons and reports which one was tapped. pageList holds zero-based
 * page numbers, and each is shown one higher. The strip is itself windowed: nowSelectPage, set by
 * the host, names the window on screen. A selection stores both its button index and the window it
 * was made in, so the highlight appears only in that window. getRealSelectPage turns that pair
 * into the absolute index passed to ItemClick.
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

import java.util.ArrayList;
import java.util.List;

public class OmsOrderPageAdapter extends RecyclerView.Adapter<OmsOrderPageAdapter.OmsOrderPageViewHolder> {
    private List<Integer> pageList = new ArrayList<>();

    private Context mContext;

    private int selectPosition = 0;
    /**
     * Window in which the current selection was made; a tap copies it from nowSelectPage.
     */
    private int selectPage = 0;
    /**
     * Window currently shown, set by the host.
     */
    private int nowSelectPage = 0;
    /**
     * Buttons per window, changed through setPageSize.
     */
    private int pageSize = 4;

    public void setData(List<Integer> pageList) {
        this.pageList = pageList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object held, which is the caller's own list, and resets the selection to
     * the first button of window 0.
     */
    public void clearData() {
        this.pageList.clear();
        selectPosition = 0;
        selectPage = 0;
        nowSelectPage = 0;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Sets only the window size used by getRealSelectPage.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOnClickListener(ItemClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getNowSelectPage() {
        return nowSelectPage;
    }

    public void setNowSelectPage(int nowSelectPage) {
        this.nowSelectPage = nowSelectPage;
    }

    private ItemClick onClickListener;

    public int getRealSelectPage() {
        // With selectPage 1, pageSize 4 and selectPosition 2 this gives 6.
        return selectPage * pageSize + selectPosition;
    }

    public interface ItemClick {
        public void onSelect(int position);
    }

    public OmsOrderPageAdapter(Context mContext, List<Integer> pageList) {
        this.mContext = mContext;
        this.pageList = pageList;
    }

    @Override
    public OmsOrderPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_oms_order_page, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new OmsOrderPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OmsOrderPageViewHolder holder, int position) {
        holder.disPlay(position);
    }

    @Override
    public int getItemCount() {
        return pageList.size();
    }

    class OmsOrderPageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_page_number;

        public OmsOrderPageViewHolder(View itemView) {
            super(itemView);
            tv_page_number = (TextView) itemView.findViewById(R.id.tv_page_number);
        }

        public void disPlay(final int position) {

            // Highlights only the selected index, and only in the window where it was chosen.
            if (selectPosition == position && nowSelectPage == selectPage) {
                tv_page_number.setSelected(true);
            } else {
                tv_page_number.setSelected(false);
            }

            // Shows the stored page number plus one, so 0 reads 1.
            tv_page_number.setText((pageList.get(position) + 1) + "");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Old and new buttons are both refreshed to move the highlight. The listener
                    // is called without a null check, so it must be set through setOnClickListener
                    // before any tap.
                    int oldPos = selectPosition;
                    selectPosition = position;
                    selectPage = nowSelectPage;

                    notifyItemChanged(oldPos);
                    notifyItemChanged(selectPosition);
                    onClickListener.onSelect(getRealSelectPage());
                }
            });

        }
    }

}
