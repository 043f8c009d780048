/*
 * greenDAO entity of one DeskOperatingParameters row: the fields are the table columns in the
 * order of its DAO, and Gson fills them from the JSON the server sends, so field names are the
 * JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one set of checkout settings. These are boolean switches for zero-price sales, weight
 * items, rounding, card discount, deposit cancelling, number hiding and coupon sharing, plus a
 * weight-item prefix, precisions, a length, a barcode choice, rounding type and target, a
 * promotion order and a coupon rule. Each value is stored and returned unchanged, and the class
 * applies none of them itself. Their effect depends entirely on the code that reads these getters.
 */
public class DeskOperatingParameters implements Serializable {
    /**
     * The key is a String here, unlike the Long ids of the other entities, so it has no numeric
     * default and stays null until set.
     */
    private String id;
    /**
     * Each primitive boolean starts false, so a JSON object that omits a switch, or an object
     * built with the no-arg constructor, reads as false, indistinguishable from an explicit false.
     */
    private boolean can_sale_zero_price_item;
    private boolean can_change_amount_for_weight_item;
    private boolean integer_only_for_normal_item;
    private boolean enable_cash_round;
    private boolean enable_weigh_item_round;
    private boolean enable_card_pay_discount;
    private boolean disable_cancel_deposit_with_coupon;
    /**
     * hide_center_four_phone_num and hide_center_three_card_num are only flags; no hiding of any
     * number happens in this class.
     */
    private boolean hide_center_four_phone_num;
    private boolean hide_center_three_card_num;
    private boolean hide_fame;
    /**
     * Kept as text; nothing here relates it to length_of_weight or checks its length.
     */
    private String prefix_of_weight_item;
    /**
     * precision_of_weight, precision_of_money, length_of_weight and choose_bar_type are plain ints
     * with default 0. No range is enforced, so negative or oversized values pass through
     * unchanged.
     */
    private int precision_of_weight;
    private int precision_of_money;
    private int length_of_weight;
    private int choose_bar_type;
    /**
     * round_type and round_to are raw Strings; any parsing of them happens outside this class, so
     * an unexpected value is stored without complaint.
     */
    private String round_type;
    private String round_to;
    /**
     * This is the only boxed number here, and it stays null when the JSON omits it. Unboxing that
     * null into an int, as in int o = getPolicy_promotion_effective_order(), throws
     * NullPointerException.
     */
    private Integer policy_promotion_effective_order;
    /**
     * valid_ticket and print_invoice_qrcode, like the switches above, are stored here but never
     * acted on here.
     */
    private boolean valid_ticket;
    private boolean print_invoice_qrcode;
    private boolean enable_share_card_discount_and_alicoupon;
    private boolean enable_share_coupon_and_alicoupon;
    private boolean enable_share_pos_discount_and_alicoupon;
    private boolean enable_share_deposit_and_alicoupon;
    private int other_coupon_rule;

