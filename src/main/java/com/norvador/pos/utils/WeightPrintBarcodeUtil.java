/*
 * Builds the barcode printed on a weighed item's label and decides which item codes get one.
 * setWeightBarcode picks one of three layouts from saleParamsBean.getChooseBarType: prefix with
 * total price, prefix with weight, or prefix with price then weight. Each layout ends in a check
 * digit computed over everything before it. The price and weight parts are rounded to the
 * configured precision, stripped of the decimal point, and fitted to the configured length by left
 * zero padding or by keeping the last digits.
 */
package com.norvador.pos.utils;

import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeightPrintBarcodeUtil {

    /**打印条码方式1：前缀 + 金额 + 校验码
     * @param prefix 前缀
     * @param price 单价
     * @param num 重量
     */
    public static String setWeight1Barcode(String prefix, float price, float num){
        // Example: prefix "21" and price text "01234" give check digit 7 over "2101234", so the
        // code is "21012347".
        return prefix + getTotalText(price,num) + lastNum(prefix + getTotalText(price,num));
    }
    /**打印条码方式2：前缀 + 重量 + 校验码
     * @param prefix 前缀
     * @param num 重量
     */
    public static String setWeight2Barcode(String prefix, float num){
        return prefix + getWeightText(num) + lastNum(prefix + getWeightText(num));
    }

    /**打印条码方式3：前缀 + 金额 + 重量 + 校验码
     * @param prefix 前缀
     * @param price 单价
     * @param num 重量
     */
    public static String setWeight3Barcode(String prefix, float price, float num){
        return prefix + getTotalText(price,num) + getWeightText(num) + lastNum(prefix + getTotalText(price,num) + getWeightText(num));
    }

    /**条码配置规则（1到3）
     * @param prefix 前缀
     * @param price 单价
     * @param num 重量
     */
    public static String setWeightBarcode(String prefix, float price, float num){
        String itemBarCode = "";
        // Any bar type other than 1, 2 or 3 yields an empty string.
        switch (LibConfig.saleParamsBean.getChooseBarType()){
            case 1:
                itemBarCode = WeightPrintBarcodeUtil.setWeight1Barcode(prefix,price,num);
                break;
            case 2:
                itemBarCode = WeightPrintBarcodeUtil.setWeight2Barcode(prefix,num);
                break;
            case 3:
                itemBarCode=WeightPrintBarcodeUtil.setWeight3Barcode(prefix,price,num);
                break;
        }
        return itemBarCode;
    }

    public static String getBarcode(Long item_class_num){
        ItemBar itemBar = ItemBarImpl.getInstance().getItemBar(item_class_num);
        // Returns the item's stored bar code, or an empty string when none is found.
        if (itemBar!= null){
            return itemBar.getItem_bar_code();
        }
        return "";
    }

    /**判断此条码商品是否需要打印,先判断位数为7位，再判断不含字母，然后判断前两位符合，
     * @param item_bar_code 商品条码
     */
    public static boolean isPrint(String item_bar_code){
        // An item qualifies only when the code has exactly seven characters, contains no ASCII
        // letters in either case, and starts with the weight-item prefix. With prefix "21",
        // "2100123" passes and "21AB123" does not.
        if (item_bar_code.length() == 7){
            Pattern pattern = Pattern.compile("(?i)[a-z]");
            Matcher matcher = pattern.matcher(item_bar_code);
            if (matcher.find()){
                return false;
            }
            if (item_bar_code.substring(0, 2).equals(LibConfig.saleParamsBean.getPrefixOfWeightItem())){
                return true;
            }
            return false;
        }
        return false;
    }

    /**重量占位5位
     * @param num 待处理
     */
    private static String getText(String num){
        if(num.length() < 5){
            return String.format("%05d", num);
        }
        return num.substring(num.length() - 5);
    }

    /**按长度在前面补0，超长时截取末尾
     * @param length 占位长度
     * @param num 待处理
     */
    private static String getText(int length,String num){
        // Pads on the left with zeros up to length, or keeps only the last length characters:
        // ("123", 5) gives "00123" and ("1234567", 5) gives "34567". A length of 0 gives an empty
        // string.
        if (num.length() < length){
            for (int i = num.length(); i < length; i++){
                num = "0" + num;
            }
            return num;
        }
        return num.substring(num.length() - length);
    }

    /**金额结果占位
     * @param price 单价
     * @param num 重量
     */
    private static String getTotalText(float price,float num){
        // Chooses length and precision by which settings are present, and a missing one counts as
        // 0. With no length configured, the price part therefore comes out empty.
        if (LibConfig.saleParamsBean.getPrecisionOfMoney() == null && LibConfig.saleParamsBean.getLengthOfMoney() == null){
            return getText(0,0,NumberUtil.getFloatToFen(price*num));
        }else if(LibConfig.saleParamsBean.getLengthOfMoney() == null){
            return getText(0,Integer.valueOf(LibConfig.saleParamsBean.getPrecisionOfMoney()),NumberUtil.getFloatToFen(price*num));
        }else if(LibConfig.saleParamsBean.getPrecisionOfMoney() == null){
            return getText(Integer.valueOf(LibConfig.saleParamsBean.getLengthOfMoney()),0,NumberUtil.getFloatToFen(price*num));
        }else if (LibConfig.saleParamsBean.getPrecisionOfMoney().equals("2")){
            String moneyText = NumberUtil.getNewFloatString(NumberUtil.getFloatToFen(price*num)).replaceAll("[.]","");
            return getText(Integer.parseInt(LibConfig.saleParamsBean.getLengthOfMoney()),moneyText);
        }

        return getText(Integer.valueOf(LibConfig.saleParamsBean.getLengthOfMoney()),Integer.valueOf(LibConfig.saleParamsBean.getPrecisionOfMoney()),NumberUtil.getFloatToFen(price*num));
    }

    /**重量打印结果占位
     * @param num 重量
     */
    private static String getWeightText(float num){
        // Precision "3" formats the weight through NumberUtil and drops the point. Any other
        // precision rounds with getText(int,int,float).
        if (LibConfig.saleParamsBean.getPrecisionOfWeight().equals("3")) {
            String numLong = NumberUtil.getNewFloatLongString((double) num).replaceAll("[.]","");   //商品重量
            return getText(Integer.parseInt(LibConfig.saleParamsBean.getLengthOfWeight()), numLong);
        }

        return getText(Integer.valueOf(LibConfig.saleParamsBean.getLengthOfWeight()),Integer.valueOf(LibConfig.saleParamsBean.getPrecisionOfWeight()),num);
    }

    /**根据重量打印设置，重量打印占位的位数，计算打印结果
     * @param length1  打印精度占位
     * @param decimalBit 使用精度
     * @param num 待计算
     */
    public static String getText(int length1,int decimalBit, float num){
        // The float is widened exactly, so rounding sees its binary value. For example, 12.345f
        // rounded to 2 decimals gives 12.35, which becomes "1235", or "01235" at length 5.
        BigDecimal bg = new BigDecimal(num);
        String numString = bg.setScale(decimalBit,BigDecimal.ROUND_HALF_UP).toString().replaceAll("[.]","");
        return getText(length1,numString);

    }

    /**校验码计算
     * @param str 待校验条码
     */
    private static String lastNum(String str){
        int len = str.length();
        int evenSum = 0; int oddSum = 0;
        // Digits at even positions from the left weigh 1 and those at odd positions weigh 3, which
        // matches EAN-13 weighting for a 12-digit string. Every character must be a digit, or
        // parseInt throws.
        for(int i = 0;i < len; i++){
            if(i % 2 == 0){
                evenSum += Integer.parseInt(""+str.charAt(i));
            }else{
                oddSum += Integer.parseInt(""+str.charAt(i));
            }
        }
        // The outer % 10 turns a remainder of 0 into check digit 0 instead of 10.
        int last = (10 - (evenSum + oddSum * 3) % 10) % 10;
        return last+"";
    }
}
