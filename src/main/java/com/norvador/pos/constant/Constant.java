/*
 * Holds app-wide static values that any class reads and reassigns: service addresses that start
 * empty and are filled in at runtime, update download addresses with defaults, order id suffixes
 * with display names for card payments, shared print lists, goods-grid layout sizes, and throttle
 * times. Almost every non-final field is plain shared state with no locking. The only exception is
 * the two AI weights, which are volatile so a write from one thread is seen by others.
 */
package com.norvador.pos.constant;

import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.poslib.entity.ChangeGoodsMenu;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.order.PosOrder;

import java.util.LinkedList;
import java.util.List;

public class Constant {
    /**
     * Empty until assigned at runtime. Code reading it must handle the empty string.
     */
    public static String RESET_PAY_URL = "";
    public static String REQUEST_BODY = "";

    public static final String FILE_PATH = "/sdcard/ANDROID_REPORT";
    /**
     * Uses FILE_PATH as its directory, followed by a file-name prefix.
     */
    public static final String PRINT_MODEL_PATH = "/sdcard/ANDROID_REPORT/android_";

    /**
     * Static reference to a single fragment instance, shared by any code that sets or reads it.
     */
    public static BaseCashFragment cashFragmentInstance;

    /**
     * 读卡后是否重新选卡还是直接输入会员信息，true是弹出选卡，false是直接输入
     */
    public static boolean RESELECT_CARD = true;

    /**
     * 读卡是否是手机号查询 ：1、手机号查询，2、卡号，3,手机号支付码查询
     */
    public static int VIP_FIND_TYPE = -1;

    /**
     * Values for VIP_FIND_TYPE, matching the 1/2/3 scheme described above. The default -1 matches
     * none of them.
     */
    public static final int FIND_BY_PHONE = 1;
    public static final int FIND_BY_CARD = 2;
    public static final int FIND_BY_PAY = 3;

    public static boolean VIP_MULTIPLE_CARD = false;

    /**
     * 是否开启AI小程序识别功能
     */
    public static boolean startRecognition = false;
    /**
     * AI云脑识别灵敏度（0.0-1.0）
     */
    public static volatile double AI_RECOGNITION_WEIGHT = 0.02;
    /**
     * AI云脑重识别灵敏度（0.0-1.0）
     */
    public static volatile double AI_RE_RECOGNITION_WEIGHT = 0.02;
    /**
     * AI写码功能是否开启
     */
    public static boolean AI_WM_STATUS = false;
    /**
     * AI写码的有效期是否过期，true是已过期，false是未过期
     */
    public static boolean AI_WM_IS_OVER_DATE = false;

    /**
     * The three remote-tool download addresses start empty and must be set before use.
     */
    public static String DOWNLOAD_TEAM_VIEWER_BASE_URL = "";
    public static String DOWNLOAD_TEAM_VIEWER_URL = "";
    public static String DOWNLOAD_TEAM_VIEWER_TOOL_URL = "";

    //AI识别加载商品每次的页数
    public static final int LOAD_SIZE = 20;
    /**
     * Mutable counter starting at 0, separate from the fixed LOAD_SIZE of 20 above it.
     */
    public static int loadPosItemNum = 0;
    //拉取POS商品的页数
    public static final int POS_ITEM_PAGE_SIZE = 5000;

    //保存这俩个值，pos 转发和防止重复打印
    public static PosOrder sQuitPosOrder;
    /**
     * Second order slot, alongside sQuitPosOrder, for the forwarding and duplicate-print purpose
     * stated above.
     */
    public static PosOrder sQuitPosOrder2;
    /**
     * None of the ReadPrint lists are initialised here, so each stays null until assigned and
     * readers must check for null.
     */
    public static List<ReadPrint> readPrintList;
    public static List<ReadPrint> readPrintO2NList;
    public static List<ReadPrint> readPrintSendCardList;          //发卡
    public static List<ReadPrint> readPrintSuccessionList;        //续卡
    public static List<ReadPrint> readPrintReplaceList;           //换卡
    public static List<ReadPrint> readPrintStrangeList;           //储值
    public static List<ReadPrint> readPrintReNewList;
    public static List<ReadPrint> readPrintP2GList;
    public static List<ReadPrint> readPrintOMSList;


    /**
     * Each id suffix is paired with the display name below it, e.g. STRANGE_ORDER_ID with
     * STRANGE_ORDER_NAME for stored-value payment.
     */
    public static final String STRANGE_ORDER_ID = "_STRANGE_PAY";
    public static final String STRANGE_ORDER_NAME = "储值支付";
    public static final String RENEW_ORDER_ID = "_RENEW_PAY";
    public static final String RENEW_ORDER_NAME = "续卡支付";
    public static final String REPLACE_ORDER_ID = "_REPLACE_PAY";
    public static final String REPLACE_ORDER_NAME = "换卡支付";
    public static final String POINT_ORDER_ID = "_POINT_PAY";
    public static final String POINT_ORDER_NAME = "积分活动支付";

