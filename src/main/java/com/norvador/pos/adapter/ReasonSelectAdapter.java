/*
 * Binds a row of the reason list with a check image that follows the bean's selected flag and the
 * reason text. Both are set on every bind, so a reused row never keeps an earlier item's state.
 */
package com.norvador.pos.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.model.ReasonBean;

import java.util.List;

/**
 * 原因选择  删除商品时用
 */

public class ReasonSelectAdapter extends BaseQuickAdapterByScale<ReasonBean, BaseViewHolder> {

    public ReasonSelectAdapter(List<ReasonBean> data) {
        super(R.layout.item_reason_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonBean item) {
        ImageView mImageView = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            mImageView.setImageResource(R.drawable.discount_select);
        } else {
            mImageView.setImageResource(R.drawable.discount_unselect);
        }
        helper.setText(R.id.tv_content, item.getContent());
    }

}
