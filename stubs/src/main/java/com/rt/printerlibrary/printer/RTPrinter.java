// Stand-in for the missing com.rt.printerlibrary.printer.RTPrinter of the RT printer library (no source in the
// tree): a printer front end passing everything to its connection.
package com.rt.printerlibrary.printer;

import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

public class RTPrinter {

    protected PrinterInterface printerInterface;

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public void connect(Object params) throws Exception {
        if (printerInterface == null) {
            throw new IllegalStateException("no connection set");
        }
        printerInterface.connect(params);
    }

    public void disConnect() {
        if (printerInterface != null) {
            printerInterface.disConnect();
        }
    }

    public ConnectStateEnum getConnectState() {
        return printerInterface == null ? ConnectStateEnum.NoConnect : printerInterface.getConnectState();
    }

    public byte[] readMsg() {
        return printerInterface == null ? null : printerInterface.readMsg();
    }

    public void writeMsg(byte[] sendBytes) {
        if (printerInterface != null) {
            printerInterface.writeMsg(sendBytes);
        }
    }

    public void writeMsgAsync(byte[] sendBytes) {
        if (printerInterface != null) {
            printerInterface.writeMsgAsync(sendBytes);
        }
    }
}
