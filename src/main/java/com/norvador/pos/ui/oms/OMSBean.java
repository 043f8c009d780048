/*
 * Holds the filter and paging values for an online-order query, as plain getters and setters with
 * no checks. Field names follow snake_case keys like the book_code used in OMSApi, except
 * sameCustomer. Every field except branch_num is a boxed type, so it stays null until set.
 * branch_num reads 0 when unset.
 */
package com.norvador.pos.ui.oms;

import java.util.List;

public class OMSBean {
    /**
     * Three-valued: null when unset, otherwise true or false. Unboxing it while null in a boolean
     * context throws NullPointerException.
     */
    private Boolean query_v2_order;
    private String book_code;
    private int branch_num;
    private Integer mercury_store_id;
    private String display_order_id;
    private Integer state;
    private String name;
    private String phone;
    /**
     * end_time and start_time are free-form strings; nothing here checks their format or that
     * start comes before end.
     */
    private String end_time;
    private String start_time;
    private Integer oms_branch_num;
    /**
     * setPlatform stores the very list passed in, so later changes to that list show through this
     * bean.
     */
    private List<Integer> platform;
    private Boolean sameCustomer;
    private String shipping_type;
    private String order_id;
    /**
     * page is a Long while per_page is an Integer. getPage returns null when unset, and unboxing
     * that null to long throws NullPointerException.
     */
    private Long page;
    private Integer per_page;
    private Integer hour;

    public Boolean getQuery_v2_order() {
        return query_v2_order;
    }

    public void setQuery_v2_order(Boolean query_v2_order) {
        this.query_v2_order = query_v2_order;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    /**
     * Returns 0 when setBranch_num was never called, since the field is a primitive int.
     */
    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public Integer getMercury_store_id() {
        return mercury_store_id;
    }

    public void setMercury_store_id(Integer mercury_store_id) {
        this.mercury_store_id = mercury_store_id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getDisplay_order_id() {
        return display_order_id;
    }

    public void setDisplay_order_id(String display_order_id) {
        this.display_order_id = display_order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Integer> getPlatform() {
        return platform;
    }

    public void setPlatform(List<Integer> platform) {
        this.platform = platform;
    }

    public Integer getOms_branch_num() {
        return oms_branch_num;
    }

    public void setOms_branch_num(Integer oms_branch_num) {
        this.oms_branch_num = oms_branch_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public Boolean getSameCustomer() {
        return sameCustomer;
    }

    public void setSameCustomer(Boolean sameCustomer) {
        this.sameCustomer = sameCustomer;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Long getPage() {
        return page;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public Integer getPer_page() {
        return per_page;
    }

    public void setPer_page(Integer per_page) {
        this.per_page = per_page;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }
}
