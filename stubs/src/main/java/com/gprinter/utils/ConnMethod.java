// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): how a printer is reached.
package com.gprinter.utils;

public enum ConnMethod {
    USB
}
