/*
 * Turns queued receipt items into printer byte sequences and sends them over a serial port.
 * CasPrinterOpenSerialPort opens the port, allocates a byte buffer and a queue, and starts a
 * worker thread. Callers then add ReceiptData items and end each batch with Print(). The worker
 * encodes the queued items in order, and each process method appends bytes to prbuf at posi. When
 * the worker reaches the start item, sendSerialPort writes everything out and posi returns to 0.
 * CasPrinterCloseSerialPort closes the streams and ends the worker loop.
 */
package com.fentaro.library;

import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;

public class CasPrinterSerialPortUtils {
    private final String TAG = "CasPrinter";
    //串口地址
    private String path = "/dev/ttyS3";
    //波特率 9600,19200,57600,115200
    private int baudrate = 115200;
    // 串口是否已经打开
    public boolean serialPortStatus = false;
    private SerialPort serialPort = null;
    //输入
    private InputStream inputStream = null;
    //输出
    private OutputStream outputStream = null;
    //打开串口成功
    public static final int OpenPrinterPort_Success = 0;
    //打开串口IOException异常
    public static final int OpenPrinterPort_IOException = -1;
    //打开串口SecurityException异常
    public static final int OpenPrinterPort_SecurityException = -2;
    //打开串口UnsatisfiedLinkError异常
    public static final int OpenPrinterPort_UnsatisfiedLinkError = -3;
    //关闭串口成功
    public static final int ClosePrinterPort_Success = 1;
    //关闭串口IOException异常
    public static final int ClosePrinterPort_IOException = -4;

    //enString:左对齐一行
    //enCenterString:居中对齐一行
    //enBigString:居中字体放大一行
    //enLine:打印一行横线
    //enNull:打印一行空白
    //enQR:QR二维码
    //enBarCode128:BarCode128条形码
    //enBarEan13:Ean13条形码
    //enStartPrint:发送发送指令
    byte[] prbuf;
    /**
     * Next free index in prbuf, which is also the number of bytes waiting for the next send. Every
     * process method advances it, and only the worker resets it to 0 after a send.
     */
    int posi;
    /**
     * Items waiting to be encoded, in the order they were added. It is null until a successful
     * open, so add and Print need the port opened first.
     */
    LinkedList<ReceiptData> m_pReceiptBuf;
    /**
     * The worker keeps looping while this is false. Open sets it false and close sets it true,
     * after which the worker exits once its current sleep ends.
     */
    public volatile boolean threadStatus;

    public CasPrinterSerialPortUtils() {
    }

    class PrintReceiptProcess extends Thread {
        /**
         * Poll interval in milliseconds: 200 while idle, dropping to 10 while a batch is being
         * drained.
         */
        int timeouts = 200;
        ReceiptData data;
        CasPrinterSerialPortUtils serialPrinter;

        public PrintReceiptProcess(CasPrinterSerialPortUtils serialPrinter) {
            this.serialPrinter = serialPrinter;
        }

        @Override
        public void run() {
            // Each pass sleeps first, so a stop request or a newly closed batch is noticed within
            // one timeout.
            while (!CasPrinterSerialPortUtils.this.threadStatus) {
                try {
                    sleep(timeouts);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //只有缓冲区最后一条是start命令的，才去处理
                if (serialPrinter.batchReady()) {
                    // Items stay queued until the last one is a start item; then the head is
                    // handled one per pass. If new items are added behind that start item before
                    // it is reached, the tail is no longer a start item and draining pauses until
                    // the next Print().
                    timeouts = 10;//尽可能快的处理命令，如果没有命令，则会sleep(200)

                    // The head is read here but removed only after it has been encoded, so an item
                    // is still queued while its bytes are being built.
                    synchronized (serialPrinter) {
                        data = serialPrinter.m_pReceiptBuf.getFirst();
                    }
                    serialPrinter.ensureRoom(data);
                    switch (data.type) {
                        case enString:// 处理打印字符串
                            serialPrinter.processEnString(data);
                            break;
                        case enCenterString:// 处理打印居中字符串
                            serialPrinter.processEnCenterString(data);
                            break;
                        case enBigString:// 字体放大2倍显示
                            serialPrinter.processEnBigString(data);
                            break;
                        case enLine:// 处理打印一行横线
                            serialPrinter.processEnLine(data);
                            break;
                        case enNull:// 处理打印空行
                            serialPrinter.processEnNull(data);
                            break;
                        case enQR:// 处理打印QR
                            serialPrinter.processEnQR(data);
                            break;
                        case enBarCode128:// 处理打印BarCode128
                            serialPrinter.processEnBarCode128(data);
                            break;
                        case enBarEan13:// 处理打印BarEan13
                            serialPrinter.processEnBarEan13(data);
                            break;
                        case enStartPrint: {// 发送 串口内容，并清缓冲区
                            // This writes prbuf from 0 up to posi, so every item queued before
                            // this start item goes out in one write, and resetting posi makes the
                            // next batch begin at index 0.
                            serialPrinter.sendSerialPort();//将数据发送给serialport
                            serialPrinter.posi = 0;//清理指针
                            break;
                        }
                        default:
                            break;
                    }

                    // The continue skips the reset to 200, so the next item follows after only 10
                    // ms.
                    synchronized (serialPrinter) {
                        serialPrinter.m_pReceiptBuf.removeFirst();//处理完当前命令后，将命令从缓冲区去掉
                    }
                    continue;
                }
                // Reached only when the queue is empty or its last item is not a start item.
                timeouts = 200;
            }

        }
    }

