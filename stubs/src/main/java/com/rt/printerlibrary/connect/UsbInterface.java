// Stand-in for the missing com.rt.printerlibrary.connect.UsbInterface of the RT printer library (no source in the
// tree): a USB connection; see MemoryInterface (no USB transfer is made).
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.bean.UsbConfigBean;

public class UsbInterface extends MemoryInterface {

    @Override
    protected boolean hasDevice(Object configObject) {
        return configObject instanceof UsbConfigBean && ((UsbConfigBean) configObject).usbDevice != null;
    }
}
