// Stand-in for the WM AI recognition SDK (com.wmdigit.wmpos, not served by any registry):
// tells whether the recognition service could be bound.
package com.wmdigit.wmpos.listener;

public interface IOnWmServiceConListener {

    void onConnectSuccess();

    void onConnectFailed();
}
