// Stand-in for the missing com.rt.printerlibrary.observer.PrinterObserverManager of the RT printer library (no
// source in the tree): the shared list of observers the connections report to.
package com.rt.printerlibrary.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterObserverManager {

    private static final PrinterObserverManager INSTANCE = new PrinterObserverManager();

    private final List<PrinterObserver> observers = new CopyOnWriteArrayList<>();

    public static PrinterObserverManager getInstance() {
        return INSTANCE;
    }

    public void add(PrinterObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void remove(PrinterObserver observer) {
        observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }

    public List<PrinterObserver> getObservers() {
        return observers;
    }
}
