// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the open/close notifications a channel gives its owner.
package com.lvrenyang.io.base;

public interface IOCallBack {

    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
