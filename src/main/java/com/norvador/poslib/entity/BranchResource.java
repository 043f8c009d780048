/*
 * greenDAO entity of one BranchResource row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class BranchResource implements Serializable {
    private Long id;
    private int branch_num;
    private String branch_resource_name;
    private String branch_resource_param;

    public BranchResource(Long id, int branch_num, String branch_resource_name, String branch_resource_param) {
        this.id = id;
        this.branch_num = branch_num;
        this.branch_resource_name = branch_resource_name;
        this.branch_resource_param = branch_resource_param;
    }

    public BranchResource() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getBranch_resource_name() {
        return branch_resource_name;
    }

    public void setBranch_resource_name(String branch_resource_name) {
        this.branch_resource_name = branch_resource_name;
    }

    public String getBranch_resource_param() {
        return branch_resource_param;
    }

    public void setBranch_resource_param(String branch_resource_param) {
        this.branch_resource_param = branch_resource_param;
    }
}
