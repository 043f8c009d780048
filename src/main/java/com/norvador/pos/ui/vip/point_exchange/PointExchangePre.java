/*
 * Sends point-exchange requests and looks up how many of an item have already been exchanged,
 * passing each outcome to a PointExchangeView. Every method builds its call from NetManager and
 * PointExchangeApi, runs it on the io scheduler and gets callbacks on the Android main thread.
 * BaseObserver then routes each result to onSuccess, onDataFailure or onError. Both exchange
 * methods write the raw JSON into the shared static Constant.REQUEST_BODY before sending and pass
 * fromType through untouched, so the view can tell its callers apart. Failures of all three calls
 * end in onPointExchangeFail.
 */
package com.norvador.pos.ui.vip.point_exchange;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.model.ConsumePoint;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PointExchangePre extends BasePresenter<PointExchangeView> {

    public PointExchangePre(PointExchangeView view) {
        super(view);
    }

    /**
     * Non-CRM exchange: posts params to the consumepoint find endpoint without showing a loading
     * dialog, then hands the returned list and fromType to onPointExchangeOK.
     */
    public void PointExchangeQuest(String params, final int fromType) {
        LogToFileUtils.getInstance().write("积分兑换 非CRM PointExchangeQuest:" + params);
        // This overwrites the shared static field, which the other presenters here also write, so
        // it only ever holds the latest request body.
        Constant.REQUEST_BODY = params;

        // The params string is sent unchanged with a JSON UTF-8 content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        NetManager.getInstance()
                .create(PointExchangeApi.class)
                .vipPointExchangePost(body )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ConsumePoint>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ConsumePoint>> response) {
                        getUiInterface().onPointExchangeOK(response.getResult(), fromType);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ConsumePoint>> response) {
                        // The base handling runs first, then the server's message is forwarded to
                        // the view.
                        super.onDataFailure(response);
                        getUiInterface().onPointExchangeFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onPointExchangeFail(e.getMessage());
                    }
                });
    }


    /**
     * CRM variant: same flow against the CRM points save endpoint, but it shows the loading dialog
     * on subscribe and logs every outcome to file.
     */
    public void CrmPointExchangeQuest(String params, final int fromType) {
        LogToFileUtils.getInstance().write("积分兑换 CRM CrmPointExchangeQuest start:" + params);
        Constant.REQUEST_BODY = params;

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        NetManager.getInstance()
                .create(PointExchangeApi.class)
                .vipCrmPointExchangePost(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<ConsumePoint>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ConsumePoint>> response) {
                        LogToFileUtils.getInstance().write("积分兑换 CRM CrmPointExchangeQuest onSuccess");
                        getUiInterface().onPointExchangeOK(response.getResult(), fromType);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ConsumePoint>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("积分兑换 CRM CrmPointExchangeQuest onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().onPointExchangeFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("积分兑换 CRM CrmPointExchangeQuest onError:" + e.getMessage());
                        getUiInterface().onPointExchangeFail(e.getMessage());
                    }
                });
    }


    /*获取已兑换的数量*/
    public void getConsumePointTotal(final PointOrderDetial pointOrderDetial){
        // Sends the detail's item number and point order fid as query parameters. The same detail
        // object is handed back to onGet so the view can match the count to its line.
        NetManager.getInstance()
                .create(PointExchangeApi.class)
                .getExchangeNum(pointOrderDetial.getItem_num(), pointOrderDetial.getPoint_order_fid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String total = response.getResult();
                        // A null result counts as zero, so onGet receives 0.0f instead of
                        // parseFloat failing on null.
                        if (total == null) {
                            total = "0";
                        }

                        // Example: a result of "3" reaches onGet as 3.0f, while a non-numeric
                        // string would throw NumberFormatException inside onSuccess.
                        getUiInterface().onGet(pointOrderDetial, Float.parseFloat(total));
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        // A failed count lookup goes through onPointExchangeFail, the same path as
                        // a failed exchange.
                        getUiInterface().onPointExchangeFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onPointExchangeFail(e.getMessage());
                    }
                });
    }
}
