/*
 * Downloads a branch's active promotion policies in a fixed chain and saves each list locally
 * before asking for the next: promotion specials, quantity specials, money policies, present
 * policies, then discounts. Each request runs on the RxJava io scheduler, and its result is
 * handled on the Android main thread through a BaseObserver that is given the view. The chain
 * reports at most once to the view: getDataOk after the last save succeeds, or getDataFailure at
 * the first null result or failed save, after which no later step is requested.
 * finishBroadcastCommon is separate from the chain; it posts a FinshBroadcastModel as JSON and
 * tells the view when the server answers.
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
import com.norvador.poslib.call.impl.PolicyDiscountImpl;
import com.norvador.poslib.call.impl.PolicyMoneyImpl;
import com.norvador.poslib.call.impl.PolicyPresentImpl;
import com.norvador.poslib.call.impl.PolicyQuantityImpl;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every callback below reaches the view through getUiInterface(), so all outcomes of the chain are
 * reported to one DownPolicyByCommonView.
 */
public class DownPolicyByCommonPre extends BasePresenter<DownPolicyByCommonView> {
    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * presenter.
     */
    protected DownPolicyByCommonPre(DownPolicyByCommonView iBaseView) {
        super(iBaseView);
    }

    /**
     * 获取所有有效的促销特价
     */
    public void getPolicyPromotionList(int branch_num) {
        // Entry point of the chain; branch_num is passed unchanged to every later request. Each
        // step writes start and onSuccess lines to the file log, so the log shows how far a run
        // got.
        LogToFileUtils.getInstance().write("getPolicyPromotionList 获取所有有效的促销特价 start ");
        // The request is subscribed on the io scheduler and observed on the main thread, which
        // lets onSuccess call the view directly.
        NetManager.getInstance().create(LoginApi.class).getPolicyPromotionList(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyPromotion>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPromotion>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("getPolicyPromotionList 获取所有有效的促销特价 onSuccess "+listBaseResponse.getCode());
                        // A null result counts as failure whatever the response code is, and the
                        // chain stops here.
                        if (listBaseResponse.getResult() == null) {
                            getUiInterface().getDataFailure();
                            return;
                        }
                        // This is always true after the early return above. This step saves
                        // through RetailPosManager, while the later steps use their own Impl
                        // singletons.
                        if (listBaseResponse.getResult() != null) {
                            // The save must return true before the next list is requested, so
                            // local data fills in chain order. For example, if this returns false,
                            // the quantity, money, present and discount lists are never fetched.
                            boolean isOK = RetailPosManager.getInstance().savePolicyPromotionList(listBaseResponse.getResult());
                            if (isOK) {
                                // Step two starts only after the promotion list is stored.
                                getPolicyQuantityList(branch_num);
                            } else {
                                getUiInterface().getDataFailure();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有有效的超量特价
     */
    public void getPolicyQuantityList(int branch_num) {
        LogToFileUtils.getInstance().write("getPolicyQuantityList 获取所有有效的超量特价 start ");
        NetManager.getInstance().create(LoginApi.class).getPolicyQuantityList(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyQuantity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyQuantity>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("getPolicyQuantityList 获取所有有效的超量特价 onSuccess "+listBaseResponse.getCode());
                        // Same rule as the first step: a null result ends the chain with
                        // getDataFailure.
                        if (listBaseResponse.getResult() == null) {
                            getUiInterface().getDataFailure();
                            return;
                        }
                        if (listBaseResponse.getResult() != null) {
                            // The quantity specials are saved through PolicyQuantityImpl; a false
                            // return stops the chain before the money list is fetched.
                            boolean isOK = PolicyQuantityImpl.getInstance().savePolicyQuantityList(listBaseResponse.getResult());
                            if (isOK) {
                                // Step three starts only after the quantity list is stored.
                                getPolicyMoneyList(branch_num);
                            } else {
                                getUiInterface().getDataFailure();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有有效的超量特价
     */
    public void getPolicyMoneyList(int branch_num) {
        LogToFileUtils.getInstance().write("getPolicyMoneyList 获取所有有效的超量特价 start ");
        NetManager.getInstance().create(LoginApi.class).getPolicyMoneyList(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyMoney>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyMoney>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("getPolicyMoneyList 获取所有有效的超量特价 onSuccess "+listBaseResponse.getCode());
                        if (listBaseResponse.getResult() == null) {
                            getUiInterface().getDataFailure();
                            return;
                        }
                        if (listBaseResponse.getResult() != null) {
                            // The money policies are saved through PolicyMoneyImpl; only a true
                            // return lets the present list be requested.
                            boolean isOK = PolicyMoneyImpl.getInstance().savePolicyMoneyList(listBaseResponse.getResult());
                            if (isOK) {
                                // Step four starts only after the money list is stored.
                                getPolicyPresentList(branch_num);
                            } else {
                                getUiInterface().getDataFailure();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有有效的赠品促销
     */
    public void getPolicyPresentList(int branch_num) {
        LogToFileUtils.getInstance().write("getPolicyPresentList 获取所有有效的赠品促销 start");
        NetManager.getInstance().create(LoginApi.class).getPolicyPresentList(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyPresent>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPresent>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("getPolicyPresentList 获取所有有效的赠品促销 onSuccess "+listBaseResponse.getCode());
                        if (listBaseResponse.getResult() == null) {
                            getUiInterface().getDataFailure();
                            return;
                        }
                        if (listBaseResponse.getResult() != null) {
                            // The present policies are saved through PolicyPresentImpl; a false
                            // return reports failure and skips the discount step.
                            boolean isOK = PolicyPresentImpl.getInstance().savePolicyPresentList(listBaseResponse.getResult());
                            if (isOK) {
                                // The last step, discounts, starts only after the present list is
                                // stored.
                                getPolicyDiscountList(branch_num);
                            } else {
                                getUiInterface().getDataFailure();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有有效的超额折扣
     */
    public void getPolicyDiscountList(int branch_num) {
        LogToFileUtils.getInstance().write("getPolicyDiscountList 获取所有有效的超额折扣 start");
        NetManager.getInstance().create(LoginApi.class).getPolicyDiscountList(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyDiscount>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyDiscount>> listBaseResponse) {
                        LogToFileUtils.getInstance().write("getPolicyDiscountList 获取所有有效的超额折扣 onSuccess "+listBaseResponse.getCode());
                        if (listBaseResponse.getResult() == null) {
                            getUiInterface().getDataFailure();
                            return;
                        }
                        if (listBaseResponse.getResult() != null) {
                            // Only this last step checks the response code. The discounts are
                            // saved, and the view is told anything, only when the code is the
                            // string "0"; any other code leaves this callback without calling
                            // either view method.
                            if (listBaseResponse.getCode().equals("0")) {
                                boolean isOK = PolicyDiscountImpl.getInstance().savePolicyDiscountList(listBaseResponse.getResult());
                                if (isOK) {
                                    // The single success signal for the whole chain, reached only
                                    // after all five lists were saved.
                                    getUiInterface().getDataOk();
                                } else {
                                    getUiInterface().getDataFailure();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 结束广播
     */
    public void finishBroadcastCommon(FinshBroadcastModel finshBroadcastModel) {
        // The model is turned into the JSON text that becomes the request body.
        String requestBodyJson = GsonUtils.getInstance().toJson(finshBroadcastModel);
        // The JSON is also stored in the shared static Constant.REQUEST_BODY, replacing any
        // earlier value, so other code that reads it sees this body.
        Constant.REQUEST_BODY = requestBodyJson;
        // The body is sent with the JSON media type in UTF-8.
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson);
        NetManager.getInstance().create(LoginApi.class).finshBroadcast(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> responseResult) {
                        // The response content is ignored; reaching onSuccess alone counts as the
                        // broadcast having finished.
                        getUiInterface().finshBroadcastOk();
                    }
                });
    }

}
