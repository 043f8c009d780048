/*
 * The md5 of the last download of one table, keyed by the table name. As a greenDAO entity its
 * full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class TableMd5 implements Serializable {
    private String table_name;
    private String md5;

    public TableMd5(String table_name, String md5) {
        this.table_name = table_name;
        this.md5 = md5;
    }

    public TableMd5() {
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
}
