/*
 * Asks the server for the tickets linked to a deposit id and reports the outcome to a
 * TicketFindView. The request runs on an IO thread and its callbacks are delivered on the Android
 * main thread, so the view methods can update widgets directly. Every failure path (an error code,
 * a transport error or a data failure) ends in onGetFail, so the view always hears back one way or
 * the other.
 */
package com.norvador.pos.ui.vip.strange_exit;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.model.TicketTemporary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TicketFindPre extends BasePresenter<TicketFindView> {



    public TicketFindPre(TicketFindView ticketFindView) {
        super(ticketFindView);
    }


    //查询充值单对应的小票
    public void getTicketList(final String deposit_fid){

        NetManager.getInstance().create(TicketFindApi.class).ticketGetList(deposit_fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<TicketTemporary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TicketTemporary>> ticketTemporaryBaseResponse) {
                            // Only code "0" counts as success; any other code is reported as a
                            // failure even if a result list came back.
                            if(ticketTemporaryBaseResponse.getCode().equals("0")){
                                getUiInterface().onGetOK(ticketTemporaryBaseResponse.getResult());
                            }else {
                                getUiInterface().onGetFail();
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view is told the fetch failed.
                        super.onError(e);
                        getUiInterface().onGetFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<TicketTemporary>> ticketTemporaryBaseResponse) {
                        // Same order as onError: BaseObserver's handling first, then the view's
                        // failure callback.
                        super.onDataFailure(ticketTemporaryBaseResponse);
                        getUiInterface().onGetFail();

                    }
                });

    }

}
