/*
 * greenDAO entity of one AccountBank row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Gson sets these fields directly by name, so renaming a field changes the JSON key it reads and
 * writes; Serializable lets all ten fields be written with Java serialization.
 */
public class AccountBank implements Serializable {
    /**
     * The type is Long rather than long, so the key can be null; the getter then returns null, and
     * unboxing that into a long throws NullPointerException.
     */
    private Long account_bank_num;
    private String account_bank_name;
    /**
     * The balance is a primitive, so when the JSON has no balance key the field keeps 0.0, which
     * cannot be told apart from a real zero balance.
     */
    private double account_bank_balance;
    /**
     * The booleans are primitives too, so a missing key reads as false rather than unknown.
     */
    private boolean account_bank_cash_flag;
    private String account_bank_no;
    /**
     * The branch number likewise stays 0 when its key is absent.
     */
    private int account_bank_branch_num;
    private boolean account_bank_enabled;
    private String account_bank_bank;
    private String account_bank_bank_user;
    private boolean account_bank_opened;

    /**
     * Arguments follow the field order; same-typed neighbours such as account_bank_bank and
     * account_bank_bank_user, or two adjacent booleans, still compile when swapped, so check the
     * order at each call.
     */
    public AccountBank(Long account_bank_num, String account_bank_name, double account_bank_balance, boolean account_bank_cash_flag, String account_bank_no, int account_bank_branch_num, boolean account_bank_enabled, String account_bank_bank, String account_bank_bank_user, boolean account_bank_opened) {
        this.account_bank_num = account_bank_num;
        this.account_bank_name = account_bank_name;
        this.account_bank_balance = account_bank_balance;
        this.account_bank_cash_flag = account_bank_cash_flag;
        this.account_bank_no = account_bank_no;
        this.account_bank_branch_num = account_bank_branch_num;
        this.account_bank_enabled = account_bank_enabled;
        this.account_bank_bank = account_bank_bank;
        this.account_bank_bank_user = account_bank_bank_user;
        this.account_bank_opened = account_bank_opened;
    }

    /**
     * Leaves the Long and the Strings null and the primitives at 0 or false; Gson and
     * setter-by-setter filling start from this state.
     */
    public AccountBank() {
    }

    public Long getAccount_bank_num() {
        return account_bank_num;
    }

    public void setAccount_bank_num(Long account_bank_num) {
        this.account_bank_num = account_bank_num;
    }

    public String getAccount_bank_name() {
        return account_bank_name;
    }

    public void setAccount_bank_name(String account_bank_name) {
        this.account_bank_name = account_bank_name;
    }

    /**
     * Returns the double exactly as stored, with no rounding applied.
     */
    public double getAccount_bank_balance() {
        return account_bank_balance;
    }

    public void setAccount_bank_balance(double account_bank_balance) {
        this.account_bank_balance = account_bank_balance;
    }

    public boolean getAccount_bank_cash_flag() {
        return account_bank_cash_flag;
    }

    public void setAccount_bank_cash_flag(boolean account_bank_cash_flag) {
        this.account_bank_cash_flag = account_bank_cash_flag;
    }

    public String getAccount_bank_no() {
        return account_bank_no;
    }

    public void setAccount_bank_no(String account_bank_no) {
        this.account_bank_no = account_bank_no;
    }

    public int getAccount_bank_branch_num() {
        return account_bank_branch_num;
    }

    public void setAccount_bank_branch_num(int account_bank_branch_num) {
        this.account_bank_branch_num = account_bank_branch_num;
    }

    /**
     * Like the other boolean getters, it returns the stored primitive, so the result is never
     * null.
     */
    public boolean getAccount_bank_enabled() {
        return account_bank_enabled;
    }

    public void setAccount_bank_enabled(boolean account_bank_enabled) {
        this.account_bank_enabled = account_bank_enabled;
    }

    public String getAccount_bank_bank() {
        return account_bank_bank;
    }

    public void setAccount_bank_bank(String account_bank_bank) {
        this.account_bank_bank = account_bank_bank;
    }

    public String getAccount_bank_bank_user() {
        return account_bank_bank_user;
    }

    public void setAccount_bank_bank_user(String account_bank_bank_user) {
        this.account_bank_bank_user = account_bank_bank_user;
    }

    public boolean getAccount_bank_opened() {
        return account_bank_opened;
    }

    /**
     * Changes only this object's field; nothing else is updated here.
     */
    public void setAccount_bank_opened(boolean account_bank_opened) {
        this.account_bank_opened = account_bank_opened;
    }
}
