// Stand-in for the ZQ printer SDK's serial port (com.zqprintersdk.port.g, obfuscated name kept): no device file is
// opened; see i.
package com.zqprintersdk.port;

public class g extends i {

    private final String device;
    private final int baudrate;

    public g(String device, int baudrate) {
        this.device = device;
        this.baudrate = baudrate;
    }

    @Override
    protected boolean canOpen() {
        return device != null && !device.isEmpty() && baudrate > 0;
    }
}
