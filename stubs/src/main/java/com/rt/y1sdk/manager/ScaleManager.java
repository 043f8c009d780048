// Stand-in for the missing com.rt.y1sdk.manager.ScaleManager of the RT Y1 scale SDK (no source in the tree):
// sends the scale's commands (STX, command letter, CR: 'V' AD version, 'T' tare, 'Z' zero) over the scale's
// connection.
package com.rt.y1sdk.manager;

import com.rt.printerlibrary.printer.RTScale;

public class ScaleManager {

    private final RTScale scale;

    public ScaleManager(RTScale scale) {
        this.scale = scale;
    }

    private void send(char command) {
        scale.writeMsg(new byte[]{0x02, (byte) command, 0x0D});
    }

    public void getADVersion() {
        send('V');
    }

    public void peeling() {
        send('T');
    }

    public void return2zero() {
        send('Z');
    }
}
