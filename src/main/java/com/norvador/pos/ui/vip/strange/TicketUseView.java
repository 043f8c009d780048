/*
 * Callbacks for the coupon-usage upload; onGetFail carries the server message or the exception
 * text.
 */
package com.norvador.pos.ui.vip.strange;

import com.norvador.pos.base.BaseUiInterface;

/**
 *@describe View 会员业务 - 储值有礼券
 */
public interface TicketUseView extends BaseUiInterface {

    void onGetOK();
    void onGetFail(String error);
}
