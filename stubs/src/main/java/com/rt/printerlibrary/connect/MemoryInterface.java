// Stand-in for the RT printer library's USB and Bluetooth connections (no source in the tree): no device is
// reached. A connection is up once connect is given a device, observers hear of it (state 1 / 0), and every
// message written is kept in SENT for tests to read.
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MemoryInterface implements PrinterInterface {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());

    private Object configObject;
    private volatile boolean connected;

    /** Whether the configuration names a device. */
    protected abstract boolean hasDevice(Object configObject);

    @Override
    public Object getConfigObject() {
        return configObject;
    }

    @Override
    public void setConfigObject(Object configObject) {
        this.configObject = configObject;
    }

    private void tell(int state) {
        for (PrinterObserver observer : PrinterObserverManager.getInstance().getObservers()) {
            observer.printerObserverCallback(this, state);
        }
    }

    @Override
    public void connect(Object configObject) throws Exception {
        if (configObject != null) {
            this.configObject = configObject;
        }
        if (!hasDevice(this.configObject)) {
            throw new IllegalArgumentException("no device to connect to");
        }
        connected = true;
        tell(1);
    }

    @Override
    public void disConnect() {
        if (connected) {
            connected = false;
            tell(0);
        }
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return connected ? ConnectStateEnum.Connected : ConnectStateEnum.NoConnect;
    }

    @Override
    public byte[] readMsg() {
        return null;
    }

    @Override
    public void writeMsg(byte[] bytes) {
        if (connected && bytes != null) {
            SENT.add(bytes.clone());
        }
    }

    @Override
    public void writeMsgAsync(byte[] bytes) {
        writeMsg(bytes);
    }
}
