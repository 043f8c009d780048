/*
 * greenDAO entity of one BookResource row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class BookResource implements Serializable {
    private Long id;
    private String systemBookCode;
    private String bookResourceName;
    private String bookResourceParam;

    public BookResource(Long id, String systemBookCode, String bookResourceName, String bookResourceParam) {
        this.id = id;
        this.systemBookCode = systemBookCode;
        this.bookResourceName = bookResourceName;
        this.bookResourceParam = bookResourceParam;
    }

    public BookResource() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSystemBookCode() {
        return systemBookCode;
    }

    public void setSystemBookCode(String systemBookCode) {
        this.systemBookCode = systemBookCode;
    }

    public String getBookResourceName() {
        return bookResourceName;
    }

    public void setBookResourceName(String bookResourceName) {
        this.bookResourceName = bookResourceName;
    }

    public String getBookResourceParam() {
        return bookResourceParam;
    }

    public void setBookResourceParam(String bookResourceParam) {
        this.bookResourceParam = bookResourceParam;
    }
}
