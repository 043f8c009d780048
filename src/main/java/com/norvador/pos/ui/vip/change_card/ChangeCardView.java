/*
 * Callbacks the change-card presenter uses to report each outcome: a lookup result or miss,
 * replacement, loss and unloss success or failure, and a free-text error.
 */
package com.norvador.pos.ui.vip.change_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.model.VipUserInfo;

public interface ChangeCardView extends BaseUiInterface {
    void onFindByCardNum(VipUserInfo vipInfo);//查询成功

    void onNotFindByCardNum();//查询不到该卡号

    void onChangeCardSuccess(ReplaceCard replaceCard);//补换卡成功

    void onChangeCardFailure();//补换卡失败

    void onLossSuccess();//挂失成功

    void onLossFailure();//挂失失败

    void onUnLossSuccess();//解除挂失

    void onUnLossFailure();//解除挂失失败

    void onErrorM(String msg);//错误提示
}
