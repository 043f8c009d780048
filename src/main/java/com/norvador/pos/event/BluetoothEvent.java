/*
 * Holds an action code and the Bluetooth device it applies to; both are set once by the
 * constructor and only read afterward.
 */
package com.norvador.pos.event;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备列表的操作：type 1 配对，2 删除
 */
public class BluetoothEvent {
    private int type;
    private BluetoothDevice device;

    public BluetoothEvent(int type, BluetoothDevice device) {
        this.type = type;
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
