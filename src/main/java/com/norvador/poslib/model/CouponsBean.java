/*
 * A coupon of a member or an electronic coupon while the order is settled: its value, limits, the
 * money still open and the lines it was used on.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

/**
 * clone() below relies on Object.clone, which works only because this class implements Cloneable.
 * A copy starts with every field equal to the original's. Reassigning a primitive or String field
 * on one copy afterwards leaves the other unchanged, but both lists and the CouponsXmlModel remain
 * one shared object. No serialVersionUID is declared, so adding, removing or retyping a field
 * makes data serialized earlier fail with InvalidClassException.
 */
public class CouponsBean implements Serializable, Cloneable {
    /**
     * Float fields read 0 when never set, so a 0 cannot tell an unset value from a real zero. A
     * float keeps about seven significant digits: 123456.78 is stored as 123456.78125, and sums of
     * many such values can drift by fractions of a cent. Amounts compared for equality need
     * rounding to two places first.
     */
    private float residueAmount;
    private float residueMoney;
    private float ticket_send_detail_value;
    private String ticket_send_detail_type;
    private float totalDeductionMoney;
    private String ticket_category;
    private String ticket_send_detail_uuid;
    private String ticket_send_detail_memo;
    private String electronicType;
    private String ticket_send_detail_print_num;
    /**
     * This is null until a list is set. The setter keeps the caller's list itself, not a copy, so
     * later changes the caller makes to it show up here, and a clone points to the same list.
     */
    private List<String> supportPaystyleList;
    /**
     * This is a reference. After clone(), both coupons hold the same CouponsXmlModel, so a change
     * made through one is seen by the other.
     */
    private CouponsXmlModel couponsXmlModel;
    private String ticket_send_detail_order_no;
    private float ticket_limit_money;
    private String ticket_send_detail_valid_date;
    /**
     * This defaults to false for a new object. isChecked() and setChecked() only read and write
     * it, with no other effect in this class.
     */
    private boolean checked;
    private float ticket_send_discount;
    private float deductAmount;
    private boolean ticket_used_self;
    /**
     * This starts at 1 only for objects made with new CouponsBean(). Java deserialization does not
     * run the constructor or field initializers of a Serializable class, so it takes the value
     * from the stream instead.
     */
    private int selectNum = 1;
    private String ticket_send_detail_valid_start;
    /**
     * Like supportPaystyleList, this is null until set, and it is shared between a coupon and its
     * clone.
     */
    private List<BranchXmlModel> branchXmlModels;
    private float ticket_max_use_money;
    private String ticket_type_id;
    /**
     * Int counters default to 0 and are stored exactly as set. The setters accept negative values,
     * and nothing here keeps them within a bound.
     */
    private int total_calculate_limit_amount;
    private int ticket_limit_amount;
    private boolean anonmous;
    private float conditionMoney;
    private int ticket_send_state_code;
    private boolean ticket_limit_amount_loop;
    private boolean except_promotion_items;
    /**
     * num and count are plain ints, separate from selectNum. Setting one leaves the others
     * unchanged.
     */
    private int num;
    private String ticket_send_detail_password;
    private String ticket_send_bar_code;
    private String couponsCode;
    private int count;
    private boolean enable_card_fold_up;
    private boolean manual_changed_include_min_money;
    private boolean money_except_promotion_items;
    private String electronOrderId;
    private float limitMoney;
    private float price;
    private String id;
    private String ticket_send_detail_branch;

    public CouponsBean() {
    }

    public float getResidueAmount() {
        return residueAmount;
    }

    public void setResidueAmount(float residueAmount) {
        this.residueAmount = residueAmount;
    }

    public float getResidueMoney() {
        return residueMoney;
    }

    public void setResidueMoney(float residueMoney) {
        this.residueMoney = residueMoney;
    }

    public float getTicket_send_detail_value() {
        return ticket_send_detail_value;
    }

