/*
 * Drives a serial scale through the RT printer library. initWeight registers this object as a
 * printer observer, connects /dev/ttyS4 at 19200 baud and wraps the scale in a ScaleManager.
 * Connection-state and read callbacks are repackaged as messages and handled on myHandler's
 * thread, which tracks isCon and decodes weight frames only while connected. Readings reach the
 * listener as WeightBean objects built in showScaleValue.
 */
package com.norvador.pos.machine.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norvador.pos.machine.bean.WeightBean;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.printer.ScaleFactory;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTScale;
import com.rt.y1sdk.bean.ScalesBean;
import com.rt.y1sdk.manager.ScaleManager;
import com.rt.y1sdk.utils.Y1Utils;

import java.io.File;

public class RDWeight implements WeightInterface, PrinterObserver {

    private WeightListener listener;
    private boolean isCon = false;
    private RTScale rtScale;
    private static final int MSG_CONNECT = 1001;
    private static final int MSG_DISCONNECT = 1002;
    private static final int MSG_READMSG = 1003;
    private ScaleManager scaleManager;
    private ScalesBean scalesBean;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs RDWeight. Every callback below is serialised onto that thread.
     */
    private Handler myHandler = new Handler() {
        private PrinterInterface printerInterface = null;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_CONNECT:// 连接
                    printerInterface = (PrinterInterface) msg.obj;
                    rtScale.setPrinterInterface(printerInterface);
                    isCon = true;
                    try {
                        // The one-second pause blocks the handler's thread before the scale is
                        // asked for its AD version.
                        Thread.sleep(1000);
                        scaleManager.getADVersion();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    break;

                case MSG_DISCONNECT:// 断开
                    printerInterface = (PrinterInterface) msg.obj;
                    // isCon is cleared only when the disconnecting interface and its config are
                    // both present. Otherwise the flag keeps its previous value.
                    if (null != printerInterface && null != printerInterface.getConfigObject()) {
                        isCon = false;
                    }
                    break;

                case MSG_READMSG:// 读取信息
                    byte[] bys = (byte[]) msg.obj;
                    showScaleValue(bys);
                    break;

            }

        }
    };

    @Override
    public void initWeight(Context mContext, String serialPort) {
        // clear() drops every observer already registered with the shared manager before this one
        // is added, so earlier observers stop receiving callbacks.
        PrinterObserverManager.getInstance().clear();
        PrinterObserverManager.getInstance().add(this);

        // 初始化电子称对象
        rtScale = new ScaleFactory().create();
        SerialPortConfigBean config = new SerialPortConfigBean();
        config.setFile(new File("/dev/ttyS4"));
        config.setBaudrate(19200);
        connectSerialPort(config);

        if (rtScale != null) {
            scaleManager = new ScaleManager(rtScale);
        }

    }

    @Override
    public void release() {
        if (listener != null) {
            listener = null;
        }

        if (rtScale != null) {
            rtScale.disConnect();
        }
        PrinterObserverManager.getInstance().remove(this);
    }

    @Override
    public void zero() {
        // Only acts while the library reports Connected. Tare (peeling) is sent before
        // return-to-zero.
        if (rtScale != null && rtScale.getConnectState() == ConnectStateEnum.Connected) {
            scaleManager.peeling();
            scaleManager.return2zero();
        }
    }

    @Override
    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    private void connectSerialPort(final SerialPortConfigBean config) {
        //1.创建一个串口连接对象, SerailPortFactory.create()创建一个串口对象
        //2.传入串口配置对象config
        PrinterInterface printerInterface = new SerailPortFactory().create();
        printerInterface.setConfigObject(config);
        rtScale.setPrinterInterface(printerInterface);
        try {
            rtScale.connect(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printerObserverCallback(PrinterInterface iPrinterInterface, int state) {
        Message message = new Message();
        message.obj = iPrinterInterface;
        // A state other than 0 or 1 leaves what at 0, which matches no case in the handler, so
        // that message is ignored.
        if (state == 0) {// 失去连接
            message.what = MSG_DISCONNECT;
        } else if (state == 1) {// 连接
            message.what = MSG_CONNECT;
        }
        myHandler.sendMessage(message);
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface iPrinterInterface, byte[] bytes) {
        Message message = new Message();
        message.obj = bytes;
        message.what = MSG_READMSG;
        myHandler.sendMessage(message);
    }

    private void showScaleValue(byte[] data) {
        // Frames that arrive before the connect message, or after a disconnect, are dropped.
        if (isCon) {
            scalesBean = Y1Utils.getInstance().parseRevBytesWeight(data);
            // xBit becomes 10 raised to dotNumbers when dotNumbers is at least 1, and stays 1
            // when it is 0 or less. For dotNumbers 3 and a raw weight of 1234, the result is 1234
            // / 1000 = 1.234.
            int xBit = 1;
            //小数点就有10的倍数 这里是幂
            for (int i = 0; i < scalesBean.getDotNumbers(); i++)
                xBit *= 10;
            int midIntData = scalesBean.getWeight();
            float tempFloatWei = midIntData * 1.0f / xBit;
            float readWeight = tempFloatWei;
            // The raw weight carries no sign. isPlus false negates it, so the same example gives
            // -1.234.
            if (!scalesBean.isPlus()) {
                readWeight = -tempFloatWei;
            }

            WeightBean newWeightBean = new WeightBean();
            newWeightBean.setStable(scalesBean.getStableSign() == 1 ? true : false); // 是否稳定
            newWeightBean.setWeight(readWeight);
            if (listener != null) {
                listener.getWeight(newWeightBean);
            }

        }
    }

    @Override
    public boolean isConnect() {
        return isCon;
    }

    @Override
    public void revOKMsg(byte[] bytes) {

    }

    @Override
    public void revUpdate(byte[] bytes) {

    }

}
