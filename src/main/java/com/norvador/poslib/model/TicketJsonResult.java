/*
 * Mutable holder for one ticket lookup result, with no logic beyond getters and setters. Results
 * nest through details, a list of the same type, so one object can carry a top-level answer plus
 * per-ticket entries that each keep their own count. Setters store what they are given without
 * checks or copies, and unset fields keep Java defaults (null, 0.0, false), except count.
 */
package com.norvador.poslib.model;

import java.util.List;

public class TicketJsonResult {
    private String order_id; // 订单号
    private String ticket_code; // 电子票码
    private String ticket_msg; // 状态说明
    private String ticket_sale_date; // 销售日期
    /**
     * Both amounts are double, so decimal values are approximate; round before printing or
     * comparing totals instead of testing with ==.
     */
    private double ticket_value; // 票面额
    private double ticket_sale_value; // 实际销售额
    private boolean ticket_status; //是否查询到了门票状态，false则该接口数据不可用
    private String ticket_status_msg; // 状态说明
    private String ticket_type; // 电子票类型
    private String ticket_type_id; // 电子票类型id
    private String relate_order_no; //关联订单号
    private String ticket_valid_date; // 有效日期
    /**
     * Null until setDetails is called, so check before iterating; each element may hold its own
     * details, giving a tree of any depth.
     */
    private List<TicketJsonResult> details;
    /**
     * Starts at 1 rather than 0, so an object that never receives a count still reports one unit:
     * new TicketJsonResult().getCount() returns 1.
     */
    private int count = 1;
    private boolean coupon_cancel_status; // 电子票是否作废过

    public String getRelate_order_no() {
        return relate_order_no;
    }

    public void setRelate_order_no(String relate_order_no) {
        this.relate_order_no = relate_order_no;
    }

    public String getTicket_type_id() {
        return ticket_type_id;
    }

    public void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public boolean isCoupon_cancel_status() {
        return coupon_cancel_status;
    }

    public void setCoupon_cancel_status(boolean coupon_cancel_status) {
        this.coupon_cancel_status = coupon_cancel_status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public String getTicket_msg() {
        return ticket_msg;
    }

    public void setTicket_msg(String ticket_msg) {
        this.ticket_msg = ticket_msg;
    }

    public String getTicket_sale_date() {
        return ticket_sale_date;
    }

    public void setTicket_sale_date(String ticket_sale_date) {
        this.ticket_sale_date = ticket_sale_date;
    }

    public double getTicket_sale_value() {
        return ticket_sale_value;
    }

    public void setTicket_sale_value(double ticket_sale_value) {
        this.ticket_sale_value = ticket_sale_value;
    }

    public boolean isTicket_status() {
        return ticket_status;
    }

    public void setTicket_status(boolean ticket_status) {
        this.ticket_status = ticket_status;
    }

    public String getTicket_status_msg() {
        return ticket_status_msg;
    }

    public void setTicket_status_msg(String ticket_status_msg) {
        this.ticket_status_msg = ticket_status_msg;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getTicket_valid_date() {
        return ticket_valid_date;
    }

    public void setTicket_valid_date(String ticket_valid_date) {
        this.ticket_valid_date = ticket_valid_date;
    }

    public double getTicket_value() {
        return ticket_value;
    }

    public void setTicket_value(double ticket_value) {
        this.ticket_value = ticket_value;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object.
     */
    public List<TicketJsonResult> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here, and passing null
     * removes the nesting.
     */
    public void setDetails(List<TicketJsonResult> details) {
        this.details = details;
    }

}
