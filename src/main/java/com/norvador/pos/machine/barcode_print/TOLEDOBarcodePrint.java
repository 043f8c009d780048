/*
 * Prints label bitmaps through the MtPrintApi printing service. initPrint must run first: it
 * stores the context and binds to the service, and release unbinds with the same context.
 * printBitmap asks for the printer status and shows any error in a dialog. Otherwise it prints the
 * bitmap num times, two seconds apart. The text-based print methods and connect do nothing in this
 * driver.
 */
package com.norvador.pos.machine.barcode_print;

import android.content.Context;
import android.graphics.Bitmap;

import com.mt.retail.platform.printer.MtPrintResult;
import com.mt.retail.printapi.IMtPrintView;
import com.mt.retail.printapi.MtPrintApi;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.WornDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @Description: TOLEDO 条码打印机管理
 */
public class TOLEDOBarcodePrint implements BarcodeInterface {

    private MtPrintApi printApi;
    /**
     * One result object is shared by the status and print calls. Each API call writes its outcome
     * into it, so the return code must be read right after the call it belongs to.
     */
    private MtPrintResult result = new MtPrintResult();
    private Context mContext;

    @Override
    public void initPrint(Context context) {
        mContext = context;
        printApi = MtPrintApi.getInstance();
        // Every callback ignores its event, so connection state is never tracked here. A missing
        // connection only appears later as the -1 status in getStatus.
        printApi.connectToService(context, new IMtPrintView() {
            @Override
            public void onMtPrintServiceConnected() {

            }

            @Override
            public void onFeedPaperFinished(int i) {

            }

            @Override
            public void onMtPrintServiceDisconnected() {

            }

            @Override
            public void onPrintFinished(int i) {

            }

            @Override
            public void onPlugEvent(String s, int i) {

            }

            @Override
            public void onPrinterListChanged(ArrayList<String> arrayList) {

            }
        });
    }

    @Override
    public void release() {
        if (printApi != null) {
            // The service is unbound with the context saved in initPrint, which keeps bind and
            // unbind paired.
            printApi.disconnectService(mContext);
        }
    }

    @Override
    public boolean isPrintable() {
        return false;
    }

    @Override
    public void connect(Context context) {
    }

    @Override
    public void printBarcode(int num, BarcodeModel barcodeModel) {

    }

    @Override
    public void printBigBarcode(int num, BarcodeModel barcodeModel) {

    }


    @Override
    public void printBitmap(int num, Bitmap bitmap) {
        String status = getStatus();
        if (!status.equals("")) {
            // The stored context is cast to BaseActivity, so initPrint must be given a
            // BaseActivity for this dialog.
            new WornDialog((BaseActivity) mContext, "", status, true).show();
        } else if (bitmap != null) {
            // The first copy prints at once and each later copy two seconds after the previous
            // one. A null bitmap or a num of 0 prints nothing.
            Observable.interval(0, 2, TimeUnit.SECONDS)
                    .take(num)
                    .subscribe(l -> print(bitmap));
        }
    }

    private void print(Bitmap bitmap) {
        // The print mode is set again before every copy, and the outcome of both calls is written
        // into the shared result.
        printApi.setPrintMode(0, result);//设置打印模式
        printApi.printBitmap(bitmap, result);
    }


    private String getStatus() {
        String status = "";
        printApi.getPrinterStatus(result);//获取打印机状态
        // Only the return codes -1 to -14 map to messages. A code of 0 or any unmapped code leaves
        // the empty string, so printBitmap goes ahead.
        switch (result.getReturnCode()) {
            case -14:
                status = "端口未准备好";
                break;
            case -13:
                status = "未知错误";
                break;
            case -12:
                status = "内部数据格式错误";
                break;
            case -11:
                status = "权限不够";
                break;
            case -10:
                status = "发送消息出错";
                break;
            case -9:
                status = "命令的请求和应答不匹配";
                break;
            case -8:
                status = "不支持的功能";
                break;
            case -7:
                status = "通信失败";
                break;
            case -6:
                status = "收到设备表示失败或出错的应答";
                break;
            case -5:
                status = "接口或设备未初始化完成";
                break;
            case -4:
                status = "无效的参数";
                break;
            case -3:
                status = "没有这个设备或接口";
                break;
            case -2:
                status = "通信异常出错";
                break;
            case -1:
                status = "打印服务连接未建立";
                break;
        }
        return status;
    }

}
