/*
 * Picks the printer driver for the current device: getPrint reads the configured printer name from
 * EquipmentUtil's model bean, compares it with a fixed set of string resources and returns a
 * PrintInterface from the matching helper. Each helper wraps one driver class, either constructing
 * it or asking that class's static accessor, and most pass the BaseApplication instance as
 * Context. The result is null when no model bean exists or no name matches, so callers must check
 * it.
 */
package com.norvador.pos.printer;

import android.content.Context;
import android.os.Build;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.utils.EquipmentUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ResUtil;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintFactory {

    /**
     * Branches are tested top to bottom and the first equal resource string wins. Matching is
     * exact String.equals, including case, so the stored name must equal the resource text.
     * getSelect_print() is dereferenced without a check, so a model bean with a null printer name
     * throws NullPointerException instead of returning null.
     */
    public static PrintInterface getPrint() {
        if (EquipmentUtil.getModelBean() == null) {
            return null;
        }
        // This name and the YT_280C/500C pair below reach the same helper, so the concrete class
        // is decided in getYingTaiPrint by hardware model, not by which name was chosen.
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_50C))) {
            return getYingTaiPrint();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_280C))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_500C))) {
            return getYingTaiPrint();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_S2))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_SM_K2_MINI))
                ) {
            // The service PrintUtil holds at this moment is passed on as is; nothing here waits
            // for it or checks it.
            return getSunMiPrint(PrintUtil.getmPrinterService());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_TH_P10))) {
            return getTSPrint(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_RD_Y1))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_RD_Y2))
                ) {
            return getRDPrint(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_RD_RP58A))) {
            return getRDRP58APrintert(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_LF_C21))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_LF_A330))
                ) {
            return getLongFlyPrint(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YJY_CL8))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YJY_CP1A))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YJY_HSP500))
                ) {
            return getOnePOne(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YH_TCS_15S))) {
            return getEHEPrint(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_ZJ))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_NKS))) {
            return getZJPrint();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_QH_NET_3_15))) {
            return getQHPrinter(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_TOLEDO_Fresh_Base_Plus))) {
            return getTOLEDOPrint();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.WEIGHT_ZQ))) {
            return getZQPrinter(BaseApplication.getInstance());
        } else if (
                EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_currency_print))
                        || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.PRINT_RD_RP58A_UNIVERSAL))
        ) {
            // The RP58A universal entry shares this driver, while plain print_RD_RP58A above goes
            // to RDRP58APrinter instead.
            return getCurrencyPrint(BaseApplication.getInstance());
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_neostra_print))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_neostra_print_D3_510))
                ) {
            // Passes the application context of the instance, unlike the other Context-taking
            // branches, which pass the instance itself.
            return getNeostraPrinter(BaseApplication.getInstance().getApplicationContext());
        } else {
            return null;
        }
    }

    public static PrintInterface getSunMiPrint(IWoyouService service) {
        return SunMiPrint.getInstance(service);
    }

    /**
     * On the two listed Build.MODEL values YingTaiNewPrint is used, on every other device
     * YingTaiPrint. The literal is the receiver of equals, so a null Build.MODEL falls through to
     * the else branch.
     */
    public static PrintInterface getYingTaiPrint() {
        if ("JALTEVEX_WT32815".equals(Build.MODEL) || "ACS-S51C".equals(Build.MODEL)) {
            return YingTaiNewPrint.getInstant();
        } else {
            return YingTaiPrint.getInstance();
        }
    }


    /**
     * Builds a new TSPrinter on every call, so nothing is shared with an earlier instance; the
     * other helpers that use new behave the same way.
     */
    public static PrintInterface getTSPrint(Context context) {
        return new TSPrinter(context);
    }

    public static PrintInterface getRDPrint(Context context) {
        return new RDPrinter(context);
    }

    public static PrintInterface getRDRP58APrintert(Context context) {
        return new RDRP58APrinter(context);
    }

    public static PrintInterface getLongFlyPrint(Context context) {
        return LongFlyPrint.getInstance(context);
    }

    public static PrintInterface getOnePOne(Context context) {
        return new OnePonePrint(context);
    }

    public static PrintInterface getEHEPrint(Context context) {
        return new EHEPrint(context);
    }

    public static PrintInterface getZJPrint() {
        return new ZJPrint();
    }

    public static PrintInterface getTOLEDOPrint() {
        return TOLEDOPrint.getInstance();
    }

    public static PrintInterface getCurrencyPrint(Context context) {
        return CurrencyPrint.getInstance(context);
    }

    public static PrintInterface getZQPrinter(Context context) {
        return ZQPrint.getInstance(context);
    }

    public static PrintInterface getNeostraPrinter(Context context) {
        return NeostraPrint.getInstance(context);
    }

    public static PrintInterface getQHPrinter(Context context) {
        return QHPrint.getInstance(context);
    }


}
