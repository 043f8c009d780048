/*
 * Generic RecyclerView adapter that keeps a caller-supplied list, inflates each row from the
 * layout a subclass returns, rescales that row by the application's screen width scale and wraps
 * it in the shared ViewHolder. Subclasses provide getLayoutRes and onBindViewHolder, and they
 * decide when to fire the stored click callback.
 */
package com.norvador.pos.ui.system.inventory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDataList;

    protected OnClickItem mOnClickItem;

    public void setData(List<T> list) {
        // Keeps the given list itself rather than a copy, then redraws every row because no
        // per-item change is known.
        mDataList = list;
        notifyDataSetChanged();
    }

    public BaseAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public List<T> getDataList(){return mDataList;}

    public interface OnClickItem<T> {
        void onClickItem(int position, T t);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        mOnClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new ViewHolder(view);
    }

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the view asks for the count.
        return mDataList.size();
    }

    public abstract int getLayoutRes();

}
