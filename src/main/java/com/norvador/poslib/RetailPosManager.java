/*
 * Front door of the POS library: opens the database (initLib), holds the session's shift
 * (initShiftTable / closeShiftTable), answers the till's questions about goods, promotions,
 * coupons, payment types and permissions, and stores the master data the back office sends
 * (the save*List methods, each replacing what was stored). The screen in front registers itself
 * through setSystemConnect to receive drawer and scroll requests.
 */
package com.norvador.poslib;

import android.content.Context;
import android.text.TextUtils;

import com.norvador.poslib.call.callback.SearchGoodsCallback;
import com.norvador.poslib.call.callback.SystemConnectCallback;
import com.norvador.poslib.call.impl.AccountBankImpl;
import com.norvador.poslib.call.impl.AggregationImpl;
import com.norvador.poslib.call.impl.AppUserImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchGroupImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.BranchResourceImpl;
import com.norvador.poslib.call.impl.ClientPointImpl;
import com.norvador.poslib.call.impl.DiscountCodeImpl;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PolicyPresentImpl;
import com.norvador.poslib.call.impl.PolicyPromotionImpl;
import com.norvador.poslib.call.impl.PolicyQuantityImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.RoleImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.call.impl.TicketSendImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.BranchRegion;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.ManagementTemplate;
import com.norvador.poslib.entity.ManagementTemplateDetail;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.PointPolicy;
import com.norvador.poslib.entity.PointPolicyDetail;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PosCarryLog;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.AdjustPriceOrder;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.CardBalaceConfig;
import com.norvador.poslib.model.ClientParamsBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.AttachedScreenDao;
import com.norvador.poslib.service.greendao.BranchRegionDao;
import com.norvador.poslib.service.greendao.CardTypeParamDao;
import com.norvador.poslib.service.greendao.ClientPointDao;
import com.norvador.poslib.service.greendao.ManagementTemplateDao;
import com.norvador.poslib.service.greendao.ManagementTemplateDetailDao;
import com.norvador.poslib.service.greendao.PaymentDao;
import com.norvador.poslib.service.greendao.PointPolicyDao;
import com.norvador.poslib.service.greendao.PointPolicyDetailDao;
import com.norvador.poslib.service.greendao.PosCarryLogDao;
import com.norvador.poslib.service.greendao.PosOrderDao;
import com.norvador.poslib.service.greendao.PosOrderDetailDao;
import com.norvador.poslib.service.greendao.ShiftTableDao;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PricePolicyDiscountCalUtils;
import com.norvador.poslib.utils.PricePolicyMoneyCalUtils;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;
import com.norvador.poslib.utils.WeightOutBarUtil;
import com.norvador.poslib.utils.XmlUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most session state lives in LibConfig's static fields rather than in this object. Apart from the
 * singleton, the only field of the class is the screen callback, and many helpers are static.
 */
public class RetailPosManager {

    /** Application context, set by initLib; the settings and the database use it. */
    public static Context sContext;

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile RetailPosManager instance;

    /**
     * Stays null until setSystemConnect is called. Until then openDraw and scrollToBottom do
     * nothing.
     */
    private SystemConnectCallback systemConnect;

