// Stand-in for the ZQ printer SDK's network port (com.zqprintersdk.port.l, obfuscated name kept): no socket is
// opened; see i.
package com.zqprintersdk.port;

public class l extends i {

    private final String ip;
    private final int port;

    public l(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    protected boolean canOpen() {
        return ip != null && !ip.isEmpty() && port > 0;
    }
}