    /**
     * Takes all 26 columns in field order and assigns each one. Sixteen of them are booleans,
     * several standing side by side, so swapping two compiles cleanly and quietly sets the wrong
     * switch. Keep this order in step with the DAO when adding a column.
     */
    public DeskOperatingParameters(String id, boolean can_sale_zero_price_item, boolean can_change_amount_for_weight_item, boolean integer_only_for_normal_item, boolean enable_cash_round, boolean enable_weigh_item_round, boolean enable_card_pay_discount, boolean disable_cancel_deposit_with_coupon, boolean hide_center_four_phone_num, boolean hide_center_three_card_num, boolean hide_fame, String prefix_of_weight_item, int precision_of_weight, int precision_of_money, int length_of_weight, int choose_bar_type, String round_type, String round_to, Integer policy_promotion_effective_order, boolean valid_ticket, boolean print_invoice_qrcode, boolean enable_share_card_discount_and_alicoupon, boolean enable_share_coupon_and_alicoupon, boolean enable_share_pos_discount_and_alicoupon, boolean enable_share_deposit_and_alicoupon, int other_coupon_rule) {
        this.id = id;
        this.can_sale_zero_price_item = can_sale_zero_price_item;
        this.can_change_amount_for_weight_item = can_change_amount_for_weight_item;
        this.integer_only_for_normal_item = integer_only_for_normal_item;
        this.enable_cash_round = enable_cash_round;
        this.enable_weigh_item_round = enable_weigh_item_round;
        this.enable_card_pay_discount = enable_card_pay_discount;
        this.disable_cancel_deposit_with_coupon = disable_cancel_deposit_with_coupon;
        this.hide_center_four_phone_num = hide_center_four_phone_num;
        this.hide_center_three_card_num = hide_center_three_card_num;
        this.hide_fame = hide_fame;
        this.prefix_of_weight_item = prefix_of_weight_item;
        this.precision_of_weight = precision_of_weight;
        this.precision_of_money = precision_of_money;
        this.length_of_weight = length_of_weight;
        this.choose_bar_type = choose_bar_type;
        this.round_type = round_type;
        this.round_to = round_to;
        this.policy_promotion_effective_order = policy_promotion_effective_order;
        this.valid_ticket = valid_ticket;
        this.print_invoice_qrcode = print_invoice_qrcode;
        this.enable_share_card_discount_and_alicoupon = enable_share_card_discount_and_alicoupon;
        this.enable_share_coupon_and_alicoupon = enable_share_coupon_and_alicoupon;
        this.enable_share_pos_discount_and_alicoupon = enable_share_pos_discount_and_alicoupon;
        this.enable_share_deposit_and_alicoupon = enable_share_deposit_and_alicoupon;
        this.other_coupon_rule = other_coupon_rule;
    }

    /**
     * Leaves every boolean false, every int 0 and the Strings and the Integer null; Gson starts
     * from this state before copying JSON keys into fields.
     */
    public DeskOperatingParameters() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getCan_sale_zero_price_item() {
        return can_sale_zero_price_item;
    }

    public void setCan_sale_zero_price_item(boolean can_sale_zero_price_item) {
        this.can_sale_zero_price_item = can_sale_zero_price_item;
    }

    public boolean getCan_change_amount_for_weight_item() {
        return can_change_amount_for_weight_item;
    }

    public void setCan_change_amount_for_weight_item(boolean can_change_amount_for_weight_item) {
        this.can_change_amount_for_weight_item = can_change_amount_for_weight_item;
    }

    public boolean getInteger_only_for_normal_item() {
        return integer_only_for_normal_item;
    }

    public void setInteger_only_for_normal_item(boolean integer_only_for_normal_item) {
        this.integer_only_for_normal_item = integer_only_for_normal_item;
    }

    public boolean getEnable_cash_round() {
        return enable_cash_round;
    }

    /**
     * Setters only write the field; no other object is told of the change.
     */
    public void setEnable_cash_round(boolean enable_cash_round) {
        this.enable_cash_round = enable_cash_round;
    }

    public boolean getEnable_weigh_item_round() {
        return enable_weigh_item_round;
    }

    public void setEnable_weigh_item_round(boolean enable_weigh_item_round) {
        this.enable_weigh_item_round = enable_weigh_item_round;
    }

    public boolean getEnable_card_pay_discount() {
        return enable_card_pay_discount;
    }

    public void setEnable_card_pay_discount(boolean enable_card_pay_discount) {
        this.enable_card_pay_discount = enable_card_pay_discount;
    }

    public boolean getDisable_cancel_deposit_with_coupon() {
        return disable_cancel_deposit_with_coupon;
    }

    public void setDisable_cancel_deposit_with_coupon(boolean disable_cancel_deposit_with_coupon) {
        this.disable_cancel_deposit_with_coupon = disable_cancel_deposit_with_coupon;
    }

    public boolean getHide_center_four_phone_num() {
        return hide_center_four_phone_num;
    }

    public void setHide_center_four_phone_num(boolean hide_center_four_phone_num) {
        this.hide_center_four_phone_num = hide_center_four_phone_num;
    }

    public boolean getHide_center_three_card_num() {
        return hide_center_three_card_num;
    }

    public void setHide_center_three_card_num(boolean hide_center_three_card_num) {
        this.hide_center_three_card_num = hide_center_three_card_num;
    }

    public boolean getHide_fame() {
        return hide_fame;
    }

