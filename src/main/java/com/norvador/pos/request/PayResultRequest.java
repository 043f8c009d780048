/*
 * Request body for online payments by pay code, queries and refunds: a flat set of fields with
 * getters and setters, plus nested Items for the goods lines and Extra for extra options. Money
 * values are ints in cents, while an item's quantity is a float. The class only carries values;
 * the caller decides which fields a call needs and supplies the date, random and sign values.
 */
package com.norvador.pos.request;

import java.util.List;

/**
 * 在线支付（付款码/查询/退款）的请求参数（金额单位为分）
 */
public class PayResultRequest {
    private String app_id;
    private String out_sub_id;
    private String order_no;
    private String refund_no;
    /**
     * Total in cents; an int holds up to 2147483647 cents, about 21.47 million in whole units.
     */
    private int money;
    /**
     * Null until set; there is no default empty list.
     */
    private List<Items> items;
    private String barcode;
    /**
     * Stays false when it is never set.
     */
    private boolean barcode_encrypted;
    /**
     * Null unless extra options are given.
     */
    private Extra extra;
    private String order_type;
    private String operator;
    private String source;
    private String device_sn;
    private String memo;
    private String date;
    private String random;
    /**
     * Holds a signature computed by the caller; nothing in this class computes or checks it.
     */
    private String sign;
    /**
     * Named in camelCase, unlike the snake_case fields, so if names are serialized as they stand
     * the key is checkMsg.
     */
    private String checkMsg;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOut_sub_id() {
        return out_sub_id;
    }

    public void setOut_sub_id(String out_sub_id) {
        this.out_sub_id = out_sub_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isBarcode_encrypted() {
        return barcode_encrypted;
    }

    public void setBarcode_encrypted(boolean barcode_encrypted) {
        this.barcode_encrypted = barcode_encrypted;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }

    /**
     * 支付商品明细（金额单位为分）
     */
    public static class Items {
        private String item_id;
        private String item_name;
        /**
         * A float, so fractional quantities such as 1.5 fit.
         */
        private float amount;
        /**
         * Unit price in cents.
         */
        private int price;
        /**
         * Line total in cents. Nothing here derives it from price and amount: price 399 with
         * amount 1.5 gives 598.5, which the caller must round to an int.
         */
        private int money;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }

    /**
     * 扩展参数
     */
    public static class Extra {
        /**
         * The only extra option; the whole Extra stays null when it is not needed.
         */
        private String goodsTag;

        public String getGoodsTag() {
            return goodsTag;
        }

        public void setGoodsTag(String goodsTag) {
            this.goodsTag = goodsTag;
        }
    }
}
