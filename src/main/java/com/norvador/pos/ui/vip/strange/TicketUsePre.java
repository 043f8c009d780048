/*
 * Reports coupons used under a deposit-with-gift campaign. CouponsToJsonUtil turns the coupon list
 * into JSON together with the active shift's branch, and the JSON is posted through HomeApi on an
 * IO thread. The outcome reaches TicketUseView on the main thread as onGetOK or as onGetFail with
 * a message.
 */
package com.norvador.pos.ui.vip.strange;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.CouponsToJsonUtil;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *@describe Presenter 会员业务 - 储值有礼券
 */
public class TicketUsePre extends BasePresenter<TicketUseView> {

    public TicketUsePre(TicketUseView uiInterface) {
        super(uiInterface);
    }
    // 储值有礼券使用上传
    public void uploadCoupons(List<CouponsBean> list, String master, float masterValue){
        // LibConfig.activeShiftTable must be set and list must be non-null, since both are
        // dereferenced here. list.size() is passed as the count, so an empty list still sends a
        // request, with a count of 0.
        String couponStr = CouponsToJsonUtil.toJsonByHome(list, LibConfig.activeShiftTable.getBranchNum(), master, masterValue, 0.f, list.size(),"");
        LogToFileUtils.getInstance().write("券核销 uploadCoupons:" + couponStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), couponStr);
        // Stored in the shared Constant.REQUEST_BODY before subscribing, replacing the previous
        // request's body.
        Constant.REQUEST_BODY = couponStr;
        NetManager.getInstance().create(HomeApi.class)
                .uploadUseCoupons(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("券核销 uploadCoupons onSuccess");
                        getUiInterface().onGetOK();
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("券核销 uploadCoupons onDataFailure code:" + response.getCode()+" msg:" + response.getMsg());
                        // The server's message goes straight to the view.
                        getUiInterface().onGetFail(response.getMsg());
                    }
                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super.onError. The view gets t.toString(),
                        // which holds the exception class name as well as its message.
                        LogToFileUtils.getInstance().write("券核销 uploadCoupons onError:" + t.getMessage());
                        getUiInterface().onGetFail(t.toString());
                    }
                });
    }
}
