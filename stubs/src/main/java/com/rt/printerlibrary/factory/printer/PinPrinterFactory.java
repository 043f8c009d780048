// Stand-in for the missing com.rt.printerlibrary.factory.printer.PinPrinterFactory of the RT printer library (no
// source in the tree): makes pin (dot-matrix) printer front ends.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public class PinPrinterFactory extends PrinterFactory {

    @Override
    public RTPrinter create() {
        return new RTPrinter();
    }
}
