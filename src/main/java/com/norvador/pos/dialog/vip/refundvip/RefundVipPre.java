/*
 * Drives the member-purchase refund flow by calling RefundVipApi and reporting outcomes to
 * RefundVipView. Each method builds its own request, runs it on the io scheduler, delivers results
 * on the Android main thread and shows the view's loading dialog on subscription. No state is kept
 * between calls, so findPurchase, purchaseRead and refundVip can be called in any order.
 */
package com.norvador.pos.dialog.vip.refundvip;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundVipPre extends BasePresenter<RefundVipView>
{
	/**
	 * Protected, so only this package or subclasses create it, each bound to the view it reports
	 * to.
	 */
	protected RefundVipPre(RefundVipView uiInterface)
	{
		super(uiInterface);
	}

	/**
	 * Sends the phone together with the book code configured in LibConfig.
	 */
	public void findPurchase(String phone)
	{
		// Subscribing on io keeps the network request off the main thread, and observing on the
		// main thread lets the callbacks touch the view directly.
		NetManager.getInstance().create(RefundVipApi.class)
				.findPurchase(LibConfig.SYSTEM_BOOK, phone)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxUtils.exceptionTransformer())
				.doOnSubscribe((o) -> getUiInterface().showLoadingDialog())
				.subscribe(new BaseObserver<BaseResponse<List<PurchaseReadBean>>>(getUiInterface())
				{
					@Override
					public void onSuccess(BaseResponse<List<PurchaseReadBean>> listBaseResponse)
					{
						// A success whose result is null produces no callback at all, neither
						// success nor error.
						if (listBaseResponse.getResult() != null)
							RefundVipPre.this.getUiInterface().purchaseReadSuccess(listBaseResponse.getResult());
					}

					@Override
					protected void onDataFailure(BaseResponse<List<PurchaseReadBean>> listBaseResponse)
					{
						super.onDataFailure(listBaseResponse);
						// Server-reported failures and transport errors both end in
						// purchaseReadError, carrying the response message or the exception
						// message, either of which may be null.
						RefundVipPre.this.getUiInterface().purchaseReadError(listBaseResponse.getMsg());
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						RefundVipPre.this.getUiInterface().purchaseReadError(e.getMessage());
					}
				});
	}

	public void purchaseRead(String uid)
	{
		NetManager.getInstance().create(RefundVipApi.class)
				.purchaseRead(uid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxUtils.exceptionTransformer())
				.doOnSubscribe((o) -> getUiInterface().showLoadingDialog())
				.subscribe(new BaseObserver<BaseResponse<PurchaseReadBean>>(getUiInterface())
				{
					@Override
					public void onSuccess(BaseResponse<PurchaseReadBean> purchaseReadBeanBaseResponse)
					{
						// Uses the single-record overload of purchaseReadSuccess, unlike
						// findPurchase, which passes a list.
						if (purchaseReadBeanBaseResponse.getResult() != null)
							RefundVipPre.this.getUiInterface().purchaseReadSuccess(purchaseReadBeanBaseResponse.getResult());
					}

					@Override
					protected void onDataFailure(BaseResponse<PurchaseReadBean> purchaseReadBeanBaseResponse)
					{
						super.onDataFailure(purchaseReadBeanBaseResponse);
						RefundVipPre.this.getUiInterface().purchaseReadError(purchaseReadBeanBaseResponse.getMsg());
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						RefundVipPre.this.getUiInterface().purchaseReadError(e.getMessage());
					}
				});
	}

	/**
	 * Wraps the uid in RefundVipRequest and posts it as UTF-8 JSON; a uid of A1 is sent as
	 * {"uid":"A1"}.
	 */
	public void refundVip(final String uid)
	{
		RefundVipRequest refundVipRequest = new RefundVipRequest();
		refundVipRequest.setUid(uid);
		// The start line here and the success line below bracket each refund attempt by uid in the
		// log file.
		LogToFileUtils.getInstance().write("会员退款 start:"+uid);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				GsonUtils.getInstance().toJson(refundVipRequest));
		NetManager.getInstance().create(RefundVipApi.class)
				.refundVip(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxUtils.exceptionTransformer())
				.doOnSubscribe((o) -> getUiInterface().showLoadingDialog())
				.subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface())
				{
					// Only success is handled here; any failure is left to BaseObserver, so the
					// view gets no refund-specific error call.
					@Override
					public void onSuccess(BaseResponse<Object> objectBaseResponse)
					{
						LogToFileUtils.getInstance().write("会员退款 success:"+uid);
						RefundVipPre.this.getUiInterface().refundVipSuccess();
					}
				});

	}

	/**
	 * Exists only to give the request body its uid field; it has no getter because it is only
	 * serialized.
	 */
	public class RefundVipRequest
	{
		private String uid;

		public void setUid(String uid)
		{
			this.uid = uid;
		}
	}
}
