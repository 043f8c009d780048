/*
 * Opens a serial port from the config bean's file and baud rate and reports connection changes to
 * every registered PrinterObserver, with the same open, close and write behaviour as ComDriver but
 * no background read loop. Data coming back from the device is taken only when a caller polls
 * readMsg. The connected flag is set after a successful open and cleared by close, which any open,
 * read or write failure triggers.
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 串口驱动
 */
public class ComUpdateDriver extends BaseDriver {
    private SerialPort serialPort;
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPortInterface portInterface;
    private SerialPortConfigBean configBean;
    private Queue<Byte> pendingBytes = new LinkedList<>();
    /**
     * Only getConnectState reads this flag; no loop here depends on it.
     */
    private boolean connected = false;

    public ComUpdateDriver(SerialPortInterface portInterface, SerialPortConfigBean serialPortConfigBean) {
        this.portInterface = portInterface;
        configBean = serialPortConfigBean;
    }

    private void notifyConnected() {
        Iterator<PrinterObserver> iterator = PrinterObserverManager.getInstance().getObservers().iterator();
        while (iterator.hasNext()) {
            PrinterObserver printerObserver = iterator.next();
            if (portInterface != null) {
                portInterface.setConfigObject(configBean);
            }
            printerObserver.printerObserverCallback(portInterface, 1);
        }
        // Set only after every observer has been called with state 1.
        connected = true;
    }

    private void openPort(SerialPortConfigBean configBean) {
        File dev = configBean.getFile();
        int rate = configBean.getBaudrate();
        try {
            serialPort = new SerialPort(dev, rate, 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            // Reached only when the port and both streams were opened; a failure goes to close,
            // which reports state 0.
            notifyConnected();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }

    }

    private void notifyDisconnected() {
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
        // Each resource is nulled once closed, so a repeated call skips them yet still sends state
        // 0 to the observers again.
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }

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
                // Without an open stream this returns null. An exception from input2byte closes
                // the port and also yields null.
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
        // run ends as soon as the port is open; with no read loop, incoming bytes are taken only
        // when readMsg is called.
        openPort(configBean);
    }

    /**
     * synchronized runs whole write calls one at a time, so bytes from concurrent writeASync
     * threads do not interleave.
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
     * A new thread per call means async writes may run in either order. Failures surface only as a
     * close and a state 0 callback.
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
