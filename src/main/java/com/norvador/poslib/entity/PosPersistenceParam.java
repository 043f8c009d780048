/*
 * Holds an id, a coin wallet flag and a wallet type string, set together by the full constructor
 * or separately by setters. Nothing here keeps the flag and the type consistent, because each
 * setter changes only its own field.
 */
package com.norvador.poslib.entity;

public class PosPersistenceParam {
    private Long id;
    //启用币包，对应String设置：coin_wallet_type
    private boolean enable_coin_wallet;
    //币包种类
    private String coin_wallet_type;

    public PosPersistenceParam(Long id, boolean enable_coin_wallet, String coin_wallet_type) {
        this.id = id;
        this.enable_coin_wallet = enable_coin_wallet;
        this.coin_wallet_type = coin_wallet_type;
    }

    /**
     * Leaves the flag false and the id and type null until they are set.
     */
    public PosPersistenceParam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getEnable_coin_wallet() {
        return enable_coin_wallet;
    }

    public void setEnable_coin_wallet(boolean enable_coin_wallet) {
        this.enable_coin_wallet = enable_coin_wallet;
    }

    public String getCoin_wallet_type() {
        return coin_wallet_type;
    }

    public void setCoin_wallet_type(String coin_wallet_type) {
        this.coin_wallet_type = coin_wallet_type;
    }
}
