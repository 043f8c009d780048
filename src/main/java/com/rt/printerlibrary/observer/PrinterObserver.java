/*
 * Callbacks for observers. The drivers call printerObserverCallback with state 1 or 0 and
 * printerReadMsgCallback with received frames.
 */
package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

public interface PrinterObserver {
    void printerObserverCallback(PrinterInterface printerInterface, int state);

    void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bt);
    void revOKMsg(byte[] bt);
    void revUpdate(byte[] bt);
}