    PrintReceiptProcess printReceiptProcess;

    /**
     * 打开串口
     *
     * @param path     串口地址 "/dev/ttyS3"
     * @param baudrate 波特率
     * @return 0 正常， -1 打开串口IOException， -2 抛出SecurityException， -3 抛出UnsatisfiedLinkError
     */
    public int CasPrinterOpenSerialPort(String path, int baudrate) {
        // A null or blank path keeps the current one, initially /dev/ttyS3.
        if (path != null && path.trim().length() > 0) {
            this.path = path;
        }
        // Any other rate is ignored rather than rejected: 38400, for example, opens at the
        // previous rate, which is 115200 unless an earlier call changed it.
        if (baudrate == 9600 || baudrate == 19200 || baudrate == 57600 || baudrate == 115200) {
            this.baudrate = baudrate;
        }
        try {
            // On any of the three failures below the method returns before the buffer, queue and
            // worker are created, so the caller must not add items after a negative result.
            serialPort = new SerialPort(new File(this.path), this.baudrate, 0);//打开串口
            serialPortStatus = true;
            threadStatus = false; //线程状态

            //从打开的串口中获取输入输出流，以便于串口数据的收发
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();

        } catch (IOException e) {
            Log.e(TAG, "openSerialPort: 打开串口异常：" + this.path + e.toString());
            return OpenPrinterPort_IOException;
        } catch (SecurityException e) {
            Log.e(TAG, "openSerialPort: 无串口操作权限：" + this.path + e.toString());
            return OpenPrinterPort_SecurityException;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "openSerialPort: so文件无法下载：" + this.path + e.toString());
            return OpenPrinterPort_UnsatisfiedLinkError;
        }

        Log.d(TAG, "openSerialPort: 打开串口" + this.path);

        // The buffer starts at 10 × 1024 = 10240 bytes and grows when a batch needs more.
        prbuf = new byte[10 * 1024];//串口数据缓冲区
        posi = 0;//数据写入指针
        m_pReceiptBuf = new LinkedList<ReceiptData>();

        // The worker gets this instance and reaches the queue and buffer through it.
        printReceiptProcess = new PrintReceiptProcess(this);
        printReceiptProcess.start();


        return OpenPrinterPort_Success;
    }

    /**
     * 关闭串口
     *
     * @return 1 正常， -4 抛出IOException
     */
    public int CasPrinterCloseSerialPort() {
        // Must follow a successful open, since the streams are null before it. If a stream close
        // throws, the flags are left as they were and -4 is returned, so the worker keeps running.
        try {
            inputStream.close();
            outputStream.close();
            serialPortStatus = false;
            threadStatus = true;//线程状态
            //关闭串口
            serialPort.close();
        } catch (IOException e) {
            Log.e(TAG, "closeSerialPort: 关闭串口异常：" + e.toString());
            return ClosePrinterPort_IOException;
        }

        Log.d(TAG, "closeSerialPort: 关闭串口成功");

        return ClosePrinterPort_Success;
    }

    //"\r\n" = "0x0D,0x0A"
    protected void sendSerialPort() {
        // Three CR LF pairs (0x0D 0x0A) follow the batch, so posi grows by 6 before the write.
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';

        Log.d(TAG, "sendSerialPort: 发送数据");
        StringBuffer sendBuffer = new StringBuffer();
        // Each pending byte is logged as a space and two hex digits; 0x1B, for example, becomes "
        // 1B".
        for (int i = 0; i < posi; i++) {
            sendBuffer.append(String.format(" %02X", prbuf[i]));
        }
        Log.d(TAG, sendBuffer.toString());

        if (prbuf != null && posi > 0) {
            try {
                //发送字符串
                outputStream.write(prbuf, 0, posi);
                outputStream.flush();

                Log.d(TAG, "sendSerialPort: 串口数据发送成功");

            } catch (IOException e) {
                Log.e(TAG, "sendSerialPort: 串口数据发送失败：" + e.toString());
            }

        }
    }

