// Stand-in for the missing com.fentaro.library.SerialNoDataException of the CAS scale library (no source in the
// tree): no data arrived on the serial port in time.
package com.fentaro.library;

public class SerialNoDataException extends Exception {

    public SerialNoDataException(String message) {
        super(message);
    }
}