    public void setTicket_send_detail_value(float ticket_send_detail_value) {
        this.ticket_send_detail_value = ticket_send_detail_value;
    }

    public String getTicket_send_detail_type() {
        return ticket_send_detail_type;
    }

    public void setTicket_send_detail_type(String ticket_send_detail_type) {
        this.ticket_send_detail_type = ticket_send_detail_type;
    }

    public float getTotalDeductionMoney() {
        return totalDeductionMoney;
    }

    public void setTotalDeductionMoney(float totalDeductionMoney) {
        this.totalDeductionMoney = totalDeductionMoney;
    }

    public String getTicket_category() {
        return ticket_category;
    }

    public void setTicket_category(String ticket_category) {
        this.ticket_category = ticket_category;
    }

    public String getTicket_send_detail_uuid() {
        return ticket_send_detail_uuid;
    }

    public void setTicket_send_detail_uuid(String ticket_send_detail_uuid) {
        this.ticket_send_detail_uuid = ticket_send_detail_uuid;
    }

    public String getTicket_send_detail_memo() {
        return ticket_send_detail_memo;
    }

    public void setTicket_send_detail_memo(String ticket_send_detail_memo) {
        this.ticket_send_detail_memo = ticket_send_detail_memo;
    }

    public String getElectronicType() {
        return electronicType;
    }

    public void setElectronicType(String electronicType) {
        this.electronicType = electronicType;
    }

    public String getTicket_send_detail_print_num() {
        return ticket_send_detail_print_num;
    }

    public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
        this.ticket_send_detail_print_num = ticket_send_detail_print_num;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes entries changes
     * this coupon's list, and also any clone's.
     */
    public List<String> getSupportPaystyleList() {
        return supportPaystyleList;
    }

    public void setSupportPaystyleList(List<String> supportPaystyleList) {
        this.supportPaystyleList = supportPaystyleList;
    }

    public CouponsXmlModel getCouponsXmlModel() {
        return couponsXmlModel;
    }

    public void setCouponsXmlModel(CouponsXmlModel couponsXmlModel) {
        this.couponsXmlModel = couponsXmlModel;
    }

    public String getTicket_send_detail_order_no() {
        return ticket_send_detail_order_no;
    }

    public void setTicket_send_detail_order_no(String ticket_send_detail_order_no) {
        this.ticket_send_detail_order_no = ticket_send_detail_order_no;
    }

    public float getTicket_limit_money() {
        return ticket_limit_money;
    }

    public void setTicket_limit_money(float ticket_limit_money) {
        this.ticket_limit_money = ticket_limit_money;
    }

    public String getTicket_send_detail_valid_date() {
        return ticket_send_detail_valid_date;
    }

