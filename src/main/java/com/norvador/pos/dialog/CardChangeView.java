/*
 * Callbacks a screen implements to learn whether a card change succeeded, with an order object, or
 * failed.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseUiInterface;

public interface CardChangeView extends BaseUiInterface {
    void enableCardChangeOk(Object order);
    void enableCardChangeFail();
}
