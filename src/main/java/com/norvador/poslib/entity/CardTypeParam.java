/*
 * greenDAO entity of one CardTypeParam row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one card type's settings as plain values with no checks. Every setter stores its argument
 * as given, so a negative discount, a rate above 1 or an empty type_code is kept unchanged, and
 * callers must enforce any range. The class is Serializable but declares no serialVersionUID, so
 * Java derives that ID from the class's shape. Adding, removing or retyping a field therefore
 * makes instances serialized before the change fail to deserialize.
 */
public class CardTypeParam implements Serializable {
    /**
     * A boxed Long, not a long, so it holds null until a value is assigned. Unboxing it, for
     * example with long x = p.getId(), throws NullPointerException while it is null.
     */
    private Long id;
    /**
     * The primitive fields from here through use_in_enroll_shop can never be null. When Gson
     * builds the object through the no-arg constructor and the JSON lacks a key, the field keeps
     * Java's default: 0 for numbers and false for booleans. A missing "type_valid" reads as false
     * and a missing "birth_discount" reads as 0.0f, which cannot be told apart from a value the
     * server actually sent.
     */
    private float birth_discount;
    /**
     * birth_discount_level is an int, so Gson rejects a JSON value with a fraction such as 2.5
     * here with a JsonSyntaxException. The float card_pay_discount_level accepts the same value.
     */
    private int birth_discount_level;
    /**
     * The money, discount and rate fields of type float keep only about seven significant digits.
     * 0.1f is stored as about 0.100000001, and 12345678.9 becomes 12345679.0. Exact cent
     * arithmetic needs a conversion first, for example to BigDecimal through the value's string
     * form.
     */
    private float card_min_balance;
    private float card_pay_discount;
    private float card_pay_discount_level;
    /**
     * The image id and the image path are independent strings and nothing here ties one to the
     * other. Either can be null on its own when its key is absent.
     */
    private String card_user_type_image_id;
    private String card_user_type_image_path;
    private float deposit_basic;
    private boolean disable_pay_discount;
    private boolean discount_without_coupon;
    private float settlement_discount;
    private String type_code;
    private float type_consume_rate;
    /**
     * type_default_days is a float, so a fractional day count such as 0.5 is kept exactly as sent.
     * It is not rounded to whole days here.
     */
    private float type_default_days;
    private boolean type_default_permanent;
    private float type_deposit_rate;
    private float type_discount;
    private String type_name;
    private int type_price_level;
    private String type_printed_color;
    private boolean type_support_deposit;
    private boolean type_support_online_loss;
    private boolean type_support_point;
    private boolean type_valid;
    private boolean use_in_enroll_shop;
    /**
     * The fields from rule_id to the end are boxed types, unlike those above. Each stays null when
     * its key is missing from the JSON. Unboxing such a null, as in if (p.getCard_consume_point())
     * or int v = p.getPoint_value(), throws NullPointerException, so check for null first.
     */
    private Long rule_id;
    /**
     * point_deposit_money and point_money are Double, while the other money fields are float.
     * Widening a float into one of these is exact, but copying one of these into a float field
     * needs a cast that rounds to float precision.
     */
    private Double point_deposit_money;
    private Integer point_deposit_value;
    private Double point_money;
    private Integer point_value;
    private Boolean discount_item_no_point;
    private Boolean card_consume_point;

