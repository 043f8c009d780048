/*
 * Checks that VersionUtils.initVersion rebuilds every Constant service URL from the server_url
 * preference. The production environment puts URLs directly under it and the development
 * environment under its dev/ path. Rewriting the preference and calling initVersion again moves
 * them all. Before each test, setUp stores SERVER in the preferences that
 * BaseApplication.preferences points at, and tearDown clears that static.
 */
package com.norvador.pos.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.VersionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every service address comes from the one server_url setting; the environment only picks the
 * path under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionUtilsTest {

    /**
     * The trailing slash lets expected values be written as SERVER plus a path, such as SERVER +
     * "license/check".
     */
    private static final String SERVER = "http://127.0.0.1:45678/";

    @Before
    public void setUp() {
        BaseApplication.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the value is stored before any initVersion call in a
        // test reads it.
        BaseApplication.preferences.edit().putString(VersionUtils.KEY_SERVER_URL, SERVER).commit();
    }

    @After
    public void tearDown() {
        // Clearing the static keeps one test's preferences object from carrying into the next.
        BaseApplication.preferences = null;
    }

    /**
     * The prefix loops cover only the URLs listed here.
     */
    private static String[] allUrls() {
        return new String[]{Constant.BASE_URL, Constant.PAY_URL, Constant.MERCURY_URL, Constant.OMS_MERCURY_URL,
                Constant.OMS_MESSAGE_COUNT_URL, Constant.AMAZON_RETAIL, Constant.SYSTEM_BOOK_PROXY_URL,
                Constant.DISPATCH_URL, Constant.GET_LICENSE_DATA_URL, Constant.CHECK_LICENSE_FILE_URL,
                Constant.GET_EQUIPMENT, Constant.IOT_POS_ORDER_UPLOAD, Constant.ELECTRONIC_INVOICE_URL,
                Constant.COST_CENTER_ELECTRONIC_INVOICE_URL, Constant.RESET_PAY_URL,
                Constant.DOWNLOAD_TEAM_VIEWER_BASE_URL, Constant.DOWNLOAD_TEAM_VIEWER_URL,
                Constant.DOWNLOAD_TEAM_VIEWER_TOOL_URL, Constant.DOWNLOAD_APK_BASE_HEAD_URL,
                Constant.DOWNLOAD_APK_DISPATCH_URL, Constant.DOWNLOAD_APK_URL};
    }

    @Test
    public void productionEnvironmentPutsEveryUrlUnderTheSetting() {
        VersionUtils.initVersion(VersionUtils.ENVIRONMENT_1);

        for (String url : allUrls()) {
            assertTrue(url, url.startsWith(SERVER));
        }
        assertEquals(SERVER, Constant.BASE_URL);
        assertEquals(SERVER, Constant.PAY_URL);
        assertEquals(SERVER, Constant.SYSTEM_BOOK_PROXY_URL);
        assertEquals(SERVER + "license/check", Constant.CHECK_LICENSE_FILE_URL);
        assertEquals(SERVER + "license/data/", Constant.GET_LICENSE_DATA_URL);
        assertEquals(SERVER + "oms/", Constant.OMS_MESSAGE_COUNT_URL);
        // ELECTRONIC_INVOICE_URL is a format template; filled with "B", 1 and "N", it must give
        // SERVER + "invoice/B/1/N".
        assertEquals(SERVER + "invoice/B/1/N", String.format(Constant.ELECTRONIC_INVOICE_URL, "B", 1, "N"));
    }

    @Test
    public void developmentEnvironmentUsesTheDevPathOfTheSameServer() {
        VersionUtils.initVersion(VersionUtils.ENVIRONMENT_2);

        for (String url : allUrls()) {
            assertTrue(url, url.startsWith(SERVER + "dev/"));
        }
        assertEquals(SERVER + "dev/", Constant.BASE_URL);
    }

    @Test
    public void changingTheSettingMovesEveryUrl() {
        VersionUtils.initVersion(VersionUtils.ENVIRONMENT_1);
        BaseApplication.preferences.edit().putString(VersionUtils.KEY_SERVER_URL, "http://127.0.0.1:1234").commit();
        VersionUtils.initVersion(VersionUtils.ENVIRONMENT_1);

        for (String url : allUrls()) {
            assertTrue(url, url.startsWith("http://127.0.0.1:1234/"));
        }
    }
}
