/*
 * Renders parameter-setting tabs through BaseQuickAdapterByScale, styling each row from its bean's
 * select flag. A selected tab shows the indicator view and uses bold green text at size 28 on
 * white; the others hide it and use normal black text at size 26 on a transparent background.
 * Selection lives only in the beans, so switching tabs means updating their flags and refreshing
 * the adapter.
 */
package com.norvador.pos.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.ParamSettingTabBean;
import com.norvador.pos.utils.SizeUtils;

import java.util.List;

/**
 * 参数设置的项目
 */

public class ParamSettingTabAdapter extends BaseQuickAdapterByScale<ParamSettingTabBean, BaseViewHolder> {

    public ParamSettingTabAdapter(List<ParamSettingTabBean> data) {
        // Every row inflates item_param_setting_tab.
        super(R.layout.item_param_setting_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamSettingTabBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // Both branches set every property, because a recycled row may still carry the other
        // state's styling.
        if (item.isSelect()) {
            helper.setVisible(R.id.view_select, true);
            // The size is applied in raw pixels, so the value from SizeUtils.getWidthByScale is
            // used as given and is not scaled again as sp.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.getWidthByScale(28));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setBackgroundColor(R.id.tv_content, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.view_select, false);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.getWidthByScale(26));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.black));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setBackgroundColor(R.id.tv_content, mContext.getResources().getColor(R.color.transparent));
        }
    }
}
