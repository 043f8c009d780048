/*
 * Callbacks through which StrangePre reports the top-up result and the deposit-with-gift campaign
 * lookup on the main thread.
 */
package com.norvador.pos.ui.vip.strange;

import com.google.gson.JsonArray;
import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;

/**
 *@describe View 会员业务 - 储值
 */
public interface StrangeView extends BaseUiInterface{

    void onStrangeSuccess(CardDeposit cardDeposit);

    void onStrangeFailure(CardDeposit cardDeposit);

    /**
     * The arguments after the flag are null when no campaign list came back or the lookup failed.
     */
    void onGetOptionalDepositSuccess(boolean optionalDeposit, VipStrangeCardWithGiftInfo cardWithGiftInfo, VipStrageCardCampaign vipStrageCardCampaign, JsonArray couponDetails);

    void onGetOptionalDepositFailure();
}
