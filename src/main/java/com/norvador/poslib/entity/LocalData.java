/*
 * A key/value pair kept on the terminal. As a greenDAO entity its full constructor takes the table
 * columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class LocalData implements Serializable {
    private String key;
    private String value;

    public LocalData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public LocalData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
