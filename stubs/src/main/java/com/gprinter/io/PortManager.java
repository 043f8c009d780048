// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): an open port to a printer.
package com.gprinter.io;

import java.io.IOException;
import java.util.Vector;

public abstract class PortManager {

    public abstract boolean openPort();

    public abstract boolean closePort();

    public abstract boolean getConnectStatus();

    /** Sends the bytes at once; true when they were taken by the port. */
    public abstract boolean writeDataImmediately(Vector<Byte> data) throws IOException;
}
