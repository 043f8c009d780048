/*
 * Link from the library back to the screen in front: RetailPosManager reports errors and
 * warnings through it and asks it to open the cash drawer or scroll the order list.
 */
package com.norvador.poslib.call.callback;

public interface SystemConnectCallback {

    void showErrorInfo(String errorInfo);

    void showWarnInfo(String warnInfo);

    void openDraw();

    void scrollToBottom();
}
