/*
 * Derives every service URL in Constant from one server root. getServerUrl reads server_url from
 * BaseApplication's preferences, or else from the default shared preferences, falls back to the
 * local default and makes sure the value ends in a slash. initVersion adds dev/ for ENVIRONMENT_2,
 * then writes the root, or the root plus a fixed path, into each Constant field. Code that copied
 * a Constant value before initVersion ran keeps the old string.
 */
package com.norvador.pos.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;

/**
 * 环境与服务地址：所有接口地址都由一个设置（默认SharedPreferences中的server_url，
 * 即服务器的根地址，以/结尾）得出，各服务按路径区分，都在同一个服务器上。
 * ENVIRONMENT_1为正式环境（服务器根路径），ENVIRONMENT_2为开发环境（服务器的dev/路径下）。
 */
public class VersionUtils {

    /**
     * 正式环境
     */
    public static final int ENVIRONMENT_1 = 1;
    /**
     * 开发环境（测试环境）
     */
    public static final int ENVIRONMENT_2 = 2;

    /**
     * 服务器根地址的设置项
     */
    public static final String KEY_SERVER_URL = "server_url";
    /**
     * 未设置时使用本机的服务
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8866/";

    private static final String DEV_PATH = "dev/";

    /**
     * 按环境设置所有接口地址
     */
    public static void initVersion(int environment) {
        String root = getServerUrl();
        // Any value other than ENVIRONMENT_2, ENVIRONMENT_1 included, keeps the bare root.
        if (environment == ENVIRONMENT_2) {
            root = root + DEV_PATH;
        }
        Constant.BASE_URL = root;
        Constant.PAY_URL = root;
        Constant.MERCURY_URL = root;
        Constant.OMS_MERCURY_URL = root;
        Constant.AMAZON_RETAIL = root;
        Constant.SYSTEM_BOOK_PROXY_URL = root;
        Constant.DISPATCH_URL = root;
        Constant.OMS_MESSAGE_COUNT_URL = root + "oms/";
        Constant.GET_LICENSE_DATA_URL = root + "license/data/";
        Constant.CHECK_LICENSE_FILE_URL = root + "license/check";
        Constant.GET_EQUIPMENT = root + "equipment/template";
        Constant.IOT_POS_ORDER_UPLOAD = root + "iot/order";
        Constant.RESET_PAY_URL = root + "pay/notify";
        // The %s placeholders are left in place for callers to fill with String.format, three
        // values per URL.
        Constant.ELECTRONIC_INVOICE_URL = root + "invoice/%s/%s/%s";
        Constant.COST_CENTER_ELECTRONIC_INVOICE_URL = root + "invoice/costcenter/%s/%s/%s";
        Constant.DOWNLOAD_TEAM_VIEWER_BASE_URL = root + "download/";
        Constant.DOWNLOAD_TEAM_VIEWER_URL = root + "download/TeamViewerQS.apk";
        Constant.DOWNLOAD_TEAM_VIEWER_TOOL_URL = root + "download/TeamViewerAddon-Universal.apk";
        Constant.DOWNLOAD_APK_BASE_HEAD_URL = root + "update/";
        Constant.DOWNLOAD_APK_DISPATCH_URL = root + "update/Andriod/ama_pos/version.xml";
        Constant.DOWNLOAD_APK_URL = root + "update/Andriod/ama_pos/Android_NO1/ama_pos.apk";
    }

    /**
     * 服务器根地址（以/结尾）
     */
    public static String getServerUrl() {
        String url = null;
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            url = preferences.getString(KEY_SERVER_URL, null);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_SERVER_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Before BaseApplication.preferences is set, the application's default shared preferences are
     * read directly. If there is no application instance yet, null is returned and getServerUrl
     * uses the default URL.
     */
    private static SharedPreferences getPreferences() {
        if (BaseApplication.preferences != null) {
            return BaseApplication.preferences;
        }
        BaseApplication application = BaseApplication.getInstance();
        return application == null ? null : PreferenceManager.getDefaultSharedPreferences(application);
    }
}
