/*
 * Links one item in one sale mode to one branch and stores that branch's own price, unit and unit
 * conversion rate for the item. item_num, sale_mode_num and branch_num together name the link. id
 * is the row key. The class is plain data with getters and setters.
 */
package com.norvador.poslib.entity;

public class SaleModeBranch {
    private Long id;
    private int item_num;
    private int sale_mode_num;
    /**
     * The three int keys default to 0 under the no-argument constructor, so an unset link shows as
     * item 0, mode 0, branch 0 rather than null.
     */
    private int branch_num;
    /**
     * 销售此商品的终端的价格
     */
    private float sale_mode_branch_price;
    /**
     * 销售此商品的终端选择的单位
     */
    private String sale_mode_branch_unit;
    /**
     * 销售此商品的终端选择的单位的转化率
     */
    private float sale_mode_branch_rate;

    /**
     * Sets every field at once, with id possibly null for a row that has no key yet.
     */
    public SaleModeBranch(Long id, int item_num, int sale_mode_num, int branch_num, float sale_mode_branch_price, String sale_mode_branch_unit, float sale_mode_branch_rate) {
        this.id = id;
        this.item_num = item_num;
        this.sale_mode_num = sale_mode_num;
        this.branch_num = branch_num;
        this.sale_mode_branch_price = sale_mode_branch_price;
        this.sale_mode_branch_unit = sale_mode_branch_unit;
        this.sale_mode_branch_rate = sale_mode_branch_rate;
    }

    /**
     * Leaves id and unit null and every number zero until the setters fill them.
     */
    public SaleModeBranch() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public int getSale_mode_num() {
        return sale_mode_num;
    }

    public void setSale_mode_num(int sale_mode_num) {
        this.sale_mode_num = sale_mode_num;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public float getSale_mode_branch_price() {
        return sale_mode_branch_price;
    }

    public void setSale_mode_branch_price(float sale_mode_branch_price) {
        this.sale_mode_branch_price = sale_mode_branch_price;
    }

    public String getSale_mode_branch_unit() {
        return sale_mode_branch_unit;
    }

    public void setSale_mode_branch_unit(String sale_mode_branch_unit) {
        this.sale_mode_branch_unit = sale_mode_branch_unit;
    }

    public float getSale_mode_branch_rate() {
        return sale_mode_branch_rate;
    }

    public void setSale_mode_branch_rate(float sale_mode_branch_rate) {
        this.sale_mode_branch_rate = sale_mode_branch_rate;
    }
}
