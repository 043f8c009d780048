/*
 * Callbacks the message presenter invokes on the main thread: one for the unread message and
 * broadcast summary, one for the unread message list.
 */
package com.norvador.pos.ui.home.message;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.MessageBoardDetailsBean;
import com.norvador.pos.model.MsgAndBroadcastModel;

import java.util.List;

public interface UnReadMessageNUmView extends BaseUiInterface {
    void onGetAllMessageOk(MsgAndBroadcastModel result);

    void onMessageListOK(List<MessageBoardDetailsBean> result);
}
