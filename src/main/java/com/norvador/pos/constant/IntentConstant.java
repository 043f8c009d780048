/*
 * Fixed string keys kept in one class so that code storing a value and code reading it back refer
 * to the same text. Only the string value matters for matching, and two keys with the same value
 * would collide. Most values are lowercase with underscores, while POS_ORDER_RESET_TYPE,
 * REASON_BEAN_LIST and POS_ORDER_DETAIL use uppercase values.
 */
package com.norvador.pos.constant;

public class IntentConstant {
    public static final String VIP_USER_INFO = "vip_user_info";

    /**
     * Has a value distinct from VIP_USER_INFO, so the two never overwrite each other.
     */
    public static final String VIP_USER_INFO_CRM = "vip_user_info_crm";
    public static final String COUPON_NAME = "coupon_name";
    public static final String COUPON_SHOWN = "coupon_shown";
    public static final String COUPON_TYPE = "coupon_type";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String TOTAL_COUPON_MONEY = "total_coupon_money";
    public static final String POS_ORDER_DETAIL_LIST = "pos_order_detail_list";
    public static final String SETTLE_TYPE = "settle_type";
    public static final String RECEIPT_BEAN = "receipt_bean";
    public static final String PURCHASE_READ_BEAN = "purchase_read_bean";
    public static final String POS_ITEM_LIST = "pos_item_list";

    public static final String CARD_USER_NUM = "card_user_num";
    public static final String POINT = "point";

    /**
     * The field name and its value share the same spelling, so lookups must use this constant
     * rather than retyped text.
     */
    public static final String INVENTROY_BEAN = "inventroy_bean";

    // 标签打什么类型的标
    public static final String TYPE = "type";
    // 标签打印的数量
    public static final String NUM = "num";
    public static final String OPEN_TEMPORARY = "open_temporary";

    // 限次拼团活动限制的次数
    public static final String LIMIT_NUM = "limit_num";
    // 储值支付的手机号
    public static final String PHONE = "phone";
    //usb所有设备列表
    public static final String USB_DEVICE_LIST = "usb_device_list";
    /**
     * Uppercase values: a lowercase copy of this text would not match.
     */
    public static final String POS_ORDER_RESET_TYPE = "POS_ORDER_RESET_TYPE";
    public static final String POS_ORDER = "pos_order";
    public static final String REASON_BEAN_LIST = "REASON_BEAN_LIST";
    public static final String POS_ORDER_DETAIL= "POS_ORDER_DETAIL";
}
