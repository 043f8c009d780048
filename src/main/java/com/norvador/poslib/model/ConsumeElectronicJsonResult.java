/*
 * Data holder for one electronic ticket: print number, coupon codes, status and status message,
 * integer face and sale values, message and code, all with plain accessors and no validation. The
 * same class also carries a list of its own type in results, so one object can act as a wrapper
 * whose entries each describe a ticket. Nothing is filled in by default, so any string or list may
 * be null when unset.
 */
package com.norvador.poslib.model;

import java.util.List;

public class ConsumeElectronicJsonResult {

    private String ticket_send_detail_print_num;
    private List<String> coupon_codes;
    private String ticket_status;
    private String ticket_status_msg;
    /**
     * Both values are primitive ints, so an unset value reads as 0 rather than null, and there are
     * no fractional parts.
     */
    private int ticket_value;
    private int ticket_sale_value;
    private String ticket_msg;
    private String ticket_code;

    public String getTicket_send_detail_print_num() {
        return ticket_send_detail_print_num;
    }

    public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
    }

    public List<String> getCoupon_codes() {
        return coupon_codes;
    }

    public void setCoupon_codes(List<String> coupon_codes) {
        this.coupon_codes = coupon_codes;
    }

    public String getTicket_status() {
        return ticket_status;
    }

    public void setTicket_status(String ticket_status) {
        this.ticket_status = ticket_status;
    }

    public String getTicket_status_msg() {
        return ticket_status_msg;
    }

    public void setTicket_status_msg(String ticket_status_msg) {
        this.ticket_status_msg = ticket_status_msg;
    }

    public int getTicket_value() {
        return ticket_value;
    }

    public void setTicket_value(int ticket_value) {
        this.ticket_value = ticket_value;
    }

    public int getTicket_sale_value() {
        return ticket_sale_value;
    }

    public void setTicket_sale_value(int ticket_sale_value) {
        this.ticket_sale_value = ticket_sale_value;
    }

    public String getTicket_msg() {
        return ticket_msg;
    }

    public void setTicket_msg(String ticket_msg) {
        this.ticket_msg = ticket_msg;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    /**
     * Entries are of this same type and may hold results of their own; nothing limits how deep
     * they nest.
     */
    private List<ConsumeElectronicJsonResult> results;

    public List<ConsumeElectronicJsonResult> getResults() {
        return results;
    }

    public void setResults(List<ConsumeElectronicJsonResult> results) {
        this.results = results;
    }
}
