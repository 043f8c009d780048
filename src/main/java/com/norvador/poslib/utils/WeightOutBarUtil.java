/*
 * Barcodes printed on labels of weighed goods (see WeightPrintBarcodeUtil, which prints them):
 * 13 or 18 digits starting with the weighed-goods prefix of the sale parameters (default "2").
 * The first 7 digits are the goods' own 7-digit bar code (prefix + item code); then, by the sale
 * parameters' chooseBarType: 1 the total money, 2 the weight, 3 the money then the weight, each
 * in its configured length and precision (default 5 digits, money 2 decimals, weight 3); then a
 * check digit. Without a bar type, 13 digits carry the money and 18 digits money and weight.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.libconfig.LibConfig;

public class WeightOutBarUtil {

    private static final int ITEM_BAR_CODE_LENGTH = 7;

    public static String prefix() {
        String p = LibConfig.saleParamsBean == null ? null : LibConfig.saleParamsBean.getPrefixOfWeightItem();
        return TextUtils.isEmpty(p) ? "2" : p;
    }

    public static boolean isWeightOutBarGoods(String barcode) {
        if (barcode == null) {
            return false;
        }
        String code = barcode.trim();
        return (code.length() == 13 || code.length() == 18) && code.matches("\\d+") && code.startsWith(prefix());
    }

    /** The goods' 7-digit bar code the label starts with. */
    public static String getItemBarCode(String barcode) {
        return barcode.trim().substring(0, ITEM_BAR_CODE_LENGTH);
    }

    /** The item code inside the goods' bar code (after the prefix). */
    public static String getPluCode(String barcode) {
        return getItemBarCode(barcode).substring(Math.min(prefix().length(), ITEM_BAR_CODE_LENGTH));
    }

    private static int barType(String code) {
        int type = LibConfig.saleParamsBean == null ? 0 : LibConfig.saleParamsBean.getChooseBarType();
        if (type < 1 || type > 3) {
            type = code.length() == 18 ? 3 : 1;
        }
        return type;
    }

    private static int setting(String value, int def) {
        try {
            return TextUtils.isEmpty(value) ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int moneyLength() {
        return LibConfig.saleParamsBean == null ? 5 : setting(LibConfig.saleParamsBean.getLengthOfMoney(), 5);
    }

    private static int weightLength() {
        return LibConfig.saleParamsBean == null ? 5 : setting(LibConfig.saleParamsBean.getLengthOfWeight(), 5);
    }

    private static float part(String code, int start, int length, int precision) {
        if (start + length > code.length() - 1) {
            return 0;
        }
        return (float) (Long.parseLong(code.substring(start, start + length)) / Math.pow(10, precision));
    }

    /** Money on the label in yuan, 0 when it carries none. */
    public static float getMoney(String barcode) {
        String code = barcode.trim();
        int type = barType(code);
        if (type == 2) {
            return 0;
        }
        int precision = LibConfig.saleParamsBean == null ? 2 : setting(LibConfig.saleParamsBean.getPrecisionOfMoney(), 2);
        return part(code, ITEM_BAR_CODE_LENGTH, moneyLength(), precision);
    }

    /** Weight on the label in kg, 0 when it carries none. */
    public static float getWeight(String barcode) {
        String code = barcode.trim();
        int type = barType(code);
        if (type == 1) {
            return 0;
        }
        int precision = LibConfig.saleParamsBean == null ? 3 : setting(LibConfig.saleParamsBean.getPrecisionOfWeight(), 3);
        int start = type == 3 ? ITEM_BAR_CODE_LENGTH + moneyLength() : ITEM_BAR_CODE_LENGTH;
        return part(code, start, weightLength(), precision);
    }
}
