/*
 * Drives a serial-port device: run opens the port from the config bean's file and baud rate, then
 * stays in a background read loop that frames incoming bytes and hands them to every registered
 * PrinterObserver. Connection changes reach the same observers through printerObserverCallback,
 * and each callback first sets the config bean on the port interface. The connected flag is shared
 * by the read loop, close and getConnectState. Any open, read or write failure calls close, which
 * clears the flag and ends the loop. Writes go straight to the port's output stream under the
 * object lock.
 */
package com.rt.printerlibrary.driver.serialport;

import android.util.Log;

import android_serialport_api.SerialPort;

import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.driver.BaseDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.utils.FuncUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 串口驱动
 */
public class ComDriver extends BaseDriver {
    private SerialPort serialPort;
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPortInterface portInterface;
    private SerialPortConfigBean configBean;
    private Queue<Byte> pendingBytes = new LinkedList<>();
    /**
     * Set true by notifyConnected after a successful open and false by notifyDisconnected; it is
     * the read loop's exit condition and the source of getConnectState.
     */
    private boolean connected = false;

    public ComDriver(SerialPortInterface portInterface, SerialPortConfigBean serialPortConfigBean) {
        this.portInterface = portInterface;
        configBean = serialPortConfigBean;
    }

    private void readLoop() {
        int size = 0;
        // Each read takes at most 64 bytes, so a longer frame builds up in pendingBytesMsg across
        // several reads.
        byte[] buffer = new byte[64];
        List<Byte> btMsg = new ArrayList<>();
        // Carries bytes between reads: a frame cut across two reads keeps its start here until its
        // CR arrives.
        LinkedList<Byte> pendingBytesMsg = new LinkedList<>();

        try {
            while (connected) {
                InputStream in = inputStream;
                if (in != null) {
                    // A -1 (end of stream) result skips framing, but the loop still sleeps and
                    // runs again while connected.
                    if ((size = in.read(buffer)) != -1) {

                        // Copies only the first size bytes out of buffer through a hex round trip,
                        // so the next read into buffer cannot change them.
                        byte[] btTS = FuncUtils.HexToByteArr(FuncUtils.ByteArrToHex(buffer, 0, size));
                        String brTS = FuncUtils.ByteArrToHex(btTS);
                        Log.e("rrr", "e-rev data:" + brTS);
                        for (int i = 0; i < btTS.length; i++) {
                            pendingBytesMsg.add(btTS[i]);
                        }
                        if (brTS.contains("03 fe")) {

                        }

                        // drop everything before the first STX (0x02)
                        int iSTX = pendingBytesMsg.indexOf((byte) 0x02);
                        // If no STX is queued, indexOf gives -1 and nothing is dropped. Example: a
                        // queue of 41 02 31 0D 32 has its STX at index 1, so one byte goes and 02
                        // 31 0D 32 remains.
                        for (int i = 0; i < iSTX; i++) {
                            pendingBytesMsg.poll();
                        }

                        // hand over everything up to and including the last CR (0x0d)
                        int iCr = pendingBytesMsg.lastIndexOf((byte) 0x0d);
                        // Continuing the example, the last CR is at index 2, so the three bytes 02
                        // 31 0D are dispatched and 32 stays queued for the next read. Several
                        // CR-terminated frames in the queue go out together as one array.
                        if (iCr > -1) {
                            byte[] btNotify = new byte[iCr + 1];
                            for (int i = 0; i < btNotify.length; i++) {
                                btNotify[i] = pendingBytesMsg.poll();
                            }
                            Log.e("rrr", "e-rev btNotify:" + FuncUtils.ByteArrToHex(btNotify));
                            dispatchReadMsg(btNotify);
                        }
                    }
                    // The 10 ms pause follows every read attempt, including ones that returned -1.
                    Thread.sleep(10);
                } else {
                    // A missing stream ends the loop without calling close, so no disconnect
                    // callback comes from this path.
                    connected = false;
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            // close releases the port, reports state 0 to observers and clears connected, so the
            // loop does not resume.
            close();
        }

    }

    private void openPort(SerialPortConfigBean configBean) {
        File dev = configBean.getFile();
        int rate = configBean.getBaudrate();
        try {
            serialPort = new SerialPort(dev, rate, 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            // Reached only when the port and both streams were obtained. On failure close reports
            // state 0 instead, and connected stays false, so readLoop returns at once.
            notifyConnected();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }

    }

    private void dispatchReadMsg(byte[] btMsg) {
        // Every observer receives the same array, so a change one observer makes to its contents
        // is seen by the observers after it.
        Iterator<PrinterObserver> iterator = PrinterObserverManager.getInstance().getObservers().iterator();
        while (iterator.hasNext()) {
            PrinterObserver printerObserver = iterator.next();
            if (portInterface != null) {
                portInterface.setConfigObject(configBean);

            }
            printerObserver.printerReadMsgCallback(portInterface, btMsg);
        }
    }

    private void notifyConnected() {
        Iterator<PrinterObserver> iterator = PrinterObserverManager.getInstance().getObservers().iterator();
        while (iterator.hasNext()) {
            PrinterObserver printerObserver = iterator.next();
            if (portInterface != null) {
                portInterface.setConfigObject(configBean);
            }
            // State 1 means connected; notifyDisconnected sends 0.
            printerObserver.printerObserverCallback(portInterface, 1);
        }
        // connected turns true only after every observer has been called.
        connected = true;
    }

    private void notifyDisconnected() {
        // Cleared before the callbacks run, so the read loop stops at its next check.
        connected = false;
        Iterator<PrinterObserver> iterator = PrinterObserverManager.getInstance().getObservers().iterator();
        while (iterator.hasNext()) {
            PrinterObserver printerObserver = iterator.next();
            if (portInterface != null) {
                portInterface.setConfigObject(configBean);
            }
            printerObserver.printerObserverCallback(portInterface, 0);
        }
    }

    public synchronized void close() {
        // Each resource is nulled once closed, so a repeated call skips them but still sends state
        // 0 to the observers again.
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }

        // If closing the input stream throws, the output stream is not closed here, but
        // notifyDisconnected still runs.
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        notifyDisconnected();
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return connected ?
                ConnectStateEnum.Connected : ConnectStateEnum.NoConnect;
    }

    /*
     * 轮询串口读数据
     */
    public byte[] readMsg() {
        byte[] btData = null;
        try {
            if (inputStream != null) {
                // input2byte comes from BaseDriver. Without an open stream btData stays null, and
                // an exception from input2byte closes the port and also returns null.
                btData = input2byte(inputStream);
                String brTS = FuncUtils.ByteArrToHex(btData);
                Log.e("rrr", "e-rev data:" + brTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
        return btData;
    }


    @Override
    public void run() {
        super.run();
        // openPort must come first: it sets connected, without which readLoop exits at once.
        // readLoop then keeps this thread until the connection ends.
        openPort(configBean);
        readLoop();
    }

    /**
     * synchronized runs whole write calls one at a time, so bytes from concurrent writeASync
     * threads do not interleave on the stream.
     */
    public synchronized void write(byte[] writeBuf) {
        if (outputStream != null) {
            try {
                outputStream.write(writeBuf);
                Log.e("Fuuu", "write:" + FuncUtils.ByteArrToHex(writeBuf));
            } catch (IOException e) {
                e.printStackTrace();
                close();
            }
        }
    }

    /**
     * Each call starts a new thread, so two async writes may reach write in either order. A failed
     * write shows up only as a close and a state 0 callback.
     */
    public void writeASync(final byte[] writeBuf) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                write(writeBuf);
            }
        });
        thread.start();
    }
}
