/*
 * Holds the one port of the Gprinter label printer used for price tags (PricePrinterHelper).
 * connect opens a port for the described device on the ThreadPoolManager, closing any port opened
 * before; the outcome reaches the CallbackListener in the description. getPortManager gives the
 * open port (null before connect and after close) for writing label commands.
 */
package com.norvador.pos.helper;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.io.PortManager;
import com.gprinter.io.UsbPort;

public class Printer {

    private static Printer printer;

    private static PortManager portManager;

    public static Printer getInstance() {
        if (printer == null) {
            synchronized (Printer.class) {
                if (printer == null) {
                    printer = new Printer();
                }
            }
        }
        return printer;
    }

    public static PortManager getPortManager() {
        return portManager;
    }

    /**
     * 获取连接状态
     */
    public boolean getConnectStatus() {
        return portManager != null && portManager.getConnectStatus();
    }

    /**
     * 连接打印机，先关闭已打开的端口
     */
    public static void connect(final PrinterDevices devices) {
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                synchronized (Printer.class) {
                    if (portManager != null) {
                        portManager.closePort();
                        portManager = null;
                    }
                    if (devices != null) {
                        switch (devices.getConnMethod()) {
                            case USB:
                                portManager = new UsbPort(devices);
                                portManager.openPort();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 关闭端口
     */
    public static synchronized void close() {
        if (portManager != null) {
            portManager.closePort();
            portManager = null;
        }
    }
}
