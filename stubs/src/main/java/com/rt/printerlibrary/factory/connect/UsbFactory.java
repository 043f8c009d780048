// Stand-in for the missing com.rt.printerlibrary.factory.connect.UsbFactory of the RT printer library (no source in
// the tree): makes USB connections.
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.connect.UsbInterface;

public class UsbFactory {

    public PrinterInterface create() {
        return new UsbInterface();
    }
}
