/*
 * View callbacks for card revocation; both outcomes report whether the card was a stranger card.
 */
package com.norvador.pos.ui.vip.revoke;

import com.norvador.pos.base.BaseUiInterface;

public interface RevokeView extends BaseUiInterface {

    void onRevokeOk(boolean isStrangerCard);

    void onRevokeFail(boolean isStrangerCard);
}
