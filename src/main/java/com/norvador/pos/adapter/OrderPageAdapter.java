/*
 * Lists page numbers as tappable labels, highlights one of them and reports taps to an
 * OnPageSelectListener. Selection is kept in two fields shared by every holder. mCurrentPosition
 * holds a page number, not an index. mPrePageView holds the label last highlighted. Binding
 * highlights the label whose number matches mCurrentPosition, and a tap moves the highlight to the
 * tapped label and reports the row index.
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

import java.util.List;

public class OrderPageAdapter extends RecyclerView.Adapter<OrderPageAdapter.ViewHolder> {

    private Context mContext;
    private List<Integer> mPageList;
    /**
     * Page number of the highlighted label, compared against each bound number; -1 matches nothing
     * until disPlay or a tap sets it.
     */
    private int mCurrentPosition = -1;
    private OnPageSelectListener mPageListener;
    /**
     * Label currently shown as selected, so that a tap can clear it; while it is null, disPlay
     * treats page 1 as current.
     */
    private TextView mPrePageView;

    public OrderPageAdapter(Context context, List<Integer> pageList, OnPageSelectListener pageListener) {
        this.mContext = context;
        this.mPageList = pageList;
        this.mPageListener = pageListener;
    }

    public void resetData(List<Integer> pageList) {
        this.mPageList = pageList;
        notifyDataSetChanged();
    }

    /**
     * Takes a page number, not an index, and takes effect only on the next bind; while no label
     * has been highlighted yet, disPlay overrides it with 1.
     */
    public void setCurrentPosition(int position){
        this.mCurrentPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_page, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.disPlay(mPageList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPageNumber;

        public ViewHolder(View view) {
            super(view);
            tvPageNumber = (TextView) view.findViewById(R.id.tv_page_number);
        }

        public void disPlay(final Integer number, final int position) {
            if (mPrePageView == null) {
                mCurrentPosition = 1;
            }
            if (mCurrentPosition == number) {
                mPrePageView = tvPageNumber;
                tvPageNumber.setSelected(true);
            } else {
                tvPageNumber.setSelected(false);
            }
            tvPageNumber.setText(number + "");
            tvPageNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter index, while mCurrentPosition below stores the page
                    // number; with pages [1,2,3], tapping "2" reports 1 and stores 2.
                    mPageListener.onPageSelect(position);
                    if (mPrePageView != null) {
                        mPrePageView.setSelected(false);
                    }
                    mPrePageView = tvPageNumber;
                    tvPageNumber.setSelected(true);
                    mCurrentPosition = number;
                }
            });
        }
    }

    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }

    /**
     * Forwards to the listener only when one was supplied.
     */
    public void onPageSelect(int position) {
        if (mPageListener != null) {
            mPageListener.onPageSelect(position);
        }
    }

}
