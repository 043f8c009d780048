/*
 * greenDAO entity of one Aggregation row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class Aggregation implements Serializable {
    private Long id;
    private String app_id;
    private String secret;
    private boolean pos_deposit_to_center_account;

    public Aggregation(Long id, String app_id, String secret, boolean pos_deposit_to_center_account) {
        this.id = id;
        this.app_id = app_id;
        this.secret = secret;
        this.pos_deposit_to_center_account = pos_deposit_to_center_account;
    }

    public Aggregation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public boolean getPos_deposit_to_center_account() {
        return pos_deposit_to_center_account;
    }

    public void setPos_deposit_to_center_account(boolean pos_deposit_to_center_account) {
        this.pos_deposit_to_center_account = pos_deposit_to_center_account;
    }
}
