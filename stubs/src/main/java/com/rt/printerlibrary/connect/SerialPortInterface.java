// Stand-in for the missing com.rt.printerlibrary.connect.SerialPortInterface of the RT printer library (no source
// in the tree): a serial connection, run by the library's ComDriver on the configured device file.
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.driver.serialport.ComDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

public class SerialPortInterface implements PrinterInterface {

    private SerialPortConfigBean configBean;
    private ComDriver driver;

    @Override
    public Object getConfigObject() {
        return configBean;
    }

    @Override
    public void setConfigObject(Object configObject) {
        this.configBean = (SerialPortConfigBean) configObject;
    }

    @Override
    public void connect(Object configObject) throws Exception {
        if (configObject != null) {
            setConfigObject(configObject);
        }
        if (configBean == null || configBean.getFile() == null) {
            throw new IllegalArgumentException("no serial port configured");
        }
        if (driver != null) {
            driver.close();
        }
        driver = new ComDriver(this, configBean);
        driver.start();
    }

    @Override
    public void disConnect() {
        if (driver != null) {
            driver.close();
            driver = null;
        }
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return driver == null ? ConnectStateEnum.NoConnect : driver.getConnectState();
    }

    @Override
    public byte[] readMsg() {
        return driver == null ? null : driver.readMsg();
    }

    @Override
    public void writeMsg(byte[] bytes) {
        if (driver != null) {
            driver.write(bytes);
        }
    }

    @Override
    public void writeMsgAsync(byte[] bytes) {
        if (driver != null) {
            driver.writeASync(bytes);
        }
    }
}
