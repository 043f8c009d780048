/*
 * Runs the receipt screen's network calls through ReceiptApi: listing recent transfer orders,
 * saving a receipt, and reading one order back. Each call is subscribed on the io scheduler and
 * observed on the main thread, passes errors through RxUtils.exceptionTransformer, and shows the
 * loading dialog on subscribe. Results reach the screen only through ReceiptView. After a
 * successful save the order is re-read by its id, so the screen's final callback is
 * readReceiptOrderOk with the order as the server returns it.
 */
package com.norvador.pos.ui.system.receipt;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReceiptPre extends BasePresenter<ReceiptView> {

    protected ReceiptPre(ReceiptView uiInterface) {
        super(uiInterface);
    }

    public void getReceiptOrderFindList(int state) {
        // The window runs from midnight seven days ago up to now. 1000 * 60 * 60 * 24 * 7 is
        // 604,800,000 ms, which still fits in an int, so the product does not overflow before the
        // long subtraction.
        String dateForm = TimeUtil.getInstance().stampToDateOnly(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7) + " 00:00:00";
        String dateTo = TimeUtil.getInstance().getNowDateString();
        // The state argument is logged under the label un_in and then passed unchanged as a query
        // parameter.
        LogToFileUtils.getInstance().write("getReceiptOrderFindList date form:" + dateForm + " dateTo:" + dateTo + " un_in:" + state);
        NetManager.getInstance()
                .create(ReceiptApi.class)
                .getReceiptOrderList(String.valueOf(LibConfig.BRANCH_NUM), dateForm, dateTo, "最后修改时间", 1000, 2, state, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<ReceiptOrderFindBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ReceiptOrderFindBean>> data) {
                        ReceiptPre.this.getUiInterface().getReceiptOrderOk(data.getResult());
                    }

                    // super.onError runs BaseObserver's default handling first, and then the view
                    // receives null. getReceiptOrderOk must therefore accept a null list.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ReceiptPre.this.getUiInterface().getReceiptOrderOk(null);
                    }
                });
    }


    /**
     * The request is serialized to JSON once, logged, and posted as a UTF-8 JSON body.
     */
    public void saveReceiptOrder(ReceiptInOrderRequest request) {
        String json = GsonUtils.getInstance().toJson(request);
        LogToFileUtils.getInstance().write("saveReceiptOrder:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance()
                .create(ReceiptApi.class)
                .saveReceiptOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        // The save result itself is discarded and the view hears nothing until the
                        // follow-up read succeeds. A failed save gets only BaseObserver's default
                        // error handling, since no onError is overridden here.
                        readReceiptOrderFindBean(request.getOut_order_fid());
                    }
                });
    }

    /**
     * Also called after a save. It has no onError override, so on failure readReceiptOrderOk is
     * never called.
     */
    public void readReceiptOrderFindBean(String order_fid) {
        NetManager.getInstance()
                .create(ReceiptApi.class)
                .readReceiptOrder(order_fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<ReceiptOrderFindBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ReceiptOrderFindBean> data) {
                        ReceiptPre.this.getUiInterface().readReceiptOrderOk(data.getResult());
                    }
                });
    }
}