    /**
     * Assigns all 33 fields in declaration order without checks. Neighbouring parameters often
     * share a type, such as the runs of float and boolean values, so two swapped arguments still
     * compile and silently land in the wrong fields. Keep the parameter order in step with the
     * field list when a column is added or moved.
     */
    public CardTypeParam(Long id, float birth_discount, int birth_discount_level, float card_min_balance, float card_pay_discount, float card_pay_discount_level, String card_user_type_image_id, String card_user_type_image_path, float deposit_basic, boolean disable_pay_discount, boolean discount_without_coupon, float settlement_discount, String type_code, float type_consume_rate, float type_default_days, boolean type_default_permanent, float type_deposit_rate, float type_discount, String type_name, int type_price_level, String type_printed_color, boolean type_support_deposit, boolean type_support_online_loss, boolean type_support_point, boolean type_valid, boolean use_in_enroll_shop, Long rule_id, Double point_deposit_money, Integer point_deposit_value, Double point_money, Integer point_value, Boolean discount_item_no_point, Boolean card_consume_point) {
        this.id = id;
        this.birth_discount = birth_discount;
        this.birth_discount_level = birth_discount_level;
        this.card_min_balance = card_min_balance;
        this.card_pay_discount = card_pay_discount;
        this.card_pay_discount_level = card_pay_discount_level;
        this.card_user_type_image_id = card_user_type_image_id;
        this.card_user_type_image_path = card_user_type_image_path;
        this.deposit_basic = deposit_basic;
        this.disable_pay_discount = disable_pay_discount;
        this.discount_without_coupon = discount_without_coupon;
        this.settlement_discount = settlement_discount;
        this.type_code = type_code;
        this.type_consume_rate = type_consume_rate;
        this.type_default_days = type_default_days;
        this.type_default_permanent = type_default_permanent;
        this.type_deposit_rate = type_deposit_rate;
        this.type_discount = type_discount;
        this.type_name = type_name;
        this.type_price_level = type_price_level;
        this.type_printed_color = type_printed_color;
        this.type_support_deposit = type_support_deposit;
        this.type_support_online_loss = type_support_online_loss;
        this.type_support_point = type_support_point;
        this.type_valid = type_valid;
        this.use_in_enroll_shop = use_in_enroll_shop;
        this.rule_id = rule_id;
        this.point_deposit_money = point_deposit_money;
        this.point_deposit_value = point_deposit_value;
        this.point_money = point_money;
        this.point_value = point_value;
        this.discount_item_no_point = discount_item_no_point;
        this.card_consume_point = card_consume_point;
    }

    /**
     * Leaves every primitive at 0 or false and every object field null. Gson creates instances
     * through this constructor, so these are the values that absent JSON keys produce.
     */
    public CardTypeParam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getBirth_discount() {
        return birth_discount;
    }

    public void setBirth_discount(float birth_discount) {
        this.birth_discount = birth_discount;
    }

    public int getBirth_discount_level() {
        return birth_discount_level;
    }

    public void setBirth_discount_level(int birth_discount_level) {
        this.birth_discount_level = birth_discount_level;
    }

    public float getCard_min_balance() {
        return card_min_balance;
    }

    public void setCard_min_balance(float card_min_balance) {
        this.card_min_balance = card_min_balance;
    }

    public float getCard_pay_discount() {
        return card_pay_discount;
    }

    public void setCard_pay_discount(float card_pay_discount) {
        this.card_pay_discount = card_pay_discount;
    }

    public float getCard_pay_discount_level() {
        return card_pay_discount_level;
    }

    public void setCard_pay_discount_level(float card_pay_discount_level) {
        this.card_pay_discount_level = card_pay_discount_level;
    }

    public String getCard_user_type_image_id() {
        return card_user_type_image_id;
    }

    public void setCard_user_type_image_id(String card_user_type_image_id) {
        this.card_user_type_image_id = card_user_type_image_id;
    }

    public String getCard_user_type_image_path() {
        return card_user_type_image_path;
    }

    public void setCard_user_type_image_path(String card_user_type_image_path) {
        this.card_user_type_image_path = card_user_type_image_path;
    }

    public float getDeposit_basic() {
        return deposit_basic;
    }

    public void setDeposit_basic(float deposit_basic) {
        this.deposit_basic = deposit_basic;
    }

    /**
     * The boolean accessors use the get prefix rather than is. Gson reads and writes the fields
     * directly, so renaming these methods would not change the JSON keys.
     */
    public boolean getDisable_pay_discount() {
        return disable_pay_discount;
    }

    public void setDisable_pay_discount(boolean disable_pay_discount) {
        this.disable_pay_discount = disable_pay_discount;
    }

    public boolean getDiscount_without_coupon() {
        return discount_without_coupon;
    }

