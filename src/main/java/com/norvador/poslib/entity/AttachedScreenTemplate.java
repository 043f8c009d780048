/*
 * greenDAO entity of one AttachedScreenTemplate row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one date and time window and a type with the images that belong to it. The window bounds
 * are raw strings that this class neither parses nor checks.
 */
public class AttachedScreenTemplate implements Serializable {
    private String assist_screen_fid;
    private String assist_screen_date_from;
    private String assist_screen_date_to;
    private String assist_screen_time_from;
    private String assist_screen_time_to;
    private String assist_screen_type;
    /**
     * Held by reference. The constructor and setter store the caller's list itself and the getter
     * returns that same list, so changes made on either side show up in this object.
     */
    private List<SystemImage> system_images;

    /**
     * Seven values by position. The four window bounds are adjacent Strings in from/to order for
     * date and then time, so a swap compiles without notice.
     */
    public AttachedScreenTemplate(String assist_screen_fid, String assist_screen_date_from, String assist_screen_date_to, String assist_screen_time_from, String assist_screen_time_to, String assist_screen_type, List<SystemImage> system_images) {
        this.assist_screen_fid = assist_screen_fid;
        this.assist_screen_date_from = assist_screen_date_from;
        this.assist_screen_date_to = assist_screen_date_to;
        this.assist_screen_time_from = assist_screen_time_from;
        this.assist_screen_time_to = assist_screen_time_to;
        this.assist_screen_type = assist_screen_type;
        this.system_images = system_images;
    }

    /**
     * Leaves system_images null, not empty, so callers must check for null before iterating.
     */
    public AttachedScreenTemplate() {
    }

    public String getAssist_screen_fid() {
        return assist_screen_fid;
    }

    public void setAssist_screen_fid(String assist_screen_fid) {
        this.assist_screen_fid = assist_screen_fid;
    }

    public String getAssist_screen_date_from() {
        return assist_screen_date_from;
    }

    public void setAssist_screen_date_from(String assist_screen_date_from) {
        this.assist_screen_date_from = assist_screen_date_from;
    }

    public String getAssist_screen_date_to() {
        return assist_screen_date_to;
    }

    public void setAssist_screen_date_to(String assist_screen_date_to) {
        this.assist_screen_date_to = assist_screen_date_to;
    }

    public String getAssist_screen_time_from() {
        return assist_screen_time_from;
    }

    public void setAssist_screen_time_from(String assist_screen_time_from) {
        this.assist_screen_time_from = assist_screen_time_from;
    }

    public String getAssist_screen_time_to() {
        return assist_screen_time_to;
    }

    public void setAssist_screen_time_to(String assist_screen_time_to) {
        this.assist_screen_time_to = assist_screen_time_to;
    }

    public String getAssist_screen_type() {
        return assist_screen_type;
    }

    public void setAssist_screen_type(String assist_screen_type) {
        this.assist_screen_type = assist_screen_type;
    }

    public List<SystemImage> getSystem_images() {
        return system_images;
    }

    public void setSystem_images(List<SystemImage> system_images) {
        this.system_images = system_images;
    }
}
