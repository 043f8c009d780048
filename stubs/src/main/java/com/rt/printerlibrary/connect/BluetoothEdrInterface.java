// Stand-in for the RT printer library's classic-Bluetooth connection (no source in the tree); see MemoryInterface
// (no Bluetooth link is made).
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.bean.BluetoothEdrConfigBean;

public class BluetoothEdrInterface extends MemoryInterface {

    @Override
    protected boolean hasDevice(Object configObject) {
        return configObject instanceof BluetoothEdrConfigBean && ((BluetoothEdrConfigBean) configObject).bluetoothDevice != null;
    }
}
