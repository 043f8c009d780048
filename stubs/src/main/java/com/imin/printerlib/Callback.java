// Stand-in for the iMin printer library (com.imin.printerlib, not served by any registry): printer status listener.
package com.imin.printerlib;

public interface Callback {

    void callback(int status);
}
