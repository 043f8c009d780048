/*
 * Callbacks through which the consume-record presenter returns the fetched VipConsumeRecord list,
 * or a failure, to the screen.
 */
package com.norvador.pos.ui.vip.operator_detail.consume_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.VipConsumeRecord;

import java.util.List;

public interface VipConsumeRecordView extends BaseUiInterface{
    void onGetVipConsumeRecordSuccess(List<VipConsumeRecord> data);
    void onGetVipConsumeRecordFailure();
}
