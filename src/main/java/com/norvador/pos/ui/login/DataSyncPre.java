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

/**
 * Presenter for the login-time data synchronisation: loads data from the server
 * and saves each result locally.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {


        /**
         * Full-download flag. Only its getter and setter read or write it here, and none of the
         * requests below check it, so choosing between a full and an incremental sync is left to
         * callers.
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

        private int manageTemplateNumIndex = 0;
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
                    .getPosItemList(bunch_num, time, terminalId, userCode, startIndex, 5000, false, UserDao.getProductName().contains("乐檬商超管理系统(V2020)"), true)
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

}
