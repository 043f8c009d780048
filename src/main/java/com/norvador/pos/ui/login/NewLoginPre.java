/*
 * Runs the login screen's network calls and reports each outcome to the NewLoginView held by
 * BasePresenter. Most requests go through the shared net managers on the io scheduler and are
 * delivered to the main thread through BaseObserver subclasses. getLicenseData and getGroupId
 * instead build their own OkHttp clients, and their callbacks call the view from OkHttp's callback
 * thread. Results are written to the DAOs, LibConfig statics or local tables before the view is
 * told, so stored state is already updated when the view is notified. login and
 * uploadVersionMessage also keep their outgoing JSON in Constant.REQUEST_BODY.
 */
package com.norvador.pos.ui.login;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.RetailNetManager;
import com.norvador.pos.net.UrlNetManager;
import com.norvador.pos.net.interceptor.logging.Level;
import com.norvador.pos.net.interceptor.logging.LoggingInterceptor;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.request.LoginRequest;
import com.norvador.pos.ui.home.HomeApi;
import com.norvador.pos.utils.VersionUtils;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.LowVersionBean;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BookConfig;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.UUIDUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each public method starts one independent request. Nothing in this class chains them, so the
 * caller sets the order, for example fetching the group id before asking for license data.
 */
public class NewLoginPre extends BasePresenter<NewLoginView> {
    public NewLoginPre(NewLoginView userInterface) {
        super(userInterface);
    }

