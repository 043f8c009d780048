/*
 * Wraps a list of price adjustment lines for items. Each line carries an item number, a grade
 * number and four adjusted prices (regular, then levels 2 to 4). It also carries an optional
 * nested grade record with its own four prices, so the new prices and the grade's prices travel
 * together. All classes have only default constructors and plain accessors, with no checks.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

public class PriceAdjustmentDetailsBean {
    /**
     * Null until setPriceAdjustmentDetails is called; the list is stored and returned by
     * reference.
     */
    private List<PriceAdjustDetailsBean> priceAdjustmentDetails;

    public List<PriceAdjustDetailsBean> getPriceAdjustmentDetails() {
        return priceAdjustmentDetails;
    }

    public void setPriceAdjustmentDetails(List<PriceAdjustDetailsBean> priceAdjustmentDetails) {
        this.priceAdjustmentDetails = priceAdjustmentDetails;
    }

    /**
     * One adjustment line. Its fixed serialVersionUID keeps serialized lines loadable after
     * compatible field changes.
     */
    public static class PriceAdjustDetailsBean implements Serializable {

        private static final long serialVersionUID = -3577171612295604053L;
        /**
         * itemGradeNum and posItemGrade are set separately, and nothing checks that the nested
         * grade matches this number.
         */
        private int itemGradeNum;
        private PosItemGradeBean posItemGrade;
        private long itemNum;
        /**
         * Four price tiers, regular then levels 2, 3 and 4. Each is a float that stays 0.0f when
         * unset, so a zero here cannot be told apart from a price that was never supplied.
         */
        private float adjustmentDetailRegularPrice;
        private float adjustmentDetailLevel2Price;
        private float adjustmentDetailLevel3Price;
        private float adjustmentDetailLevel4Price;

        public int getItemGradeNum() {
            return itemGradeNum;
        }

        public void setItemGradeNum(int itemGradeNum) {
            this.itemGradeNum = itemGradeNum;
        }

        public PosItemGradeBean getPosItemGrade() {
            return posItemGrade;
        }

        public void setPosItemGrade(PosItemGradeBean posItemGrade) {
            this.posItemGrade = posItemGrade;
        }

        public long getItemNum() {
            return itemNum;
        }

        public void setItemNum(long itemNum) {
            this.itemNum = itemNum;
        }

        public float getAdjustmentDetailRegularPrice() {
            return adjustmentDetailRegularPrice;
        }

        public void setAdjustmentDetailRegularPrice(float adjustmentDetailRegularPrice) {
            this.adjustmentDetailRegularPrice = adjustmentDetailRegularPrice;
        }

        public float getAdjustmentDetailLevel2Price() {
            return adjustmentDetailLevel2Price;
        }

        public void setAdjustmentDetailLevel2Price(float adjustmentDetailLevel2Price) {
            this.adjustmentDetailLevel2Price = adjustmentDetailLevel2Price;
        }

        public float getAdjustmentDetailLevel3Price() {
            return adjustmentDetailLevel3Price;
        }

        public void setAdjustmentDetailLevel3Price(float adjustmentDetailLevel3Price) {
            this.adjustmentDetailLevel3Price = adjustmentDetailLevel3Price;
        }

        public float getAdjustmentDetailLevel4Price() {
            return adjustmentDetailLevel4Price;
        }

        public void setAdjustmentDetailLevel4Price(float adjustmentDetailLevel4Price) {
            this.adjustmentDetailLevel4Price = adjustmentDetailLevel4Price;
        }

        /**
         * Grade prices in the same four tiers as the enclosing line's adjustment fields; tier N
         * here lines up with adjustmentDetailLevelNPrice, and the regular tier lines up with
         * adjustmentDetailRegularPrice.
         */
        public static class PosItemGradeBean implements Serializable {

            private float itemGradeRegularPrice;
            private float itemGradeLevel2Price;
            private float itemGradeLevel3Price;
            private float itemGradeLevel4Price;

            public float getItemGradeRegularPrice() {
                return itemGradeRegularPrice;
            }

            public void setItemGradeRegularPrice(float itemGradeRegularPrice) {
                this.itemGradeRegularPrice = itemGradeRegularPrice;
            }

            public float getItemGradeLevel2Price() {
                return itemGradeLevel2Price;
            }

            public void setItemGradeLevel2Price(float itemGradeLevel2Price) {
                this.itemGradeLevel2Price = itemGradeLevel2Price;
            }

            public float getItemGradeLevel3Price() {
                return itemGradeLevel3Price;
            }

            public void setItemGradeLevel3Price(float itemGradeLevel3Price) {
                this.itemGradeLevel3Price = itemGradeLevel3Price;
            }

            public float getItemGradeLevel4Price() {
                return itemGradeLevel4Price;
            }

            public void setItemGradeLevel4Price(float itemGradeLevel4Price) {
                this.itemGradeLevel4Price = itemGradeLevel4Price;
            }
        }
    }
}
