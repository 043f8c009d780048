/*
 * Sends goods-maintenance requests to the server and, once the server answers with code "0",
 * applies the same change to the local store before telling the view whether it worked. All three
 * methods follow one pattern: record the raw JSON in the shared Constant.REQUEST_BODY, wrap it as
 * a UTF-8 JSON body, and call the matching GoodsMaintenanceApi endpoint on the io scheduler.
 * Replies are handled on the Android main thread, so the local writes and view callbacks run
 * there. Local writes happen only after server success, so a failed or rejected request leaves
 * local data untouched.
 */
package com.norvador.pos.ui.system.maintenance;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PosItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsMaintenancePre extends BasePresenter<GoodsMaintenanceView> {

    public GoodsMaintenancePre(GoodsMaintenanceView uiInterface) {
        super(uiInterface);
    }

    /**
     * Saves categories remotely, then inserts the caller's itemCategoryList locally. The list
     * returned in the response is not used, so the caller must pass the same categories that are
     * encoded in json.
     */
    public void setGoodsMaintenanceList(String json, List<ItemCategory> itemCategoryList) {

        // This static is shared by every request method, so it always holds the JSON of the most
        // recently started call.
        Constant.REQUEST_BODY = json;
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetManager.getInstance().create(GoodsMaintenanceApi.class)
                .mGoodsMaintenance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<ItemCategory>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ItemCategory>> response) {
                        // Any other code ends here without calling either view callback. Errors
                        // are passed to BaseObserver.onError.
                        if (response.getCode().equals("0")) {

                            boolean flag = ItemCategoryImpl.getInstance().insertItemCategory(itemCategoryList);

                            if (flag) {
                                getUiInterface().onGoodsMaintenanceListOk();
                            } else {
                                getUiInterface().onGoodsMaintenanceListFailure();
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    /**
     * Creates or updates one item on the server, then stores the server's returned version
     * locally, not the caller's, under branchNum.
     */
    public void setAddAndUpdateGoodsMaintenance(String json, int branchNum) {

        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetManager.getInstance().create(GoodsMaintenanceApi.class)
                .mAddOrUpdateGoodsMaintenance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<PosItem>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PosItem> response) {
                        if (response.getCode().equals("0")) {

                            PosItem posItem = response.getResult();
                            // The branch number comes from the caller and the branch price is
                            // copied from the item's regular price before the local write; for
                            // example, a regular price of 12.5 gives a branch price of 12.5.
                            posItem.setBranch_num(branchNum);
                            posItem.setBranch_regular_price(posItem.getItem_regular_price());

                            // A barcode row linking the item's barcode to its item number is
                            // stored alongside the item.
                            ItemBar i = new ItemBar();
                            i.setItem_bar_code(posItem.getItem_barcode());
                            i.setItem_num(posItem.getItem_num().longValue());

                            // Both inserts always run, even if the first fails, and the view hears
                            // success only when both report true.
                            boolean f = PosItemImpl.getInstance().insertItemBar(i);

                            boolean flag = PosItemImpl.getInstance().insert(posItem);


                            if (flag && f) {
                                getUiInterface().onSaveOk();
                            } else {
                                getUiInterface().onSaveFailure();
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Deletes on the server, then removes the local item by the caller's item_num, since the
     * response carries only a string.
     */
    public void setDeleteGoodsMaintenance(String json, long item_num) {

        Constant.REQUEST_BODY = json;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetManager.getInstance().create(GoodsMaintenanceApi.class)
                .mDeleteGoodsMaintenance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.getCode().equals("0")) {

                            boolean flag = PosItemImpl.getInstance().deletePostItemByItemNum(item_num);
                            if (flag) {
                                getUiInterface().onDeleteOk();
                            } else {
                                getUiInterface().onDeleteFailure();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


}
