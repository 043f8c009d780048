/*
 * Results that OmsGetMessageCountPre delivers, called from an OkHttp worker thread.
 */
package com.norvador.pos.ui.cash.oms_message;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.OMSMessageBean;

/**
 * 获取未读消息数的 view
 */

public interface OmsGetMessageCountView extends BaseUiInterface{
    void OnGetOmsMessageCountOK(OMSMessageBean count);
    void clearOmsMessageCountOk(int type);
}
