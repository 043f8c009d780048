/*
 * greenDAO entity of one SystemBook row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class SystemBook implements Serializable {
    private String system_book_code;
    private String system_book_name;
    private String book_scope_id;

    public SystemBook(String system_book_code, String system_book_name, String book_scope_id) {
        this.system_book_code = system_book_code;
        this.system_book_name = system_book_name;
        this.book_scope_id = book_scope_id;
    }

    public SystemBook() {
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getSystem_book_name() {
        return system_book_name;
    }

    public void setSystem_book_name(String system_book_name) {
        this.system_book_name = system_book_name;
    }

    public String getBook_scope_id() {
        return book_scope_id;
    }

    public void setBook_scope_id(String book_scope_id) {
        this.book_scope_id = book_scope_id;
    }
}
