// Stand-in for the missing com.torlafen.data.QHADScale of the QH scale SDK (no source in the tree): the shared
// scale state (a Kotlin object, used through INSTANCE); WeightV2 keeps the decimal count here.
package com.torlafen.data;

public final class QHADScale {

    public static final QHADScale INSTANCE = new QHADScale();

    private volatile int decimalCount = 3;

    private QHADScale() {
    }

    public int getDecimalCount() {
        return decimalCount;
    }

    public void setDecimalCount(int decimalCount) {
        this.decimalCount = decimalCount;
    }
}
