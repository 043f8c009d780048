/*
 * Runs the login-time download of configuration and sales data. Each public method sends one
 * request, runs it on an RxJava io thread and handles the outcome on the Android main thread
 * inside a BaseObserver tied to the view. A non-null result is written locally through the pos
 * library singletons, and the view gets the matching OK callback only when that write returns
 * true. A null result, a failed save, a data failure or a transport error each end in a failure
 * callback. getSystemBookProxy also saves the proxy setting, refreshes version info and releases
 * the NetManager instance that every other method gets through getInstance(). The presenter never
 * chains one request to the next, so whatever receives the callbacks decides the order of the
 * steps.
 */
package com.norvador.pos.ui.login;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.net.UrlNetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.utils.VersionUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemLabelImpl;
import com.norvador.poslib.call.impl.LocalDataImpl;
import com.norvador.poslib.call.impl.PosItemLabelImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.PointPolicy;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemLabel;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BookConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.model.MaxPosOder;
import com.norvador.pos.net.interceptor.logging.Level;
import com.norvador.pos.net.interceptor.logging.LoggingInterceptor;
import com.norvador.poslib.call.impl.AdjustReasonImpl;
import com.norvador.poslib.call.impl.AggregationImpl;
import com.norvador.poslib.call.impl.AttachedScreenImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchMessageImpl;
import com.norvador.poslib.call.impl.DeskOperatingParametersImpl;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.ItemPackageIml;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.MD5Impl;
import com.norvador.poslib.call.impl.MeasureUnitImpl;
import com.norvador.poslib.call.impl.PolicyDiscountImpl;
import com.norvador.poslib.call.impl.PolicyMoneyImpl;
import com.norvador.poslib.call.impl.PosPersistenceParamImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.SupplyRelationImpl;
import com.norvador.poslib.call.impl.SystemBookImpl;
import com.norvador.poslib.call.impl.SystemImageQrcodeImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.entity.BranchRegion;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.ManagementTemplate;
import com.norvador.poslib.entity.MeasureUnit;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.PosPersistenceParam;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.entity.SystemBook;
import com.norvador.poslib.entity.SystemImageQrcode;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmPoint;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.utils.AccreditRecordHelper;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the login-time data synchronisation: loads data from the server
 * and saves each result locally.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {


        /**
         * Full-download flag. Only its getter and setter read or write it here, and none of the
         * requests below check it, so choosing between a full and an incremental sync is left to
         * callers.
         *
         * When true, every reason step saves and calls updateMD5 even if the payload matches; at its
         * default of false only changed payloads are written.
         */
        private boolean saveFullData = false;

        public boolean isSaveFullData() {
            return saveFullData;
        }

        /**
         * Every call, whether it sets true or false, also clears the stored value under
         * key_inventory_request_time and logs the new flag. Setting false therefore still throws
         * away the saved inventory request time.
         */
        public void setSaveFullData(boolean saveFullData) {
            this.saveFullData = saveFullData;
            // 全量下载增量时间置空
            LocalDataImpl.getInstance().saveLocalData("key_inventory_request_time", "");

            LogToFileUtils.getInstance().write("全量下载及存储 saveFullData:" + saveFullData);
        }

        /**
         * Position in manageTemplateNumList of the template being fetched. It is reset to 0 on start
         * and advanced only after a successful save, so a failure leaves it at the failed entry.
         */
        // 当前获取的经营参数下标
        private int manageTemplateNumIndex = 0;
        /**
         * Template numbers for the sequential fetch in getManagementTemplateForEach. It is replaced on
         * each getManagementTemplateList call and read again after every successful save.
         */
        // 等待获取的经营参数
        private List<Integer> manageTemplateNumList;

        /**
         * The view passed here is what getUiInterface() returns in every callback below, and it is
         * also handed to each BaseObserver so its default error handling can reach the same view.
         */
        public DataSyncPre(DataSyncView uiInterface) {
            super(uiInterface);
        }

        /**
         * 获取账套配置并保存系统代理信息
         */
        public void getSystemBookProxy(String bookCode, NewLoginPre.CustomCallback customCallback) {
            // The proxy lookup goes through UrlNetManager with the fixed proxy URL, not through
            // NetManager. It therefore does not depend on the NetManager instance that a
            // successful call releases; the book code is the only request parameter.
            LogToFileUtils.getInstance().write("派单文件信息 getSystemBookProxy start");
            UrlNetManager.getInstance(Constant.SYSTEM_BOOK_PROXY_URL)
                    .create(LoginApi.class)
                    .getBookConfig(bookCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<BookConfig>>(getUiInterface()) {

                        @Override
                        public void onSuccess(BaseResponse<BookConfig> response) {
                            // Order matters. The proxy is stored and version info refreshed before
                            // the managers are released and before anyone is notified, so code
                            // started from the callback runs after the new setting is in place.
                            SettingDao.saveSystemBookProxy(response.getData().getSystemBookProxy());
                            // 刷新版本相关信息
                            VersionUtils.initVersion(UserDao.getEnvironment());
                            // 内存缓存的地址背被释放掉
                            NetManager.getInstance().release();
                            NormalNetManager.getInstance().release();
                            // Only one party is notified. When a custom callback is given, the
                            // view's getSystemBookProxyOK is skipped entirely and the caller's own
                            // callback continues its flow instead.
                            if (customCallback == null) {
                                getUiInterface().getSystemBookProxyOK();
                            } else {
                                customCallback.callback();
                            }
                            // The machine's last-start time is recorded on success, on error and
                            // on data failure alike. With no active machine, all three paths stop
                            // at this check after the view or callback has already been told the
                            // outcome.
                            if (LibConfig.activePosMachine == null){
                                return;
                            }
                            Date date = new Date();
                            // Each stamp uses a new SimpleDateFormat that gives a 24-hour,
                            // second-precision local time string. The whole machine record is then
                            // written back through PosMachineImpl.
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view's failure callback runs first, before the start time is
                            // stamped and before the error message is examined.
                            getUiInterface().getSystemBookProxyFail();
                            if (LibConfig.activePosMachine == null){
                                return;
                            }
                            Date date = new Date();
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                            // When reached, a message containing NumberFormatException is shown as
                            // a toast saying the account-book number is not configured. Any other
                            // error, or one with a null or empty message, goes to BaseObserver's
                            // default handling instead.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())
                                    && e.getMessage().contains("NumberFormatException")) {
                                getUiInterface().onErrorToast("账套号未配置");
                            } else {
                                super.onError(e);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<BookConfig> response) {
                            // BaseObserver's own data-failure handling runs before the view is
                            // told, and the start time is then stamped as in the other two paths.
                            super.onDataFailure(response);
                            getUiInterface().getSystemBookProxyFail();
                            if (LibConfig.activePosMachine == null){
                                return;
                            }
                            Date date = new Date();
                            LibConfig.activePosMachine.setPos_machine_last_start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
                        }
                    });
        }

    /**
     * Downloads every item label and stores it. Any failure ends in getPosItemLabelListFailure
     * rather than the shared getDataFailure that the other download methods use, so the view can
     * tell a label failure apart.
     */
    public void getPosItemLabelList() {
        LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList start");
        // RxUtils.exceptionTransformer() is applied after observeOn, as in the promotion and
        // market-action downloads. getPosItemList is the only data request in this class that
        // leaves it out.
        NetManager.getInstance().create(LoginApi.class)
                .getPosItemLabelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<List<PosItemLabel>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PosItemLabel>> response) {
                        // Only a null result counts as failure. An empty list is still passed to
                        // the save and, if that returns true, reported as success with no item
                        // labels updated.
                        if (response.getResult() != null) {

                            List<PosItemLabel> posItemLabelList = response.getResult();
                            // Labels are pushed to ItemLabelImpl only after the bulk save returns
                            // true, so a failed save leaves item labels untouched. The updates run
                            // one label at a time on the main thread, because observeOn moved this
                            // callback there.
                            if (PosItemLabelImpl.getInstance().savePosItemLabelList(posItemLabelList)) {
                                // 同步更新商品标签
                                for (PosItemLabel posItemLabel : posItemLabelList) {
                                    ItemLabelImpl.getInstance().updateItemLabel(posItemLabel);
                                }
                                LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList save success");
                                getUiInterface().getPosItemLabelListOK();
                            } else {
                                LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList save fail");
                                getUiInterface().getPosItemLabelListFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList response.getResult() null");
                            getUiInterface().getPosItemLabelListFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PosItemLabel>> response) {
                        // super.onDataFailure runs first, so BaseObserver's default handling
                        // happens before the log line and the view callback. onError below uses
                        // the same order.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList onDataFailure:" + response.getMsg());
                        getUiInterface().getPosItemLabelListFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取所有的商品标签 getPosItemLabelList onError:" + e.getMessage());
                        getUiInterface().getPosItemLabelListFailure();
                    }
                });
    }

        /**
         * 获取所有的商品
         */
        public void getPosItemList(int bunch_num, String time, String terminalId, String userCode, int startIndex, int pageSize) {
            // Logs the bunch number, time, terminal, user code and startIndex, so each page
            // request can be traced in the log file.
            LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList start bunch_num:" + bunch_num + " time: " + time + " terminalId:" + terminalId + " userCode:" + userCode + " startIndex:" + startIndex);

            // The query carries the bunch number, the time string, the terminal and user codes,
            // startIndex, a fixed page size of 5000 and three flags. The middle flag is true only
            // when the stored product name contains one particular system name, so it changes per
            // account while the other two are constant.
            NetManager.getInstance().create(LoginApi.class)
                    .getPosItemList(bunch_num, time, terminalId, userCode, startIndex, Constant.POS_ITEM_PAGE_SIZE, false, UserDao.getProductName().contains("乐檬商超管理系统(V2020)"), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<PosItem>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PosItem>> response) {
                            LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList onSuccess");
                            // Only a non-null list that RetailPosManager saves successfully
                            // reaches PostItemOk, which receives that same list. This presenter
                            // requests no further page itself, so moving past startIndex is up to
                            // whatever handles PostItemOk.
                            if (response.getResult() != null) {

                                if (RetailPosManager.getInstance().savePosItemList(response.getResult())) {
                                    getUiInterface().PostItemOk(response.getResult());
                                    // Here the view is notified before the success line is logged,
                                    // the reverse of the label download, so a slow view callback
                                    // delays this log entry.
                                    LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList save success:" + response.getResult().size());
                                } else {
                                    getUiInterface().getDataFailure();
                                    LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList save fail");
                                }
                            } else {
                                getUiInterface().getDataFailure();
                                LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList response.getResult() null");
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<PosItem>> response) {
                            // Server-side failures log the response message and then share
                            // getDataFailure with every other download except labels.
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList onDataFailure:" + response.getMsg());
                            getUiInterface().getDataFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors arrive here without the exceptionTransformer step
                            // that the sibling requests apply. After BaseObserver's default
                            // handling they also end in getDataFailure.
                            super.onError(e);
                            LogToFileUtils.getInstance().write("获取所有的商品 getPosItemList onError:" + e.getMessage());
                            getUiInterface().getDataFailure();
                        }
                    });
        }

        /**
         * 获取所有的营销活动
         */
        public void getMarketActionList(int bunch_num) {
            // Downloads the marketing actions for the given bunch number and hands the whole list
            // to RetailPosManager.saveMarketAction in a single call.
            LogToFileUtils.getInstance().write("获取所有营销活动 getMarketActionList start");
            NetManager.getInstance().create(LoginApi.class)
                    .getMarketActionList(bunch_num)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<List<MarketAction>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<MarketAction>> response) {
                            // A null result and a failed save both map to getDataFailure, the same
                            // callback the other policy downloads use. The view therefore cannot
                            // tell from that callback alone which download failed; only
                            // getMarketActionOk is specific to this request.
                            if (response.getResult() != null) {

                                if (RetailPosManager.getInstance().saveMarketAction(response.getResult())) {
                                    LogToFileUtils.getInstance().write("获取所有营销活动 MarketAction save success");
                                    getUiInterface().getMarketActionOk();
                                } else {
                                    LogToFileUtils.getInstance().write("获取所有营销活动MarketAction save fail");
                                    getUiInterface().getDataFailure();
                                }
                            } else {
                                LogToFileUtils.getInstance().write("获取所有营销活动 MarketAction result null");
                                getUiInterface().getDataFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<MarketAction>> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("获取所有营销活动 getMarketActionList onDataFailure:" + response.getMsg());
                            getUiInterface().getDataFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("获取所有营销活动 getMarketActionList onError:" + e.getMessage());
                            getUiInterface().getDataFailure();
                        }
                    });
        }

        /**
         * 获取所有的积分促销
         */
        public void getPointPolicyList(int bunch_num) {
            // Same request shape as the market-action download: one bunch number, the exception
            // transformer, and saving on the main thread after the response arrives.
            LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList start");
            NetManager.getInstance().create(LoginApi.class)
                    .getPointPolicyList(bunch_num)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<List<PointPolicy>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PointPolicy>> response) {
                            if (response.getResult() != null) {

                                // Success depends only on the boolean from savePointPolicyList, so
                                // an empty list that saves cleanly still calls getPointPolicyOk.
                                if (RetailPosManager.getInstance().savePointPolicyList(response.getResult())) {
                                    LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList save success");
                                    getUiInterface().getPointPolicyOk();
                                } else {
                                    LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList save fail");
                                    getUiInterface().getDataFailure();
                                }
                            } else {
                                LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList getResult null");
                                getUiInterface().getDataFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<PointPolicy>> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList onDataFailure:" + response.getMsg());
                            getUiInterface().getDataFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("获取所有有效的积分促销 getPointPolicyList onError:" + e.getMessage());
                            getUiInterface().getDataFailure();
                        }
                    });

        }

        /**
         * 获取所有的促销特价
         */
        public void getPolicyPromotionList(int bunch_num) {
            // Downloads the promotion price policies for the bunch number and saves them through
            // RetailPosManager before notifying the view.
            LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList start");
            NetManager.getInstance().create(LoginApi.class)
                    .getPolicyPromotionList(bunch_num)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<List<PolicyPromotion>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PolicyPromotion>> response) {
                            if (response.getResult() != null) {
                                if (RetailPosManager.getInstance().savePolicyPromotionList(response.getResult())) {
                                    // The logged size lets a success with zero rows be told apart
                                    // from a real download when reading the log file.
                                    LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList save success size:" + response.getResult().size());
                                    getUiInterface().getPolicyPromotionOk();
                                } else {
                                    LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList save fail");
                                    getUiInterface().getDataFailure();
                                }
                            } else {
                                LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList getResult null");
                                getUiInterface().getDataFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<PolicyPromotion>> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList onDataFailure:" + response.getMsg());
                            getUiInterface().getDataFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("获取所有有效的促销特价 getPolicyPromotionList onError:" + e.getMessage());
                            getUiInterface().getDataFailure();
                        }
                    });
        }

        /**
         * 获取所有的超量特价
         */
        public void getPolicyQuantityList(int bunch_num) {
            // Downloads the quantity price policies with the same handling as the other policy
            // requests. getPolicyQuantityOk is sent only after a non-null list is saved
            // successfully.
            LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList start");
            NetManager.getInstance().create(LoginApi.class)
                    .getPolicyQuantityList(bunch_num)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new BaseObserver<BaseResponse<List<PolicyQuantity>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<PolicyQuantity>> response) {
                            if (response.getResult() != null) {
                                // A false return from savePolicyQuantityList is treated exactly
                                // like a null result: a log line, then getDataFailure.
                                if (RetailPosManager.getInstance().savePolicyQuantityList(response.getResult())) {
                                    LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList save success");
                                    getUiInterface().getPolicyQuantityOk();
                                } else {
                                    LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList save fail");
                                    getUiInterface().getDataFailure();
                                }
                            } else {
                                LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList getResult null");
                                getUiInterface().getDataFailure();
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<List<PolicyQuantity>> response) {
                            super.onDataFailure(response);
                            // Unlike its siblings, this data-failure log line leaves out the
                            // server message, so only BaseObserver's default handling sees it.
                            LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList onDataFailure");
                            getUiInterface().getDataFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("获取所有有效的超量特价 getPolicyQuantityList onError:" + e.getMessage());
                            // Errors log the exception message after BaseObserver's handling and
                            // then notify the view through the shared getDataFailure.
                            getUiInterface().getDataFailure();
                        }
                    });
        }

    /*
     * Downloads a store's reference data after login and writes it to local storage: overage rewards,
     * gift promotions, overage discounts, branches, management templates, the last stock carry-over
     * date and CRM membership levels. Each public method sends one LoginApi request on the IO
     * scheduler, handles the reply on the Android main thread, saves the result through a persistence
     * singleton and reports success or failure to the DataSyncView. None of these methods calls
     * another except the management-template fetch, which requests one template at a time and starts
     * the next from the previous success. The template fetch and the branch fetch both read
     * LibConfig.activeLoginBean and set LibConfig.activeBranch.
     *
     * Presenter for the data-sync view. Every response handler calls getUiInterface(), so the view
     * must still be attached when a reply arrives. Failures of most requests all go to the shared
     * getDataFailure callback, so the view cannot tell from that callback which download failed.
     */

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

    /*
     * Downloads the reference data a POS terminal needs after login (CRM point rules, cash and bank
     * accounts, book resources, branch groups and regions, employees, item categories and registered
     * POS machines) and stores each set locally. Every public method builds a LoginApi request through
     * NetManager, runs it on the RxJava IO scheduler and handles the reply on the Android main thread.
     * The reply is then saved through RetailPosManager or a storage singleton, and the outcome is
     * reported to the attached DataSyncView. The presenter keeps no fields of its own, so the view
     * decides the order and timing of the calls. The POS machine step also replaces the shared
     * LibConfig.activePosMachine, which other code reads.
     *
     * Each method ends in exactly one view callback: its own success method, or a failure method
     * (getDataFailure, or getVipCrmPointSettingFail for a failed CRM save). A view that chains the
     * steps can therefore wait for one callback per call.
     */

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
     *
     * Presenter for a DataSyncView. getUiInterface() from BasePresenter supplies that view to every
     * callback, and the same view is handed to each BaseObserver constructor.
     */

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

    /*
     * Downloads the data a POS terminal needs before it can trade and stores it locally:
     * customer-display templates and scrolling messages, points activities, license and IC-card
     * settings, and the highest order, payment and print numbers already used on the current business
     * day. Retrofit-style calls from NetManager run on the io scheduler and deliver results on the
     * Android main thread. The two license calls instead build their own OkHttp clients, so their
     * callbacks arrive on OkHttp's dispatcher threads. Every path ends in one ok or failure method on
     * the view. Some steps chain on: a template save triggers the message fetch, the license check may
     * trigger a license download, and the max-number query saves a shift table before the counters.
     *
     * Presenter whose results all go to the attached DataSyncView; each request method is
     * fire-and-forget and reports only through that view.
     */

    public void getAttachedScreenTemplate() {
        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreen start");
        // The branch number comes from the active login, so LibConfig.activeLoginBean must already
        // be set before this is called.
        NetManager.getInstance().create(LoginApi.class).getAttachedScreenTemplate(LibConfig.SYSTEM_BOOK,
                String.valueOf(LibConfig.activeLoginBean.getBranch_num()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttachedScreenTemplate>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttachedScreenTemplate>> response) {
                        if (response.getResult() != null) {
                            // The branch-message fetch is started only after the templates are
                            // saved, and it reports nothing to the view, so the UI hears only
                            // about the template outcome.
                            if (AttachedScreenImpl.getInstance().saveAttachedScreenTemplate(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate save success");
                                getBranchMessage();
                                getUiInterface().AttachedScreenTemplateOK();
                            } else {
                                LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate save fail");
                                getUiInterface().AttachedScreenTemplateFailure();
                            }
                        } else {
                            // A successful response with a null result counts as a failure, the
                            // same as a data or network error.
                            LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate response.getResult() null");
                            getUiInterface().AttachedScreenTemplateFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AttachedScreenTemplate>> response) {
                        // The super calls run first so BaseObserver can do its own handling for
                        // the view before this class logs and reports the failure.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate onDataFailure:" + response.getMsg());
                        getUiInterface().AttachedScreenTemplateFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate onError:" + e.getMessage());
                        getUiInterface().AttachedScreenTemplateFailure();
                    }
                });
    }

    public void getBranchMessage() {
        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage start");
        NetManager.getInstance().create(LoginApi.class).getBranchMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BranchMessage>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BranchMessage>> response) {
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onSuccess");
                        // With a null result the stored messages are left untouched; with an empty
                        // list both tables are cleared and nothing is inserted.
                        if (response.getResult() != null) {
                            List<BranchMessage> list = response.getResult();
                            // Both the branch links and the messages are wiped before inserting,
                            // so the local store ends up as an exact copy of the server list
                            // rather than a merge.
                            BranchMessageImpl.getInstance().deleteAllBranchBean();
                            BranchMessageImpl.getInstance().deleteAllBranchMessage();
                            for (BranchMessage message : list) {
                                // Each message is stored together with its own branch list, which
                                // refills the branch table cleared just above.
                                BranchMessageImpl.getInstance().insert(message, message.getBranchs());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BranchMessage>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onDataFailure:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onError:" + e.getMessage());
                    }
                });
    }

    public void getPointOrder(int branchNum) {
        LogToFileUtils.getInstance().write("获取积分活动 getPointOrder start");
        // Unlike the template call, the branch number here is supplied by the caller rather than
        // read from the login bean.
        NetManager.getInstance().create(LoginApi.class).getPointOrder(branchNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PointOrder>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PointOrder>> response) {
                        if (response.getResult() != null) {
                            // The view hears ok only when the whole list is persisted; a save that
                            // returns false is reported like a network failure.
                            if (RetailPosManager.getInstance().savePointOrderList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取积分活动 getPointOrder save success");
                                getUiInterface().PointOrderOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取积分活动 getPointOrder save fail");
                                getUiInterface().PointOrderFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取积分活动 getPointOrder response.getResult() null");
                            getUiInterface().PointOrderFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PointOrder>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取积分活动 getPointOrder onDataFailure:" + response.getMsg());
                        getUiInterface().PointOrderFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getPointOrder 获取积分活动 onError:" + e.getMessage());
                        getUiInterface().PointOrderFailure();
                    }
                });
    }

    /**
     * First asks the server whether the stored license is still current, then decides in
     * onResponse whether to download it again through getLicenseData.
     */
    public void checkLicenseFile(String centerId, String centerName, int shopId, String shopName, int licenseFileVersion, String machineInfo) {
        LogToFileUtils.getInstance().write("校验证书 checkLicenseFile start:" + centerId + " branchNum:" + shopId);
        String url = Constant.CHECK_LICENSE_FILE_URL;
        // A new client is built on every call, with 40-second connect, read and write timeouts,
        // and is not shared with NetManager.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        // The logging interceptor is set with loggable(false) and carries the account book code
        // under the BooK-Code header setting.
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                .build());
        OkHttpClient client = builder.build();

        // The six fields go in the POST body as JSON; numbers such as shopId and
        // licenseFileVersion are sent as JSON numbers, not strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("centerId", centerId);
            jsonObject.put("centerName", centerName);
            jsonObject.put("shopId", shopId);
            jsonObject.put("shopName", shopName);
            jsonObject.put("licenseFileVersion", licenseFileVersion);
            jsonObject.put("machineInfo", machineInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogToFileUtils.getInstance().write("校验证书 checkLicenseFile onFailure:" + e.getMessage());
                getUiInterface().getLicenseFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any exception in here, such as a body that cannot be read, is caught below and
                // reported as getLicenseFail.
                try {
                    // 本地有IC卡信息时先看服务器的校验结果，否则直接重新获取证书
                    if (IcCardMessageImpl.getInstance().getBean() != null) {
                        // Boolean.parseBoolean gives true only for the text "true" in any case;
                        // any other body, including an empty one, reads as false.
                        boolean b = Boolean.parseBoolean(response.body().string());
                        LogToFileUtils.getInstance().write("校验证书 checkLicenseFile response:" + b);
                        // A download happens if the server answers true, if no product name is
                        // stored, or if no YunServiceDays row exists. For example, with a stored
                        // product name and days row and a reply of "false", the check passes and
                        // the view gets getLicenseOK with no second request.
                        if (b || TextUtils.isEmpty(UserDao.getProductName()) || YunServiceDaysImpl.getInstance().getBean() == null) {
                            getLicenseData(centerId, shopId);
                        } else {
                            getUiInterface().getLicenseOK();
                        }
                    } else {
                        // With no IC-card settings stored locally, the server's answer is never
                        // read and the license is always fetched again.
                        getLicenseData(centerId, shopId);
                    }
                } catch (Exception e) {
                    LogToFileUtils.getInstance().write("校验证书 checkLicenseFile onResponse Exception:" + e.getMessage());
                    getUiInterface().getLicenseFail();
                    e.printStackTrace();
                }
            }
        });
    }

    public void getLicenseData(String centerId, int branchNum) {
        // The center id and branch number become the last two path segments: for centerId "abc"
        // and branchNum 3 the URL is GET_LICENSE_DATA_URL followed by "abc/3".
        String url = Constant.GET_LICENSE_DATA_URL + centerId + "/" + branchNum;
        LogToFileUtils.getInstance().write("getLicenseData 获取证书 start:" + url);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                .build());
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Plain GET with no body; both callbacks run on OkHttp's background thread, unlike the Rx
        // calls above.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body can be read only once, so it is kept in str for both the log line
                    // and the JSON parse.
                    String str = response.body().string();
                    LogToFileUtils.getInstance().write("getLicenseData 获取证书信息:" + str);
                    JSONObject object = new JSONObject(str);
                    //这里判断它是否已经被删除激活码了
                    boolean licenseDeactived = object.optBoolean("licenseDeactived");
                    // A deactivated license stops here and nothing is stored, so no earlier
                    // license data is replaced.
                    if (licenseDeactived) {
                        getUiInterface().licenseDeactived();
                    } else {
                        // optString, optInt and optBoolean return "", 0 and false for missing
                        // keys, so a sparse response still stores a full row with those defaults.
                        UserDao.setGroupId(object.optString("groupId"));

                        YunServiceDays yunServiceDays = new YunServiceDays();
                        yunServiceDays.setYunServiceDays(object.optInt("yunServiceDays"));
                        yunServiceDays.setAuthDateTo(object.optString("authDateTo"));
                        yunServiceDays.setLicenseFileVersion(object.optInt("licenseFileVersion"));
                        yunServiceDays.setLicenseAndroid(object.optBoolean("licenseAndroid"));
                        // The days row is inserted before the IC-card row, but both results are
                        // kept so either failure is reported at the end.
                        boolean b1 = YunServiceDaysImpl.getInstance().insertBean(yunServiceDays);

                        IcCardMessage icCardMessage = new IcCardMessage();
                        icCardMessage.setBranch_iC(object.optBoolean("iCCard"));
                        icCardMessage.setBranch_iD(object.optBoolean("iDCard"));
                        icCardMessage.setReader_a(object.optString("readerA"));
                        icCardMessage.setReader_b(object.optString("readerB"));
                        icCardMessage.setReader_c(object.optString("readerC"));
                        // Only the entry whose key is IC_DATA_VERSION is used; if it appears more
                        // than once the last one wins, and other keys are ignored.
                        JSONArray array = object.optJSONArray("keyValueDTOs");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject ob = array.optJSONObject(i);
                                if ("IC_DATA_VERSION".equals(ob.optString("key"))) {
                                    icCardMessage.setIC_DATA_VERSION(ob.optString("value"));
                                }
                            }
                        }
                        boolean b2 = IcCardMessageImpl.getInstance().insertBean(icCardMessage);

                        //这里存云产品名
                        UserDao.saveProductName(object.optString("productName"));

                        // getLicenseOK needs both inserts to succeed; groupId and productName stay
                        // saved even when the view is told the license failed.
                        if (b1 && b2) {
                            getUiInterface().getLicenseOK();
                        } else {
                            getUiInterface().getLicenseFail();
                        }
                    }

                } catch (Exception e) {
                    getUiInterface().getLicenseFail();
                    e.printStackTrace();
                }
            }

            // Network or timeout failures only print the trace; unlike checkLicenseFile, nothing
            // is written to the log file here.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                getUiInterface().getLicenseFail();
            }
        });
    }

    /**
     * 查询主键最大值的单据
     */
    public void getMaxMajorNum(int branchNum, final String shiftTableBizday, String posCode, final String userCode, final String ticket_print_pre) {
        // The bizday and ticket print prefix are final because the callback reuses them when it
        // saves the shift table and the counters.
        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum start");
        NetManager.getInstance().create(LoginApi.class).getMaxMajor(branchNum, userCode, posCode, shiftTableBizday, ticket_print_pre, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MaxPosOder>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MaxPosOder> response) {
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onSuccess:" + GsonUtils.getInstance().toJson(response));
                        // If any bizday key rows already exist locally, the server result is
                        // ignored and the view is told ok right away, so the counters are only
                        // seeded once.
                        if (KeyGeneratorBizdayImpl.getInstance().getAllList() != null && KeyGeneratorBizdayImpl.getInstance().getAllList().size() > 0) {
                            getUiInterface().getMaxMajorNumOk();
                        } else {
                            if (response.getResult() != null) {
                                final MaxPosOder oder = response.getResult();
                                // When the server sends a shift table it must be saved first; only
                                // then are the order counters written.
                                if (oder.getPos_shift_table() != null) {
                                    try {
                                        MaxPosOder.ShiftTableBean shiftTableBean = oder.getPos_shift_table();
                                        ShiftTable shiftTable = new ShiftTable();
                                        shiftTable.setBranchNum(shiftTableBean.getBranch_num());
                                        shiftTable.setShiftTableNum(shiftTableBean.getShift_table_num());
                                        // Start and end times must match yyyy-MM-dd HH:mm:ss; a
                                        // ParseException is caught below and reported as
                                        // getMaxMajorNumFailure.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        shiftTable.setShiftTableBizday(shiftTableBean.getShift_table_bizday());
                                        shiftTable.setShiftTableStart(format.parse(shiftTableBean.getShift_table_start()));
                                        // A shift with no end time gets the current time as its
                                        // end, so the stored row is never left open.
                                        if (TextUtils.isEmpty(shiftTableBean.getShift_table_end())) {
                                            shiftTable.setShiftTableEnd(format.parse(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                                        } else {
                                            shiftTable.setShiftTableEnd(format.parse(shiftTableBean.getShift_table_end()));
                                        }
                                        shiftTable.setShiftTableUserNum(shiftTableBean.getShift_table_user_num());
                                        shiftTable.setShiftTableUserCode(shiftTableBean.getShift_table_user_code());
                                        shiftTable.setShiftTableUserName(shiftTableBean.getShift_table_user_name());
                                        // The shift is stored as closed and already synchronized,
                                        // so it is treated as a finished shift from the server.
                                        shiftTable.setShiftTableClosed(true);
                                        shiftTable.setShiftTableSynchronized(true);
                                        shiftTable.setShiftTableTerminalId(shiftTableBean.getShift_table_terminal_id());
                                        // Money amounts are narrowed to float to fit the
                                        // ShiftTable setters.
                                        shiftTable.setShiftTableActualMoney((float) shiftTableBean.getShift_table_actual_money());
                                        shiftTable.setShiftTableActualBankMoney((float) shiftTableBean.getShift_table_actual_bank_money());
                                        shiftTable.setSystemBookCode(shiftTableBean.getSystem_book_code());

                                        if (ShiftTableImpl.getInstance().saveShiftTable(shiftTable)) {
                                            saveMaxPosOrder(oder, shiftTableBizday, ticket_print_pre, branchNum);
                                        } else {
                                            getUiInterface().getMaxMajorNumFailure();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getUiInterface().getMaxMajorNumFailure();
                                    }
                                } else {
                                    // Without a shift table the counters are still saved; only the
                                    // shift step is skipped.
                                    saveMaxPosOrder(oder, shiftTableBizday, ticket_print_pre, branchNum);
                                }

                            } else {
                                LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum response.getResult() null");
                                getUiInterface().getMaxMajorNumFailure();
                            }
                        }
                    }

                    // A data failure from the server ends the sequence here; no local key rows are
                    // written.
                    @Override
                    protected void onDataFailure(BaseResponse<MaxPosOder> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onDataFailure:" + response.getMsg());
                        getUiInterface().getMaxMajorNumFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onError:" + e.getMessage());
                        getUiInterface().getMaxMajorNumFailure();
                    }
                });
    }

    /**
     * Stores the highest print, order and payment sequence numbers from the server so new local
     * numbers carry on after them, then passes on to saveMaxDeposit.
     */
    private void saveMaxPosOrder(MaxPosOder oder, String shiftTableBizday, String ticket_print_pre, int branchNum) {

        if (oder.getTicketSendDetails() != null && oder.getTicketSendDetails().size() > 0) {
            //保存几张打印单打印到哪里了
            List<MaxPosOder.TicketSendDetail> ticketSendDetailList = oder.getTicketSendDetails();
            // Stays 0 if every print number is 0, and in that case nothing is saved for coupon
            // printing.
            int maxPrintDetailNum = 0;
            for (MaxPosOder.TicketSendDetail detail : ticketSendDetailList) {
                // The print prefix is stripped and the rest read as an integer: with prefix "T",
                // "T0012" gives 12. A non-numeric remainder throws NumberFormatException, which is
                // not caught in this method.
                int num = Integer.parseInt(detail.getTicket_send_detail_print_num().replace(ticket_print_pre, ""));
                if (num > maxPrintDetailNum) {
                    maxPrintDetailNum = num;
                }
            }
            if (maxPrintDetailNum != 0) {
                KeyGeneratorBizdayImpl.getInstance().saveMaxCouponsPrintNum(LibConfig.SYSTEM_BOOK, branchNum, shiftTableBizday, maxPrintDetailNum);
            }
        }
        // With neither a regular nor an fm order there is no order sequence to seed, so it moves
        // straight on to saveMaxDeposit.
        if (oder.getPos_order() == null && oder.getFm_pos_order() == null) {
            saveMaxDeposit(oder, shiftTableBizday);
        } else {
            try {
                //单号取最后4位作为流水号
                int posOrderNum = 0;

                // currentDate is the date text for the bizday; an order or payment number counts
                // as today's only if it contains this text.
                String currentDate = KeyGeneratorBizdayImpl.getInstance().getYearCurrentDate(shiftTableBizday);
                // The regular order is used when present; the fm order is used only as a fallback.
                MaxPosOder.PosOrderBean posOrderBean = oder.getPos_order() == null ? oder.getFm_pos_order() : oder.getPos_order();
                // -1 is passed when there is no payment or the payment belongs to another day.
                int paymentNo = -1;

                if (oder.getPayment() != null) {
                    MaxPosOder.PaymentBean paymentBean = oder.getPayment();
                    if (oder.getPayment().getPayment_no().indexOf(currentDate) >= 0) {
                        // The last four characters are the sequence: a payment number ending in
                        // "0057" gives 57.
                        paymentNo = Integer.parseInt(paymentBean.getPayment_no().substring(paymentBean.getPayment_no().length() - 4));
                    }
                }
                // An order number that does not contain the current date is reported as a failure,
                // not treated as a zero counter.
                if (posOrderBean.getOrder_no().indexOf(currentDate) >= 0) {
                    String orderStr = posOrderBean.getOrder_no().substring(posOrderBean.getOrder_no().length() - 4);
                    String systembBookCode = posOrderBean.getSystem_book_code();
                    int num = posOrderBean.getBranch_num();
                    posOrderNum = Integer.parseInt(orderStr);
                    // The order's own account book code and branch number are written with the
                    // bizday, order number and payment number in one call; saveMaxDeposit runs
                    // only if that call succeeds.
                    boolean ok = KeyGeneratorBizdayImpl.getInstance().setMaxPosOrderAndPaymentValue(systembBookCode, num, shiftTableBizday, posOrderNum, paymentNo);
                    if (ok) {
                        saveMaxDeposit(oder, shiftTableBizday);
                    } else {
                        getUiInterface().getMaxMajorNumFailure();
                    }
                } else {
                    getUiInterface().getMaxMajorNumFailure();
                }

            } catch (Exception e) {
                // A number that is too short for substring, or not numeric, ends up here and is
                // reported as getMaxMajorNumFailure.
                getUiInterface().getMaxMajorNumFailure();
            }

        }
    }

    /*
     * Runs the network-to-local-storage steps that a data sync needs, and reports each outcome to a
     * DataSyncView. Every public method builds one LoginApi request through NetManager. The request
     * runs on the RxJava io scheduler and is observed on the Android main thread. On success the
     * method hands the result to a local persistence helper, and that helper's boolean return picks
     * which of two view callbacks fires. The public methods share no instance state, but they read
     * LibConfig.activeLoginBean and write the static Constant.REQUEST_BODY. The private pair
     * saveMaxDeposit then saveCardChangeMajor restores two serial counters in sequence and ends in
     * exactly one getMaxMajorNum callback.
     *
     * Presenter bound to a DataSyncView through BasePresenter; getUiInterface() is the only channel
     * back to the view, and every outcome branch below calls it exactly once.
     */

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
     *
     * Presenter whose view receives one OK or one failure callback per public request; the reason
     * chain reports once, either at its end or at the first step that fails.
     */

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
