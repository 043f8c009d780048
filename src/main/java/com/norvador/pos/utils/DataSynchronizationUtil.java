/*
 * Runs the post-login data download for the POS terminal as a strict chain of asynchronous
 * requests. Each success callback from DataSyncPre issues the next request, adds that step's
 * weight to loadPercent and refreshes the progress dialog text. The chain starts in
 * startDataSynchronization with the system book proxy and ends when getAppUserOk dismisses the
 * dialog and notifies DataSynchronizationCallback. Most failure callbacks show a toast and dismiss
 * the dialog, which ends the chain because no further request is made; the proxy and sale-mode
 * failures continue instead. Print-template lookups run beside the main chain through
 * SystemSettingPrintPre, and their results arrive in onlinePrintList.
 */
package com.norvador.pos.utils;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.ui.login.DataSyncPre;
import com.norvador.pos.ui.login.DataSyncView;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintPre;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintView;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.SystemSettingLeft;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters, so every response, success or failure, comes back
 * through one of the overridden methods below. Progress and dialog state are kept in fields and
 * are reset only by startDataSynchronization and hintProgressDialog.
 */
public class DataSynchronizationUtil implements DataSyncView, SystemSettingPrintView {

    /**
     * May be null; getAppUserOk checks it before calling onFinishSync.
     */
    private DataSynchronizationCallback callback;
    /**
     * Set by startDataSynchronization and cleared by hintProgressDialog; while it is null,
     * upDateLoadInfo and hintProgressDialog do nothing.
     */
    private RoundCornerProgressDialog mRoundCornerProgressDialog;

    /**
     * Supplies the system book code and name and the branch number for the requests built directly
     * in this class.
     */
    private Login mLoginBean;
    /**
     * Used as the context for version and asset lookups, for warning dialogs, and to post every UI
     * change with runOnUiThread.
     */
    private BaseActivity mContext;

    /* 各同步步骤的进度权重 */
    private final int SYSTEM_BOOK_PROXY = 2,
            CHECK_LICENCE = 2, UP_VERSION = 2, SYSTEM_BOOK = 2, MARKET_ACTION = 2, BRANCH = 2, BOOK_RESOURCE = 2, VIP_CRM_LEVEL = 2, VIP_CRM_POINT = 2, VIP_CRM_AMA_LEVEL = 2, POINT_POLICY = 2, POLICY_QUANTITY = 2, POLICY_MONEY = 2,
            POLICY_PRESENT = 2, POLICY_PROMOTION = 2, POS_ITEM_LABEL = 3, POS_ITEM = 5, MEASURE_UNIT = 2, POINT_ORDER = 1, ATTACHED_SCREEN = 2, ATTACHED_SCREEN_TEMPLATE = 2, CARD_TYPE_PARAM_LIST = 2,
            DESK_OPERATING_PARAM = 2, SYSTEM_IMAGE = 2, ANDROID_REPORT = 2, POLICY_DISCOUNT = 2, BRANCH_RESOURCE = 2, ACCOUNT_BANK = 2, BRANCH_GROUP = 2, BRANCH_REGION = 2, EMPLOYEE = 2,
            ITEM_CATEGORY = 2, POS_MACHINE = 2, MAX_MAJOR_NUM = 2, PRIVILEGE = 2, ROLE = 2, STORE_HOUSE = 2, MANAGE_TEMPLATE = 2, PAY_KEY = 2, DISCOUNT_CODE = 2, POS_PERSISTENCE_PARAM = 2,
            ITEM_PACKAGE = 2, SUPPLY_RELATION = 2, POS_REASON = 2, SALE_MODE = 2;

    /* 参与计算总进度的各项权重 */
    private final int percentList[] = {SYSTEM_BOOK_PROXY, CHECK_LICENCE, UP_VERSION, SYSTEM_BOOK, MARKET_ACTION, BRANCH, BOOK_RESOURCE, VIP_CRM_LEVEL, VIP_CRM_POINT, VIP_CRM_AMA_LEVEL, POINT_POLICY,
            POLICY_QUANTITY, POLICY_MONEY, POLICY_PRESENT, POLICY_PROMOTION, POS_ITEM_LABEL, POS_ITEM, MEASURE_UNIT, POINT_ORDER, ATTACHED_SCREEN, ATTACHED_SCREEN_TEMPLATE,
            CARD_TYPE_PARAM_LIST, DESK_OPERATING_PARAM, SYSTEM_IMAGE, ANDROID_REPORT, POLICY_DISCOUNT, BRANCH_RESOURCE, ACCOUNT_BANK, BRANCH_GROUP, BRANCH_REGION, EMPLOYEE,
            ITEM_CATEGORY, POS_MACHINE, MAX_MAJOR_NUM, PRIVILEGE, ROLE, STORE_HOUSE, MANAGE_TEMPLATE, PAY_KEY, DISCOUNT_CODE, POS_PERSISTENCE_PARAM, ITEM_PACKAGE,
            SUPPLY_RELATION, POS_REASON};