    /**
     * Serializes the request with Gson and posts it as a UTF-8 JSON body. The reply reaches the
     * view as loginOk or getDataFailure, or goes through BaseObserver's own failure handling.
     */
    public void login(LoginRequest request) {
        String json = GsonUtils.getInstance().toJson(request);
        // This is a shared static that uploadVersionMessage also assigns, so it holds whichever
        // body either method sent last.
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("用户登录 login start");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LoginApi.class)
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Login>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Login> loginBaseResponse) {
                        LogToFileUtils.getInstance().write("用户登录 login onSuccess");
                        if (loginBaseResponse.getResult() != null) {
                            Login login = loginBaseResponse.getResult();
                            // The password typed by the user is copied from the request into the
                            // returned Login before it is stored.
                            login.setUser_psw(request.getUser_psw());
                            // loginOk is sent only when the local save returns true. A failed save
                            // and a null result both end in getDataFailure.
                            if (LoginImpl.getInstance().saveLogin(login)) {
                                LogToFileUtils.getInstance().write("用户登录 login save success");
                                getUiInterface().loginOk(loginBaseResponse.getResult());
                            } else {
                                LogToFileUtils.getInstance().write("用户登录 login save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("用户登录 login response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Login> response) {
                        // The base handling runs first, then the server's code and message are
                        // appended to the log file.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("用户登录 login onDataFailure code:"+response.getCode()+" msg:"+response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("用户登录 login onError:"+e.toString());
                    }
                });
    }

    /**
     * 获取证书及服务天数信息
     */
    public void getLicenseData(String groupId, int cityId) {
        // The path is the base URL, then the group id, a slash and the city id. For example, group
        // "G1" and city 10 give base + "G1/10".
        String url = Constant.GET_LICENSE_DATA_URL + groupId + "/" + cityId;
        LogToFileUtils.getInstance().write("getLicenseData 获取证书 start:"+url);
        // A new client with 40-second connect, read and write timeouts is built on each call
        // instead of using a shared net manager.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        //输出请求和响应结果
        builder.addInterceptor(new LoggingInterceptor
                .Builder()//构建者模式
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(4) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)// 添加打印头, 注意 key 和 value 都不能是中文
                .build());
        OkHttpClient okHttpClient = builder.build();
        Request okHttpGsonRequest = new Request.Builder().url(url).build();
        // OkHttp runs these callbacks on its dispatcher thread, so every view method below is
        // called off the main thread.
        okHttpClient.newCall(okHttpGsonRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                getUiInterface().getLicenseFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A missing body, malformed JSON or an exception from a DAO all fall into the
                    // catch, which reports getLicenseFail.
                    String result=response.body().string();
                    LogToFileUtils.getInstance().write("getLicenseData 获取证书信息:"+result);
                    JSONObject object = new JSONObject(result);
                    // When the deactivated flag is true, the method returns before anything is
                    // stored and sends neither getLicenseOK nor getLicenseFail.
                    if(object.optBoolean("licenseDeactived")){
                        getUiInterface().licenseDeactived();
                        return;
                    }
                    // The group id is stored before either insert runs and is kept even when a
                    // later step fails.
                    UserDao.setGroupId(object.optString("groupId"));
                    YunServiceDays serviceDays = new YunServiceDays();
                    // The opt getters do not throw on missing keys. An absent number is stored as
                    // 0, an absent flag as false and an absent string as an empty string.
                    serviceDays.setYunServiceDays(object.optInt("yunServiceDays"));
                    serviceDays.setAuthDateTo(object.optString("authDateTo"));
                    serviceDays.setLicenseFileVersion(object.optInt("licenseFileVersion"));
                    serviceDays.setLicenseAndroid(object.optBoolean("licenseAndroid"));
                    boolean success = YunServiceDaysImpl.getInstance().insertBean(serviceDays);

                    IcCardMessage card = new IcCardMessage();
                    card.setBranch_iC(object.optBoolean("iCCard"));
                    card.setBranch_iD(object.optBoolean("iDCard"));
                    card.setReader_a(object.optString("readerA"));
                    card.setReader_b(object.optString("readerB"));
                    card.setReader_c(object.optString("readerC"));
                    // Only entries whose key equals IC_DATA_VERSION are used. If several match,
                    // the last one wins, and if none match the card's version is left unset.
                    JSONArray array = object.optJSONArray("keyValueDTOs");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            if ("IC_DATA_VERSION".equals(obj.optString("key"))) {
                                card.setIC_DATA_VERSION(obj.optString("value"));
                            }
                        }
                    }
                    // The card row is inserted even when the service-days insert has already
                    // failed.
                    boolean cardSuccess = IcCardMessageImpl.getInstance().insertBean(card);

                    // The product name is saved whether or not the two inserts succeeded.
                    UserDao.saveProductName(object.optString("productName"));
                    // Both inserts must return true for getLicenseOK. If either returns false, the
                    // view gets getLicenseFail.
                    if (success && cardSuccess) {
                        getUiInterface().getLicenseOK();
                    } else {
                        getUiInterface().getLicenseFail();
                    }
                } catch (Exception e) {
                    getUiInterface().getLicenseFail();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the book configuration for bookNumProxy from the proxy URL's service and stores its
     * systemBookProxy value in settings.
     */
    public void getSystemBookProxy(String bookNumProxy, final CustomCallback callback) {
        LogToFileUtils.getInstance().write("派单文件信息 getSystemBookProxy start");
        UrlNetManager.getInstance(Constant.SYSTEM_BOOK_PROXY_URL)
                .create(LoginApi.class)
                .getBookConfig(bookNumProxy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BookConfig>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BookConfig> response) {
                        // The config is read through getData here, while the other handlers in
                        // this class use getResult.
                        SettingDao.saveSystemBookProxy(response.getData().getSystemBookProxy());
                        // After the new proxy value is saved, the version setup is rerun for the
                        // stored environment and both shared net managers are released.
                        VersionUtils.initVersion(UserDao.getEnvironment());
                        NetManager.getInstance().release();
                        NormalNetManager.getInstance().release();
                        // With a null callback the view gets getSystemBookProxyOK. Otherwise only
                        // the caller's callback runs and the view is not notified.
                        if (callback == null) {
                            getUiInterface().getSystemBookProxyOK();
                        } else {
                            callback.callback();
                        }
                        // If a POS machine is active, its last-start time is stamped in local time
                        // as yyyy-MM-dd HH:mm:ss and saved. Success, data failure and error each
                        // write the same stamp.
                        if (LibConfig.activePosMachine != null) {
                            Date date = new Date();
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<BookConfig> response) {
                        super.onDataFailure(response);
                        if (LibConfig.activePosMachine != null) {
                            Date date = new Date();
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without an active machine, only the base error handling runs and no
                        // stamp is written.
                        if (LibConfig.activePosMachine == null) {
                            super.onError(e);
                        } else {
                            Date date = new Date();
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                            // A message containing NumberFormatException becomes a toast saying
                            // the book number is not configured, and the base handling is skipped.
                            // A null error or an empty message goes to the base handler.
                            if (e == null || TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains("NumberFormatException")) {
                                super.onError(e);
                            } else {
                                getUiInterface().onErrorToast("账套号未配置");
                            }
                        }
                    }
                });
    }

    /**
     * Lets a caller of getSystemBookProxy run its own step in place of the view's
     * getSystemBookProxyOK notice.
     */
    public interface CustomCallback {
        void callback();
    }

    public void getGroupId(String groupNum) {
        // The current millisecond time and a UUID string go out as the x-timestamp and x-nonce
        // headers. The same two values plus secretKey are passed to LoggingInterceptor.getSign to
        // produce x-signature.
        String nonce = String.valueOf(System.currentTimeMillis());
        String UUID32 = UUIDUtils.getUUID32();
        String appId = "YOUR_BOOK_CODE";
        String secretKey = "YOUR_SECRET_KEY";
        String url = Constant.DISPATCH_URL + "getKey/" + groupNum;
        LogToFileUtils.getInstance().write("getGroupId start:" + url);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This client uses 10-second timeouts, shorter than the 40 seconds used for license data.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        Request okHttpGsonRequest = new Request.Builder()
                .url(url)
                .addHeader("x-timestamp", nonce)
                .addHeader("x-nonce", UUID32)
                .addHeader("x-book-code", appId)
                .addHeader("x-signature", LoggingInterceptor.getSign(nonce, UUID32, secretKey))
                .build();
        okHttpClient.newCall(okHttpGsonRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still sends getGroupIdOK and leaves the stored group id
                // unchanged.
                getUiInterface().getGroupIdOK();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole response body is treated as the group id and stored only for a 2xx
                    // status. Read errors are swallowed, and getGroupIdOK follows in every case
                    // that reaches this callback.
                    String groupId = response.body().string();
                    LogToFileUtils.getInstance().write("getGroupId:" + response.code() + " " + groupId);
                    if (response.isSuccessful()) {
                        UserDao.setGroupId(groupId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getUiInterface().getGroupIdOK();
            }
        });
    }

    /**
     * 获取低版本
     */
    public void getLowerVersion() {
        // Requests the low version with the fixed argument 2 and keeps the returned touch_version
        // in the global LibConfig.LOW_VERSION.
        NetManager.getInstance().create(LoginApi.class)
                .getLowVersion(2)
                .subscribeOn(Schedulers.io())/*请求在新的线程中执行*/
                .observeOn(AndroidSchedulers.mainThread())/*请求完成后在主线程中更新UI*/
                .compose(RxUtils.exceptionTransformer())//统一配置异常处理封装类
                .subscribe(new BaseObserver<BaseResponse<LowVersionBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LowVersionBean> response) {
                        if (response.getResult() != null) {
                            LowVersionBean bean = response.getResult();
                            // An empty or missing touch_version resets LOW_VERSION to "" and
                            // reports failure, the same as a null result.
                            if (!TextUtils.isEmpty(bean.getTouch_version())) {
                                LibConfig.LOW_VERSION = bean.getTouch_version();
                                getUiInterface().getLowVersionOk();
                            } else {
                                LibConfig.LOW_VERSION = "";
                                getUiInterface().getLowVersionFail();
                            }
                        } else {

                            LibConfig.LOW_VERSION = "";
                            getUiInterface().getLowVersionFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LowVersionBean> baseResponse) {
                        // A data failure and an error both run the base handling first and then
                        // send getLowVersionFail.
                        super.onDataFailure(baseResponse);
                        getUiInterface().getLowVersionFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().getLowVersionFail();
                    }
                });
    }

    /**
     * 获取门店上次结转日期
     */
    public void getBranchLastDay(int branch_num, boolean doChange) {
        // doChange only controls whether the view is told. A non-null date is stored in UserDao
        // whatever doChange is.
        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay  start");
        NetManager.getInstance().create(LoginApi.class)
                .getBranchLastDay(branch_num)
                .subscribeOn(Schedulers.io())/*请求在新的线程中执行*/
                .observeOn(AndroidSchedulers.mainThread())/*请求完成后在主线程中更新UI*/
                .compose(RxUtils.exceptionTransformer())//统一配置异常处理封装类
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // A null result is dropped without notice: nothing is stored and no view
                        // method is called, even when doChange is true.
                        if (stringBaseResponse.getResult() != null) {
                            LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onSuccess:" + stringBaseResponse.getResult());
                            UserDao.setStockCarry(stringBaseResponse.getResult());
                            if (doChange) {
                                getUiInterface().getBranchLastDayOk(stringBaseResponse.getResult());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onDataFailure:" + baseResponse.getMsg());
                        if (doChange) {
                            getUiInterface().getBranchLastDayFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This handler does not call the base onError. It always sends
                        // getDataFailure, and also sends getBranchLastDayFail when doChange is
                        // true.
                        getUiInterface().getDataFailure();
                        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onError:" + e.getMessage());
                        if (doChange) {
                            getUiInterface().getBranchLastDayFail();
                        }
                    }
                });
    }

    /**
     * Posts the caller's JSON unchanged. Only onSuccess is overridden, so failures get
     * BaseObserver's default handling.
     */
    public void uploadVersionMessage(String json) {
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("上传版本信息 uploadVersionMessage start:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LoginApi.class)
                .uploadVersionMessage(body)
                .subscribeOn(Schedulers.io())/*请求在新的线程中执行*/
                .observeOn(AndroidSchedulers.mainThread())/*请求完成后在主线程中更新UI*/
                .compose(RxUtils.exceptionTransformer())//统一配置异常处理封装类
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("上传版本信息 uploadVersionMessage onSuccess");
                        // The result's toString is saved as the low version only when the code is
                        // "0" and a result is present.
                        if (response.getCode().equals("0") && response.getResult() != null) {
                            UserDao.saveLowVersion(response.getResult().toString());
                        }
                    }
                });
    }

    /**
     * LibConfig.activePosMachine must already be set, because its number and terminal id are read
     * for the log line and the request.
     */
    public void fetchPosMachineConfig() {
        LogToFileUtils.getInstance().write("获取配置信息 fetchPosMachineConfig branch_num=" + LibConfig.BRANCH_NUM + "  pos_machine_num="
                + LibConfig.activePosMachine.getPos_machine_num() + "pos_machine_type=" + "ANDROID" + "  system_book_code=" + LibConfig.SYSTEM_BOOK +
                 "  terminal_id=" + LibConfig.activePosMachine.getPos_machine_terminal_id()
                 + "  type=" + "POS");
        RetailNetManager.getInstance().create(HomeApi.class)
                .fetchPosMachineConfig(LibConfig.BRANCH_NUM, LibConfig.activePosMachine.getPos_machine_num(),
                        "ANDROID", LibConfig.SYSTEM_BOOK, LibConfig.activePosMachine.getPos_machine_terminal_id(), "POS")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())//统一配置异常处理封装类
                .doOnSubscribe(o -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<SystemConfig>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SystemConfig> response) {

                            // Only code "0" with a non-null result reaches the view. Any other
                            // success response is dropped without notice.
                            if (response.getCode().equals("0") && response.getResult() != null) {
                                getUiInterface().fetchPosMachineConfigSuccess(response.getResult());
                            }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and data failures are only logged. Neither handler calls the base
                        // handling or notifies the view.
                        LogToFileUtils.getInstance().write("获取配置信息 fetchPosMachineConfig onError msg=" + e.getMessage());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<SystemConfig> response) {
                        LogToFileUtils.getInstance().write("获取配置信息 fetchPosMachineConfig onDataFailure msg=" + response.getMsg());
                    }
                });
    }
}
