// Stand-in for the missing com.torlafen.qhlog.QhLog of the QH scale SDK (no source in the tree): the SDK's log
// switch (a Kotlin object, used through INSTANCE).
package com.torlafen.qhlog;

public final class QhLog {

    public static final QhLog INSTANCE = new QhLog();

    private volatile boolean debug;

    private QhLog() {
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
