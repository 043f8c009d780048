/*
 * Declares the line-level operations a receipt printer offers: plain and enlarged text, QR codes,
 * barcodes, bitmaps, blank and separator lines, member fields, item lists in several layouts, and
 * coupon and exchange blocks. Callers compose a receipt by calling these in sequence, so each
 * implementation decides how every line is encoded for its device.
 */
package com.norvador.pos.printer;

import android.graphics.Bitmap;

import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;

import java.util.List;

public interface PrintEveryLine {
    /**
     * Called last to finish the printed output.
     */
    void on_end();

    /**
     * 打印文本
     */
    void printText(String statement);
    /**
     * 打印qrcode
     */
    void printQrcode(String statement);
    /**
     * 打印barcode
     */
    void printBarcode(String statement);
    /**
     * 打印空行
     */
    void printBlank();

    /**
     * 打印顾客姓名
     */
    void card_user_cust_name(String card_user_cust_name);

    /**
     * Prints a full-width separator line.
     */
    void printLine();

    /**
     * Implementations may leave this empty when the device has no cutter command.
     */
    void cutPage();

    /**
     * Prints a labelled card number; the label comes first.
     */
    void card_print_num(String table, String card_print_num_page);
    /**
     * Prints message, name, phone and points together as one formatted row.
     */
    void card_print_num_4(String msg,String name, String phone, String points);

    /**
     * 标记；商品名称；单价；数量：金额；会员价；
     * 打印加价习惯：****商品名称 单价 数量：金额 会员价****
     */
    void goods_flag_and_name(PosOrder orderBean);
    /**
     * Item list variant with one row per line and no heading.
     */
    void goods_flag_and_name_english(PosOrder orderBean);
    /**
     * Item list variant showing amount and line total on the same row.
     */
    void goods_flag_and_name_201910(PosOrder posOreder);
    void omsGoods(List<OmsDetail> list);

    void system_book_name(String system_book_name);

    /**
     * 兑换券名称
     */
    void send_coupon_name(List<TicketSendDetail> ticketSendDetails);
    /**
     * 商家留言
     */
    void shop_self(String shop_self);
    /**
     * 兑换商品信息
     */
    void exchange_goods(List<PointOrderDetial> list);
    /**
     * 在线商品信息
     * @param detailList
     */
    void goods(List<OmsDetail> detailList);

    /**
     * 打印图片
     * @param bitmap
     */

    void printBitmap(Bitmap bitmap);
    /**
     * 打印字体放大2倍
     */
    void printTextBigger(String str);
    /**
     * 按指定字号打印文本
     */
    void printTextWithFont(String text, float textSize);
    /**
     * 打印字体放大2倍
     */
    void printDWText(String str);
    /**
     * oms打印条码
     */
    void printOMSBarCode(String str);

    /**
     * Two separator styles, each producing its own pattern of sign line.
     */
    void printSeparator_1();
    void printSeparator_2();
}
