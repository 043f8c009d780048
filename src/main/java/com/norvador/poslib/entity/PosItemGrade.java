/*
 * greenDAO entity of one PosItemGrade row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain mutable holder for one grade of an item: every field is private and reached only through
 * its getter and setter. No method computes, checks or links values, so any rule between fields,
 * such as a minimum under a maximum or a single default grade, must be kept by callers. Every
 * field is a primitive, a String or a wrapper class, so Java serialization writes each field with
 * no extra code.
 */
public class PosItemGrade implements Serializable {
    /**
     * Boxed, so it stays null until set; unboxing it into a long before then throws
     * NullPointerException.
     */
    private Long id;
    private Long item_num;
    /**
     * Primitive int, unlike item_num, so it can never be null and reads 0 on an instance made by
     * the no-argument constructor. An unset grade number therefore cannot be told apart from a
     * real 0.
     */
    private int item_grade_num;
    private String item_grade_code;
    private String item_grade_barcode;
    private String item_grade_name;
    private boolean item_grade_discounted;
    private String item_grade_pinyin;
    /**
     * The four branch_grade prices are primitive floats. When unset they read 0.0, never null, so
     * 0.0 here may mean either no price or a price of zero.
     */
    private float branch_grade_regular_price;
    private float branch_grade_level2_price;
    private float branch_grade_level3_price;
    private float branch_grade_level4_price;
    /**
     * The item_grade prices and limits below are boxed Float, so each may be null. Assigning a
     * getter's result straight to a float unboxes it and throws NullPointerException on null; for
     * example, float p = getItem_grade_level2_price() throws on a fresh instance.
     */
    private Float item_grade_regular_price;
    private Float item_grade_level2_price;
    private Float item_grade_level3_price;
    private Float item_grade_level4_price;
    /**
     * Nothing ties max to min or to the other prices: setting max 5.0 and min 8.0 stores both as
     * given.
     */
    private Float item_grade_max_price;
    private Float item_grade_min_price;
    /**
     * Read by both getItem_grade_sale_cease_flag and isItem_grade_sale_cease_flag, which return
     * this one value.
     */
    private boolean item_grade_sale_cease_flag;
    private int item_grade_type;
    /**
     * The Boolean fields from here through item_grade_default have three states: true, false and
     * null. Testing one with if (getX()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getX()) treats null as false.
     */
    private Boolean pos_item_selected;
    private Boolean item_grade_change_price_flag;
    private Boolean item_grade_point_actived;
    private Boolean item_grade_package_actived;
    private String item_grade_spec;
    private String item_grade_unit;
    private Boolean item_grade_weight_flag;
    private Boolean item_grade_default;
    private Float item_grade_rate;

