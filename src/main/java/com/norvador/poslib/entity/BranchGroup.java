/*
 * greenDAO entity of one BranchGroup row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class BranchGroup implements Serializable {
    private Long id;
    private int branch_num;

    public BranchGroup(Long id, int branch_num) {
        this.id = id;
        this.branch_num = branch_num;
    }

    public BranchGroup() {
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
}
