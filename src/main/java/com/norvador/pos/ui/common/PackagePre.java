/*
 * Saves and looks up package items through PackageApi, running each call on the io scheduler and
 * delivering results to a PackageView on the main thread. The lookup wraps its request in the
 * view's loading dialog, and each of its three handlers ends in either an ok or a fail callback.
 * Saving shows no dialog and reports only success.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PackagePosItem;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PackagePre extends BasePresenter<PackageView> {

    public PackagePre(PackageView uiInterface) {
        super(uiInterface);
    }

    /**
     * 保存组合包装明细商品
     *
     * @param packagePosItem 组合包装明细商品
     */
    public void savePackage(PackagePosItem packagePosItem) {
        // The whole item is sent as Gson JSON. The item the server returns, which may be null, is
        // what reaches savePackagePosItem. Failures call none of PackageView's own methods.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(packagePosItem));
        NetManager.getInstance().create(PackageApi.class).savePackage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer()).subscribe(new BaseObserver<BaseResponse<PackagePosItem>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<PackagePosItem> response) {
                getUiInterface().savePackagePosItem(response.getResult());
            }
        });
    }

    /**
     * 查找组合包装商品明细
     */
    public void getPackageItem(String package_item_code) {
        // The dialog opened here is dismissed in each of the three handlers below, so any new
        // outcome handler must dismiss it too.
        getUiInterface().showLoadingDialog();
        LogToFileUtils.getInstance().write("查找包装组合商品明细 code=" + package_item_code);
        // The branch comes from the global LibConfig.BRANCH_NUM, not from a parameter.
        NetManager.getInstance().create(PackageApi.class).readPackageItem(LibConfig.BRANCH_NUM, package_item_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer()).subscribe(new BaseObserver<BaseResponse<PackagePosItem>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<PackagePosItem> response) {
                getUiInterface().dismissLoadingDialog();
                // isOk is checked again here. When it is false the message is passed on as it is,
                // without the fallback text that the two failure handlers use.
                if (response.isOk()) {
                    LogToFileUtils.getInstance().write("查找包装组合商品明细成功 code=" + package_item_code);
                    getUiInterface().getPackageItemOk(response.getResult());
                } else {
                    LogToFileUtils.getInstance().write("查找包装组合商品明细失败 code=" + package_item_code + " msg=" + response.getMsg() + " 未返回商品信息");
                    getUiInterface().getPackageItemFail(response.getMsg());
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<PackagePosItem> response) {
                super.onDataFailure(response);
                getUiInterface().dismissLoadingDialog();
                LogToFileUtils.getInstance().write("查找包装组合商品明细失败 code=" + package_item_code + " msg=" + response.getMsg());
                // A null server message is replaced with fixed fallback text, so the view always
                // gets a non-null string here.
                getUiInterface().getPackageItemFail(response.getMsg() == null ? "请求失败" : response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getUiInterface().dismissLoadingDialog();
                LogToFileUtils.getInstance().write("查找包装组合商品明细失败 code=" + package_item_code + " error=" + e.getMessage());
                getUiInterface().getPackageItemFail(e.getMessage() == null ? "请求失败" : e.getMessage());
            }
        });
    }
}