    /**
     * Queues the result of data.clone() rather than data itself. The worker later encodes that
     * queued object, and processEnLine and processEnNull overwrite its str.
     */
    public synchronized void add(ReceiptData data) {
        //先拷贝一份
        ReceiptData tmpreceiptdata = data.clone();
        m_pReceiptBuf.add(tmpreceiptdata);

    }

    private synchronized boolean batchReady() {
        return m_pReceiptBuf.size() > 0
                && m_pReceiptBuf.getLast().type == ReceiptData.enPrintType.enStartPrint;
    }

    // Each item adds at most 47 fixed bytes (6 for a start item) plus two GBK bytes per char,
    // and line items use 32 chars, so 64 plus twice the text length always suffices.
    private void ensureRoom(ReceiptData data) {
        int need = posi + 64 + (data.str == null ? 0 : data.str.length() * 2);
        if (need > prbuf.length) {
            prbuf = Arrays.copyOf(prbuf, Math.max(need, prbuf.length * 2));
        }
    }

    //添加打印命令
    public int Print() {
        // Closes the current batch: the worker starts encoding the queued items only once this
        // start item is the last one in the queue.
        ReceiptData data = new ReceiptData();
        data.type = ReceiptData.enPrintType.enStartPrint;
        add(data);
        return 0;
    }

    //走纸
    public int PrintPaper(int charNum) {
        // Counts outside 0 to 10 return -1; all others return 0.
        if (charNum < 0 || charNum > 10)
            return -1;

        byte[] tmpbuf = new byte[10];
        for (int i = 0; i < charNum; i++) {
            tmpbuf[i] = 0x0a;
        }
        return 0;
    }

    /**
     * Each text item writes 0x1B 0x40, then 0x1B 0x61 followed by 0x00 (the left-aligned form),
     * then the GBK bytes and CR LF. A 4-character ASCII string therefore adds 5 + 4 + 2 = 11
     * bytes.
     */
    void processEnString(ReceiptData data) {
        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x61;

        prbuf[posi++] = 0x00;
        // If GBK is unavailable, only the text is dropped; the header bytes and CR LF are still
        // appended.
        try {
            byte[] bytes = data.str.getBytes("GBK");
            int nStrlen = bytes.length;
            System.arraycopy(bytes, 0, prbuf, posi, nStrlen);
            posi += nStrlen;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
        }
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';
        return;
    }

    void processEnCenterString(ReceiptData data) {
        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x61;

        // This 0x01, in place of 0x00, is the only difference from processEnString and gives the
        // centered line described for enCenterString.
        prbuf[posi++] = 0x01;
        try {
            byte[] bytes = data.str.getBytes("GBK");
            int nStrlen = bytes.length;
            System.arraycopy(bytes, 0, prbuf, posi, nStrlen);
            posi += nStrlen;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
        }
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';
    }

    void processEnBigString(ReceiptData data) {
        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x61;

        prbuf[posi++] = 0x01;

        // The header is the same centered one as in processEnCenterString; these three added bytes
        // are what make this line enlarged.
        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x21;
        prbuf[posi++] = 0x11;
        try {
            byte[] bytes = data.str.getBytes("GBK");
            int nStrlen = bytes.length;
            System.arraycopy(bytes, 0, prbuf, posi, nStrlen);
            posi += nStrlen;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
        }
        prbuf[posi++] = '\r';
        prbuf[posi++] = '\n';
        return;
    }

    void processEnLine(ReceiptData data) {
        // Writes 32 dashes into the queued item's str and prints it as a left-aligned line,
        // replacing any text the caller set.
        data.str = "--------------------------------";
        processEnString(data);
    }

    void processEnNull(ReceiptData data) {
        // Works like processEnLine but uses 32 spaces, giving a blank-looking line.
        data.str = "                                ";
        processEnString(data);
    }

