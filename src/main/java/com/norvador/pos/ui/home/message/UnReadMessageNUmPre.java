/*
 * Presenter for the message screen. Each public method builds a Retrofit call through NetManager,
 * runs it on the IO scheduler, and delivers the result on the Android main thread to the
 * UnReadMessageNUmView held by BasePresenter. It fetches the unread message and broadcast summary,
 * reports a message as read, loads the unread message list, and pulls goods inventory into local
 * storage. The methods are independent and can be called in any order. Only the inventory sync
 * keeps state between calls: a stored request time that makes every call after the first
 * incremental.
 */
package com.norvador.pos.ui.home.message;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.MessageBoardDetailsBean;
import com.norvador.pos.model.MsgAndBroadcastModel;
import com.norvador.pos.model.ReadMessageModel;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.login.LoginApi;
import com.norvador.pos.ui.system.leave_message.LeaveMessageApi;
import com.norvador.poslib.call.impl.InventoryImpl;
import com.norvador.poslib.call.impl.LocalDataImpl;
import com.norvador.poslib.entity.GoodsInventory;
import com.norvador.poslib.entity.LeaveMessage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnReadMessageNUmPre extends BasePresenter<UnReadMessageNUmView> {

    public UnReadMessageNUmPre(UnReadMessageNUmView uiInterface) {
        super(uiInterface);
    }

    /**
     * Returns at once when posMachineTerminalId is null or empty, so no request is made and the
     * view gets no callback; on success the envelope's result is handed to onGetAllMessageOk as
     * is, null included.
     */
    public void getUnReadMsgAndBroadcast(long appUserNum, int branchNum, String command, String posMachineTerminalId) {
        if(TextUtils.isEmpty(posMachineTerminalId))return;
        Observable<BaseResponse<MsgAndBroadcastModel>> unReadMsgAndBroadcast = NetManager.getInstance().create(UnReadMessageNumApi.class).getUnReadMsgAndBroadcast(appUserNum, branchNum, command, posMachineTerminalId);
        unReadMsgAndBroadcast.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MsgAndBroadcastModel>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MsgAndBroadcastModel> response) {
                        getUiInterface().onGetAllMessageOk(response.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MsgAndBroadcastModel> response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Uploads a read record for one message board entry; message_board_reply_num fills the detail
     * number field, and the read time is set only when isReadTimeUpload is true, otherwise the
     * field stays unset.
     */
    public void collectOtherRevenue(int message_board_reply_num, String message_board_id, String message_category, boolean isReadTimeUpload) {
        ReadMessageModel readModel = new ReadMessageModel();
        readModel.setMessage_board_detail_num(message_board_reply_num);
        readModel.setMessage_board_id(message_board_id);
        readModel.setMessage_category(message_category);
        if (isReadTimeUpload) {
            readModel.setMessage_read_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        }
        // The JSON is stored in the static Constant.REQUEST_BODY before use, so it replaces
        // whatever another request left there and stays readable after this call.
        Constant.REQUEST_BODY = GsonUtils.getInstance().toJson(readModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Constant.REQUEST_BODY);
        Observable<BaseResponse<LeaveMessage>> observable = NetManager.getInstance().create(LeaveMessageApi.class).collectLeaveMessage(requestBody);
        // Unlike the other calls in this presenter, this chain applies
        // RxUtils.exceptionTransformer before subscribing.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<LeaveMessage>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LeaveMessage> payTypeBeanResponse) {
                        final String code = payTypeBeanResponse.getCode();
                        final LeaveMessage result = payTypeBeanResponse.getResult();
                        if (result != null && code.equals("0")) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LeaveMessage> response) {
                        super.onDataFailure(response);
                    }
                });
    }

    /**
     * Requests unread messages for the active user and branch from a fixed earliest time string up
     * to now, so every unread entry comes back rather than a recent window;
     * LibConfig.activeAppUser must be set before calling.
     */
    public void getMessageList() {

        NetManager.getInstance().create(LeaveMessageApi.class)
                .getUnReadMessageList(LibConfig.activeAppUser.getApp_user_num(),
                        LibConfig.BRANCH_NUM, "1970-01-01 00:00:00", TimeUtil.getInstance().getNowDateString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MessageBoardDetailsBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MessageBoardDetailsBean>> response) {
                        final List<MessageBoardDetailsBean> result = response.getResult();
                        // A null list is skipped, so the view is called only with a non-null list,
                        // which may still be empty.
                        if (result != null) {
                            getUiInterface().onMessageListOK(result);
                        }
                    }
                });
    }

    /**
     * The time of the previous inventory request; it is empty on the first call, which the success
     * handler treats as a full download.
     */
    public void getGoodsInventory() {
        String lastTime = LocalDataImpl.getInstance().getLocalData("key_inventory_request_time");
        LogToFileUtils.getInstance().write("获取商品库存 getGoodsInventory start:" + lastTime);
        // The current time is saved before the request is sent, so the next call asks for changes
        // since this call started.
        LocalDataImpl.getInstance().saveLocalData("key_inventory_request_time", TimeUtil.getInstance().getNowDateString());
        // Sends the branch, the active machine's storehouse number, an empty string, false and
        // lastTime; LibConfig.activePosMachine must be set before calling.
        NetManager.getInstance().create(LoginApi.class)
                .getGoodsInventoryList(LibConfig.BRANCH_NUM, LibConfig.activePosMachine.getStorehouse_num(), "", false, lastTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GoodsInventory>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(final BaseResponse<List<GoodsInventory>> response) {
                        if (response != null) {
                            //第一次获取库存
                            if (TextUtils.isEmpty(lastTime)) {
                                // With no stored time the response is treated as a full snapshot,
                                // so existing inventory rows are cleared first; on later calls
                                // existing rows are kept and the returned ones are saved on top.
                                InventoryImpl.getInstance().deleteAll();
                            }
                            // saveInventoryList reports its outcome as a boolean; either way only
                            // a log line is written and the view is not notified.
                            boolean isSuccess = InventoryImpl.getInstance().saveInventoryList(response.getResult());
                            if (isSuccess) {
                                LogToFileUtils.getInstance().write("获取第三方销售模式 getGoodsInventory save success");
                            } else {
                                LogToFileUtils.getInstance().write("获取第三方销售模式 getGoodsInventory save fail");
                            }
                        }
                    }

                    // Runs the base failure handling first, then writes the server message to the
                    // file log.
                    @Override
                    protected void onDataFailure(BaseResponse<List<GoodsInventory>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取第三方销售模式 getGoodsInventory onDataFailure:" + response.getMsg());
                    }

                    // Runs the base error handling, then logs the exception message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取第三方销售模式 getGoodsInventory onError:" + e.getMessage());
                    }
                });
    }



}
