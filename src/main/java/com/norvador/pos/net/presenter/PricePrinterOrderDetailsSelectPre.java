/*
 * Loads paged lists of four kinds of pricing orders for the current branch, and the detail of one
 * chosen order, passing each result to the attached view. Every call builds the CommonApi service
 * from the NetManager singleton, runs the request on the io scheduler, delivers on the Android
 * main thread, and shows a loading dialog as soon as it subscribes. The list methods send any
 * server-reported failure or transport error to onDataFail. The detail methods rely only on
 * BaseObserver's default handling. A reply whose result is null is dropped, so the view gets no
 * callback for it.
 */
package com.norvador.pos.net.presenter;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.PriceAdjustmentBean;
import com.norvador.pos.model.PriceReceiptBean;
import com.norvador.pos.model.PriceTagApplyBean;
import com.norvador.pos.model.PriceTransferInBean;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.view.PricePrinterOrderDetailsSelectView;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PriceAdjustmentDetailsBean;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for a PricePrinterOrderDetailsSelectView. It keeps no state of its own beyond the view
 * handed to BasePresenter, so overlapping calls are not ordered or cancelled here and each reply
 * reaches the view on its own.
 */
public class PricePrinterOrderDetailsSelectPre extends BasePresenter<PricePrinterOrderDetailsSelectView> {

    public PricePrinterOrderDetailsSelectPre(PricePrinterOrderDetailsSelectView view) {
        super(view);
    }

    /**
     * 调价单列表
     */
    public void getAdjustmentList(String key, String keyword, int pageIndex) {
        // Requests one page of price-adjustment orders for the branch in LibConfig.BRANCH_NUM,
        // filtered by key and keyword, with pageIndex passed through unchanged. The page size is
        // fixed at 20 in all four list methods, so changing it in one method alone makes that list
        // page differently from the others.
        NetManager.getInstance()
                .create(CommonApi.class)
                .getPriceAdjustmentList(LibConfig.BRANCH_NUM, key, keyword, 20, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PriceAdjustmentBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PriceAdjustmentBean>> data) {
                        // When the result is null, the view gets neither a list nor onDataFail.
                        if (data.getResult() != null) {
                            getUiInterface().getPriceAdjustmentListOK(data.getResult());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PriceAdjustmentBean>> data) {
                        // The base handling runs first, and then the view learns the page did not
                        // load.
                        super.onDataFailure(data);
                        getUiInterface().onDataFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown while making the call end in the same onDataFail as
                        // failures the server reports, after BaseObserver has handled them.
                        super.onError(e);
                        getUiInterface().onDataFail();
                    }
                });
    }

    /**
     * 调拨单列表
     */
    public void getTransferList(String key, String keyword, int pageIndex) {
        // Same flow as the adjustment list, against the transfer-in list endpoint. Pages go to
        // getPriceTransferListOK, and failures go to onDataFail.
        NetManager.getInstance()
                .create(CommonApi.class)
                .getPriceTransferInList(LibConfig.BRANCH_NUM, key, keyword, 20, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PriceTransferInBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PriceTransferInBean>> data) {
                        // A null result is skipped without notifying the view.
                        if (data.getResult() != null) {
                            getUiInterface().getPriceTransferListOK(data.getResult());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PriceTransferInBean>> data) {
                        super.onDataFailure(data);
                        getUiInterface().onDataFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onDataFail();
                    }
                });
    }

    /**
     * 收货单列表
     */
    public void getReceiptList(String key, String keyword, int pageIndex) {
        // Same flow against the receive list endpoint. Pages go to getPriceReceiptListOK.
        NetManager.getInstance()
                .create(CommonApi.class)
                .getPriceReceiveList(LibConfig.BRANCH_NUM, key, keyword, 20, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PriceReceiptBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PriceReceiptBean>> data) {
                        if (data.getResult() != null) {
                            getUiInterface().getPriceReceiptListOK(data.getResult());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PriceReceiptBean>> data) {
                        super.onDataFailure(data);
                        getUiInterface().onDataFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onDataFail();
                    }
                });
    }

    /**
     * 价签申请列表
     */
    public void getPriceTagApplyList(String key, String keyword, int pageIndex) {
        // Same flow against the price-tag-apply list endpoint. Pages go to getPriceTagApplyListOK.
        NetManager.getInstance()
                .create(CommonApi.class)
                .getPriceTagApplyList(LibConfig.BRANCH_NUM, key, keyword, 20, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PriceTagApplyBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PriceTagApplyBean>> data) {
                        if (data.getResult() != null) {
                            getUiInterface().getPriceTagApplyListOK(data.getResult());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PriceTagApplyBean>> data) {
                        super.onDataFailure(data);
                        getUiInterface().onDataFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onDataFail();
                    }
                });
    }

    /**
     * 调价单明细
     */
    public void getPriceAdjustmentDetailsList(String fid) {
        // Fetches the detail of one adjustment order by fid, sent as a plain argument. Neither
        // onDataFailure nor onError is overridden, so a failure here never reaches onDataFail and
        // only gets BaseObserver's default handling.
        NetManager.getInstance().create(CommonApi.class).getPriceAdjustmentDetails(fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<PriceAdjustmentDetailsBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PriceAdjustmentDetailsBean> data) {
                        if (data.getResult() != null) {
                            // The fid is returned with the detail, so the view can tie the reply
                            // to the order it asked for.
                            getUiInterface().getPriceAdjustmentDetailsOK(fid, data.getResult());
                        }
                    }
                });
    }

    /**
     * Wraps the single fid in a list and posts it as a JSON array. For fid "A1" the body is
     * ["A1"]. The reply is a list of Long values, which is handed to the view together with the
     * fid.
     */
    public void getPriceTransferDetailsList(String fid) {
        List<String> fids = new ArrayList<>();
        fids.add(fid);
        // The body is built by hand as UTF-8 JSON because the endpoint takes a request body, not a
        // query parameter as the adjustment detail does.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(fids));
        NetManager.getInstance().create(CommonApi.class).getPriceTransferDetailsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<Long>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Long>> result) {
                        // A null list is dropped, and the view gets no callback.
                        if (result.getResult() != null) {
                            getUiInterface().getPriceTransferDetailsOK(fid, result.getResult());
                        }
                    }
                });
    }

    /**
     * Same one-element JSON array request as the transfer detail, against the receipt details
     * endpoint. The Long list goes to getPriceReceiptDetailsOK along with the fid.
     */
    public void getPriceReceiptDetailsList(String fid) {
        List<String> fids = new ArrayList<>();
        fids.add(fid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(fids));
        NetManager.getInstance().create(CommonApi.class).getPriceReceiptDetailsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<Long>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Long>> result) {
                        // As with transfers, a null result gives no callback and no failure
                        // notice.
                        if (result.getResult() != null) {
                            getUiInterface().getPriceReceiptDetailsOK(fid, result.getResult());
                        }
                    }
                });
    }
}
