/*
 * Callbacks that PolicyLimitPre fires when a fromType lookup finishes, whether it succeeded or
 * not, handing back the member and the from value unchanged.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipUserInfo;

public interface PolicyLimitView extends BaseUiInterface {


    /**
     * 查询redis返回的结果
     *
     * @param vipUserInfo 会员对象
     */
    void onGetRedisDataOK(VipUserInfo vipUserInfo, int from);

    /**
     * 限量完成的消息
     */
    void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int from);
}
