/*
 * Lists online receipt styles by report name, styling the selected one and showing an icon on the
 * one that is applied.
 */
package com.norvador.pos.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.entity.PrintOnline;

import java.util.List;

/**
 * 描    述：在线打印小票样式设置
 */
public class SystemSettingPrintOnlineAdapter extends BaseQuickAdapterByScale<PrintOnline, BaseViewHolder> {

    public SystemSettingPrintOnlineAdapter(List<PrintOnline> data) {
        super(R.layout.item_system_setting_print_online, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintOnline item) {
        helper.setText(R.id.tv_name, item.getReport_name());
        // Selected rows get a white background and green text; all others get a transparent
        // background and black text, so recycled rows are reset.
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_4c9673));
        } else {
            helper.setBackgroundColor(R.id.tv_name, Color.TRANSPARENT);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black));
        }
        // In this library setGone's flag means "visible", so the apply icon is shown only for the
        // applied style and is removed from layout otherwise.
        if (item.isApply()) {
            helper.setGone(R.id.iv_apply, true);
        } else {
            helper.setGone(R.id.iv_apply, false);
        }
    }
}
