/*
 * Prints label bitmaps through the LabelPrinter SDK. initPrint must run first, because it stores
 * the context and opens the printer that the status and print calls use. printBitmap reads the
 * printer status first. Any fault is shown in a dialog. Otherwise the bitmap is printed num times
 * on an RxJava timer. The text-based print methods and connect do nothing here.
 */
package com.norvador.pos.machine.barcode_print;

import ValneVex.Printer.LabelPrinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 壹加壹条码打印机管理
 */
public class OnePlusOneBarcodePrint implements BarcodeInterface {

    private LabelPrinter mlabelprinter;
    private Context mContext;

    @Override
    public void initPrint(Context context) {
        // The stored context is cast to BaseActivity for the status dialog, so initPrint must be
        // given a BaseActivity.
        mContext = context;
        mlabelprinter = LabelPrinter.getInstance(context);
        mlabelprinter.Open();
    }

    @Override
    public void release() {
        if (mlabelprinter != null) {
            mlabelprinter.Close();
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
        // An empty status means the printer is ready. Any fault text blocks printing entirely.
        if (!status.equals("")) {
            new WornDialog((BaseActivity) mContext, "", status, true).show();
        } else if (bitmap != null) {
            // interval(0, 2 s) with take(num) prints the first copy at once and then one every two
            // seconds. For example, num 3 prints at 0 s, 2 s and 4 s, on an RxJava scheduler
            // thread rather than the caller's.
            Observable.interval(0, 2, TimeUnit.SECONDS)
                    .take(num)
                    .subscribe(l -> print(bitmap));
        }
    }

    private void print(Bitmap bitmap) {
        LogToFileUtils.getInstance().write("OnePlusOneBarcodePrint print");
        mlabelprinter.PrintLabelBitmap(bitmap);
    }

    private String getStatus() {
        String status = "";
        // Codes 1 to 7 each map to a fault message. Any other code, including 0, leaves the empty
        // string, and printing goes ahead.
        switch (mlabelprinter.GetStatus()) {
            case 1:
                status = "打印机缺纸";
                break;
            case 2:
                status = "打印机未取纸";
                break;
            case 3:
                status = "打印机开盖";
                break;
            case 4:
                status = "打印机高温";
                break;
            case 5:
                status = "打印机定位异常";
                break;
            case 6:
                status = "打印机忙";
                break;
            case 7:
                status = "打印机未知异常";
                break;
        }
        return status;
    }

    private void showmsg(String msg) {
        CustomToast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public Bitmap zoomImage(Bitmap bgimage, double newWidth) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidht = (float) (newWidth / bgimage.getWidth());
        // 缩放图片动作
        matrix.postScale(scaleWidht, scaleWidht);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }


}
