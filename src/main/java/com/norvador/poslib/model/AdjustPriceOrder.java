/*
 * Data holder for AdjustPriceOrder; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole object graph. Writing an order also writes every
 * AdjustDetailsBean in adjustment_details, plus the PosItem and PosItemGrade each line holds, and
 * it throws NotSerializableException if any of those classes is not Serializable. Neither this
 * class nor its nested class declares a serialVersionUID, so changing their fields stops data
 * written earlier from reading back.
 */
public class AdjustPriceOrder implements Serializable {
    private String app_user_num;
    private String system_book_code;
    private int branch_num;
    /**
     * This is null until set. The setter and getter hand over the same list object, so a line
     * added through getAdjustment_details() becomes part of this order.
     */
    private List<AdjustDetailsBean> adjustment_details;

    public AdjustPriceOrder() {
    }

    public String getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(String app_user_num) {
        this.app_user_num = app_user_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public List<AdjustDetailsBean> getAdjustment_details() {
        return adjustment_details;
    }

    public void setAdjustment_details(List<AdjustDetailsBean> adjustment_details) {
        this.adjustment_details = adjustment_details;
    }

    /**
     * Because this class is static, a line can be created with new
     * AdjustPriceOrder.AdjustDetailsBean() without any enclosing order, and it holds no hidden
     * reference to one.
     */
    public static class AdjustDetailsBean implements Serializable {
        /**
         * Prices are float and read 0 when unset. A float stores about seven significant digits,
         * so 12.35 is held as about 12.35000038, and two prices compared with == can differ after
         * arithmetic.
         */
        private float adjustment_detail_regular_price;
        /**
         * These three flags default to false, so a line built without setting them reads false for
         * all three.
         */
        private boolean branch_sale_cease_flag;
        private boolean branch_grade_sale_cease_flag;
        private boolean item_del_flag;
        private float adjustment_detail_level2_price;
        private float adjustment_detail_level3_price;
        private float adjustment_detail_level4_price;
        /**
         * The PosItem object is held next to item_num, and posItemGrade is held next to
         * item_grade_num. Each is set on its own, and nothing in this class keeps the object and
         * the number in agreement.
         */
        private PosItem posItem;
        /**
         * item_num is a long, while item_grade_num is an int. A number above 2147483647 fits the
         * first field but not the second.
         */
        private long item_num;
        private int item_grade_num;
        private String item_name;
        private String item_unit_str;
        /**
         * This is a separate field from adjustment_detail_regular_price. Setting one leaves the
         * other unchanged, so a line can carry both values at once.
         */
        private float adjustment_detail_ori_regular_price;
        /**
         * Like posItem, this reference is stored exactly as given. A null is accepted and simply
         * returned by getPosItemGrade().
         */
        private PosItemGrade posItemGrade;

        public AdjustDetailsBean() {
        }

        public float getAdjustment_detail_regular_price() {
            return adjustment_detail_regular_price;
        }

        public void setAdjustment_detail_regular_price(float adjustment_detail_regular_price) {
            this.adjustment_detail_regular_price = adjustment_detail_regular_price;
        }

        public boolean isBranch_sale_cease_flag() {
            return branch_sale_cease_flag;
        }

        public void setBranch_sale_cease_flag(boolean branch_sale_cease_flag) {
            this.branch_sale_cease_flag = branch_sale_cease_flag;
        }

        public boolean isBranch_grade_sale_cease_flag() {
            return branch_grade_sale_cease_flag;
        }

        public void setBranch_grade_sale_cease_flag(boolean branch_grade_sale_cease_flag) {
            this.branch_grade_sale_cease_flag = branch_grade_sale_cease_flag;
        }

        public boolean isItem_del_flag() {
            return item_del_flag;
        }

        public void setItem_del_flag(boolean item_del_flag) {
            this.item_del_flag = item_del_flag;
        }

        public float getAdjustment_detail_level2_price() {
            return adjustment_detail_level2_price;
        }

        public void setAdjustment_detail_level2_price(float adjustment_detail_level2_price) {
            this.adjustment_detail_level2_price = adjustment_detail_level2_price;
        }

        public float getAdjustment_detail_level3_price() {
            return adjustment_detail_level3_price;
        }

        public void setAdjustment_detail_level3_price(float adjustment_detail_level3_price) {
            this.adjustment_detail_level3_price = adjustment_detail_level3_price;
        }

        public float getAdjustment_detail_level4_price() {
            return adjustment_detail_level4_price;
        }

        public void setAdjustment_detail_level4_price(float adjustment_detail_level4_price) {
            this.adjustment_detail_level4_price = adjustment_detail_level4_price;
        }

        /**
         * Returns the stored PosItem itself, not a copy, so changes made through it reach the same
         * object this line refers to.
         */
        public PosItem getPosItem() {
            return posItem;
        }

        public void setPosItem(PosItem posItem) {
            this.posItem = posItem;
        }

        public long getItem_num() {
            return item_num;
        }

        public void setItem_num(long item_num) {
            this.item_num = item_num;
        }

        public int getItem_grade_num() {
            return item_grade_num;
        }

        public void setItem_grade_num(int item_grade_num) {
            this.item_grade_num = item_grade_num;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_unit_str() {
            return item_unit_str;
        }

        public void setItem_unit_str(String item_unit_str) {
            this.item_unit_str = item_unit_str;
        }

        public float getAdjustment_detail_ori_regular_price() {
            return adjustment_detail_ori_regular_price;
        }

        public void setAdjustment_detail_ori_regular_price(float adjustment_detail_ori_regular_price) {
            this.adjustment_detail_ori_regular_price = adjustment_detail_ori_regular_price;
        }

        public PosItemGrade getPosItemGrade() {
            return posItemGrade;
        }

        public void setPosItemGrade(PosItemGrade posItemGrade) {
            this.posItemGrade = posItemGrade;
        }
    }
}
