/*
 * One branch a BranchMessage is shown at; message_id is the id of that message. As a greenDAO
 * entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class BranchsBean implements Serializable {
    private Long id;
    private Long message_id;
    private int branch_num;
    private String branch_name;

    public BranchsBean(Long id, Long message_id, int branch_num, String branch_name) {
        this.id = id;
        this.message_id = message_id;
        this.branch_num = branch_num;
        this.branch_name = branch_name;
    }

    public BranchsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
}