    /**
     * Assigns all 29 arguments to the same-named fields in declaration order, with no copying or
     * checks. Many neighbouring parameters share a type (four float prices, then six Float
     * prices), so swapping two of them still compiles and stores prices in the wrong fields.
     */
    public PosItemGrade(Long id, Long item_num, int item_grade_num, String item_grade_code, String item_grade_barcode, String item_grade_name, boolean item_grade_discounted, String item_grade_pinyin, float branch_grade_regular_price, float branch_grade_level2_price, float branch_grade_level3_price, float branch_grade_level4_price, Float item_grade_regular_price, Float item_grade_level2_price, Float item_grade_level3_price, Float item_grade_level4_price, Float item_grade_max_price, Float item_grade_min_price, boolean item_grade_sale_cease_flag, int item_grade_type, Boolean pos_item_selected, Boolean item_grade_change_price_flag, Boolean item_grade_point_actived, Boolean item_grade_package_actived, String item_grade_spec, String item_grade_unit, Boolean item_grade_weight_flag, Boolean item_grade_default, Float item_grade_rate) {
        this.id = id;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.item_grade_code = item_grade_code;
        this.item_grade_barcode = item_grade_barcode;
        this.item_grade_name = item_grade_name;
        this.item_grade_discounted = item_grade_discounted;
        this.item_grade_pinyin = item_grade_pinyin;
        this.branch_grade_regular_price = branch_grade_regular_price;
        this.branch_grade_level2_price = branch_grade_level2_price;
        this.branch_grade_level3_price = branch_grade_level3_price;
        this.branch_grade_level4_price = branch_grade_level4_price;
        this.item_grade_regular_price = item_grade_regular_price;
        this.item_grade_level2_price = item_grade_level2_price;
        this.item_grade_level3_price = item_grade_level3_price;
        this.item_grade_level4_price = item_grade_level4_price;
        this.item_grade_max_price = item_grade_max_price;
        this.item_grade_min_price = item_grade_min_price;
        this.item_grade_sale_cease_flag = item_grade_sale_cease_flag;
        this.item_grade_type = item_grade_type;
        this.pos_item_selected = pos_item_selected;
        this.item_grade_change_price_flag = item_grade_change_price_flag;
        this.item_grade_point_actived = item_grade_point_actived;
        this.item_grade_package_actived = item_grade_package_actived;
        this.item_grade_spec = item_grade_spec;
        this.item_grade_unit = item_grade_unit;
        this.item_grade_weight_flag = item_grade_weight_flag;
        this.item_grade_default = item_grade_default;
        this.item_grade_rate = item_grade_rate;
    }

