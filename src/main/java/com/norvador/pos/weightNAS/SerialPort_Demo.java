/*
 * Reads weights from a scale over a serial port. setCreatport opens the port, schedules a write of
 * the byte 0x16 one second later and starts a reader thread. That thread collects bytes one at a
 * time into mBytes, and each 0x01 ends the buffered frame. The frame is then checked, decoded into
 * the reused WeightBean and passed to mListener on that thread. The port is a static field shared
 * by all instances, writes do nothing until it is open, and onDestroy stops the reader and closes
 * the port.
 */
package com.norvador.pos.weightNAS;

import android.os.Handler;
import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class SerialPort_Demo {
    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    /**
     * Shared by every instance, so onDestroy on any one of them closes the port for all of them.
     */
    protected static SerialPort mSerialPort;
    private MyThread mMyThread;
    /**
     * When true, the reader thread ends unless the first byte it receives is 0x01.
     */
    public boolean first;
    byte[] buffer = new byte[1];
    List<Byte> mBytes = new ArrayList<>();
    /**
     * One object, overwritten for every frame and handed to the listener each time.
     */
    private WeightBean mWeightBean = new WeightBean();
    int rate; //波特率
    String device; //设备名称
    public WeightListener mListener;
    public SerialPort_Demo(String device,int rate,WeightListener mListener){
        this.rate = rate;
        this.device = device;
        this.mListener = mListener;

    }

    /**
     * 打开串口
     */
    public void setCreatport() {
        try {
            mSerialPort = new SerialPort(new File(device), rate, 0);
            // new Handler() binds to the calling thread's Looper, so setCreatport must run on a
            // Looper thread such as the UI thread; by the time the write fires, the streams below
            // are set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    write(new byte[]{0x16});

                }
            },1000);
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            //这是接收数据线程
            if(mMyThread==null) {
                mMyThread = new MyThread();
            }
            Log.e("zzz","zzzzzzzzzzzzzzzzzzz");
            mMyThread.start();
        } catch (InvalidParameterException e) {
            postmessage("Open COM fail!");
            e.printStackTrace();
        } catch (SecurityException e) {
            postmessage("Open COM fail!");
            e.printStackTrace();
        } catch (IOException e) {
            postmessage("Open COM fail!");
            e.printStackTrace();
        }
    }

    private void postmessage(String message) {
        Log.e("message", message);
    }

    /**
     * 关闭串口，关闭读取线程
     */
    public void onDestroy() {
        if (mMyThread != null) {
            // The loop checks this flag only between reads; clearing the field lets setCreatport
            // build a new thread.
            mMyThread.interrupt();
            mMyThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    /**
     * 发送byte数据
     */
    public void write(byte[] cmd) {
        // Does nothing before setCreatport or after onDestroy; write errors are only printed.
        if (mSerialPort != null) {
            try {
                mOutputStream.write(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送String数据
     */
    public void write(String cmd) {
        if (mSerialPort != null) {
            try {
                mOutputStream.write(cmd.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清零重量
     */
    public void clear() {
        write(new byte[]{});//具体是十六进制还是字符串看设备重量显示器
    }

    /**
     * 去皮归零重量
     */
    public void zero() {
        write(new byte[]{});//具体是十六进制还是字符串看设备重量显示器
    }




    /**
     * 线程类，用于读取串口信息
     */
    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                if(mInputStream==null) return;
                int size;
                try {

                    size = mInputStream.read(buffer);
                    if (size > 0) {
                        if(first){
                            if(buffer[0]!= 0x01){
                                return;
                            }
                            first = false;
                        }
                        //收到0x01时解析已缓存的上一帧
                        if(buffer[0] == 0x01) {
                            String hex = "";
                            // Negative bytes log sign-extended, e.g. 0x80 as ffffff80.
                            for (int i = 0; i < mBytes.size(); i++) {
                                hex += Integer.toHexString((int) mBytes.get(i)) + " ";
                                if (i == mBytes.size() - 1) {
                                    Log.e("weight", hex);
                                    hex = "";
                                }
                            }
                            //校验帧长度及分隔字节
                            if(mBytes.size() == 26 && mBytes.get(0) == 0x01 && mBytes.get(1) == 0x02
                                    && mBytes.get(11) == 0x03 && mBytes.get(12) == 0x02
                                    && mBytes.get(24) == 0x03 && mBytes.get(25) == 0x04){
                                // Zero padding makes the length 8 for every byte value, e.g. 0x31
                                // gives 00000031.
                                String state_s = String.format("%08x", mBytes.get(13));
                                if(state_s.length() != 8){
                                    return;
                                }

                                // Only the last hex digit counts: 0x31 and 0x21 give true, 0x30
                                // gives false.
                                if(state_s.toCharArray()[7]=='1'){
                                    mWeightBean.setState(true);
                                }else {
                                    mWeightBean.setState(false);
                                }
                                byte[] weight = new byte[6];
                                for(int i = 0;i<6;i++){
                                    weight[i] = mBytes.get(15+i);
                                }
                                // Decoded as default-charset text, e.g. "012.50" parses to 12.5;
                                // an unparsable field leaves 0.
                                String weight_s = new String(weight);
                                double weight_i = 0;
                                try {
                                    weight_i = Double.parseDouble(weight_s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A space at index 14 keeps the sign; any other byte negates it,
                                // e.g. 12.5 becomes -12.5.
                                if(mBytes.get(14) == 0x20){
                                    mWeightBean.setWeight(weight_i);
                                }else{
                                    mWeightBean.setWeight(-weight_i);
                                }
                                if(mListener!=null){
                                    // Runs on the reader thread, not the UI thread.
                                    mListener.getWeight(mWeightBean);
                                }

                            }
                            // The 0x01 is added after the clear, so it becomes index 0 of the next
                            // frame.
                            mBytes.clear();
                        }
                        mBytes.add(buffer[0]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface WeightListener{
        void getWeight(WeightBean mWeightBean);
    }

    public class WeightBean{
        private double weight;
        private boolean state;

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
