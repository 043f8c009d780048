/*
 * Shows a menu of VipLeftBean entries, each bound as a MyRadioButton. The label comes from a
 * literal name or a string resource, and the top icon comes from a drawable resource. All rows
 * share one selected index, selectPos: binding checks only the row at that index, and a click
 * moves the index, reports the row to the listener and redraws every row. A listener must be set
 * with setOnClickItemListener before the first click, because onClick calls it without a check.
 */
package com.norvador.pos.vip.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.vip.model.VipLeftBean;
import com.norvador.pos.widget.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

public class VipLeftAdapter extends RecyclerView.Adapter<VipLeftAdapter.ViewHolder> {
    private Context mContext;
    private List<VipLeftBean> mVipLeftBeanList = new ArrayList<>();
    /**
     * Index of the checked row; it starts at 0, so the first row shows as checked before any
     * click.
     */
    private int selectPos;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    private OnClickItemListener mOnClickItemListener;

    public interface OnClickItemListener {
        void onClickItemListener(int pos);
    }

    public VipLeftAdapter(Context context, List<VipLeftBean> vipLeftBeanList) {
        this.mContext = context;
        this.mVipLeftBeanList = vipLeftBeanList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Swaps only the list reference; the caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void setVipLeftBeanList(List<VipLeftBean> vipLeftBeanList){
        this.mVipLeftBeanList=vipLeftBeanList;
    }
    @NonNull
    @Override
    public VipLeftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_left, parent, false);
        // Resizes the inflated row by the app-wide screen width scale before it is wrapped in a
        // holder.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipLeftAdapter.ViewHolder holder, final int position) {
        // The holder's root view is itself the radio button, so the whole row is the click target.
        MyRadioButton myRadioButton = (MyRadioButton) holder.itemView;
        // A non-null name wins; otherwise the text is looked up from the getNameRes string
        // resource.
        if (mVipLeftBeanList.get(position).getName() != null) {
            myRadioButton.setText(mVipLeftBeanList.get(position).getName());
        } else
            myRadioButton.setText(mContext.getString(mVipLeftBeanList.get(position).getNameRes()));


        myRadioButton.setTopDrawable(mContext.getDrawable(mVipLeftBeanList.get(position).getDrawable()));
        myRadioButton.setChecked(selectPos == position);
        myRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPos = position;

                // The listener receives the row's getNameRes value, not its position.
                mOnClickItemListener.onClickItemListener(mVipLeftBeanList.get(position).getNameRes());
                // Rebinding every row re-runs the selectPos check, so the previous row is
                // unchecked and only the clicked one stays checked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVipLeftBeanList.size();
    }
}
