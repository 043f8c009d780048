// Stand-in for the missing com.elveria.tsscale.TADWriteThread of the scale vendor library (no source in the tree):
// sends the frames JNIScale offers to its queue over the serial port, one after another.
package com.elveria.tsscale;

import com.elveria.tslog.TSLog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import serial.Serial;
import serial.SerialException;

class TADWriteThread extends Thread {

    private final Serial sp;
    private final Queue<TADMessage> queue = new ConcurrentLinkedQueue<>();
    private volatile boolean isRunning = true;

    TADWriteThread(Serial sp) {
        this.sp = sp;
    }

    @Override
    public void run() {
        while (isRunning && !isInterrupted()) {
            TADMessage message = queue.poll();
            if (message == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            try {
                sp.write(message.toByteArray());
            } catch (SerialException e) {
                TSLog.console(5, e.getMessage());
            }
        }
    }

    void stopRunning() {
        isRunning = false;
    }

    Queue<TADMessage> getQueue() {
        return queue;
    }
}
