// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the serial channel. Opening only checks the arguments; no serial port is touched.
package com.lvrenyang.io;

public class COMPrinting extends IO {

    public boolean Open(String port, int baudrate, int flags) {
        return opened(port != null && !port.isEmpty() && baudrate > 0);
    }
}
