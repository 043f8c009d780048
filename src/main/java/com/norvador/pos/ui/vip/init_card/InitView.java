/*
 * Callbacks for card initialization: a failure, a message for one special server code, or the
 * success text.
 */
package com.norvador.pos.ui.vip.init_card;

import com.norvador.pos.base.BaseUiInterface;

public interface InitView extends BaseUiInterface {

    void initFail(String eMsg);

    void initDataMassge(String ThisCardInitialized);

    void initOk(String vipUserInfo);



}
