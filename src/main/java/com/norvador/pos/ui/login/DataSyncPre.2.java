/*
 * Downloads a store's reference data after login and writes it to local storage: overage rewards,
 * gift promotions, overage discounts, branches, management templates, the last stock carry-over
 * date and CRM membership levels. Each public method sends one LoginApi request on the IO
 * scheduler, handles the reply on the Android main thread, saves the result through a persistence
 * singleton and reports success or failure to the DataSyncView. None of these methods calls
 * another except the management-template fetch, which requests one template at a time and starts
 * the next from the previous success. The template fetch and the branch fetch both read
 * LibConfig.activeLoginBean and set LibConfig.activeBranch.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PolicyDiscountImpl;
import com.norvador.poslib.call.impl.PolicyMoneyImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.ManagementTemplate;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * Presenter for the data-sync view. Every response handler calls getUiInterface(), so the view
 * must still be attached when a reply arrives. Failures of most requests all go to the shared
 * getDataFailure callback, so the view cannot tell from that callback which download failed.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {


    /**
     * Template numbers for the sequential fetch in getManagementTemplateForEach. It is replaced on
     * each getManagementTemplateList call and read again after every successful save.
     */
    private List<Integer> manageTemplateNumList;  // 等待获取的经营参数
    /**
     * Position in manageTemplateNumList of the template being fetched. It is reset to 0 on start
     * and advanced only after a successful save, so a failure leaves it at the failed entry.
     */
    private int manageTemplateNumIndex = 0; // 当前获取的经营参数下标



    /**
     * get 超额奖励数据
     */
    public void getPolicyMoneyList(int branchNum) {
        LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList start");
        // The exception transformer is composed after observeOn, so transport errors reach onError
        // on the main thread, where calling the view is allowed.
        NetManager.getInstance().create(LoginApi.class).getPolicyMoneyList(branchNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyMoney>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyMoney>> response) {
                        // A reply that arrives without a result is treated as a failure. Without
                        // this check, passing null to the save method could fail in unpredictable
                        // ways.
                        if(response.getResult() != null){
                            // The success callback fires only when the local save returns true, so
                            // the view is told only about data that is actually stored.
                            if (PolicyMoneyImpl.getInstance().savePolicyMoneyList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList save success");
                                getUiInterface().getPolicyMoneyOk();
                            }else{
                                LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList save fail");
                                getUiInterface().getDataFailure();
                            }
                        }else{
                            LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList getResult null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PolicyMoney>> response) {
                        // The base handler runs first, then the log entry is written and the view
                        // is notified.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList onDataFailure");
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有有效的超额奖励 getPolicyMoneyList onError:" + e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有有效的赠品促销
     */
    public void getPolicyPresentList(int branchNum) {
        LogToFileUtils.getInstance().write("获取所有有效的赠品促销 getPolicyPresentList start");
        NetManager.getInstance().create(LoginApi.class).getPolicyPresentList(branchNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyPresent>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPresent>> response) {
                        if(response.getResult() != null){
                            if (RetailPosManager.getInstance().savePolicyPresentList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有有效的赠品促销 getPolicyPresentList save success");
                                getUiInterface().getPolicyPresentOk();
                            }else{
                                LogToFileUtils.getInstance().write("获取所有有效的赠品促销 getPolicyPresentList save fail");
                                getUiInterface().getDataFailure();
                            }
                        }else{
                            LogToFileUtils.getInstance().write("获取所有有效的赠品促销 getPolicyPresentList getResult null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PolicyPresent>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("getPolicyPresentList 获取所有有效的赠品促销 onDataFailure:" + response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getPolicyPresentList 获取所有有效的赠品促销 onError:" + e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取所有有效的超额折扣
     */
    public void getPolicyDiscountList(int branchNum) {
        LogToFileUtils.getInstance().write("获取所有有效的超额折扣 getPolicyDiscountList start");
        NetManager.getInstance().create(LoginApi.class).getPolicyDiscountList(branchNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<PolicyDiscount>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PolicyDiscount>> response) {
                        // This method also guards against a null response, and it reports through
                        // the discount-specific callbacks rather than getDataFailure. The view can
                        // therefore handle a discount failure separately from the shared failure
                        // path.
                        if (response != null && response.getResult() != null) {
                            if (PolicyDiscountImpl.getInstance().savePolicyDiscountList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取所有有效的超额折扣 sgetPolicyDiscountList save success");
                                getUiInterface().PolicyDiscountOK();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有有效的超额折扣 getPolicyDiscountList save fail");
                                getUiInterface().PolicyDiscountFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有有效的超额折扣 getPolicyDiscountList getResult null");
                            getUiInterface().PolicyDiscountFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PolicyDiscount>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有有效的超额折扣 getPolicyDiscountList onDataFailure:" + response.getMsg());
                        getUiInterface().PolicyDiscountFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有有效的超额折扣 getPolicyDiscountList onError:" + e.getMessage());
                        getUiInterface().PolicyDiscountFailure();
                    }
                });
    }

    /**
     * 获取所有门店
     */
    public void getBranchList(){
        LogToFileUtils.getInstance().write("获取所有门店 getBranchList start");
        // The true argument is passed unchanged to LoginApi.getBranchList.
        NetManager.getInstance().create(LoginApi.class).getBranchList(true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<Branch>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Branch>> response) {
                        if(response.getResult() != null){
                            if(RetailPosManager.getInstance().saveBranchList(response.getResult())){
                                LogToFileUtils.getInstance().write("获取所有门店 getBranchList save success");
                                getUiInterface().getBranchOk();
                            }else{
                                LogToFileUtils.getInstance().write("获取所有门店 getBranchList save fail");
                                getUiInterface().getDataFailure();
                            }
                            // This line runs whether the save succeeded or failed. It looks up the
                            // logged-in branch from local storage by book code and branch number,
                            // so after a failed save it may find an older row or none.
                            LibConfig.activeBranch = RetailPosManager.getInstance().getBranchByNum(LibConfig.activeLoginBean.getSystem_book_code(),LibConfig.activeLoginBean.getBranch_num());
                        }else{
                            LogToFileUtils.getInstance().write("获取所有门店 getBranchList getDataFailure response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<Branch>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有门店 getBranchList onDataFailure:" + response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    // This override does not call super.onError, unlike most other error handlers
                    // in this class. Only the log entry and getDataFailure run.
                    @Override
                    public void onError(Throwable e){
                        LogToFileUtils.getInstance().write("获取所有门店 getBranchList onError:" + e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取经营参数
     */
    public void getManagementTemplateList(List<Integer> manageTemplateNumList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list affect the
        // remaining requests. The list must be non-empty, because get(0) is called without a
        // check.
        this.manageTemplateNumList = manageTemplateNumList; // 记录等待获取数据的经营参数
        LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList start");
        // Resetting the index is required so that a second sync starts at the first template
        // instead of continuing from the previous run's position.
        manageTemplateNumIndex = 0;
        // The template number is sent as a string. For example, with the list [3, 7], request "3"
        // is sent now, and "7" is sent only after "3" is saved.
        getManagementTemplateForEach(manageTemplateNumList.get(0) + "");   // 这里是单条循环获取
    }

    /**
     * Fetches and saves one template, then either moves on to the next number or reports
     * getManageTemplateOk once the list is finished. Any failure stops the chain at the current
     * index and calls getDataFailure.
     */
    public void getManagementTemplateForEach(String manageTemplateNum) {
        // The active branch is looked up again before every template request. If no matching
        // branch is stored locally, the next line fails with a null dereference.
        LibConfig.activeBranch = RetailPosManager.getInstance().getBranchByNum(LibConfig.activeLoginBean.getSystem_book_code(),LibConfig.activeLoginBean.getBranch_num());
        // The branch number is converted to a string and parsed back to an int for the API. The
        // other two arguments are a time string built from the value 1L and the template number.
        NetManager.getInstance().create(LoginApi.class).getManagementTemplateList(Integer.parseInt(LibConfig.activeBranch.getBranch_num() + ""), TimeUtil.getInstance().stampToDate(1L), manageTemplateNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<ManagementTemplate>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ManagementTemplate> response) {
                        if (response.getResult() != null) {
                            if (RetailPosManager.getInstance().saveManagementTemplate(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList save success manageTemplateNum:" + manageTemplateNum);
                                // The index advances only after a successful save, so it always
                                // points at the next template to request.
                                manageTemplateNumIndex++;
                                // With a two-item list, the first success moves the index to 1 and
                                // starts another fetch. The second success moves it to 2, which
                                // equals the size, so completion is reported.
                                if(manageTemplateNumIndex < manageTemplateNumList.size()){
                                    getManagementTemplateForEach(manageTemplateNumList.get(manageTemplateNumIndex) + "");
                                }else{
                                    // The only success callback for template loading. It fires
                                    // once, after the last template is saved.
                                    getUiInterface().getManageTemplateOk();
                                }
                            }else{
                                // A failed save stops the chain, and the remaining templates are
                                // not requested.
                                LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList save fail");
                                getUiInterface().getDataFailure();
                            }

                        }else{
                            LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList response.getResult() null");
                            getUiInterface().getDataFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<ManagementTemplate> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList onDataFailure:" + response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取当前门店对应的经营范围 getManagementTemplateList onError:" + e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }

    /**
     * 获取门店的上次结转日期
     *
     */
    public void getBranchLastDay(int branchNum, boolean check) {
        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay  start");
        NetManager.getInstance().create(LoginApi.class).getBranchLastDay(branchNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // When the result is null, nothing is stored and no view callback fires on
                        // either path.
                        if (response.getResult() != null) {
                            LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onSuccess:" + response.getResult());
                            // The carry-over date string is stored in UserDao before the check
                            // flag is read, so it is saved even for calls that ask for no
                            // callback.
                            UserDao.setStockCarry(response.getResult());   // 上次结转时间
                            // The check flag decides only whether the view hears about this
                            // result; the date is stored either way.
                            if(check){
                                getUiInterface().getBranchLastDayOk(response.getResult());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onDataFailure:" + response.getMsg());
                        // A business failure is reported to the view only when check is true;
                        // otherwise it is just logged.
                        if(check){
                            getUiInterface().getBranchLastDayFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error always calls getDataFailure, whatever the check flag
                        // is. When check is true, getBranchLastDayFail is called as well.
                        getUiInterface().getDataFailure();
                        LogToFileUtils.getInstance().write("查询门店上次结转日期 getBranchLastDay onError:" + e.getMessage());
                        if(check){
                            getUiInterface().getBranchLastDayFail();
                        }
                    }
                });
    }




    /**
     * 获取ama对应会员等级
     */
    public void getVipCrmAmaLevelList() {
        LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList start");
        // When CRM is not enabled for the book, the step reports success at once without a network
        // request, so callers can always call this method as part of the sync.
        if(!BookResourceImpl.getInstance().isOpenCrm()){
            getUiInterface().getVipCrmAmaLevelOk();
            return;
        }
        // This chain does not compose RxUtils.exceptionTransformer, so errors reach onError
        // exactly as the network layer produces them.
        NetManager.getInstance().create(LoginApi.class).getVipCrmAmaLevelList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VipCrmAmaLevel>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipCrmAmaLevel>> response) {
                        if (response.getResult() != null) {
                            // The level list is stored through insertBean. A failed insert goes to
                            // the level-specific failure callback instead of getDataFailure.
                            if (VipCrmAmaLevelImpl.getInstance().insertBean(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList save success");
                                getUiInterface().getVipCrmAmaLevelOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList save fail");
                                getUiInterface().getVipCrmAmaLevelFail();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList response.getResult() null");
                            // A null result, a business failure and an error in this request all
                            // go to the shared getDataFailure callback, not to
                            // getVipCrmAmaLevelFail.
                            getUiInterface().getDataFailure();
                        }

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipCrmAmaLevel>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList onDataFailure:" + response.getMsg());
                        getUiInterface().getDataFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override does not call super.onError; only the log entry and
                        // getDataFailure run.
                        LogToFileUtils.getInstance().write("获取ama对应会员等级 getVipCrmAmaLevelList onError:" + e.getMessage());
                        getUiInterface().getDataFailure();
                    }
                });
    }


}
