/*
 * Holds a single SystemBookProxy reference, set and read through plain accessors, with no logic.
 */
package com.norvador.poslib.model;

public class BookConfig {
    private SystemBookProxy systemBookProxy;

    public SystemBookProxy getSystemBookProxy() {
        return systemBookProxy;
    }

    public void setSystemBookProxy(SystemBookProxy systemBookProxy) {
        this.systemBookProxy = systemBookProxy;
    }
}
