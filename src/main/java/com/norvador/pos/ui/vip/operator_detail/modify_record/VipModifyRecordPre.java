/*
 * Presenter that fetches modification records for one card and reports to VipModifyRecordView. The
 * request runs on an IO thread and its callbacks on the main thread, so the fragment may update
 * views and sort there.
 */
package com.norvador.pos.ui.vip.operator_detail.modify_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.VipModifyRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipModifyRecordPre extends BasePresenter<VipModifyRecordView> {

    protected VipModifyRecordPre(VipModifyRecordView uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取会员修改记录
     */
    public void getVipModifyRecord(String strCardUserNum){
        // The subscription is not kept, so this class cannot cancel a request in flight.
        NetManager.getInstance().create(VipModifyRecordApi.class)
                .getVipModifyRecord(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<VipModifyRecord>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipModifyRecord>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipModifyRecord>> baseResponse) {
                        // Code "0" passes the result list on; any other code calls
                        // onGetVipModifyRecordFailure. Requests that never reach onSuccess do not
                        // reach that failure callback through this code.
                        if(baseResponse.getCode().equals("0")){
                            VipModifyRecordPre.this.getUiInterface().onGetVipModifyRecordSuccess(baseResponse.getResult());
                        }else{
                            VipModifyRecordPre.this.getUiInterface().onGetVipModifyRecordFailure();
                        }
                    }
                });
    }
}
