/*
 * Data holder for VipCoupon; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Every field is a String, so values that look like numbers or times arrive as text and stay that
 * way. Code that sorts, sums or compares them must parse them first, and a missing JSON key leaves
 * the field null rather than empty. No serialVersionUID is declared, so Java serialization derives
 * one from the class shape; adding, removing or retyping a field makes earlier serialized copies
 * unreadable.
 */
public class VipCoupon implements Serializable {
    private String ticket_send_detail_valid_start;
    private String valid_state_name;
    private String ticket_send_detail_print_num;
    private String ticket_send_detail_type;
    private String ticket_send_detail_value;
    private String ticket_send_detail_valid_date;
    private String ticket_send_detail_send_time;

    /**
     * Gson calls this no-argument constructor before filling the fields, so anything set here is
     * overwritten by keys present in the JSON. A key absent from the JSON keeps what this
     * constructor leaves, which is null for every field.
     */
    public VipCoupon() {
    }

    public String getTicket_send_detail_valid_start() {
        return ticket_send_detail_valid_start;
    }

    public void setTicket_send_detail_valid_start(String ticket_send_detail_valid_start) {
        this.ticket_send_detail_valid_start = ticket_send_detail_valid_start;
    }

    public String getValid_state_name() {
        return valid_state_name;
    }

    public void setValid_state_name(String valid_state_name) {
        this.valid_state_name = valid_state_name;
    }

    public String getTicket_send_detail_print_num() {
        return ticket_send_detail_print_num;
    }

    public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
    }

    public String getTicket_send_detail_type() {
        return ticket_send_detail_type;
    }

    public void setTicket_send_detail_type(String ticket_send_detail_type) {
        this.ticket_send_detail_type = ticket_send_detail_type;
    }

    public String getTicket_send_detail_value() {
        return ticket_send_detail_value;
    }

    public void setTicket_send_detail_value(String ticket_send_detail_value) {
        this.ticket_send_detail_value = ticket_send_detail_value;
    }

    public String getTicket_send_detail_valid_date() {
        return ticket_send_detail_valid_date;
    }

    public void setTicket_send_detail_valid_date(String ticket_send_detail_valid_date) {
        this.ticket_send_detail_valid_date = ticket_send_detail_valid_date;
    }

    public String getTicket_send_detail_send_time() {
        return ticket_send_detail_send_time;
    }

    public void setTicket_send_detail_send_time(String ticket_send_detail_send_time) {
        this.ticket_send_detail_send_time = ticket_send_detail_send_time;
    }
}