    /**
     * Read by the item step: an empty value asks for every item, and otherwise it carries the
     * latest create date already stored locally.
     */
    private String lastPosItemCreateDate = "";      // 增量获取商品时使用的最后创建时间，完全更新时为空

    /**
     * A running sum of getPercent results on a 0–100 scale, cast to int only when shown. For
     * example, after the proxy and the first license step it holds 200/91 ≈ 2.2.
     */
    private float loadPercent; // 已加载进度
    /**
     * Created with this object as its view, so each request it sends is answered by a callback on
     * this instance.
     */
    private DataSyncPre dataSyncPre;
    /**
     * Used only to fetch the default online print templates that getLogoOk asks for.
     */
    private SystemSettingPrintPre systemSettingPrintPre;

    /**
     * Both presenters are bound to this instance here, so nothing else needs wiring before
     * startDataSynchronization is called.
     */
    public DataSynchronizationUtil(Login loginBean, BaseActivity context, DataSynchronizationCallback callback) {
        this.dataSyncPre = new DataSyncPre(this);
        systemSettingPrintPre = new SystemSettingPrintPre(this);
        mLoginBean = loginBean;
        mContext = context;
        this.callback = callback;
    }

    /**
     * Must be called before the item-label step finishes, because getPosItemLabelListOK reads the
     * flag to choose between wiping and reloading all items or fetching only newer ones.
     */
    public void setSaveFullDate(boolean isSaveFullData) {
        dataSyncPre.setSaveFullData(isSaveFullData);
    }

    // 获取当前步骤的相对总体百分比
    public float getPercent(int currentStep) {
        // Converts a step weight into its share of the whole. The weights in percentList add up to
        // 91 (41 steps weigh 2, plus 3, 5 and 1), so getPercent(2) returns 200/91 ≈ 2.198 and
        // getPercent(POS_ITEM) returns 500/91 ≈ 5.49.
        int sum = 0;
        for (int i : percentList)
            sum += i; // 总数之和
        // currentStep * 100 is worked out as an int and the division is done in float, so
        // fractional percentages are kept and only cut off at display time.
        return (float) (currentStep * 100) / sum;
    }

    /**
     * Entry point for a run. The dialog must already be showing, because progress updates are
     * skipped when isShowing() is false.
     */
    public void startDataSynchronization(RoundCornerProgressDialog mRoundCornerProgressDialog) {
        this.mRoundCornerProgressDialog = mRoundCornerProgressDialog;
        // Starts the chain. Both getSystemBookProxyOK and getSystemBookProxyFail move on to the
        // license check, so this step can never stop the run.
        dataSyncPre.getSystemBookProxy(LibConfig.SYSTEM_BOOK, null);

        // Progress is restarted for every run, so a second run on the same instance begins again
        // from zero.
        loadPercent = 0;
        upDateLoadInfo("域名信息");
    }

