/*
 * Row holder used by BaseAdapter; it keeps the inflated row view and a per-row SparseArray of its
 * child views keyed by id.
 */
package com.norvador.pos.ui.system.inventory.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    private View mConvertView;
    private SparseArray<View> mViews;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public View getConvertView() {
        return mConvertView;
    }

    // Looks up child views once and caches them by id
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's expected type must match the real view; an id
        // absent from the row yields null.
        return (T) view;
    }


}
