/*
 * Result of a periodic check: an unread message count, a broadcast text and two flags about this
 * cash register; the class only stores them.
 */
package com.norvador.pos.model;

/**
 * 5分钟轮询返回的未读留言数、广播与收银机状态
 */
public class MsgAndBroadcastModel {
    private int message_count;
    private String boardcast;
    /**
     * enable and delete are separate booleans, both false by default, so an unset reply reads as
     * disabled and not deleted.
     */
    private boolean enable;
    private boolean delete;

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public String getBoardcast() {
        return boardcast;
    }

    public void setBoardcast(String boardcast) {
        this.boardcast = boardcast;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
