/*
 * QR images for the receipt drivers that print a QR code as a bitmap (CurrencyPrint, NeostraPrint,
 * QHPrint). The image is made by the app's ZXingUtils; without a size it is 500 pixels square and
 * the drivers scale it down to their paper.
 */
package com.norvador.pos.printer.util;

import android.graphics.Bitmap;

import com.norvador.pos.utils.ZXingUtils;

public class ZxingUtils {
    //默认二维码边长
    private static final int DEFAULT_SIZE = 500;

    /**
     * 生成默认大小的二维码，内容为空或生成失败返回null
     */
    public static Bitmap createQRCode(String text) {
        return createQRCode(text, DEFAULT_SIZE);
    }

    /**
     * 生成边长为size的二维码，内容为空或生成失败返回null
     */
    public static Bitmap createQRCode(String text, int size) {
        return ZXingUtils.createQRImage(text, size, size);
    }
}
