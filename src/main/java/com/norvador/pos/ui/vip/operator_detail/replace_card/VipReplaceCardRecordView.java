/*
 * Callbacks the replacement-record presenter uses to hand the fragment either the fetched list or
 * a failure signal.
 */
package com.norvador.pos.ui.vip.operator_detail.replace_card;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.ReplaceCard;

import java.util.List;

public interface VipReplaceCardRecordView extends BaseUiInterface {
    void onGetReplaceCardSuccess(List<ReplaceCard> date);
    void onGetReplaceCardFailure();
}
