/*
 * Callbacks CoinWalletPre uses to report whether the enable or disable request succeeded.
 */
package com.norvador.pos.vip.pre.card_change;

import com.norvador.pos.base.BaseUiInterface;

public interface CoinWalletView extends BaseUiInterface {
    void changeEnableOk();
    void changeEnableFail(String msg);
}