    public void setTicket_send_detail_valid_date(String ticket_send_detail_valid_date) {
        this.ticket_send_detail_valid_date = ticket_send_detail_valid_date;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public float getTicket_send_discount() {
        return ticket_send_discount;
    }

    public void setTicket_send_discount(float ticket_send_discount) {
        this.ticket_send_discount = ticket_send_discount;
    }

    public float getDeductAmount() {
        return deductAmount;
    }

    public void setDeductAmount(float deductAmount) {
        this.deductAmount = deductAmount;
    }

    public boolean isTicket_used_self() {
        return ticket_used_self;
    }

    public void setTicket_used_self(boolean ticket_used_self) {
        this.ticket_used_self = ticket_used_self;
    }

    public int getSelectNum() {
        return selectNum;
    }

    /**
     * Overwrites the initial 1. Any int is stored with no range check, so passing 0 leaves 0.
     */
    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getTicket_send_detail_valid_start() {
        return ticket_send_detail_valid_start;
    }

    public void setTicket_send_detail_valid_start(String ticket_send_detail_valid_start) {
        this.ticket_send_detail_valid_start = ticket_send_detail_valid_start;
    }

    public List<BranchXmlModel> getBranchXmlModels() {
        return branchXmlModels;
    }

    public void setBranchXmlModels(List<BranchXmlModel> branchXmlModels) {
        this.branchXmlModels = branchXmlModels;
    }

    public float getTicket_max_use_money() {
        return ticket_max_use_money;
    }

    public void setTicket_max_use_money(float ticket_max_use_money) {
        this.ticket_max_use_money = ticket_max_use_money;
    }

    public String getTicket_type_id() {
        return ticket_type_id;
    }

    public void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public int getTotal_calculate_limit_amount() {
        return total_calculate_limit_amount;
    }

    public void setTotal_calculate_limit_amount(int total_calculate_limit_amount) {
        this.total_calculate_limit_amount = total_calculate_limit_amount;
    }

    public int getTicket_limit_amount() {
        return ticket_limit_amount;
    }

    public void setTicket_limit_amount(int ticket_limit_amount) {
        this.ticket_limit_amount = ticket_limit_amount;
    }

    public boolean isAnonmous() {
        return anonmous;
    }

    public void setAnonmous(boolean anonmous) {
        this.anonmous = anonmous;
    }

    public float getConditionMoney() {
        return conditionMoney;
    }

    public void setConditionMoney(float conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public int getTicket_send_state_code() {
        return ticket_send_state_code;
    }

    public void setTicket_send_state_code(int ticket_send_state_code) {
        this.ticket_send_state_code = ticket_send_state_code;
    }

    public boolean isTicket_limit_amount_loop() {
        return ticket_limit_amount_loop;
    }

    public void setTicket_limit_amount_loop(boolean ticket_limit_amount_loop) {
        this.ticket_limit_amount_loop = ticket_limit_amount_loop;
    }

    public boolean isExcept_promotion_items() {
        return except_promotion_items;
    }

    public void setExcept_promotion_items(boolean except_promotion_items) {
        this.except_promotion_items = except_promotion_items;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTicket_send_detail_password() {
        return ticket_send_detail_password;
    }

    public void setTicket_send_detail_password(String ticket_send_detail_password) {
        this.ticket_send_detail_password = ticket_send_detail_password;
    }

    public String getTicket_send_bar_code() {
        return ticket_send_bar_code;
    }

    public void setTicket_send_bar_code(String ticket_send_bar_code) {
        this.ticket_send_bar_code = ticket_send_bar_code;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnable_card_fold_up() {
        return enable_card_fold_up;
    }

    public void setEnable_card_fold_up(boolean enable_card_fold_up) {
        this.enable_card_fold_up = enable_card_fold_up;
    }

    public boolean isManual_changed_include_min_money() {
        return manual_changed_include_min_money;
    }

    public void setManual_changed_include_min_money(boolean manual_changed_include_min_money) {
        this.manual_changed_include_min_money = manual_changed_include_min_money;
    }

    public boolean isMoney_except_promotion_items() {
        return money_except_promotion_items;
    }

    public void setMoney_except_promotion_items(boolean money_except_promotion_items) {
        this.money_except_promotion_items = money_except_promotion_items;
    }

    public String getElectronOrderId() {
        return electronOrderId;
    }

    public void setElectronOrderId(String electronOrderId) {
        this.electronOrderId = electronOrderId;
    }

    public float getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(float limitMoney) {
        this.limitMoney = limitMoney;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicket_send_detail_branch() {
        return ticket_send_detail_branch;
    }

    public void setTicket_send_detail_branch(String ticket_send_detail_branch) {
        this.ticket_send_detail_branch = ticket_send_detail_branch;
    }

    /**
     * The throws clause stays in the signature, so callers must catch or declare
     * CloneNotSupportedException. super.clone() cannot throw it here, because the class implements
     * Cloneable.
     */
    @Override
    public CouponsBean clone() throws CloneNotSupportedException {
        // The cast holds because Object.clone returns an instance of the runtime class. Called on
        // a subclass of CouponsBean, it returns that subclass, which is still a CouponsBean.
        return (CouponsBean) super.clone();
    }
}
