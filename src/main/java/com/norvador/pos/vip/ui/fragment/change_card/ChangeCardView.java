/*
 * Callbacks ChangeCardPre calls on the main thread: replacement result or failure, member found or
 * not found, and error text.
 */
package com.norvador.pos.vip.ui.fragment.change_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.model.VipUserInfo;

public interface ChangeCardView extends BaseUiInterface {
    void onChangeCardSuccess(ReplaceCard result);

    void onChangeCardFailure();

    void onFindByCardNum(VipUserInfo vipUserInfo);

    void onNotFindByCardNum();
    void onErrorM(String msg);
}
