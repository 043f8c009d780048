/*
 * Scale front end that forwards connect, disconnect, state queries, reads and writes to the
 * inherited printerInterface.
 */
package com.rt.printerlibrary.printer;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

public class RTScale extends RTPrinter{
    @Override
    public void connect(Object params) throws Exception {
        // Only connect checks for a missing interface. The other methods call it directly, so it
        // must be set before they are used.
        if (printerInterface != null) {
            printerInterface.connect(params);
        }
    }

    @Override
    public void disConnect() {
        printerInterface.disConnect();
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return printerInterface.getConnectState();
    }

    @Override
    public byte[] readMsg() {
        return printerInterface.readMsg();
    }

    @Override
    public void writeMsg(byte[] sendBytes) {
        printerInterface.writeMsg(sendBytes);
    }

    @Override
    public void writeMsgAsync(byte[] sendBytes) {
        printerInterface.writeMsgAsync(sendBytes);
    }
}
