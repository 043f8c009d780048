// Stand-in for the missing com.rt.printerlibrary.factory.connect.SerailPortFactory of the RT printer library (no
// source in the tree; name spelt as the callers spell it): makes serial connections.
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;

public class SerailPortFactory {

    public PrinterInterface create() {
        return new SerialPortInterface();
    }
}
