/*
 * Presenter that fetches card-replacement records for one card and reports to
 * VipRenewCardRecordView. Work runs on an IO thread and callbacks on the main thread.
 */
package com.norvador.pos.ui.vip.operator_detail.renew_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.RelatCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipRenewCardRecordPre extends BasePresenter<VipRenewCardRecordView> {

    protected VipRenewCardRecordPre(VipRenewCardRecordView uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取会员换卡记录
     */
    public void getVipRenewCardRecord(String strCardUserNum) {
        // The subscription is not stored, so this class cannot cancel an ongoing request.
        NetManager.getInstance().create(VipRenewCardRecordApi.class)
                .getVipRenewCardRecord(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<RelatCard>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<RelatCard>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RelatCard>> baseResponse) {
                        // Code "0" passes the RelatCard list on; any other code calls
                        // onGetVipRenewCardRecordFailure. Requests that never reach onSuccess do
                        // not reach that failure callback through this code.
                        if(baseResponse.getCode().equals("0")){
                            VipRenewCardRecordPre.this.getUiInterface().onGetVipRenewCardRecordSuccess(baseResponse.getResult());
                        }else{
                            VipRenewCardRecordPre.this.getUiInterface().onGetVipRenewCardRecordFailure();
                        }
                    }
                });
    }
}
