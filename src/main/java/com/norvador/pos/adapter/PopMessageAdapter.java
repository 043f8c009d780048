/*
 * Binds message-board entries into item_pop_message rows; the layout id and data go to
 * BaseQuickAdapterByScale.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.pos.R;
import com.norvador.pos.model.MessageBoardDetailsBean;

import java.util.List;

public class PopMessageAdapter extends BaseQuickAdapterByScale<MessageBoardDetailsBean, BaseViewHolder> {

    public PopMessageAdapter(List<MessageBoardDetailsBean> data) {
        super(R.layout.item_pop_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBoardDetailsBean item) {
        // Each item must carry a message board; sender X and subject Y display as "X: Y".
        helper.setText(R.id.tv_content, item.getMessageBoard().getMessageBoardSender() + ": " + item.getMessageBoard().getMessageBoardSubject());
    }
}
