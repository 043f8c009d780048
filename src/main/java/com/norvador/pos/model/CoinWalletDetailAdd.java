/*
 * One coin-wallet detail row in the shape uploaded per identity. The static change method builds
 * one from a card-level CardChange by copying fifteen values, one into each field, so every field
 * here pairs with a card_change_* getter or a shared getter of the same name. Apart from change,
 * the class only stores values; it formats, checks and computes nothing.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.CardChange;

/**
 * 身份零钱包明细（norvador.amazon.crm.coinwallet.batchadd 上传）
 */
public class CoinWalletDetailAdd {
    /**
     * Filled from card_change_fid in change, so a wallet detail keeps the same id as the card
     * record it was built from.
     */
    private String coin_wallet_detail_fid;
    private String system_book_code;
    /**
     * branch_num, shift_table_num and card_user_num are ints, so each reads as 0 when never set.
     */
    private int branch_num;
    private int shift_table_num;
    /**
     * The business day is kept as text, so its format is whatever the source record used.
     */
    private String shift_table_bizday;
    private String customer_id;
    private int card_user_num;
    /**
     * Copied unchanged from card_change_type; change does no mapping between card change types and
     * wallet detail types.
     */
    private String coin_wallet_detail_type;
    /**
     * money and balance are floats; the balance is copied from card_change_balance, not recomputed
     * from money, so the two stay exactly as the card record had them.
     */
    private float coin_wallet_detail_money;
    private float coin_wallet_detail_balance;
    private String coin_wallet_detail_memo;
    private String coin_wallet_detail_operator;
    private String coin_wallet_detail_machine;
    private String coin_wallet_detail_bill_num;
    /**
     * Kept as text and copied unchanged from card_change_date; no date parsing happens here.
     */
    private String coin_wallet_detail_date;

    public String getCoin_wallet_detail_fid() {
        return coin_wallet_detail_fid;
    }

    public void setCoin_wallet_detail_fid(String coin_wallet_detail_fid) {
        this.coin_wallet_detail_fid = coin_wallet_detail_fid;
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

    public int getShift_table_num() {
        return shift_table_num;
    }

    public void setShift_table_num(int shift_table_num) {
        this.shift_table_num = shift_table_num;
    }

    public String getShift_table_bizday() {
        return shift_table_bizday;
    }

    public void setShift_table_bizday(String shift_table_bizday) {
        this.shift_table_bizday = shift_table_bizday;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public int getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(int card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getCoin_wallet_detail_type() {
        return coin_wallet_detail_type;
    }

    public void setCoin_wallet_detail_type(String coin_wallet_detail_type) {
        this.coin_wallet_detail_type = coin_wallet_detail_type;
    }

    public float getCoin_wallet_detail_money() {
        return coin_wallet_detail_money;
    }

    public void setCoin_wallet_detail_money(float coin_wallet_detail_money) {
        this.coin_wallet_detail_money = coin_wallet_detail_money;
    }

    public float getCoin_wallet_detail_balance() {
        return coin_wallet_detail_balance;
    }

    public void setCoin_wallet_detail_balance(float coin_wallet_detail_balance) {
        this.coin_wallet_detail_balance = coin_wallet_detail_balance;
    }

    public String getCoin_wallet_detail_memo() {
        return coin_wallet_detail_memo;
    }

    public void setCoin_wallet_detail_memo(String coin_wallet_detail_memo) {
        this.coin_wallet_detail_memo = coin_wallet_detail_memo;
    }

    public String getCoin_wallet_detail_operator() {
        return coin_wallet_detail_operator;
    }

    public void setCoin_wallet_detail_operator(String coin_wallet_detail_operator) {
        this.coin_wallet_detail_operator = coin_wallet_detail_operator;
    }

    public String getCoin_wallet_detail_machine() {
        return coin_wallet_detail_machine;
    }

    public void setCoin_wallet_detail_machine(String coin_wallet_detail_machine) {
        this.coin_wallet_detail_machine = coin_wallet_detail_machine;
    }

    public String getCoin_wallet_detail_bill_num() {
        return coin_wallet_detail_bill_num;
    }

    public void setCoin_wallet_detail_bill_num(String coin_wallet_detail_bill_num) {
        this.coin_wallet_detail_bill_num = coin_wallet_detail_bill_num;
    }

    public String getCoin_wallet_detail_date() {
        return coin_wallet_detail_date;
    }

    public void setCoin_wallet_detail_date(String coin_wallet_detail_date) {
        this.coin_wallet_detail_date = coin_wallet_detail_date;
    }

    /**
     * 由会员卡零钱记录转换（零钱迁移到身份后按会员身份上传）
     */
    public static CoinWalletDetailAdd change(CardChange cardChange) {
        // Always a new object; cardChange is only read through its getters. A null cardChange
        // throws NullPointerException at the first getter below.
        CoinWalletDetailAdd add = new CoinWalletDetailAdd();
        add.setCoin_wallet_detail_fid(cardChange.getCard_change_fid());
        add.setSystem_book_code(cardChange.getSystem_book_code());
        add.setBranch_num(cardChange.getBranch_num());
        add.setShift_table_num(cardChange.getShift_table_num());
        add.setShift_table_bizday(cardChange.getShift_table_bizday());
        // customer_id and card_user_num are both carried over, so the result names the identity
        // and the card user together.
        add.setCustomer_id(cardChange.getCustomer_id());
        add.setCard_user_num(cardChange.getCard_user_num());
        add.setCoin_wallet_detail_type(cardChange.getCard_change_type());
        // Float setters take the card record's money and balance directly, with no rounding or
        // sign change.
        add.setCoin_wallet_detail_money(cardChange.getCard_change_money());
        add.setCoin_wallet_detail_balance(cardChange.getCard_change_balance());
        add.setCoin_wallet_detail_memo(cardChange.getCard_change_memo());
        add.setCoin_wallet_detail_operator(cardChange.getCard_change_operator());
        add.setCoin_wallet_detail_machine(cardChange.getCard_change_machine());
        add.setCoin_wallet_detail_bill_num(cardChange.getCard_change_bill_num());
        // The date is the last value copied, after which every one of the fifteen fields has been
        // set.
        add.setCoin_wallet_detail_date(cardChange.getCard_change_date());
        return add;
    }
}