    /**
     * Leaves every field at its Java default: null for object fields, 0 or 0.0 for int and float,
     * and false for boolean. The setters then fill the fields one at a time.
     */
    public PosItemGrade() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public int getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(int item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

    public String getItem_grade_code() {
        return item_grade_code;
    }

    public void setItem_grade_code(String item_grade_code) {
        this.item_grade_code = item_grade_code;
    }

    public String getItem_grade_barcode() {
        return item_grade_barcode;
    }

    public void setItem_grade_barcode(String item_grade_barcode) {
        this.item_grade_barcode = item_grade_barcode;
    }

    public String getItem_grade_name() {
        return item_grade_name;
    }

    public void setItem_grade_name(String item_grade_name) {
        this.item_grade_name = item_grade_name;
    }

    /**
     * Returns the primitive field, so the result is false both when it was set to false and when
     * it was never set.
     */
    public boolean getItem_grade_discounted() {
        return item_grade_discounted;
    }

    public void setItem_grade_discounted(boolean item_grade_discounted) {
        this.item_grade_discounted = item_grade_discounted;
    }

    public String getItem_grade_pinyin() {
        return item_grade_pinyin;
    }

    public void setItem_grade_pinyin(String item_grade_pinyin) {
        this.item_grade_pinyin = item_grade_pinyin;
    }

    public float getBranch_grade_regular_price() {
        return branch_grade_regular_price;
    }

    public void setBranch_grade_regular_price(float branch_grade_regular_price) {
        this.branch_grade_regular_price = branch_grade_regular_price;
    }

    public float getBranch_grade_level2_price() {
        return branch_grade_level2_price;
    }

    public void setBranch_grade_level2_price(float branch_grade_level2_price) {
        this.branch_grade_level2_price = branch_grade_level2_price;
    }

    public float getBranch_grade_level3_price() {
        return branch_grade_level3_price;
    }

    public void setBranch_grade_level3_price(float branch_grade_level3_price) {
        this.branch_grade_level3_price = branch_grade_level3_price;
    }

    public float getBranch_grade_level4_price() {
        return branch_grade_level4_price;
    }

    public void setBranch_grade_level4_price(float branch_grade_level4_price) {
        this.branch_grade_level4_price = branch_grade_level4_price;
    }

    /**
     * Returns the stored Float reference as is, which may be null.
     */
    public Float getItem_grade_regular_price() {
        return item_grade_regular_price;
    }

    public void setItem_grade_regular_price(Float item_grade_regular_price) {
        this.item_grade_regular_price = item_grade_regular_price;
    }

    public Float getItem_grade_level2_price() {
        return item_grade_level2_price;
    }

    public void setItem_grade_level2_price(Float item_grade_level2_price) {
        this.item_grade_level2_price = item_grade_level2_price;
    }

    public Float getItem_grade_level3_price() {
        return item_grade_level3_price;
    }

    public void setItem_grade_level3_price(Float item_grade_level3_price) {
        this.item_grade_level3_price = item_grade_level3_price;
    }

    public Float getItem_grade_level4_price() {
        return item_grade_level4_price;
    }

    public void setItem_grade_level4_price(Float item_grade_level4_price) {
        this.item_grade_level4_price = item_grade_level4_price;
    }

    public Float getItem_grade_max_price() {
        return item_grade_max_price;
    }

    public void setItem_grade_max_price(Float item_grade_max_price) {
        this.item_grade_max_price = item_grade_max_price;
    }

    public Float getItem_grade_min_price() {
        return item_grade_min_price;
    }

    public void setItem_grade_min_price(Float item_grade_min_price) {
        this.item_grade_min_price = item_grade_min_price;
    }

    /**
     * Gives the same result as isItem_grade_sale_cease_flag below, since both read one field;
     * callers may use either name.
     */
    public boolean getItem_grade_sale_cease_flag() {
        return item_grade_sale_cease_flag;
    }

    public boolean isItem_grade_sale_cease_flag() {
        return item_grade_sale_cease_flag;
    }

    public void setItem_grade_sale_cease_flag(boolean item_grade_sale_cease_flag) {
        this.item_grade_sale_cease_flag = item_grade_sale_cease_flag;
    }

    public int getItem_grade_type() {
        return item_grade_type;
    }

    public void setItem_grade_type(int item_grade_type) {
        this.item_grade_type = item_grade_type;
    }

    /**
     * May return null as well as true or false; the class only stores this value and never reads
     * it itself.
     */
    public Boolean getPos_item_selected() {
        return pos_item_selected;
    }

    public void setPos_item_selected(Boolean pos_item_selected) {
        this.pos_item_selected = pos_item_selected;
    }

    public Boolean getItem_grade_change_price_flag() {
        return item_grade_change_price_flag;
    }

    public void setItem_grade_change_price_flag(Boolean item_grade_change_price_flag) {
        this.item_grade_change_price_flag = item_grade_change_price_flag;
    }

    public Boolean getItem_grade_point_actived() {
        return item_grade_point_actived;
    }

    public void setItem_grade_point_actived(Boolean item_grade_point_actived) {
        this.item_grade_point_actived = item_grade_point_actived;
    }

    public Boolean getItem_grade_package_actived() {
        return item_grade_package_actived;
    }

    public void setItem_grade_package_actived(Boolean item_grade_package_actived) {
        this.item_grade_package_actived = item_grade_package_actived;
    }

    public String getItem_grade_spec() {
        return item_grade_spec;
    }

    public void setItem_grade_spec(String item_grade_spec) {
        this.item_grade_spec = item_grade_spec;
    }

    public String getItem_grade_unit() {
        return item_grade_unit;
    }

    public void setItem_grade_unit(String item_grade_unit) {
        this.item_grade_unit = item_grade_unit;
    }

    public Boolean getItem_grade_weight_flag() {
        return item_grade_weight_flag;
    }

    public void setItem_grade_weight_flag(Boolean item_grade_weight_flag) {
        this.item_grade_weight_flag = item_grade_weight_flag;
    }

    public Boolean getItem_grade_default() {
        return item_grade_default;
    }

    public void setItem_grade_default(Boolean item_grade_default) {
        this.item_grade_default = item_grade_default;
    }

    /**
     * Boxed like the prices, so this is null when no rate was set. Multiplying it by a float
     * unboxes it and throws NullPointerException in that case.
     */
    public Float getItem_grade_rate() {
        return item_grade_rate;
    }

    public void setItem_grade_rate(Float item_grade_rate) {
        this.item_grade_rate = item_grade_rate;
    }
}
