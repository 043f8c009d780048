/*
 * Data holder for OmsDetail; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain holder for one line of an Oms order, with no logic. No method ties total_fee to price
 * times num, or refunded_num to num. Each value is stored exactly as given, so callers must not
 * assume they agree. Unset floats read as 0f and unset booleans as false.
 */
public class OmsDetail implements Serializable {
    /**
     * Quantity as float, so fractional amounts are possible. Decimal values such as 0.1 are only
     * approximated in binary, so compare quantities with a tolerance rather than with ==.
     */
    private float num;
    private float refunded_num;
    private String spec_name;
    private String title;
    private boolean received;
    private String extra_service;
    private float total_ama_num;
    /**
     * Has the same name as the order-level flag on Oms. No code here links the two, so each is
     * read and written independently.
     */
    private boolean more_refund_less_pay;
    private boolean presale;
    private String fetch_goods_time;
    /**
     * Accessor is isIs_giveaway. An unset value reads as false, the same as an explicit false.
     */
    private boolean is_giveaway;
    private float old_total_ama_num;
    private boolean weighed;
    /**
     * Unit price as float. Above 131,072 adjacent floats are 0.015625 apart, so exact cents can no
     * longer be held. Sums over many lines can also drift from a decimal total.
     */
    private float price;
    private int refund_status;
    private String ama_item_id;
    private String id;
    /**
     * Kept as a String, unlike the float price and total_fee. Any arithmetic needs a parse that
     * copes with null or malformed text.
     */
    private String real_payment;
    /**
     * Stored value only. It is never recomputed from price and num, so setting one does not update
     * the other.
     */
    private float total_fee;
    private String bar_code;
    /**
     * Float like num, and equally independent of it. Setting print_total_num does not change num
     * or refunded_num.
     */
    private float print_total_num;

    public OmsDetail() {
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public float getRefunded_num() {
        return refunded_num;
    }

    public void setRefunded_num(float refunded_num) {
        this.refunded_num = refunded_num;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public String getExtra_service() {
        return extra_service;
    }

    public void setExtra_service(String extra_service) {
        this.extra_service = extra_service;
    }

    public float getTotal_ama_num() {
        return total_ama_num;
    }

    public void setTotal_ama_num(float total_ama_num) {
        this.total_ama_num = total_ama_num;
    }

    public boolean isMore_refund_less_pay() {
        return more_refund_less_pay;
    }

    public void setMore_refund_less_pay(boolean more_refund_less_pay) {
        this.more_refund_less_pay = more_refund_less_pay;
    }

    public boolean isPresale() {
        return presale;
    }

    public void setPresale(boolean presale) {
        this.presale = presale;
    }

    public String getFetch_goods_time() {
        return fetch_goods_time;
    }

    public void setFetch_goods_time(String fetch_goods_time) {
        this.fetch_goods_time = fetch_goods_time;
    }

    public boolean isIs_giveaway() {
        return is_giveaway;
    }

    public void setIs_giveaway(boolean is_giveaway) {
        this.is_giveaway = is_giveaway;
    }

    public float getOld_total_ama_num() {
        return old_total_ama_num;
    }

    public void setOld_total_ama_num(float old_total_ama_num) {
        this.old_total_ama_num = old_total_ama_num;
    }

    public boolean isWeighed() {
        return weighed;
    }

    public void setWeighed(boolean weighed) {
        this.weighed = weighed;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getAma_item_id() {
        return ama_item_id;
    }

    public void setAma_item_id(String ama_item_id) {
        this.ama_item_id = ama_item_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_payment() {
        return real_payment;
    }

    public void setReal_payment(String real_payment) {
        this.real_payment = real_payment;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public float getPrint_total_num() {
        return print_total_num;
    }

    public void setPrint_total_num(float print_total_num) {
        this.print_total_num = print_total_num;
    }
}
