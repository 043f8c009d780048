/*
 * Presenter for the price-adjustment screen, with three flows: creating an adjustment order,
 * loading a page of items, and posting a finish notification. Each flow builds a request through
 * an API interface from NetManager and runs it on the io scheduler. Results come back on the
 * Android main thread and go to the AdjustPriceView callbacks. Two flows read or write shared
 * static state: LibConfig.activeAppUser supplies the user number, and Constant.REQUEST_BODY
 * receives the last JSON body sent.
 */
package com.norvador.pos.ui.adjustprice;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.login.LoginApi;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.AdjustPriceOrder;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 调价单界面
 */

public class AdjustPricePre extends BasePresenter<AdjustPriceView> {

    public AdjustPricePre(AdjustPriceView uiInterface) {
        super(uiInterface);
    }

    /**
     * Changes the caller's order object in place, then sends it as JSON. A server-reported failure
     * (onDataFailure) and a transport error (onError) both end in createAdjustOrderFil, after the
     * BaseObserver handling runs.
     */
    public void createAdjustPriceOrder(AdjustPriceOrder o) {
        // The user number is set only when both the active user and its number are non-null;
        // otherwise the order keeps whatever value it already had.
        if (LibConfig.activeAppUser != null && LibConfig.activeAppUser.getApp_user_num() != null) {
            o.setApp_user_num(LibConfig.activeAppUser.getApp_user_num() + "");
        }
        String requestBody = GsonUtils.getInstance().toJson(o);

        LogToFileUtils.getInstance().write("生成调价单 createAdjustOrder:" + requestBody);
        // A static that both this method and finshBroadcastCommon overwrite, so it holds only the
        // most recent body from either call.
        Constant.REQUEST_BODY = requestBody;

        // The JSON string is wrapped as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestBody);

        NetManager.getInstance().create(AdjustPriceApi.class).createAdjustPriceOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog opens when the request is subscribed.
                        getUiInterface().showLoadingDialog();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("生成调价单 createAdjustOrder onSuccess");
                        getUiInterface().createAdjustOrderOk();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        // The base handling runs first, then the failure is logged with its code
                        // and message.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("生成调价单 createAdjustOrder onDataFailure code:" + response.getCode() + "msg:" + response.getMsg());
                        getUiInterface().createAdjustOrderFil();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("生成调价单 createAdjustOrder onError:" + e.getMessage());
                        getUiInterface().createAdjustOrderFil();
                    }
                });
    }

    /**
     * 查询商品列表商品
     */
    public void getPosItemList(int pageIndex, String keyword, String category_code, String brand_num, int pageSize, int selectTyoe) {
        // The arguments go to getPosItemList in order, after two fixed flags, false and true.
        // Items reach the view only when the result is non-null and is also saved locally.
        NetManager.getInstance().create(LoginApi.class).getPosItemList(pageIndex, keyword,
                category_code, brand_num, pageSize, selectTyoe, false,
                UserDao.getProductName().contains("乐檬商超管理系统(V2020)"), true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getUiInterface().showLoadingDialog();
                    }
                })
                .subscribe(new BaseObserver<BaseResponse<List<PosItem>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PosItem>> response) {


                        // A success response with a null result is reported the same way as a
                        // failure.
                        if (response.getResult() != null) {

                            // Items are stored through RetailPosManager before display. If the
                            // save returns false, getDataFailure is called even though the request
                            // succeeded.
                            if (RetailPosManager.getInstance().savePosItemList(response.getResult())) {
                                getUiInterface().PostItemOk(response.getResult());
                            } else {
                                getUiInterface().getDataFailure();
                            }

                        } else {
                            getUiInterface().getDataFailure();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PosItem>> response) {
                        super.onDataFailure(response);
                        getUiInterface().getDataFailure();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().getDataFailure();
                    }

                });
    }




    /**
     *完成通知
     */
    public void finshBroadcastCommon(FinshBroadcastModel m) {
        // The chained assignment writes the same JSON both to the local variable and to the shared
        // Constant.REQUEST_BODY.
        String requestBody = Constant.REQUEST_BODY = GsonUtils.getInstance().toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);

        // No loading dialog is shown here, and only onSuccess is overridden, so failures fall to
        // BaseObserver's own handling.
        NetManager.getInstance().create(LoginApi.class).finshBroadcast(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().finishBroadcastOk();
                    }

                });
    }

}
