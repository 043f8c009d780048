/*
 * Request for store stock of several items at once, pairing one branch number with the item
 * numbers to look up.
 */
package com.norvador.pos.model;

import java.util.List;

/**
 * 按商品查询门店库存的请求参数
 */
public class InventoryFindRequest {
    private int branch_num;
    /**
     * The setter stores the given list itself, not a copy, so later changes to that list show
     * here.
     */
    private List<Integer> item_nums;

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public List<Integer> getItem_nums() {
        return item_nums;
    }

    public void setItem_nums(List<Integer> item_nums) {
        this.item_nums = item_nums;
    }
}
