/*
 * greenDAO entity of one BranchRegion row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class BranchRegion implements Serializable {
    private Long branch_region_num;
    private String system_book_code;
    private String branch_region_name;

    public BranchRegion(Long branch_region_num, String system_book_code, String branch_region_name) {
        this.branch_region_num = branch_region_num;
        this.system_book_code = system_book_code;
        this.branch_region_name = branch_region_name;
    }

    public BranchRegion() {
    }

    public Long getBranch_region_num() {
        return branch_region_num;
    }

    public void setBranch_region_num(Long branch_region_num) {
        this.branch_region_num = branch_region_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getBranch_region_name() {
        return branch_region_name;
    }

    public void setBranch_region_name(String branch_region_name) {
        this.branch_region_name = branch_region_name;
    }
}
