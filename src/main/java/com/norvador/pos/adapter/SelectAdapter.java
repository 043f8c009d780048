/*
 * Binds plain strings into one text view per row. A text size of zero, the default from the
 * one-argument constructor, keeps the layout's size. A positive value is applied in pixels on
 * every bind, so 24 gives 24px text.
 */
package com.norvador.pos.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapterByScale<String, BaseViewHolder> {
    private int textSize = 0;

    public SelectAdapter(List<String> data) {
        super(R.layout.item_select, data);
    }

    public SelectAdapter(List<String> list, int textSize) {
        super(R.layout.item_select, list);
        this.textSize = textSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTextView = helper.getView(R.id.tv);
        mTextView.setText(item);
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

}
