/*
 * Holds four string fields for a ticket send detail as a plain bean, with a getter and setter for
 * each. All four start as null, and the setters store whatever they are given without checks or
 * trimming. Even the print number is a string, so its format is kept exactly as the caller gives
 * it.
 */
package com.norvador.pos.request;

public class InvalidTicketSendDetailRequest {
    private String ticket_send_detail_print_num;
    private String ticket_send_detail_uuid;
    private String ticket_send_detail_pre_order_no;
    private String ticket_send_detail_memo;

    public String getTicket_send_detail_print_num() {
        return ticket_send_detail_print_num;
    }

    public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
    }

    public String getTicket_send_detail_uuid() {
        return ticket_send_detail_uuid;
    }

    public void setTicket_send_detail_uuid(String ticket_send_detail_uuid) {
        this.ticket_send_detail_uuid = ticket_send_detail_uuid;
    }

    public String getTicket_send_detail_pre_order_no() {
        return ticket_send_detail_pre_order_no;
    }

    public void setTicket_send_detail_pre_order_no(String ticket_send_detail_pre_order_no) {
        this.ticket_send_detail_pre_order_no = ticket_send_detail_pre_order_no;
    }

    public String getTicket_send_detail_memo() {
        return ticket_send_detail_memo;
    }

    public void setTicket_send_detail_memo(String ticket_send_detail_memo) {
        this.ticket_send_detail_memo = ticket_send_detail_memo;
    }
}
