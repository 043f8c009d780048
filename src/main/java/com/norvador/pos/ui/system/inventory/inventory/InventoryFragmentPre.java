/*
 * Loads, saves, audits and locks stock-check orders for the branch in LibConfig.BRANCH_NUM through
 * InventoryApi, and reports each outcome to an InventoryFragmentView. Every request runs on
 * Schedulers.io() and is observed on the Android main thread, so all view callbacks and toasts
 * happen on the UI thread. Loading one order and auditing one share a follow-up step:
 * inventoryFindByItemNums fills each order line with current stock amount and money, then
 * inventoryFindResult uses the type flag to pick getInventoryOk or auditInventoryOk. The request
 * methods' own error handlers hide the loading state and show a toast chosen by the kind of
 * exception.
 */
package com.norvador.pos.ui.system.inventory.inventory;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.InventoryFindRequest;
import com.norvador.pos.model.InventoryFindResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.system.inventory.api.InventoryApi;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.bean.ReleaseAndLockInventoryBean;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Declares no fields of its own, and each public method starts an independent request, so calls
 * can overlap and their callbacks arrive in whatever order the responses do.
 */
public class InventoryFragmentPre extends BasePresenter<InventoryFragmentView> {
    /**
     * Protected, so only code in this package or a subclass can create the presenter; the view is
     * handed straight to BasePresenter.
     */
    protected InventoryFragmentPre(InventoryFragmentView uiInterface) {
        super(uiInterface);
    }

    /**
     * Sends LibConfig.BRANCH_NUM, a start date from TimeUtil.getNDaysDate(endDate, -5), today's
     * date as the end date, both as yyyy-MM-dd, and the fixed arguments 1, 1000,
     * checkOrderCreateTime and desc; a non-null list goes to getInventoryListOk unchanged, with no
     * filtering or stock lookup.
     */
    public void getInventoryList(){
        String endDate = TimeUtil.getInstance().getNowDateString("yyyy-MM-dd");
        String startDate = TimeUtil.getInstance().getNDaysDate(endDate,-5);
        NetManager.getInstance().create(InventoryApi.class).getInventoryList(LibConfig.BRANCH_NUM,startDate,endDate,"制单时间",1,1000,"checkOrderCreateTime","desc")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<List<Inventory>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<Inventory>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Inventory>> listBaseResponse) {
                        // A null result is treated as empty data rather than as an error: loading
                        // is hidden, a toast is shown, and the view gets no list callback.
                        if (listBaseResponse.getResult() != null) {
                            getUiInterface().getInventoryListOk(listBaseResponse.getResult());
                        }else{
                            getUiInterface().showLoadingComplete();
                            CustomToast.toastShort("数据为空");
                        }
                    }

                    // Empty override without a super call, so BaseObserver's own onComplete does
                    // not run for this request, unlike getInventory, auditInventory and
                    // lockInventory, which leave it in place.
                    @Override
                    public void onComplete() {

                    }

