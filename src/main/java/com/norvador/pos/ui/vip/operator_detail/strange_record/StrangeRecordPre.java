/*
 * Fetches a card's deposit records and reports them to the view. The request runs on the IO
 * scheduler, is observed on the Android main thread and goes through the shared exception
 * transformer. Only onSuccess is overridden, so network errors and data failures fall to
 * BaseObserver's default handling.
 */
package com.norvador.pos.ui.vip.operator_detail.strange_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.CardDeposit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StrangeRecordPre extends BasePresenter<StrangeRecordView> {
    public StrangeRecordPre(StrangeRecordView strangeRecordView) {
        super(strangeRecordView);
    }

    /**
     * Each call creates the service proxy through NetManager and subscribes a new request.
     */
    public void getStrangeRecord(String strCardUserNum){
        NetManager.getInstance().create(StrangeRecordApi.class)
                .getStrangeRecord(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<CardDeposit>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<CardDeposit>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CardDeposit>> response) {
                        // Only code "0" delivers the list; any other code calls
                        // onGetStrangeRecordFailure.
                        if (response.getCode().equals("0")){
                            StrangeRecordPre.this.getUiInterface().onGetStrangeRecordSuccess(response.getResult());
                        }else {
                            StrangeRecordPre.this.getUiInterface().onGetStrangeRecordFailure();
                        }
                    }
                });
    }
}
