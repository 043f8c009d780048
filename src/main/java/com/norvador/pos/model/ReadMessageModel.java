/*
 * Groups the values sent when marking a message as read: the detail number, board id, category and
 * read time. The read time is a String, so its format is whatever the caller writes.
 */
package com.norvador.pos.model;

/**
 * 留言已读的请求参数
 */
public class ReadMessageModel {
    /**
     * Primitive int, so a detail number that is never set stays 0 rather than null.
     */
    private int message_board_detail_num;
    private String message_board_id;
    private String message_category;
    private String message_read_time;

    public int getMessage_board_detail_num() {
        return message_board_detail_num;
    }

    public void setMessage_board_detail_num(int message_board_detail_num) {
        this.message_board_detail_num = message_board_detail_num;
    }

    public String getMessage_board_id() {
        return message_board_id;
    }

    public void setMessage_board_id(String message_board_id) {
        this.message_board_id = message_board_id;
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
