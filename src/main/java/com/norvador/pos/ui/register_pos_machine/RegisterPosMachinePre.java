/*
 * Builds JSON request bodies from the logged-in account (LibConfig.activeLoginBean), the local
 * terminal id and the stored PosMachine. It posts them through RegisterPosMachineApi on an IO
 * thread and reports results to RegisterPosMachineView on the main thread. Token handling forms a
 * chain: refreshToken first makes sure the stored machine has a request id, and when the server
 * rejects the refresh it falls back to fetchToken with that id. Every request overwrites the
 * shared Constant.REQUEST_BODY with its own body and writes start and outcome lines through
 * LogToFileUtils.
 */
package com.norvador.pos.ui.register_pos_machine;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.request.RegisterPosMachineRequest;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.UUIDUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter tied to one RegisterPosMachineView, and every callback below reaches that view through
 * getUiInterface().
 */
public class RegisterPosMachinePre extends BasePresenter<RegisterPosMachineView> {
    public RegisterPosMachinePre(RegisterPosMachineView baseViewInterface) {
        super(baseViewInterface);
    }

    /**
     * Serialises an update request. The five base fields are always written, while a stall or
     * merchant number of 0 and a null machine number are left out, so a request with stall_num 0
     * produces no stall_num key at all. On a JSONException the fields put before the failure are
     * still returned.
     */
    private String createRequst(RegisterPosMachineRequest posRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", posRequest.getBranch_num());
            jsonObject.put("storehouse_num", posRequest.getStorehouse_num());
            jsonObject.put("pos_machine_name", posRequest.getPos_machine_name());
            jsonObject.put("pos_machine_terminal_id", posRequest.getPos_machine_terminal_id());
            jsonObject.put("pos_machine_type", posRequest.getPos_machine_type());
            if (posRequest.getStall_num() != 0) {
                jsonObject.put("stall_num", posRequest.getStall_num());
            }
            if (posRequest.getMerchant_num() != 0) {
                jsonObject.put("merchant_num", posRequest.getMerchant_num());
            }
            if (posRequest.getPos_machine_num() != null) {
                jsonObject.put("pos_machine_num", posRequest.getPos_machine_num());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Registers this terminal for the active branch with a fixed machine type label and
     * LibConfig.activeLocalMac as terminal id. The registration code is sent only when it is
     * non-empty.
     */
    public void registerV3(String versionStr, String code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("system_book_code", LibConfig.activeLoginBean.getSystem_book_code());
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("pos_machine_type", "安卓终端");
            jsonObject.put("pos_machine_terminal_id", LibConfig.activeLocalMac);
            jsonObject.put("pos_machine_version", versionStr);
            if (!TextUtils.isEmpty(code)) {
                jsonObject.put("registration_code", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String posRequest = jsonObject.toString();
        Constant.REQUEST_BODY = posRequest;
        LogToFileUtils.getInstance().write("注册获取token start" + Constant.REQUEST_BODY);
        // The body is sent as UTF-8 JSON, and every request in this class uses the same media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posRequest);
        // subscribeOn runs the network call on the IO scheduler and observeOn delivers the
        // callbacks on the Android main thread, so the view methods can update UI directly.
        NetManager.getInstance().create(RegisterPosMachineApi.class).registerV3(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PosMachine>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<PosMachine> response) {
                LogToFileUtils.getInstance().write("注册获取token 成功=" + response.getResult());
                getUiInterface().registerTokenOk(response.getResult());
            }

            // A server-side data failure is logged and then passed to the base observer, which
            // reports it to the view.
            @Override
            protected void onDataFailure(BaseResponse<PosMachine> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("注册获取token 失败=" + response.getMsg());
            }

            @Override
            public void onError(final Throwable throwable) {
                super.onError(throwable);
                LogToFileUtils.getInstance().write("注册获取token error=" + throwable.getMessage());

            }
        });
    }

    /**
     * Asks the server to renew the given token. A missing token request id is first generated with
     * UUIDUtils.getUUID32() and saved, so the fallback in onDataFailure has an id to fetch with.
     */
    public void refreshToken(String token){
        JSONObject jsonObject = new JSONObject();
        if (LibConfig.activePosMachine != null){
            if (TextUtils.isEmpty(LibConfig.activePosMachine.getToken_request_id())){
                LibConfig.activePosMachine.setToken_request_id(UUIDUtils.getUUID32());
                PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
            }
        }
        // The cached machine is replaced by the stored one. If storage returns none, the method
        // returns without sending anything and the view gets no callback.
        LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine();
        if (LibConfig.activePosMachine == null){
            return;
        }
        try {
            jsonObject.put("system_book_code", LibConfig.activeLoginBean.getSystem_book_code());
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("pos_machine_terminal_id", LibConfig.activeLocalMac);
            jsonObject.put("token", token);
            jsonObject.put("request_id", LibConfig.activePosMachine.getToken_request_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String posRequest = jsonObject.toString();
        Constant.REQUEST_BODY = posRequest;
        LogToFileUtils.getInstance().write("刷新token start" + Constant.REQUEST_BODY);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posRequest);
        NetManager.getInstance().create(RegisterPosMachineApi.class).refreshToken(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PosMachine>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<PosMachine> response) {
                // A success envelope that carries no result is reported to the view as a refresh
                // failure.
                if (response.getResult() != null) {
                    LogToFileUtils.getInstance().write("刷新token 成功" + response.getResult());
                    getUiInterface().refreshTokenOk(response.getResult());
                }else {
                    getUiInterface().refreshTokenFail();
                    LogToFileUtils.getInstance().write("刷新token 失败" + response.getResult());
                }
            }

            // When the server rejects the refresh, the stored request id is used to fetch a token
            // instead, and without an id the view is told the refresh failed. If there is no
            // cached machine, nothing further happens.
            @Override
            protected void onDataFailure(BaseResponse<PosMachine> response) {
                LogToFileUtils.getInstance().write("刷新token 失败 msg="+response.getMsg());
                if (LibConfig.activePosMachine != null) {
                    if (TextUtils.isEmpty(LibConfig.activePosMachine.getToken_request_id())) {
                        getUiInterface().refreshTokenFail();
                    } else {
                        fetchToken(LibConfig.activePosMachine.getToken_request_id());
                    }
                }
            }

            @Override
            public void onError(final Throwable throwable) {
                super.onError(throwable);
                LogToFileUtils.getInstance().write("刷新token"+throwable.getMessage());

            }
        });
    }

    /**
     * Fetches a token for the given request id, leaving request_id out of the body when the id is
     * empty.
     */
    public void fetchToken(String requestId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("system_book_code", LibConfig.activeLoginBean.getSystem_book_code());
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("pos_machine_terminal_id", LibConfig.activeLocalMac);
            if (!TextUtils.isEmpty(requestId)){
                jsonObject.put("request_id", requestId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String posRequest = jsonObject.toString();
        Constant.REQUEST_BODY = posRequest;
        LogToFileUtils.getInstance().write("获取token start"+ Constant.REQUEST_BODY);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posRequest);
        NetManager.getInstance().create(RegisterPosMachineApi.class).fetchToken(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PosMachine>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<PosMachine> response) {
                LogToFileUtils.getInstance().write("获取token="+response.getResult());
                getUiInterface().fetchTokenOk(response.getResult());
            }

            // The view hears of failure only when the server message equals the fixed text below
            // or no id was sent. Any other data failure is only logged, so the caller gets no
            // callback in that case.
            @Override
            protected void onDataFailure(BaseResponse<PosMachine> response) {
                LogToFileUtils.getInstance().write("获取token"+response.getResult());
                if ("token requestId无效或已过期".equals(response.getMsg()) || TextUtils.isEmpty(requestId)) {
                    getUiInterface().fetchTokenFail();
                }
            }

            @Override
            public void onError(final Throwable throwable) {
                super.onError(throwable);
                LogToFileUtils.getInstance().write("获取token"+throwable.getMessage());

            }
        });
    }

