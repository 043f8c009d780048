/*
 * Settings of this till kept in SharedPreferences (file "pos_user_setting"): cashier mode, scan service,
 * screen layout, AI recognition, OMS prompts, the back-office environment and signing group id,
 * the last login date and version, and so on. Values survive restarts; each getter gives its
 * default until the setting is first saved. Uses the library context set by
 * RetailPosManager.initLib.
 */
package com.norvador.poslib.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.model.GoodsMsgLineBean;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.utils.GsonUtils;

/**
 * Static accessors only, with key names as the only fields. Each getter reads the file through
 * prefs(), and each setter writes one key with apply(), so the next read sees the change at once
 * while the disk write finishes in the background.
 */
public class UserDao {

    /**
     * Public name of the preference file. Renaming it would start every till setting from its
     * default.
     */
    public static final String PREFS_NAME = "pos_user_setting";

    /**
     * Key names as stored in the file. Renaming one loses what was saved under it. A key must also
     * keep one value type, because getString, getInt and getBoolean throw ClassCastException when
     * the stored value has another type.
     */
    private static final String KEY_SCAN_SERVE = "scan_serve";
    private static final String KEY_SYSTEM_MODE = "system_mode";
    private static final String KEY_PENDING_POS_ORDER_MODE = "pending_pos_order_mode";
    private static final String KEY_MEMBER_DEFAULT_PAY_TYPE = "member_default_pay_type";
    private static final String KEY_USE_UNIT = "use_unit";
    private static final String KEY_CATEGORY_SHOW_TYPE = "category_show_type";
    private static final String KEY_DEPOSIT_AMOUNT_1 = "deposit_amount_1";
    private static final String KEY_DEPOSIT_AMOUNT_2 = "deposit_amount_2";
    private static final String KEY_DEPOSIT_AMOUNT_3 = "deposit_amount_3";
    private static final String KEY_DEPOSIT_AMOUNT_4 = "deposit_amount_4";
    private static final String KEY_AI_ACTIVATION_CODE = "ai_activation_code";
    private static final String KEY_AI_TYPE = "ai_type";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_AI_CAMERA = "ai_camera";
    private static final String KEY_CASHIER_MODE = "cashier_mode";
    private static final String KEY_OPEN_WEIGHT = "open_weight";
    private static final String KEY_ROW_GOODS_NUM = "row_goods_num";
    private static final String KEY_LINE_GOODS_NUM = "line_goods_num";
    private static final String KEY_GOODS_NAME_SIZE = "goods_name_size";
    private static final String KEY_GOODS_PRICE_SIZE = "goods_price_size";
    private static final String KEY_ROW_MARGIN = "row_margin";
    private static final String KEY_LINE_MARGIN = "line_margin";
    private static final String KEY_CONNECT_KEYBOARD = "connect_keyboard";
    private static final String KEY_CASH_PAY_FIRST = "cash_pay_first";
    private static final String KEY_MANUAL_DISCOUNT_1 = "manual_discount_1";
    private static final String KEY_MANUAL_DISCOUNT_2 = "manual_discount_2";
    private static final String KEY_MANUAL_DISCOUNT_3 = "manual_discount_3";
    private static final String KEY_MANUAL_DISCOUNT_4 = "manual_discount_4";
    private static final String KEY_DEFAULT_ORDER_DISCOUNT = "default_order_discount";
    private static final String KEY_SETTING_PAY_TYPE = "setting_pay_type";
    private static final String KEY_CLASSIFY_GOODS_DISPLAY_DETAILS = "classify_goods_display_details";
    private static final String KEY_FIRST_CATEGORY_BUTTON_SIZE = "first_category_button_size";
    private static final String KEY_SECOND_CATEGORY_BUTTON_SIZE = "second_category_button_size";
    private static final String KEY_GOODS_TYPE = "goods_type";
    private static final String KEY_AI_STATE = "ai_state";
    private static final String KEY_OPEN_CAMERA = "open_camera";
    private static final String KEY_DEFAULT_ELECTRONIC_COUPON_TYPE = "default_electronic_coupon_type";
    private static final String KEY_VOICE_PAY = "voice_pay";
    private static final String KEY_SETTING_PAY_DEVICE_SN = "setting_pay_device_sn";
    private static final String KEY_NO_ZERO_DISPLAY = "no_zero_display";
    private static final String KEY_INVENTORY_CHECK_MODEL = "inventory_check_model";
    private static final String KEY_GOODS_MSG_LINE = "goods_msg_line";
    private static final String KEY_OMS_TURN = "oms_turn";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_TERMINAL_GOODS_SHOW_CATEGORY = "terminal_goods_show_category";
    private static final String KEY_AI_WM_ACTIVATION_STATUS = "ai_wm_activation_status";
    private static final String KEY_AI_WM_SN = "ai_wm_sn";
    private static final String KEY_AI_TERM_OF_VALIDITY = "ai_term_of_validity";
    private static final String KEY_AI_RECOGNITION_RESULT_SHOW_PICTURE = "ai_recognition_result_show_picture";
    private static final String KEY_LOGIN_USER_NAME = "login_user_name";
    private static final String KEY_LOGIN_USER_PASD = "login_user_pasd";
    private static final String KEY_SHOW_TERMINAL_CATEGORY = "show_terminal_category";
    private static final String KEY_CASH_SEARCH_EDIT_IDENTIFY_QR_CODE = "cash_search_edit_identify_qr_code";
    private static final String KEY_FIRST_CATEGORY_FONT_BOLD = "first_category_font_bold";
    private static final String KEY_FIRST_CATEGORY_FONT_SIZE = "first_category_font_size";
    private static final String KEY_SECOND_CATEGORY_FONT_BOLD = "second_category_font_bold";
    private static final String KEY_SECOND_CATEGORY_FONT_SIZE = "second_category_font_size";
    private static final String KEY_OMS_PRINT_TYPE = "oms_print_type";
    private static final String KEY_PRINT_NUM = "print_num";
    private static final String KEY_DEFINE_CASH_MID_BTN_LIST = "define_cash_mid_btn_list";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_OMS_NEW_SELF_ORDER_MESSAGE_TIMES = "oms_new_self_order_message_times";
    private static final String KEY_OMS_NEW_DELIVERY_ORDER_MESSAGE_TIMES = "oms_new_delivery_order_message_times";
    private static final String KEY_OMS_EXCEPTION_ORDER_MESSAGE_TIMES = "oms_exception_order_message_times";
    private static final String KEY_OMS_REFUND_ORDER_MESSAGE_TIMES = "oms_refund_order_message_times";
    private static final String KEY_ORDER_COMPLETE_SHOW_TIME = "order_complete_show_time";
    private static final String KEY_CHECK_TERMINAL = "check_terminal";
    private static final String KEY_CHECK_TERMINAL_DATE = "check_terminal_date";
    private static final String KEY_AI_RECOGNITION_WEIGHT = "ai_recognition_weight";
    private static final String KEY_AI_RE_RECOGNITION_WEIGHT = "ai_re_recognition_weight";
    private static final String KEY_ANONYMOUS_SELECT = "anonymous_select";
    private static final String KEY_PRICE_PRINTER = "price_printer";
    private static final String KEY_SHOW_LINE = "show_line";
    private static final String KEY_LOW_VERSION = "low_version";
    private static final String KEY_LAST_LOCAL_VERSION_NAME = "last_local_version_name";
    private static final String KEY_LAST_LOCAL_VERSION_CODE = "last_local_version_code";
    private static final String KEY_LOGIN_DATE = "login_date";
    private static final String KEY_STOCK_CARRY = "stock_carry";
    private static final String KEY_OMS_MESSAGE_BEAN = "oms_message_bean";
    private static final String KEY_ENABLE_CUSTOMER_ANALYSE = "enable_customer_analyse";
    private static final String KEY_STYLE_ORDER = "style_order";
    private static final String KEY_STYLE_ORDER_PATH = "style_order_path";
    private static final String KEY_SYSTEM_BOOK = "system_book";