    /**
     * If GBK encoding fails or the text is shorter than 12 or longer than 13 bytes, the method returns before a
     * single byte is appended, so the item is dropped without output.
     */
    void processEnBarEan13(ReceiptData data) {
        byte[] bytes = null;
        try {
            bytes = data.str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
            return;
        }

        int nStrlen = bytes.length;
        if (nStrlen < 12 || nStrlen > 13)
            return;

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x68;
        prbuf[posi++] = 0x50;//条码高度

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x77;
        prbuf[posi++] = 0x02;//条码宽度

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x61;
        prbuf[posi++] = 0x01;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x43;
        prbuf[posi++] = 0x0c;//条码长度

        // The length byte 0x0c above and this copy both use 12 data bytes.
        System.arraycopy(bytes, 0, prbuf, posi, 12);
        posi += 12;
    }

    /**
     * If GBK encoding fails or the text is longer than 25 bytes, prbuf is left untouched.
     */
    void processEnBarCode128(ReceiptData data) {
        byte[] bytes = null;
        try {
            bytes = data.str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
            return;
        }

        int nStrlen = bytes.length;
        if (nStrlen > 25)
            return;

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x68;
        prbuf[posi++] = 0x50;//条码高度

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x77;
        // Longer data gets the narrower width: 15 to 25 bytes use 0x01, and up to 14 bytes use
        // 0x02.
        if (nStrlen > 14)
            prbuf[posi++] = 0x01;//条码宽度
        else
            prbuf[posi++] = 0x02;//条码宽度

        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x61;
        prbuf[posi++] = 0x01;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x49;
        // The count covers the data plus the two bytes 0x7b and 'B' written just before it;
        // "12345", for example, gives 5 + 2 = 7.
        prbuf[posi++] = (byte) (nStrlen + 2);
        prbuf[posi++] = 0x7b;
        prbuf[posi++] = 'B';
        System.arraycopy(bytes, 0, prbuf, posi, nStrlen);
        posi += nStrlen;
    }

    /**
     * Builds a series of blocks that start with 0x1D 0x28 0x6B. Only the size byte and the 'P'
     * block depend on the text, and the text's GBK bytes go into the 'P' block.
     */
    void processEnQR(ReceiptData data) {
        byte[] bytes = null;
        try {
            bytes = data.str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "编码不能识别，打印机需要GBK编码");
            return;
        }
        int nStrlen = bytes.length;
        prbuf[posi++] = 0x1B;
        prbuf[posi++] = 0x40;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x28;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x03;
        prbuf[posi++] = 0x00;
        prbuf[posi++] = 0x31;
        prbuf[posi++] = 0x43;
        // Longer text gets a smaller size value: 15 bytes give 0x09, 25 give 0x08, 35 give 0x07,
        // and 40 or more give 0x06.
        if (nStrlen < 20) {
            prbuf[posi++] = 0x09;// Size
        } else if (nStrlen < 30) {
            prbuf[posi++] = 0x08;// Size
        } else if (nStrlen < 40) {
            prbuf[posi++] = 0x07;// Size
        } else {
            prbuf[posi++] = 0x06;// Size
        }

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x28;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x03;
        prbuf[posi++] = 0x00;
        prbuf[posi++] = 0x31;
        prbuf[posi++] = 0x45;
        prbuf[posi++] = 0x30;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x28;
        prbuf[posi++] = 0x6B;
        // The count covers 0x31, 'P' and '0' plus the data, so 10 bytes of text give 13; the byte
        // after it holds the high byte of that count.
        prbuf[posi++] = (byte) (nStrlen + 3);
        prbuf[posi++] = (byte) ((nStrlen + 3) >> 8);
        prbuf[posi++] = 0x31;
        prbuf[posi++] = 'P';
        prbuf[posi++] = '0';
        System.arraycopy(bytes, 0, prbuf, posi, nStrlen);
        posi += nStrlen;

        // Centering is set after the data has been stored and before the 'R' and 'Q' blocks, and
        // the item ends with CR LF.
        prbuf[posi++] = 0x1b;
        prbuf[posi++] = 0x61;
        prbuf[posi++] = 0x01;

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x28;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x03;
        prbuf[posi++] = 0x00;
        prbuf[posi++] = 0x31;
        prbuf[posi++] = 'R';
        prbuf[posi++] = '0';

        prbuf[posi++] = 0x1D;
        prbuf[posi++] = 0x28;
        prbuf[posi++] = 0x6B;
        prbuf[posi++] = 0x03;
        prbuf[posi++] = 0x00;
        prbuf[posi++] = 0x31;
        prbuf[posi++] = 'Q';
        prbuf[posi++] = '0';
        prbuf[posi++] = 0x0d;
        prbuf[posi++] = 0x0a;
    }

}
