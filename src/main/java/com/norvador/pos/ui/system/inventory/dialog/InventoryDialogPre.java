/*
 * Sends stock-count orders to the server and routes the results to an InventoryDialogView. Each
 * request turns its payload into JSON with GsonUtils, calls InventoryApi on an IO thread, and
 * handles the result on the Android main thread after RxUtils.exceptionTransformer. A successful
 * result goes to the matching view callback. Empty results, failed responses and thrown errors end
 * the view's loading state and show a toast instead. The finish and sync calls set the active user
 * as operator on the passed Inventory before sending, so the caller's object is changed.
 */
package com.norvador.pos.ui.system.inventory.dialog;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.system.inventory.api.InventoryApi;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.bean.ReleaseAndLockInventoryBean;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Presenter that links InventoryApi calls to the view given at construction, which it reaches
 * through getUiInterface.
 */
public class InventoryDialogPre extends BasePresenter<InventoryDialogView> {

    public InventoryDialogPre(InventoryDialogView uiInterface) {
        super(uiInterface);
    }

    /**
     * Finishes an order on the server. A non-null result goes to finishInventoryOk; a null result
     * ends loading and shows a toast instead.
     */
    public void finishInventory(Inventory inventory) {
        // Set before the order is serialized, so the JSON carries the current user as operator.
        inventory.setCheck_order_operator(LibConfig.activeAppUser.getApp_user_name());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , GsonUtils.getInstance().toJson(inventory));
        NetManager.getInstance().create(InventoryApi.class).finishInventory(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<InventoryPosItem>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<InventoryPosItem> response) {
                        // A response with a null result is shown to the user as a failure, not a
                        // success.
                        if (response.getResult() != null) {
                            getUiInterface().finishInventoryOk(response.getResult());
                        } else {
                            getUiInterface().showLoadingComplete();
                            CustomToast.toastShort("数据为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        // Errors become toasts by type. A timeout, a refused connection or an
                        // unknown host means network trouble. A JSON or number parse error means
                        // bad data. An HttpException means the server returned an error status.
                        // Anything else gets a generic message.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException
                                || e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException
                                || e instanceof NumberFormatException
                                || e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if (e instanceof HttpException) {
                            CustomToast.toastShort("服务器错误");
                        } else {
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<InventoryPosItem> response) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(response.getMsg());
                    }
                });
    }

    /**
     * 同步当前盘点单
     */
    public void synchronizationInventory(Inventory inventory, SynchronizationInventoryUI ui) {
        // Syncs one order. The ui argument may be null; when it is given, it is told after
        // synchronizationInventoryOk on success.
        inventory.setCheck_order_operator(LibConfig.activeAppUser.getApp_user_name());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , GsonUtils.getInstance().toJson(inventory));
        NetManager.getInstance().create(InventoryApi.class).synchronizationInventory(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<InventoryPosItem>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<InventoryPosItem> response) {
                        if (response.getResult() != null) {
                            getUiInterface().synchronizationInventoryOk(response.getResult());
                            // ui runs only when the result is non-null, and only after the view
                            // callback.
                            if (ui != null) ui.onSuccess();
                        } else {
                            getUiInterface().showLoadingComplete();
                            CustomToast.toastShort("数据为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException
                                || e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException
                                || e instanceof NumberFormatException
                                || e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if (e instanceof HttpException) {
                            CustomToast.toastShort("服务器错误");
                        } else {
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<InventoryPosItem> response) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(response.getMsg());
                    }

                    // This empty override replaces BaseObserver's own completion handling, so
                    // nothing runs when the stream completes.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 同步多张盘点单
     */
    public void synchronizationInventories(List<Inventory> inventoryList) {
        // Sends one request per order, all started without waiting for each other.
        // synchronizationInventoriesOk fires once for each successful order, and results may
        // arrive in any order. An empty list sends nothing and calls no callback.
        for (Inventory inventory : inventoryList) {
            inventory.setCheck_order_operator(LibConfig.activeAppUser.getApp_user_name());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , GsonUtils.getInstance().toJson(inventory));
            NetManager.getInstance().create(InventoryApi.class).synchronizationInventory(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<InventoryPosItem>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<InventoryPosItem> response) {
                            if (response.getResult() != null) {
                                // Only the presence of a result matters here; its content is not
                                // passed on.
                                getUiInterface().synchronizationInventoriesOk();
                            } else {
                                getUiInterface().showLoadingComplete();
                                CustomToast.toastShort("数据为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getUiInterface().showLoadingComplete();
                            if (e instanceof SocketTimeoutException
                                    || e instanceof ConnectException
                                    || e instanceof UnknownHostException) {
                                CustomToast.toastShort("网络异常，请检查");
                            } else if (e instanceof JsonSyntaxException
                                    || e instanceof NumberFormatException
                                    || e instanceof MalformedJsonException) {
                                CustomToast.toastShort("数据解析出错");
                            } else if (e instanceof HttpException) {
                                CustomToast.toastShort("服务器错误");
                            } else {
                                CustomToast.toastShort("请求异常");
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<InventoryPosItem> response) {
                            getUiInterface().showLoadingComplete();
                            CustomToast.toastShort(response.getMsg());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 释放当前锁定的盘点单
     */
    public void releaseInventory(Inventory inventory) {
        // Release sends a ReleaseAndLockInventoryBean instead of the order itself, and does not
        // set the operator.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , GsonUtils.getInstance().toJson(getReleaseAndLockInventoryBean(inventory)));
        NetManager.getInstance().create(InventoryApi.class).releaseInventory(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Any response that reaches onSuccess counts as a release; the String
                        // result is not checked.
                        getUiInterface().releaseInventoryOk();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException
                                || e instanceof UnknownHostException) {
                            // On network errors the toast also says that unlocking the order
                            // failed.
                            CustomToast.toastShort("网络异常单据解锁失败，请检查");
                        } else if (e instanceof JsonSyntaxException
                                || e instanceof NumberFormatException
                                || e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if (e instanceof HttpException) {
                            CustomToast.toastShort("服务器错误");
                        } else {
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(response.getMsg());
                    }
                });
    }

    /**
     * Builds the lock payload from the order fid, the fixed type "盘点单", the active user's number
     * and an expire time of 3600.
     */
    private ReleaseAndLockInventoryBean getReleaseAndLockInventoryBean(Inventory inventory) {
        ReleaseAndLockInventoryBean bean = new ReleaseAndLockInventoryBean();
        bean.setOrder_fid(inventory.getCheck_order_fid());
        bean.setOrder_type("盘点单");
        bean.setApp_user_num(LibConfig.activeAppUser.getApp_user_num());
        bean.setExpire_time(Long.valueOf(3600));
        return bean;
    }

    /**
     * Optional hook for callers of synchronizationInventory that need notice after a successful
     * sync.
     */
    public interface SynchronizationInventoryUI {
        void onSuccess();
    }
}
