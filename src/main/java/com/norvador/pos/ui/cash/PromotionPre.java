/*
 * Presenter that asks the server which share-limited promotions still apply. getAllLimitPromotion
 * posts the limited special-price policy ids, caches the reply in LibConfig.allPromotionFoundLimit
 * and always hands the item details back through PromotionView.getPromotionOk.
 * getAllLimitPromotionMoney does the same for limited money-reward policies, caching into
 * LibConfig.allPromotionMoneyFoundLimit, but reports nothing back. Both read their inputs from
 * static LibConfig lists and write their results there. Both also overwrite the static
 * Constant.REQUEST_BODY with the JSON they send.
 */
package com.norvador.pos.ui.cash;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PromotionRequestBean;
import com.norvador.poslib.model.PromotionResponsBean;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromotionPre extends BasePresenter<PromotionView> {

    /**
     * The constructor is protected, so presenters are built from this package or from subclasses.
     * The view passed in receives every callback below.
     */
    protected PromotionPre(PromotionView uiInterface) {
        super(uiInterface);
    }

    /**
     * 是否有限制的 套餐和促销
     */
    public void getAllLimitPromotion(PosItem posItem, PosItemGrade posItemGrade, float suttle
            , PosOrderDetail posOrderDetail, int posNewPrice){
        // A null or empty limit list skips the network and calls getPromotionOk synchronously,
        // before this method returns. Otherwise the callback arrives later, on the main thread.
        if(LibConfig.allPromotionLimit != null && LibConfig.allPromotionLimit.size() != 0){
            List<PromotionRequestBean> promotionRequestBeans = new ArrayList<>();
            // Each policy id gets one request entry, and every entry carries the fixed
            // special-price type string. Duplicate ids in the list produce duplicate entries.
            for (String pomotion_Fid : LibConfig.allPromotionLimit){
                PromotionRequestBean promotionRequestBean = new PromotionRequestBean();
                promotionRequestBean.setPolicy_fid(pomotion_Fid);
                promotionRequestBean.setPolicy_type("促销特价");
                promotionRequestBeans.add(promotionRequestBean);
            }
            String json = GsonUtils.getInstance().toJson(promotionRequestBeans);
            // This is a shared static field that getAllLimitPromotionMoney also writes, so it
            // holds whichever request body was built last.
            Constant.REQUEST_BODY = json;
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
            LogToFileUtils.getInstance().write("有份额限制的促销特价 start:"+json);
            NetManager.getInstance().create(CommonApi.class).getAllLimitPromotion(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<PromotionResponsBean>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PromotionResponsBean>> baseResponse) {
                            LogToFileUtils.getInstance().write("有份额限制的促销特价 onSuccess");
                            // A null result leaves the previously cached list untouched; an empty
                            // result clears it, so no earlier policies stay in place.
                            if(baseResponse.getResult() != null){
                                LibConfig.allPromotionFoundLimit.clear();
                                LibConfig.allPromotionFoundLimit.addAll(baseResponse.getResult());
                            }
                            // getPromotionOk is called with the original arguments on success, on
                            // data failure and on error alike, so the caller's flow continues
                            // whatever the server returns. Only the cache update depends on
                            // success.
                            PromotionPre.this.getUiInterface().getPromotionOk(posItem, posItemGrade, suttle
                                    , posOrderDetail, posNewPrice);
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<PromotionResponsBean>> baseResponse) {
                            super.onDataFailure(baseResponse);
                            LogToFileUtils.getInstance().write("有份额限制的促销特价 onDataFailure code:"+baseResponse.getCode()+" msg:"+baseResponse.getMsg());
                            PromotionPre.this.getUiInterface().getPromotionOk(posItem, posItemGrade, suttle
                                    , posOrderDetail, posNewPrice);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            LogToFileUtils.getInstance().write("有份额限制的促销特价 onError:"+t.getMessage());
                            PromotionPre.this.getUiInterface().getPromotionOk(posItem, posItemGrade, suttle
                                    , posOrderDetail, posNewPrice);
                        }
                    });
        }else{
            getUiInterface().getPromotionOk(posItem, posItemGrade, suttle
                    , posOrderDetail, posNewPrice);
        }
    }

    /**
     * 是否有限制的 套餐和促销
     */
    public void getAllLimitPromotionMoney(PosItem posItem, PosItemGrade posItemGrade, float suttle
            , PosOrderDetail posOrderDetail, int posNewPrice){
        // A null or empty limit list does nothing here. Unlike getAllLimitPromotion, this method
        // makes no view callback in any branch.
        if(LibConfig.allPromotionMoneyLimit != null && LibConfig.allPromotionMoneyLimit.size() != 0){
            List<PromotionRequestBean> promotionRequestBeans = new ArrayList<>();

            for (String promotionMoneyFid : LibConfig.allPromotionMoneyLimit){
                PolicyMoney policyMoney = null;
                // A linear search by promotion_money_no, in which the first matching PolicyMoney
                // wins.
                for (PolicyMoney policyMoney1 : LibConfig.allPolicyMoneyList){
                    if(policyMoney1.getPromotion_money_no().equals(promotionMoneyFid)){
                        policyMoney = policyMoney1;
                        break;
                    }
                }

                // An id with no matching PolicyMoney is skipped; the other ids are still sent.
                if(policyMoney == null){
                    continue;
                }

                PromotionRequestBean promotionRequestBean = new PromotionRequestBean();
                promotionRequestBean.setPolicy_fid(promotionMoneyFid);
                promotionRequestBean.setPolicy_type("超额奖励");
                promotionRequestBean.setBranch_num(LibConfig.BRANCH_NUM);

                // Branch_limit is set only when the branch limit is positive; a null or zero limit
                // leaves the bean's default.
                if(policyMoney.getPromotion_money_branch_limit() != null && policyMoney.getPromotion_money_branch_limit() > 0){
                    promotionRequestBean.setBranch_limit(true);
                }

                promotionRequestBeans.add(promotionRequestBean);
            }
            String json = GsonUtils.getInstance().toJson(promotionRequestBeans);
            Constant.REQUEST_BODY = json;
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
            // This posts to the same endpoint as getAllLimitPromotion; the requests differ only in
            // the entries' type and branch fields.
            NetManager.getInstance().create(CommonApi.class).getAllLimitPromotion(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<PromotionResponsBean>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PromotionResponsBean>> baseResponse) {
                            // Only success is handled here. On an empty result, a data failure or
                            // an error, this code leaves the previous money-limit cache as it was.
                            if(baseResponse.getResult() != null && baseResponse.getResult().size() > 0){
                                LibConfig.allPromotionMoneyFoundLimit.clear();
                                LibConfig.allPromotionMoneyFoundLimit.addAll(baseResponse.getResult());
                            }
                        }
                    });
        }
    }
}
