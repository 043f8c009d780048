/*
 * Callbacks the loss-record presenter uses to deliver either the fetched list or a non-zero
 * response code.
 */
package com.norvador.pos.ui.vip.operator_detail.loss_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.VipLossRecord;

import java.util.List;

public interface VipLossRecordView extends BaseUiInterface {

    /**
     * 获取会员挂失记录成功
     */
    void onGetVipLossRecordSuccess(List<VipLossRecord> vipLossRecords);

    /**
     * 获取会员挂失记录失败
     */
    void onGetVipLossRecordFailure();
}
