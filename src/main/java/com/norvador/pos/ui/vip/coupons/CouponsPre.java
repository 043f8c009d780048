/*
 * Presenter that runs the coupon query and reports to CouponsView. doOnSubscribe calls
 * showLoadingDialog when the request begins, and CouponsFragment dismisses it in both result
 * callbacks. A non-empty result list counts as success whatever the response code is; an empty
 * list goes to onGetCouponFailure. Errors are left to BaseObserver, since this observer overrides
 * only onSuccess.
 */
package com.norvador.pos.ui.vip.coupons;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.entity.VipCoupon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponsPre extends BasePresenter<CouponsView> {
    /**
     * Protected, so only classes in this package or subclasses can create it, as CouponsFragment
     * does.
     */
    protected CouponsPre(CouponsView uiInterface) {
        super(uiInterface);
    }

    public void getVipCoupons(String card_user_num, String customer_id, String valid_date_from, int state) {
        NetManager.getInstance().create(CouponsApi.class).getVipCoupons(card_user_num, customer_id, valid_date_from, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<VipCoupon>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipCoupon>> response) {
                        if (response.getResult().size() > 0) {
                            getUiInterface().onGetCouponSuccess(response.getResult());
                        } else {
                            getUiInterface().onGetCouponFailure();
                        }
                    }
                });
    }
}
