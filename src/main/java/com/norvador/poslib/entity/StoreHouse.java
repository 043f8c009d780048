/*
 * A store house (warehouse) of the branch. As a greenDAO entity its full constructor takes the
 * table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A warehouse row keyed by storehouse_num. There is no separate id field, and no session or DAO
 * fields, so there are no active-entity calls.
 */
public class StoreHouse implements Serializable {
    /**
     * Boxed Long, so the key is null on an instance made with the no-arg constructor.
     */
    private Long storehouse_num;
    private String storehouse_name;
    /**
     * A primitive boolean spelled as it stands, so it reads false until set.
     */
    private boolean storehouse_actived;
    private int branch_num;

    /**
     * Arguments follow the column order.
     */
    public StoreHouse(Long storehouse_num, String storehouse_name, boolean storehouse_actived, int branch_num) {
        this.storehouse_num = storehouse_num;
        this.storehouse_name = storehouse_name;
        this.storehouse_actived = storehouse_actived;
        this.branch_num = branch_num;
    }

    /**
     * Leaves the key and name null, the flag false and branch_num 0.
     */
    public StoreHouse() {
    }

    public Long getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(Long storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    public boolean getStorehouse_actived() {
        return storehouse_actived;
    }

    public void setStorehouse_actived(boolean storehouse_actived) {
        this.storehouse_actived = storehouse_actived;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }
}
