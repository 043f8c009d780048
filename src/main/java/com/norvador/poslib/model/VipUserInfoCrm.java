/*
 * A CRM customer with the cards it owns.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds both a list of cards (card_users) and one card (card_user), and the class does not tie the
 * single card to any entry of the list.
 */
public class VipUserInfoCrm implements Serializable {
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show here.
     */
    private List<VipUserInfo> card_users;
    private String openid;
    /**
     * Plain text; nothing here checks that it matches a card in card_users.
     */
    private String default_card;
    /**
     * A single VipUserInfo reference that may be null, and that may or may not also appear in
     * card_users.
     */
    private VipUserInfo card_user;
    private String name;
    private String birth;
    private String point_multiple;
    private String phone;
    /**
     * customer_id, phone, level and the other customer fields repeat names found on VipUserInfo,
     * but this class never copies them into card_user or card_users, so each object keeps its own
     * values.
     */
    private String customer_id;
    private String level;
    private String level_deadline;
    private String sex;
    private String create_time;
    private String certificate_id;
    private String certificate_type;
    /**
     * The wallet flag starts false and coin_wallet_balance starts at 0, so a customer without
     * wallet data looks the same as one with an empty wallet.
     */
    private boolean customer_enable_coin_wallet;
    private float coin_wallet_balance;
    /**
     * point is a String here while the wallet balance is a float, so point needs parsing before
     * any arithmetic.
     */
    private String point;
    private boolean join_wecom_group;

    public VipUserInfoCrm() {
    }

    public List<VipUserInfo> getCard_users() {
        return card_users;
    }

    public void setCard_users(List<VipUserInfo> card_users) {
        this.card_users = card_users;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getDefault_card() {
        return default_card;
    }

    public void setDefault_card(String default_card) {
        this.default_card = default_card;
    }

    public VipUserInfo getCard_user() {
        return card_user;
    }

    /**
     * Stores the reference, so later edits made through the caller's VipUserInfo also show here.
     */
    public void setCard_user(VipUserInfo card_user) {
        this.card_user = card_user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPoint_multiple() {
        return point_multiple;
    }

    public void setPoint_multiple(String point_multiple) {
        this.point_multiple = point_multiple;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_deadline() {
        return level_deadline;
    }

    public void setLevel_deadline(String level_deadline) {
        this.level_deadline = level_deadline;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCertificate_id() {
        return certificate_id;
    }

    public void setCertificate_id(String certificate_id) {
        this.certificate_id = certificate_id;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    public boolean isCustomer_enable_coin_wallet() {
        return customer_enable_coin_wallet;
    }

    public void setCustomer_enable_coin_wallet(boolean customer_enable_coin_wallet) {
        this.customer_enable_coin_wallet = customer_enable_coin_wallet;
    }

    public float getCoin_wallet_balance() {
        return coin_wallet_balance;
    }

    public void setCoin_wallet_balance(float coin_wallet_balance) {
        this.coin_wallet_balance = coin_wallet_balance;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public boolean isJoin_wecom_group() {
        return join_wecom_group;
    }

    public void setJoin_wecom_group(boolean join_wecom_group) {
        this.join_wecom_group = join_wecom_group;
    }
}