    public void setDiscount_without_coupon(boolean discount_without_coupon) {
        this.discount_without_coupon = discount_without_coupon;
    }

    public float getSettlement_discount() {
        return settlement_discount;
    }

    public void setSettlement_discount(float settlement_discount) {
        this.settlement_discount = settlement_discount;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public float getType_consume_rate() {
        return type_consume_rate;
    }

    public void setType_consume_rate(float type_consume_rate) {
        this.type_consume_rate = type_consume_rate;
    }

    public float getType_default_days() {
        return type_default_days;
    }

    public void setType_default_days(float type_default_days) {
        this.type_default_days = type_default_days;
    }

    public boolean getType_default_permanent() {
        return type_default_permanent;
    }

    public void setType_default_permanent(boolean type_default_permanent) {
        this.type_default_permanent = type_default_permanent;
    }

    public float getType_deposit_rate() {
        return type_deposit_rate;
    }

    public void setType_deposit_rate(float type_deposit_rate) {
        this.type_deposit_rate = type_deposit_rate;
    }

    public float getType_discount() {
        return type_discount;
    }

    public void setType_discount(float type_discount) {
        this.type_discount = type_discount;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_price_level() {
        return type_price_level;
    }

    public void setType_price_level(int type_price_level) {
        this.type_price_level = type_price_level;
    }

    public String getType_printed_color() {
        return type_printed_color;
    }

    public void setType_printed_color(String type_printed_color) {
        this.type_printed_color = type_printed_color;
    }

    public boolean getType_support_deposit() {
        return type_support_deposit;
    }

    public void setType_support_deposit(boolean type_support_deposit) {
        this.type_support_deposit = type_support_deposit;
    }

    public boolean getType_support_online_loss() {
        return type_support_online_loss;
    }

    public void setType_support_online_loss(boolean type_support_online_loss) {
        this.type_support_online_loss = type_support_online_loss;
    }

    public boolean getType_support_point() {
        return type_support_point;
    }

    public void setType_support_point(boolean type_support_point) {
        this.type_support_point = type_support_point;
    }

    public boolean getType_valid() {
        return type_valid;
    }

    public void setType_valid(boolean type_valid) {
        this.type_valid = type_valid;
    }

    public boolean getUse_in_enroll_shop() {
        return use_in_enroll_shop;
    }

    public void setUse_in_enroll_shop(boolean use_in_enroll_shop) {
        this.use_in_enroll_shop = use_in_enroll_shop;
    }

    public Long getRule_id() {
        return rule_id;
    }

    public void setRule_id(Long rule_id) {
        this.rule_id = rule_id;
    }

    /**
     * Returns the stored Double as is, which is null when the JSON had no such key or nothing was
     * set. Unbox it only after a null check.
     */
    public Double getPoint_deposit_money() {
        return point_deposit_money;
    }

    public void setPoint_deposit_money(Double point_deposit_money) {
        this.point_deposit_money = point_deposit_money;
    }

    public Integer getPoint_deposit_value() {
        return point_deposit_value;
    }

    public void setPoint_deposit_value(Integer point_deposit_value) {
        this.point_deposit_value = point_deposit_value;
    }

    public Double getPoint_money() {
        return point_money;
    }

    public void setPoint_money(Double point_money) {
        this.point_money = point_money;
    }

    public Integer getPoint_value() {
        return point_value;
    }

    public void setPoint_value(Integer point_value) {
        this.point_value = point_value;
    }

    public Boolean getDiscount_item_no_point() {
        return discount_item_no_point;
    }

    public void setDiscount_item_no_point(Boolean discount_item_no_point) {
        this.discount_item_no_point = discount_item_no_point;
    }

    /**
     * Returns the Boolean as stored, null included. Boolean.TRUE.equals(p.getCard_consume_point())
     * treats null as false without throwing.
     */
    public Boolean getCard_consume_point() {
        return card_consume_point;
    }

    public void setCard_consume_point(Boolean card_consume_point) {
        this.card_consume_point = card_consume_point;
    }
}
