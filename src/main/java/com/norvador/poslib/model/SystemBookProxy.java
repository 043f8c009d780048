/*
 * Data holder for SystemBookProxy; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class SystemBookProxy implements Serializable {
    private String bookProxyAndroidServer;

    public SystemBookProxy() {
    }

    public String getBookProxyAndroidServer() {
        return bookProxyAndroidServer;
    }

    public void setBookProxyAndroidServer(String bookProxyAndroidServer) {
        this.bookProxyAndroidServer = bookProxyAndroidServer;
    }
}
