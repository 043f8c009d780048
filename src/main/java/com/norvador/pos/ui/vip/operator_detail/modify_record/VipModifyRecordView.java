/*
 * Callbacks the modify-record presenter uses to deliver the fetched list or a non-zero response
 * code.
 */
package com.norvador.pos.ui.vip.operator_detail.modify_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.VipModifyRecord;

import java.util.List;

public interface VipModifyRecordView extends BaseUiInterface {

    /**
     * 获取会员修改记录成功
     */
    void onGetVipModifyRecordSuccess(List<VipModifyRecord> vipModifyRecords);

    /**
     * 获取会员修改记录失败
     */
    void onGetVipModifyRecordFailure();
}