    /**
     * Sends the edited machine details. posRequest is final because onSuccess reads it after the
     * call returns.
     */
    public void updatePosMachineInfo(final RegisterPosMachineRequest posRequest) {

        String posRequestStr = createRequst(posRequest);
        LogToFileUtils.getInstance().write("updatePosMachineInfo 更新pos机 start:"+posRequestStr);
        Constant.REQUEST_BODY = posRequestStr;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), posRequestStr);

        NetManager.getInstance().create(RegisterPosMachineApi.class).updatePosMachineInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // After the server accepts the update, storehouse number, name and
                        // terminal id are copied into the cached machine and it is saved. The
                        // boolean result of the save decides between the ok and fail callbacks.
                        if (LibConfig.activePosMachine != null) {
                            LibConfig.activePosMachine.setStorehouse_num(posRequest.getStorehouse_num());
                            LibConfig.activePosMachine.setPos_machine_name(posRequest.getPos_machine_name());
                            LibConfig.activePosMachine.setPos_machine_terminal_id(posRequest.getPos_machine_terminal_id());
                        }
                        boolean result = PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                        if (result) {
                            getUiInterface().updatePosMachineOk();
                            LogToFileUtils.getInstance().write("updatePosMachineInfo 更新pos机 insert success");
                        } else {
                            getUiInterface().updateMachineFail();
                            LogToFileUtils.getInstance().write("updatePosMachineInfo 更新pos机 insert fail");
                        }

                    }

                    // Data failures and transport errors both end in updateMachineFail, whereas
                    // the token requests above leave some failures without a callback.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        getUiInterface().updateMachineFail();
                        LogToFileUtils.getInstance().write("updatePosMachineInfo 更新pos机 onDataFailure");
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        super.onError(throwable);
                        getUiInterface().updateMachineFail();
                        LogToFileUtils.getInstance().write("vRegisterPosMachine 注册pos机 onError");

                    }
                });
    }
}
