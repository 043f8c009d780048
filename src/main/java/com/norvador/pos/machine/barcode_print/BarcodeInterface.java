/*
 * Defines the contract each label-printer driver meets: initPrint prepares the device, connect
 * opens a link where one is needed, the print methods print num copies, and release frees the
 * device.
 */
package com.norvador.pos.machine.barcode_print;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * @Description: 条码打印机管理
 */
public interface BarcodeInterface {
    void initPrint(Context context);

    void release();

    boolean isPrintable();

    void connect(Context context);

    void printBitmap(int num, Bitmap bitmap);

    /**
     * 打印条码（普通）
     *
     * @param num          打印张数
     * @param barcodeModel 打印的条码数据
     */
    void printBarcode(int num, BarcodeModel barcodeModel);

    /**
     * 打印条码（大）
     *
     * @param num          打印张数
     * @param barcodeModel 打印的条码数据
     */
    void printBigBarcode(int num, BarcodeModel barcodeModel);

}
