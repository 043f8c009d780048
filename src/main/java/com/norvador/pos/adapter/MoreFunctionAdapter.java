/*
 * Binds each entry of the more-functions grid to a Button. The label comes from getDesc(). Style
 * and enabled state are chosen from that label, the item's own flag and the cash mode reported by
 * CashModeUtils.
 */
package com.norvador.pos.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.DefineCashMidBtnBean;
import com.norvador.poslib.utils.CashModeUtils;

import java.util.List;

/**
 * 更多功能 Adapter
 */

public class MoreFunctionAdapter extends BaseQuickAdapterByScale<DefineCashMidBtnBean, BaseViewHolder> {
    public MoreFunctionAdapter(List<DefineCashMidBtnBean> dataList) {
        super(R.layout.item_more_function, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineCashMidBtnBean item) {
        helper.setText(R.id.btn, item.getDesc());

        Button btn = helper.getView(R.id.btn);
        // The two exchange labels get the red selector style. Every other entry is reset to the
        // default style, so a recycled button never keeps the red look.
        if ("积分兑换".equals(item.getDesc()) || "取消兑换".equals(item.getDesc())) {
            btn.setBackgroundResource(R.drawable.selector_bg_red);
            btn.setTextColor(mContext.getResources().getColor(R.color.selector_text_white_gray));
        } else {
            //背景
            btn.setBackgroundResource(R.drawable.selector_more_function_button_bg);
            //字体颜色
            btn.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        //打印打包模式下，禁用更多功能中的部分操作
        if (CashModeUtils.isPrintPackageMode() && (item.getDesc().equals("销售员") || item.getDesc().equals("整单折扣") || item.getDesc().equals("整单备注") || item.getDesc().equals("会员注册"))) {
            // In print-package mode these four labels stay disabled even when item.isEnable() is
            // true. Setting the state in both branches keeps recycled buttons from carrying a
            // stale value.
            helper.getView(R.id.btn).setEnabled(false);
        } else {
            helper.getView(R.id.btn).setEnabled(item.isEnable());
        }
    }
}
