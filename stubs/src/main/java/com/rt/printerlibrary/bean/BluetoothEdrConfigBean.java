// Stand-in for the missing com.rt.printerlibrary.bean.BluetoothEdrConfigBean of the RT printer library (no source
// in the tree): the classic-Bluetooth device of a connection.
package com.rt.printerlibrary.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothEdrConfigBean {

    public BluetoothDevice bluetoothDevice;

    public BluetoothEdrConfigBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
