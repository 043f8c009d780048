/*
 * Callbacks the renew-record presenter uses to deliver the fetched RelatCard list or a non-zero
 * response code.
 */
package com.norvador.pos.ui.vip.operator_detail.renew_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.RelatCard;

import java.util.List;

public interface VipRenewCardRecordView extends BaseUiInterface {

    /**
     * 获取会员换卡记录成功
     */
    void onGetVipRenewCardRecordSuccess(List<RelatCard> relatCards);

    /**
     * 获取会员换卡记录失败
     */
    void onGetVipRenewCardRecordFailure();
}
