/*
 * Loads, saves and deletes POS machine configurations on the server and reports each outcome to a
 * SystemConfigView. Every public method builds its request, sends it through the HomeApi service
 * from RetailNetManager on an IO thread, shows the loading dialog when subscribed, and delivers
 * callbacks on the Android main thread. Each request's BaseObserver subclass logs to file,
 * forwards the result only when the response code is "0", and shows the error message on failure.
 * Save and delete both report through savePosMachineConfigSuccess and are told apart by the int
 * they pass.
 */
package com.norvador.pos.dialog.systemConfig;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.RetailNetManager;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemConfigPre extends BasePresenter<SystemConfigView> {
    /**
     * Protected, so only code in this package or a subclass can build the presenter; every
     * callback below reports to the view given here through getUiInterface().
     */
    protected SystemConfigPre(SystemConfigView uiInterface) {
        super(uiInterface);
    }

    /**
     * Asks the server for this terminal's stored configurations, keyed by branch, machine number,
     * terminal id and system book, with the platform fixed to "ANDROID" and the type fixed to
     * "POS".
     */
    public void findPosMachineConfig() {
        LogToFileUtils.getInstance().write("获取配置参数 findPosMachineConfig branch_num=" + LibConfig.BRANCH_NUM + "  pos_machine_num=" +
                LibConfig.activePosMachine.getPos_machine_num() + "pos_machine_type=ANDROID  system_book_code=" + LibConfig.SYSTEM_BOOK +
                "  terminal_id=" + LibConfig.activePosMachine.getPos_machine_terminal_id() + "  type=POS");
        // The argument order must match the HomeApi.findPosMachineConfig signature, since the
        // values are passed by position.
        RetailNetManager.getInstance()
                .create(HomeApi.class)
                .findPosMachineConfig(LibConfig.BRANCH_NUM, LibConfig.activePosMachine.getPos_machine_num(),
                        "ANDROID", LibConfig.SYSTEM_BOOK, LibConfig.activePosMachine.getPos_machine_terminal_id(),"POS")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<SystemConfig>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SystemConfig>> rockHttpResponse) {
                        // Any code other than "0" ends here with nothing sent to the view, so the
                        // list callback fires only for a successful query.
                        if (rockHttpResponse.getCode().equals("0")) {
                            getUiInterface().findPosMachineConfigSuccess(rockHttpResponse.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base-class handling runs before the file log and the message shown
                        // to the user.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取配置参数失败 onError msg=" + e.getMessage());
                        getUiInterface().showDataException(e.getMessage());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<SystemConfig>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取配置参数失败 onDataFailure msg=" + response.getMsg());
                        getUiInterface().showDataException(response.getMsg());
                    }
                });
    }

    /**
     * Serializes the whole SystemConfig with Gson and posts it as a JSON body; direct is not sent
     * to the server and is only handed back to the view on success.
     */
    public void savePosMachineConfig(SystemConfig systemConfig, int direct) {
        String requestJson = GsonUtils.getInstance().toJson(systemConfig);
        LogToFileUtils.getInstance().write("savePosMachineConfig requestJson=" + requestJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , requestJson);
        RetailNetManager.getInstance()
                .create(HomeApi.class)
                .savePosMachineConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getCode().equals("0")) {
                            LogToFileUtils.getInstance().write("savePosMachineConfig onSuccess");
                            // The caller's direct is passed through unchanged, so a caller passing
                            // 2 or -1 could not be told apart from a delete success or a failure.
                            getUiInterface().savePosMachineConfigSuccess(direct);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("savePosMachineConfig onError msg=" + e.getMessage());
                        getUiInterface().showDataException(e.getMessage());
                        // After the error message, -1 is still reported through the same callback
                        // so the view learns that the save did not happen.
                        getUiInterface().savePosMachineConfigSuccess(SystemConfigLibDialog.TYPE_ERROR);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("savePosMachineConfig onDataFailure msg=" + response.getMsg());
                        getUiInterface().showDataException(response.getMsg());
                        getUiInterface().savePosMachineConfigSuccess(SystemConfigLibDialog.TYPE_ERROR);
                    }
                });
    }

    /**
     * Posts a body holding only the configuration number, for example
     * {"pos_machine_config_num":12} for 12, and reports success to the view as direct 2.
     */
    public void deletePosMachineConfig(int pos_machine_config_num) {
        JSONObject postData =  new JSONObject();
        try {
            // The catch only satisfies the checked JSONException; if it were hit, the request
            // would still go out with whatever the object held.
            postData.put("pos_machine_config_num", pos_machine_config_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestJson = postData.toString();
        LogToFileUtils.getInstance().write("deletePosMachineConfig requestJson=" + requestJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , requestJson);
        RetailNetManager.getInstance()
                .create(HomeApi.class)
                .deletePosMachineConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getCode().equals("0")) {
                            LogToFileUtils.getInstance().write("deletePosMachineConfig onSuccess");
                            // The save callback is reused with the fixed value 2 to signal a
                            // completed delete.
                            getUiInterface().savePosMachineConfigSuccess(SystemConfigLibDialog.TYPE_DELETE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("deletePosMachineConfig onError msg=" + e.getMessage());
                        // Unlike the save failure paths, delete failures only show the message and
                        // never call savePosMachineConfigSuccess.
                        getUiInterface().showDataException(e.getMessage());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("deletePosMachineConfig onDataFailure msg=" + response.getMsg());
                        getUiInterface().showDataException(response.getMsg());
                    }
                });
    }
}
