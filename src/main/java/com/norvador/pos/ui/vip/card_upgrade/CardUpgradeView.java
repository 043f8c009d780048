/*
 * Results of CardUpgradePre: the upgrade information or a fail signal, then the string result of
 * an upgrade or a fail signal. Neither fail call carries a reason.
 */
package com.norvador.pos.ui.vip.card_upgrade;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.CardUpgrade;

public interface CardUpgradeView extends BaseUiInterface {
    void getCardUpgradeOK(CardUpgrade cardUpgrade);
    void getCardUpgradeFail();

    void cardUpgradeOk(String string);

    void cardUpgradeFail();
}
