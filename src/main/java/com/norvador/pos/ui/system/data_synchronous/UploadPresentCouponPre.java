/*
 * Uploads coupon-issue records to the server, and checks and counts uses of a marketing action,
 * reporting results to an UploadPointView. Every request is built as JSON or query parameters,
 * runs on the RxJava io scheduler and delivers its result on the Android main thread, so view
 * calls happen on the UI thread. marketActionCountLimit is the entry point for the limit check.
 * When both counts are under their limits it tells the view to go ahead with the ticket list and
 * then calls marketActionAmountSave to record one use. uploadCoupons runs separately and reports
 * to both the view and a caller callback.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.MarketActionAmountSaveRequest;
import com.norvador.pos.model.MarketActionCountLimitBean;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NetManagerTime;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPresentCouponPre extends BasePresenter<UploadPointView> {

    public UploadPresentCouponPre(UploadPointView baseView) {
        super(baseView);
    }


    /**
     * Serializes the whole list into one JSON array body. The caller's UploadCouponResult gets
     * true only from onSuccess and false from either failure path. In every path the view is
     * notified before the callback runs.
     */
    public void uploadCoupons(List<TicketSendDetail> ticketSendDetailList, UploadCouponResult uploadCouponResult) {
        String json = GsonUtils.getInstance().toJson(ticketSendDetailList);
        // Constant.REQUEST_BODY is a static field, so each upload overwrites whatever an earlier
        // call stored there.
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("赠券上传 uploadCoupons:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(CommonApi.class)
                  .uploadTicketDetail(body)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                      @Override
                      public void onSuccess(BaseResponse<Object> response) {
                          LogToFileUtils.getInstance().write("赠券上传成功 uploadCoupons");
                          // The view receives the same list instance that was serialized, so it
                          // can act on exactly the records that were sent.
                          getUiInterface().uploadCouponsListOk(ticketSendDetailList);
                          uploadCouponResult.onUploadCouponResult(true);
                      }

                      @Override
                      protected void onDataFailure(BaseResponse<Object> response) {
                          super.onDataFailure(response);
                          // Data failures and transport errors both pass the message to
                          // showDataException, so the user sees the same kind of notice for
                          // either.
                          LogToFileUtils.getInstance().write("赠券上传失败 uploadCoupons onDataFailure:" + response.getMsg());
                          getUiInterface().showDataException(response.getMsg());
                          uploadCouponResult.onUploadCouponResult(false);
                      }

                      @Override
                      public void onError(Throwable e) {
                          super.onError(e);
                          LogToFileUtils.getInstance().write("赠券上传失败 uploadCoupons onError:" + e.getMessage());
                          getUiInterface().showDataException(e.getMessage());
                          uploadCouponResult.onUploadCouponResult(false);
                      }
                  });
    }

    /**
     * Asks the server how many times actionId has already been used at this branch
     * (LibConfig.BRANCH_NUM) and in total. The limits are sent as query values. cardDeposit, money
     * and the ticket list are passed back to the view unchanged, so the caller can continue its
     * flow.
     */
    public void marketActionCountLimit(String actionId, int actionBranchLimit, int actionTotalLimit, CardDeposit cardDeposit,
                                       String money, List<TicketSendDetail> ticketSendDetailList) {
        LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit start actionId:" + actionId);
        NetManagerTime.getInstance().create(HomeApi.class)
                      .marketActionCountLimit(LibConfig.BRANCH_NUM, actionId, actionBranchLimit, actionTotalLimit)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                      .subscribe(new BaseObserver<BaseResponse<MarketActionCountLimitBean>>(getUiInterface()) {
                          @Override
                          public void onSuccess(BaseResponse<MarketActionCountLimitBean> response) {
                              // If the response has no result, neither marketActionCountLimitOK
                              // nor marketActionCountLimitFail is called.
                              if (response.getResult() != null) {
                                  // Both counts must be strictly below their limits. For example,
                                  // with a branch limit of 5 and a total limit of 100, a branch
                                  // count of 4 and a total of 60 passes, while a branch count of 5
                                  // fails even though the total is still under its limit.
                                  if (response.getResult().getAction_branch_amount() < actionBranchLimit &&
                                          response.getResult().getAction_total_amount() < actionTotalLimit) {
                                      LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit success actionId:" + actionId);
                                      getUiInterface().marketActionCountLimitOK(cardDeposit, money, ticketSendDetailList);
                                      // The use is recorded only after the view has been told to
                                      // proceed, and only on this passing branch.
                                      marketActionAmountSave(actionId, actionBranchLimit, actionTotalLimit);
                                  } else {
                                      LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 单店超过限制数量 marketActionCountLimit fail actionId:" + actionId);
                                      // This branch is taken when either count has reached its
                                      // limit. The flow still continues through the OK callback,
                                      // but with an empty list, so no coupons go along with it.
                                      getUiInterface().marketActionCountLimitOK(cardDeposit, money, new ArrayList<>());
                                  }
                              }
                          }

                          @Override
                          protected void onDataFailure(BaseResponse<MarketActionCountLimitBean> response) {
                              super.onDataFailure(response);
                              LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit onDataFailure actionId:"+actionId+"code:" + response.getCode() + " msg:" + response.getMsg());
                              // Both failure paths go to marketActionCountLimitFail without the
                              // ticket list, unlike the over-limit case, which still goes through
                              // the OK callback.
                              getUiInterface().marketActionCountLimitFail(cardDeposit, money);
                          }

                          @Override
                          public void onError(Throwable e) {
                              super.onError(e);
                              LogToFileUtils.getInstance().write("查询营销活动的已消费的限制数量 marketActionCountLimit onError actionId:"+actionId+" msg:" + e.getMessage());
                              getUiInterface().marketActionCountLimitFail(cardDeposit, money);
                          }
                      });
    }

    /**
     * Posts a request that counts one more use of actionId at this branch, with the same limits
     * sent again. The outcome is only written to the log file: neither the view nor any caller
     * learns whether the count was saved.
     */
    private void marketActionAmountSave(String actionId, int actionBranchLimit, int actionTotalLimit) {
        MarketActionAmountSaveRequest marketActionAmountSaveRequest = new MarketActionAmountSaveRequest();
        marketActionAmountSaveRequest.setBranch_num(LibConfig.BRANCH_NUM);
        marketActionAmountSaveRequest.setAction_id(actionId);
        // Each call adds exactly one use, no matter how many tickets the action handed out.
        marketActionAmountSaveRequest.setAmount(1);
        marketActionAmountSaveRequest.setAction_branch_limit(actionBranchLimit);
        marketActionAmountSaveRequest.setAction_total_limit(actionTotalLimit);
        String json = GsonUtils.getInstance().toJson(marketActionAmountSaveRequest);
        LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManagerTime.getInstance().create(HomeApi.class)
                      .marketActionAmountSave(body)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                          @Override
                          public void onSuccess(BaseResponse<Object> response) {
                              LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onSuccess");
                          }

                          @Override
                          protected void onDataFailure(BaseResponse<Object> response) {
                              super.onDataFailure(response);
                              LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                          }

                          @Override
                          public void onError(Throwable e) {
                              super.onError(e);
                              LogToFileUtils.getInstance().write("营销活动份数计数 marketActionAmountSave onError:" + e.getMessage());
                          }
                      });

    }

    /**
     * Lets uploadCoupons report success or failure to its caller, in addition to the view
     * notifications.
     */
    public interface UploadCouponResult {
        void onUploadCouponResult(boolean isUpload);
    }

}