    /**
     * Fixed labels for a stored-value top-up and its reversal.
     */
    public static final String VIP_CARD_STRANGE = "会员卡储值";
    public static final String VIP_CARD_ANTI_STRANGE = "会员卡反储值";


    public static final String ALI_ISV = "YOUR_ALI_ISV_ID";
    public static final String ALI_ISV_NAME = "示例";


    /**
     * Empty until assigned at runtime.
     */
    public static String SOURCE_CODE = "";

    public static String MERCURY_URL = "";
    public static String OMS_MERCURY_URL = "";
    public static String OMS_MESSAGE_COUNT_URL = "";

    /**
     * These three update download fields are the only address fields given non-empty defaults. The
     * dispatch and package addresses share the host of DOWNLOAD_APK_BASE_HEAD_URL.
     */
    public static String DOWNLOAD_APK_BASE_HEAD_URL = "http://update.example/";
    public static String DOWNLOAD_APK_DISPATCH_URL = "http://update.example/Andriod/ama_pos/version.xml";
    public static String DOWNLOAD_APK_URL = "http://update.example/Andriod/ama_pos/Android_NO1/ama_pos.apk";
    /**
     * Service addresses from here down start empty and must be configured before any request uses
     * them.
     */
    public static String BASE_URL = "";
    public static String COST_CENTER_ELECTRONIC_INVOICE_URL = "";
    public static String ELECTRONIC_INVOICE_URL = "";
    public static String SYSTEM_BOOK_PROXY_URL = "";
    public static String PAY_URL = "";
    public static String AMAZON_RETAIL = "";
    public static String IOT_POS_ORDER_UPLOAD = "";
    public static String GET_LICENSE_DATA_URL = "";
    public static String DISPATCH_URL = ""; //diapatch接口
    public static String GET_EQUIPMENT = "";//获取设备类型
    public static String CHECK_LICENSE_FILE_URL = ""; //本地校验设备

    /**
     * Unlike the ReadPrint lists, this list is created up front, so callers can add to it without
     * a null check. LinkedList is not synchronized.
     */
    public static List<ChangeGoodsMenu> sChangeGoodsMenuList = new LinkedList<ChangeGoodsMenu>();

    // 蚂蚁金服的isvID
    public static final String IOTSDK_ISVID = "YOUR_IOTSDK_ISV_ID";

    public static final String ABCP_APPLICATION_VERSION = "1.0.0.5";
    public static final String ABCP_APPLICATION_APPID = "YOUR_ABCP_APP_ID";


    /**
     * Units are not given here. SHORT is 100, while MSHORT, MIDDLING and LONG are 1, 3 and 5, so
     * each caller must know which unit it expects.
     */
    public static final int VIEW_THROTTLE_SHORT_TIME = 100;
    public static final int VIEW_THROTTLE_MSHORT_TIME = 1;
    public static final int VIEW_THROTTLE_MIDDLING_TIME = 3;
    public static final int VIEW_THROTTLE_LONG_TIME = 5;

    public static final int MARQUEE_SPEED = 10;

    /**
     * 零售版付款，盘点显示的样式
     */
    public static final int S_DISPLAY_SHOW_GOODS = 1;
    /**
     * Value for the settlement style, pairing with S_DISPLAY_SHOW_GOODS = 1.
     */
    public static final int S_DISPLAY_SETTLEMENT = 2;

    /**
     * Null until assigned.
     */
    public static String SHIFT_TABLE_ACCOUNT_CASH_MONEY;
    public static String SHIFT_TABLE_CASH_MONEY;

    /**
     * Two fixed row counts, 8 and 7.
     */
    public static final int ORDER_ROW_NUM_1 = 8;
    public static final int ORDER_ROW_NUM_2 = 7;

    public static final String LM_COOKED_FOOD_SYSTEM = "乐檬熟食管理系统";
    public static final String LM_SUPERMARKET_SYSTEM_2020 = "乐檬商超管理系统(V2020)";

    /**
     * The grid fields are independent. totalNum starts at 30, which is lineNum 6 times rowNum 5,
     * but changing either of those does not update it.
     */
    public static float RcvGoodsHeight = 0;
    public static float RvGoodsWidth = 0;
    public static int lineNum = 6;
    public static int rowNum = 5;
    public static int totalNum = 30;
    public static int lineMargin = 3;
    public static int rowMargin = 6;
    public static int goodsTextSize = 24;
    public static int priceTextSize = 20;
    public static int pageNum = 5;
    public static float rcyOrderHeight = 0;   //右边已点商品的高

    /**
     * Defaults to 8, the same value as ORDER_ROW_NUM_1.
     */
    public static int rcyOrderRowNum = 8; //右边的 已点商品行数
    public static int TOP_CATEGORY_SIZE = 6;
    public static int BOTTOM_CATEGORY_SIZE = 6;

    public static final String WMAIDL_PACKAGE = "com.wmdigit.wmaidl";

    /*汝移平板设备*/
    public static boolean isRuYi = false;
    public static String ruYiSN = "FZHAMXTK3004469";
}
