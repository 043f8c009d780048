/*
 * Holds a card user number, a customer id and two on/off flags. It is a plain data holder that is
 * read and written only through its accessors.
 */
package com.norvador.pos.model;

public class EnableCardChangeModel {
    private String  card_user_num;
    private String  customer_id;
    /**
     * Both flags are boxed Booleans that start as null, while the accessors below take and return
     * primitive boolean.
     */
    private Boolean  customer_enable_coin_wallet;
    private Boolean  enabled;

    public String getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Unboxes the field, so setCustomer_enable_coin_wallet must be called before this; a
     * still-null field throws NullPointerException here.
     */
    public boolean isCustomer_enable_coin_wallet() {
        return customer_enable_coin_wallet;
    }

    public void setCustomer_enable_coin_wallet(boolean customer_enable_coin_wallet) {
        this.customer_enable_coin_wallet = customer_enable_coin_wallet;
    }

    /**
     * The same rule applies: setEnabled must be called before this getter is read.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
