// Stand-in for the missing com.rt.printerlibrary.factory.connect.BluetoothFactory of the RT printer library (no
// source in the tree): makes classic-Bluetooth connections.
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.BluetoothEdrInterface;
import com.rt.printerlibrary.connect.PrinterInterface;

public class BluetoothFactory {

    public PrinterInterface create() {
        return new BluetoothEdrInterface();
    }
}
