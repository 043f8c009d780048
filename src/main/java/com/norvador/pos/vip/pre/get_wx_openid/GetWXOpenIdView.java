/*
 * Callbacks the presenter calls on the main thread to report a pay-code member lookup. Every
 * failure path also calls onFindMemberFailure after any detailed message.
 */
package com.norvador.pos.vip.pre.get_wx_openid;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface GetWXOpenIdView extends BaseUiInterface {
    /**
     * Receives the plain branch's failure text, either the server msg or a fixed message.
     */
    void onFindFailure(String s);

    void onFindOk(VipUserInfo userInfo);

    void onFindMemberFailure();

    /**
     * 调用crm返回的失败
     */
    void onFindCrmFailure(String info);

    /**
     * 返回给调用方
     */
    void onFindCrmOk(VipUserInfo vipUserInfo);

    /**
     * 有身份，无卡
     */
    void onFindCrmHasIdentityNoCard(VipUserInfo vipUserInfo);
}
