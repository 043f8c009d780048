/*
 * Callbacks the log-record presenter uses to deliver the fetched list to the fragment or signal
 * that loading failed.
 */
package com.norvador.pos.ui.vip.operator_detail.special_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.VipSpecialRecord;

import java.util.List;

public interface VipSpecialRecordView extends BaseUiInterface {
    void onGetVipSpecialRecordSuccess(List<VipSpecialRecord> date);
    void onGetVipSpecialRecordFailure();
}
