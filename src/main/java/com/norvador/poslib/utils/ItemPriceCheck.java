/*
 * Price bounds of goods: a promotion or hand change may not take the price below the item's
 * (or its grade's) minimum price, nor a change above its maximum price.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;

public class ItemPriceCheck {

    /** The price, raised to the minimum price when it is below it (0 when there is no minimum). */
    public static float getItemMinPrice(PosItem item, float price) {
        if (item == null) {
            return price;
        }
        Float min = null;
        PosItemGrade grade = item.getPosItemGrade();
        if (grade != null && grade.getItem_grade_min_price() != null) {
            min = grade.getItem_grade_min_price();
        } else if (item.getItem_min_price() != null) {
            min = item.getItem_min_price();
        }
        if (min != null && min > 0 && price < min) {
            return min;
        }
        return price;
    }

    /** The price, lowered to the maximum price when it is above it (no bound when none is set). */
    public static float getItemMaxPrice(PosItem item, float price) {
        if (item == null) {
            return price;
        }
        Float max = null;
        PosItemGrade grade = item.getPosItemGrade();
        if (grade != null && grade.getItem_grade_max_price() != null) {
            max = grade.getItem_grade_max_price();
        } else if (item.getBranch_max_price() != null) {
            max = item.getBranch_max_price();
        }
        if (max != null && max > 0 && price > max) {
            return max;
        }
        return price;
    }
}
