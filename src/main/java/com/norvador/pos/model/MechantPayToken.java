/*
 * Holds a user id, an out sub id and name, and a notify URL as a plain holder. The user id reads 0
 * and the strings read null until set.
 */
package com.norvador.pos.model;

public class MechantPayToken {

    private int user_id;
    private String out_sub_id;
    private String out_sub_name;
    /**
     * Stored exactly as given; nothing here checks its format.
     */
    private String notify_url;

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOut_sub_id() {
        return out_sub_id;
    }

    public void setOut_sub_id(String out_sub_id) {
        this.out_sub_id = out_sub_id;
    }

    public String getOut_sub_name() {
        return out_sub_name;
    }

    public void setOut_sub_name(String out_sub_name) {
        this.out_sub_name = out_sub_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
