/*
 * Shows one numbered cell per page of goods, turning each PageBean's 0-based index into a 1-based
 * label and marking the current page through the view's selected state.
 */
package com.norvador.pos.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.PageBean;

public class GoodsBigPageAdapter extends BaseQuickAdapterByScale<PageBean, BaseViewHolder> {
    public GoodsBigPageAdapter() {
        super(R.layout.simple_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageBean item) {
        TextView pageNumberView = (TextView) helper.getView(R.id.tv_page_number);
        pageNumberView.setText(String.valueOf(item.getIndex() + 1));
        pageNumberView.setSelected(item.isSelect());
    }
}
