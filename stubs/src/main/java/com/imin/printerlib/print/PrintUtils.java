// Stand-in for the iMin printer library (com.imin.printerlib, not served by any registry): the SPI printer path.
// No SPI printer is driven: bytes sent are kept in IminPrintUtils.SENT, and the status is 0 (ready).
package com.imin.printerlib.print;

import com.imin.printerlib.IminPrintUtils;

public class PrintUtils {

    public static int getPrintStatus() {
        return 0;
    }

    public static void printSPISelfBytePrint(byte[] data) {
        if (data != null) {
            IminPrintUtils.SENT.add(data.clone());
        }
    }
}
