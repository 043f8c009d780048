/*
 * Downloads the reference data the POS needs after login (privilege resources, roles, store
 * houses, the system book, branch resources, payment keys, measure units and attached-screen
 * images), one LoginApi request per method. Every method follows the same path: build the request
 * through NetManager, run it on the RxJava io scheduler, observe it on the Android main thread,
 * persist the result through a local storage singleton, then report to the DataSyncView through a
 * matching Ok or Failure callback. The methods share no fields. The only state they touch in
 * common is the storage singletons and the LibConfig statics. Apart from getAttachedScreen, which
 * starts getBranchMessage after a successful save, no method starts another, so the caller decides
 * the order of the downloads.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AggregationImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.MeasureUnitImpl;
import com.norvador.poslib.call.impl.SystemBookImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.MeasureUnit;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.SystemBook;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.AccreditRecordHelper;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PixelUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * Presenter for a DataSyncView. getUiInterface() from BasePresenter supplies that view to every
 * callback, and the same view is handed to each BaseObserver constructor.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {

    /**
     * Sends a finish broadcast with command "PRICE_ADJUSTMENT" for the logged-in branch and this
     * terminal, then downloads the full privilege resource list. A successful save also clears
     * AccreditRecordHelper before the view hears getPrivilegeOk.
     */
    public void getPrivilegeList() {
        // When no login is stored, the broadcast is skipped without any error, and the privilege
        // download below still runs.
        Login active_login = LoginImpl.getInstance().getLogin();
        if (active_login != null) {
            FinshBroadcastModel broadcastModel = new FinshBroadcastModel();
            broadcastModel.setBranch_num(active_login.getBranch_num());
            broadcastModel.setCommand("PRICE_ADJUSTMENT");
            // The terminal id sent with the broadcast is the device MAC from PixelUtil.getMac.
            broadcastModel.setPos_machine_terminal_id(PixelUtil.getMac());
            // The broadcast's outcome does not gate anything here; the privilege request is built
            // immediately afterwards whether or not it succeeded.
            finshBroadcastCommon(broadcastModel);
        }

        LogToFileUtils.getInstance().write("获取所有权限资源 getPrivilegeList start");
        // subscribeOn(io) keeps the HTTP call off the UI thread. observeOn(mainThread) is needed
        // because every callback below calls into the view, which must happen on the main thread.
        NetManager.getInstance()
                .create(LoginApi.class)
                .getPrivilegeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PrivilegeResourceNew>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PrivilegeResourceNew>> response) {
                        // A null response and a null result both count as failure. An empty list
                        // passes this check and is handed to the save call as it is.
                        if (null == response || null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取所有权限资源 getPrivilegeList response.getResult() null");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                            return;
                        }
                        // The save reports success as a boolean. A false return ends in the same
                        // getDataFailure callback used for server and network errors, so the view
                        // cannot tell these cases apart.
                        boolean result = RetailPosManager.getInstance().savePrivilegeResourceList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取所有权限资源 getPrivilegeList save success");
                            // Cleared only after the new privileges were stored; when the save
                            // fails, the existing accreditation records are left in place.
                            AccreditRecordHelper.getInstance().clear();
                            DataSyncPre.this.getUiInterface().getPrivilegeOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取所有权限资源 getPrivilegeList save fail");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PrivilegeResourceNew>> response) {
                        // super runs first, so whatever BaseObserver does with the server's
                        // failure response happens before the log line and the view callback.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有权限资源 getPrivilegeList onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }

                    // Transport and parsing errors arrive here instead of in onDataFailure. Both
                    // paths end in getDataFailure, so the view sees one failure signal whichever
                    // way the request failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getPrivilegeList 获取所有权限资源 onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * Same flow as getPrivilegeList without the broadcast. Roles are stored through
     * RetailPosManager.saveSystemRoleList, and success is reported as getRoleOk.
     */
    public void getRoleList() {
        LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getRoleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SystemRole>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SystemRole>> response) {
                        // Same rule as the privilege download: a null response or null result is a
                        // failure, and an empty list goes on to be saved.
                        if (null == response || null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList response.getResult() null");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                            return;
                        }
                        // A false return from the save is reported with getDataFailure, the same
                        // callback as a network error.
                        boolean result = RetailPosManager.getInstance().saveSystemRoleList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList save success");
                            DataSyncPre.this.getUiInterface().getRoleOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList save fail");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<SystemRole>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有角色资源 getRoleList onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * users_role_id goes to the API unchanged as the request parameter. The presenter applies no
     * range check, so a value such as 0 is sent exactly as given.
     */
    public void getStoreHouseList(int users_role_id) {
        LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getStoreHouseList(users_role_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StoreHouse>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<StoreHouse>> response) {
                        // A null response or null result stops here with getDataFailure, before
                        // anything is saved.
                        if (null == response || null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList response.getResult() null");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                            return;
                        }
                        // Store houses are persisted through RetailPosManager. Only a true return
                        // leads to getStoreHouseOk.
                        boolean result = RetailPosManager.getInstance().saveStoreHouseList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList save success");
                            DataSyncPre.this.getUiInterface().getStoreHouseOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList save fail");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<StoreHouse>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有门店仓库 getStoreHouseList onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * The system book arrives as a single object rather than a list. It is saved through
     * SystemBookImpl instead of RetailPosManager, but the callbacks follow the same pattern.
     */
    public void getSystemBook() {
        LogToFileUtils.getInstance().write("获取账套信息 getSystemBook start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getSystemBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SystemBook>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<SystemBook> response) {
                        // Without a result there is nothing to save, so the view gets
                        // getDataFailure at once.
                        if (null == response || null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取账套信息 getSystemBook response.getResult() null");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                            return;
                        }
                        // The view learns of success only after the save returns true.
                        boolean result = SystemBookImpl.getInstance().saveSystemBook(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取账套信息 getSystemBook save success");
                            DataSyncPre.this.getUiInterface().getSystemBookOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取账套信息 getSystemBook save fail");
                            DataSyncPre.this.getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<SystemBook> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取账套信息 getSystemBook onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取账套信息 getSystemBook onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * Same flow for one branch's resources, keyed by branch_num. Every failure path here reports
     * getBranchResourceFailure instead of getDataFailure, so a problem with branch resources
     * reaches the view through its own callback.
     */
    public void getBranchResourceList(int branch_num) {
        LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getBranchResource(branch_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BranchResource>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BranchResource>> response) {
                        // A null response or null result ends in getBranchResourceFailure without
                        // touching storage.
                        if (null == response || null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList response.getResult() null");
                            DataSyncPre.this.getUiInterface().getBranchResourceFailure();
                            return;
                        }
                        // A false return from the save is treated exactly like a network failure
                        // for this resource.
                        boolean result = RetailPosManager.getInstance().saveBranchResourceList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList save success");
                            DataSyncPre.this.getUiInterface().getBranchResourceOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList save fail");
                            DataSyncPre.this.getUiInterface().getBranchResourceFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BranchResource>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getBranchResourceFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有分店资源属性 getBranchResourceList onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getBranchResourceFailure();
                    }
                });
    }

    /**
     * Downloads the payment aggregation settings. Besides storing them in the local database, it
     * publishes them into LibConfig statics that other code reads.
     */
    public void getPayKey() {
        LogToFileUtils.getInstance().write("获取支付信息 getPayKey start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getPayKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Aggregation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Aggregation> response) {
                        // A null result is treated as failure before the response code is
                        // examined.
                        if (null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取支付信息 getAliKey response.getResult() null");
                            DataSyncPre.this.getUiInterface().getPayKeyFailure();
                            return;
                        }

                        // Success additionally requires code "0". For example, a response with a
                        // non-null result and code "1" is logged with that code and reported as
                        // getPayKeyFailure, and LibConfig is left unchanged.
                        if (response.getCode().equals("0")) {
                            Aggregation ali = response.getResult();
                            // LibConfig is updated before the database save runs. If
                            // saveAggregation later returns false, the in-memory values stay set
                            // even though the view is told getPayKeyFailure.
                            LibConfig.activeAggregation = ali;
                            LibConfig.APP_PAY_ID = ali.getApp_id();
                            LibConfig.APP_PAY_KEY = ali.getSecret();
                            LibConfig.activeAggregation = ali;
                            // The save result alone decides between getPayKeyOk and
                            // getPayKeyFailure at this point.
                            boolean result = AggregationImpl.getInstance().saveAggregation(ali);
                            if (result) {
                                LogToFileUtils.getInstance().write("获取支付信息 getPayKey save success");
                                DataSyncPre.this.getUiInterface().getPayKeyOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取支付信息 getPayKey save fail");
                                DataSyncPre.this.getUiInterface().getPayKeyFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取支付信息 getPayKey fail code:" + response.getCode());
                            DataSyncPre.this.getUiInterface().getPayKeyFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Aggregation> response) {
                        // Server-side failures reach the view through getPayKeyFailure, after
                        // BaseObserver's own handling in super.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取支付信息 getAliKey onDataFailure");
                        DataSyncPre.this.getUiInterface().getPayKeyFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors take the same route as server-side failures: super first,
                        // then the log line, then getPayKeyFailure.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取支付信息 getAliKey onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getPayKeyFailure();
                    }
                });
    }

    /**
     * Downloads the measure units for the current system book. They are saved through
     * MeasureUnitImpl and reported with getMeasureUnitOk or getMeasureUnitFailure rather than the
     * shared data callbacks.
     */
    public void getMeasureUnitList() {
        LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getMeasureUnit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MeasureUnit>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MeasureUnit>> response) {
                        // Only the result is checked here. A null result is reported as
                        // getMeasureUnitFailure and nothing is saved.
                        if (null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit response.getResult() null");
                            DataSyncPre.this.getUiInterface().getMeasureUnitFailure();
                            return;
                        }

                        // The save result decides the callback. Only true leads to
                        // getMeasureUnitOk.
                        boolean result = MeasureUnitImpl.getInstance().saveMeasureUnitList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit save success");
                            DataSyncPre.this.getUiInterface().getMeasureUnitOk();
                        } else {
                            LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit save fail");
                            DataSyncPre.this.getUiInterface().getMeasureUnitFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<MeasureUnit>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit onDataFailure:" + response.getMsg());
                        DataSyncPre.this.getUiInterface().getMeasureUnitFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取该账套号下的计量单位 getMeasureUnit onError:" + e.getMessage());
                        DataSyncPre.this.getUiInterface().getMeasureUnitFailure();
                    }
                });
    }

    /**
     * isEbook is forwarded unchanged as the second API argument. The region comes from
     * LibConfig.activeBranch, which is read while the request is being built, so it must already
     * be set when this method is called. The int region number is joined with "" to become a
     * String, so region 12 is sent as "12".
     */
    public void getAttachedScreen(int isEbook) {
        LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen start");
        NetManager.getInstance()
                .create(LoginApi.class)
                .getAttachedScreen(LibConfig.activeBranch.getBranch_region_num() + "", isEbook)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttachedScreen>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttachedScreen>> response) {
                        // A null result is reported as AttachedScreenFailure and nothing is saved.
                        if (null == response.getResult()) {
                            LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen response.getResult() null");
                            DataSyncPre.this.getUiInterface().AttachedScreenFailure();
                            return;
                        }

                        // The list is stored through RetailPosManager. A false return leads to
                        // AttachedScreenFailure.
                        boolean result = RetailPosManager.getInstance().saveAttachedScreenList(response.getResult());
                        if (result) {
                            LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen save success");
                            // getBranchMessage is started before AttachedScreenOK is delivered, so
                            // that next request is already under way when the view learns that the
                            // screens were saved.
                            DataSyncPre.this.getBranchMessage();
                            DataSyncPre.this.getUiInterface().AttachedScreenOK();
                        } else {
                            LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen save fail");
                            DataSyncPre.this.getUiInterface().AttachedScreenFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AttachedScreen>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen onDataFailure:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取前台辅屏图片下载 getAttachedScreen onError:" + e.getMessage());
                    }
                });
    }

}
