/*
 * Binds ticket detail rows through BaseQuickAdapter, using a layout chosen by the caller that must
 * contain tv_ticket_name, tv_ticket_num and accb_ticket. Each row shows the ticket name, its
 * quantity and a checkbox reflecting isChecked. Disabled items get grey text and a disabled
 * checkbox.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;

import java.util.List;

public class TicketDetailAdapter extends BaseQuickAdapter<VipStrangeCardWithGiftInfo.TicketDetail, BaseViewHolder> {


    public TicketDetailAdapter(int layoutResId, List<VipStrangeCardWithGiftInfo.TicketDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipStrangeCardWithGiftInfo.TicketDetail item) {
        helper.setText(R.id.tv_ticket_name, item.getTicketName());
        // Appending "" turns the quantity into text. A bare int handed to a setText call could be
        // taken as a string resource id.
        helper.setText(R.id.tv_ticket_num, item.getTicketQuantity() + "");
        // The checked state is shown whether or not the item is enabled. isEnabled only changes
        // the colours and whether the checkbox can be toggled.
        helper.setChecked(R.id.accb_ticket, item.isChecked());

        helper.setTextColor(R.id.tv_ticket_name, item.isEnabled() ? mContext.getResources().getColor(R.color
                .black) : mContext.getResources().getColor(R.color.color_96989e));
        helper.setTextColor(R.id.tv_ticket_num, item.isEnabled() ? mContext.getResources().getColor(R.color
                .black) : mContext.getResources().getColor(R.color.color_96989e));
        // Because enabled is set on every bind, recycled rows never keep another item's disabled
        // state.
        helper.getView(R.id.accb_ticket).setEnabled(item.isEnabled());
    }
}
