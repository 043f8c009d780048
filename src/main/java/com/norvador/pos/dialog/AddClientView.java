/*
 * Callbacks AddClientPre uses to report the search result, the credit money result, a data failure
 * and a request error.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.model.ClientUserBean;

import java.util.List;

public interface AddClientView extends BaseUiInterface {
    void queryClientUserOk(List<ClientUserBean> clientUserBeans);

    void queryClientUserMoneyOk(ClientUserBean mClientUserBean, float restMoney);

    void queryClientUserFai();

    void queryClientUserError();
}
