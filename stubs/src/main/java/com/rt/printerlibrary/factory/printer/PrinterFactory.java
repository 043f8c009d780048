// Stand-in for the missing com.rt.printerlibrary.factory.printer.PrinterFactory of the RT printer library (no
// source in the tree): makes printer (or scale) front ends.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public abstract class PrinterFactory {

    public abstract RTPrinter create();
}
