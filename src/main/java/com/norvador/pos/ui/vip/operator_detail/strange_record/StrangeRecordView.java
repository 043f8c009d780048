/*
 * Callbacks the deposit-record presenter uses to give the fragment the fetched deposits or signal
 * that loading failed.
 */
package com.norvador.pos.ui.vip.operator_detail.strange_record;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.CardDeposit;

import java.util.List;

public interface StrangeRecordView extends BaseUiInterface {
    void onGetStrangeRecordSuccess(List<CardDeposit> date);
    void onGetStrangeRecordFailure();
}
