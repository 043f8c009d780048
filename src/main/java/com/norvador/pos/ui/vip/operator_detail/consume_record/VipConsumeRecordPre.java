/*
 * Requests a card user's consumption records and forwards them to a VipConsumeRecordView. The
 * Retrofit call runs on the IO scheduler and is observed on the main thread. It passes through
 * RxUtils' exception transformer before BaseObserver's onSuccess sees it.
 */
package com.norvador.pos.ui.vip.operator_detail.consume_record;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.model.VipConsumeRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipConsumeRecordPre extends BasePresenter<VipConsumeRecordView>{
    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * presenter; the fragment in this package does.
     */
    protected VipConsumeRecordPre(VipConsumeRecordView uiInterface) {
        super(uiInterface);
    }

    public void getConsumeRecord(String card_user_num) {
        NetManager.getInstance().create(VipConsumeRecordApi.class).getConsumeRecord(card_user_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<VipConsumeRecord>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<VipConsumeRecord>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipConsumeRecord>> data) {
                        // A code of "0" passes the result list to the success callback; any other
                        // code calls the failure callback.
                        if (data.getCode().equals("0")) {
                            getUiInterface().onGetVipConsumeRecordSuccess(data.getResult());
                        } else {
                            getUiInterface().onGetVipConsumeRecordFailure();
                        }
                    }

                });
    }
}
