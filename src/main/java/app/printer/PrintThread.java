/*
 * Runs a background loop that takes print jobs from the shared IminPrintUtils.printQueueList and
 * runs them one at a time. processQueue peeks at the head job and hands it to dispatchJob, which
 * runs it by type, removes it and clears the busy flag, so run calls processQueue again for the
 * next job. On an empty queue the busy flag is cleared only after a 50 ms sleep, which then lets
 * run call processQueue again. The constructor registers this
 * thread as the IminPrintUtils status callback.
 */
package app.printer;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.imin.printerlib.Callback;
import com.imin.printerlib.IminPrintUtils;
import com.imin.printerlib.print.PrintUtils;
import com.imin.printerlib.util.BytesUtil;

import app.printer.job.PrintJob;

import java.util.Collections;

public class PrintThread extends Thread implements Callback{

    public static final String TAG = "IminPrintUtils_Thread";
    public boolean busy = false;
    public boolean running = true;

    public PrintJob currentJob;
    public int lastResult = -1;
    public Context context ;
    /**
     * Set by callback, but processQueue passes PrintUtils.getPrintStatus() to dispatchJob rather
     * than this value.
     */
    public int printStatus = 0 ;    // 打印机打印状态

    public PrintThread(Context context) {
        this.context = context;
        Log.d(TAG,"线程初始化 =====");
        IminPrintUtils.getInstance(context).setmCallBack(this);
    }

    private void processQueue() {

        if (IminPrintUtils.printQueueList != null && IminPrintUtils.printQueueList.size() > 0) {
            Log.d(TAG, "开始遍历队列并打印 printQueueList.size() 待打印数据的大小 aaa =====" + IminPrintUtils.printQueueList.size());
            busy = true;
            currentJob = IminPrintUtils.printQueueList.peek();
            if(currentJob != null)  {
                Log.d(TAG, "开始遍历队列并打印 printQueueList.size() 待打印数据的大小 eee =====" + IminPrintUtils.printQueueList.size()+"   ,发送打印类型：  "+currentJob.getType());
                // Connection type 0 always passes status 0, so a type-2 job then stores 0 in
                // statusUsb.
                if(IminPrintUtils.connectType == 0){
                    dispatchJob(currentJob,0);

                }else{
                    Log.d(TAG," setmCallBack 打印机状态  1111 ==》:" + printStatus +" , PrintThread==  "+PrintUtils.getPrintStatus());
                    dispatchJob(currentJob,PrintUtils.getPrintStatus());
                }

            }
        }else{
            // This idle pause stops the run loop from calling processQueue back to back on an
            // empty queue.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            busy = false;
        }

    }

    @Override
    public void callback(int status) {
        this.printStatus = status;
        Log.d(TAG," setmCallBack 打印机状态==》:" + status +" , PrintThread==  "+PrintUtils.getPrintStatus());
    }

    @Override
    public void interrupt() {
        running = false;
        IminPrintUtils.printQueueList.clear();
        super.interrupt();
        Log.d(TAG, "开始遍历队列并打印 interrupt rrr 执行移除功能=====");

    }

    @Override
    public void run() {
        Looper.prepare();
        while (running) {
            try {
                if (!busy) {
                    processQueue();
                }
            } catch (Exception e) {
                Log.d(TAG," ...." +e.getMessage());
                IminPrintUtils.printQueueList.remove(currentJob);
                busy = false;
            }
        }


        // Reached only after running turns false.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    private void dispatchJob(PrintJob job,int status) {
        switch (job.getType()) {
            case -1:
            case 1:
                byte[] bytes = job.getBytes();
                if (bytes != null) {
                    Log.d(TAG, "printbyte 发送打印指令 sendCommonCmd ==> " + bytes.length);
                    Log.d(TAG, "发送打印指令 sendCommonCmd cmd ==> " + BytesUtil.bytesToHex(bytes));
                    // lastResult is updated only on connection type 0; the other path keeps the
                    // previous value.
                    if (IminPrintUtils.connectType == 0) {
                        lastResult = job.getDevice().send(bytes, bytes.length);
                    } else {
                        PrintUtils.printSPISelfBytePrint(bytes);
                    }

                }
                break;
            case 2:
                // stores the printer status passed in
                IminPrintUtils.statusUsb = status;
                break;

            case 26:
                Log.d(TAG,"打印图片 打印图片 printBitmap 3===》"+job.getPosition());
                lastResult = IminPrintUtils.getInstance(context).printerBitmaps(
                        Collections.singletonList(job.getBitmap()), job.getPosition());
                Log.d(TAG,"开始遍历队列并打印 printBitmap 3tttttt  =====");

                break;
            case 39:

                lastResult = IminPrintUtils.getInstance(context).printerBitmaps(job.getBitmaps(), job.getPosition());
                break;

            default:
                break;
        }

        Log.d(TAG, "开始遍历队列并打印 printQueueList.size() rrr 执行移除功能====="+"剩余打印数据  result=="+lastResult+"   ");
        // The job is removed whatever the result, so a failed send is not retried.
        IminPrintUtils.printQueueList.remove(job);
        Log.d(TAG, "开始遍历队列并打印 printQueueList.size() rrr 执行移除功能=====" + "剩余打印数据==" + IminPrintUtils.printQueueList.size());
        busy = false;
    }
}
