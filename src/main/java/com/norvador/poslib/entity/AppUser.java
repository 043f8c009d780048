/*
 * A user (cashier or manager) of the branch: number, code, name, password and the discount limits
 * of the user. As a greenDAO entity its full constructor takes the table columns in the order of
 * its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder of one user, with no logic beyond field access. The boxed fields (Integer, Boolean,
 * Float, Long) can hold null. The primitive fields (the two discount floats and the order count)
 * read as 0 when never set, so for them an unset value and a real zero look the same.
 */
public class AppUser implements Serializable {
    private Long id;
    private Integer app_user_num;
    private String app_user_code;
    private String app_user_name;
    private String app_user_password;
    private String app_user_pw_key;
    private String app_user_phone;
    private String app_user_authorize_card;
    private String app_user_pos_type;
    private Boolean app_user_cashier;
    private Float app_user_max_hand_discount;
    /**
     * Unlike the boxed hand-discount limit above, this amount and the rate below are primitive
     * floats, so they can never be null and default to 0.0f.
     */
    private float user_max_discount;
    private float user_max_discount_rate;
    private int user_max_order_number;
    private Integer branch_num;
    private Long company_user_id;
    /** 用户所属角色编号（下载时随用户下发，保存为 USER_ROLE 表，不入本表） */
    private List<Long> system_role_nums;

    /**
     * Takes sixteen values by position. Runs of one type sit side by side: seven Strings from code
     * through POS type, and the two discount floats. Swapping two of them still compiles and
     * silently stores values in the wrong fields. system_role_nums is not a parameter and stays
     * null.
     */
    public AppUser(Long id, Integer app_user_num, String app_user_code, String app_user_name, String app_user_password, String app_user_pw_key, String app_user_phone, String app_user_authorize_card, String app_user_pos_type, Boolean app_user_cashier, Float app_user_max_hand_discount, float user_max_discount, float user_max_discount_rate, int user_max_order_number, Integer branch_num, Long company_user_id) {
        this.id = id;
        this.app_user_num = app_user_num;
        this.app_user_code = app_user_code;
        this.app_user_name = app_user_name;
        this.app_user_password = app_user_password;
        this.app_user_pw_key = app_user_pw_key;
        this.app_user_phone = app_user_phone;
        this.app_user_authorize_card = app_user_authorize_card;
        this.app_user_pos_type = app_user_pos_type;
        this.app_user_cashier = app_user_cashier;
        this.app_user_max_hand_discount = app_user_max_hand_discount;
        this.user_max_discount = user_max_discount;
        this.user_max_discount_rate = user_max_discount_rate;
        this.user_max_order_number = user_max_order_number;
        this.branch_num = branch_num;
        this.company_user_id = company_user_id;
    }

    /**
     * Leaves every reference and boxed field null and the primitive fields at 0, ready to be
     * filled field by field through the setters.
     */
    public AppUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(Integer app_user_num) {
        this.app_user_num = app_user_num;
    }

    public String getApp_user_code() {
        return app_user_code;
    }

    public void setApp_user_code(String app_user_code) {
        this.app_user_code = app_user_code;
    }

    public String getApp_user_name() {
        return app_user_name;
    }

    public void setApp_user_name(String app_user_name) {
        this.app_user_name = app_user_name;
    }

    public String getApp_user_password() {
        return app_user_password;
    }

    public void setApp_user_password(String app_user_password) {
        this.app_user_password = app_user_password;
    }

    public String getApp_user_pw_key() {
        return app_user_pw_key;
    }

    public void setApp_user_pw_key(String app_user_pw_key) {
        this.app_user_pw_key = app_user_pw_key;
    }

    public String getApp_user_phone() {
        return app_user_phone;
    }

    public void setApp_user_phone(String app_user_phone) {
        this.app_user_phone = app_user_phone;
    }

    public String getApp_user_authorize_card() {
        return app_user_authorize_card;
    }

    public void setApp_user_authorize_card(String app_user_authorize_card) {
        this.app_user_authorize_card = app_user_authorize_card;
    }

    public String getApp_user_pos_type() {
        return app_user_pos_type;
    }

    public void setApp_user_pos_type(String app_user_pos_type) {
        this.app_user_pos_type = app_user_pos_type;
    }

    /**
     * Returns the boxed flag as stored. Assigning a null result to a boolean auto-unboxes it and
     * throws NullPointerException, so test for null, or use Boolean.TRUE.equals on the result.
     */
    public Boolean getApp_user_cashier() {
        return app_user_cashier;
    }

    public void setApp_user_cashier(Boolean app_user_cashier) {
        this.app_user_cashier = app_user_cashier;
    }

    /**
     * The same null rule as the cashier flag applies: unboxing a null hand-discount limit into a
     * float throws NullPointerException.
     */
    public Float getApp_user_max_hand_discount() {
        return app_user_max_hand_discount;
    }

    public void setApp_user_max_hand_discount(Float app_user_max_hand_discount) {
        this.app_user_max_hand_discount = app_user_max_hand_discount;
    }

    public float getUser_max_discount() {
        return user_max_discount;
    }

    public void setUser_max_discount(float user_max_discount) {
        this.user_max_discount = user_max_discount;
    }

    public float getUser_max_discount_rate() {
        return user_max_discount_rate;
    }

    public void setUser_max_discount_rate(float user_max_discount_rate) {
        this.user_max_discount_rate = user_max_discount_rate;
    }

    public int getUser_max_order_number() {
        return user_max_order_number;
    }

    public void setUser_max_order_number(int user_max_order_number) {
        this.user_max_order_number = user_max_order_number;
    }

    /**
     * Integer here, while Branch keeps branch_num as a Long. Integer.equals(Long) is false even
     * for equal numbers, so compare through intValue or longValue when matching a user to a
     * branch.
     */
    public Integer getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(Integer branch_num) {
        this.branch_num = branch_num;
    }

    public Long getCompany_user_id() {
        return company_user_id;
    }

    public void setCompany_user_id(Long company_user_id) {
        this.company_user_id = company_user_id;
    }

    /**
     * Hands back the stored list reference itself, not a copy, so changes through it alter this
     * user. With no setter and no constructor argument, it returns null unless the field was
     * written directly.
     */
    public List<Long> getSystem_role_nums() {
        return system_role_nums;
    }
}
