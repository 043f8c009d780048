/*
 * Downloads the reference data a POS terminal needs after login (CRM point rules, cash and bank
 * accounts, book resources, branch groups and regions, employees, item categories and registered
 * POS machines) and stores each set locally. Every public method builds a LoginApi request through
 * NetManager, runs it on the RxJava IO scheduler and handles the reply on the Android main thread.
 * The reply is then saved through RetailPosManager or a storage singleton, and the outcome is
 * reported to the attached DataSyncView. The presenter keeps no fields of its own, so the view
 * decides the order and timing of the calls. The POS machine step also replaces the shared
 * LibConfig.activePosMachine, which other code reads.
 */
package com.norvador.pos.ui.login;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.BranchRegion;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.VipCrmPoint;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * Each method ends in exactly one view callback: its own success method, or a failure method
 * (getDataFailure, or getVipCrmPointSettingFail for a failed CRM save). A view that chains the
 * steps can therefore wait for one callback per call.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {

    /**
     * 获取crm 积分规则设置
     */
    public void getVipCrmPointSetting() {
        // When CRM is not enabled, no request is sent and success is reported at once. A caller
        // waiting on this step still moves on, and the stored CRM settings stay as they were.
        if(!BookResourceImpl.getInstance().isOpenCrm()){
            getUiInterface().getVipCrmPointSettingOk();
            return;
        }
        LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting start");
        // Runs the request on the IO scheduler and delivers the reply on the main thread, so every
        // callback on getUiInterface() runs on the UI thread.
        NetManager.getInstance().create(LoginApi.class)
                .getVipCrmPointSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipCrmPoint>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipCrmPoint> response) {
                        // A null result here counts as success (see the else branch), unlike every
                        // other method in this class. An empty CRM setting therefore does not
                        // block the sync.
                        if(response.getResult()!=null){
                            // The customer-analyse flag is written only when the nested block is
                            // present. If it is missing, the value stored earlier through UserDao
                            // is left untouched.
                            if(response.getResult().getPos_customer_analyse()!=null){
                                UserDao.setEnableCustomerAnalyse(response.getResult().getPos_customer_analyse().isEnable_customer_analyse());
                            }
                            // The boolean returned by insertBean decides the outcome. A failed
                            // local save reports getVipCrmPointSettingFail, not the generic
                            // getDataFailure used for network and server errors.
                            if(VipCrmPointRateImpl.getInstance().insertBean(response.getResult())){
                                LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting save success");
                                getUiInterface().getVipCrmPointSettingOk();
                            }else{
                                LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting save fail");
                                getUiInterface().getVipCrmPointSettingFail();
                            }

                        }else{
                            LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting response.getResult() null");
                            getUiInterface().getVipCrmPointSettingOk();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipCrmPoint> response) {
                        // The base handling runs first. This override then logs the server message
                        // and reports getDataFailure, so the view sees the same callback as for a
                        // transport error.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting onError:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    // Unlike the onError handlers in the other methods of this class, this one
                    // does not call super.onError. Only the log line and the getDataFailure
                    // callback run here.
                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("获取crm会员积分设置 getVipCrmPointSetting onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有现金银行清单
     */
    public void getAccountBankList(int check) {
        LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList start");
        // The check argument is passed to the API unchanged. This method does not read or validate
        // it.
        NetManager.getInstance().create(LoginApi.class)
                .getAccountBankList(check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AccountBank>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AccountBank>> response) {
                        // A null reply and a null result both end in getDataFailure. An empty list
                        // is not null, so it still goes on to be saved.
                        if(null != response && response.getResult() != null){
                            // Whether the list is stored is decided by the boolean that
                            // saveAccountBankList returns. False is reported as a data failure,
                            // just as a missing result is.
                            if (RetailPosManager.getInstance().saveAccountBankList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList save success");
                                getUiInterface().getAccountBankOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AccountBank>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有现金银行清单 getAccountBankList onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有账套资源
     */
    public void getBookResourceList() {
        LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList start");
        // Takes no parameters, unlike the account bank, employee and POS machine requests, which
        // pass a check value to the API.
        NetManager.getInstance().create(LoginApi.class)
                .getBookResourceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BookResource>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BookResource>> response) {
                        // The reply and the result are both null-checked before saving. A missing
                        // result is reported as a failure, not skipped.
                        if(null != response && response.getResult() != null){
                            if (RetailPosManager.getInstance().saveBookResourceList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList save success");
                                getUiInterface().getBookResourceOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BookResource>> response) {
                        super.onDataFailure(response);
                        // Only a fixed text is logged here, without response.getMsg(), so the
                        // server's reason for the failure is not written to the log file.
                        LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList onDataFailure");
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有账套资源 getBookResourceList onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有门店分组
     */
    public void getBranchGroupList() {
        LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList start");
        NetManager.getInstance().create(LoginApi.class)
                .getBranchGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BranchGroup>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BranchGroup>> response) {
                        // Only the result is null-checked here. The response object is used
                        // directly, unlike the methods that also test response != null.
                        if(response.getResult() != null){
                            // A false return from saveBranchGroupList is reported as
                            // getDataFailure, with the same callback as a network error. The view
                            // cannot tell a storage failure from a transport failure.
                            if (RetailPosManager.getInstance().saveBranchGroupList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList save success");
                                getUiInterface().getBranchGroupOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList result null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BranchGroup>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取门店分组 getBranchGroupList onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有门店区域
     */
    public void getBranchRegionList() {
        LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList start");
        NetManager.getInstance().create(LoginApi.class)
                .getBranchRegionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BranchRegion>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BranchRegion>> response) {
                        // Follows the same pattern as the other list downloads: no data or a
                        // failed save both lead to getDataFailure, and only a successful save
                        // leads to getBranchRegionOk.
                        if(response != null && response.getResult() != null){
                            if (RetailPosManager.getInstance().saveBranchRegionList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList save success");
                                getUiInterface().getBranchRegionOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BranchRegion>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有门店区域 getBranchRegionList onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有员工
     */
    public void getEmployeeList(int check) {
        LogToFileUtils.getInstance().write("获取所有员工 getEmployeeList start");
        // The check value is forwarded to the employee request unchanged, just as in
        // getAccountBankList and getPosMachineList.
        NetManager.getInstance().create(LoginApi.class)
                .getEmployeeList(check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Employee>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Employee>> response) {
                        // The reply and the result are both null-checked. The employee list is
                        // handed whole to saveEmployeeList, and its boolean alone selects
                        // getEmployeeOk or getDataFailure.
                        if(response != null && response.getResult() != null){
                            if(RetailPosManager.getInstance().saveEmployeeList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有员工 getEmployeeList save success");
                                getUiInterface().getEmployeeOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有员工 getEmployeeList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有员工 getEmployeeList result null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Employee>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有员工 getEmployeeList onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This log line puts the method name before the description, unlike the
                        // other entries. Anyone searching the log file by prefix should search for
                        // both orders.
                        LogToFileUtils.getInstance().write("getEmployeeList 获取所有员工 onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /*
    获取所有商品类别
    */
    public void getItemCategory() {
        LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory start");
        // The item categories are requested without parameters. The reply is handled like the
        // other lists, with getItemCategoryOk only after a successful save.
        NetManager.getInstance().create(LoginApi.class)
                .getItemCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ItemCategory>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ItemCategory>> response) {
                        // A null reply or a null result goes to getDataFailure. An empty category
                        // list still reaches saveItemCategoryList.
                        if(response != null && response.getResult() != null){
                            if (RetailPosManager.getInstance().saveItemCategoryList(response.getResult())){
                                LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory save success");
                                getUiInterface().getItemCategoryOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<ItemCategory>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有商品类别 getItemCategory onError"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有注册POS机，并更新本机对应的POS机信息（保留本机原有token）
     */
    public void getPosMachineList(int check) {
        LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList start");
        NetManager.getInstance().create(LoginApi.class)
                .getPosMachineList(check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PosMachine>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PosMachine>> response){
                        // Only the result is null-checked, not the response itself.
                        if(response.getResult() != null){
                            // The whole list is saved first. The search for this terminal's own
                            // entry runs only if that save succeeds. A failed save reports
                            // getDataFailure and leaves LibConfig.activePosMachine unchanged.
                            if (RetailPosManager.getInstance().savePosMachineList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList save success");
                                // Walks the list in order to find the first machine that belongs
                                // to this device. That entry becomes the active machine, and the
                                // loop stops.
                                for(PosMachine m:response.getResult()){
                                    // Null entries in the server list are skipped rather than
                                    // dereferenced.
                                    if(m==null){
                                        continue;
                                    }
                                    // The match is a substring test: the terminal id must be
                                    // non-empty and contain LibConfig.activeLocalMac. For example,
                                    // with activeLocalMac "AA", a terminal id "01AA" matches, and
                                    // an empty id never matches.
                                    if(!TextUtils.isEmpty(m.getPos_machine_terminal_id()) && m.getPos_machine_terminal_id().contains( LibConfig.activeLocalMac)){
                                        // The downloaded record takes the token and token creation
                                        // time of the current active machine, so this device's
                                        // existing token survives the refresh. If no active
                                        // machine exists yet, the downloaded values are kept.
                                        if(LibConfig.activePosMachine!=null){
                                            m.setPos_machine_token(LibConfig.activePosMachine.getPos_machine_token());
                                            m.setPos_machine_token_create_time(LibConfig.activePosMachine.getPos_machine_token_create_time());
                                        }
                                        // Replaces the shared global with the downloaded object.
                                        // From here on, any code reading
                                        // LibConfig.activePosMachine sees the refreshed fields
                                        // together with the kept token.
                                        LibConfig.activePosMachine=m;
                                        // The active machine is saved separately through
                                        // PosMachineImpl after the list save. This stores the copy
                                        // whose token was carried over.
                                        PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                                        // The first match wins, and any later entries whose
                                        // terminal ids also contain the local value are ignored.
                                        break;
                                    }
                                }
                                // Success is reported whenever the list was saved, even if no
                                // entry matched this device. In that case the active machine stays
                                // as it was.
                                getUiInterface().getPosMachineOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList save fail");
                                getUiInterface().getDataFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PosMachine>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList onDataFailure:"+response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有注册POS机 getPosMachineList onError:"+e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

}
