/*
 * Renders ZXing bit matrices into Android bitmaps for printing or display. Two methods turn a
 * plain string into a CODE_128 bitmap, with or without the text beneath it. Two more compose a
 * full label from a BarcodeModel onto a white canvas of the caller's size, and one produces a QR
 * code. Every barcode path takes the same steps: build a hint map, encode, copy the matrix row by
 * row into an ARGB int array, then push that array into a bitmap. Failures are never thrown from
 * the barcode methods; they return null, so callers must check the result.
 */
package com.norvador.pos.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.norvador.pos.machine.barcode_print.BarcodeModel;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取 条形码、二维码 位图 工具类
 */
public class BarcodeBitmapUtils {
    /**
     * Colours are packed ARGB ints; the leading FF byte makes them opaque, whereas the literal 0
     * used below for unset bar pixels is fully transparent.
     */
    private static final int WHITE = 0xFFFFFFFF; //白色的
    private static final int BLACK = 0xFF000000; //黑色的

    /**
     * Returns a bitmap as wide as the encoded matrix and only about three quarters of heightPix
     * tall, with black bars on a transparent background. A null barcode throws from trim() before
     * the try block is entered, while encode failures yield null.
     */
    public static Bitmap getNoTextBarcodeBitmap(String barcode, int widthPix, int heightPix) {
        //去空格
        barcode = barcode.trim();
        try {
            /*
                条形码部分编码时  不支持中文
                会触发这个异常：IllegalArgumentException: Cannot encode the string given
			    java.lang.IllegalArgumentException: Cannot encode the string given
			 */
            // Division runs before multiplication, so heightPix 102 gives 102/4 = 25 and then 75,
            // whereas multiplying first would give 76.
            final int codeHeight = heightPix / 4 * 3;
            Map<EncodeHintType, Object> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            //设置容错级别为 H
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);//边框距离
            BitMatrix matrix;
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                // The IllegalArgumentException is mapped to null right here; any other failure
                // later in the method reaches the outer catch, which also ends in null.
                matrix = writer.encode(barcode, BarcodeFormat.CODE_128, widthPix, codeHeight,
                        hst);
            } catch (IllegalArgumentException e) {
                return null;
            }

