/*
 * Presenter that fetches loss records for one card and reports the outcome to VipLossRecordView.
 * The request runs on an IO thread and its callbacks run on the main thread, so the view can touch
 * its widgets directly.
 */
package com.norvador.pos.ui.vip.operator_detail.loss_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.VipLossRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipLossRecordPre extends BasePresenter<VipLossRecordView> {

    protected VipLossRecordPre(VipLossRecordView uiInterface){
        super(uiInterface);
    }

    /**
     * 获取会员挂失记录
     */
    public void getVipLossRecord(String strCardUserNum){
        // The subscription is not kept here, so a request in flight is not cancelled by this
        // class.
        NetManager.getInstance().create(VipLossRecordApi.class)
                .getVipLossRecord(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<VipLossRecord>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipLossRecord>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipLossRecord>> baseResponse) {
                        // Code "0" means success and passes the result list on; any other code
                        // calls onGetVipLossRecordFailure. Requests that never reach onSuccess are
                        // not routed to that failure callback by this code.
                        if(baseResponse.getCode().equals("0")){
                            VipLossRecordPre.this.getUiInterface().onGetVipLossRecordSuccess(baseResponse.getResult());
                        }else{
                            VipLossRecordPre.this.getUiInterface().onGetVipLossRecordFailure();
                        }
                    }
                });
    }
}
