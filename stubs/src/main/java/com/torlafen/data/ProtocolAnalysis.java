// Stand-in for the missing com.torlafen.data.ProtocolAnalysis of the QH scale SDK (no source in the tree): the
// protocol settings (a Kotlin object, used through INSTANCE). Readings carry 3 decimals.
package com.torlafen.data;

public final class ProtocolAnalysis {

    public static final ProtocolAnalysis INSTANCE = new ProtocolAnalysis();

    private ProtocolAnalysis() {
    }

    public int getDecimal() {
        return 3;
    }
}
