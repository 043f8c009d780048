/*
 * Presenter that posts the dialog's JSON array to the other-revenue API. The request runs on an IO
 * thread and the result comes back on the main thread. It reports to the view through exactly one
 * of onUploadOk or onUploadFail, so the dialog can always clear its loading state.
 */
package com.norvador.pos.dialog.pointPay;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.system.other_revenue.OtherRevenueApi;
import com.norvador.poslib.entity.OtherRevenue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PointPayPre extends BasePresenter<PointPayView> {

    protected PointPayPre(PointPayView uiInterface) {
        super(uiInterface);
    }

    public void uploadOtherRevenue(String up) {
        // The raw body is kept in Constant.REQUEST_BODY before sending.
        Constant.REQUEST_BODY = up;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), up);
        OtherRevenueApi otherRevenueApi = NetManager.getInstance().create(OtherRevenueApi.class);
        otherRevenueApi
                .upLoadOthers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<OtherRevenue>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<OtherRevenue>> listBaseResponse) {
                        // Success requires both a non-null result and code "0"; anything else is
                        // reported as a failure.
                        if (listBaseResponse.getResult() != null
                                && listBaseResponse.getCode().equals("0")) {
                            getUiInterface().onUploadOk(listBaseResponse.getResult());
                        } else {
                            getUiInterface().onUploadFail();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Base error handling runs first, and then the view is told the upload
                        // failed.
                        super.onError(throwable);
                        getUiInterface().onUploadFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<OtherRevenue>> baseResponse) {
                        // Data failures likewise run the base handling and then report
                        // onUploadFail.
                        super.onDataFailure(baseResponse);
                        getUiInterface().onUploadFail();
                    }
                });
    }

}
