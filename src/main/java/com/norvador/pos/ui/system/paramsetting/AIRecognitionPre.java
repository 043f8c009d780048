/*
 * Runs the settings screen's server requests through HomeApi and hands each result to an
 * AIRecognitionView. Every request follows one Rx pattern: it is made on the io scheduler, its
 * callbacks run on the Android main thread, and a BaseObserver built with the same view handles
 * anything not overridden. The serial-number lookups return a string to the view, and
 * activationByCode sends a serial number plus terminal, branch and book values read from LibConfig
 * at call time. The picture sync writes the returned image list to local storage before reporting.
 * Only checkActivationCode and activationByCode pass their Disposable to addSubscription.
 */
package com.norvador.pos.ui.system.paramsetting;

import com.google.gson.JsonObject;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.call.impl.GoodsImageInfoImpl;
import com.norvador.poslib.entity.GoodsImageInfo;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AIRecognitionPre extends BasePresenter<AIRecognitionView> {

    /**
     * Sent as the version argument of both serial-number lookups and as posMachineDllVersion in
     * the activation body, so changing it changes all three requests.
     */
    public static final String WM_SDK_VERSION = "1.1.003";

    public static final String ALI_SDK_VERSION = "202209012055";

    public AIRecognitionPre(AIRecognitionView uiInterface) {
        super(uiInterface);
    }

    /**
     * Looks up a serial number for code within LibConfig.SYSTEM_BOOK. Its failure handlers only
     * log and skip the BaseObserver defaults, so after a failed lookup the view receives no
     * callback at all, not even an error one.
     */
    public void checkActivationCode(String code) {
        LogToFileUtils.getInstance().write("\u5143\u8292AI checkActivationCode code:" + code);
        // The request runs on the io scheduler while every callback below is delivered on the main
        // thread, so view methods called from them may touch widgets directly.
        NetManager.getInstance().create(HomeApi.class)
                .getPosAiSerialNum(LibConfig.SYSTEM_BOOK, code, WM_SDK_VERSION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        AIRecognitionPre.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI checkActivationCode response:" + response.getResult());
                        // The result string goes to the view unchecked and may be null.
                        AIRecognitionPre.this.getUiInterface().checkCodeResponse(response.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> baseResponse) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI checkActivationCode fail:" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI checkActivationCode error:" + e.getMessage());
                    }
                });
    }

    /**
     * Uses the V2 endpoint with only the binding code and the version, without the system book.
     * Failures are logged and then passed to the BaseObserver defaults, and unlike
     * checkActivationCode its Disposable is never handed to addSubscription.
     */
    public void getAiSerialNum(String bindingCode) {
        LogToFileUtils.getInstance().write("\u5143\u8292AI getAiSerialNum code:" + bindingCode);
        NetManager.getInstance().create(HomeApi.class)
                .getPosAiSerialNumV2(bindingCode, WM_SDK_VERSION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI getAiSerialNum response:" + response.getResult());
                        AIRecognitionPre.this.getUiInterface().getSerialNumResponse(response.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> baseResponse) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI getAiSerialNum fail:" + baseResponse.getMsg());
                        super.onDataFailure(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI getAiSerialNum error:" + e.getMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * The body is built before any request exists, so a null LibConfig.activePosMachine throws
     * NullPointerException on the caller's thread and nothing is sent.
     */
    public void activationByCode(String posAiSerialNum) {
        String json = getActivationRequestJson(posAiSerialNum);
        LogToFileUtils.getInstance().write("\u5143\u8292AI activationByCode request:" + json);
        // The serial number and LibConfig values travel as a UTF-8 JSON body rather than as
        // request parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetManager.getInstance().create(HomeApi.class)
                .openSecretNumberV2(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        AIRecognitionPre.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI activationByCode response:" + response.getResult());
                        // Forwards the result without inspecting it; deciding whether activation
                        // succeeded is left to activationResponse.
                        AIRecognitionPre.this.getUiInterface().activationResponse(response.getResult());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> baseResponse) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI activationByCode fail:" + baseResponse.getMsg());
                        super.onDataFailure(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("\u5143\u8292AI activationByCode error:" + e.getMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * Downloads the image list, stores it through GoodsImageInfoImpl and reports one boolean to
     * syncGoodsImageResult from whichever callback runs. Unlike the activation calls it has no
     * exceptionTransformer step.
     */
    public void syncGoodsPictures() {
        LogToFileUtils.getInstance().write("商品图片同步 syncGoodsPictures start");
        // doOnSubscribe fires when the subscription is set up, on the thread that called this
        // method, so the loading dialog is shown from there; call it from the main thread.
        NetManager.getInstance().create(HomeApi.class)
                .syncPosGoodsImageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<GoodsImageInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsImageInfo>> response) {
                        // save stays false when the result is null, so a missing list is reported
                        // as a failure and stored images are left untouched; an empty list is
                        // still passed to saveImageInfoList.
                        boolean save = false;
                        if (response.getResult() != null) {
                            save = GoodsImageInfoImpl.getInstance().saveImageInfoList(response.getResult());
                        }
                        LogToFileUtils.getInstance().write("商品图片同步 syncGoodsPictures save=" + save);
                        AIRecognitionPre.this.getUiInterface().syncGoodsImageResult(save);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<GoodsImageInfo>> baseResponse) {
                        // Here super runs before the report, so the BaseObserver failure handling
                        // happens first and the view is then told false.
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("商品图片同步 syncGoodsPictures fail=" + baseResponse.getMsg());
                        AIRecognitionPre.this.getUiInterface().syncGoodsImageResult(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("商品图片同步 syncGoodsPictures error=" + e.getMessage());
                        AIRecognitionPre.this.getUiInterface().syncGoodsImageResult(false);
                    }
                });
    }

    /**
     * The branch number is sent as a string. Only onSuccess is overridden, so failures get just
     * the BaseObserver defaults and the view receives no findUnBindByBranchResponse; a null result
     * list is forwarded as is.
     */
    public void findUnBindByBranch() {
        NetManager.getInstance().create(HomeApi.class)
                .findUnBindByBranch(String.valueOf(LibConfig.BRANCH_NUM))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        AIRecognitionPre.this.getUiInterface().findUnBindByBranchResponse(response.getResult());
                    }
                });
    }

    /**
     * Builds the JSON body of the activation request.
     * @param posAiSerialNum serial number
     * @return json
     */
    private String getActivationRequestJson(String posAiSerialNum) {
        // Every value except the serial number is read from LibConfig when this runs, so the body
        // reflects the currently active terminal, branch and book.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("systemBookCode", LibConfig.SYSTEM_BOOK);
        jsonObject.addProperty("posAiSerialNum", posAiSerialNum);
        jsonObject.addProperty("posMachineTerminalId", LibConfig.activePosMachine.getPos_machine_terminal_id());
        jsonObject.addProperty("branchNum", LibConfig.BRANCH_NUM);
        jsonObject.addProperty("posMachineDllVersion", WM_SDK_VERSION);
        return jsonObject.toString();
    }
}
