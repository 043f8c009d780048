/*
 * One candidate use of a coupon type on the order being settled: the coupon that gives the type,
 * the coupons of that type taken so far and the money they take off. CouponsOperation fills it in
 * and the settlement dialog compares candidates by DiscountMoney.
 */
package com.norvador.pos.dialog;

import com.norvador.poslib.model.CouponsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponSort {

    /**
     * 该类券可抵扣的金额
     */
    public float DiscountMoney;

    /**
     * 券类型（取该类型的一张券）
     */
    public CouponsBean type;

    /**
     * 参与抵扣的券
     */
    public List<CouponsBean> coupons;

    /**
     * A fresh candidate for the coupon's type, with no coupon taken yet and nothing taken off.
     */
    public static CouponSort getCouponSort(CouponsBean bean) {
        CouponSort sort = new CouponSort();
        sort.type = bean;
        sort.coupons = new ArrayList<>();
        sort.DiscountMoney = 0;
        return sort;
    }
}
