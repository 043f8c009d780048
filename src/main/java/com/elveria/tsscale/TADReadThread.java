/*
 * Runs a background loop that reads response frames from a serial port one byte at a time and
 * dispatches them by type. Weight frames are parsed into a TADWeight, published to static fields
 * of TADScale and reported to the callback. The callback also gets one quick-stable signal once
 * the weight repeats. Calibration events go only to the callback. All other frames are checked
 * against a locally computed CRC and placed on the queue that getQueue returns, and stopRunning
 * ends the loop at its next check.
 */
package com.elveria.tsscale;

import com.elveria.tslog.TSLog;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Queue;

import serial.PortNotOpenedException;
import serial.Serial;
import serial.SerialException;
import serial.SerialIOException;

class TADReadThread extends Thread{
    private Serial sp;
    private TADCallback callback;

    private final int DEFAULT_QUICK_STABLE_COUNT = 3;
    private final int MAX_BUFFER_LENGTH = 50;
    private final int CHECKSUM_LENGTH = 2;
    private final int MAX_WEIGHT_UPDATE_INTERVAL = 50;

    /**
     * Number of repeated identical readings needed before onQuickStable fires; it can be changed
     * through setQuickStableCount.
     */
    private int quickStableCount = DEFAULT_QUICK_STABLE_COUNT;

    /**
     * State for the quick-stable detection, used only inside the weight branch of run.
     */
    private int repeatCount = 0;
    private double prevWeight = 0;
    private boolean quickStableFlag = false;

    private volatile boolean isRunning = true;
    private Queue<TADMessage> queue;

    public TADReadThread(Serial sp) {
        this.queue = new ConcurrentLinkedQueue<>();
        this.sp = sp;
    }

    @Override
    public synchronized void start() {
        super.start();
        this.isRunning = true;
    }


