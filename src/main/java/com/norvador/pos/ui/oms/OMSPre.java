/*
 * Presenter for the order-management screen that builds JSON request bodies, sends them through
 * OMSApi and reports each outcome to an OMSView. Every call follows one path: serialize the input,
 * wrap it in a UTF-8 JSON RequestBody, subscribe on the io scheduler, and deliver callbacks on the
 * Android main thread. Most mutating calls also store their raw JSON in the static
 * Constant.REQUEST_BODY, which all presenters share, so it always holds the body of whichever such
 * call ran last. Results go to the view through paired success and failure callbacks; the
 * statistics and print-count calls only log their failures.
 */
package com.norvador.pos.ui.oms;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.OmsMercuryManager;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsReceive;
import com.norvador.poslib.entity.OmsReturn;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the view passed to the base presenter, so any number of
 * requests can be in flight at once and their callbacks may arrive in any order.
 */
public class OMSPre extends BasePresenter<OMSView> {

    public OMSPre(OMSView uiInterface) {
        super(uiInterface);
    }

    /**
     * Platform filter codes for getOmsStatistics; each selects the same-valued number in the
     * request's "platform" array, and ALL_PLATFORM (or any unknown value) sends 1, 2, 3 and 4.
     */
    public static final int SHOP_PLATFORM = 1;
    public static final int COLLAGE_PLATFORM = 2;
    public static final int OMS_PLATFORM = 3;
    public static final int ALL_PLATFORM = 0;

