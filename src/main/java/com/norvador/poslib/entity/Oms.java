/*
 * Data holder for Oms; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder with only a no-arg constructor and no logic. Primitive fields start at 0, 0f or
 * false, so an unset status, platform or refund_status cannot be told apart from a real zero.
 * Serializing an Oms with Java serialization also writes the OmsDetail, Discount and DeliveryInfo
 * elements of its lists. Each of those types implements Serializable for this reason.
 */
public class Oms implements Serializable {
    private int status;
    /**
     * The getter and setter pass this exact list reference in and out. A caller that adds or
     * removes items changes this order's content directly.
     */
    private List<OmsDetail> order_items;
    private int platform;
    private String display_order_id;
    private int shipping_type;
    private int refund_status;
    /**
     * Money is held as binary float. Above 131,072 the gap between adjacent float values is
     * 0.015625, so not every cent amount can be stored there. Smaller values such as 0.1 are also
     * only approximated.
     */
    private float payment;
    private String receiver_phone;
    private String buyer_message;
    private String receiver_name;
    private float post_fee;
    private String receiver_address;
    private String id;
    private List<Discount> discount_infos;
    /**
     * Kept as a String while point_value below is a float. Nothing here parses or checks it, so
     * any numeric use must convert it and handle null or malformed text.
     */
    private String point_money;
    private String expected_delivery_time;
    private String seq;
    private String platform_str;
    private String ama_store_id;
    private float point_value;
    /**
     * The getter returns this same array, not a copy, so writes into it change this order. The
     * field is null when never set.
     */
    private String[] allowed_branch_nums;
    private String fetch_begin_time;
    private String fetch_end_time;
    private String created_at;
    /**
     * Unlike its neighbours this field uses camelCase. Its accessor is isDisenableFetch, and
     * callers must use that spelling.
     */
    private boolean disenableFetch;
    private int print_count;
    /**
     * The accessor is isIs_overtimed. JavaBeans introspection strips the is prefix from the method
     * name, giving the property name is_overtimed.
     */
    private boolean is_overtimed;
    private String fetch_goods_time;
    private boolean pintuan;
    /**
     * Holds DeliveryInfo entries and is returned by reference like the other lists. No ordering or
     * de-duplication is applied here.
     */
    private List<DeliveryInfo> all_notifies;
    private String verify_user_info;
    private boolean more_refund_less_pay;
    /**
     * Stored as a free-form String beside the boolean more_refund_less_pay. No code here keeps the
     * two consistent.
     */
    private String more_refund_less_pay_state;

    public Oms() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored reference, which is null when never set. Callers must check before
     * iterating.
     */
    public List<OmsDetail> getOrder_items() {
        return order_items;
    }

    public void setOrder_items(List<OmsDetail> order_items) {
        this.order_items = order_items;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getDisplay_order_id() {
        return display_order_id;
    }

    public void setDisplay_order_id(String display_order_id) {
        this.display_order_id = display_order_id;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public float getPost_fee() {
        return post_fee;
    }

    public void setPost_fee(float post_fee) {
        this.post_fee = post_fee;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Discount> getDiscount_infos() {
        return discount_infos;
    }

    public void setDiscount_infos(List<Discount> discount_infos) {
        this.discount_infos = discount_infos;
    }

    public String getPoint_money() {
        return point_money;
    }

    public void setPoint_money(String point_money) {
        this.point_money = point_money;
    }

    public String getExpected_delivery_time() {
        return expected_delivery_time;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getPlatform_str() {
        return platform_str;
    }

    public void setPlatform_str(String platform_str) {
        this.platform_str = platform_str;
    }

    public String getAma_store_id() {
        return ama_store_id;
    }

    public void setAma_store_id(String ama_store_id) {
        this.ama_store_id = ama_store_id;
    }

    public float getPoint_value() {
        return point_value;
    }

    public void setPoint_value(float point_value) {
        this.point_value = point_value;
    }

    /**
     * The same array object is handed back on every call. Sorting or editing it in place is
     * visible to every other holder of this Oms.
     */
    public String[] getAllowed_branch_nums() {
        return allowed_branch_nums;
    }

    public void setAllowed_branch_nums(String[] allowed_branch_nums) {
        this.allowed_branch_nums = allowed_branch_nums;
    }

    public String getFetch_begin_time() {
        return fetch_begin_time;
    }

    public void setFetch_begin_time(String fetch_begin_time) {
        this.fetch_begin_time = fetch_begin_time;
    }

    public String getFetch_end_time() {
        return fetch_end_time;
    }

    public void setFetch_end_time(String fetch_end_time) {
        this.fetch_end_time = fetch_end_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean isDisenableFetch() {
        return disenableFetch;
    }

    public void setDisenableFetch(boolean disenableFetch) {
        this.disenableFetch = disenableFetch;
    }

    public int getPrint_count() {
        return print_count;
    }

    public void setPrint_count(int print_count) {
        this.print_count = print_count;
    }

    public boolean isIs_overtimed() {
        return is_overtimed;
    }

    public void setIs_overtimed(boolean is_overtimed) {
        this.is_overtimed = is_overtimed;
    }

    public String getFetch_goods_time() {
        return fetch_goods_time;
    }

    public void setFetch_goods_time(String fetch_goods_time) {
        this.fetch_goods_time = fetch_goods_time;
    }

    public boolean isPintuan() {
        return pintuan;
    }

    public void setPintuan(boolean pintuan) {
        this.pintuan = pintuan;
    }

    public List<DeliveryInfo> getAll_notifies() {
        return all_notifies;
    }

    public void setAll_notifies(List<DeliveryInfo> all_notifies) {
        this.all_notifies = all_notifies;
    }

    public String getVerify_user_info() {
        return verify_user_info;
    }

    public void setVerify_user_info(String verify_user_info) {
        this.verify_user_info = verify_user_info;
    }

    public boolean isMore_refund_less_pay() {
        return more_refund_less_pay;
    }

    public void setMore_refund_less_pay(boolean more_refund_less_pay) {
        this.more_refund_less_pay = more_refund_less_pay;
    }

    public String getMore_refund_less_pay_state() {
        return more_refund_less_pay_state;
    }

    public void setMore_refund_less_pay_state(String more_refund_less_pay_state) {
        this.more_refund_less_pay_state = more_refund_less_pay_state;
    }

    /**
     * Static nested class, so it can be created without an enclosing Oms. That, together with the
     * public no-arg constructor, allows instances to be made on their own before being put into
     * all_notifies.
     */
    public static class DeliveryInfo implements Serializable {
        private String message;
        private String kind;
        private String state;

        public DeliveryInfo() {
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Static nested element type for discount_infos. It must remain Serializable so that an Oms
     * holding these entries can be serialized.
     */
    public static class Discount implements Serializable {
        private String title;
        private String discount_fee;

        public Discount() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the fee as raw text. No number parsing or format check happens here, so
         * arithmetic callers must convert it and handle null.
         */
        public String getDiscount_fee() {
            return discount_fee;
        }

        public void setDiscount_fee(String discount_fee) {
            this.discount_fee = discount_fee;
        }
    }
}