    public static RetailPosManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (RetailPosManager.class) {
                if (instance == null) {
                    instance = new RetailPosManager();
                }
            }
        }
        return instance;
    }

    /** Called once from the Application: keeps the context and opens the database. */
    public static void initLib(Context context) {
        // Falls back to the given context when it reports no application context.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The database is opened here. Every DAO call in this class needs initLib to have run
        // first.
        DaoManager.getInstance().init(sContext);
    }

    // ---------------------------------------------------------------- book switches and member data

    public static boolean isOpenCrm() {
        return BookResourceImpl.getInstance().isOpenCrm();
    }

    public static boolean isOpenUserCenter() {
        // Both switches are read for the book returned by book(), by their setting names.
        return BookResourceImpl.getInstance().getSwitch(book(), "enableUserCenter");
    }

    public static boolean isMemberQuickPayment() {
        return BookResourceImpl.getInstance().getSwitch(book(), "enableMemberQuickPayment");
    }

    private static String book() {
        // Prefers the login's book code. When there is no login, or its code is empty, the value
        // last stored in LibConfig.SYSTEM_BOOK is used, which initLocalData sets.
        if (LibConfig.activeLoginBean != null && !TextUtils.isEmpty(LibConfig.activeLoginBean.getSystem_book_code())) {
            return LibConfig.activeLoginBean.getSystem_book_code();
        }
        return LibConfig.SYSTEM_BOOK;
    }

    /** Whether the member's level is one of the policy's comma-separated level ids (none listed: any level). */
    public static boolean checkCrmLevelInPolicy(VipUserInfo vipUserInfo, String levelIds) {
        if (TextUtils.isEmpty(levelIds)) {
            return true;
        }
        // When levels are listed, a member without a level never matches.
        if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getLevel())) {
            return false;
        }
        for (String id : levelIds.split(",")) {
            // Both sides are trimmed and compared exactly. For example, levelIds "1, 3" matches a
            // member at level "3" but not one at level "30".
            if (id.trim().equals(vipUserInfo.getLevel().trim())) {
                return true;
            }
        }
        return false;
    }

    public static CardTypeParam getCardType(String typeCode) {
        if (TextUtils.isEmpty(typeCode)) {
            return null;
        }
        // Any row with this type code is looked up; only the first row returned is used.
        List<CardTypeParam> list = DaoManager.getInstance().getDaoSession().getCardTypeParamDao().queryBuilder()
                .where(CardTypeParamDao.Properties.Type_code.eq(typeCode)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static VipCrmAmaLevel getVipLevel(String levelId) {
        if (TextUtils.isEmpty(levelId)) {
            return null;
        }
        // An empty level id gives null without a lookup.
        return VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelById(levelId);
    }

    /**
     * Takes the card number or the customer id, as asked, and falls back to the other one when the
     * first is empty. It gives "" when there is no member or both are missing, so keys for an
     * unknown member end in a dash.
     */
    private static String memberKey(VipUserInfo vipUserInfo, boolean byCard) {
        if (vipUserInfo == null) {
            return "";
        }
        String id = byCard ? vipUserInfo.getCard_user_num() : vipUserInfo.getCustomer_id();
        if (TextUtils.isEmpty(id)) {
            id = byCard ? vipUserInfo.getCustomer_id() : vipUserInfo.getCard_user_num();
        }
        return id == null ? "" : id;
    }

    /**
     * Key of a once-per-member usage record kept on the server: type-policyNo-member, the member
     * being the card when the policy is a plain card one, else the customer.
     */
    public static String makeRedisKey(String type, String policyNo, VipUserInfo vipUserInfo, boolean byCard) {
        // For example, book B, type MarketAction, action A1 and card 1001 give
        // "B_MarketAction-A1-1001".
        return book() + "_" + type + "-" + policyNo + "-" + memberKey(vipUserInfo, byCard);
    }

    public static String makeRedisKey(MarketAction marketAction, VipUserInfo vipUserInfo) {
        // A null only_card_use counts as false, so the action is then keyed by customer.
        boolean byCard = marketAction.getOnly_card_use() != null && marketAction.getOnly_card_use();
        return makeRedisKey("MarketAction", marketAction.getAction_id(), vipUserInfo, byCard);
    }

    /**
     * Key of a member's bought quantity under a limited promotion: member-ItemLimit-policyNo-type;
     * the answer is kept in the member's customer limit map under the policy number.
     */
    public static String makeItemLimitRedisKey(String type, String policyNo, VipUserInfo vipUserInfo, boolean byCard) {
        // Unlike makeRedisKey there is no book prefix. Customer C9 and policy P1 of type T give
        // "C9-ItemLimit-P1-T".
        return memberKey(vipUserInfo, byCard) + "-ItemLimit-" + policyNo + "-" + type;
    }

    /** Goods whose sale is stopped (shown with the no-sale tag, not offered for sale). */
    public static boolean checkPosItemScaleFlag(PosItem posItem) {
        return posItem != null && posItem.getItem_sale_cease_flag();
    }

    public VipCardConfig getVipConfig(String systemBookCode) {
        return VipSendCardImpl.getInstance().getVipCardConfig(systemBookCode);
    }

    public VipCardTypeBean getVipCardTypeBean(String typeNameOrNum) {
        // Looks the card type up by name or number among the book's consumer card type settings.
        return BookResourceImpl.getInstance().getVipCardTypeBean(book(), "消费卡类型", typeNameOrNum);
    }

    /** Credit control for clients (客户参数 of the book). */
    public ClientParamsBean getClientParams() {
        BookResource r = BookResourceImpl.getInstance().getBookPosSale(book(), "客户参数");
        // The settings are stored as XML in the book resource. A missing resource, or XML that
        // XmlUtil turns into null, gives an empty bean instead of null.
        ClientParamsBean bean = r == null ? null : XmlUtil.objectOf(r.getBookResourceParam(), ClientParamsBean.class);
        return bean == null ? new ClientParamsBean() : bean;
    }

    /** The branch's card balance settings (储值卡余额参数 of the branch), or null. */
    public CardBalaceConfig getCardBalanceConfig(int branchNum) {
        String xml = BranchResourceImpl.getInstance().getParam(branchNum, "储值卡余额参数");
        // The branch's setting is XML as well; nothing stored means null.
        return TextUtils.isEmpty(xml) ? null : XmlUtil.objectOf(xml, CardBalaceConfig.class);
    }

    public boolean isIcCard() {
        if (LibConfig.activeIcCardMessage == null) {
            // Loaded once and kept in LibConfig. Later calls reuse the stored value without
            // reading it again.
            LibConfig.activeIcCardMessage = com.norvador.poslib.call.impl.IcCardMessageImpl.getInstance().getBean();
        }
        // Answers true only when the stored message says the branch uses IC cards.
        return LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC();
    }

    public boolean isEnablePayDiscount() {
        return PolicyPromotionImpl.getInstance().isEnablePayDiscount();
    }

    public List<PointPolicy> getAllPointPolicy(String systemBookCode) {
        // Only the given book's policies are returned, in whatever order the database gives them.
        return DaoManager.getInstance().getDaoSession().getPointPolicyDao().queryBuilder()
                .where(PointPolicyDao.Properties.System_book_code.eq(systemBookCode)).list();
    }

    /** Request body of a card loss / loss-lifting request. */
    public String getLossCardJson(String cardUserNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("system_book_code", book());
            // The branch comes from the login, or from LibConfig.BRANCH_NUM when there is no
            // login. The operator is "" when no user is signed in.
            json.put("branch_num", LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num());
            json.put("card_user_num", cardUserNum);
            json.put("operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
            json.put("operate_time", TimeUtil.getNowDateString());
        } catch (JSONException e) {
            // A JSON error is only logged, and whatever fields were put before it are still
            // returned.
            LogToFileUtils.getInstance().write(e);
        }
        return json.toString();
    }

    // ---------------------------------------------------------------- session

    public Login getCurrentLogin() {
        return LoginImpl.getInstance().getLogin();
    }

    /** Loads the stored login, branch and machine into the session. */
    public void initLocalData() {
        Login login = getCurrentLogin();
        // Without a stored login the session is left exactly as it was.
        if (login == null) {
            return;
        }
        LibConfig.activeLoginBean = login;
        // Setting SYSTEM_BOOK here makes book() give the right book even where activeLoginBean is
        // read elsewhere.
        LibConfig.SYSTEM_BOOK = login.getSystem_book_code();
        LibConfig.SYSTEM_BOOK_NAME = login.getSystem_book_name();
        LibConfig.BRANCH_NUM = login.getBranch_num();
        LibConfig.activeBranch = BranchImpl.getInstance().getBranchByNum(login.getSystem_book_code(), login.getBranch_num());
        // When the branch is not found, activeBranch becomes null but the previous BRANCH_NAME
        // stays.
        if (LibConfig.activeBranch != null) {
            LibConfig.BRANCH_NAME = LibConfig.activeBranch.getBranch_name();
        }
        PosMachine machine = PosMachineImpl.getInstance().getPosMachine();
        // The machine and terminal id are replaced only when a machine is stored.
        if (machine != null) {
            LibConfig.activePosMachine = machine;
            LibConfig.POS_MACHINE_TERMINAL_ID = machine.getPos_machine_terminal_id();
        }
        // The list of all users is cached for permission and user lookups.
        LibConfig.appUsers = AppUserImpl.queryAll();
    }

    /** "" when the login's branch may sell, else why not. */
    public String checkBranch() {
        Login login = getCurrentLogin();
        if (login == null) {
            // The checks run in this order and the first failure is the answer: no login, branch
            // not synchronised, branch deactivated, account invalid, expired.
            return "未找到登录信息，请重新登录";
        }
        Branch branch = BranchImpl.getInstance().getBranchByNum(login.getSystem_book_code(), login.getBranch_num());
        if (branch == null) {
            return "未找到门店信息，请先同步数据";
        }
        // Boolean.FALSE.equals lets a null flag pass. Only an explicit false blocks the branch.
        if (Boolean.FALSE.equals(branch.getBranch_actived())) {
            return "门店已停用";
        }
        if (Boolean.FALSE.equals(branch.getBranch_account_valid())) {
            return "门店账户无效";
        }
        if (!TextUtils.isEmpty(branch.getBranch_expiration())) {
            // A value of 10 or more characters is cut to its first 10, the date part of a
            // date-time. It is then compared as text with today's date in TimeUtil.DATE format, so
            // the expiry day itself still passes and only earlier days fail.
            String day = branch.getBranch_expiration().length() >= 10 ? branch.getBranch_expiration().substring(0, 10) : branch.getBranch_expiration();
            if (day.compareTo(TimeUtil.getNowDateString(TimeUtil.DATE)) < 0) {
                return "门店已过期";
            }
        }
        // The session's branch is updated only when every check has passed.
        LibConfig.activeBranch = branch;
        return "";
    }

    /** Makes the user with this code the session's user (null when there is none). */
    public AppUser getCurrentAppUser(String appUserCode) {
        // The session's user is set even when no user has the code, which clears the previous one.
        LibConfig.activeAppUser = AppUserImpl.getInstance().getAppUserByCode(appUserCode);
        return LibConfig.activeAppUser;
    }

    /**
     * 1 when the session's user may do the action on the resource, 2 when only another user may
     * (who then authorises it), 3 when nobody may.
     */
    public int checkUserPermission(String resourceName, String action) {
        return checkUserPermission(LibConfig.activeAppUser, resourceName, action);
    }

    public int checkUserPermission(AppUser appUser, String resourceName, String action) {
        PrivilegeResourceNewImpl privileges = PrivilegeResourceNewImpl.getInstance();
        List<SystemRole> roles = privileges.getSystemRoleList();
        // Answers 1 only when a user is given and the privilege check passes for that user with
        // the stored roles.
        if (appUser != null && privileges.getPrivilage(appUser, resourceName, action, roles)) {
            return 1;
        }
        // Otherwise the code checks whether any stored user holds the permission; any such user
        // makes the answer 2.
        List<AppUser> others = privileges.getHavePermissions(privileges.getAppUserList(), resourceName, action, roles);
        return others.isEmpty() ? 3 : 2;
    }

    // ---------------------------------------------------------------- shifts

    private ShiftTableDao shiftDao() {
        return DaoManager.getInstance().getDaoSession().getShiftTableDao();
    }

    /**
     * Opens the session's shift: the branch's open shift when there is one, else a new shift for
     * today's business day numbered after the day's last one, for the session's user.
     */
    public ShiftTable initShiftTable() {
        // An open shift of the branch is reused, so calling this again does not start a second
        // shift.
        ShiftTable shift = getCurrentShiftTable();
        if (shift == null) {
            // The business day is today's date in yyyyMMdd form.
            String bizday = TimeUtil.getNowDateString("yyyyMMdd");
            String book = book();
            int branchNum = LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num();
            // Finds the highest shift number of this book, branch and day, whether that shift is
            // open or closed.
            List<ShiftTable> sameDay = shiftDao().queryBuilder()
                    .where(ShiftTableDao.Properties.System_book_code.eq(book),
                            ShiftTableDao.Properties.Branch_num.eq(branchNum),
                            ShiftTableDao.Properties.Shift_table_bizday.eq(bizday))
                    .orderDesc(ShiftTableDao.Properties.Shift_table_num).limit(1).list();
            Date now = new Date();
            shift = new ShiftTable();
            shift.setSystemBookCode(book);
            shift.setBranchNum(branchNum);
            // For example, with shifts 1 and 2 already on today's date the new one is 3; the first
            // shift of a day is 1.
            shift.setShiftTableNum(sameDay.isEmpty() ? 1 : sameDay.get(0).getShiftTableNum() + 1);
            shift.setShiftTableBizday(bizday);
            shift.setShiftTableBizDate(TimeUtil.getTodayZeroDate());
            shift.setShiftTableStart(now);
            shift.setShiftTableLastEditTime(now);
            AppUser user = LibConfig.activeAppUser;
            if (user != null) {
                // A user without a number is stored as 0. Without a session user the user fields
                // stay unset.
                shift.setShiftTableUserNum(user.getApp_user_num() == null ? 0 : user.getApp_user_num());
                shift.setShiftTableUserCode(user.getApp_user_code());
                shift.setShiftTableUserName(user.getApp_user_name());
            }
            shift.setShiftTableClosed(false);
            shift.setShiftTableSynchronized(false);
            // The shift needs a stock carry only when the session's branch explicitly asks for
            // one.
            shift.setShiftTableNeedCarry(LibConfig.activeBranch != null && Boolean.TRUE.equals(LibConfig.activeBranch.getPos_need_stock_carry()));
            // The terminal id is derived from the device's MAC addresses.
            shift.setShiftTableTerminalId(PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0));
            shiftDao().insertOrReplace(shift);
            LogToFileUtils.getInstance().write("开启班次:" + bizday + "-" + shift.getShiftTableNum());
        }
        // Both the new shift and a reused one become the session's shift, and its business day
        // becomes the global one.
        LibConfig.activeShiftTable = shift;
        LibConfig.SHIFT_TABLE_BIZDAY = shift.getShiftTableBizday();
        return shift;
    }

    /** Ends the shift now and stores it; it still has to be uploaded. */
    public void closeShiftTable(ShiftTable shiftTable) {
        if (shiftTable == null) {
            return;
        }
        Date now = new Date();
        // Only the closed flag and the times change. The synchronised flag is not touched here, so
        // a shift that was never uploaded still appears in getNotUploadList.
        shiftTable.setShiftTableClosed(true);
        shiftTable.setShiftTableEnd(now);
        shiftTable.setShiftTableLastEditTime(now);
        shiftDao().insertOrReplace(shiftTable);
        LogToFileUtils.getInstance().write("关闭班次:" + shiftTable.getShiftTableBizday() + "-" + shiftTable.getShiftTableNum());
    }

    /** The branch's open shift (the latest if several), or null. */
    public ShiftTable getCurrentShiftTable() {
        // The branch comes from the login, or from LibConfig.BRANCH_NUM when there is no login, as
        // in initShiftTable.
        int branchNum = LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num();
        List<ShiftTable> list = getUnClosedShiftTable(book(), branchNum);
        // The list is sorted oldest first by start time, so its last element is the latest open
        // shift.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The session's shift, else the open or most recent one; never null. */
    public ShiftTable getCurrentShiftTableSafely() {
        // Checked in order: the session's shift, the open shift, then the latest shift of any
        // state.
        if (LibConfig.activeShiftTable != null) {
            return LibConfig.activeShiftTable;
        }
        ShiftTable shift = getCurrentShiftTable();
        if (shift == null) {
            shift = getRecentShiftTable();
        }
        if (shift == null) {
            // The last resort is a shift that is never inserted. It carries only the book, the
            // branch and today's business day, and no number.
            shift = new ShiftTable();
            shift.setSystemBookCode(book());
            shift.setBranchNum(LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num());
            shift.setShiftTableBizday(TimeUtil.getNowDateString("yyyyMMdd"));
        }
        return shift;
    }

    /** The branch's latest shift, open or closed. */
    public ShiftTable getRecentShiftTable() {
        int branchNum = LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num();
        // Sorted by start time, newest first, so the first row is the most recent shift.
        List<ShiftTable> list = shiftDao().queryBuilder()
                .where(ShiftTableDao.Properties.System_book_code.eq(book()),
                        ShiftTableDao.Properties.Branch_num.eq(branchNum))
                .orderDesc(ShiftTableDao.Properties.Shift_table_start).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ShiftTable> getUnClosedShiftTable(String systemBookCode, long branchNum) {
        // Open shifts, oldest start first; getCurrentShiftTable relies on this order.
        return shiftDao().queryBuilder()
                .where(ShiftTableDao.Properties.System_book_code.eq(systemBookCode),
                        ShiftTableDao.Properties.Branch_num.eq(branchNum),
                        ShiftTableDao.Properties.Shift_table_closed.eq(false))
                .orderAsc(ShiftTableDao.Properties.Shift_table_start).list();
    }

    /** Shifts not yet uploaded (open ones included), oldest first. */
    public List<ShiftTable> getNotUploadList(String systemBookCode, int branchNum) {
        // The filter is only on the synchronised flag, which is why open shifts show up here as
        // well.
        return shiftDao().queryBuilder()
                .where(ShiftTableDao.Properties.System_book_code.eq(systemBookCode),
                        ShiftTableDao.Properties.Branch_num.eq(branchNum),
                        ShiftTableDao.Properties.Shift_table_synchronized.eq(false))
                .orderAsc(ShiftTableDao.Properties.Shift_table_start).list();
    }

    /**
     * Drops what is older than the given number of days and already uploaded: finished orders with
     * their lines and payments, synchronised closed shifts and uploaded journal entries.
     */
    public void clearData(int days) {
        // The cut-off is the day the given number of days before today, in yyyyMMdd form. lt
        // compares it as text, which for this fixed-width form orders like dates, so only strictly
        // older days are removed.
        final String before = TimeUtil.getNDaysDate(TimeUtil.getNowDateString("yyyyMMdd"), "yyyyMMdd", -days);
        final PosOrderDao orderDao = DaoManager.getInstance().getDaoSession().getPosOrderDao();
        final PosOrderDetailDao detailDao = DaoManager.getInstance().getDaoSession().getPosOrderDetailDao();
        final PaymentDao paymentDao = DaoManager.getInstance().getDaoSession().getPaymentDao();
        MatterUtils.doMatter(orderDao, new Runnable() {
            @Override
            public void run() {
                // Only orders already uploaded are considered.
                List<PosOrder> old = orderDao.queryBuilder()
                        .where(PosOrderDao.Properties.ShiftTableBizday.lt(before),
                                PosOrderDao.Properties.OrderUploadState.eq(true)).list();
                for (PosOrder order : old) {
                    // Orders in state 1 are kept however old they are; collectPosOrder stores
                    // orders in that state.
                    if (order.getOrderStateCode() == 1) {
                        continue;
                    }
                    // An order's lines and payments are deleted by its order number before the
                    // order itself, so no rows are left without an order.
                    detailDao.queryBuilder().where(PosOrderDetailDao.Properties.OrderNo.eq(order.getOrderNo())).buildDelete().executeDeleteWithoutDetachingEntities();
                    paymentDao.queryBuilder().where(PaymentDao.Properties.OrderNo.eq(order.getOrderNo())).buildDelete().executeDeleteWithoutDetachingEntities();
                    orderDao.delete(order);
                }
                // A shift is removed only when it is both closed and synchronised.
                shiftDao().queryBuilder()
                        .where(ShiftTableDao.Properties.Shift_table_bizday.lt(before),
                                ShiftTableDao.Properties.Shift_table_closed.eq(true),
                                ShiftTableDao.Properties.Shift_table_synchronized.eq(true))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // Journal entries are removed only once they have been uploaded.
                DaoManager.getInstance().getDaoSession().getPosCarryLogDao().queryBuilder()
                        .where(PosCarryLogDao.Properties.Shift_table_bizday.lt(before),
                                PosCarryLogDao.Properties.Carry_log_upload.eq(true))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        });
    }

    // ---------------------------------------------------------------- screen connection

    public void setSystemConnect(SystemConnectCallback callback) {
        // Only one screen is connected at a time. A later call replaces the earlier callback, and
        // passing null disconnects it.
        systemConnect = callback;
    }

    public void openDraw() {
        if (systemConnect != null) {
            systemConnect.openDraw();
        }
    }

    public void scrollToBottom() {
        if (systemConnect != null) {
            systemConnect.scrollToBottom();
        }
    }

    // ---------------------------------------------------------------- journal of sensitive operations

    public void tryOpenDraw() {
        // Opening the drawer is journaled through the carry log.
        PosCarryLogImpl.getInstance().tryOpenDraw();
    }

    public void tryQuitOrder(PosOrder posOrder) {
        if (posOrder != null) {
            // A refund is journaled with the order number and its payment money; a null order is
            // ignored.
            PosCarryLogImpl.getInstance().log("退货", posOrder.getOrderNo() + " 金额:" + posOrder.getOrderPaymentMoney());
        }
    }

    /** A whole unsettled order is dropped: its stored draft goes too. */
    public void tryDeleteOrder(PosOrder posOrder) {
        if (posOrder == null) {
            return;
        }
        // Only an order that has lines is journaled, with their count and the order's payment
        // money.
        List<PosOrderDetail> lines = OrderImpl.details(posOrder);
        if (!lines.isEmpty()) {
            PosCarryLogImpl.getInstance().log("整单删除", posOrder.getOrderNo() + " 商品数:" + lines.size() + " 金额:" + posOrder.getOrderPaymentMoney());
        }
        // Only orders in state 0 or 1 are removed from storage; orders in other states stay
        // stored.
        if (posOrder.getOrderStateCode() == 1 || posOrder.getOrderStateCode() == 0) {
            OrderImpl.getInstance().deleteMatchOrder(posOrder);
        }
    }

    public void tryDeleteGoods(PosOrderDetail detail) {
        if (detail != null) {
            // Records the goods, the quantity and the payment money of the removed line.
            PosCarryLogImpl.getInstance().log("删除商品", detail.getOrderDetailItem() + " 数量:" + detail.getOrderDetailAmount()
                    + " 金额:" + detail.getOrderDetailPaymentMoney());
        }
    }

    public void tryChangeGoodsAmount(PosOrderDetail detail) {
        if (detail != null) {
            // The line's current quantity is recorded as the original one, so this must be called
            // before the quantity is changed.
            PosCarryLogImpl.getInstance().log("修改数量", detail.getOrderDetailItem() + " 原数量:" + detail.getOrderDetailAmount());
        }
    }

    /** Zeroing the scale while goods lie on it is journaled. */
    public void clearWeight(float weight, PosOrder posOrder) {
        // Only a positive weight is journaled. The order number is prefixed when the order has
        // one.
        if (weight > 0) {
            PosCarryLogImpl.getInstance().log("归零", (posOrder == null || posOrder.getOrderNo() == null ? "" : posOrder.getOrderNo() + " ") + "重量:" + weight);
        }
    }

    public List<PosCarryLog> getPosCarryLogList(String systemBookCode, int branchNum, int shiftTableNum, boolean uploaded) {
        return PosCarryLogImpl.getInstance().getPosCarryLogList(systemBookCode, branchNum, shiftTableNum, uploaded);
    }

    public void updateCarryLogStatus(List<PosCarryLog> list) {
        PosCarryLogImpl.getInstance().updateCarryLogStatus(list);
    }

    // ---------------------------------------------------------------- orders

    public PosOrder copyPosOrder(PosOrder posOrder) {
        // Delegates to the copy method of OrderOperationImpl.
        return OrderOperationImpl.getInstance().copayPosOrder(posOrder);
    }

    public PosItem copyPosItem(PosItem posItem) {
        return OrderOperationImpl.getInstance().copyPosItem(posItem);
    }

    public boolean savePosOrder(PosOrder posOrder) {
        return OrderImpl.getInstance().savePosOrder(posOrder);
    }

    /** Holds the order (state 制单) so it can be taken up again later. */
    public boolean collectPosOrder(PosOrder posOrder) {
        // The 1 passed here is the state that clearData and tryDeleteOrder test for.
        return PosOrderOperationUtil.startInsertOrder(posOrder, 1);
    }

    /** The order as uploaded after settlement (lines, payments, branch and book names). */
    public String getPosOrderToJson(PosOrder posOrder, String branchName, String systemBookName) {
        // The member card settings come from LibConfig.vipCardConfig.
        return OrderImpl.getInstance().getPosOrderToJsonForFix(posOrder, branchName, systemBookName, LibConfig.vipCardConfig);
    }

    public String getPosOrderListToJson(List<PosOrder> list) {
        JSONArray array = new JSONArray();
        // Branch and book names are worked out once for the whole list, from the session when set,
        // else from the stored names.
        String branchName = LibConfig.activeBranch == null ? LibConfig.BRANCH_NAME : LibConfig.activeBranch.getBranch_name();
        String bookName = LibConfig.activeLoginBean == null ? LibConfig.SYSTEM_BOOK_NAME : LibConfig.activeLoginBean.getSystem_book_name();
        if (list != null) {
            for (PosOrder order : list) {
                try {
                    // Each order is first loaded in full and then serialised. A JSON error skips
                    // only that order, and the rest are still returned.
                    array.put(new JSONObject(getPosOrderToJson(OrderImpl.getInstance().getCompletePosOrder(order), branchName, bookName)));
                } catch (JSONException e) {
                    LogToFileUtils.getInstance().write(e);
                }
            }
        }
        return array.toString();
    }

    /** The order reached the back office. */
    public void changeOrderUploadStatus(String orderNo) {
        PosOrder order = OrderImpl.getInstance().getOrderByNum(orderNo);
        if (order != null) {
            // Only the upload flag changes, through the order status update.
            order.setOrderUploadState(true);
            OrderImpl.getInstance().updatePosOrderStatus(order);
        }
    }

    /** Whether the stored order is no longer abnormal. */
    public boolean checkPosOrderIsNormal(String orderNo) {
        PosOrder order = OrderImpl.getInstance().getOrderByNum(orderNo);
        // Bit 16 of the state code marks an abnormal order. For example, state 17 gives 17 & 16 =
        // 16, so the answer is false; an order not found also gives false.
        return order != null && (order.getOrderStateCode() & 16) == 0;
    }

    /** The order's points are taken as settled again. */
    public void updateClientPointException(String orderNo) {
        ClientPointDao dao = DaoManager.getInstance().getDaoSession().getClientPointDao();
        // Every points record that refers to this bill number is cleared, not just the first one.
        List<ClientPoint> list = dao.queryBuilder().where(ClientPointDao.Properties.Client_point_ref_bill_no.eq(orderNo)).list();
        for (ClientPoint point : list) {
            point.setIsException(false);
        }
        // The records are written back together in one transaction.
        dao.updateInTx(list);
    }

    public void updateClientPointStatus(ClientPoint clientPoint) {
        ClientPointImpl.getInstance().saveClientPoint(clientPoint);
    }

    /** Stores the order's recalculated points (and the points record it carries). */
    public void updatePosOrderPoint(PosOrder posOrder) {
        if (posOrder == null) {
            return;
        }
        // Only the points value is copied onto the stored order; nothing else from the passed
        // order is written.
        PosOrder stored = OrderImpl.getInstance().getOrderByNum(posOrder.getOrderNo());
        if (stored != null) {
            stored.setOrderPoint(posOrder.getOrderPoint());
            OrderImpl.getInstance().updatePosOrderStatus(stored);
        }
        // The points record carried by the order is saved whether or not the order itself was
        // found.
        if (posOrder.getClientPoint() != null) {
            ClientPointImpl.getInstance().saveClientPoint(posOrder.getClientPoint());
        }
    }

    public void updateTicketStatus(List<TicketSendDetail> list) {
        TicketSendImpl.getInstance().updateTicketsStatus(list);
    }

    public void saveTicketSendList(List<TicketSendDetail> list) {
        TicketSendImpl.getInstance().saveTicketSendList(list);
    }

    /** Lines with the higher payment first (coupons are shared out in this order). */
    public void sortPosOrderDetail(List<PosOrderDetail> details) {
        if (details == null) {
            return;
        }
        Collections.sort(details, new Comparator<PosOrderDetail>() {
            @Override
            public int compare(PosOrderDetail o1, PosOrderDetail o2) {
                // Descending order: lines paying 8, 30 and 12.5 end up as 30, 12.5, 8. The sort
                // works on the caller's list in place.
                return Float.compare(o2.getOrderDetailPaymentMoney(), o1.getOrderDetailPaymentMoney());
            }
        });
    }

    /** For the receipt: goods lines of the same goods, grade, price and state become one line. */
    public void mergeAllGoods(PosOrder posOrder) {
        if (posOrder == null) {
            return;
        }
        List<PosOrderDetail> merged = new ArrayList<>();
        // Non-goods lines are never merged; each one is added as its own line.
        for (PosOrderDetail d : OrderImpl.details(posOrder)) {
            PosOrderDetail same = null;
            if (ConversionUtil.GOODS_LINE.equals(d.getOrderDetailType())) {
                for (PosOrderDetail m : merged) {
                    // Lines merge only when the goods, grade, exact price and state code all
                    // agree. State codes are compared as text, so two lines with no state code
                    // also count as equal.
                    if (ConversionUtil.GOODS_LINE.equals(m.getOrderDetailType()) && m.getItemNum() == d.getItemNum()
                            && m.getItemGradeNum() == d.getItemGradeNum()
                            && Float.compare(m.getOrderDetailPrice(), d.getOrderDetailPrice()) == 0
                            && TextUtils.equals(String.valueOf(m.getOrderDetailStateCode()), String.valueOf(d.getOrderDetailStateCode()))) {
                        same = m;
                        break;
                    }
                }
            }
            if (same == null) {
                merged.add(OrderOperationImpl.getInstance().copyPosOrderDetail(d));
            } else {
                // Quantity, money, payment and discount are added up. For example, lines of 2 and
                // 3 at the same price become one line of 5, and the other fields come from the
                // first line.
                same.setOrderDetailAmount(NumberUtil.add(same.getOrderDetailAmount(), d.getOrderDetailAmount()));
                same.setOrderDetailMoney(NumberUtil.add(same.getOrderDetailMoney(), d.getOrderDetailMoney()));
                same.setOrderDetailPaymentMoney(NumberUtil.add(same.getOrderDetailPaymentMoney(), d.getOrderDetailPaymentMoney()));
                same.setOrderDetailDiscount(NumberUtil.add(same.getOrderDetailDiscount(), d.getOrderDetailDiscount()));
            }
        }
        // The order's detail list is replaced, so this suits a copy meant for the receipt.
        posOrder.setPosOrderDetails(merged);
    }

    // ---------------------------------------------------------------- goods

    public float getItemRegularPrice(PosItem posItem, PosItemGrade posItemGrade) {
        return PosItemImpl.getInstance().getItemRegularPrice(posItem, posItemGrade);
    }

    public List<StoreHouse> getAllStoreHouse() {
        return StoreHouseImpl.getInstance().getAllStoreHouse();
    }

    public Branch getBranchByNum(String systemBookCode, int branchNum) {
        return BranchImpl.getInstance().getBranchByNum(systemBookCode, branchNum);
    }

    /**
     * Looks up what was typed or scanned and reports exactly one outcome to the callback: a
     * discount code, a scale barcode line, one goods, a list of goods, a package code to fetch
     * online, or why nothing can be sold. Returns whether something was found.
     */
    public boolean searchResult(SearchGoodsCallback callback, String text, List<PosOrderDetail> orderDetails) {
        // A null text is treated as empty, and surrounding spaces are ignored.
        String search = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(search)) {
            callback.searchNoUseGoods("请输入商品信息");
            return false;
        }
        callback.hideSoftInput();
        // 折扣码
        DiscountCode discountCode = DiscountCodeImpl.getInstance().getDiscountCodeByBarCode(search);
        if (discountCode != null) {
            String msg = "";
            // An inactive code, or one outside its valid dates, clears the code in use. The code
            // is still reported with the reason, and the method still returns true, so callers
            // tell the cases apart by an empty message.
            if (!discountCode.getDiscount_code_status()) {
                msg = "折扣码已失效";
            } else if (!TimeUtil.getInstance().currentDateContain(discountCode.getDiscount_code_date_from(), discountCode.getDiscount_code_date_to(), "", "")) {
                msg = "折扣码不在有效期内";
            }
            if (!TextUtils.isEmpty(msg)) {
                DiscountCodeImpl.getInstance().clearDiscountCode();
            }
            callback.getDiscountCode(discountCode, msg);
            return true;
        }
        // 条码秤条码
        if (WeightOutBarUtil.isWeightOutBarGoods(search)) {
            // A scale barcode whose goods cannot be found falls through to the ordinary lookups.
            PosOrderDetail detail = getOutBarDetail(search, orderDetails);
            if (detail != null) {
                callback.searchOutBarGoods(detail);
                return true;
            }
        }
        boolean inventory = CashModeUtils.isInventoryMode();
        // Goods are looked up by barcode first and by goods code only when the barcode finds
        // nothing.
        List<PosItem> found = PosItemImpl.getInstance().getPosItemByItemBarCode(search, inventory);
        if (found.isEmpty()) {
            List<String> codes = new ArrayList<>();
            codes.add(search);
            found = PosItemImpl.getInstance().getPosItemByItemCode(codes);
        }
        // 第三方销售模式只卖模式中的商品
        if (CashModeUtils.isThirdSaleMode() && !found.isEmpty() && (found = saleModeItems(found)).isEmpty()) {
            callback.searchNoUseGoods("当前没有搜索到结果!");
            return false;
        }
        // Exactly one match goes straight to the order. More than one is offered as a list.
        if (found.size() == 1) {
            PosItem item = found.get(0);
            // The displayed grade takes precedence over the goods' own grade.
            PosItemGrade grade = item.getShowPosItemGrade() != null ? item.getShowPosItemGrade() : item.getPosItemGrade();
            callback.searchGoodsOnly(item, grade);
            return true;
        }
        if (found.isEmpty()) {
            // When nothing matches exactly, up to 100 goods by pinyin (upper-cased) and up to 100
            // by name are merged. Keying by goods number drops duplicates and keeps the pinyin
            // matches first.
            Map<Long, PosItem> byNum = new LinkedHashMap<>();
            List<PosItem> pinyin = inventory ? PosItemImpl.getInstance().getInventoryPosItemByPinyin(search.toUpperCase(), 100)
                    : PosItemImpl.getInstance().getPosItemByPinyin(search.toUpperCase(), 100);
            List<PosItem> names = inventory ? PosItemImpl.getInstance().getInventoryPosItemByChinese(search, 100)
                    : PosItemImpl.getInstance().getPosItemByChinese(search, 100);
            for (PosItem item : pinyin) {
                byNum.put(item.getItem_num(), item);
            }
            for (PosItem item : names) {
                if (!byNum.containsKey(item.getItem_num())) {
                    byNum.put(item.getItem_num(), item);
                }
            }
            found = CashModeUtils.isThirdSaleMode() ? saleModeItems(new ArrayList<>(byNum.values())) : new ArrayList<>(byNum.values());
        }
        if (!found.isEmpty()) {
            callback.searchGoodsList(found);
            return true;
        }
        // Reached only when nothing was found. A barcode lookup with the flag set to true that
        // does find goods reports them as goods no longer for sale.
        if (!PosItemImpl.getInstance().getPosItemByItemBarCode(search, true).isEmpty()) {
            callback.searchNoUseGoods("该商品已停售");
            return false;
        }
        // A text of 16 or more digits is treated as a package code to fetch, for example
        // "1234567890123456".
        if (search.length() >= 16 && search.matches("\\d+")) {
            callback.getPackageItem();
            return true;
        }
        callback.searchNoUseGoods("当前没有搜索到结果!");
        return false;
    }

    /** The goods of the current sale mode among the items, as the mode's items (SaleModeImpl.getSaleModePosItem). */
    private List<PosItem> saleModeItems(List<PosItem> items) {
        List<PosItem> result = new ArrayList<>();
        for (PosItem item : items) {
            // Goods not in the sale mode are dropped, and the kept ones stay in the input order.
            for (SaleModeItem modeItem : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                if (item.getItem_num().longValue() == modeItem.getItem_num()) {
                    result.add(SaleModeImpl.getInstance().getSaleModePosItem(item, modeItem));
                    break;
                }
            }
        }
        return result;
    }

    /** The line a scale barcode stands for, or null when its PLU code is no goods for sale. */
    private PosOrderDetail getOutBarDetail(String code, List<PosOrderDetail> orderDetails) {
        // The code's barcode part is tried first. Then the PLU code is tried both as it is and
        // without leading zeros: "00123" also tries "123", and the lookahead keeps one character,
        // so "0000" becomes "0".
        List<PosItem> items = PosItemImpl.getInstance().getPosItemByItemBarCode(WeightOutBarUtil.getItemBarCode(code), false);
        if (items.isEmpty()) {
            String plu = WeightOutBarUtil.getPluCode(code);
            List<String> codes = new ArrayList<>();
            codes.add(plu);
            String trimmed = plu.replaceFirst("^0+(?=.)", "");
            if (!trimmed.equals(plu)) {
                codes.add(trimmed);
            }
            items = PosItemImpl.getInstance().getPosItemByItemCode(codes);
        }
        if (items.isEmpty()) {
            return null;
        }
        PosItem item = items.get(0);
        PosItemGrade grade = item.getShowPosItemGrade() != null ? item.getShowPosItemGrade() : item.getPosItemGrade();
        float weight = WeightOutBarUtil.getWeight(code);
        float money = WeightOutBarUtil.getMoney(code);
        float amount;
        // A weight in the code is used as the quantity. Otherwise the money is divided by the
        // regular price, so 12.5 at a price of 5 gives 2.5; with no positive price the quantity is
        // 1.
        if (weight > 0) {
            amount = weight;
        } else {
            float price = PosItemImpl.getInstance().getItemRegularPrice(item, grade);
            amount = price > 0 ? NumberUtil.getNewLongFloat(money / price) : 1;
        }
        // The signed-in member takes precedence over the member chosen only for discounts.
        VipUserInfo vip = LibConfig.activeVipMember != null ? LibConfig.activeVipMember : LibConfig.discountVipMember;
        return ConversionUtil.getPosOrderDetail(vip, item, grade, amount, orderDetails, "", false);
    }

    // ---------------------------------------------------------------- price adjustment

    public AdjustPriceOrder.AdjustDetailsBean createAdjustDetail(PosItem posItem, PosItemGrade posItemGrade) {
        AdjustPriceOrder.AdjustDetailsBean bean = new AdjustPriceOrder.AdjustDetailsBean();
        // The regular price is both the original and the new price, so the line starts out
        // unchanged.
        float price = getItemRegularPrice(posItem, posItemGrade);
        bean.setPosItem(posItem);
        bean.setPosItemGrade(posItemGrade);
        // A goods or grade without a number is stored as 0.
        bean.setItem_num(posItem.getItem_num() == null ? 0 : posItem.getItem_num());
        bean.setItem_grade_num(posItemGrade == null ? 0 : posItemGrade.getItem_grade_num());
        bean.setItem_name(PosItemImpl.getInstance().getName(posItem, posItemGrade));
        bean.setItem_unit_str(PosItemImpl.getInstance().getUnit(posItem, posItemGrade));
        bean.setAdjustment_detail_ori_regular_price(price);
        bean.setAdjustment_detail_regular_price(price);
        // Without a grade, the level 2 to 4 prices fall back to the regular price, and only the
        // goods-level stop-sale flag is set.
        if (posItemGrade != null) {
            bean.setAdjustment_detail_level2_price(posItemGrade.getBranch_grade_level2_price());
            bean.setAdjustment_detail_level3_price(posItemGrade.getBranch_grade_level3_price());
            bean.setAdjustment_detail_level4_price(posItemGrade.getBranch_grade_level4_price());
            bean.setBranch_grade_sale_cease_flag(posItemGrade.getItem_grade_sale_cease_flag());
        } else {
            bean.setAdjustment_detail_level2_price(price);
            bean.setAdjustment_detail_level3_price(price);
            bean.setAdjustment_detail_level4_price(price);
        }
        bean.setBranch_sale_cease_flag(posItem.getItem_sale_cease_flag());
        bean.setItem_del_flag(posItem.getItem_del_tag());
        return bean;
    }

    public AdjustPriceOrder createAdjustOrder(List<AdjustPriceOrder.AdjustDetailsBean> details) {
        AdjustPriceOrder order = new AdjustPriceOrder();
        order.setSystem_book_code(book());
        order.setBranch_num(LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num());
        // The user number is kept as text, and is "" when there is no user or the user has no
        // number.
        order.setApp_user_num(LibConfig.activeAppUser == null || LibConfig.activeAppUser.getApp_user_num() == null ? ""
                : String.valueOf(LibConfig.activeAppUser.getApp_user_num()));
        // The order gets its own list, so later changes to the caller's list do not change it; a
        // null list becomes an empty one.
        order.setAdjustment_details(details == null ? new ArrayList<AdjustPriceOrder.AdjustDetailsBean>() : new ArrayList<>(details));
        return order;
    }

    // ---------------------------------------------------------------- promotions and coupons

    /**
     * The whole-order policies the order meets now, for the cashier to pick goods from: money
     * promotions, and (unless presents are given automatically at settlement) present policies.
     */
    public List<BasePolicyBean> getAllUsePolicys(PosOrder posOrder) {
        List<BasePolicyBean> result = new ArrayList<>();
        if (posOrder == null) {
            return result;
        }
        if (LibConfig.allPolicyMoneyList != null) {
            for (PolicyMoney policyMoney : LibConfig.allPolicyMoneyList) {
                // A money promotion is offered when the calculation finds it usable for the whole
                // order now.
                if (PricePolicyMoneyCalUtils.getPolicyMoneyUse(posOrder, policyMoney) != null) {
                    result.add(policyMoney);
                }
            }
        }
        // Present policies are skipped entirely when UserDao.getProductName() returns one
        // particular product name.
        if (LibConfig.allPolicyPresentList != null && !"乐檬商超管理系统(V2020)".equals(UserDao.getProductName())) {
            List<PosOrderDetail> lines = OrderImpl.details(posOrder);
            for (PolicyPresent present : LibConfig.allPolicyPresentList) {
                // Buy-N-present-M policies, and present policies without details, are never
                // offered here.
                if (PricePolicyPresentCalUtils.BUY_N_PRESENT_M.equals(present.getPolicy_present_type())
                        || present.getPolicy_present_details() == null || present.getPolicy_present_details().isEmpty()) {
                    continue;
                }
                if (PricePolicyPresentCalUtils.getPolicyPresentUse(lines, present) != null) {
                    result.add(present);
                }
            }
        }
        return result;
    }

    /**
     * Applies the time-limited discounts (超额折扣 / 超额减免) to the order: each goods line takes its
     * first matching policy; a policy applies when its lines together reach the bill money. Lines
     * in another promotion, presents, point exchanges and hand-changed lines are left alone, and
     * lines already discounted keep their discount.
     */
    public void applyPolicyDiscount(PosOrder posOrder, boolean isCardSettle) {
        // Nothing happens when there is no order or no discount policy is loaded.
        if (posOrder == null || LibConfig.allPolicyDiscountList == null || LibConfig.allPolicyDiscountList.isEmpty()) {
            return;
        }
        Map<String, PolicyDiscount> policies = new LinkedHashMap<>();
        Map<String, List<PosOrderDetail>> lines = new LinkedHashMap<>();
        for (PosOrderDetail d : OrderImpl.details(posOrder)) {
            // Only goods lines in state 1 with a positive quantity qualify. Point exchanges,
            // hand-changed lines and lines already carrying a policy flag are skipped.
            if (!ConversionUtil.GOODS_LINE.equals(d.getOrderDetailType()) || !Integer.valueOf(1).equals(d.getOrderDetailStateCode())
                    || Boolean.TRUE.equals(d.getPoint_exchange()) || Boolean.TRUE.equals(d.getOrderDetailManualChanged())
                    || d.getOrderDetailPolicyDiscountFlag() || d.getOrderDetailPolicyPromotionFlag()
                    || d.getOrderDetailPolicyPromotionQuantityFlag() || d.getOrderDetailPolicyPresentFlag()
                    || d.getOrderDetailPolicyPromotionMoneyFlag() || d.getOrderDetailAmount() <= 0) {
                continue;
            }
            // Earlier matches are cleared before the line is matched again.
            d.setPolicyDiscounts(null);
            List<PolicyDiscount> matches = PricePolicyDiscountCalUtils.getPolicyDiscountPrice(d, LibConfig.allPolicyDiscountList);
            if (matches == null || matches.isEmpty()) {
                continue;
            }
            d.setPolicyDiscounts(matches);
            // Only the first matching policy groups the line. The full list stays on the line as
            // its policyDiscounts.
            PolicyDiscount policy = matches.get(0);
            policies.put(policy.getPolicy_discount_no(), policy);
            List<PosOrderDetail> group = lines.get(policy.getPolicy_discount_no());
            if (group == null) {
                group = new ArrayList<>();
                lines.put(policy.getPolicy_discount_no(), group);
            }
            group.add(d);
        }
        boolean changed = false;
        for (Map.Entry<String, List<PosOrderDetail>> entry : lines.entrySet()) {
            PolicyDiscount policy = policies.get(entry.getKey());
            List<PosOrderDetail> group = entry.getValue();
            float total = 0;
            for (PosOrderDetail d : group) {
                total = NumberUtil.add(total, d.getOrderDetailPaymentMoney());
            }
            // For example, with a bill money of 100, lines paying 60 and 50 (110 in total)
            // qualify, while 60 and 30 (90 in total) do not.
            if (total <= 0 || total < policy.getPolicy_discount_bill_money()) {
                continue;
            }
            if ("超额折扣".equals(policy.getPolicy_discount_type())) {
                for (PosOrderDetail d : group) {
                    // The price is multiplied by the policy's discount, so 10 at 0.8 becomes 8.
                    d.setOrderDetailPrice(NumberUtil.getNewFloat(NumberUtil.mul(d.getOrderDetailPrice(), policy.getPolicy_discount_discount())));
                    markDiscount(d, policy);
                }
            } else if ("超额减免".equals(policy.getPolicy_discount_type())) {
                // The reduction is capped at the group's total and shared out by payment. The last
                // line takes whatever is left so the shares add up exactly. For example, 10 off
                // lines paying 60 and 40 gives 6 and 4.
                float reduce = Math.min(policy.getPolicy_discount_discount_money(), total);
                float left = reduce;
                for (int i = 0; i < group.size(); i++) {
                    PosOrderDetail d = group.get(i);
                    float share = i == group.size() - 1 ? left
                            : NumberUtil.getNewFloat(reduce * d.getOrderDetailPaymentMoney() / total);
                    left = NumberUtil.sub(left, share);
                    float pay = NumberUtil.sub(d.getOrderDetailPaymentMoney(), share);
                    // The new unit price is the reduced payment divided by the quantity. For
                    // example, 54 for 3 units gives 18.
                    d.setOrderDetailPrice(NumberUtil.getNewLongFloat(pay / d.getOrderDetailAmount()));
                    markDiscount(d, policy);
                }
            } else {
                // A policy of any other type changes no prices, and its lines keep only the
                // matches set above.
                continue;
            }
            changed = true;
        }
        if (changed) {
            // The order is recalculated once, and only when at least one group was changed.
            PosOrderCalcUtil.calcPosOrderBySettle(posOrder);
        }
    }

    private static void markDiscount(PosOrderDetail d, PolicyDiscount policy) {
        // The line is marked with the policy number, and its member and client price tags are
        // removed, so those prices do not apply on top of the discount. The line is then
        // recalculated.
        d.setOrderDetailPolicyDiscountFlag(true);
        d.setOrderDetailPolicyFid(policy.getPolicy_discount_no());
        TagUtils.removeVipTag(d);
        TagUtils.removeClientTag(d);
        PosOrderCalcUtil.calPosOrderDetail(d);
    }

    /** Whether the line may be paid with the coupon. */
    public boolean enjoyCoupon(CouponsBean couponsBean, CouponsXmlModel couponRule, PosOrderDetail orderDetail) {
        // Only a result of 1 from the coupon check counts as usable. The final false asks whether
        // the line may be paid with the coupon; containLowestConsumeMoney passes true instead.
        return CouponsCheckUtil.isCanEnjoyCoupon(couponsBean, couponRule, orderDetail, false) == 1;
    }

    /** Whether the line counts towards the coupon's lowest consumption. */
    public boolean containLowestConsumeMoney(CouponsBean couponsBean, CouponsXmlModel couponRule, PosOrderDetail orderDetail) {
        return CouponsCheckUtil.isCanEnjoyCoupon(couponsBean, couponRule, orderDetail, true) == 1;
    }

    // ---------------------------------------------------------------- payment

    public Aggregation getOnlinePaySetting() {
        Aggregation aggregation = AggregationImpl.getInstance().getAggreation();
        // Callers get an empty setting, never null.
        return aggregation == null ? new Aggregation() : aggregation;
    }

    /** The branch's cash account. */
    public AccountBank getAccountBank() {
        int branchNum = LibConfig.activeLoginBean == null ? LibConfig.BRANCH_NUM : LibConfig.activeLoginBean.getBranch_num();
        // Looked up for the login's branch, or LibConfig.BRANCH_NUM; an empty account is returned
        // when none is found.
        AccountBank bank = AccountBankImpl.getInstance().getCashAccountBank(branchNum);
        return bank == null ? new AccountBank() : bank;
    }

    /** Payment types offered at settlement; "储值卡" gives the member card ones only. */
    public List<PosScaleStyleTypeBean> getEnablePayment(String paymentType) {
        List<PosScaleStyleTypeBean> all = GlobalDataHelper.getInstance().getAllPosScaleTypeList();
        // Without a loaded list of payment types, nothing is offered.
        if (all == null) {
            return new ArrayList<>();
        }
        if ("储值卡".equals(paymentType)) {
            return PayStyleImpl.getInstance().getSettleCardPayList(all);
        }
        return PayStyleImpl.getInstance().getSettlePaySaleList(all);
    }

    public PosScaleStyleTypeBean containCashPayment(List<PosScaleStyleTypeBean> list) {
        return findPayment(list, "现金");
    }

    public PosScaleStyleTypeBean containCardPayment(List<PosScaleStyleTypeBean> list) {
        return findPayment(list, "储值卡");
    }

    private static PosScaleStyleTypeBean findPayment(List<PosScaleStyleTypeBean> list, String name) {
        if (list == null) {
            return null;
        }
        for (PosScaleStyleTypeBean bean : list) {
            // The first payment type with this exact name that is in use is returned; others are
            // skipped.
            if (name.equals(bean.getPaymentTypeName()) && bean.isUse()) {
                return bean;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- card deposits

    public KeyGeneratorBizday createDepositKG(String systemBookCode, int branchNum, String bizday, String type, int machineSequence) {
        // Delegates to KeyGeneratorBizdayImpl with the same arguments.
        return com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl.getInstance().createDepositKG(systemBookCode, branchNum, bizday, type, machineSequence);
    }

    /**
     * The stored-value coupon a member gets for card balance (POS卡余额兑换券): worth value, bought for
     * cash of the balance, tied to the deposit bill.
     */
    public TicketSendDetail createStrange2TicketModel(ShiftTable shiftTable, VipUserInfo vipUserInfo, String depositFid, float value, float cash) {
        TicketSendDetail t = new TicketSendDetail();
        // The barcode and the print number are both the first 16 characters of a fresh
        // 32-character UUID.
        String uuid = UUIDUtils.getUUID32();
        String now = TimeUtil.getNowDateString();
        // The deposit bill is both the coupon's send record and its reference bill.
        t.setTicket_send_fid(depositFid);
        t.setTicket_send_detail_num(1);
        t.setTicket_send_detail_uuid(uuid);
        t.setTicket_send_bar_code(uuid.substring(0, 16));
        t.setTicket_send_detail_print_num(uuid.substring(0, 16));
        t.setTicket_send_detail_type("POS卡余额兑换券");
        // value is both the coupon's face value and its order money, while cash is what it sold
        // for.
        t.setTicket_send_detail_value(value);
        t.setTicket_send_detail_order_money(value);
        t.setTicket_send_detail_sale_price(cash);
        t.setTicket_send_detail_ref_bill(depositFid);
        t.setTicket_send_detail_date(now);
        t.setTicket_send_detail_send_time(now);
        t.setTicket_send_detail_source("储值兑券");
        // Marked as not yet synchronised.
        t.setTicket_send_detail_sync_flag(false);
        t.setTicket_send_detail_user(LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
        // Book, branch and shift are filled only when a shift is given.
        if (shiftTable != null) {
            t.setSystem_book_code(shiftTable.getSystemBookCode());
            t.setBranch_num(shiftTable.getBranchNum());
            t.setShiftTableNum(shiftTable.getShiftTableNum());
            t.setTicket_send_detail_send_branch(shiftTable.getBranchNum());
            t.setTicket_send_detail_branch_num(shiftTable.getBranchNum());
        }
        if (vipUserInfo != null) {
            t.setTicket_send_detail_phone(vipUserInfo.getCard_phone());
            try {
                // A card number that is not a valid int, for example one with letters or too many
                // digits, leaves the card number unset.
                t.setTicket_send_detail_card_num(Integer.parseInt(vipUserInfo.getCard_user_num()));
            } catch (Exception ignored) {
            }
        }
        return t;
    }

    // ---------------------------------------------------------------- master data from the back office

    public boolean saveAccountBankList(List<AccountBank> list) {
        // Like the other save methods below, this delegates to the matching Impl and returns its
        // success flag.
        return AccountBankImpl.getInstance().saveAccountBankList(list);
    }

    public boolean saveAppUserList(List<AppUser> list) {
        return AppUserImpl.getInstance().saveAppUserList(list);
    }

    public boolean saveBookResourceList(List<BookResource> list) {
        return BookResourceImpl.getInstance().saveBookResourceList(list);
    }

    public boolean saveBranchGroupList(List<BranchGroup> list) {
        return BranchGroupImpl.getInstance().saveBranchGroupList(list);
    }

    public boolean saveBranchList(List<Branch> list) {
        return BranchImpl.getInstance().saveBranchList(list);
    }

    public boolean saveBranchResourceList(List<BranchResource> list) {
        return BranchResourceImpl.getInstance().saveBranchResourceList(list);
    }

    public boolean saveEmployeeList(List<Employee> list) {
        return EmployeeImpl.getInstance().saveEmployeeList(list);
    }

    public boolean saveItemCategoryList(List<ItemCategory> list) {
        return ItemCategoryImpl.getInstance().saveItemCategoryList(list);
    }

    public boolean saveMarketAction(List<MarketAction> list) {
        return MarketActionImpl.getInstance().saveMarketAction(list);
    }

    public boolean savePointOrderList(List<PointOrder> list) {
        return PointOrderImpl.getInstance().savePointOrderList(list);
    }

    public boolean savePolicyPresentList(List<PolicyPresent> list) {
        return PolicyPresentImpl.getInstance().savePolicyPresentList(list);
    }

    public boolean savePolicyPromotionList(List<PolicyPromotion> list) {
        return PolicyPromotionImpl.getInstance().savePolicyPromotionList(list);
    }

    public boolean savePolicyQuantityList(List<PolicyQuantity> list) {
        return PolicyQuantityImpl.getInstance().savePolicyQuantityList(list);
    }

    public boolean savePosItemList(List<PosItem> list) {
        return PosItemImpl.getInstance().savePosItemList(list);
    }

    public boolean savePosMachineList(List<PosMachine> list) {
        return PosMachineImpl.getInstance().savePosMachineList(list);
    }

    public boolean savePrivilegeResourceList(List<PrivilegeResourceNew> list) {
        return PrivilegeResourceNewImpl.getInstance().savePrivilegeResourceList(list);
    }

    public boolean saveStoreHouseList(List<StoreHouse> list) {
        return StoreHouseImpl.getInstance().saveStoreHouseList(list);
    }

    public boolean saveSystemRoleList(List<SystemRole> list) {
        return RoleImpl.getInstance().saveSystemRoleList(list);
    }

    public boolean saveBranchRegionList(final List<BranchRegion> list) {
        final BranchRegionDao dao = DaoManager.getInstance().getDaoSession().getBranchRegionDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // The table is emptied and then refilled, so an empty list leaves it empty.
                dao.deleteAll();
                dao.insertOrReplaceInTx(list);
            }
        });
    }

    public boolean saveCardTypeParamList(final List<CardTypeParam> list) {
        final CardTypeParamDao dao = DaoManager.getInstance().getDaoSession().getCardTypeParamDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Same replace-all pattern as saveBranchRegionList.
                dao.deleteAll();
                dao.insertOrReplaceInTx(list);
            }
        });
    }

    public boolean saveAttachedScreenList(final List<AttachedScreen> list) {
        final AttachedScreenDao dao = DaoManager.getInstance().getDaoSession().getAttachedScreenDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Same replace-all pattern as saveBranchRegionList.
                dao.deleteAll();
                dao.insertOrReplaceInTx(list);
            }
        });
    }

    /** The branch's management template with its goods. */
    public boolean saveManagementTemplate(final ManagementTemplate template) {
        final ManagementTemplateDao dao = DaoManager.getInstance().getDaoSession().getManagementTemplateDao();
        final ManagementTemplateDetailDao detailDao = DaoManager.getInstance().getDaoSession().getManagementTemplateDetailDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Only this template is replaced, and other templates stay. Its old detail rows
                // are deleted by template number before the new ones are inserted.
                dao.insertOrReplace(template);
                detailDao.queryBuilder().where(ManagementTemplateDetailDao.Properties.Management_template_num.eq(template.getManagement_template_num()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                List<ManagementTemplateDetail> details = template.getManagement_template_details();
                if (details != null) {
                    for (ManagementTemplateDetail d : details) {
                        // The ids are cleared so the database assigns new keys, and each detail is
                        // tied to the template's number.
                        d.setId(null);
                        d.setManagement_template_num(template.getManagement_template_num());
                    }
                    detailDao.insertInTx(details);
                }
            }
        });
    }

    public boolean savePointPolicyList(final List<PointPolicy> list) {
        final PointPolicyDao dao = DaoManager.getInstance().getDaoSession().getPointPolicyDao();
        final PointPolicyDetailDao detailDao = DaoManager.getInstance().getDaoSession().getPointPolicyDetailDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Every policy and every policy detail is removed before the new list is stored.
                dao.deleteAll();
                detailDao.deleteAll();
                dao.insertOrReplaceInTx(list);
                for (PointPolicy policy : list) {
                    List<PointPolicyDetail> details;
                    try {
                        details = policy.getPoint_policy_details();
                    } catch (org.greenrobot.greendao.DaoException e) {
                        details = null;
                    }
                    if (details == null) {
                        continue;
                    }
                    for (PointPolicyDetail d : details) {
                        // New keys are assigned, and each detail is linked to its policy's fid.
                        d.setId(null);
                        d.setPoint_policy_fid(policy.getPoint_policy_fid());
                    }
                    detailDao.insertInTx(details);
                }
            }
        });
    }
}
