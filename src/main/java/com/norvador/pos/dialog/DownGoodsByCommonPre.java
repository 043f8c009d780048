/*
 * Runs the two network calls behind the goods prompt and reports back through
 * DownGoodsByCommonView. getPosItemList fetches one page of items, stores it locally and only then
 * hands it to the view; finshBroadcastCommon posts the completion notice. Both requests run on the
 * io scheduler and deliver results on the Android main thread, so view callbacks can touch widgets
 * directly.
 */
package com.norvador.pos.dialog;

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
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 变价通知获取商品
 */
public class DownGoodsByCommonPre extends BasePresenter<DownGoodsByCommonView> {

    protected DownGoodsByCommonPre(DownGoodsByCommonView uiInterface) {
        super(uiInterface);
    }

    public void getPosItemList(int branchNum,
                                      String createDate,
                                      String terminalId,
                                      String userName,
                                      int startRow,
                                      int rows) {
        // Branch, date, terminal, user and paging values are forwarded as given. The trailing
        // flags are false, then whether the logged-in product name contains the given system name,
        // then true.
        NetManager.getInstance()
            .create(LoginApi.class)
            .getPosItemList(branchNum,createDate,terminalId,userName,startRow,rows,false,
                UserDao.getProductName().contains("乐檬商超管理系统(V2020)"),true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<List<PosItem>>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<List<PosItem>> response) {
                    // A null result counts as failure. A non-null list, even an empty one, is
                    // saved first and reaches PostItemOk only if RetailPosManager reports the save
                    // succeeded, so the view never pages past unsaved data.
                    if(response.getResult()!=null){
                        if(RetailPosManager.getInstance().savePosItemList(response.getResult())){
                            getUiInterface().PostItemOk(response.getResult());
                        }else{
                            getUiInterface().getDataFailure();
                        }
                    }else{
                        getUiInterface().getDataFailure();
                    }

                }

                @Override
                protected void onDataFailure(BaseResponse<List<PosItem>> response) {
                    // The base handling runs first, and then the view is told of the failure so it
                    // can end its waiting state.
                    super.onDataFailure(response);
                    getUiInterface().getDataFailure();
                }

                @Override
                public void onError(Throwable e) {
                    // Transport errors reach the view the same way as bad data, through
                    // getDataFailure.
                    super.onError(e);
                    getUiInterface().getDataFailure();
                }
            });
    }

    public void finshBroadcastCommon(FinshBroadcastModel body) {
        String json = GsonUtils.getInstance().toJson(body);
        // The JSON is also kept in the shared Constant.REQUEST_BODY before it is sent.
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LoginApi.class)
            .finshBroadcast(  requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                // Any success response completes the run; the response body is not inspected.
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    getUiInterface().finishBroadcastOk();

                }

                @Override
                protected void onDataFailure(BaseResponse<Object> response) {
                    super.onDataFailure(response);
                    // A failed broadcast uses the same getDataFailure callback as a failed page,
                    // so the view cannot tell the two apart.
                    getUiInterface().getDataFailure();

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getUiInterface().getDataFailure();
                }
            });


    }

}