                    // Does not call super.onError; it hides loading itself and picks the toast by
                    // exception class: timeouts, refused connections and unknown hosts count as
                    // network trouble, Gson and number parse errors as bad data, a Retrofit
                    // HttpException (a non-2xx status) as a server error, and anything else as a
                    // generic request failure.
                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                ||e instanceof ConnectException
                                ||e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException||e instanceof NumberFormatException||e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if(e instanceof retrofit2.HttpException){
                            CustomToast.toastShort("服务器错误");
                        }else{
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    // Overrides BaseObserver's data-failure hook: after loading is hidden, the
                    // response's own msg text is shown as the toast, word for word.
                    @Override
                    protected void onDataFailure(BaseResponse<List<Inventory>> responseData) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(responseData.getMsg());
                    }
                });
    }

    /**
     * Loads one order by inventoryNum, trims its lines, then chains to inventoryFindByItemNums
     * with type 0, so the view receives the order through getInventoryOk only after the stock
     * figures are attached. Unlike the other requests, this one does not compose
     * RxUtils.exceptionTransformer.
     */
    public void getInventory(String inventoryNum) {
        NetManager.getInstance().create(InventoryApi.class).getInventory(inventoryNum)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Inventory>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Inventory> stringBaseResponse) {
                        // keep only items known locally that are not eliminated and not of type 9
                        List<InventoryPosItem> inventoryPosItems = new ArrayList<>();
                        if (stringBaseResponse.getResult() != null) {
                            List<InventoryPosItem> posItems = stringBaseResponse.getResult().getCheck_order_details();
                            // Example: lines for items 101, 102 and 103, where 102 has no local
                            // PosItem and 103's eliminative flag is true, leave only 101; kept
                            // lines stay in their original order.
                            for (InventoryPosItem item :posItems){
                                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(item.getItem_num());
                                if (posItem!=null){
                                    if (!posItem.getItem_eliminative_flag()&&posItem.getItem_type()!=9){
                                        inventoryPosItems.add(item);
                                    }
                                }
                            }
                            // The filtered list replaces the server's lines on the same Inventory
                            // object, so the stock lookup and the view only ever see the kept
                            // lines.
                            stringBaseResponse.getResult().setCheck_order_details(inventoryPosItems);
                            inventoryFindByItemNums(stringBaseResponse.getResult(),0);
                        }else{
                            CustomToast.toastShort("数据为空");
                        }
                    }

                    // Same exception grouping and toasts as in getInventoryList.
                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                ||e instanceof ConnectException
                                ||e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException||e instanceof NumberFormatException||e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if(e instanceof retrofit2.HttpException){
                            CustomToast.toastShort("服务器错误");
                        }else{
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Inventory> responseData) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(responseData.getMsg());
                    }
                });
    }

    /**
     * Posts the whole Inventory, serialized by GsonUtils, as a JSON body; saveInventoryOk receives
     * the order returned by the server, not the argument, and no stock lookup follows.
     */
    public void saveInventory(final Inventory inventory){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(inventory));
        NetManager.getInstance().create(InventoryApi.class).saveInventory(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<Inventory>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Inventory>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Inventory> response) {
                        getUiInterface().saveInventoryOk(response.getResult());
                    }

                    // Empty override, as in getInventoryList, so BaseObserver's onComplete is
                    // skipped here too.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                ||e instanceof ConnectException
                                ||e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException||e instanceof NumberFormatException||e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if(e instanceof retrofit2.HttpException){
                            CustomToast.toastShort("服务器错误");
                        }else{
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Inventory> responseData) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(responseData.getMsg());
                    }
                });
    }

    /**
     * Stamps the active user's name as check_order_operator on the caller's own Inventory object
     * before serializing, so the change stays on that object even if the request fails. On success
     * the server's returned order goes through inventoryFindByItemNums with type 1, which ends in
     * auditInventoryOk.
     */
    public void auditInventory(Inventory inventory) {
        inventory.setCheck_order_operator(LibConfig.activeAppUser.getApp_user_name());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(inventory));
        NetManager.getInstance().create(InventoryApi.class).auditInventory(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<Inventory>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Inventory>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Inventory>response) {
                        if (response.getResult() != null) {
                            inventoryFindByItemNums(response.getResult(), 1);
                        }else{
                            CustomToast.toastShort("数据为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                ||e instanceof ConnectException
                                ||e instanceof UnknownHostException) {
                            // Only the network case has its own wording here, saying the order
                            // cannot be audited; the other groups match the other requests.
                            CustomToast.toastShort("网络异常无法审核，请检查");
                        } else if (e instanceof JsonSyntaxException||e instanceof NumberFormatException||e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if(e instanceof retrofit2.HttpException){
                            CustomToast.toastShort("服务器错误");
                        }else{
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Inventory> responseData) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(responseData.getMsg());
                    }
                });
    }

    /**
     * Asks the server to lock the order described by getReleaseAndLockInventoryBean. The inventory
     * parameter is final because the success callback passes this same object, not anything from
     * the response, to lockInventoryOk.
     */
    public void lockInventory(final Inventory inventory) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(getReleaseAndLockInventoryBean(inventory)));
        NetManager.getInstance().create(InventoryApi.class).lockInventory(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The result string carries the refusal: null or empty (TextUtils.isEmpty)
                        // means the lock was granted; any text is shown as a toast, and
                        // lockInventoryOk is not called.
                        if (TextUtils.isEmpty(response.getResult())) {
                            getUiInterface().lockInventoryOk(inventory);
                        }else{
                            getUiInterface().showLoadingComplete();
                            CustomToast.toastShort(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showLoadingComplete();
                        if (e instanceof SocketTimeoutException
                                ||e instanceof ConnectException
                                ||e instanceof UnknownHostException) {
                            CustomToast.toastShort("网络异常，请检查");
                        } else if (e instanceof JsonSyntaxException||e instanceof NumberFormatException||e instanceof MalformedJsonException) {
                            CustomToast.toastShort("数据解析出错");
                        } else if(e instanceof retrofit2.HttpException){
                            CustomToast.toastShort("服务器错误");
                        }else{
                            CustomToast.toastShort("请求异常");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> responseData) {
                        getUiInterface().showLoadingComplete();
                        CustomToast.toastShort(responseData.getMsg());
                    }
                });
    }

    /**
     * Builds the lock payload from the order's check_order_fid, the fixed order type string 盘点单,
     * the active user's app_user_num and an expire_time of 3600.
     */
    private ReleaseAndLockInventoryBean getReleaseAndLockInventoryBean(Inventory inventory) {
        ReleaseAndLockInventoryBean releaseAndLockInventoryBean = new ReleaseAndLockInventoryBean();
        releaseAndLockInventoryBean.setOrder_fid(inventory.getCheck_order_fid());
        releaseAndLockInventoryBean.setOrder_type("盘点单");
        releaseAndLockInventoryBean.setApp_user_num(LibConfig.activeAppUser.getApp_user_num());
        releaseAndLockInventoryBean.setExpire_time(3600L);
        return releaseAndLockInventoryBean;
    }

    /**
     * Attaches current stock amount and money to each line of inventory, then hands the order on
     * through inventoryFindResult; type is only carried through to that last call. Every path
     * shown ends in inventoryFindResult: directly when there are no lines, otherwise from the
     * success, data-failure or error callback. The view therefore gets its order even when the
     * stock query fails, only without updated figures.
     */
    public void inventoryFindByItemNums(Inventory inventory,int type) {
        InventoryFindRequest request = new InventoryFindRequest();
        request.setBranch_num(LibConfig.BRANCH_NUM);
        List<Integer> itemNums = new ArrayList<>();
        // Item numbers go into the request as int via a cast, while onSuccess matches on
        // getItem_num() as returned.
        for (InventoryPosItem posItem : inventory.getCheck_order_details()) {
            itemNums.add((int)posItem.getItem_num());
        }
        // With no lines there is nothing to query, so the request is skipped and the order is
        // delivered at once with its figures untouched. This also covers an order whose lines were
        // all removed by the filter in getInventory.
        if (itemNums.size()>0) {
            request.setItem_nums(itemNums);
        }else{
            inventoryFindResult(inventory,type);
            return;
        }
        String jsonString = GsonUtils.getInstance().toJson(request);
        // Writing the request JSON to the log file keeps a record of exactly which item numbers
        // were queried.
        LogToFileUtils.getInstance().write("库存查询 inventoryFindByItemNums:"+jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        NetManager.getInstance().create(InventoryApi.class).inventoryFindByItemNums(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<InventoryFindResponse>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<InventoryFindResponse>> response) {
                        if (response.getResult() != null)
                        for (InventoryPosItem resultItem : inventory.getCheck_order_details()) {
                            for (InventoryFindResponse findResponse : response.getResult()) {
                                if (resultItem.getItem_num() == findResponse.getItem_num()) {
                                    resultItem.setInventory_amount(findResponse.getInventory_amount());
                                    resultItem.setInventory_money(findResponse.getInventory_money());
                                    break;
                                }
                            }
                        }
                        inventoryFindResult(inventory,type);
                    }

                    // Runs BaseObserver's default handling first, then still delivers the order,
                    // so the screen does not wait forever on a failed stock query.
                    @Override
                    protected void onDataFailure(BaseResponse<List<InventoryFindResponse>> responseData) {
                        super.onDataFailure(responseData);
                        inventoryFindResult(inventory,type);
                    }

                    // As in onDataFailure: default error handling first, then the order is
                    // delivered with whatever figures it already carried.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inventoryFindResult(inventory,type);
                    }
                });
    }

    // type 0: order loaded, type 1: order audited
    private void inventoryFindResult(Inventory inventory,int type) {
        // A type other than 0 or 1 delivers nothing to the view.
        if(type == 0){
            getUiInterface().getInventoryOk(inventory);
        }else if (1 == type){
            getUiInterface().auditInventoryOk(inventory);
        }
    }
}
