// Stand-in for the missing com.rt.printerlibrary.driver.BaseDriver of the RT printer library (no source in the
// tree): a connection's worker thread.
package com.rt.printerlibrary.driver;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseDriver extends Thread {

    public abstract ConnectStateEnum getConnectState();

    /** Reads what the stream has available now (at least one byte, waiting for it). */
    protected byte[] input2byte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        do {
            int n = in.read(buffer, 0, Math.max(1, Math.min(buffer.length, in.available())));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
        } while (in.available() > 0);
        return out.toByteArray();
    }
}