    /**
     * Needs RetailPosManager.sContext set. Unlike SettingDao.getPrintLength, no accessor here
     * checks for a null context, so every call made before it is set throws a
     * NullPointerException.
     */
    private static SharedPreferences prefs() {
        return RetailPosManager.sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getScanServe() {
        // Kept as text, with "否" (no) as the default, so the scan service counts as off until the
        // setting is saved.
        return prefs().getString(KEY_SCAN_SERVE, "否");
    }

    /** The scanner runs as an accessibility service when scan-serve is "是". */
    public static boolean isScanServe() {
        // Exact match only: an empty string, different spacing or any other text reads as off.
        return "是".equals(getScanServe());
    }

    public static void setScanServe(String value) {
        // The text is stored unchecked; only "是" later turns the scan service on.
        prefs().edit().putString(KEY_SCAN_SERVE, value).apply();
    }

    public static String getSystemMode() {
        // Empty until a mode is saved; this getter assumes no mode.
        return prefs().getString(KEY_SYSTEM_MODE, "");
    }

    public static void setSystemMode(String value) {
        prefs().edit().putString(KEY_SYSTEM_MODE, value).apply();
    }

    public static int getPendingPosOrderMode() {
        // Stored as an int, 0 until saved. setPendingPosOrderMode writes it with putInt, and the
        // key must keep that type, or getInt throws.
        return prefs().getInt(KEY_PENDING_POS_ORDER_MODE, 0);
    }

    public static void setPendingPosOrderMode(int value) {
        prefs().edit().putInt(KEY_PENDING_POS_ORDER_MODE, value).apply();
    }

    public static String getMemberDefaultPayType() {
        // Empty until a member pay type is chosen.
        return prefs().getString(KEY_MEMBER_DEFAULT_PAY_TYPE, "");
    }

    public static void saveMemberDefaultPayType(String value) {
        prefs().edit().putString(KEY_MEMBER_DEFAULT_PAY_TYPE, value).apply();
    }

    public static String getUseUnit() {
        // Empty until set, like most string settings here, so callers must treat "" as not
        // configured.
        return prefs().getString(KEY_USE_UNIT, "");
    }

    public static void setUseUnit(String value) {
        prefs().edit().putString(KEY_USE_UNIT, value).apply();
    }

    public static String getCategoryShowType() {
        // Defaults to "默认" (default) rather than empty, so a fresh till already has a named value
        // to compare.
        return prefs().getString(KEY_CATEGORY_SHOW_TYPE, "默认");
    }

    public static void setCategoryShowType(String value) {
        prefs().edit().putString(KEY_CATEGORY_SHOW_TYPE, value).apply();
    }

    public static String getDepositAmount1() {
        // The four deposit presets start as 100, 200, 500 and 1000, kept as text. Each slot is
        // read and written on its own key.
        return prefs().getString(KEY_DEPOSIT_AMOUNT_1, "100");
    }

    public static void setDepositAmount1(String value) {
        // No number check: whatever text is passed, even an empty string, is what
        // getDepositAmount1 returns from then on.
        prefs().edit().putString(KEY_DEPOSIT_AMOUNT_1, value).apply();
    }

    public static String getDepositAmount2() {
        return prefs().getString(KEY_DEPOSIT_AMOUNT_2, "200");
    }

    public static void setDepositAmount2(String value) {
        prefs().edit().putString(KEY_DEPOSIT_AMOUNT_2, value).apply();
    }

    public static String getDepositAmount3() {
        return prefs().getString(KEY_DEPOSIT_AMOUNT_3, "500");
    }

    public static void setDepositAmount3(String value) {
        prefs().edit().putString(KEY_DEPOSIT_AMOUNT_3, value).apply();
    }

    public static String getDepositAmount4() {
        return prefs().getString(KEY_DEPOSIT_AMOUNT_4, "1000");
    }

    public static void setDepositAmount4(String value) {
        prefs().edit().putString(KEY_DEPOSIT_AMOUNT_4, value).apply();
    }

    public static String getAIActivationCode() {
        // Empty until an activation code is saved.
        return prefs().getString(KEY_AI_ACTIVATION_CODE, "");
    }

    public static void setAIActivationCode(String value) {
        prefs().edit().putString(KEY_AI_ACTIVATION_CODE, value).apply();
    }

    public static String getAIType() {
        // This text decides which engine isWMAiEnable and isAliAIEnable report, by exact string
        // match.
        return prefs().getString(KEY_AI_TYPE, "");
    }

    public static void setAIType(String value) {
        // Must be stored exactly as one of the two literals those checks compare, space included,
        // or neither engine counts as enabled.
        prefs().edit().putString(KEY_AI_TYPE, value).apply();
    }

    public static String getProductName() {
        return prefs().getString(KEY_PRODUCT_NAME, "");
    }

    public static void saveProductName(String value) {
        prefs().edit().putString(KEY_PRODUCT_NAME, value).apply();
    }

    public static String getAICamera() {
        return prefs().getString(KEY_AI_CAMERA, "");
    }

    public static void setAICamera(String value) {
        prefs().edit().putString(KEY_AI_CAMERA, value).apply();
    }

    public static String getCashierMode() {
        // Empty until chosen; no cashier mode is assumed.
        return prefs().getString(KEY_CASHIER_MODE, "");
    }

    public static void setCashierMode(String value) {
        prefs().edit().putString(KEY_CASHIER_MODE, value).apply();
    }

    public static String getOpenWeight() {
        return prefs().getString(KEY_OPEN_WEIGHT, "");
    }

    public static void setOpenWeight(String value) {
        prefs().edit().putString(KEY_OPEN_WEIGHT, value).apply();
    }

    public static String getRowGoodsNum() {
        // The goods grid counts, font sizes and margins below are all stored as text and are empty
        // until set. Converting them to numbers, and handling the empty default, is left to the
        // caller.
        return prefs().getString(KEY_ROW_GOODS_NUM, "");
    }

    public static void setRowGoodsNum(String value) {
        prefs().edit().putString(KEY_ROW_GOODS_NUM, value).apply();
    }

    public static String getLineGoodsNum() {
        return prefs().getString(KEY_LINE_GOODS_NUM, "");
    }

    public static void setLineGoodsNum(String value) {
        prefs().edit().putString(KEY_LINE_GOODS_NUM, value).apply();
    }

    public static String getGoodsNameSize() {
        return prefs().getString(KEY_GOODS_NAME_SIZE, "");
    }

    public static void setGoodsNameSize(String value) {
        prefs().edit().putString(KEY_GOODS_NAME_SIZE, value).apply();
    }

    public static String getGoodPriceSize() {
        return prefs().getString(KEY_GOODS_PRICE_SIZE, "");
    }

    public static void setGoodPriceSize(String value) {
        prefs().edit().putString(KEY_GOODS_PRICE_SIZE, value).apply();
    }

    public static String getRowMargin() {
        return prefs().getString(KEY_ROW_MARGIN, "");
    }

    public static void setRowMargin(String value) {
        prefs().edit().putString(KEY_ROW_MARGIN, value).apply();
    }

    public static String getLineMargin() {
        return prefs().getString(KEY_LINE_MARGIN, "");
    }

    public static void setLineMargin(String value) {
        prefs().edit().putString(KEY_LINE_MARGIN, value).apply();
    }

    public static String getConnectKeyBoard() {
        // Text flag, empty until saved; it is compared by callers, not parsed here.
        return prefs().getString(KEY_CONNECT_KEYBOARD, "");
    }

    public static void setConnectKeyBoard(String value) {
        prefs().edit().putString(KEY_CONNECT_KEYBOARD, value).apply();
    }

    public static String getCashPayFirst() {
        return prefs().getString(KEY_CASH_PAY_FIRST, "");
    }

    public static void setCashPayFirst(String value) {
        prefs().edit().putString(KEY_CASH_PAY_FIRST, value).apply();
    }

    public static String getManualDiscount1() {
        // The four manual-discount presets start as "9.5", "9", "8.5" and "8", kept as text on
        // separate keys.
        return prefs().getString(KEY_MANUAL_DISCOUNT_1, "9.5");
    }

    public static void setManualDiscount1(String value) {
        prefs().edit().putString(KEY_MANUAL_DISCOUNT_1, value).apply();
    }

    public static String getManualDiscount2() {
        return prefs().getString(KEY_MANUAL_DISCOUNT_2, "9");
    }

    public static void setManualDiscount2(String value) {
        prefs().edit().putString(KEY_MANUAL_DISCOUNT_2, value).apply();
    }

    public static String getManualDiscount3() {
        return prefs().getString(KEY_MANUAL_DISCOUNT_3, "8.5");
    }

    public static void setManualDiscount3(String value) {
        prefs().edit().putString(KEY_MANUAL_DISCOUNT_3, value).apply();
    }

    public static String getManualDiscount4() {
        // "8" until changed; each of the four presets can be edited without affecting the others.
        return prefs().getString(KEY_MANUAL_DISCOUNT_4, "8");
    }

    public static void setManualDiscount4(String value) {
        prefs().edit().putString(KEY_MANUAL_DISCOUNT_4, value).apply();
    }

    public static String getDefaultOrderDiscount() {
        // Empty until set; unlike the four presets, this key has no built-in value.
        return prefs().getString(KEY_DEFAULT_ORDER_DISCOUNT, "");
    }

    public static void setDefaultOrderDiscount(String value) {
        prefs().edit().putString(KEY_DEFAULT_ORDER_DISCOUNT, value).apply();
    }

    public static String getSettingPayType() {
        // Starts as "默认", like the category button sizes and goods type below.
        return prefs().getString(KEY_SETTING_PAY_TYPE, "默认");
    }

    public static void setSettingPayType(String value) {
        prefs().edit().putString(KEY_SETTING_PAY_TYPE, value).apply();
    }

    public static boolean isClassifyGoodsDisplayDetails() {
        // A boolean key, false until saved. Its setter uses putBoolean, which keeps the type
        // getBoolean expects.
        return prefs().getBoolean(KEY_CLASSIFY_GOODS_DISPLAY_DETAILS, false);
    }

    public static void setClassifyGoodsDisplayDetails(boolean value) {
        prefs().edit().putBoolean(KEY_CLASSIFY_GOODS_DISPLAY_DETAILS, value).apply();
    }

    public static String getFirstCategoryButtonSize() {
        return prefs().getString(KEY_FIRST_CATEGORY_BUTTON_SIZE, "默认");
    }

    public static void setFirstCategoryButtonSize(String value) {
        prefs().edit().putString(KEY_FIRST_CATEGORY_BUTTON_SIZE, value).apply();
    }

    public static String getSecondCategoryButtonSize() {
        return prefs().getString(KEY_SECOND_CATEGORY_BUTTON_SIZE, "默认");
    }

    public static void setSecondCategoryButtonSize(String value) {
        prefs().edit().putString(KEY_SECOND_CATEGORY_BUTTON_SIZE, value).apply();
    }

    public static String getGoodsType() {
        return prefs().getString(KEY_GOODS_TYPE, "默认");
    }

    public static void setGoodsType(String value) {
        prefs().edit().putString(KEY_GOODS_TYPE, value).apply();
    }

    public static boolean isAIEnable() {
        // Master switch for AI recognition, off until set. Both engine checks at the end of the
        // class require it.
        return prefs().getBoolean(KEY_AI_STATE, false);
    }

    public static void setAIState(boolean value) {
        // Turning this off disables both engine checks, while the stored AI type is kept for when
        // it is turned back on.
        prefs().edit().putBoolean(KEY_AI_STATE, value).apply();
    }

    public static String getOpenCamera() {
        return prefs().getString(KEY_OPEN_CAMERA, "");
    }

    public static void setOpenCamera(String value) {
        prefs().edit().putString(KEY_OPEN_CAMERA, value).apply();
    }

    public static String getDefaultElectronicCouponType() {
        return prefs().getString(KEY_DEFAULT_ELECTRONIC_COUPON_TYPE, "");
    }

    public static void setDefaultElectronicCouponType(String value) {
        prefs().edit().putString(KEY_DEFAULT_ELECTRONIC_COUPON_TYPE, value).apply();
    }

    public static boolean isVoicePay() {
        // false until saved.
        return prefs().getBoolean(KEY_VOICE_PAY, false);
    }

    public static void setVoicePay(boolean value) {
        prefs().edit().putBoolean(KEY_VOICE_PAY, value).apply();
    }

    public static String getSettingPayDeviceSn() {
        return prefs().getString(KEY_SETTING_PAY_DEVICE_SN, "");
    }

    public static void setSettingPayDeviceSn(String value) {
        prefs().edit().putString(KEY_SETTING_PAY_DEVICE_SN, value).apply();
    }

    public static boolean isNOZeroDisplay() {
        // false until saved; like the other boolean keys, it must only be written with putBoolean.
        return prefs().getBoolean(KEY_NO_ZERO_DISPLAY, false);
    }

    public static void setNOZeroDisplay(boolean value) {
        prefs().edit().putBoolean(KEY_NO_ZERO_DISPLAY, value).apply();
    }

    public static String getInventoryCheckModel() {
        return prefs().getString(KEY_INVENTORY_CHECK_MODEL, "");
    }

    /**
     * Writes the key that getInventoryCheckModel reads, despite the shorter method name.
     */
    public static void setInventoryModel(String value) {
        prefs().edit().putString(KEY_INVENTORY_CHECK_MODEL, value).apply();
    }

    /** Layout of the goods buttons' text lines, kept as JSON; the default layout until set. */
    public static GoodsMsgLineBean getGoodsMsgLine() {
        // Stored as Gson JSON. A missing key or an empty string gives a new GoodsMsgLineBean with
        // its own defaults, never null.
        String json = prefs().getString(KEY_GOODS_MSG_LINE, "");
        if (TextUtils.isEmpty(json)) {
            return new GoodsMsgLineBean();
        }
        return GsonUtils.getInstance().fromJson(json, GoodsMsgLineBean.class);
    }

    public static void setGoodsMsgLine(GoodsMsgLineBean bean) {
        // null is saved as the empty string, which the getter turns back into a fresh default
        // bean.
        prefs().edit().putString(KEY_GOODS_MSG_LINE, bean == null ? "" : GsonUtils.getInstance().toJson(bean)).apply();
    }

    public static String getOmsTurn() {
        return prefs().getString(KEY_OMS_TURN, "");
    }

    public static void setOmsTurn(String value) {
        prefs().edit().putString(KEY_OMS_TURN, value).apply();
    }

    public static String getGroupId() {
        // Empty until a group id is stored.
        return prefs().getString(KEY_GROUP_ID, "");
    }

    public static void setGroupId(String value) {
        prefs().edit().putString(KEY_GROUP_ID, value).apply();
    }

    public static String getTerminalGoodsShowCategory() {
        return prefs().getString(KEY_TERMINAL_GOODS_SHOW_CATEGORY, "");
    }

    public static void setTerminalGoodsShowCategory(String value) {
        prefs().edit().putString(KEY_TERMINAL_GOODS_SHOW_CATEGORY, value).apply();
    }

    public static boolean getAIWMActivationStatus() {
        // false until set to true.
        return prefs().getBoolean(KEY_AI_WM_ACTIVATION_STATUS, false);
    }

    public static void setAIWMActivationStatus(boolean value) {
        prefs().edit().putBoolean(KEY_AI_WM_ACTIVATION_STATUS, value).apply();
    }

    public static void setAIWMSN(String value) {
        prefs().edit().putString(KEY_AI_WM_SN, value).apply();
    }

    public static String getAITermOfValidity() {
        // Empty until set; the text keeps whatever format the caller wrote.
        return prefs().getString(KEY_AI_TERM_OF_VALIDITY, "");
    }

    public static void setAITermOfValidity(String value) {
        prefs().edit().putString(KEY_AI_TERM_OF_VALIDITY, value).apply();
    }

    public static boolean getAIRecognitionResultShowPicture() {
        // false until saved.
        return prefs().getBoolean(KEY_AI_RECOGNITION_RESULT_SHOW_PICTURE, false);
    }

    public static void setAIRecognitionResultShowPicture(boolean value) {
        prefs().edit().putBoolean(KEY_AI_RECOGNITION_RESULT_SHOW_PICTURE, value).apply();
    }

    public static String getLoginUserName() {
        // Empty until a login name is saved.
        return prefs().getString(KEY_LOGIN_USER_NAME, "");
    }

    public static void setLoginUserName(String value) {
        prefs().edit().putString(KEY_LOGIN_USER_NAME, value).apply();
    }

    public static void setLoginUserPasd(String value) {
        prefs().edit().putString(KEY_LOGIN_USER_PASD, value).apply();
    }

    public static boolean isShowTerminalCategory() {
        // false until saved.
        return prefs().getBoolean(KEY_SHOW_TERMINAL_CATEGORY, false);
    }

    public static void setShowTerminalCategory(boolean value) {
        prefs().edit().putBoolean(KEY_SHOW_TERMINAL_CATEGORY, value).apply();
    }

    public static String getCashSearchEditIdentifyQRCode() {
        return prefs().getString(KEY_CASH_SEARCH_EDIT_IDENTIFY_QR_CODE, "");
    }

    public static void setCashSearchEditIdentifyQRCode(String value) {
        prefs().edit().putString(KEY_CASH_SEARCH_EDIT_IDENTIFY_QR_CODE, value).apply();
    }

    public static String getFirstCategoryFontBold() {
        // Both category font bold flags default to "否", and both font sizes to "10", all kept as
        // text.
        return prefs().getString(KEY_FIRST_CATEGORY_FONT_BOLD, "否");
    }

    public static void setFirstCategoryFontBold(String value) {
        prefs().edit().putString(KEY_FIRST_CATEGORY_FONT_BOLD, value).apply();
    }

    public static String getFirstCategoryFontSize() {
        return prefs().getString(KEY_FIRST_CATEGORY_FONT_SIZE, "10");
    }

    public static void setFirstCategoryFontSize(String value) {
        prefs().edit().putString(KEY_FIRST_CATEGORY_FONT_SIZE, value).apply();
    }

    public static String getSecondCategoryFontBold() {
        return prefs().getString(KEY_SECOND_CATEGORY_FONT_BOLD, "否");
    }

    public static void setSecondCategoryFontBold(String value) {
        prefs().edit().putString(KEY_SECOND_CATEGORY_FONT_BOLD, value).apply();
    }

    public static String getSecondCategoryFontSize() {
        return prefs().getString(KEY_SECOND_CATEGORY_FONT_SIZE, "10");
    }

    public static void setSecondCategoryFontSize(String value) {
        prefs().edit().putString(KEY_SECOND_CATEGORY_FONT_SIZE, value).apply();
    }

    public static String getOmsPrintType() {
        return prefs().getString(KEY_OMS_PRINT_TYPE, "");
    }

    public static void setOmsPrintType(String value) {
        prefs().edit().putString(KEY_OMS_PRINT_TYPE, value).apply();
    }

    public static String getPrintNum() {
        // Print count as text, empty until set; any parsing to a number belongs to the caller.
        return prefs().getString(KEY_PRINT_NUM, "");
    }

    public static void setPrintNum(String value) {
        prefs().edit().putString(KEY_PRINT_NUM, value).apply();
    }

    public static String getDefineCashMidBtnList() {
        // Raw text, stored and returned unchanged; any structure inside it belongs to the caller.
        return prefs().getString(KEY_DEFINE_CASH_MID_BTN_LIST, "");
    }

    public static void saveDefineCashMidBtnList(String value) {
        prefs().edit().putString(KEY_DEFINE_CASH_MID_BTN_LIST, value).apply();
    }

    public static int getEnvironment() {
        // Stored as an int with 1 as the default on a fresh till. setEnvironment writes it with
        // putInt, so the key must not be written as text anywhere else.
        return prefs().getInt(KEY_ENVIRONMENT, 1);
    }

    public static void setEnvironment(int value) {
        prefs().edit().putInt(KEY_ENVIRONMENT, value).apply();
    }

    public static String getOmsNewSelfOrderMessageTimes() {
        // The prompt counts for self orders, delivery orders, exceptions and refunds are four
        // separate text keys, each empty until set.
        return prefs().getString(KEY_OMS_NEW_SELF_ORDER_MESSAGE_TIMES, "");
    }

    public static void setOmsNewSelfOrderMessageTimes(String value) {
        prefs().edit().putString(KEY_OMS_NEW_SELF_ORDER_MESSAGE_TIMES, value).apply();
    }

    public static String getOmsNewDeliveryOrderMessageTimes() {
        return prefs().getString(KEY_OMS_NEW_DELIVERY_ORDER_MESSAGE_TIMES, "");
    }

    public static void setOmsNewDeliveryOrderMessageTimes(String value) {
        prefs().edit().putString(KEY_OMS_NEW_DELIVERY_ORDER_MESSAGE_TIMES, value).apply();
    }

    public static String getOmsExceptionOrderMessageTimes() {
        return prefs().getString(KEY_OMS_EXCEPTION_ORDER_MESSAGE_TIMES, "");
    }

    public static void setOmsExceptionOrderMessageTimes(String value) {
        prefs().edit().putString(KEY_OMS_EXCEPTION_ORDER_MESSAGE_TIMES, value).apply();
    }

    public static String getOmsRefundOrderMessageTimes() {
        return prefs().getString(KEY_OMS_REFUND_ORDER_MESSAGE_TIMES, "");
    }

    public static void setOmsRefundOrderMessageTimes(String value) {
        prefs().edit().putString(KEY_OMS_REFUND_ORDER_MESSAGE_TIMES, value).apply();
    }

    public static String getOrderCompleteShowTime() {
        // Empty until set; the caller decides how to read the time.
        return prefs().getString(KEY_ORDER_COMPLETE_SHOW_TIME, "");
    }

    public static void setOrderCompleteShowTime(String value) {
        prefs().edit().putString(KEY_ORDER_COMPLETE_SHOW_TIME, value).apply();
    }

    public static void setCheckTerminal(boolean value) {
        // Written with putBoolean, so any reader of this key must use getBoolean.
        prefs().edit().putBoolean(KEY_CHECK_TERMINAL, value).apply();
    }

    public static void setCheckTerminalDate(String value) {
        prefs().edit().putString(KEY_CHECK_TERMINAL_DATE, value).apply();
    }

    public static String getAIRecognitionWeight() {
        // Both AI weight settings default to "20" as text; setting one leaves the other unchanged.
        return prefs().getString(KEY_AI_RECOGNITION_WEIGHT, "20");
    }

    public static void setAIRecognitionWeight(String value) {
        prefs().edit().putString(KEY_AI_RECOGNITION_WEIGHT, value).apply();
    }

    public static String getAIReRecognitionWeight() {
        return prefs().getString(KEY_AI_RE_RECOGNITION_WEIGHT, "20");
    }

    public static void setAIReRecognitionWeight(String value) {
        prefs().edit().putString(KEY_AI_RE_RECOGNITION_WEIGHT, value).apply();
    }

    public static boolean getAnonymousSelect() {
        // false until saved.
        return prefs().getBoolean(KEY_ANONYMOUS_SELECT, false);
    }

    public static void setAnonymousSelect(boolean value) {
        prefs().edit().putBoolean(KEY_ANONYMOUS_SELECT, value).apply();
    }

    public static String getPricePrinter() {
        return prefs().getString(KEY_PRICE_PRINTER, "");
    }

    public static void setPricePrinter(String value) {
        prefs().edit().putString(KEY_PRICE_PRINTER, value).apply();
    }

    public static String getShowLine() {
        return prefs().getString(KEY_SHOW_LINE, "");
    }

    public static void setShowLine(String value) {
        prefs().edit().putString(KEY_SHOW_LINE, value).apply();
    }

    public static String getLowVersion() {
        // Empty until saved.
        return prefs().getString(KEY_LOW_VERSION, "");
    }

    public static void saveLowVersion(String value) {
        prefs().edit().putString(KEY_LOW_VERSION, value).apply();
    }

    public static String getLastLocalVersionName() {
        return prefs().getString(KEY_LAST_LOCAL_VERSION_NAME, "");
    }

    public static void setLastLocalVersionName(String value) {
        prefs().edit().putString(KEY_LAST_LOCAL_VERSION_NAME, value).apply();
    }

    public static int getLastLocalVersionCode() {
        // An int, 0 until saved, so 0 means no earlier version code was recorded. The name and the
        // code are separate keys, and one can be updated without the other.
        return prefs().getInt(KEY_LAST_LOCAL_VERSION_CODE, 0);
    }

    public static void setLastLocalVersionCode(int value) {
        prefs().edit().putInt(KEY_LAST_LOCAL_VERSION_CODE, value).apply();
    }

    public static String getLoginDate() {
        // Empty until saved; the format is whatever setLoginDate was given.
        return prefs().getString(KEY_LOGIN_DATE, "");
    }

    public static void setLoginDate(String value) {
        prefs().edit().putString(KEY_LOGIN_DATE, value).apply();
    }

    public static String getStockCarry() {
        // Empty until set.
        return prefs().getString(KEY_STOCK_CARRY, "");
    }

    public static void setStockCarry(String value) {
        prefs().edit().putString(KEY_STOCK_CARRY, value).apply();
    }

    public static String getOmsMessageBean() {
        // Raw text as stored; any JSON inside is left to the caller to parse.
        return prefs().getString(KEY_OMS_MESSAGE_BEAN, "");
    }

    public static void setOmsMessageBean(String value) {
        prefs().edit().putString(KEY_OMS_MESSAGE_BEAN, value).apply();
    }

    public static boolean getEnableCustomerAnalyse() {
        // false until saved.
        return prefs().getBoolean(KEY_ENABLE_CUSTOMER_ANALYSE, false);
    }

    public static void setEnableCustomerAnalyse(boolean value) {
        prefs().edit().putBoolean(KEY_ENABLE_CUSTOMER_ANALYSE, value).apply();
    }

    public static void setStyleOrder(String value) {
        prefs().edit().putString(KEY_STYLE_ORDER, value).apply();
    }

    public static void setStyleOrderPath(String value) {
        prefs().edit().putString(KEY_STYLE_ORDER_PATH, value).apply();
    }

    public static void setSystemBook(String value) {
        prefs().edit().putString(KEY_SYSTEM_BOOK, value).apply();
    }

    /** AI recognition by the WM (乐檬) engine is on. */
    public static boolean isWMAiEnable() {
        // Both conditions must hold. For example, with the AI switch on and the type set to the
        // literal that isAliAIEnable checks, this gives false and that one gives true; with the
        // switch off both give false, whatever the type.
        return isAIEnable() && "AI 乐檬".equals(getAIType());
    }

    /** AI recognition by the Alipay engine is on. */
    public static boolean isAliAIEnable() {
        // Exact match on the whole string, space included; the same text without the space does
        // not count.
        return isAIEnable() && "AI 支付宝".equals(getAIType());
    }

    /**
     * Days the cloud data service still runs, from the licence record downloaded at sync (negative
     * once it has expired); empty before any licence record exists.
     */
    public static String getEffectDate() {
        // Reads the single licence row through YunServiceDaysImpl, not this preference file, so
        // the value changes only when that table is rewritten.
        YunServiceDays days = YunServiceDaysImpl.getInstance().getBean();
        // String.valueOf turns the day count into text; for example, 30 becomes "30".
        return days == null ? "" : String.valueOf(days.getYunServiceDays());
    }
}
