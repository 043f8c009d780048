/*
 * Turns the fragment's requests into message board network calls and reports back through
 * LeaveMessageView. Each call runs on an IO thread, is delivered on the main thread and passes
 * through RxUtils.exceptionTransformer into a BaseObserver built with the same view. A response
 * counts as success only when its result is non-null and its code is "0". Any other response, an
 * error, or a data failure leads to the matching fail callback, which the fragment uses to hide
 * its loading dialog.
 */
package com.norvador.pos.ui.system.leave_message;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.ReadMessageModel;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.entity.LeaveMessage;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LeaveMessagePre extends BasePresenter<LeaveMessageView> {

    protected LeaveMessagePre(LeaveMessageView uiInterface) {
        super(uiInterface);
    }

    /**
     * The category is captured and handed back with the result, because the fragment sends several
     * list requests at once and tells them apart by category.
     */
    public void getOtherRevenueList(final String message_category, long app_user_num) {
        NetManager.getInstance()
                .create(LeaveMessageApi.class)
                .getLeaveMessageList(message_category, app_user_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<List<LeaveMessage>>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<LeaveMessage>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LeaveMessage>> response) {
                        if (response.getResult() != null && response.getCode().equals("0")) {
                            getUiInterface().onGetAllMessageOk(message_category,response.getResult());
                        } else {
                            getUiInterface().onGetAllMessageFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the view callback, so the screen leaves
                        // its loading state after it.
                        super.onError(e);
                        getUiInterface().onGetAllMessageFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<LeaveMessage>> response) {
                        super.onDataFailure(response);
                        getUiInterface().onGetAllMessageFail();
                    }
                });
    }

    /**
     * Builds one update body for delete, collect and read marks. The category field holds the
     * target category, and a read time of now is set only when isUpdateReadTime is true, so delete
     * and collect leave it unset.
     */
    public void collectOtherRevenue(int message_board_detail_num, String message_board_id, String message_category, boolean isUpdateReadTime) {

        ReadMessageModel model = new ReadMessageModel();
        model.setMessage_board_detail_num(message_board_detail_num);
        model.setMessage_board_id(message_board_id);
        model.setMessage_category(message_category);
        if (isUpdateReadTime) {
            model.setMessage_read_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        }
        // The JSON is also kept in the static Constant.REQUEST_BODY, which every call overwrites,
        // before being wrapped as a UTF-8 JSON body.
        Constant.REQUEST_BODY = GsonUtils.getInstance().toJson(model);
        RequestBody updateBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Constant.REQUEST_BODY);


        NetManager.getInstance()
                .create(LeaveMessageApi.class)
                .collectLeaveMessage(updateBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<LeaveMessage>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<LeaveMessage>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LeaveMessage> response) {
                        // Uses the same success rule as the list request.
                        if (response.getResult() != null && response.getCode().equals("0")) {
                            getUiInterface().onCollectOk(response.getResult());
                        } else {
                            getUiInterface().onCollectFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onCollectFail();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LeaveMessage> response) {
                        super.onDataFailure(response);
                        getUiInterface().onCollectFail();
                    }
                });
    }
}
