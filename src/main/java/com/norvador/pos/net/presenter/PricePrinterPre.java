/*
 * Sends a print update for one order of one of five kinds, then tells the view which kind
 * succeeded. Each method wraps the fid in a PricePrinterCountBean, serializes it to JSON through
 * GsonUtils, and posts it on the io scheduler. On the main thread it then calls updatePrintOK with
 * a fixed code: 0 for policy promotion, 1 for adjustment, 2 for transfer, 3 for receive and 4 for
 * price tag. No loading dialog is shown, and failures get only BaseObserver's default handling, so
 * the view hears nothing when an update fails.
 */
package com.norvador.pos.net.presenter;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.PricePrinterCountBean;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.view.PricePrinterView;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no state beyond the view given to BasePresenter. The integer code is the only thing that
 * tells the view which endpoint answered, so the five codes must stay distinct.
 */
public class PricePrinterPre extends BasePresenter<PricePrinterView> {

    public PricePrinterPre(PricePrinterView uiInterface) {
        super(uiInterface);
    }

    /**
     * Posts the fid to the policy-promotion endpoint. On success the response body is ignored and
     * the view receives code 0 with the same fid.
     */
    public void updatePrintPolicy(String fid) {
        PricePrinterCountBean bean = new PricePrinterCountBean(fid);
        // The JSON field names come from PricePrinterCountBean, so renaming its fields changes
        // what the server receives.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(bean));
        NetManager.getInstance().create(CommonApi.class)
                .updatePrintPricePolicyPromotion(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().updatePrintOK(0, fid);
                    }
                });
    }

    /**
     * Same request shape against the adjustment endpoint, reported to the view as code 1.
     */
    public void updatePrintAdjust(String fid) {
        PricePrinterCountBean bean = new PricePrinterCountBean(fid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(bean));
        NetManager.getInstance().create(CommonApi.class)
                .updatePrintAdjustment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().updatePrintOK(1, fid);
                    }
                });
    }

    /**
     * Same request against the transfer endpoint, reported as code 2.
     */
    public void updatePrintTransfer(String fid) {
        PricePrinterCountBean bean = new PricePrinterCountBean(fid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(bean));
        NetManager.getInstance().create(CommonApi.class)
                .updatePrintTransfer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().updatePrintOK(2, fid);
                    }
                });
    }

    /**
     * Same request against the receive endpoint, reported as code 3.
     */
    public void updatePrintReceipt(String fid) {
        PricePrinterCountBean bean = new PricePrinterCountBean(fid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(bean));
        NetManager.getInstance().create(CommonApi.class)
                .updatePrintReceive(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().updatePrintOK(3, fid);
                    }
                });
    }

    /**
     * Same request against the price-tag endpoint, reported as code 4. A new kind would need a
     * fresh code that none of these five use.
     */
    public void updatePrintPriceTag(String fid) {
        PricePrinterCountBean bean = new PricePrinterCountBean(fid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(bean));
        NetManager.getInstance().create(CommonApi.class)
                .updatePrintPriceTag(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().updatePrintOK(4, fid);
                    }
                });
    }
}
