/*
 * Supplies RTScale instances through the PrinterFactory create method.
 */
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTScale;

public class ScaleFactory extends PrinterFactory{
    @Override
    public RTScale create() {
        return new RTScale();
    }
}
