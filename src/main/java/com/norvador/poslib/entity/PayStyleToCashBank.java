/*
 * greenDAO entity of one PayStyleToCashBank row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PayStyleToCashBank implements Serializable {
    private Long id;
    private String payStyleCode;
    private String payStyleName;
    private String accountBankCode;
    private String accountBankName;

    public PayStyleToCashBank(Long id, String payStyleCode, String payStyleName, String accountBankCode, String accountBankName) {
        this.id = id;
        this.payStyleCode = payStyleCode;
        this.payStyleName = payStyleName;
        this.accountBankCode = accountBankCode;
        this.accountBankName = accountBankName;
    }

    public PayStyleToCashBank() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPayStyleCode() {
        return payStyleCode;
    }

    public void setPayStyleCode(String payStyleCode) {
        this.payStyleCode = payStyleCode;
    }

    public String getPayStyleName() {
        return payStyleName;
    }

    public void setPayStyleName(String payStyleName) {
        this.payStyleName = payStyleName;
    }

    public String getAccountBankCode() {
        return accountBankCode;
    }

    public void setAccountBankCode(String accountBankCode) {
        this.accountBankCode = accountBankCode;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }
}
