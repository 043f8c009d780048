/*
 * Runs the network-to-local-storage steps that a data sync needs, and reports each outcome to a
 * DataSyncView. Every public method builds one LoginApi request through NetManager. The request
 * runs on the RxJava io scheduler and is observed on the Android main thread. On success the
 * method hands the result to a local persistence helper, and that helper's boolean return picks
 * which of two view callbacks fires. The public methods share no instance state, but they read
 * LibConfig.activeLoginBean and write the static Constant.REQUEST_BODY. The private pair
 * saveMaxDeposit then saveCardChangeMajor restores two serial counters in sequence and ends in
 * exactly one getMaxMajorNum callback.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.model.MaxPosOder;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.DeskOperatingParametersImpl;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.ItemPackageIml;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PosPersistenceParamImpl;
import com.norvador.poslib.call.impl.SystemImageQrcodeImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.PosPersistenceParam;
import com.norvador.poslib.entity.SystemImageQrcode;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to a DataSyncView through BasePresenter; getUiInterface() is the only channel
 * back to the view, and every outcome branch below calls it exactly once.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {

    /**
     * The deposit serial number is the part of the deposit id after the date prefix.
     */
    private void saveMaxDeposit(MaxPosOder maxPosOder, String businessDate) {
        // A missing deposit record is not an error: the chain moves straight to the card change
        // step, so the single final callback still comes from there.
        if (maxPosOder.getCard_deposit() != null) {
            try {
                // The value returned for the business date is used only as a marker string to
                // locate the serial number inside the deposit id.
                String bizMonday = KeyGeneratorBizdayImpl.getInstance().getYearCurrentDate(businessDate);
                MaxPosOder.CardDepositBean bean = maxPosOder.getCard_deposit();
                // indexOf returns -1 when the marker is absent, and that case reports failure
                // without writing any counter.
                int index = maxPosOder.getCard_deposit().getDeposit_fid().indexOf(bizMonday);
                if (index >= 0) {
                    // Takes everything after the marker. Example: with marker "ABC" and deposit id
                    // "XABC0042", index is 1, the substring starts at 1 + 3 = 4, giving "0042",
                    // which parses to 42.
                    String majorstr = bean.getDeposit_fid().substring(index + bizMonday.length());
                    String bookCode = bean.getSystem_book_code();
                    int branhcCode = bean.getBranch_num();
                    // parseInt throws NumberFormatException when the suffix is empty (marker at
                    // the end of the id) or holds non-digits; the catch below turns that into a
                    // failure callback.
                    int major = Integer.parseInt(majorstr);
                    // The counter is stored under the deposit's own system book code and branch
                    // number together with the business date passed in.
                    boolean isSuccess = KeyGeneratorBizdayImpl.getInstance().setMaxDepositValue(bookCode, branhcCode, businessDate, major);
                    // The card change step runs only after the deposit counter is saved, so a
                    // deposit failure leaves the card change counter untouched and reports failure
                    // once.
                    if (isSuccess) {
                        saveCardChangeMajor(maxPosOder, businessDate);
                    } else {
                        getUiInterface().getMaxMajorNumFailure();
                    }
                } else {
                    getUiInterface().getMaxMajorNumFailure();
                }
            } catch (Exception e) {
                getUiInterface().getMaxMajorNumFailure();
            }
        } else {
            saveCardChangeMajor(maxPosOder, businessDate);
        }
    }

    private void saveCardChangeMajor(MaxPosOder maxPosOder, String businessDate) {
        // No card change record means nothing to restore; this counts as overall success.
        if (maxPosOder.getCard_change() != null) {
            CardChange cardChange = maxPosOder.getCard_change();
            try {
                // serial number: the four digits before the last two of the card change id
                int major = Integer.parseInt(cardChange.getCard_change_fid().substring(cardChange.getCard_change_fid().length() - 6, cardChange.getCard_change_fid().length() - 2));
                // Unlike the deposit step, this uses the global LibConfig.SYSTEM_BOOK and the
                // record's own shift_table_bizday rather than the businessDate argument.
                boolean changeSuccess = KeyGeneratorBizdayImpl.getInstance().saveCardChangeMajor(LibConfig.SYSTEM_BOOK, cardChange.getBranch_num(), cardChange.getShift_table_bizday(), major);
                if (changeSuccess) {
                    getUiInterface().getMaxMajorNumOk();
                } else {
                    getUiInterface().getMaxMajorNumFailure();
                }
            } catch (Exception e) {
                getUiInterface().getMaxMajorNumFailure();
            }
        } else {
            getUiInterface().getMaxMajorNumOk();
        }
    }

    /**
     * 获取logo
     */
    public void getLogo() {
        LogToFileUtils.getInstance().write("下载企业logo getLogo start");
        // LibConfig.activeLoginBean must be non-null here, because the branch number is read on
        // the caller's thread while the request is being built. The request itself runs on an io
        // thread, and onSuccess runs on the main thread.
        NetManager.getInstance().create(LoginApi.class)
                .getSystemImage(LibConfig.activeLoginBean.getBranch_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SystemImageQrcode>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SystemImageQrcode>> response) {
                        // A null response or a null result is treated as a failure, not as an
                        // empty image list.
                        if (response != null && response.getResult() != null) {
                            // The save helper's boolean return alone decides between getLogoOk and
                            // getLogoFailure.
                            boolean isOk = SystemImageQrcodeImpl.getInstance().savaSystemImageQrcode(response.getResult());
                            if (isOk) {
                                LogToFileUtils.getInstance().write("下载企业logo getLogo save success");
                                getUiInterface().getLogoOk();
                            } else {
                                LogToFileUtils.getInstance().write("下载企业logo getLogo save fail");
                                getUiInterface().getLogoFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("下载企业logo getLogo result null");
                            getUiInterface().getLogoFailure();
                        }


                    }
                });
    }

    /**
     * Downloads the card type parameter list and stores it through RetailPosManager. Each of the
     * three outcome paths (save result, data failure, error) ends in getCardTypeParamListOk or
     * getCardTypeParamListFail.
     */
    public void getCardTypeParams() {
        LogToFileUtils.getInstance().write("获取会员参数 getCardTypeParams start");
        NetManager.getInstance().create(LoginApi.class).getCardTypeParamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CardTypeParam>>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<List<CardTypeParam>> response) {
                        if (response != null && response.getResult() != null) {
                            // The list is stored as received. A false return means the view is
                            // told of failure even though the download itself worked.
                            boolean isOk = RetailPosManager.getInstance().saveCardTypeParamList(response.getResult());
                            if (isOk) {
                                LogToFileUtils.getInstance().write("获取会员参数 getCardTypeParams save success");
                                getUiInterface().getCardTypeParamListOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取会员参数getCardTypeParams  save fail");
                                getUiInterface().getCardTypeParamListFail();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取会员参数 getCardTypeParams response.getResult() null");
                            getUiInterface().getCardTypeParamListFail();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<CardTypeParam>> response) {
                        // super runs first so BaseObserver's own handling of a non-success
                        // response still happens before the view is notified.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取会员参数 getCardTypeParams onDataFailure:" + response.getMsg());
                        getUiInterface().getCardTypeParamListFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the log write and the view callback, keeping
                        // BaseObserver's error handling in place.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("读取前台营业参数 getCardTypeParams onError:" + e.getMessage());
                        getUiInterface().getCardTypeParamListFail();
                    }
                });
    }




    /**
     * Same pattern as the card type parameters, except the result is a single
     * DeskOperatingParameters object rather than a list.
     */
    public void getDeskOperatingParameters() {
        LogToFileUtils.getInstance().write("读取前台营业参数 getDeskOperatingParameters start");
        NetManager.getInstance().create(LoginApi.class).getDeskOperatingParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DeskOperatingParameters>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<DeskOperatingParameters> response) {
                        if (response != null && response.getResult() != null) {
                            // Stores the single parameter object; a false return sends the failure
                            // callback even though the download succeeded.
                            boolean isOk = DeskOperatingParametersImpl.getInstance().insertDeskOperatingParameters(response.getResult());
                            if (isOk) {
                                LogToFileUtils.getInstance().write("读取前台营业参数 getDeskOperatingParameters save success");
                                getUiInterface().getDeskOperatingParametersOk();
                            } else {
                                LogToFileUtils.getInstance().write("读取前台营业参数 getDeskOperatingParameters getDeskOperatingParametersFail");
                                getUiInterface().getDeskOperatingParametersFail();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("读取前台营业参数 getDeskOperatingParameters response.getResult() null");
                            getUiInterface().getDeskOperatingParametersFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<DeskOperatingParameters> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("getDeskOperatingParameters 读取前台营业参数 onDataFailure:" + response.getMsg());
                        getUiInterface().getDeskOperatingParametersFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getDeskOperatingParameters 读取前台营业参数 onError:" + e.getMessage());
                        getUiInterface().getDeskOperatingParametersFail();
                    }
                });
    }

    /**
     * 上传版本信息
     */
    public void upVersionMessage(String json) {
        // Stores the raw JSON in a static shared with finshBroadcastCommon. It holds the body of
        // whichever of the two calls ran last, and it is written before the request is even built.
        Constant.REQUEST_BODY = json;
        LogToFileUtils.getInstance().write("上传版本信息 upVersionMessage start:" + json);
        // The body is sent as JSON with an explicit UTF-8 charset, unchanged from the argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LoginApi.class).uploadVersionMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("上传版本信息 upVersionMessage onSuccess");
                        // The result is optional. When present, its toString() is persisted
                        // through UserDao.saveLowVersion, and the success callback fires either
                        // way.
                        if (response != null && response.getResult() != null) {
                            UserDao.saveLowVersion(response.getResult().toString());
                        }
                        // The success callback always receives an empty string, never the server
                        // result.
                        getUiInterface().uploadVersionMessageOK("");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("上传版本信息 upVersionMessage onDataFailure:" + response.getMsg());
                        getUiInterface().uploadVersionMessageFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("上传版本信息 upVersionMessage onError:" + e.getMessage());
                        getUiInterface().uploadVersionMessageFail();
                    }
                });
    }

    /**
     * 获取会员等级
     */
    public void getCustomerLevelList() {
        // With CRM off, no request is made and nothing is logged. The view is told of success
        // straight away, so a caller waiting on this step can go on.
        if(!BookResourceImpl.getInstance().isOpenCrm()){
            getUiInterface().getVipCRMLevelOk();
            return;
        }
        LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList start");
        NetManager.getInstance().create(LoginApi.class).getCustomerLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VipCRMLevel>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipCRMLevel>> response) {
                        if (response != null && response.getResult() != null) {
                            // insertBean receives the whole level list; its boolean return picks
                            // the callback.
                            boolean isOk = VipCrmLevelImpl.getInstance().insertBean(response.getResult());
                            if (isOk) {
                                LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList save success");
                                getUiInterface().getVipCRMLevelOk();
                            } else {
                                LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList save fail");
                                getUiInterface().getVipCRMLevelFail();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList response.getResult() null");
                            getUiInterface().getVipCRMLevelFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipCRMLevel>> response) {
                        super.onDataFailure(response);
                        // Logs only the server message, then reports failure after BaseObserver
                        // has handled the response.
                        LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList onDataFailure:" + response.getMsg());
                        getUiInterface().getVipCRMLevelFail();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("会员等级 getCustomerLevelList onError:" + e.getMessage());
                        getUiInterface().getVipCRMLevelFail();
                    }
                });
    }


    public void finshBroadcastCommon(FinshBroadcastModel finshBroadcastModel) {
        // The model is serialized with GsonUtils, and the same string is both kept in
        // Constant.REQUEST_BODY and posted.
        String json = GsonUtils.getInstance().toJson(finshBroadcastModel);
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(LoginApi.class).finshBroadcast(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // The response is not read here and no view callback is made on success;
                    // non-success outcomes follow BaseObserver's default handling.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                });
    }

    /**
     * 获取折扣码
     */
    public void getDiscountCodeList() {
        LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList start");
        // The branch number again comes from LibConfig.activeLoginBean, which must be set before
        // this call. The other two arguments are fixed literals.
        NetManager.getInstance().create(LoginApi.class).getDiscountCodeList(LibConfig.activeLoginBean.getBranch_num(), "", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DiscountCode>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DiscountCode>> response) {
                        LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList success");
                        // The result goes to saveDiscountCodeList with no null check of its own.
                        // That helper's boolean return alone decides between the ok and fail
                        // callbacks.
                        boolean isOk = DiscountCodeImpl.getInstance().saveDiscountCodeList(response.getResult());
                        if (isOk) {
                            LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList save success");
                            getUiInterface().getDiscountCodeListOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList save fail");
                            getUiInterface().getDiscountCodeListFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<DiscountCode>> response) {
                        super.onDataFailure(response);
                        // The log records both the response code and its message, so a rejected
                        // request can be told apart from an empty one.
                        LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList onDataFailure:" + response.getCode() + " " + response.getMsg());
                        getUiInterface().getDiscountCodeListFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取折扣码 getDiscountCodeList onError:" + e.getMessage());
                        getUiInterface().getDiscountCodeListFail();
                    }
                });
    }


    /**
     * 获取持久化参数
     */
    public void getPosPersistenceParam() {
        LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam start");
        NetManager.getInstance().create(LoginApi.class).getPosPersistenceParam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PosPersistenceParam>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PosPersistenceParam> response) {
                        LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam success");

                        // The save helper is called statically rather than through getInstance().
                        // The result is passed unchecked, and the boolean return picks the
                        // callback.
                        if (PosPersistenceParamImpl.savePosPersistenceParam(response.getResult())) {
                            LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam save success");
                            getUiInterface().getPosPersistenceParamOK();
                        } else {
                            LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam save fail");
                            getUiInterface().getPosPersistenceParamFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PosPersistenceParam> response) {
                        super.onDataFailure(response);
                        // Logs code and message after BaseObserver's handling, then reports
                        // failure to the view.
                        LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam onDataFailure:" + response.getCode() + " " + response.getMsg());
                        getUiInterface().getPosPersistenceParamFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取CRM2的持久化参数 getPosPersistenceParam onError:" + e.getMessage());
                        getUiInterface().getPosPersistenceParamFail();
                    }
                });
    }

    /**
     * 请求包装盒盒信息
     */
    public void getItemPackageList() {
        LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList start");

        NetManager.getInstance().create(LoginApi.class).getItemPackageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ItemPackage>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ItemPackage>> response) {
                        LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList onSuccess");
                        // The package list is saved as received. A false save result reports
                        // getItemPackageFail even though the download itself succeeded.
                        boolean isOk = ItemPackageIml.getInstance().saveItemPackageList(response.getResult());
                        if (isOk) {
                            LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList save success");
                            getUiInterface().getItemPackageListOK();
                        } else {
                            LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList save fail");
                            getUiInterface().getItemPackageFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ItemPackage>> response) {
                        super.onDataFailure(response);
                        // The code and message are both logged, and the same getItemPackageFail
                        // callback covers data failures, transport errors and failed saves alike.
                        LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList onDataFailure code:" + response.getCode() + " msg:" + response.getMsg());
                        getUiInterface().getItemPackageFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取包装盒信息 getItemPackageList onError:" + e.getMessage());
                        getUiInterface().getItemPackageFail();
                    }
                });
    }


}
