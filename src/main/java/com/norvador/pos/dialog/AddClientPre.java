/*
 * Sends the two client requests for AddClientDialog through HomeApi, runs each on the io scheduler
 * and delivers results on the main thread. queryClientUser searches by the query string, the
 * active shift's branch number and a city, and shows the loading dialog when it subscribes.
 * queryClientUserMoney fetches the used money for one client by its fid. A response with code "0"
 * goes to the matching success callback; data failures and errors run the BaseObserver defaults
 * and then report through queryClientUserFai or queryClientUserError.
 */
package com.norvador.pos.dialog;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientUserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddClientPre extends BasePresenter<AddClientView> {
    public AddClientPre(AddClientView uiInterface) {
        super(uiInterface);
    }
    /**
     * Needs LibConfig.activeShiftTable to be set, because its branch number scopes the search; a
     * successful response whose code is not "0" calls none of the view methods.
     */
    public void queryClientUser(String id,String city) {
        NetManager.getInstance().create(HomeApi.class)
                .queryClinet(id, LibConfig.activeShiftTable.getBranch_num(),city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<ClientUserBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClientUserBean>> listBaseResponse) {
                        if(listBaseResponse.getCode().equals("0")){
                            getUiInterface().queryClientUserOk(listBaseResponse.getResult());
                        }
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<List<ClientUserBean>> listBaseResponse) {
                        // The superclass handling runs before the view is told, so BaseObserver's
                        // default reaction comes first.
                        super.onDataFailure(listBaseResponse);
                        getUiInterface().queryClientUserFai();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getUiInterface().queryClientUserError();
                    }
                });
    }
    /**
     * No loading dialog is shown for this call; the one from queryClientUser has already been
     * dismissed by queryClientUserOk.
     */
    public void queryClientUserMoney(final ClientUserBean clientUserBean) {
        NetManager.getInstance().create(HomeApi.class)
                .queryClinetHaveMoney(clientUserBean.getClient_fid(), LibConfig.activeShiftTable.getBranch_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> listBaseResponse) {
                        if(listBaseResponse.getCode().equals("0")){
                            // The result is turned into text and parsed; for example, a result of
                            // 250.5 gives 250.5f, and text that is not a number makes parseFloat
                            // throw NumberFormatException.
                            String getUseOrRestMoneyStr = listBaseResponse.getResult().toString();
                            float useOrRestMoney = Float.parseFloat(getUseOrRestMoneyStr);
                            getUiInterface().queryClientUserMoneyOk(clientUserBean, useOrRestMoney);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> listBaseResponse) {
                        super.onDataFailure(listBaseResponse);
                        // Failures here use the same view callbacks as the client search, so the
                        // dialog cannot tell which request failed.
                        getUiInterface().queryClientUserFai();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getUiInterface().queryClientUserError();
                    }

                });
    }
}
