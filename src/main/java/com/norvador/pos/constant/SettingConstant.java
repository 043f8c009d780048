/*
 * Fixed display labels for order menu actions and rounding options, plus device model strings.
 * S_CURRENT_MODEL is the one mutable field.
 */
package com.norvador.pos.constant;

public class SettingConstant {

    public static final String MENU_TOTAL_ORDER_DISCOUNT = "整单折扣";

    public static final String MENU_TOTAL_REPLACE_WEIGHT = "重新称重";

    public static final String MENU_QUIT_ORDER = "退货模式";
    public static final String MENU_DELETE_ORDER = "撤单";
    public static final String MENU_COLLECT_ORDER = "挂单";
    public static final String MENU_REPLCE_PRINT_ORDER = "重打上一单";
    public static final String MENU_INPUT_VIP = "录入会员";

    /**
     * Three rounding labels: to the jiao, to 5 jiao, and to the yuan.
     */
    public static final String MENU_DISCOUNT_JIAO = "抹零到角";
    public static final String MENU_DISCOUNT_5JIAO = "抹零到5角";
    public static final String MENU_DISCOUNT_YUAN = "抹零到元";

    //蓝牙设备型号
    public static final String BLUETOOTH_RP58A = "RP58A";
    public static final String BLUETOOTH_ZQ_WEIGHT = "T15D";

    public static final String SM_D2_LOT_MODEL = "D2_LITE-Alipay";
    public static final String YT_LOT_MODEL = "ACS-S51C";

    /**
     * Null until assigned at runtime, so it must be set before it is compared with the model
     * constants above.
     */
    public static String S_CURRENT_MODEL;
}
