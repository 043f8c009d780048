/*
 * Loads a card's log records off the main thread and forwards them to the view. The call is
 * subscribed on the IO scheduler, observed on the Android main thread, and wrapped by the shared
 * exception transformer. Only onSuccess is overridden, so errors and data failures get
 * BaseObserver's default handling.
 */
package com.norvador.pos.ui.vip.operator_detail.special_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.VipSpecialRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipSpecialRecordPre extends BasePresenter<VipSpecialRecordView> {

    /**
     * Protected, so only same-package code or subclasses can create it; the fragment that uses it
     * shares this package.
     */
    protected VipSpecialRecordPre(VipSpecialRecordView vipSpecialRecordView) {
        super(vipSpecialRecordView);
    }

    public void getVipSpecialRecord(String strCardUserNum){
        NetManager.getInstance().create(VipSpecialRecordApi.class)
                .getVipSpecialRecord(strCardUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<VipSpecialRecord>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipSpecialRecord>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipSpecialRecord>> response) {
                        // Code "0" passes the result list on; any other code calls the failure
                        // callback.
                        if (response.getCode().equals("0")){
                            VipSpecialRecordPre.this.getUiInterface().onGetVipSpecialRecordSuccess(response.getResult());
                        }else {
                            VipSpecialRecordPre.this.getUiInterface().onGetVipSpecialRecordFailure();
                        }
                    }
                });
    }
}
