/*
 * greenDAO entity of one Branch row: the fields are the table columns in the order of its DAO, and
 * Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder of one branch's settings, with no logic. The primitive booleans (rdc, matrix price,
 * IC and ID support, kit) read false when never set. The boxed Boolean flags read null, a third
 * state distinct from false.
 */
public class Branch implements Serializable {
    /**
     * A Long key here, while AppUser stores branch_num as an Integer. Long.equals(Integer) is
     * false even for equal numbers, so compare through longValue when matching the two.
     */
    private Long branch_num;
    private String system_book_code;
    /**
     * An int here, while BranchRegion stores branch_region_num as a Long, so the same care applies
     * when comparing the two. An unset value reads as 0.
     */
    private int branch_region_num;
    private String branch_code;
    private String branch_name;
    private Boolean branch_actived;
    private String branch_addr;
    private String branch_phone;
    private boolean branch_rdc;
    private String branch_type;
    private boolean branch_matrix_price_actived;
    /**
     * Both limits are doubles that default to 0.0 when never set. No range or sign check is made,
     * so any value given is stored as is.
     */
    private double branch_credit_limit;
    private double branch_card_balance_limit;
    /**
     * The expiration and closing time are raw strings, neither parsed nor validated by this class.
     */
    private String branch_expiration;
    private boolean branch_support_ic;
    private boolean branch_support_id;
    private String branch_product;
    private boolean branch_kit_enabled;
    /**
     * The single Long template number and the List<Integer> of template numbers are independent
     * fields with different element types. Nothing here keeps them consistent with each other.
     */
    private Long management_template_num;
    private String branch_close_time;
    /**
     * A primitive int, so an unset status reads as 0. This class defines no meaning for its
     * values.
     */
    private int branch_status;
    private Boolean branch_account_valid;
    private String branch_memo;
    private Boolean pos_need_stock_carry;
    private Boolean pos_wx_pay_un_read_member;
    private Boolean enable_item_policy_to_scale;
    private Boolean print_invoice_qrcode;
    private String basic_set_source;
    private Boolean enable_electronic_ticket;
    private Boolean no_print_paper_ticket;
    /**
     * Stored by reference through the constructor and the setter, and returned the same way.
     */
    private List<Integer> management_template_nums;

    /**
     * Thirty-one values by position. Same-typed runs are easy to swap unnoticed: the IC and ID
     * support booleans, the two double limits, and four Boolean flags in a row from
     * pos_need_stock_carry to print_invoice_qrcode. The list argument is stored as given, not
     * copied.
     */
    public Branch(Long branch_num, String system_book_code, int branch_region_num, String branch_code, String branch_name, Boolean branch_actived, String branch_addr, String branch_phone, boolean branch_rdc, String branch_type, boolean branch_matrix_price_actived, double branch_credit_limit, double branch_card_balance_limit, String branch_expiration, boolean branch_support_ic, boolean branch_support_id, String branch_product, boolean branch_kit_enabled, Long management_template_num, String branch_close_time, int branch_status, Boolean branch_account_valid, String branch_memo, Boolean pos_need_stock_carry, Boolean pos_wx_pay_un_read_member, Boolean enable_item_policy_to_scale, Boolean print_invoice_qrcode, String basic_set_source, Boolean enable_electronic_ticket, Boolean no_print_paper_ticket, List<Integer> management_template_nums) {
        this.branch_num = branch_num;
        this.system_book_code = system_book_code;
        this.branch_region_num = branch_region_num;
        this.branch_code = branch_code;
        this.branch_name = branch_name;
        this.branch_actived = branch_actived;
        this.branch_addr = branch_addr;
        this.branch_phone = branch_phone;
        this.branch_rdc = branch_rdc;
        this.branch_type = branch_type;
        this.branch_matrix_price_actived = branch_matrix_price_actived;
        this.branch_credit_limit = branch_credit_limit;
        this.branch_card_balance_limit = branch_card_balance_limit;
        this.branch_expiration = branch_expiration;
        this.branch_support_ic = branch_support_ic;
        this.branch_support_id = branch_support_id;
        this.branch_product = branch_product;
        this.branch_kit_enabled = branch_kit_enabled;
        this.management_template_num = management_template_num;
        this.branch_close_time = branch_close_time;
        this.branch_status = branch_status;
        this.branch_account_valid = branch_account_valid;
        this.branch_memo = branch_memo;
        this.pos_need_stock_carry = pos_need_stock_carry;
        this.pos_wx_pay_un_read_member = pos_wx_pay_un_read_member;
        this.enable_item_policy_to_scale = enable_item_policy_to_scale;
        this.print_invoice_qrcode = print_invoice_qrcode;
        this.basic_set_source = basic_set_source;
        this.enable_electronic_ticket = enable_electronic_ticket;
        this.no_print_paper_ticket = no_print_paper_ticket;
        this.management_template_nums = management_template_nums;
    }

    /**
     * Leaves references, boxed flags and the template list null, primitive booleans false and
     * numbers 0.
     */
    public Branch() {
    }

