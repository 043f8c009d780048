/*
 * Declares the three service calls behind a member-purchase refund: a lookup by customer returning
 * a list, a read of one record by uid, and a refund posted as a request body.
 */
package com.norvador.pos.dialog.vip.refundvip;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RefundVipApi
{

	/**
	 * The phone argument is sent under the customer_id query key.
	 */
	@GET("norvador.amazon.crm.purchaserecord.find")
	Observable<BaseResponse<List<PurchaseReadBean>>> findPurchase(
			@Query("system_book_code") String system_book_code, @Query("customer_id") String phone);

	@GET("norvador.amazon.crm.purchase.read")
	Observable<BaseResponse<PurchaseReadBean>> purchaseRead(@Query("uid") String uid);

	@POST("norvador.amazon.crm.purchase.refund")
	Observable<BaseResponse<Object>> refundVip(@Body RequestBody requestBody);
}
