// Stand-in for the missing com.rt.printerlibrary.bean.SerialPortConfigBean of the RT printer library (no source
// in the tree): the serial device file and baud rate of a connection.
package com.rt.printerlibrary.bean;

import java.io.File;

public class SerialPortConfigBean {

    private File file;
    private int baudrate;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }
}