    /**
     * Posts the Gson form of omsBean and hands the order list to the view; disenableFetch is not
     * sent to the server and is only passed back unchanged through onGetOmsListOk.
     */
    public void getOmsOrderList(OMSBean omsBean, final boolean disenableFetch) {
        String json = GsonUtils.getInstance().toJson(omsBean);
        LogToFileUtils.getInstance().write("获取OMS订单列表 getOmsOrderList start:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .getOmsOrderList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Oms>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Oms>> response) {
                        // A successful response whose data is null is treated as a failure, so the
                        // view gets onGetOmsFail rather than a null list.
                        if (response.getData() != null) {
                            LogToFileUtils.getInstance().write("获取OMS订单列表 getOmsOrderList success:" + response.getData().size());
                            getUiInterface().onGetOmsListOk(response.getData(), disenableFetch);
                        } else {
                            LogToFileUtils.getInstance().write("获取OMS订单列表 getOmsOrderList fail:response.getData() null");
                            getUiInterface().onGetOmsFail();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Oms>> response) {
                        // super is called before logging in onDataFailure and onError here, so the
                        // base observer's handling runs first and the view is told of the failure
                        // afterwards.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取OMS订单列表 getOmsOrderList onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().onGetOmsFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取OMS订单列表 getOmsOrderList onError:" + e.getMessage());
                        getUiInterface().onGetOmsFail();
                    }
                });
    }

    /**
     * Builds the statistics query by hand with JSONObject instead of Gson because the fields
     * depend on the keyword and platform type; the view only hears of a result with non-null data.
     */
    public void getOmsStatistics(int type, String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("book_code", LibConfig.SYSTEM_BOOK);
            jsonObject.put("branch_num", LibConfig.BRANCH_NUM);
            // This first value is always replaced by one of the two branches below, so the final
            // "hour" is 168 without a keyword and 336 with one.
            jsonObject.put("hour", 168);
            // A keyword is sent as "phone" when PhoneUtil accepts it and as "display_order_id"
            // otherwise, never both; null and empty keywords are treated the same.
            if (keyword != null && !TextUtils.isEmpty(keyword)) {
                if (PhoneUtil.isPhone(keyword)) {
                    jsonObject.put("phone", keyword);
                } else {
                    jsonObject.put("display_order_id", keyword);
                }
                jsonObject.put("hour", 336);
            } else {
                jsonObject.put("hour", 168);
            }
            JSONArray platforms = new JSONArray();
            // ALL_PLATFORM and unmatched types share the default branch, so for example type 7
            // sends [1,2,3,4]; only the SHOP and COLLAGE cases also add "query_v2_order": true.
            switch (type) {
                case ALL_PLATFORM:
                default:
                    platforms.put(1);
                    platforms.put(2);
                    platforms.put(3);
                    platforms.put(4);
                    break;
                case SHOP_PLATFORM:
                    platforms.put(1);
                    jsonObject.put("query_v2_order", true);
                    break;
                case COLLAGE_PLATFORM:
                    platforms.put(2);
                    jsonObject.put("query_v2_order", true);
                    break;
                case OMS_PLATFORM:
                    platforms.put(3);
                    break;

            }

            jsonObject.put("platform", platforms);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        LogToFileUtils.getInstance().write("获取OMS订单统计 getOmsStatistics start:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .getOmsStatistics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OmsStatistics>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OmsStatistics> response) {
                        // Unlike the list call, a null data result here only writes a log line and
                        // the view is not notified.
                        if (response.getData() != null) {
                            LogToFileUtils.getInstance().write("获取OMS订单统计 getOmsStatistics success:" + String.valueOf(response.getData()));
                            getUiInterface().onGetOmsStatistics(response.getData());
                        } else {
                            LogToFileUtils.getInstance().write("获取OMS订单统计 getOmsStatistics fail:response.getData() null");
                        }

                    }

                    // onDataFailure and onError do not call super, so the base observer's handling
                    // is bypassed and failures only reach the log file.
                    @Override
                    protected void onDataFailure(BaseResponse<OmsStatistics> response) {
                        LogToFileUtils.getInstance().write("获取OMS订单统计 getOmsStatistics onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("获取OMS订单统计 getOmsStatistics onError:" + e.getMessage());
                    }

                    // Overridden with an empty body, so completion of the statistics request
                    // triggers nothing.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends cjson unchanged, with tradeNum as a separate argument to the API call; verifyOK
     * receives the response data, which may be null.
     */
    public void verifyOmsOrderNew(String tradeNum, String cjson) {
        // Recorded before the request is built, so REQUEST_BODY already holds this body while the
        // call is in flight and until another call overwrites it.
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .verifyOmsOrder(tradeNum, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().verifyOK(response.getData());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        getUiInterface().verifyFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parse errors reach the view as e.toString(), which includes
                        // the exception class name, while server-side failures pass only the
                        // server message.
                        getUiInterface().verifyFail(e.toString());
                    }
                });
    }

    /**
     * Confirms receipt of the listed line items of one order, stamping the request with the
     * current book code, branch number, operator and source "pos".
     */
    public void receiveOms(String orderedId, String line_item_ids) {
        ReceiveBean receiveBean = new ReceiveBean();
        receiveBean.setOrder_id(orderedId);
        receiveBean.setLine_item_ids(line_item_ids);
        receiveBean.setBook_code(LibConfig.SYSTEM_BOOK);
        receiveBean.setBranch_num(LibConfig.BRANCH_NUM);
        // Requires LibConfig.activeAppUser to be non-null; the operator becomes "name;phone" when
        // a non-empty phone is set, and just the name when the phone is null or "".
        if (LibConfig.activeAppUser.getApp_user_phone() != null && !LibConfig.activeAppUser.getApp_user_phone().equals("")) {
            receiveBean.setOperator(LibConfig.activeAppUser.getApp_user_name() + ";"
                    + LibConfig.activeAppUser.getApp_user_phone());
        } else {
            receiveBean.setOperator(LibConfig.activeAppUser.getApp_user_name());
        }
        receiveBean.setSource("pos");
        String json = GsonUtils.getInstance().toJson(receiveBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .receiveOms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OmsReceive>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OmsReceive> response) {
                        // Defaults to false so a success response without data still reports
                        // receivedGoodsOk(false) rather than failing.
                        boolean isShipped = false;
                        if (response.getData() != null) {
                            isShipped = response.getData().getIs_shipped();
                        }
                        getUiInterface().receivedGoodsOk(isShipped);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);
                        getUiInterface().receivedGoodsFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().receivedGoodsFail();
                    }
                });
    }

    /**
     * Sends cjson as-is with pay_transaction_id as a separate argument; the response data string
     * goes straight to switchStoreOk and may be null.
     */
    public void switchStoreOrder(String pay_transaction_id, String cjson) {
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .switchStoreOrder(pay_transaction_id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().switchStoreOk(response.getData());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        getUiInterface().switchStoreFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().switchStoreFail();
                    }
                });
    }

    /**
     * Same request pattern as switchStoreOrder, but the result is parsed as an OmsReturn and
     * passed to the view without a null check.
     */
    public void moreRefundLessPayOrder(String pay_transaction_id, String cjson) {
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .moreRefundLessOrder(pay_transaction_id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OmsReturn>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OmsReturn> response) {
                        getUiInterface().moreRefundLessPayOrderOk(response.getData());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);
                        getUiInterface().moreRefundLessPayOrderFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().moreRefundLessPayOrderFail();
                    }
                });
    }


    /**
     * Observes a raw BaseResponse because only the response code and message are used, never the
     * data.
     */
    public void queryMoreRefundLessPayOrder(String pay_transaction_id, String cjson) {
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .queryMoreRefundLessOrder(pay_transaction_id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getUiInterface().queryMoreRefundLessPayOrderOk(response.getCode(),response.getMsg());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);
                        // Codes "666" and "888" are routed to the success callback with their code
                        // and message, so the view must tell them apart from a normal success; any
                        // other failure code goes to the fail callback with only the message.
                        // getCode() must be non-null here.
                        if (response.getCode().equals("666")||response.getCode().equals("888")){
                            getUiInterface().queryMoreRefundLessPayOrderOk(response.getCode(),response.getMsg());
                        }else {
                            getUiInterface().queryMoreRefundLessPayOrderFail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An empty message is passed on network errors, which lets the view tell
                        // them apart from server failures that carry a message.
                        getUiInterface().queryMoreRefundLessPayOrderFail("");
                    }
                });
    }

    public void modifyNumOrder(String orderId, String cjson) {
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .modifyNumOMSOrder(orderId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Data of any type is turned into its toString() form; a null data field
                        // yields "" instead of "null".
                        String data = "";
                        if (response.getData() != null) {
                            data = response.getData().toString();
                        }
                        getUiInterface().modifyNumOrderOk(data);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);
                        getUiInterface().modifyNumOrderFail(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().modifyNumOrderFail(e.getMessage());
                    }
                });
    }

    /**
     * 增加订单打印次数
     */
    public void addOmsPrintCount(String cjson) {
        LogToFileUtils.getInstance().write("增加OMS订单打印次数 addOmsPrintCount:" + cjson);
        Constant.REQUEST_BODY = cjson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cjson);
        OmsMercuryManager.getInstance().create(OMSApi.class)
                .addOmsPrintCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogToFileUtils.getInstance().write("增加OMS订单打印次数 addOmsPrintCount onSuccess");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("增加OMS订单打印次数 addOmsPrintCount onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("增加OMS订单打印次数 addOmsPrintCount onError:" + e.getMessage());
                    }
                });
    }
}
