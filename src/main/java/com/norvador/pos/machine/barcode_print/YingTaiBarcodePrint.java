/*
 * Prints barcode labels on the built-in printer of the YT scale (the same UsbPrinter the YingTai
 * receipt driver uses, opened with the vendor and product id of the device settings). Each copy is
 * printed as text rows (name, the three captions, their values), the barcode, and the date row for
 * the normal label or the phone and address rows for the big one, then the paper is fed and cut.
 * Bitmap printing is not handled by this driver.
 */
package com.norvador.pos.machine.barcode_print;

import android.content.Context;
import android.graphics.Bitmap;

import cn.jaltevex.wtandroidjar.UsbPrinter;

import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;

/**
 * @Description: 英泰 条码打印机管理
 */
public class YingTaiBarcodePrint implements BarcodeInterface {

    private UsbPrinter printer;

    @Override
    public void initPrint(Context context) {
        connect(context);
    }

    @Override
    public void release() {
        printer = null;
    }

    @Override
    public boolean isPrintable() {
        return printer != null;
    }

    @Override
    public void connect(Context context) {
        if (printer != null) {
            return;
        }
        PosSettingBean.ModelBean modelBean = SPUtils.getModelBean();
        if (modelBean == null) {
            return;
        }
        try {
            printer = new UsbPrinter(Integer.parseInt(modelBean.getSelect_vid()), Integer.parseInt(modelBean.getSelect_pid()));
        } catch (NumberFormatException e) {
            LogToFileUtils.getInstance().write("英泰条码打印机vid/pid错误:" + modelBean.getSelect_vid() + "/" + modelBean.getSelect_pid());
        }
    }

    @Override
    public void printBitmap(int num, Bitmap bitmap) {

    }

    @Override
    public void printBarcode(int num, BarcodeModel model) {
        if (printer == null) {
            return;
        }
        for (int i = 0; i < num; i++) {
            printHead(model);
            printer.PRN_Print(StringUtil.getPrintBarcodeString(36, model.getDate()), "gbk");
            printer.PRN_PrintAndFeedLine(3);
            printer.PRN_CutPaper();
        }
    }

    @Override
    public void printBigBarcode(int num, BarcodeModel model) {
        if (printer == null) {
            return;
        }
        for (int i = 0; i < num; i++) {
            printHead(model);
            printer.PRN_Print(model.getPhone(), "gbk");
            printer.PRN_Print(model.getAddress(), "gbk");
            printer.PRN_PrintAndFeedLine(3);
            printer.PRN_CutPaper();
        }
    }

    /**
     * 名称、单价/数量/金额两行及条码
     */
    private void printHead(BarcodeModel model) {
        printer.PRN_Alignment(0);
        printer.PRN_Print(StringUtil.getPrintBarcodeString(36, model.getName()), "gbk");
        printer.PRN_Print(StringUtil.getPrintBarcodeString(12, model.getPriceUnit()) + StringUtil.getPrintBarcodeString(12, model.getNumUnit())
                + StringUtil.getPrintBarcodeString(12, model.getTotalMoneyUnit()), "gbk");
        printer.PRN_Print(StringUtil.getPrintBarcodeString(12, model.getPrice()) + StringUtil.getPrintBarcodeString(12, model.getNum())
                + StringUtil.getPrintBarcodeString(12, model.getTotalMoney()), "gbk");
        printer.PRN_Alignment(1);
        printer.PRN_PrintBarCode(0x45, model.getBarcode());
        printer.PRN_Alignment(0);
    }
}