    public void setHide_fame(boolean hide_fame) {
        this.hide_fame = hide_fame;
    }

    public String getPrefix_of_weight_item() {
        return prefix_of_weight_item;
    }

    public void setPrefix_of_weight_item(String prefix_of_weight_item) {
        this.prefix_of_weight_item = prefix_of_weight_item;
    }

    /**
     * Returned as stored, so a caller must handle 0 itself, which is also what a missing key
     * yields.
     */
    public int getPrecision_of_weight() {
        return precision_of_weight;
    }

    public void setPrecision_of_weight(int precision_of_weight) {
        this.precision_of_weight = precision_of_weight;
    }

    public int getPrecision_of_money() {
        return precision_of_money;
    }

    public void setPrecision_of_money(int precision_of_money) {
        this.precision_of_money = precision_of_money;
    }

    public int getLength_of_weight() {
        return length_of_weight;
    }

    public void setLength_of_weight(int length_of_weight) {
        this.length_of_weight = length_of_weight;
    }

    public int getChoose_bar_type() {
        return choose_bar_type;
    }

    public void setChoose_bar_type(int choose_bar_type) {
        this.choose_bar_type = choose_bar_type;
    }

    public String getRound_type() {
        return round_type;
    }

    public void setRound_type(String round_type) {
        this.round_type = round_type;
    }

    public String getRound_to() {
        return round_to;
    }

    public void setRound_to(String round_to) {
        this.round_to = round_to;
    }

    public Integer getPolicy_promotion_effective_order() {
        return policy_promotion_effective_order;
    }

    /**
     * Accepts null, which puts the value back into its unset state.
     */
    public void setPolicy_promotion_effective_order(Integer policy_promotion_effective_order) {
        this.policy_promotion_effective_order = policy_promotion_effective_order;
    }

    public boolean getValid_ticket() {
        return valid_ticket;
    }

    public void setValid_ticket(boolean valid_ticket) {
        this.valid_ticket = valid_ticket;
    }

    public boolean getPrint_invoice_qrcode() {
        return print_invoice_qrcode;
    }

    public void setPrint_invoice_qrcode(boolean print_invoice_qrcode) {
        this.print_invoice_qrcode = print_invoice_qrcode;
    }

    /**
     * The four enable_share_..._and_alicoupon switches are independent fields; nothing here keeps
     * them consistent with each other or with enable_card_pay_discount.
     */
    public boolean getEnable_share_card_discount_and_alicoupon() {
        return enable_share_card_discount_and_alicoupon;
    }

    public void setEnable_share_card_discount_and_alicoupon(boolean enable_share_card_discount_and_alicoupon) {
        this.enable_share_card_discount_and_alicoupon = enable_share_card_discount_and_alicoupon;
    }

    public boolean getEnable_share_coupon_and_alicoupon() {
        return enable_share_coupon_and_alicoupon;
    }

    public void setEnable_share_coupon_and_alicoupon(boolean enable_share_coupon_and_alicoupon) {
        this.enable_share_coupon_and_alicoupon = enable_share_coupon_and_alicoupon;
    }

    public boolean getEnable_share_pos_discount_and_alicoupon() {
        return enable_share_pos_discount_and_alicoupon;
    }

    public void setEnable_share_pos_discount_and_alicoupon(boolean enable_share_pos_discount_and_alicoupon) {
        this.enable_share_pos_discount_and_alicoupon = enable_share_pos_discount_and_alicoupon;
    }

    public boolean getEnable_share_deposit_and_alicoupon() {
        return enable_share_deposit_and_alicoupon;
    }

    public void setEnable_share_deposit_and_alicoupon(boolean enable_share_deposit_and_alicoupon) {
        this.enable_share_deposit_and_alicoupon = enable_share_deposit_and_alicoupon;
    }

    /**
     * Returns the int as stored; 0 is both the default and a value the source may send, so 0 alone
     * cannot tell unset from set.
     */
    public int getOther_coupon_rule() {
        return other_coupon_rule;
    }

    public void setOther_coupon_rule(int other_coupon_rule) {
        this.other_coupon_rule = other_coupon_rule;
    }
}
