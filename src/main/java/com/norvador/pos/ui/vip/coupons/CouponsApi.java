/*
 * One GET query for a member's coupons, filtered by card user number, customer id, a valid-from
 * date string and an integer state.
 */
package com.norvador.pos.ui.vip.coupons;

import com.norvador.pos.base.BaseResponse;
import com.norvador.poslib.entity.VipCoupon;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponsApi {
    /**
     * 获取会员优惠券
     */
    @GET("norvador.amazon.card.coupon")
    Observable<BaseResponse<List<VipCoupon>>> getVipCoupons(@Query("card_user_num") String card_user_num, @Query("customer_id") String customer_id,
                                                            @Query("valid_date_from") String valid_date_from, @Query("state") int state);
}
