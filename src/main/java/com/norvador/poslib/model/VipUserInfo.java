/*
 * A member card with its owner as the card and CRM services return it; the non-server fields are
 * the state of the member screens.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field has its own getter and setter that read or write just that field, with no checks and
 * no link between fields, so related values such as the two phone fields or the three balance
 * fields agree only if each one is set.
 */
public class VipUserInfo implements Serializable, Cloneable {
    /**
     * card_print_num and physic_print_num are separate fields; setting one never changes the
     * other.
     */
    private String card_print_num;
    /**
     * card_user_type, card_user_type_code and card_user_type_name are three unrelated Strings;
     * setting the type does not fill its code or name.
     */
    private String card_user_type_name;
    private String card_user_num;
    /**
     * card_point and point are independent Strings and neither setter copies into the other, so
     * code reading point sees null when only card_point was filled.
     */
    private String card_point;
    /**
     * card_balance, balance and cardBalanceStr are three unrelated String fields; none is derived
     * from another, so each holds only what its own setter or the JSON put there.
     */
    private String card_balance;
    /**
     * card_phone and phone are kept apart; neither setter fills the other, so a lookup must pick
     * the one that was actually set.
     */
    private String card_phone;
    private String card_state_name;
    private String card_type;
    private String card_user_cust_name;
    /**
     * card_user_deadline and level_deadline are unchecked text; String.compareTo orders them by
     * time only if both use one zero-padded format.
     */
    private String card_user_deadline;
    private String customer_id;
    private String card_user_type;
    private String phone;
    /**
     * Primitive boolean, so a card whose data never set it reads as not locked.
     */
    private boolean card_user_locked;
    /**
     * Stored as an int; when absent it reads 0, which cannot be told apart from a real 0.
     */
    private int card_user_enroll_shop;
    private String level;
    private String card_user_type_code;
    private String point;
    /**
     * The float money fields start at 0 and hold about seven significant digits, so 1000000.01 is
     * stored as 1000000.0.
     */
    private float card_balance_present_money;
    private String card_user_password;
    private String level_deadline;
    private float limitCardMoney;
    /**
     * name and card_user_cust_name are separate; setName leaves card_user_cust_name untouched, and
     * the other way round.
     */
    private String name;
    /**
     * The counts are Strings while the matching totals further down are floats, so a count must be
     * parsed before any arithmetic.
     */
    private String card_user_deposit_count;
    private float card_pre_deposit_money;
    /**
     * The discount values are Strings; an empty or non-numeric one makes Float.parseFloat throw
     * NumberFormatException.
     */
    private String card_user_type_discount;
    /**
     * sex and card_user_cust_sex are separate Strings with no mapping between them.
     */
    private String sex;
    /**
     * card_user_birth_date and birth are separate text fields, and neither has its format checked.
     */
    private String card_user_birth_date;
    /**
     * Nothing in this class reads or limits this int, so any value is accepted, with 0 when it is
     * unset; the same holds for addVipFrom.
     */
    private int addVipType;
    /**
     * openid and open_id are two fields, and Gson fills each one only from its own key.
     */
    private String openid;
    /**
     * Null until set; clone() shares this object rather than copying it.
     */
    private RedisBean couponsRedisBean;
    private String card_user_type_birth_discount;
    private String card_user_cust_sex;
    private String card_user_type_price_level;
    private String cardNames;
    private int serverCardType;
    private String birth;
    /**
     * default_card also exists on VipUserInfoCrm, and nothing in either class keeps the two equal.
     */
    private String default_card;
    /**
     * Gson maps JSON by field name, so the keys for these two ints are mMegChecked and
     * mPasswordChecked, whatever the accessor names.
     */
    private int mMegChecked;
    private int mPasswordChecked;
    /**
     * certificate_type with certificate_id and card_user_id_card_type with card_user_id_card_num
     * are two separate pairs; setting one pair leaves the other as it was.
     */
    private String card_user_id_card_type;
    private String create_time;
    private String certificate_id;
    /**
     * A primitive int, unlike card_user_type_birth_discount, which is a String; the two are not
     * linked.
     */
    private int card_user_type_birth_discount_level;
    /**
     * These boolean flags all start false and change only through their setters or the incoming
     * JSON.
     */
    private boolean globalVip;
    private boolean quitCard;
    private boolean cardMedium;
    private String card_user_date;
    private int addVipFrom;
    private String open_id;
    private float coin_wallet_balance;
    private String card_user_address;
    private String card_user_id_card_num;
    /**
     * Null until set; setCard_coupons_list keeps the caller's list, and clone() shares that same
     * list.
     */
    private List<CouponsBean> card_coupons_list;
    /**
     * Starts as an empty HashMap because the no-arg constructor runs this initializer; a JSON null
     * for this key or setCustomerLimitMap(null) replaces it with null, so the getter can still
     * return null.
     */
    private Map<String, String> customerLimitMap = new HashMap<>();
    private boolean join_wecom_group;
    private boolean crmRegisteSendCard;
    /**
     * A long starting at 0, so an unset card id reads 0.
     */
    private long cardId;
    private String payCardCode;
    private String cardBalanceStr;
    /**
     * The running totals are set one by one; nothing here adds consumption or deposits to keep
     * them in step with the balance.
     */
    private float card_balance_total_consume;
    private float card_user_total_cash;
    private String card_user_consume_count;
    private String card_user_balance_count;
    private float card_balance_total_deposit;
    private float card_user_total_invoice;
    private String card_user_invoice_count;
    private String physic_print_num;
    /**
     * infoChange and cardStateChange are never set by this class itself, so they stay false until
     * a setter or the JSON changes them.
     */
    private boolean infoChange;
    private String number;
    private String balance;
    private boolean discount_without_coupon;
    /**
     * Gson uses the key ICCard for this field; the accessor is isICCard.
     */
    private boolean ICCard;
    private boolean cardStateChange;
    private boolean customer_enable_coin_wallet;
    /**
     * Text like the other rate fields, so it must be parsed before any arithmetic.
     */
    private String point_multiple;
    private String certificate_type;