    @Override
    public void run() {
        super.run();
        TSLog.console(3,"Read Thread Starting...");

        byte[] oneByteBuffer = new byte[1];
        // The flag and the interrupt status are checked only between frames, so stopping waits for
        // the read in progress.
        while (isRunning && !this.isInterrupted()) {
            try {
                // Byte-by-byte search for the two RESPONSE_HEADER bytes. Anything else, including
                // unread bytes left over from an earlier frame, is dropped here.
                sp.read(oneByteBuffer, 0, 1);
                //If First Byte is not RESPONSE_HEADER[0], ignore until we find it.
                if (oneByteBuffer[0] != TADMessage.RESPONSE_HEADER[0]) {
                    continue;
                }

                sp.read(oneByteBuffer, 0, 1);
                //If Second Byte is not RESPONSE_HEADER[1], ignore until we found it.
                if (oneByteBuffer[0] != TADMessage.RESPONSE_HEADER[1]) {
                    continue;
                }

                sp.read(oneByteBuffer,0,1); //read bitmask
                byte bitmask = oneByteBuffer[0];

                sp.read(oneByteBuffer,0,1); //read Type
                byte type = oneByteBuffer[0];

                sp.read(oneByteBuffer,0,1); //read Length
                byte lengthOfParameters = oneByteBuffer[0];

                // A length byte of 0x80 or more reads as negative and the frame is abandoned. Its
                // remaining bytes are then skipped by the header search.
                if (lengthOfParameters < 0) {
                    continue;
                }
                byte[] params = new byte[lengthOfParameters];

                sp.read(params,0,lengthOfParameters); //read parameters

                // Rebuilding the frame from the received fields computes the CRC that the last
                // branch compares with the two bytes that follow.
                TADMessage tm = new TADMessage(TADMessage.RESPONSE_HEADER,bitmask,type,params);
                // Weight and calibration frames never read their trailing two checksum bytes; the
                // header search passes over them on the next loop.
                if (type == TADMessage.TYPE_READ_WEIGHT && lengthOfParameters != 0) {
                    TSLog.console(2,"Weight Received: "+tm.toString());
                    // After the colon, the sign is at index 0, the weight at 1 to 7 and the unit
                    // at 8 and 9. Shorter text throws, and the catch below logs it and drops the
                    // reading.
                    String strWeight = new String(params);
                    try {
                        String[] splitWeight = strWeight.split(":");
                        String strBool = splitWeight[0];
                        String weight = splitWeight[1];
                        String[] booleans = strBool.split(",");
                        String isStable = booleans[0];
                        TSLog.console(1,"isStable: "+isStable);
                        String isTared = booleans[1];
                        TSLog.console(1,"isTared: "+isTared);
                        String sign = weight.substring(0,1);
                        TSLog.console(1,"Sign: "+sign);
                        String weightInString = weight.substring(1,8);
                        TSLog.console(1,"Weight: "+weightInString);
                        String weightUnit = weight.substring(8,10);
                        TSLog.console(1,"WeightUnit: "+weightUnit);
                        TADWeight tadWeight = new TADWeight(
                                sign,
                                isStable,
                                isTared,
                                weightInString,
                                weightUnit);
                        TSLog.console(1,"Receive Weight: "+tadWeight.getWeightString());
                        // Platform comes from bit 5 of the reply bitmask. The static TADScale
                        // fields are set before the callback runs, so they already hold this
                        // reading when it does.
                        TADScale.platform = (bitmask >> 5) & 0x01;
                        TADScale.weight = tadWeight;
                        TADScale.isStable = tadWeight.isStable();
                        TADScale.isTared = tadWeight.isTared();
                        TADScale.isZero = tadWeight.isZero();
                        if (callback != null) {
                            callback.onWeightUpdate(TADScale.weight,TADScale.isStable,TADScale.isTared, TADScale.isZero, TADScale.platform);
                            double weightInGram = TADScale.weight.getWeightInGram();
                            // repeatCount counts consecutive readings equal to prevWeight in
                            // grams. With the default of 3, readings 100, 100, 100, 100 give
                            // counts 0, 1, 2, 3 and fire onQuickStable on the fourth. Further
                            // equal readings do not fire again until the weight changes and the
                            // flag resets. This runs only while a callback is set.
                            if (prevWeight != weightInGram) {
                                prevWeight = weightInGram;
                                quickStableFlag = false;
                                repeatCount = 0;
                            } else {
                                ++repeatCount;
                            }

                            if (!quickStableFlag && repeatCount >= quickStableCount) {
                                quickStableFlag = true;
                                callback.onQuickStable();
                            }

                        } else {
                            TSLog.console(3, "callback null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TSLog.console(5,e.getMessage());
                    }

                }
                else if (type == TADMessage.TYPE_CALIBRATION_EVENT) {
                    // Without a callback the event is dropped, not queued.
                    if (callback == null) {
                        TSLog.console(4,"Callback is not setup yet.");
                        continue;
                    }
                    TSLog.console(3,"Calibration Received: "+tm.toString());
                    callback.onCalibrationSwitchEvent();
                }
                else {
                    byte[] checksum = new byte[CHECKSUM_LENGTH];
                    // Reads the two CRC bytes after the parameters and compares them with the CRC
                    // computed for tm; a frame that does not match is dropped.
                    sp.read(checksum, 0, CHECKSUM_LENGTH);
                    if (!Arrays.equals(tm.getChecksum(),checksum)) {
                        TSLog.console(3,"Incorrect checksum. Message is ignored.");
                        continue;
                    } else {
                        TSLog.console(3,"Response Received: "+tm.toString());
                        // Only frames whose checksum matches reach the queue.
                        queue.offer(tm);
                    }
                }

            } catch (PortNotOpenedException pne) {
                // Serial errors are logged, and the loop goes on with the next byte.
                TSLog.console(5,pne.getMessage());
            } catch (SerialIOException sioe) {
                TSLog.console(5,sioe.getMessage());
            } catch (SerialException se) {
                TSLog.console(5,se.getMessage());
            } catch (NegativeArraySizeException nase) {
                TSLog.console(5,nase.getMessage());
            }
        }
        TSLog.console(3,"Read Thread Ended.");
    }

    /**
     * Only clears the flag; it does not call interrupt.
     */
    void stopRunning() {
        TSLog.console(3,"Read Thread Stopping.");
        this.isRunning = false;
    }

    void setCallback(TADCallback callback) {
        this.callback = callback;
    }

    void setQuickStableCount(int quickStableCount) {
        this.quickStableCount = quickStableCount;
    };

    /**
     * Returns the live queue, not a copy.
     */
    Queue<TADMessage> getQueue() {
        return this.queue;
    }

    private boolean processMessage() {
        return true;
    }
}