            // The writer decides the final matrix size, so all later sizing uses these values
            // rather than widthPix and codeHeight.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixArray = new int[width * height];
            //从行开始迭代像素点
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) lives at y*width + x, matching the stride of
                    // width passed to setPixels. For example, with width 200 the pixel (5, 2) goes
                    // to index 405.
                    pixArray[offset + x] = matrix.get(x, y) ?
                            BLACK : 0;
                }
            }
            //设置图片的宽高
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            //将像素点插入到bitmap中
            bitmap.setPixels(pixArray, 0, width, 0, 0, width, height);

            //创建一张画布
            Canvas canvas = new Canvas(bitmap);
            //创建一个矩形框，该矩形需要和条形码一样大，不进行压缩，才不会失真
            Rect rect = new Rect(0, 0, width, height);
            //把bitmap用矩形框画到 canvas上
            canvas.drawBitmap(bitmap, rect, rect, null);
            return bitmap;
        } catch (Exception e) {
        }
        // Reached only after the outer catch has swallowed an exception.
        return null;
    }

    /**
     * 获取条形码
     * @param barcode
     * @param widthPix
     * @param heightPix
     * @return
     */
    public static Bitmap getBarcodeBitmap(String barcode, int widthPix, int heightPix) {
        //去空格
        barcode = barcode.trim();
        // Builds the same bars as the no-text variant, places them at the top of a canvas that is
        // heightPix tall, and writes the trimmed barcode in the remaining quarter below. With
        // heightPix 100, the bars get 75 rows and the text size is 25.
        try {
            /*
                条形码部分编码时  不支持中文
                会触发这个异常：IllegalArgumentException: Cannot encode the string given
			    java.lang.IllegalArgumentException: Cannot encode the string given
			 */
            // texHeight serves both as the font size and as the vertical shift applied to the
            // canvas before the text is drawn.
            final int texHeight = heightPix / 4;
            final int codeHeight = heightPix / 4 * 3;
            Map<EncodeHintType, Object> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            //设置容错级别为 H
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);//边框距离
            BitMatrix matrix;
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                matrix = writer.encode(barcode, BarcodeFormat.CODE_128, widthPix, codeHeight,
                        hst);
            } catch (IllegalArgumentException e) {
                return null;
            }

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixArray = new int[width * height];
            //从行开始迭代像素点
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixArray[offset + x] = matrix.get(x, y) ?
                            BLACK : 0;
                }
            }
            //设置图片的宽高
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            //将像素点插入到bitmap中
            bitmap.setPixels(pixArray, 0, width, 0, 0, width, height);

            //创建一张画布
            Bitmap newBitmap = Bitmap.createBitmap(width, heightPix, Bitmap.Config.ARGB_8888);
            // The final canvas keeps the matrix width but uses the full heightPix, which leaves
            // room for the text row under the bars; pixels that are never painted stay
            // transparent.
            Canvas canvas = new Canvas(newBitmap);
            //创建一个矩形框，该矩形需要和条形码一样大，不进行压缩，才不会失真
            Rect rect = new Rect(0, 0, width, height);
            //把bitmap用矩形框画到 canvas上
            canvas.drawBitmap(bitmap, rect, rect, null);
            //条形码的下面 第一行 写商品的条形码
            Paint paint = new Paint();
            paint.setColor(BLACK);
            paint.setFilterBitmap(true);
            paint.setTextSize(texHeight);
            // After translating by (width/2, texHeight), drawing at (0, height) puts the text
            // centre at width/2 and its baseline at texHeight + height. With heightPix 100 and a
            // 75-row matrix, the baseline lands at 100, the bottom edge of the canvas.
            canvas.translate(width / 2, texHeight);//调整绘制位置
            paint.setTextAlign(Paint.Align.CENTER);//调整绘制位置
            canvas.drawText(barcode, 0, barcode.length(), 0, height, paint);
            return newBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取条码
     * @param barcodeModel
     * @param widthPix 打印纸的宽度
     * @param heightPix  画布的高度
     * @return  这个bitmap就是合成的bitmap，没有切割。
     */
    public static Bitmap get6_4BarcodeBitmap(BarcodeModel barcodeModel, int widthPix, int heightPix) {
        // Composes a fixed-layout label on a white widthPix-by-heightPix canvas. The name sits at
        // y 40, three captions at y 80 and their values at y 110, in columns centred at one sixth,
        // one half and five sixths of the width. The bars start at y 130, the barcode digits sit
        // at y 225, and the phone and address are left-aligned at x 20. The barcode string is
        // encoded untrimmed at a fixed 350 by 140, whatever widthPix is.
        try {
            //条形码部分编码时  不支持中文
            final int texWidth = 350;
            final int codeHeight = 140;
            Map<EncodeHintType, Object> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            //设置容错级别为 H
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);//边框距离
            BitMatrix matrix;
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                matrix = writer.encode(barcodeModel.getBarcode(), BarcodeFormat.CODE_128, texWidth, codeHeight,
                        hst);
            } catch (IllegalArgumentException e) {
                return null;
            }

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixArray = new int[width * height];
            //从行开始迭代像素点
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixArray[offset + x] = matrix.get(x, y) ?
                            BLACK : 0;
                }
            }
            //设置图片的宽高
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            //将像素点插入到bitmap中
            bitmap.setPixels(pixArray, 0, width, 0, 0, width, height);

            //创建一张画布
            Bitmap newBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(BLACK);
            paint.setTextSize(30);
            //调整好起始绘制点
            canvas.translate(0, 0);
            // Filling with white makes the label opaque, unlike the transparent backgrounds of the
            // string-only methods, and the 0 pixels of the bar bitmap let this white show through.
            canvas.drawColor(WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            //绘制商品名称
            canvas.drawText(barcodeModel.getName(), 0, barcodeModel.getName().length(), widthPix / 2, 40, paint);
            //绘制单价、数量、总金额的标题和数值
            paint.setTextSize(24);
            // Column centres come from integer division: widthPix 576 gives 96, 288 and 480. In
            // widthPix/6*5 the division runs first, so widthPix 580 also gives 480.
            canvas.drawText(barcodeModel.getPriceUnit(), 0, barcodeModel.getPriceUnit().length(), widthPix/6, 80, paint);
            canvas.drawText(barcodeModel.getNumUnit(), 0, barcodeModel.getNumUnit().length(), widthPix/2, 80, paint);
            canvas.drawText(barcodeModel.getTotalMoneyUnit(), 0, barcodeModel.getTotalMoneyUnit().length(), widthPix/6*5, 80, paint);
            // Name, caption and value getters are dereferenced without null checks, so a null here
            // raises an exception that the outer catch turns into a null label.
            canvas.drawText(barcodeModel.getPrice(), 0, barcodeModel.getPrice().length(), widthPix/6, 110, paint);
            canvas.drawText(barcodeModel.getNum(), 0, barcodeModel.getNum().length(), widthPix/2, 110, paint);
            canvas.drawText(barcodeModel.getTotalMoney(), 0, barcodeModel.getTotalMoney().length(), widthPix/6 * 5, 110, paint);
            //绘制条形码
            Rect rect = new Rect(0, 0, width, height);
            // The left edge (widthPix-width)/2 centres the bars at their own width, for example 113
            // for a 350-pixel matrix on widthPix 576. Only the height is scaled, so the module
            // widths are kept as encoded.
            int left = (widthPix - width) / 2;
            Rect canvasRect = new Rect(left, 130, left + width, 130 + (heightPix - 130) * height / heightPix);
            //把bitmap用矩形框画到 canvas上
            canvas.drawBitmap(bitmap, rect, canvasRect, null);
            //条形码的下面 第一行 写商品的条形码
            canvas.drawText(barcodeModel.getBarcode(), 0, barcodeModel.getBarcode().length(), widthPix/2, 225, paint);
            //画出手机号码和地址
            paint.setTextAlign(Paint.Align.LEFT);
            // Phone and address are the only optional fields: a null becomes an empty string of
            // length 0, so nothing is drawn but the label is still produced.
            canvas.drawText(barcodeModel.getPhone() == null ? "" : barcodeModel.getPhone(), 0,barcodeModel.getPhone() == null ? 0 : barcodeModel.getPhone().length(), 20, 250, paint);
            canvas.drawText(barcodeModel.getAddress() == null ? "" : barcodeModel.getAddress(), 0,barcodeModel.getAddress() == null ? 0 : barcodeModel.getAddress().length(), 20, 280, paint);
            return newBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取条码
     * @param barcodeModel
     * @param widthPix 打印纸的宽度
     * @param heightPix  画布的高度
     * @return  这个bitmap就是合成的bitmap，没有切割。
     */
    public static Bitmap get4_3BarcodeBitmap(BarcodeModel barcodeModel, int widthPix, int heightPix) {
        // Follows the 6_4 layout down to the bars, but puts the barcode digits at y 220 and a
        // centred date at y 250 in place of the phone and address. getDate has no null check, so a
        // null date yields a null result.
        try {
            //条形码部分编码时  不支持中文
            final int texWidth = 350;
            final int codeHeight = 140;
            Map<EncodeHintType, Object> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            //设置容错级别为 H
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);//边框距离
            BitMatrix matrix;
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                matrix = writer.encode(barcodeModel.getBarcode(), BarcodeFormat.CODE_128, texWidth, codeHeight,
                        hst);
            } catch (IllegalArgumentException e) {
                return null;
            }

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixArray = new int[width * height];
            //从行开始迭代像素点
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixArray[offset + x] = matrix.get(x, y) ?
                            BLACK : 0;
                }
            }
            //设置图片的宽高
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            //将像素点插入到bitmap中
            bitmap.setPixels(pixArray, 0, width, 0, 0, width, height);

            //创建一张画布
            Bitmap newBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(BLACK);
            paint.setTextSize(30);
            //调整好起始绘制点
            canvas.translate(0, 0);
            canvas.drawColor(WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            //绘制商品名称
            canvas.drawText(barcodeModel.getName(), 0, barcodeModel.getName().length(), widthPix / 2, 40, paint);
            //绘制单价、数量、总金额的标题和数值
            paint.setTextSize(24);
            canvas.drawText(barcodeModel.getPriceUnit(), 0, barcodeModel.getPriceUnit().length(), widthPix/6, 80, paint);
            canvas.drawText(barcodeModel.getNumUnit(), 0, barcodeModel.getNumUnit().length(), widthPix/2, 80, paint);
            canvas.drawText(barcodeModel.getTotalMoneyUnit(), 0, barcodeModel.getTotalMoneyUnit().length(), widthPix/6*5, 80, paint);
            canvas.drawText(barcodeModel.getPrice(), 0, barcodeModel.getPrice().length(), widthPix/6, 110, paint);
            canvas.drawText(barcodeModel.getNum(), 0, barcodeModel.getNum().length(), widthPix/2, 110, paint);
            canvas.drawText(barcodeModel.getTotalMoney(), 0, barcodeModel.getTotalMoney().length(), widthPix/6 * 5, 110, paint);
            //绘制条形码
            Rect rect = new Rect(0, 0, width, height);
            int left = (widthPix - width) / 2;
            Rect canvasRect = new Rect(left, 130, left + width, 130 + (heightPix - 130) * height / heightPix);
            //把bitmap用矩形框画到 canvas上
            canvas.drawBitmap(bitmap, rect, canvasRect, null);
            //条形码的下面 第一行 写商品的条形码
            canvas.drawText(barcodeModel.getBarcode(), 0, barcodeModel.getBarcode().length(), widthPix/2, 220, paint);
            //画出日期
            canvas.drawText(barcodeModel.getDate(), 0, barcodeModel.getDate().length(), widthPix/2, 250, paint);
            return newBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 生成二维码
     * @param url
     *            二维码内容
     * @param width
     *            图片宽度
     * @param height
     *            图片高度
     * @return {@link Bitmap}
     */
    public static Bitmap createQRCode(String url, int width, int height) {
        // Unlike the barcode methods, this one catches only WriterException, so unchecked
        // exceptions from encoding or bitmap creation reach the caller. Null or empty content
        // returns null before any encoding.
        try {
            // 判断内容是否为空
            if (url == null || "".equals(url) ) {
                return null;
            }
            // No MARGIN hint is set here, so the writer applies its own default quiet zone around
            // the symbol.
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
            //设置容错级别为 H
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hst);
            // The buffer and both loops use the requested width and height, and each pixel is
            // stored at y*width + x.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        // Both bit states map to opaque colours, so the QR bitmap has a solid
                        // white background rather than transparency.
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
