/*
 * Session state of the till, shared by the whole app: who is logged in (login record, book,
 * branch, POS machine, cashier, role), the open shift, the sale and member-card parameters loaded
 * by GlobalDataHelper, the promotion and marketing working sets, the member or client on the
 * current order, and a few fixed tags and codes. Everything is static and lives for the process;
 * login and data sync fill it, and RetailPosManager.initLib starts it empty.
 */
package com.norvador.poslib.libconfig;

import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.CrmPosgloble;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.PointPolicy;
import com.norvador.poslib.entity.PointRule;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.PromotionResponsBean;
import com.norvador.poslib.model.SaleParamsBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibConfig {

    // ---- login and device ----
    /** Account-set (book) code typed at activation; sent as the book-code header. */
    public static String SYSTEM_BOOK = "";
    public static String SYSTEM_BOOK_NAME = "";
    public static int BRANCH_NUM;
    public static String BRANCH_NAME = "";
    public static String BOOK_SCOPE_ID = "";
    public static String POS_MACHINE_TERMINAL_ID = "";
    /** Wi-Fi and wired MAC addresses of this device. */
    public static String activeLocalMac = "";
    public static String activeLocalMacEth0 = "";
    public static Login activeLoginBean;
    public static Branch activeBranch;
    public static PosMachine activePosMachine;
    public static AppUser activeAppUser;
    public static List<AppUser> appUsers = new ArrayList<>();
    public static SystemRole systemRole;
    public static List<SystemRole> systemRoleList = new ArrayList<>();
    public static List<Branch> branches;
    public static List<BranchGroup> branchGroupList = new ArrayList<>();
    /** Minimum app version the back office accepts. */
    public static String LOW_VERSION = "";
    public static boolean IS_BIND_SERVICE;

    // ---- shift ----
    public static ShiftTable activeShiftTable;
    public static String SHIFT_TABLE_BIZDAY = "";

    // ---- parameters ----
    public static SaleParamsBean saleParamsBean = new SaleParamsBean();
    public static VipCardConfig vipCardConfig;
    public static CrmPosgloble crmPosgloble;
    public static IcCardMessage activeIcCardMessage;
    public static Aggregation activeAggregation;
    public static String APP_PAY_ID = "";
    public static String APP_PAY_KEY = "";
    public static List<PosScaleStyleTypeBean> allPosScaleTypeList = new ArrayList<>();
    /** Payment names besides cash that open the cash drawer. */
    public static List<String> openDrawPayment = new ArrayList<>();
    public static List<CouponsXmlModel> sCouponsXmlModels = new ArrayList<>();
    /** Order sources of online (platform) orders. */
    public static List<String> ONLINE_ORDER_NAMES = new ArrayList<>(Arrays.asList("美团", "饿了么", "京东到家", "抖音", "快手", "微商城", "小程序"));

    // ---- promotions ----
    public static List<PolicyPromotion> allPolicyPromotionList = new ArrayList<>();
    public static List<PolicyDiscount> allPolicyDiscountList = new ArrayList<>();
    public static List<PolicyQuantity> allPolicyQuantityList = new ArrayList<>();
    public static List<PolicyMoney> allPolicyMoneyList = new ArrayList<>();
    public static List<PolicyPresent> allPolicyPresentList = new ArrayList<>();
    public static List<PolicyPromotion> allVipOncePolicyPromotionList = new ArrayList<>();
    public static List<PolicyPromotion> allVipCardPolicyPromotionList = new ArrayList<>();
    public static List<PolicyPromotion> allVipCustomerPolicyPromotionList = new ArrayList<>();
    public static List<PolicyDiscount> allVipOncePolicyDiscountList = new ArrayList<>();
    public static List<PolicyMoney> allVipOncePolicyMoneyList = new ArrayList<>();
    /** Numbers of promotions with a total limit, and the remaining quantities the server reported. */
    public static List<String> allPromotionLimit = new ArrayList<>();
    public static List<PromotionResponsBean> allPromotionFoundLimit = new ArrayList<>();
    public static List<String> allPromotionMoneyLimit = new ArrayList<>();
    public static List<PromotionResponsBean> allPromotionMoneyFoundLimit = new ArrayList<>();
    public static boolean policyPromotionWecomCustomerOnly;
    public static List<MarketAction> allMarketAction = new ArrayList<>();
    /** Market actions a member may enjoy once, and those of them tied to card deposits. */
    public static List<MarketAction> allOnceMarketAction = new ArrayList<>();
    public static List<MarketAction> allOnceCardStrangeMarketAction = new ArrayList<>();
    public static List<PointPolicy> allPointPolicyList = new ArrayList<>();
    public static List<PointRule> allPointRuleList = new ArrayList<>();
    /** Once-per-member usage answers from the server, keyed by RetailPosManager.makeRedisKey. */
    public static Map<String, String> sVipEnjoyPromotion = new HashMap<>();
    public static Map<String, String> sVipEnjoyDiscount = new HashMap<>();
    public static Map<String, String> sVipEnjoyPolicyMoney = new HashMap<>();
    public static Map<String, String> sVipEnjoyMarketAction = new HashMap<>();

    // ---- current order ----
    public static VipUserInfo activeVipMember;
    public static VipUserInfo discountVipMember;
    public static VipCardTypeBean activeVipCardTypeBean;
    public static ClientUserBean activeClientUser;
    public static String INPUT_VIP_TEXT = "刷脸/录入会员";
    /** Card number to SMS code entries of members found for a check, a card change or an edit. */
    public static List<Map<String, String>> FoundVipUserInfoList = new ArrayList<>();
    public static List<Map<String, String>> FoundVipUserInfoReplaceCardList = new ArrayList<>();
    public static List<Map<String, String>> FoundVipUserInfoModifyList = new ArrayList<>();
    /** Current sale mode of the home screen (see CashModeUtils). */
    public static int S_HOME_SHOW_BY_CURRENT_MODE = 1;
    public static boolean isTerminalGoods;
    public static boolean weightEvent;
    public static List<PosItem> activityDisplayShowGoods = new ArrayList<>();

    // ---- tags in line memos and keys of the discount summaries ----
    public static final String GOODS_VIP_TAG = "会员价";
    public static final String CLIENT_TAG = "客户价";
    public static final String GOODS_CHANGE_TAG = "改价";
    public static final String GOODS_PROMO_TAG = "促销";
    public static final String GOODS_DISCOUNT_CODE = "折扣码";
    public static final String MGR_TAG = "经理折扣";
    public static final String TICKET_TAG = "消费券";

    // ---- client points ----
    /** Source of a point record: a sale, or a card deposit. */
    public static final String C_CLIENT_POINT_POS = "POS";
    public static final String C_CLIENT_POINT_DEPOSIT = "DEPOSIT";
    /** Direction of a point change sent to the CRM. */
    public static final int POINT_TYPE_GET = 1;
    public static final int POINT_TYPE_USE = 2;
}
