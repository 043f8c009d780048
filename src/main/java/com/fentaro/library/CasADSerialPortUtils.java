/*
 * Drives a scale on a serial port. Opening the port starts a background thread that polls the
 * input stream, collects bytes in a MessageRing, lines up on a frame header and parses 22-byte
 * frames into the shared static CasADRet. Callers read that object through CasADGetWeightRet,
 * which throws instead once the thread has counted about five seconds of empty polls. Zero and
 * tare commands are written straight to the output stream. The port must be opened before any send
 * or close. The threadStatus flag, cleared on open and set on close, is what ends the reader loop;
 * a later open also ends any older reader.
 */
package com.fentaro.library;

import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

 public class CasADSerialPortUtils {
    //打开ADSERIALPORT串口后的状态返回值
    public static final int OpenADPort_Success = 0;//打开成功
    public static final int	OpenADPort_IOException = -1;//打开串口异常
    public static final int	OpenADPort_SecurityException = -2;//无串口操作权限
    public static final int	OpenADPort_UnsatisfiedLinkError = -3;//SO文件无法下载
    //关闭ADSERIALPORT串口后的状态返回值
    public static final int CloseADPort_Success = 1;//关闭串口成功
    public static final int	CloseADPort_IOException = -4;//关闭串口异常
    private final String TAG = "CasAD";

    public volatile boolean threadStatus; //线程状态，为了安全终止线程
    private volatile ReadThread readThread = null; //当前读线程

    private String path = "/dev/ttyS1";//串口号
    private int baudrate = 9600;//波特率

    public boolean serialPortStatus = false; //串口状态
    /**
     * Static, so every instance and the reader thread share one result object; callers get this
     * same reference and see its fields change as frames arrive.
     */
    public static CasADRet adcRet = new CasADRet();//返回值对象

    private SerialPort serialPort = null; //串口对象
    private InputStream inputStream = null; //串口接收数据流
    private OutputStream outputStream = null; //串口发送数据流
    /**
     * The reader adds one for each empty poll and sleeps 50 ms after each, so 100 means about 100
     * × 50 ms = 5 s without data; any received data resets it to 0.
     */
    public static int SerialNoDataTimes = 0;		//串口统计接收空数据心跳，达到100次时读取重量会抛出异常

    //-------------------------以下为定义的静态变量----------------------------------
    private static int CurrentWeight = 0;			//储存当前重量值,主要用于稳定检测
    private static int CurrentWeightTimes = 0;		//重量不变持续性计数
    /**
     * Number of consecutive identical weights needed before stabok is set; 0 switches to the
     * scale's own stable bit instead.
     */
    private static int StableCount = 5;			//稳定性判断条件

    //设置稳定性判断所需次数
    public int CasAdSetStableCount(int Times) {
        // Static, so the new value applies to all instances and is used from the next parsed frame
        // on.
        StableCount = Times;
        return Times;
    }

    //打开串口
    public int CasADOpenSerialPort(String path_v , int baudrate_v){

        // Blank paths and unsupported baud rates are ignored rather than rejected, so the previous
        // value is kept (initially /dev/ttyS1 at 9600).
        if(path_v != null && path_v.trim().length() > 0){
            path = path_v;
        }
        if(baudrate_v ==9600 || baudrate_v == 19200 || baudrate_v == 57600 || baudrate_v == 115200){
            baudrate = baudrate_v;
        }

        if (serialPortStatus) {
            CasADCloseSerialPort();
        }

        try {

            serialPort = new SerialPort(new File(path), baudrate, 0);
            serialPortStatus = true;
            readThread = new ReadThread();
            // The read loop runs only while threadStatus is false, so it must be reset here before
            // the thread starts, including when reopening after a close.
            threadStatus = false; //线程状态

            inputStream = serialPort.getInputStream();
            outputStream =serialPort.getOutputStream();
            // The streams are assigned before the thread starts because it reads inputStream
            // directly; every successful open starts a new reader thread.
            readThread.start(); //开启线程来读串口数据
        }
        catch (IOException e){
            // If the SerialPort constructor throws, serialPortStatus keeps its earlier value and
            // no reader thread is started.
            Log.e(TAG, "openSerialPort: 打开串口异常："+path+e.toString());
            return OpenADPort_IOException;
        }
        catch (SecurityException e){
            Log.e(TAG,"openSerialPort: 无串口操作权限："+path+e.toString());
            return OpenADPort_SecurityException;
        }
        catch (UnsatisfiedLinkError e){
            Log.e(TAG, "openSerialPort: so文件无法下载："+path+e.toString());
            return OpenADPort_UnsatisfiedLinkError;
        }

        Log.d(TAG,"openSerialPort: 打开串口"+path);

        return OpenADPort_Success;
    }

    //关闭串口
    public int CasADCloseSerialPort(){
        // Must follow a successful open: the streams are null until then, and closing a null
        // stream throws a NullPointerException, which is not caught here.
        try
        {
            inputStream.close();
            outputStream.close();

            serialPortStatus = false;
            // Setting threadStatus ends the reader loop after its current pass; an IOException
            // from either stream close skips this and returns CloseADPort_IOException.
            threadStatus = true; //线程状态

            serialPort.close();
        }catch(IOException e){
            Log.e(TAG,"closeSerialPort: 关闭串口异常："+e.toString());
            return CloseADPort_IOException;
        }

        Log.d(TAG,"closeSerialPort: 关闭串口成功");

        return CloseADPort_Success;
    }
    //数据返回命令
    public CasADRet CasADGetWeightRet() throws SerialNoDataException{

        // After 100 empty polls the counter and kg are reset before throwing, so the next call
        // returns the zeroed result unless another 100 empty polls build up; the other flags keep
        // their last values.
        if(SerialNoDataTimes >= 100){
            SerialNoDataTimes = 0;
            adcRet.kgStr ="0.000";
            adcRet.kg = 0;
            throw new SerialNoDataException("串口5秒没有读到数据");
        }
        return adcRet;
    }

    //发送 Z 清零
    public void CasADZero(){

        // No reply is awaited; any effect shows up only in later frames parsed by the reader.
        sendSerialPort(new byte[] {0x5A});
    }

    //发送 T 清毛皮
    public void CasADTare(){

        sendSerialPort(new byte[] {0x54});
    }

    //清毛皮 0x01 0x04清所有毛皮
    public void CasADTareAll(){
        // Sent the same way as the single-byte commands, so a write failure is only logged.
        sendSerialPort(new byte[] {0x01,0x04});
    }

    //发送数据
    private void sendSerialPort(byte[] buffer) {
        Log.d(TAG,"sendSerialPort: 发送数据");

        try {
            // Null or empty buffers are skipped, and write failures are only logged, so callers
            // get no signal that a command was not sent.
            if(buffer != null && buffer.length > 0) {
                outputStream.write(buffer);
                outputStream.flush();
                Log.d(TAG, "sendSerialPort: 串口数据发送成功");
            }
        } catch (IOException e) {
            Log.e(TAG, "sendSerialPort: 串口数据发送失败："+e.toString());
        }
    }

    //*********************使用线程来读串口数据*****************************
    private class ReadThread extends Thread{

        /**
         * Each reader thread has its own ring, so bytes left from an earlier open are not carried
         * into a new thread.
         */
        private MessageRing recvRing = new MessageRing();

        @Override
        public void run(){

            super.run();
            Log.d(TAG,"进入线程run");

            // threadStatus is checked once per pass.
            while(!threadStatus && readThread == this) {

                byte[] buffer = new byte[2048];
                int size;

                try {
                    //没有数据或者未读完数据，都会走到这行
                    size = inputStream.available();

                    if (size > 0) {
                        SerialNoDataTimes = 0;//读到数据将其归0
                        // When more than 2048 bytes are waiting, older bytes are read and thrown
                        // away until the rest fits the buffer, subtracting what each read actually
                        // returned; e.g. 5000 waiting → 2048 and 2048 discarded, then the last 904
                        // are kept.
                        while (size > 2048) {
                            //去除本次无需读取的串口残留数据
                            size -= inputStream.read(buffer,0,2048);
                        }
                        //读取本次需要读取的串口内数据
                        int len = inputStream.read(buffer,0, size);
                        //把从串口读到的数据写到消息循环队列中
                        recvRing.ringwrite(buffer,len);
                    }
                    else {
                        // An empty poll counts toward the 5 s timeout, and the 50 ms sleep keeps
                        // the loop from spinning.
                        SerialNoDataTimes++;

                        try
                        {
                            Thread.sleep(50);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    //如果消息循环队列的长度小于22，则暂不处理
                    if(recvRing.getReadValidSize() < 22){
                        // 22 is the full frame length; fewer buffered bytes wait for later passes.
                        continue;
                    }

                    //如果消息循环队列中，第0个数据不是U、S、O（55 53 4F），则丢弃
                    while(true){
                        // Drops one byte at a time until the front of the ring is the first byte
                        // of a known header, lining up again after noise or a partial frame.
                        byte header = recvRing.look(0);
                        if (header==0x55 || header == 0x53 || header == 0x4f)
                            break;
                        //如果是其余无用的行认为干扰,不读取
                        recvRing.ringread(1);
                    }

                    byte[] DAT_buffer;
                    //此处专门处理OL,
                    if (recvRing.look(0) == 0x4f && recvRing.look(1) == 0x2c)
                    {
                        //读取21位，补齐为22位
                        byte[] DAT_temp = recvRing.ringread(21);
                        if (DAT_temp == null)
                            continue;
                        // This frame arrives one byte short: its 21 bytes are shifted right by one
                        // into a 22-byte array and the first two bytes are overwritten, so the
                        // header reads OL and every later field sits at the same index as in a
                        // 22-byte frame.
                        DAT_buffer = new byte[22];
                        System.arraycopy(DAT_temp,0,DAT_buffer,1,21);
                        DAT_buffer[0] = 0x4f;
                        DAT_buffer[1] = 0x4c;
                    }else {
                        DAT_buffer = recvRing.ringread(22);
                        Log.e(TAG,"yjbtest："+recvRing.getReadValidSize());
                        //读取22组数据如果为null,直接跳过
                        if (DAT_buffer == null)
                            continue;
                    }

                    //最后两位中有0D或0A，且帧头为US、ST或OL时才处理
                    if ((DAT_buffer[20] == 0x0d || DAT_buffer[21] == 0x0a) &&
                            ((DAT_buffer[0] == 0x55 && DAT_buffer[1] == 0x53)//US
                                    || (DAT_buffer[0] == 0x53 && DAT_buffer[1] == 0x54)//ST
                                    || (DAT_buffer[0] == 0x4f && DAT_buffer[1] == 0x4c) ))//OL
                        {
                            //读重量;
                            if (DAT_buffer[9] == 0x2d)//负数
                            {
                                // The weight text is the 8 bytes at indices 9 to 16; any F in it
                                // gives fixed values (-10000 g here, 0 g in the other branch)
                                // instead of a parsed number.
                                String string = new String(DAT_buffer, 9, 8).trim();
                            if (string.indexOf("F") >= 0) {
                                    adcRet.kg = -10000;
                                    adcRet.kgStr = "-10.000";
                                } else {
                                    // Spaces between the sign and the digits are removed before
                                    // parsing.
                                    adcRet.kg = (int) ((Float.parseFloat(string.replaceAll(" ", "")) - 0.0001f) * 1000);
                                    if (adcRet.kg >= 0) {
                                        // kgStr is rebuilt from whole grams so it always has three
                                        // decimals, e.g. 1050 → "1.050".
                                        adcRet.kgStr = String.format("%d.%03d", adcRet.kg / 1000, adcRet.kg % 1000);
                                    } else {
                                        adcRet.kgStr = String.format("-%d.%03d", Math.abs(adcRet.kg) / 1000, Math.abs(adcRet.kg) % 1000);
                                    }
                                }
                            } else {
                                String string = new String(DAT_buffer, 9, 8).trim();
                                if (string.indexOf("F") >= 0) {
                                    adcRet.kg = 0;
                                    adcRet.kgStr = "0.000";
                                } else {
                                    // The 0.0001 offset keeps a float just below the true value
                                    // from truncating one gram low, e.g. "1.234" → (1.234 +
                                    // 0.0001) × 1000 ≈ 1234.1 → kg 1234.
                                    adcRet.kg = (int) ((Float.parseFloat(string) + 0.0001f) * 1000);
                                    if (adcRet.kg >= 0) {
                                        adcRet.kgStr = String.format("%d.%03d", adcRet.kg / 1000, adcRet.kg % 1000);
                                    } else {
                                        adcRet.kgStr = String.format("-%d.%03d", Math.abs(adcRet.kg) / 1000, Math.abs(adcRet.kg) % 1000);
                                    }
                                }
                            }
                        //重量是否溢出
                        switch (new String(DAT_buffer, 0, 2))
                        {
                            // Only these three headers pass the frame check above, so overok is
                            // set on every parsed frame.
                            case "US":
                            case "ST":
                                adcRet.overok = 0;
                                break;
                            case "OL":
                                adcRet.overok = 1;
                                break;
                        }

                        //获取标志位
                        int BYTE5 = DAT_buffer[7]; //第七位是状态字节
                        //是否清零，使用与运算  BYTE5 & 0x01
                        if ((BYTE5 & 0x01) > 0) {
                            // The flags are recomputed from the status byte on every valid frame,
                            // so a cleared bit sets them back to 0.
                            adcRet.zerook = 1;
                        } else {
                            adcRet.zerook = 0;
                        }
                        //是否清皮
                        if ((BYTE5 & 0x02) > 0) {
                            adcRet.taraok = 1;
                        } else {
                            adcRet.taraok = 0;
                        }
                        //是否稳定
                        if (StableCount == 0) {
                            //使用自带判断参数      //0x40 为0100 0000
                            if ((BYTE5 & 0x40) > 0) {
                                // With StableCount at 0 the scale's own stability bit decides; any
                                // other value uses the counting below.
                                adcRet.stabok = 1;
                            } else {
                                adcRet.stabok = 0;
                            }
                        }else {
                            //使用我们自定的判断参数，时间

                            //如果当前重量值和前面的重量值一致，说明稳定了
                            if (adcRet.kg == CurrentWeight) {
                                // With StableCount 5, a new weight sets CurrentWeight and resets
                                // the count to 0; the next five identical frames raise it from 1
                                // to 5, so stabok becomes 1 on the sixth identical frame in a row,
                                // and any change starts over.
                                CurrentWeightTimes++;
                                if (CurrentWeightTimes >= StableCount) {
                                    adcRet.stabok = 1;
                                } else {
                                    adcRet.stabok = 0;
                                }
                            } else {
                                // These counters are static, so all instances share one stability
                                // history.
                                CurrentWeight = adcRet.kg;
                                CurrentWeightTimes = 0;
                                adcRet.stabok = 0;
                            }
                        }
                    }
                }
                catch (IOException e){
                    // Read errors are only logged; the loop then goes on to its next pass.
                    Log.e(TAG,"run: 数据读取异常："+e.toString());
                }

            }//end while
        }
    }
}
