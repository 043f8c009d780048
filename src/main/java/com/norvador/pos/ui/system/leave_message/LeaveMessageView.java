/*
 * Callbacks that LeaveMessagePre uses to return a category's message list, or an update's result,
 * to the screen, each paired with a failure call.
 */
package com.norvador.pos.ui.system.leave_message;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.LeaveMessage;

import java.util.List;

public interface LeaveMessageView extends BaseUiInterface {
   void onGetAllMessageOk(String type, List<LeaveMessage> leaveMessageList);
    void onGetAllMessageFail();
    void onCollectOk(LeaveMessage leaveMessage);
    void onCollectFail();
}
