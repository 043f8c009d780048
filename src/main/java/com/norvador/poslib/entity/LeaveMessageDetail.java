/*
 * Data holder for LeaveMessageDetail; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one receiver row of a message through plain getters and setters, with no logic of its own.
 */
public class LeaveMessageDetail implements Serializable {
    private String message_receiver_branch;
    private String message_receiver;
    /**
     * Primitive int, so it reads 0 when never set, and that cannot be told apart from an explicit
     * 0.
     */
    private int message_board_detail_num;
    private String message_category;
    /**
     * Raw text, null until a setter runs; no format is checked here.
     */
    private String message_read_time;

    /**
     * Only constructor; the four String fields start null and message_board_detail_num starts at
     * 0.
     */
    public LeaveMessageDetail() {
    }

    public String getMessage_receiver_branch() {
        return message_receiver_branch;
    }

    public void setMessage_receiver_branch(String message_receiver_branch) {
        this.message_receiver_branch = message_receiver_branch;
    }

    public String getMessage_receiver() {
        return message_receiver;
    }

    public void setMessage_receiver(String message_receiver) {
        this.message_receiver = message_receiver;
    }

    public int getMessage_board_detail_num() {
        return message_board_detail_num;
    }

    public void setMessage_board_detail_num(int message_board_detail_num) {
        this.message_board_detail_num = message_board_detail_num;
    }

    public String getMessage_category() {
        return message_category;
    }

    public void setMessage_category(String message_category) {
        this.message_category = message_category;
    }

    public String getMessage_read_time() {
        return message_read_time;
    }

    public void setMessage_read_time(String message_read_time) {
        this.message_read_time = message_read_time;
    }
}
