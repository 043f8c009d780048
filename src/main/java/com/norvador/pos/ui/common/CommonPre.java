/*
 * Sends member-related requests: it reads a member's coupons, uploads coupon usage records and
 * uploads point records. Each request is a Retrofit call run on the io scheduler, with results
 * delivered to a CommonView on the Android main thread. The two uploads turn their input into Gson
 * JSON and write that text into the shared static Constant.REQUEST_BODY before sending, so that
 * field holds whichever upload body was built last. Point records are marked synced locally only
 * after the server accepts them.
 */
package com.norvador.pos.ui.common;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonPre extends BasePresenter<CommonView> {

    public CommonPre(CommonView uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取会员券信息
     *
     * @param cardNum    会员卡号
     * @param customerId 客户ID
     */
    public void readCardCoupons(String cardNum, String customerId) {
        LogToFileUtils.getInstance().write("获取会员券信息 readCardCoupons card_user_num:" + cardNum + " customer_id:" + customerId);
        // When both the card number and the customer id are null or empty, nothing is requested
        // and no CommonView callback fires; either one is enough to proceed.
        if (TextUtils.isEmpty(cardNum) && TextUtils.isEmpty(customerId)) {
            return;
        }
        NetManager.getInstance().create(CommonApi.class).getUserCouponsList(cardNum, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CouponsBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<CouponsBean>> response) {
                // Every handler here ends in getCouponsListOk. A null result, a data failure or an
                // error all send an empty list, so the view cannot tell a failure from a member
                // with no coupons.
                if (response.getResult() != null) {
                    LogToFileUtils.getInstance().write("获取会员券信息 readCardCoupons onSuccess size:" + response.getResult().size());
                    getUiInterface().getCouponsListOk(response.getResult());
                } else {
                    LogToFileUtils.getInstance().write("获取会员券信息 readCardCoupons onSuccess getResult null");
                    getUiInterface().getCouponsListOk(new ArrayList<>());
                }
            }

            @Override
            protected void onDataFailure(BaseResponse<List<CouponsBean>> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("获取会员券信息 readCardCoupons onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().getCouponsListOk(new ArrayList<>());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("获取会员券信息 readCardCoupons onError:" + e.getMessage());
                getUiInterface().getCouponsListOk(new ArrayList<>());
            }
        });
    }

    /**
     * 上传优惠券使用记录
     */
    public void uploadCoupons(List<TicketSendDetail> sendDetails) {
        String json = GsonUtils.getInstance().toJson(sendDetails);
        // Overwrites the shared static body text before the request goes out; any later upload
        // replaces it.
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("上传优惠券 uploadCoupons:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(CommonApi.class).uploadTicketDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            // Only success is overridden, so a data failure or an error never reaches
            // uploadTicketDetailOK and gets only the BaseObserver handling.
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                getUiInterface().uploadTicketDetailOK();
            }
        });
    }

    /**
     * 上传积分消费记录
     */
    public void uploadPointDetail(final List<ClientPoint> clientPointList, int branch_num) {
        // Passes 0 as totalPointSize, which uploadPointOk receives back unchanged.
        uploadPointDetail(clientPointList, branch_num, 0);
    }

    public void uploadPointDetail(final List<ClientPoint> clientPointList, int branch_num, int totalPointSize) {
        try {
            // Builds {"branch_num": n, "cardPointDetailV2DTOS": [...]}. The Gson array text is
            // parsed into a JSONArray so that it nests as an array rather than as a quoted string.
            JSONObject body = new JSONObject();
            body.put("branch_num", branch_num);
            String json = GsonUtils.getInstance().toJson(clientPointList);
            body.put("cardPointDetailV2DTOS", new JSONArray(json));
            Constant.REQUEST_BODY = body.toString();
            LogToFileUtils.getInstance().write("上传积分 uploadPointDetail:" + Constant.REQUEST_BODY);
            RequestBody budget = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Constant.REQUEST_BODY);
            NetManager.getInstance().create(CommonApi.class).uploadPointDetail(budget).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    LogToFileUtils.getInstance().write("uploadPointDetail onSuccess");
                    // The view is told first. Then each record gets its sync flag and is written
                    // back through RetailPosManager. On failure nothing is marked, so the records
                    // stay unsynced.
                    getUiInterface().uploadPointOk(clientPointList, totalPointSize);
                    for (ClientPoint clientPoint : clientPointList) {
                        clientPoint.setClient_point_sync(true);
                        RetailPosManager.getInstance().updateClientPointStatus(clientPoint);
                    }
                }
            });
        } catch (JSONException e) {
            // After a JSONException no request is sent and no CommonView callback fires; only the
            // stack trace is printed.
            e.printStackTrace();
        }
    }
}
