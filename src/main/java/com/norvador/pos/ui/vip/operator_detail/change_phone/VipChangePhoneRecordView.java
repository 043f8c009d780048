/*
 * Callbacks the change-phone record presenter uses to hand the fetched ReplaceCard list, or a
 * failure, back to the screen.
 */
package com.norvador.pos.ui.vip.operator_detail.change_phone;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.ReplaceCard;

import java.util.List;

public interface VipChangePhoneRecordView extends BaseUiInterface{
    void onGetReplaceCardSuccess(List<ReplaceCard> data);
    void onGetReplaceCardFailure();
}
