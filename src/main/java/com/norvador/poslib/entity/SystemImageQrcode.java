/*
 * greenDAO entity of one SystemImageQrcode row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A plain data row keyed by the String system_image_id; there is no Long id. It holds no session
 * or DAO, so it has no active-entity calls.
 */
public class SystemImageQrcode implements Serializable {
    private String system_image_id;
    private String system_book_code;
    /**
     * A primitive int, 0 when unset.
     */
    private int branch_num;
    private String system_image_type;
    private String system_image_url;
    /**
     * Free text kept as received.
     */
    private String system_image_memo;

    /**
     * Arguments follow the column order; the key comes first.
     */
    public SystemImageQrcode(String system_image_id, String system_book_code, int branch_num, String system_image_type, String system_image_url, String system_image_memo) {
        this.system_image_id = system_image_id;
        this.system_book_code = system_book_code;
        this.branch_num = branch_num;
        this.system_image_type = system_image_type;
        this.system_image_url = system_image_url;
        this.system_image_memo = system_image_memo;
    }

    /**
     * Leaves every String null and branch_num 0.
     */
    public SystemImageQrcode() {
    }

    public String getSystem_image_id() {
        return system_image_id;
    }

    public void setSystem_image_id(String system_image_id) {
        this.system_image_id = system_image_id;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getSystem_image_type() {
        return system_image_type;
    }

    public void setSystem_image_type(String system_image_type) {
        this.system_image_type = system_image_type;
    }

    public String getSystem_image_url() {
        return system_image_url;
    }

    public void setSystem_image_url(String system_image_url) {
        this.system_image_url = system_image_url;
    }

    public String getSystem_image_memo() {
        return system_image_memo;
    }

    public void setSystem_image_memo(String system_image_memo) {
        this.system_image_memo = system_image_memo;
    }
}
