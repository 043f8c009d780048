/*
 * greenDAO entity of one PolicyMoneyDetail row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.model.BasePolicyDetail;

import java.io.Serializable;

/**
 * Unlike PolicyPresent and PolicyPromotion, this class keeps no DaoSession and has no lazy
 * relation. It also offers no delete, refresh or update of its own, so every database operation on
 * it has to be made by other code.
 */
public class PolicyMoneyDetail extends BasePolicyDetail implements Serializable {
    /**
     * The id is a boxed Long, so an instance can carry a null id. The primitive item_num and the
     * two float columns instead read as 0 when they were never set.
     */
    private Long id;
    private String promotion_money_no;
    private int item_num;
    /**
     * This is an Integer rather than an int, so a missing grade stays null and can be told apart
     * from grade 0. item_num, being a primitive, has no such null state.
     */
    private Integer item_grade_num;
    private float promotion_money_detail_special_price;
    private float promotion_money_detail_amount_limit;
    /**
     * Neither constructor assigns this reference. It stays null until setPosOrderDetail is called,
     * so any code that reads it must allow for null.
     */
    private PosOrderDetail posOrderDetail;

    /**
     * Copies the six column values in field order, exactly as given and without checks, and leaves
     * posOrderDetail null.
     */
    public PolicyMoneyDetail(Long id, String promotion_money_no, int item_num, Integer item_grade_num, float promotion_money_detail_special_price, float promotion_money_detail_amount_limit) {
        this.id = id;
        this.promotion_money_no = promotion_money_no;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.promotion_money_detail_special_price = promotion_money_detail_special_price;
        this.promotion_money_detail_amount_limit = promotion_money_detail_amount_limit;
    }

    /**
     * Leaves the object fields null and the numeric fields at 0, so a caller can create an empty
     * instance and fill it through the setters.
     */
    public PolicyMoneyDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPromotion_money_no() {
        return promotion_money_no;
    }

    public void setPromotion_money_no(String promotion_money_no) {
        this.promotion_money_no = promotion_money_no;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public Integer getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(Integer item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

    public float getPromotion_money_detail_special_price() {
        return promotion_money_detail_special_price;
    }

    public void setPromotion_money_detail_special_price(float promotion_money_detail_special_price) {
        this.promotion_money_detail_special_price = promotion_money_detail_special_price;
    }

    public float getPromotion_money_detail_amount_limit() {
        return promotion_money_detail_amount_limit;
    }

    public void setPromotion_money_detail_amount_limit(float promotion_money_detail_amount_limit) {
        this.promotion_money_detail_amount_limit = promotion_money_detail_amount_limit;
    }

    public PosOrderDetail getPosOrderDetail() {
        return posOrderDetail;
    }

    public void setPosOrderDetail(PosOrderDetail posOrderDetail) {
        this.posOrderDetail = posOrderDetail;
    }
}