    /** Set by the member dialogs while a card number is being typed for binding. */
    public boolean isBindCardInput;

    /**
     * Besides creating the object, it gives customerLimitMap its empty HashMap; every other field
     * keeps its Java default.
     */
    public VipUserInfo() {
    }

    public String getCard_print_num() {
        return card_print_num;
    }

    public void setCard_print_num(String card_print_num) {
        this.card_print_num = card_print_num;
    }

    public String getCard_user_type_name() {
        return card_user_type_name;
    }

    public void setCard_user_type_name(String card_user_type_name) {
        this.card_user_type_name = card_user_type_name;
    }

    public String getCard_user_num() {
        return card_user_num;
    }

    public void setCard_user_num(String card_user_num) {
        this.card_user_num = card_user_num;
    }

    public String getCard_point() {
        return card_point;
    }

    public void setCard_point(String card_point) {
        this.card_point = card_point;
    }

    public String getCard_balance() {
        return card_balance;
    }

    public void setCard_balance(String card_balance) {
        this.card_balance = card_balance;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getCard_state_name() {
        return card_state_name;
    }

    public void setCard_state_name(String card_state_name) {
        this.card_state_name = card_state_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_user_cust_name() {
        return card_user_cust_name;
    }

    public void setCard_user_cust_name(String card_user_cust_name) {
        this.card_user_cust_name = card_user_cust_name;
    }

    public String getCard_user_deadline() {
        return card_user_deadline;
    }

    public void setCard_user_deadline(String card_user_deadline) {
        this.card_user_deadline = card_user_deadline;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCard_user_type() {
        return card_user_type;
    }

    public void setCard_user_type(String card_user_type) {
        this.card_user_type = card_user_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCard_user_locked() {
        return card_user_locked;
    }

    public void setCard_user_locked(boolean card_user_locked) {
        this.card_user_locked = card_user_locked;
    }

    public int getCard_user_enroll_shop() {
        return card_user_enroll_shop;
    }

    public void setCard_user_enroll_shop(int card_user_enroll_shop) {
        this.card_user_enroll_shop = card_user_enroll_shop;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCard_user_type_code() {
        return card_user_type_code;
    }

    public void setCard_user_type_code(String card_user_type_code) {
        this.card_user_type_code = card_user_type_code;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public float getCard_balance_present_money() {
        return card_balance_present_money;
    }

    public void setCard_balance_present_money(float card_balance_present_money) {
        this.card_balance_present_money = card_balance_present_money;
    }

    public String getCard_user_password() {
        return card_user_password;
    }

    public void setCard_user_password(String card_user_password) {
        this.card_user_password = card_user_password;
    }

    public String getLevel_deadline() {
        return level_deadline;
    }

    public void setLevel_deadline(String level_deadline) {
        this.level_deadline = level_deadline;
    }

    public float getLimitCardMoney() {
        return limitCardMoney;
    }

    public void setLimitCardMoney(float limitCardMoney) {
        this.limitCardMoney = limitCardMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_user_deposit_count() {
        return card_user_deposit_count;
    }

    public void setCard_user_deposit_count(String card_user_deposit_count) {
        this.card_user_deposit_count = card_user_deposit_count;
    }

    public float getCard_pre_deposit_money() {
        return card_pre_deposit_money;
    }

    public void setCard_pre_deposit_money(float card_pre_deposit_money) {
        this.card_pre_deposit_money = card_pre_deposit_money;
    }

    public String getCard_user_type_discount() {
        return card_user_type_discount;
    }

    public void setCard_user_type_discount(String card_user_type_discount) {
        this.card_user_type_discount = card_user_type_discount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCard_user_birth_date() {
        return card_user_birth_date;
    }

    public void setCard_user_birth_date(String card_user_birth_date) {
        this.card_user_birth_date = card_user_birth_date;
    }

    public int getAddVipType() {
        return addVipType;
    }

    public void setAddVipType(int addVipType) {
        this.addVipType = addVipType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public RedisBean getCouponsRedisBean() {
        return couponsRedisBean;
    }

    public void setCouponsRedisBean(RedisBean couponsRedisBean) {
        this.couponsRedisBean = couponsRedisBean;
    }

    public String getCard_user_type_birth_discount() {
        return card_user_type_birth_discount;
    }

    public void setCard_user_type_birth_discount(String card_user_type_birth_discount) {
        this.card_user_type_birth_discount = card_user_type_birth_discount;
    }

    public String getCard_user_cust_sex() {
        return card_user_cust_sex;
    }

    public void setCard_user_cust_sex(String card_user_cust_sex) {
        this.card_user_cust_sex = card_user_cust_sex;
    }

    public String getCard_user_type_price_level() {
        return card_user_type_price_level;
    }

    public void setCard_user_type_price_level(String card_user_type_price_level) {
        this.card_user_type_price_level = card_user_type_price_level;
    }

    public String getCardNames() {
        return cardNames;
    }

    public void setCardNames(String cardNames) {
        this.cardNames = cardNames;
    }

    public int getServerCardType() {
        return serverCardType;
    }

    public void setServerCardType(int serverCardType) {
        this.serverCardType = serverCardType;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getDefault_card() {
        return default_card;
    }

    public void setDefault_card(String default_card) {
        this.default_card = default_card;
    }

    public int getmMegChecked() {
        return mMegChecked;
    }

    public void setmMegChecked(int mMegChecked) {
        this.mMegChecked = mMegChecked;
    }

    public int getmPasswordChecked() {
        return mPasswordChecked;
    }

    public void setmPasswordChecked(int mPasswordChecked) {
        this.mPasswordChecked = mPasswordChecked;
    }

    public String getCard_user_id_card_type() {
        return card_user_id_card_type;
    }

    public void setCard_user_id_card_type(String card_user_id_card_type) {
        this.card_user_id_card_type = card_user_id_card_type;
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

    public int getCard_user_type_birth_discount_level() {
        return card_user_type_birth_discount_level;
    }

    public void setCard_user_type_birth_discount_level(int card_user_type_birth_discount_level) {
        this.card_user_type_birth_discount_level = card_user_type_birth_discount_level;
    }

    public boolean isGlobalVip() {
        return globalVip;
    }

    public void setGlobalVip(boolean globalVip) {
        this.globalVip = globalVip;
    }

    public boolean isQuitCard() {
        return quitCard;
    }

    public void setQuitCard(boolean quitCard) {
        this.quitCard = quitCard;
    }

    public boolean isCardMedium() {
        return cardMedium;
    }

    public void setCardMedium(boolean cardMedium) {
        this.cardMedium = cardMedium;
    }

    public String getCard_user_date() {
        return card_user_date;
    }

    public void setCard_user_date(String card_user_date) {
        this.card_user_date = card_user_date;
    }

    public int getAddVipFrom() {
        return addVipFrom;
    }

    public void setAddVipFrom(int addVipFrom) {
        this.addVipFrom = addVipFrom;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public float getCoin_wallet_balance() {
        return coin_wallet_balance;
    }

    public void setCoin_wallet_balance(float coin_wallet_balance) {
        this.coin_wallet_balance = coin_wallet_balance;
    }

    public String getCard_user_address() {
        return card_user_address;
    }

    public void setCard_user_address(String card_user_address) {
        this.card_user_address = card_user_address;
    }

    public String getCard_user_id_card_num() {
        return card_user_id_card_num;
    }

    public void setCard_user_id_card_num(String card_user_id_card_num) {
        this.card_user_id_card_num = card_user_id_card_num;
    }

    public List<CouponsBean> getCard_coupons_list() {
        return card_coupons_list;
    }

    public void setCard_coupons_list(List<CouponsBean> card_coupons_list) {
        this.card_coupons_list = card_coupons_list;
    }

    /**
     * Returns the live map, not a copy, so a put through the result changes this object and any
     * clone that shares the map.
     */
    public Map<String, String> getCustomerLimitMap() {
        return customerLimitMap;
    }

    /**
     * Assigns the given map as is and accepts null; later changes made through the caller's
     * reference show up here.
     */
    public void setCustomerLimitMap(Map<String, String> customerLimitMap) {
        this.customerLimitMap = customerLimitMap;
    }

    public boolean isJoin_wecom_group() {
        return join_wecom_group;
    }

    public void setJoin_wecom_group(boolean join_wecom_group) {
        this.join_wecom_group = join_wecom_group;
    }

    public boolean isCrmRegisteSendCard() {
        return crmRegisteSendCard;
    }

    public void setCrmRegisteSendCard(boolean crmRegisteSendCard) {
        this.crmRegisteSendCard = crmRegisteSendCard;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getPayCardCode() {
        return payCardCode;
    }

    public void setPayCardCode(String payCardCode) {
        this.payCardCode = payCardCode;
    }

    public String getCardBalanceStr() {
        return cardBalanceStr;
    }

    public void setCardBalanceStr(String cardBalanceStr) {
        this.cardBalanceStr = cardBalanceStr;
    }

    public float getCard_balance_total_consume() {
        return card_balance_total_consume;
    }

    public void setCard_balance_total_consume(float card_balance_total_consume) {
        this.card_balance_total_consume = card_balance_total_consume;
    }

    public float getCard_user_total_cash() {
        return card_user_total_cash;
    }

    public void setCard_user_total_cash(float card_user_total_cash) {
        this.card_user_total_cash = card_user_total_cash;
    }

    public String getCard_user_consume_count() {
        return card_user_consume_count;
    }

    public void setCard_user_consume_count(String card_user_consume_count) {
        this.card_user_consume_count = card_user_consume_count;
    }

    public String getCard_user_balance_count() {
        return card_user_balance_count;
    }

    public void setCard_user_balance_count(String card_user_balance_count) {
        this.card_user_balance_count = card_user_balance_count;
    }

    public float getCard_balance_total_deposit() {
        return card_balance_total_deposit;
    }

    public void setCard_balance_total_deposit(float card_balance_total_deposit) {
        this.card_balance_total_deposit = card_balance_total_deposit;
    }

    public float getCard_user_total_invoice() {
        return card_user_total_invoice;
    }

    public void setCard_user_total_invoice(float card_user_total_invoice) {
        this.card_user_total_invoice = card_user_total_invoice;
    }

    public String getCard_user_invoice_count() {
        return card_user_invoice_count;
    }

    public void setCard_user_invoice_count(String card_user_invoice_count) {
        this.card_user_invoice_count = card_user_invoice_count;
    }

    public String getPhysic_print_num() {
        return physic_print_num;
    }

    public void setPhysic_print_num(String physic_print_num) {
        this.physic_print_num = physic_print_num;
    }

    public boolean isInfoChange() {
        return infoChange;
    }

    public void setInfoChange(boolean infoChange) {
        this.infoChange = infoChange;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isDiscount_without_coupon() {
        return discount_without_coupon;
    }

    public void setDiscount_without_coupon(boolean discount_without_coupon) {
        this.discount_without_coupon = discount_without_coupon;
    }

    public boolean isICCard() {
        return ICCard;
    }

    public void setICCard(boolean ICCard) {
        this.ICCard = ICCard;
    }

    public boolean isCardStateChange() {
        return cardStateChange;
    }

    public void setCardStateChange(boolean cardStateChange) {
        this.cardStateChange = cardStateChange;
    }

    public boolean isCustomer_enable_coin_wallet() {
        return customer_enable_coin_wallet;
    }

    public void setCustomer_enable_coin_wallet(boolean customer_enable_coin_wallet) {
        this.customer_enable_coin_wallet = customer_enable_coin_wallet;
    }

    public String getPoint_multiple() {
        return point_multiple;
    }

    public void setPoint_multiple(String point_multiple) {
        this.point_multiple = point_multiple;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    /**
     * A shallow copy through Object.clone: primitives and String references are copied, but
     * card_coupons_list, customerLimitMap and couponsRedisBean stay shared, so editing the map of
     * the clone also edits the original's.
     */
    @Override
    public VipUserInfo clone() throws CloneNotSupportedException {
        // The cast is needed because Object.clone returns Object; as the class implements
        // Cloneable, this call does not throw CloneNotSupportedException.
        return (VipUserInfo) super.clone();
    }
}
