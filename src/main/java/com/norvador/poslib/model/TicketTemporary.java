/*
 * Data holder for TicketTemporary; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class TicketTemporary implements Serializable {
    private String ticket_category;
    private int ticket_send_state_code;

    public TicketTemporary() {
    }

    public String getTicket_category() {
        return ticket_category;
    }

    public void setTicket_category(String ticket_category) {
        this.ticket_category = ticket_category;
    }

    public int getTicket_send_state_code() {
        return ticket_send_state_code;
    }

    public void setTicket_send_state_code(int ticket_send_state_code) {
        this.ticket_send_state_code = ticket_send_state_code;
    }
}
