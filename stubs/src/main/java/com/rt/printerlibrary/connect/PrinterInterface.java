// Stand-in for the missing com.rt.printerlibrary.connect.PrinterInterface of the RT printer library (no source in
// the tree): one connection (serial, USB or Bluetooth) a printer or scale talks through.
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

public interface PrinterInterface {

    Object getConfigObject();

    void setConfigObject(Object configObject);

    void connect(Object configObject) throws Exception;

    void disConnect();

    ConnectStateEnum getConnectState();

    byte[] readMsg();

    void writeMsg(byte[] bytes);

    void writeMsgAsync(byte[] bytes);
}