    public Long getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(Long branch_num) {
        this.branch_num = branch_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_region_num() {
        return branch_region_num;
    }

    public void setBranch_region_num(int branch_region_num) {
        this.branch_region_num = branch_region_num;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    /**
     * Returns the boxed flag as stored. Unboxing a null result to boolean throws
     * NullPointerException.
     */
    public Boolean getBranch_actived() {
        return branch_actived;
    }

    public void setBranch_actived(Boolean branch_actived) {
        this.branch_actived = branch_actived;
    }

    public String getBranch_addr() {
        return branch_addr;
    }

    public void setBranch_addr(String branch_addr) {
        this.branch_addr = branch_addr;
    }

    public String getBranch_phone() {
        return branch_phone;
    }

    public void setBranch_phone(String branch_phone) {
        this.branch_phone = branch_phone;
    }

    /**
     * A primitive getter, so it never returns null. An unset value reads as false.
     */
    public boolean getBranch_rdc() {
        return branch_rdc;
    }

    public void setBranch_rdc(boolean branch_rdc) {
        this.branch_rdc = branch_rdc;
    }

    public String getBranch_type() {
        return branch_type;
    }

    public void setBranch_type(String branch_type) {
        this.branch_type = branch_type;
    }

    public boolean getBranch_matrix_price_actived() {
        return branch_matrix_price_actived;
    }

    public void setBranch_matrix_price_actived(boolean branch_matrix_price_actived) {
        this.branch_matrix_price_actived = branch_matrix_price_actived;
    }

    /**
     * Returns 0.0 when the limit was never set, the same as an explicit zero limit.
     */
    public double getBranch_credit_limit() {
        return branch_credit_limit;
    }

    public void setBranch_credit_limit(double branch_credit_limit) {
        this.branch_credit_limit = branch_credit_limit;
    }

    public double getBranch_card_balance_limit() {
        return branch_card_balance_limit;
    }

    public void setBranch_card_balance_limit(double branch_card_balance_limit) {
        this.branch_card_balance_limit = branch_card_balance_limit;
    }

    public String getBranch_expiration() {
        return branch_expiration;
    }

    public void setBranch_expiration(String branch_expiration) {
        this.branch_expiration = branch_expiration;
    }

    public boolean getBranch_support_ic() {
        return branch_support_ic;
    }

    public void setBranch_support_ic(boolean branch_support_ic) {
        this.branch_support_ic = branch_support_ic;
    }

    public boolean getBranch_support_id() {
        return branch_support_id;
    }

    public void setBranch_support_id(boolean branch_support_id) {
        this.branch_support_id = branch_support_id;
    }

    public String getBranch_product() {
        return branch_product;
    }

    public void setBranch_product(String branch_product) {
        this.branch_product = branch_product;
    }

    public boolean getBranch_kit_enabled() {
        return branch_kit_enabled;
    }

    public void setBranch_kit_enabled(boolean branch_kit_enabled) {
        this.branch_kit_enabled = branch_kit_enabled;
    }

    /**
     * May return null. Unboxing it to long throws NullPointerException.
     */
    public Long getManagement_template_num() {
        return management_template_num;
    }

    public void setManagement_template_num(Long management_template_num) {
        this.management_template_num = management_template_num;
    }

    public String getBranch_close_time() {
        return branch_close_time;
    }

    public void setBranch_close_time(String branch_close_time) {
        this.branch_close_time = branch_close_time;
    }

    public int getBranch_status() {
        return branch_status;
    }

    public void setBranch_status(int branch_status) {
        this.branch_status = branch_status;
    }

    public Boolean getBranch_account_valid() {
        return branch_account_valid;
    }

    public void setBranch_account_valid(Boolean branch_account_valid) {
        this.branch_account_valid = branch_account_valid;
    }

    public String getBranch_memo() {
        return branch_memo;
    }

    public void setBranch_memo(String branch_memo) {
        this.branch_memo = branch_memo;
    }

    /**
     * This and the other boxed flags down to no_print_paper_ticket may return null.
     * Boolean.TRUE.equals on the result treats null as false without throwing.
     */
    public Boolean getPos_need_stock_carry() {
        return pos_need_stock_carry;
    }

    public void setPos_need_stock_carry(Boolean pos_need_stock_carry) {
        this.pos_need_stock_carry = pos_need_stock_carry;
    }

    public Boolean getPos_wx_pay_un_read_member() {
        return pos_wx_pay_un_read_member;
    }

    public void setPos_wx_pay_un_read_member(Boolean pos_wx_pay_un_read_member) {
        this.pos_wx_pay_un_read_member = pos_wx_pay_un_read_member;
    }

    public Boolean getEnable_item_policy_to_scale() {
        return enable_item_policy_to_scale;
    }

    public void setEnable_item_policy_to_scale(Boolean enable_item_policy_to_scale) {
        this.enable_item_policy_to_scale = enable_item_policy_to_scale;
    }

    public Boolean getPrint_invoice_qrcode() {
        return print_invoice_qrcode;
    }

    public void setPrint_invoice_qrcode(Boolean print_invoice_qrcode) {
        this.print_invoice_qrcode = print_invoice_qrcode;
    }

    public String getBasic_set_source() {
        return basic_set_source;
    }

    public void setBasic_set_source(String basic_set_source) {
        this.basic_set_source = basic_set_source;
    }

    public Boolean getEnable_electronic_ticket() {
        return enable_electronic_ticket;
    }

    public void setEnable_electronic_ticket(Boolean enable_electronic_ticket) {
        this.enable_electronic_ticket = enable_electronic_ticket;
    }

    public Boolean getNo_print_paper_ticket() {
        return no_print_paper_ticket;
    }

    public void setNo_print_paper_ticket(Boolean no_print_paper_ticket) {
        this.no_print_paper_ticket = no_print_paper_ticket;
    }

    /**
     * Returns the stored list itself, so edits made through it change this branch. It returns null
     * if the list was never set.
     */
    public List<Integer> getManagement_template_nums() {
        return management_template_nums;
    }

    public void setManagement_template_nums(List<Integer> management_template_nums) {
        this.management_template_nums = management_template_nums;
    }
}
