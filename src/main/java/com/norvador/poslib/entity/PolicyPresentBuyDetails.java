/*
 * Records one detail row of a full-amount gift promotion: the promotion number it belongs to,
 * which item and optional grade is given, how many, at what unit price and for which branch. It is
 * filled through the full constructor or the setters and read back unchanged, with no check that
 * counts or prices are positive.
 */
package com.norvador.poslib.entity;

public class PolicyPresentBuyDetails {
    private Long id;

    //促销满额赠主表id
    private String policy_present_no;

    //主键，自增
    private int policy_present_buy_detail_num;

    //商品ID
    private int item_num;

    //商品规格主键(ITEM_GRADE.NUM)
    private Integer item_grade_num;

    //赠送数量
    private float item_count;

    //分店编码
    private int branch_num;

    //赠送商品单价
    private float item_price;

    /**
     * item_count and item_price are both float and sit on either side of branch_num, so passing
     * them in the wrong order compiles and silently stores the count as the price.
     */
    public PolicyPresentBuyDetails(Long id, String policy_present_no, int policy_present_buy_detail_num, int item_num, Integer item_grade_num, float item_count, int branch_num, float item_price) {
        this.id = id;
        this.policy_present_no = policy_present_no;
        this.policy_present_buy_detail_num = policy_present_buy_detail_num;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.item_count = item_count;
        this.branch_num = branch_num;
        this.item_price = item_price;
    }

    public PolicyPresentBuyDetails() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPolicy_present_no() {
        return policy_present_no;
    }

    public void setPolicy_present_no(String policy_present_no) {
        this.policy_present_no = policy_present_no;
    }

    public int getPolicy_present_buy_detail_num() {
        return policy_present_buy_detail_num;
    }

    public void setPolicy_present_buy_detail_num(int policy_present_buy_detail_num) {
        this.policy_present_buy_detail_num = policy_present_buy_detail_num;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public float getItem_count() {
        return item_count;
    }

    public void setItem_count(float item_count) {
        this.item_count = item_count;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public float getItem_price() {
        return item_price;
    }

    public void setItem_price(float item_price) {
        this.item_price = item_price;
    }

    /**
     * Unlike the primitive numeric fields this is a boxed Integer that may be null, so assigning
     * it to an int throws NullPointerException when it is unset.
     */
    public Integer getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(Integer item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

}
