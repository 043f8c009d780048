/*
 * Wraps a list of per-item limits, each giving an item number and a price-grade number as ints,
 * together with a float amount.
 */
package com.norvador.poslib.model;

import java.util.List;

public class CustomerLimit {

    /**
     * Stores the list object passed to the constructor or setter, so changes the caller makes to
     * that list show up here.
     */
    private List<CustomerLimitBean> list;

    public CustomerLimit(List<CustomerLimitBean> list) {
        this.list = list;
    }

    public List<CustomerLimitBean> getList() {
        return list;
    }

    public void setList(List<CustomerLimitBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be built without a CustomerLimit; all three values are
     * set in the constructor and can be changed through setters.
     */
    public static class CustomerLimitBean {
        private int itemNum;
        private int itemGradeNum;
        /**
         * A float keeps about seven significant digits, so large or fractional amounts may be
         * rounded.
         */
        private float amount;

        public CustomerLimitBean(int itemNum, int itemGradeNum, float amount) {
            this.itemNum = itemNum;
            this.itemGradeNum = itemGradeNum;
            this.amount = amount;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public int getItemGradeNum() {
            return itemGradeNum;
        }

        public void setItemGradeNum(int itemGradeNum) {
            this.itemGradeNum = itemGradeNum;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
