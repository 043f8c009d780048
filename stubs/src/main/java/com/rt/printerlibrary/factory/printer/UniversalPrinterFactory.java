// Stand-in for the missing com.rt.printerlibrary.factory.printer.UniversalPrinterFactory of the RT printer library
// (no source in the tree): makes receipt printer front ends.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public class UniversalPrinterFactory extends PrinterFactory {

    @Override
    public RTPrinter create() {
        return new RTPrinter();
    }
}