    /**
     * Ends a run from any thread. The checks happen on the calling thread, while the dismiss is
     * posted to the UI thread, and no dismiss is attempted once the activity is finishing.
     */
    private void hintProgressDialog() {
        if (mContext.isFinishing() == false && mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRoundCornerProgressDialog.dismiss();
                    // Clearing the reference makes every later upDateLoadInfo call a no-op, so
                    // late callbacks from requests still in flight cannot bring progress back to a
                    // closed dialog.
                    mRoundCornerProgressDialog = null;
                    // Progress goes back to zero here as well, so a later run does not begin from
                    // a leftover value.
                    loadPercent = 0;
                }
            });
        }
    }

    /**
     * Posts the current percentage and a step label to the dialog. loadPercent is read when the
     * runnable runs, not when it is posted, so the value shown can already include weights added
     * after the call.
     */
    private void upDateLoadInfo(final String s) {
        if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRoundCornerProgressDialog.updatePercent((int) loadPercent, s);
                }
            });
        }
    }

    /** 查询用户较验证书 */
    private void getLicense() {
        // The MAC address is worked out from both stored interface addresses and is sent with the
        // license check as the terminal identity.
        String mMac = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);

        // Stays 0 when there is no stored service-days record or it has no license file version.
        int licenseFileVersion = 0;
        YunServiceDays yunServiceDays = YunServiceDaysImpl.getInstance().getBean();
        if (yunServiceDays != null && yunServiceDays.getLicenseFileVersion() != null) {
            licenseFileVersion = yunServiceDays.getLicenseFileVersion();
        }

        dataSyncPre.checkLicenseFile(mLoginBean.getSystem_book_code(), mLoginBean.getSystem_book_name(), mLoginBean.getBranch_num(), LibConfig.BRANCH_NAME, licenseFileVersion, mMac);
        // Counts the license weight before the answer arrives; getLicenseOK adds the same weight
        // again when the check succeeds.
        loadPercent += getPercent(CHECK_LICENCE);
        upDateLoadInfo("证书信息");
    }

    @Override
    public void getSystemBookProxyOK() {
        // Proxy success and proxy failure both lead to the license check, so the chain goes on
        // either way.
        getLicense();
    }

    @Override
    public void getSystemBookProxyFail() {
        getLicense();
    }

    @Override
    public void getLicenseOK() {
        // Caches the locally stored IC card settings globally before any later step runs.
        LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();

        JSONObject jo = new JSONObject();
        try {
            // Builds the body of the version report: branch number, terminal id (the upload MAC)
            // and the app version name.
            String upMac = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);
            String mVersion = PixelUtil.getVersionName(mContext);
            jo.put("branch_num", mLoginBean.getBranch_num());
            jo.put("terminal_id", upMac);
            jo.put("version", mVersion);

            // The AI fields are added only when AI is enabled and activated and this terminal's
            // POS machine is already stored locally. Which fields are added depends on which AI
            // type string matches, and any other type adds nothing.
            PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine(mLoginBean.getSystem_book_code(), mLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
            if (UserDao.isAIEnable() && UserDao.getAIWMActivationStatus() && posMachine != null) {
                if ("AI 乐檬".equals(UserDao.getAIType())) {
                    jo.put("ai_version", "1.1.003");
                    jo.put("ai_no", UserDao.getAIActivationCode());
                } else if ("AI 支付宝".equals(UserDao.getAIType())){
                    jo.put("ai_version", "202209012055");
                }
            }

        } catch (JSONException e) {
            // A JSON error is only logged; the report still goes out with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }

        // 统计安装版本
        dataSyncPre.upVersionMessage(jo.toString());

        loadPercent = loadPercent + getPercent(CHECK_LICENCE);
        upDateLoadInfo("版本信息");
    }

    @Override
    public void getLicenseFail() {
        // This failure ends the run: the dialog closes and no further request is sent.
        toast("获取证书信息失败");
        hintProgressDialog();
    }

    @Override
    public void licenseDeactived() {
        // Runs on the UI thread because it shows a warning dialog; hintProgressDialog posts its
        // own dismiss again from there.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintProgressDialog();
                mContext.showWarnDialog("", "当前门店未启用前台销售。请联系管理员处理", true);
            }
        });
    }

    @Override
    public void uploadVersionMessageOK(String response) {
        // The next step starts only after the version report succeeds, so a failed upload ends the
        // whole sync.
        dataSyncPre.getSystemBook();

        loadPercent += getPercent(UP_VERSION);
        upDateLoadInfo("账套信息");
    }

    @Override
    public void uploadVersionMessageFail() {
        toast("版本信息上传失败");
        hintProgressDialog();
    }

    @Override
    public void getSystemBookOk() {
        // 获取营销活动
        dataSyncPre.getMarketActionList(LibConfig.activeLoginBean.getBranch_num());

        loadPercent += getPercent(SYSTEM_BOOK);
        upDateLoadInfo("获取营销活动");
    }

    @Override
    public void getMarketActionOk() {
        // The steps from here to the item labels define only success callbacks in this class, so
        // their failures reach this class only through the shared failure hooks further down.
        dataSyncPre.getBranchList();// 获取所有门店
        loadPercent += getPercent(MARKET_ACTION);
        upDateLoadInfo("所有门店");
    }

    @Override
    public void getBranchOk() {
        dataSyncPre.getBookResourceList();//获取所有的账套资源
        loadPercent += getPercent(BRANCH);
        upDateLoadInfo("获取所有账套资源");
    }

    @Override
    public void getBookResourceOk() {
        dataSyncPre.getCustomerLevelList();
        loadPercent += getPercent(BOOK_RESOURCE);
        upDateLoadInfo("会员等级");
    }

    @Override
    public void getVipCRMLevelOk() {
        dataSyncPre.getVipCrmPointSetting();
        loadPercent += getPercent(VIP_CRM_LEVEL);
        upDateLoadInfo("获取crm会员积分设置");
    }

    /**
     * From this point, each failure callback follows the same rule: show a toast, close the
     * dialog, and end the chain by sending no further request.
     */
    @Override
    public void getVipCRMLevelFail() {
        toast("查询付费会员购买等级失败");
        hintProgressDialog();
    }

    @Override
    public void getVipCrmPointSettingOk() {
        dataSyncPre.getVipCrmAmaLevelList();
        loadPercent += getPercent(VIP_CRM_POINT);
        upDateLoadInfo("ama对应crm等级");
    }

    @Override
    public void getVipCrmPointSettingFail() {
        toast("获取crm会员积分设置失败");
        hintProgressDialog();
    }

    @Override
    public void getVipCrmAmaLevelOk() {
        dataSyncPre.getPointPolicyList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent += getPercent(VIP_CRM_AMA_LEVEL);
        upDateLoadInfo("获取所有有效的积分促销");
    }

    @Override
    public void getVipCrmAmaLevelFail() {
        toast("获取ama对应会员等级失败");
        hintProgressDialog();
    }

    @Override
    public void getPointPolicyOk() {
        dataSyncPre.getPolicyQuantityList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent += getPercent(POINT_POLICY);
        upDateLoadInfo("获取所有的超量特价");
    }

    @Override
    public void getPolicyQuantityOk() {
        dataSyncPre.getPolicyMoneyList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent += getPercent(POLICY_QUANTITY);
        upDateLoadInfo("获取所有有效的超额奖励");
    }

    @Override
    public void getPolicyMoneyOk() {
        dataSyncPre.getPolicyPresentList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(POLICY_MONEY);
        upDateLoadInfo("获取所有有效的赠品促销");
    }

    @Override
    public void getPolicyPresentOk() {
        // Here the weight is added before the next request is sent; the order makes no difference,
        // because the shared value is only read when the UI update runs.
        loadPercent += getPercent(POLICY_PRESENT);
        dataSyncPre.getPolicyPromotionList(LibConfig.activeLoginBean.getBranch_num());
        upDateLoadInfo("获取所有有效的促销特价");
    }

    @Override
    public void getPolicyPromotionOk() {
        dataSyncPre.getPosItemLabelList();
        loadPercent += getPercent(POLICY_PROMOTION);
        upDateLoadInfo("获取所有的商品标签");
    }

    @Override
    public void getPosItemLabelListOK() {
        // The label weight is counted at once, while POS_ITEM is counted only after the final item
        // batch arrives.
        loadPercent += getPercent(POS_ITEM_LABEL);

        // Full mode deletes every local item and sends an empty create date so the server returns
        // all items. Incremental mode keeps local items and sends the newest stored create date.
        if (dataSyncPre.isSaveFullData()) {
            lastPosItemCreateDate = "";
            PosItemImpl.getInstance().deleteAllPosItem();
        } else {
            lastPosItemCreateDate = PosItemImpl.getInstance().getPosItemCreateDate();
        }

        String operatorName = UserDao.getLoginUserName();
        // Falls back to "1" when there is no logged-in user name.
        operatorName = TextUtils.isEmpty(operatorName) ? "1" : operatorName;
        // Constant.loadPosItemNum holds the upper bound of the current 5000-item page and is
        // shared with PostItemOk. The first request covers 0 to 5000, and the label shows batch
        // 5000 / 5000 = 1.
        Constant.loadPosItemNum = Constant.POS_ITEM_PAGE_SIZE;//起始点
        dataSyncPre.getPosItemList(mLoginBean.getBranch_num(), lastPosItemCreateDate, LibConfig.activeLocalMac, operatorName, 0, Constant.POS_ITEM_PAGE_SIZE);
        upDateLoadInfo("获取所有的商品[第" + Constant.loadPosItemNum / Constant.POS_ITEM_PAGE_SIZE + "批]");
    }

    @Override
    public void getPosItemLabelListFailure() {
        toast("获取商品标签失败");
        hintProgressDialog();
    }

    /**
     * Pages through items in blocks of 5000; a page with fewer than 5000 items is treated as the
     * last one. For example, with 12000 items the pages return 5000, 5000 and 2000. The bound goes
     * 5000 → 10000 → 15000, the labels show batches 1, 2 and 3, and only the 2000-item page moves
     * on to measure units.
     */
    @Override
    public void PostItemOk(List<PosItem> posItems) {
        // Exactly 5000 items on the final page causes one more request, whose empty or short
        // result then ends the paging.
        if (posItems.size() < Constant.POS_ITEM_PAGE_SIZE) {
            dataSyncPre.getMeasureUnitList();
            loadPercent += getPercent(POS_ITEM);
            upDateLoadInfo("计量单位");
        } else {
            String operatorName = UserDao.getLoginUserName();
            // On later pages an empty user name becomes an empty string, and the create date used
            // for the first page is sent again.
            operatorName = TextUtils.isEmpty(operatorName) ? "" : operatorName;
            Constant.loadPosItemNum = Constant.loadPosItemNum + Constant.POS_ITEM_PAGE_SIZE;

            // Asks for the next window: the start is the new bound minus 5000 and the end is the
            // new bound. For example, the second request covers 5000 to 10000.
            dataSyncPre.getPosItemList(LibConfig.activeLoginBean.getBranch_num(), lastPosItemCreateDate, LibConfig.activeLocalMac, operatorName,
                    Constant.loadPosItemNum - Constant.POS_ITEM_PAGE_SIZE, Constant.loadPosItemNum);
            upDateLoadInfo("获取所有的商品[第" + Constant.loadPosItemNum / Constant.POS_ITEM_PAGE_SIZE + "批]");
        }
    }

    @Override
    public void getMeasureUnitOk() {
        dataSyncPre.getPointOrder(LibConfig.activeLoginBean.getBranch_num());
        loadPercent += getPercent(MEASURE_UNIT);
        upDateLoadInfo("积分活动");
    }

    @Override
    public void getMeasureUnitFailure() {
        toast("获取计量单位失败");
        hintProgressDialog();
    }

    @Override
    public void PointOrderOk() {
        dataSyncPre.getAttachedScreen(LibConfig.activeLoginBean.getBranch_num());//获取前台辅屏图片
        loadPercent += getPercent(POINT_ORDER);
        upDateLoadInfo("前台辅屏图片");
    }

    @Override
    public void PointOrderFailure() {
        toast("获取积分活动失败");
        hintProgressDialog();
    }

    @Override
    public void AttachedScreenOK() {
        upDateLoadInfo("辅屏图片模板");
        // Each of these steps updates the label first, then adds the weight, then sends the next
        // request.
        loadPercent = loadPercent + getPercent(ATTACHED_SCREEN);
        dataSyncPre.getAttachedScreenTemplate();
    }

    @Override
    public void AttachedScreenFailure() {
        toast("辅屛信息失败");
        hintProgressDialog();
    }

    @Override
    public void AttachedScreenTemplateOK() {
        upDateLoadInfo("会员卡参数");
        loadPercent += getPercent(ATTACHED_SCREEN_TEMPLATE);
        dataSyncPre.getCardTypeParams();
    }

    @Override
    public void AttachedScreenTemplateFailure() {
        toast("辅屛图片模板失败");
        hintProgressDialog();
    }

    @Override
    public void getCardTypeParamListOk() {
        dataSyncPre.getDeskOperatingParameters();
        loadPercent += getPercent(CARD_TYPE_PARAM_LIST);
        upDateLoadInfo("前台营业参数");
    }

    @Override
    public void getCardTypeParamListFail() {
        toast("获取会员卡参数失败");
        hintProgressDialog();
    }

    @Override
    public void getDeskOperatingParametersOk() {
        dataSyncPre.getLogo();
        loadPercent = loadPercent + getPercent(DESK_OPERATING_PARAM);
        upDateLoadInfo("获取企业logo");
    }

    @Override
    public void getDeskOperatingParametersFail() {
        toast("获取前台参数失败");
        hintProgressDialog();
    }

    @Override
    public void getLogoOk() {

        // The weight for the logo step and the one for the local report templates are both added
        // in this callback.
        loadPercent += getPercent(SYSTEM_IMAGE);
        upDateLoadInfo("所有小票更新模板");

        Gson gson = new Gson();
        // Reads the bundled android_report.json asset and turns it into the list of receipt types
        // whose default online templates should be fetched.
        String jesonStr = GetJsonDataUtil.getJson(mContext, "android_report.json");
        List<SystemSettingLeft> systemSettingLeftList = gson.fromJson(jesonStr, new TypeToken<List<SystemSettingLeft>>() {
        }.getType());

        if (systemSettingLeftList != null) {
            for (SystemSettingLeft left : systemSettingLeftList) {
                String model_type = left.getModel_type();
                // Each entry needs a non-null model_type, because a switch on a null String throws
                // NullPointerException. Types other than the three listed are ignored.
                switch (model_type) {
                    case "order"://销售单
                        systemSettingPrintPre.getOnlinePrintList("WEBPOS单据报表New");
                        break;
                    case "strange"://卡储值、卡反储值
                        // The stored-value type fetches two reports, one for deposits and one for
                        // reversed deposits.
                        systemSettingPrintPre.getOnlinePrintList("WEB电子钱包存款报表New");
                        systemSettingPrintPre.getOnlinePrintList("WEB卡反储值报表New");
                        break;
                    case "oms"://在线订单
                        systemSettingPrintPre.getOnlinePrintList("WEBOMS订单New");
                        break;
                }
            }
        }


        loadPercent = loadPercent + getPercent(ANDROID_REPORT);
        upDateLoadInfo("所有有效的超额折扣");
        // The main chain moves on at once and does not wait for the print-template answers, which
        // arrive separately in onlinePrintList.
        dataSyncPre.getPolicyDiscountList(mLoginBean.getBranch_num());
    }

    @Override
    public void getLogoFailure() {
        toast("获取企业logo失败");
        hintProgressDialog();
    }

    @Override
    public void PolicyDiscountOK() {
        loadPercent = loadPercent + getPercent(POLICY_DISCOUNT);
        upDateLoadInfo("获取所有分店资源属性");
        dataSyncPre.getBranchResourceList(LibConfig.activeLoginBean.getBranch_num());
    }

    @Override
    public void PolicyDiscountFailure() {
        toast("获取所有有效的超额折扣失败");
        hintProgressDialog();
    }

    @Override
    public void getBranchResourceOk() {
        dataSyncPre.getAccountBankList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(BRANCH_RESOURCE);
        upDateLoadInfo("获取所有现金银行清单");
    }

    @Override
    public void getBranchResourceFailure() {
        toast("所有分店资源属性失败");
        hintProgressDialog();
    }

    @Override
    public void getAccountBankOk() {
        dataSyncPre.getBranchGroupList();
        loadPercent = loadPercent + getPercent(ACCOUNT_BANK);
        upDateLoadInfo("所有账套资源");
    }

    @Override
    public void getBranchGroupOk() {
        dataSyncPre.getBranchRegionList();
        loadPercent = loadPercent + getPercent(BRANCH_GROUP);
        upDateLoadInfo("获取所有门店区域");
    }

    @Override
    public void getBranchRegionOk() {
        dataSyncPre.getEmployeeList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(BRANCH_REGION);
        upDateLoadInfo("获取所有员工");
    }

    @Override
    public void getEmployeeOk() {
        dataSyncPre.getItemCategory();
        loadPercent = loadPercent + getPercent(EMPLOYEE);
        upDateLoadInfo("所有商品类别");
    }

    @Override
    public void getItemCategoryOk() {
        dataSyncPre.getPosMachineList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(ITEM_CATEGORY);
        upDateLoadInfo("所有注册POS机");
    }

    @Override
    public void getPosMachineOk() {
        loadPercent = loadPercent + getPercent(POS_MACHINE);
        upDateLoadInfo("查询主键最大值的单据");
        // Finds this terminal's registered POS machine by book code, branch and the device MAC.
        // Its sequence number is used to build the document-number prefixes below.
        PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), PixelUtil.getMac());//获取当前pos机信息

        // 只有创建了 pos 机，才去查询最大单据号
        GlobalDataHelper.getInstance().initSaleBean();
        if (LibConfig.saleParamsBean == null) {
            getDataFailure();
            return;
        }

        try {
            // The current business day is used both as the business-date argument and as the date
            // part of the payment and coupon prefixes.
            String startBizDate = ShiftTableImpl.getInstance().getCurrentBizDay();
            dataSyncPre.getMaxMajorNum(LibConfig.activeLoginBean.getBranch_num(),//当前安装门店
                    startBizDate,//营业日期
                    KeyGeneratorBizdayImpl.getInstance().getPaymentPre(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(),
                            startBizDate, posMachine.getPos_machine_sequence()),//收款机流水号
                    PixelUtil.getMac(),//pos机序列号
                    KeyGeneratorBizdayImpl.getInstance().getCouponsPre(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), startBizDate, posMachine.getPos_machine_sequence()));
        }catch (NullPointerException e){
            getMaxMajorNumOk();
        }
    }

    @Override
    public void getMaxMajorNumOk() {
        dataSyncPre.getPrivilegeList();
        loadPercent = loadPercent + getPercent(MAX_MAJOR_NUM);
        upDateLoadInfo("所有权限资源");
    }

    @Override
    public void getMaxMajorNumFailure() {
        toast("获取最大单据主键失败");
        hintProgressDialog();
    }

    @Override
    public void getPrivilegeOk() {
        dataSyncPre.getRoleList();
        loadPercent = loadPercent + getPercent(PRIVILEGE);
        upDateLoadInfo("所有角色资源");
    }

    @Override
    public void getRoleOk() {
        dataSyncPre.getStoreHouseList(LibConfig.activeLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(ROLE);
        upDateLoadInfo("所有门店仓库");
    }

    @Override
    public void getStoreHouseOk() {
        upDateLoadInfo("获取聚合数据");

        // 是否有模板列表
        Branch branch = DaoManager.getInstance().getDaoSession().getBranchDao().load((long) LibConfig.activeLoginBean.getBranch_num());
        // Both template tables are cleared before anything else is decided, so a branch without
        // templates is left with empty tables and not stale ones.
        DaoManager.getInstance().getDaoSession().getManagementTemplateDao().deleteAll();
        DaoManager.getInstance().getDaoSession().getManagementTemplateDetailDao().deleteAll();
        // Templates are requested only when the branch lists at least one template number.
        if (branch != null && branch.getManagement_template_nums() != null && branch.getManagement_template_nums().size() > 0) {
            dataSyncPre.getManagementTemplateList(branch.getManagement_template_nums());
            loadPercent += getPercent(STORE_HOUSE);
        } else {
            // With no templates, the network request is skipped and the success callback is called
            // directly, so the chain goes on to the pay key as usual.
            loadPercent += getPercent(STORE_HOUSE);
            getManageTemplateOk();
        }

    }

    @Override
    public void getManageTemplateOk() {
        dataSyncPre.getPayKey();
        loadPercent += getPercent(MANAGE_TEMPLATE);
        upDateLoadInfo("获取聚合数据");
    }


    @Override
    public void getPayKeyOk() {
        dataSyncPre.getDiscountCodeList();
        loadPercent = loadPercent + getPercent(PAY_KEY);
        upDateLoadInfo("获取折扣码列表");
    }

    @Override
    public void getPayKeyFailure() {
        toast("获取支付密钥失败");
        hintProgressDialog();
    }

    @Override
    public void getDiscountCodeListOk() {
        dataSyncPre.getPosPersistenceParam();
        loadPercent = loadPercent + getPercent(DISCOUNT_CODE);
        upDateLoadInfo("获取CRM2持久化参数");
    }

    @Override
    public void getDiscountCodeListFail() {
        toast("获取折扣码列表失败");
        hintProgressDialog();
    }

    @Override
    public void getPosPersistenceParamOK() {
        dataSyncPre.getItemPackageList();
        loadPercent = loadPercent + getPercent(POS_PERSISTENCE_PARAM);
        upDateLoadInfo("获取包装盒信息");
    }

    @Override
    public void getPosPersistenceParamFail() {
        toast("获取CRM2持久化参数失败");
        hintProgressDialog();
    }

    @Override
    public void getItemPackageListOK() {
        // Only when the product name contains a particular edition string is the supply-relation
        // step placed before the reason list. Otherwise the chain jumps straight to reasons, and
        // SUPPLY_RELATION is never counted.
        if (UserDao.getProductName().contains("乐檬商超管理系统(V2020)")) {
            dataSyncPre.getSupplyRelationList("");
            loadPercent = loadPercent + getPercent(ITEM_PACKAGE);
            upDateLoadInfo("获取供货关系列表");
        } else {
            dataSyncPre.getPosReasonForSend();
            loadPercent = loadPercent + getPercent(ITEM_PACKAGE);
            upDateLoadInfo("获取原因列表");
        }
    }

    @Override
    public void getItemPackageFail() {
        toast("获取包装盒信息失败");
        hintProgressDialog();
    }

    @Override
    public void getSupplyRelationListOK() {
        dataSyncPre.getPosReasonForSend();
        loadPercent = loadPercent + getPercent(SUPPLY_RELATION);
        upDateLoadInfo("获取原因列表");
    }

    @Override
    public void getSupplyRelationListFail() {
        toast("获取供货关系列表失败");
        hintProgressDialog();
    }

    @Override
    public void getPosReasonOK() {
        dataSyncPre.getSaleMode();//销售方式
        loadPercent = loadPercent + getPercent(POS_REASON);
        upDateLoadInfo("获取第三方销售模式");
    }

    @Override
    public void getPosReasonFailure() {
        toast("获取原因列表失败");
        hintProgressDialog();
    }

    @Override
    public void getSaleModeOk() {
        dataSyncPre.getAppUserList(mLoginBean.getBranch_num());
        loadPercent = loadPercent + getPercent(SALE_MODE);
        upDateLoadInfo("获取所有用户");
    }

    @Override
    public void getSaleModeFailure() {
        // A sale-mode failure shows a toast and then continues with the app user list, so it never
        // stops the sync.
        toast("获取获取库存信息失败");
        dataSyncPre.getAppUserList(mLoginBean.getBranch_num());
        upDateLoadInfo("获取所有用户");
    }

    /**
     * The last step of the chain: it closes the dialog and then tells the caller that
     * synchronization is finished.
     */
    @Override
    public void getAppUserOk() {
        hintProgressDialog();
        if (callback != null)
            callback.onFinishSync();
    }

    @Override
    public void getDataFailure() {
        toast("获取数据失败");
        // hintProgressDialog makes the same null check again, so this guard only avoids an extra
        // call.
        if (mRoundCornerProgressDialog != null)
            hintProgressDialog();
    }

    // 主动更新的不刷新加载动画
    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    /**
     * These view hooks do nothing here; while a sync runs, feedback comes only from the progress
     * dialog and toasts.
     */
    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showDataException(String message) {
    }

    /**
     * Shows the presenter's own error text and ends the run, like the other failure callbacks.
     */
    @Override
    public void onErrorToast(String message) {
        toast(message);
        hintProgressDialog();
    }

    @Override
    public void onGetFail(String message) {
        toast("获取数据失败");
        hintProgressDialog();

    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showLoadingComplete() {
    }


    /**
     * The branch-last-day and count callbacks also do nothing in this flow.
     */
    @Override
    public void getBranchLastDayFail() {
    }

    @Override
    public void getBranchLastDayOk(String branchLastDay) {
    }

    @Override
    public void onGetOk(int nums) {
    }

    /**
     * Handles one online print report: picks its default template, records it as the active print
     * template for that receipt type, and downloads the pictures the template refers to. Null or
     * empty lists are ignored.
     */
    @Override
    public void onlinePrintList(String report_name, List<PrintOnline> printOnlines) {
        if (printOnlines != null && printOnlines.size() > 0) {

            PrintOnline printModel = null;

            // The loop does not stop at the first match, so when several entries are marked as
            // default, the last one wins.
            for (PrintOnline model : printOnlines) {
                if (model.isReport_default()) {
                    printModel = model;
                }
            }

            if (printModel != null) {
                PrintOrderUsing using = new PrintOrderUsing();
                int value = -1;
                // Maps the report name to a receipt type. For example, the online-order report
                // maps to value 1 and gets the id "oms". A name outside the four cases leaves
                // value at -1, so neither membership nor id is set.
                switch (report_name) {
                    case "WEBPOS单据报表New":
                        value = 0;
                        break;
                    case "WEBOMS订单New":
                        value = 1;
                        break;
                    case "WEB电子钱包存款报表New":
                        value = 2;
                        break;
                    case "WEB卡反储值报表New":
                        value = 3;
                        break;
                }
                switch (value) {
                    case 0:
                        using.setMembership("销售单");
                        using.setId("order");
                        break;
                    case 1:
                        using.setMembership("在线订单");
                        using.setId("oms");
                        break;
                    case 2:
                        using.setMembership("卡储值");
                        using.setId("strange");
                        break;
                    case 3:
                        using.setMembership("卡反储值");
                        using.setId("anti_strange");
                        break;
                }

                using.setEnd_operator_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
                using.setPrint_using_name(printModel.getReport_id());
                String report_json = printModel.getReport_json();
                using.setReport_json(report_json);
                using.setType(1);
                // The record is saved before the JSON is parsed, so it is kept even if the
                // template has no pictures.
                PrintOrderUsingImpl.getInstance().insertPrintOrderUsing(using);

                // Only a non-empty template JSON is parsed for picture fields.
                if (!TextUtils.isEmpty(report_json)) {
                    PrintOnlineBean bean = new Gson().fromJson(report_json, PrintOnlineBean.class);
                    List<PrintOnlineBean.Part> print_list = bean.getPrint_list();

                    if (print_list != null && print_list.size() > 0) {
                        for (PrintOnlineBean.Part part : print_list) {
                            List<PrintOnlineBean.PrintModel> baseInfo = part.getBaseInfo();
                            if (baseInfo != null) {
                                for (PrintOnlineBean.PrintModel model : baseInfo) {
                                    if ("shopLogo".equals(model.getName())) {
                                        // Downloads only the first shopLogo entry in each part's
                                        // base info into /sdcard/ANDROID_REPORT. The file name is
                                        // built from the receipt id, the section and the field
                                        // name; for the online-order report it is
                                        // "oms_baseInfo_shopLogo".
                                        PicDownUtils.downPic(model.getPrint_value(), using.getId() + "_baseInfo_" + model.getName(), "/sdcard/ANDROID_REPORT");
                                        break;
                                    }
                                }
                            }
                            List<PrintOnlineBean.PrintModel> otherMsg = part.getOtherMsg();
                            if (otherMsg != null) {
                                for (PrintOnlineBean.PrintModel model : otherMsg) {
                                    if ("branchQRcode".equals(model.getName())) {
                                        // Downloads only the first branchQRcode entry in each
                                        // part's other messages. For a sales receipt the file name
                                        // is "order_otherMsg_branchQRcode".
                                        PicDownUtils.downPic(model.getPrint_value(), using.getId() + "_otherMsg_" + model.getName(), "/sdcard/ANDROID_REPORT");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the toast to the UI thread, so it can be called from presenter callbacks on any
     * thread.
     */
    public void toast(final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.toastShort(msg);
            }
        });
    }

    /**
     * Called only from getAppUserOk, so the caller hears about completion only when every step in
     * the chain has succeeded or been skipped.
     */
    public interface DataSynchronizationCallback {
        void onFinishSync();
    }
}
