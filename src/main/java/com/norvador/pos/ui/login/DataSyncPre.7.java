/*
 * Downloads reference data for the point-of-sale terminal from the server, saves it locally
 * through the poslib singletons, and reports each outcome to the attached DataSyncView. Every
 * request comes from NetManager's LoginApi, runs on the RxJava io scheduler and is observed on the
 * Android main thread, so all callbacks, including the view calls, run on the main thread. Supply
 * relations, sale modes and app users are independent one-shot requests. The five reason lists
 * form a strict chain that only getPosReasonForSend starts: each step starts the next from its
 * onSuccess, the last one reports getPosReasonOK, and any failure stops the chain with
 * getPosReasonFailure. The reason steps share the saveFullData flag, and each writes only when
 * MD5Impl reports a changed payload.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AdjustReasonImpl;
import com.norvador.poslib.call.impl.MD5Impl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.SupplyRelationImpl;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter whose view receives one OK or one failure callback per public request; the reason
 * chain reports once, either at its end or at the first step that fails.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {
    /**
     * When true, every reason step saves and calls updateMD5 even if the payload matches; at its
     * default of false only changed payloads are written.
     */
    private boolean saveFullData = false;

    /**
     * The branch number comes from LibConfig.activeLoginBean, so a login bean must be set before
     * this is called; updateTime is passed unchanged to both the request and
     * saveSupplyRelationList.
     */
    public void getSupplyRelationList(String updateTime) {
        LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList start");

        // This io/main scheduler pair appears in every request here: the network work runs on a
        // background thread, and the observer callbacks run on the main thread, where the view is
        // touched.
        NetManager.getInstance().create(LoginApi.class)
                .getSupplyRelationList(LibConfig.activeLoginBean.getBranch_num(), updateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SupplyRelation>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SupplyRelation>> response) {
                        LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList onSuccess");
                        // The result goes straight to the save; the view hears OK only when the
                        // save returns true, so a fetch that succeeded but could not be stored
                        // still ends in getSupplyRelationListFail.
                        boolean success = SupplyRelationImpl.getInstance().saveSupplyRelationList(response.getResult(), updateTime);
                        if (success) {
                            LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList save success");
                            DataSyncPre.this.getUiInterface().getSupplyRelationListOK();
                        } else {
                            LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList save fail");
                            DataSyncPre.this.getUiInterface().getSupplyRelationListFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<SupplyRelation>> response) {
                        super.onDataFailure(response);
                        // Logs the response code and message; thrown errors arrive in onError
                        // below instead, and both paths end in the same failure callback.
                        LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList onDataFailure:"
                                + response.getCode() + " msg:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getSupplyRelationListFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; only then is the view told,
                        // so the view sees exactly one outcome per call.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取供货关系 getSupplyRelationList onError:"
                                + e.getMessage());
                        DataSyncPre.this.getUiInterface().getSupplyRelationListFail();
                    }
                });
    }

    /**
     * Sole public entry to the reason chain, in the order this request, getPosReasonForOrderExit,
     * getPosReasonForReturnGoods, getPosReasonForAdjustment, getPosReasonForCardExit; call it
     * once, then wait for getPosReasonOK or getPosReasonFailure.
     */
    public void getPosReasonForSend() {
        LogToFileUtils.getInstance().write("获取前台赠送原因列表 getPosReasonForSend start");

        // The same type string is both the query sent to getPosReason and the key the list is
        // saved under below; change them together.
        NetManager.getInstance().create(LoginApi.class)
                .getPosReason("前台赠送原因")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Reason>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Reason>> response) {
                        LogToFileUtils.getInstance().write("获取前台赠送原因列表 getPosReasonForSend onSuccess");
                        // A null response or result skips the save but still advances the chain,
                        // so a missing list is not treated as a failure.
                        if (response != null && response.getResult() != null) {
                            // Save only when the data's MD5 changed, unless a full save is requested
                            boolean isSameMD5 = MD5Impl.getInstance().isSameData(25L, GsonUtils.getInstance().toJson(response.getResult()));
                            // The fingerprint is taken from the JSON of the list as received,
                            // before the loop below rewrites reason_type. Example: the same
                            // payload on a second sync gives isSameMD5 true with saveFullData
                            // false, so neither the save nor updateMD5 runs.
                            if (!isSameMD5|| saveFullData) {
                                // An empty result still causes a save, with a new empty list for
                                // this type, so an empty server answer reaches storage instead of
                                // being skipped.
                                if (response.getResult().size() > 0) {
                                    List<Reason> reasonList = response.getResult();
                                    // Each reason is tagged with the type string used as the save
                                    // key, so every stored row carries the type it was saved
                                    // under.
                                    for (Reason reason : reasonList) {
                                        reason.setReason_type("前台赠送原因");
                                    }
                                    ReasonImpl.getInstance().saveReasonList("前台赠送原因", reasonList);
                                } else {
                                    ReasonImpl.getInstance().saveReasonList("前台赠送原因", new ArrayList<>());
                                }
                                // updateMD5 runs only on this save path and only after the list is
                                // written; an unchanged payload reaches neither call.
                                MD5Impl.getInstance().updateMD5();
                                LogToFileUtils.getInstance().write("获取前台赠送原因列表 getPosReasonForSend save success");
                            }
                        }
                        // Sits outside the null check, so the chain moves on whether or not
                        // anything was saved; only onDataFailure or onError stop it.
                        getPosReasonForOrderExit();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Reason>> response) {
                        // Any failure here ends the chain: the later reason lists are not
                        // requested, and the view gets getPosReasonFailure once.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取前台赠送原因列表 getPosReasonForSend onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取前台赠送原因列表 getPosReasonForSend onDataFailure:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }
                });
    }

    /**
     * Second link, called only from getPosReasonForSend's onSuccess; it has the same flow with its
     * own key and type string, then hands on to getPosReasonForReturnGoods.
     */
    private void getPosReasonForOrderExit() {
        LogToFileUtils.getInstance().write("获取前台退货原因列表 getPosReasonForOrderExit start");

        NetManager.getInstance().create(LoginApi.class)
                .getPosReason("前台退货原因")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Reason>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Reason>> response) {
                        LogToFileUtils.getInstance().write("获取前台退货原因列表 getPosReasonForOrderExit onSuccess");
                        if (response != null && response.getResult() != null) {
                            // The first argument to isSameData differs in each step of the chain;
                            // keep it distinct from the others when adding or copying a step.
                            boolean isSameMD5 = MD5Impl.getInstance().isSameData(32L, GsonUtils.getInstance().toJson(response.getResult()));
                            if (!isSameMD5|| saveFullData) {
                                if (response.getResult().size() > 0) {
                                    List<Reason> reasonList = response.getResult();
                                    for (Reason reason : reasonList) {
                                        reason.setReason_type("前台退货原因");
                                    }
                                    ReasonImpl.getInstance().saveReasonList("前台退货原因", reasonList);
                                } else {
                                    ReasonImpl.getInstance().saveReasonList("前台退货原因", new ArrayList<>());
                                }
                                MD5Impl.getInstance().updateMD5();
                                LogToFileUtils.getInstance().write("获取前台退货原因列表 getPosReasonForOrderExit save success");
                            }
                        }
                        // Runs after this list is saved or skipped, so the return-goods reasons
                        // are requested only once this step has succeeded.
                        getPosReasonForReturnGoods();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Reason>> response) {
                        // Stops the chain at the second step; the lists saved earlier in this run
                        // stay saved.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取前台退货原因列表 getPosReasonForOrderExit onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取前台退货原因列表 getPosReasonForOrderExit onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }
                });
    }

    /**
     * Third link; it calls the dedicated getPosReturnGoodsReason endpoint, which takes no type
     * argument, so the type string below is not sent to the server.
     */
    private void getPosReasonForReturnGoods() {
        LogToFileUtils.getInstance().write("获取退货申请原因列表 getPosReasonForReturnGoods start");

        NetManager.getInstance().create(LoginApi.class)
                .getPosReturnGoodsReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Reason>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Reason>> response) {
                        LogToFileUtils.getInstance().write("获取退货申请原因列表 getPosReasonForReturnGoods onSuccess");
                        if (response != null && response.getResult() != null) {
                            boolean isSameMD5 = MD5Impl.getInstance().isSameData(36L, GsonUtils.getInstance().toJson(response.getResult()));
                            if (!isSameMD5|| saveFullData) {
                                if (response.getResult().size() > 0) {
                                    List<Reason> reasonList = response.getResult();
                                    for (Reason reason : reasonList) {
                                        // Because the endpoint takes no type, this tag and the
                                        // matching save key are the only places this list's type
                                        // is set.
                                        reason.setReason_type("退货申请原因");
                                    }
                                    ReasonImpl.getInstance().saveReasonList("退货申请原因", reasonList);
                                } else {
                                    ReasonImpl.getInstance().saveReasonList("退货申请原因", new ArrayList<>());
                                }
                                MD5Impl.getInstance().updateMD5();
                                LogToFileUtils.getInstance().write("获取退货申请原因列表 getPosReasonForReturnGoods save success");
                            }
                        }
                        // Moves on to the adjustment reasons only after this step succeeded.
                        getPosReasonForAdjustment();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Reason>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取退货申请原因列表 getPosReasonForReturnGoods onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取退货申请原因列表 getPosReasonForReturnGoods onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }
                });
    }

    /**
     * Fourth link; adjust reasons are a separate entity and are saved whole through
     * AdjustReasonImpl, with no type tagging.
     */
    private void getPosReasonForAdjustment() {
        LogToFileUtils.getInstance().write("获取库存调整原因列表 getPosReasonForAdjustment start");
        NetManager.getInstance().create(LoginApi.class)
                .getAdjustmentReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AdjustReason>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AdjustReason>> response) {
                        LogToFileUtils.getInstance().write("获取库存调整原因列表 getPosReasonForAdjustment onSuccess");
                        if (response != null && response.getResult() != null) {
                            boolean isSameMD5 = MD5Impl.getInstance().isSameData(37L, GsonUtils.getInstance().toJson(response.getResult()));
                            if (!isSameMD5|| saveFullData) {
                                // Unlike the other steps there is no empty-list branch; an empty
                                // result goes to saveAdjustReasonList as is.
                                AdjustReasonImpl.getInstance().saveAdjustReasonList(response.getResult());
                                MD5Impl.getInstance().updateMD5();
                                LogToFileUtils.getInstance().write("获取库存调整原因列表 getPosReasonForAdjustment save success");
                            }
                        }
                        // Hands on to the last link, getPosReasonForCardExit.
                        getPosReasonForCardExit();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AdjustReason>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取库存调整原因列表 getPosReasonForAdjustment onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取库存调整原因列表 getPosReasonForAdjustment onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }
                });
    }

    /**
     * Last link and the only place the chain reports completion, through getPosReasonOK.
     */
    private void getPosReasonForCardExit() {
        LogToFileUtils.getInstance().write("获取卡回收原因列表 getPosReasonForCardExit start");

        NetManager.getInstance().create(LoginApi.class)
                .getPosReason("前台退卡原因")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Reason>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Reason>> response) {
                        LogToFileUtils.getInstance().write("获取卡回收原因列表 getPosReasonForCardExit onSuccess");
                        if (response != null && response.getResult() != null) {
                            // Same change check as the earlier steps, with its own distinct first
                            // argument.
                            boolean isSameMD5 = MD5Impl.getInstance().isSameData(35L, GsonUtils.getInstance().toJson(response.getResult()));
                            if (!isSameMD5|| saveFullData) {
                                if (response.getResult().size() > 0) {
                                    List<Reason> reasonList = response.getResult();
                                    for (Reason reason : reasonList) {
                                        reason.setReason_type("前台退卡原因");
                                    }
                                    ReasonImpl.getInstance().saveReasonList("前台退卡原因", reasonList);
                                } else {
                                    ReasonImpl.getInstance().saveReasonList("前台退卡原因", new ArrayList<>());
                                }
                                MD5Impl.getInstance().updateMD5();
                                LogToFileUtils.getInstance().write("获取卡回收原因列表 getPosReasonForCardExit save success");
                            }
                        }
                        // Reached even when the response was null or unchanged, so OK means all
                        // five requests finished without failure, not that data was written.
                        DataSyncPre.this.getUiInterface().getPosReasonOK();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Reason>> response) {
                        super.onDataFailure(response);
                        // Unlike the other steps, this log line leaves out the response message.
                        LogToFileUtils.getInstance().write("获取卡回收原因列表 getPosReasonForCardExit onDataFailure");
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取卡回收原因列表 getPosReasonForCardExit onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPosReasonFailure();
                    }
                });
    }

    /**
     * Independent of the reason chain; the view receives either getSaleModeOk or
     * getSaleModeFailure once.
     */
    public void getSaleMode() {
        LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode start");

        NetManager.getInstance().create(LoginApi.class)
                .getSaleMode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SaleMode>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SaleMode>> response) {
                        // When a list arrives, only the save result decides the outcome; an empty
                        // list still goes through saveSaleModelList.
                        if (response != null && response.getResult() != null) {
                            boolean saveSuccess = SaleModeImpl.getInstance().saveSaleModelList(response.getResult());
                            if (saveSuccess) {
                                LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode save success");
                                DataSyncPre.this.getUiInterface().getSaleModeOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode save fail");
                                DataSyncPre.this.getUiInterface().getSaleModeFailure();
                            }
                        } else {
                            // A null response or result is reported as OK without touching
                            // storage, unlike getAppUserList, where a missing result counts as
                            // failure.
                            LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode response.getResult() null");
                            DataSyncPre.this.getUiInterface().getSaleModeOk();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<SaleMode>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode onDataFailure:" + response.getMsg());
                        // Failure responses and thrown errors both end in getSaleModeFailure, the
                        // same callback a failed save gives.
                        DataSyncPre.this.getUiInterface().getSaleModeFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取第三方销售模式 getSaleMode onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getSaleModeFailure();
                    }
                });
    }

    public void getAppUserList(int userType) {
        // The requested types always include 99
        String types;
        // Example: userType 3 gives types "3,99", and userType 99 gives "99", so 99 is never
        // listed twice. userType is also sent as its own argument.
        if (userType == 99) {
            types = "99";
        } else {
            types = userType + ",99";
        }

        LogToFileUtils.getInstance().write("获取所有用户 getAppUserList start:" + types);

        NetManager.getInstance().create(LoginApi.class)
                .getAppUserList(userType, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AppUser>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AppUser>> response) {
                        // A null result is reported as getDataFailure and nothing is saved.
                        if (response.getResult() != null) {
                            List<AppUser> appUserList = response.getResult();
                            // An explicit Iterator is needed because users are removed during the
                            // loop; removing through the list inside a for-each would throw
                            // ConcurrentModificationException.
                            Iterator<AppUser> iterator = appUserList.iterator();
                            while (iterator.hasNext()) {
                                AppUser appUser = iterator.next();
                                // Refresh the active user with the server's copy
                                if (LibConfig.activeAppUser != null && LibConfig.activeAppUser.getApp_user_num() != null
                                        && appUser.getApp_user_num() != null && LibConfig.activeAppUser.getApp_user_num().longValue() == appUser.getApp_user_num().longValue()) {
                                    // The numbers are compared with longValue because == on two
                                    // Long objects compares references. The active user is
                                    // replaced before the removal check, so it is refreshed even
                                    // if the same user is then dropped from the saved list.
                                    LibConfig.activeAppUser = appUser;
                                }

                                // Drop users linked to a company user
                                if (appUser.getCompany_user_id() != null && appUser.getCompany_user_id().longValue() != 0L) {
                                    // Only a nonzero company_user_id removes a user; for example,
                                    // ids null, 0 and 7 keep the first two. Removal goes through
                                    // the response's own list, so getResult() is changed too.
                                    iterator.remove();
                                }
                            }

                            // Only the filtered list is stored; users removed above are never
                            // passed to saveAppUserList.
                            boolean saveSuccess = RetailPosManager.getInstance().saveAppUserList(appUserList);
                            if (saveSuccess) {
                                LogToFileUtils.getInstance().write("获取所有用户 getAppUserList save success");
                                DataSyncPre.this.getUiInterface().getAppUserOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有用户 getAppUserList save fail");
                                // A failed save and a failed request share the general
                                // getDataFailure callback instead of a user-specific one.
                                DataSyncPre.this.getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有用户 getAppUserList save fail");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AppUser>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("getAppUserList 获取所有用户 onDataFailure:" + response.getMsg());
                        // Thrown errors in onError below end in the same getDataFailure call,
                        // after the base observer has handled them.
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getAppUserList 获取所有用户 onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }
                });
    }
}
