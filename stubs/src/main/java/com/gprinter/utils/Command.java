// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): the command language a printer speaks.
package com.gprinter.utils;

public enum Command {
    TSC
}
