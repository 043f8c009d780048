/*
 * A member consumption kept at the terminal until it is uploaded. As a greenDAO entity its full
 * constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Default Java serialization writes all six fields; with no serialVersionUID declared, changing
 * the fields changes the computed one.
 */
public class VipConsume implements Serializable {
    private Long id;
    private String consume_fid;
    private int card_user_num;
    /**
     * Held as a float, so an amount like 0.1 is stored as 0.100000001490116..., and sums of many
     * consumptions can differ from the exact decimal total.
     */
    private float consume_money;
    private String consume_date;
    /**
     * Primitive boolean, false on an object from the no-arg constructor; it changes only through
     * the full constructor or setConsume_upload.
     */
    private boolean consume_upload;

    /**
     * Arguments are assigned by position; consume_fid and consume_date are both Strings, so
     * passing them swapped compiles and stores each in the other's field.
     */
    public VipConsume(Long id, String consume_fid, int card_user_num, float consume_money, String consume_date, boolean consume_upload) {
        this.id = id;
        this.consume_fid = consume_fid;
        this.card_user_num = card_user_num;
        this.consume_money = consume_money;
        this.consume_date = consume_date;
        this.consume_upload = consume_upload;
    }

    public VipConsume() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConsume_fid() {
        return consume_fid;
    }

    public void setConsume_fid(String consume_fid) {
        this.consume_fid = consume_fid;
    }

    public int getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(int card_user_num) {
        this.card_user_num = card_user_num;
    }

    public float getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(float consume_money) {
        this.consume_money = consume_money;
    }

    public String getConsume_date() {
        return consume_date;
    }

    public void setConsume_date(String consume_date) {
        this.consume_date = consume_date;
    }

    public boolean getConsume_upload() {
        return consume_upload;
    }

    public void setConsume_upload(boolean consume_upload) {
        this.consume_upload = consume_upload;
    }
}
