/*
 * Result callbacks for the coupon query: a non-empty list, or failure when no coupons come back.
 */
package com.norvador.pos.ui.vip.coupons;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.VipCoupon;

import java.util.List;

public interface CouponsView extends BaseUiInterface {
    void onGetCouponSuccess(List<VipCoupon> vipCouponList);
    void onGetCouponFailure();
}
