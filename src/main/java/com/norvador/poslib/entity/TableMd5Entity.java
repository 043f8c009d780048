/*
 * The md5 of a downloaded table with the time of its last change. As a greenDAO entity its full
 * constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class TableMd5Entity implements Serializable {
    private Long id;
    private String table_name;
    private String md5;
    private String last_edit_time;

    public TableMd5Entity(Long id, String table_name, String md5, String last_edit_time) {
        this.id = id;
        this.table_name = table_name;
        this.md5 = md5;
        this.last_edit_time = last_edit_time;
    }

    public TableMd5Entity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLast_edit_time() {
        return last_edit_time;
    }

    public void setLast_edit_time(String last_edit_time) {
        this.last_edit_time = last_edit_time;
    }
}
