/*
 * Base adapter that rescales every newly created item view by the application's screen-width
 * scale, so subclasses only need to supply a layout and a convert method.
 */
package com.norvador.pos.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.List;

public abstract class BaseQuickAdapterByScale<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseQuickAdapterByScale(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapterByScale(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapterByScale(int layoutResId) {
        this(layoutResId, null);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent builds the holder first, then its item view is relayouted once here;
        // rebinding a recycled holder does not scale it again.
        final K baseViewHolder = super.onCreateViewHolder(parent, viewType);
        RelayoutViewTool.relayoutViewWithScale(baseViewHolder.itemView, BaseApplication.mScreenWidthScale);
        return baseViewHolder;
    }
}
