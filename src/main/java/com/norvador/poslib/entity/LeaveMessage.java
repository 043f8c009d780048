/*
 * Data holder for LeaveMessage; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one message and its receiver rows in message_board_details, with plain getters and setters
 * and no logic.
 */
public class LeaveMessage implements Serializable {
    /**
     * The getter hands out this same list reference, so a caller that changes the list changes
     * this object; the field stays null until set, so callers must check it before iterating.
     */
    private List<LeaveMessageDetail> message_board_details;
    private String message_board_content;
    private String message_board_sender;
    /**
     * Kept as text rather than a date type, so nothing is parsed or format-checked here; subject
     * and id are likewise stored and returned exactly as given.
     */
    private String message_board_create_time;
    private String message_board_subject;
    private String message_board_id;

    /**
     * Only constructor; every field starts null and stays so for any key a deserializer does not
     * fill.
     */
    public LeaveMessage() {
    }

    public List<LeaveMessageDetail> getMessage_board_details() {
        return message_board_details;
    }

    public void setMessage_board_details(List<LeaveMessageDetail> message_board_details) {
        this.message_board_details = message_board_details;
    }

    public String getMessage_board_content() {
        return message_board_content;
    }

    public void setMessage_board_content(String message_board_content) {
        this.message_board_content = message_board_content;
    }

    public String getMessage_board_sender() {
        return message_board_sender;
    }

    public void setMessage_board_sender(String message_board_sender) {
        this.message_board_sender = message_board_sender;
    }

    public String getMessage_board_create_time() {
        return message_board_create_time;
    }

    public void setMessage_board_create_time(String message_board_create_time) {
        this.message_board_create_time = message_board_create_time;
    }

    public String getMessage_board_subject() {
        return message_board_subject;
    }

    public void setMessage_board_subject(String message_board_subject) {
        this.message_board_subject = message_board_subject;
    }

    public String getMessage_board_id() {
        return message_board_id;
    }

    public void setMessage_board_id(String message_board_id) {
        this.message_board_id = message_board_id;
    }
}
