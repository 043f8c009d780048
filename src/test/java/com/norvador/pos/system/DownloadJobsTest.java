/*
 * Drives the till's download jobs against the loopback test backend and checks both the app's
 * local state and what the backend stored. Each test seeds or reads the backend's store, logs in
 * through the shared helpers, clicks through the screens and waits for the outcome. A download
 * counts as done once the app starts an ACTION_VIEW intent for the installer, after which the file
 * is read back from the app's cache folder. The AI test also adds a package record for the
 * recognition service and posts to the fragment's handler directly.
 */
package com.norvador.pos.system;

import static com.norvador.pos.orders.Till.click;
import static com.norvador.pos.orders.Till.clickInDialog;
import static com.norvador.pos.orders.Till.fragment;
import static com.norvador.pos.system.SystemJobsTest.start;
import static com.norvador.pos.system.SystemJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.ZxCodeDialog;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login_second_activity.DownloadUtils;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.system.paramsetting.AIRecognitionFragment;
import com.norvador.pos.ui.system.paramsetting.ParamSettingFragment;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Jobs that fetch from the server: the app's self-update and the remote-support package
 * downloaded from the stand-in's files, the AI scale activated with a code of the branch and the
 * goods pictures synced, the merchant token of 开通聚合支付.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h4000dp")
public class DownloadJobsTest {

    /**
     * Every test needs the permissions and a running backend before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
        // FileProvider keeps the folders it shares in a static cache, which outlives a Robolectric
        // test while each test has folders of its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The next started activity that views a downloaded package. */
    private static Intent installStarted() {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        Intent[] found = {null};
        PosTestSupport.waitFor("the package installer", () -> {
            // getNextStartedActivity removes each intent it returns, so any started activity that
            // is not a view is dropped while waiting and cannot be checked later.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the whole file and decodes it as UTF-8; the downloaded files here are checked only by
     * their opening text.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // the back office publishes build 358
        synchronized (standin.backend.BackendServer.store()) {
            // The version entry is changed while holding the store's monitor, so code
            // synchronizing on the same store sees the build and its description change together.
            JsonObject version = standin.backend.BackendServer.store().obj("appVersion");
            version.addProperty("versionCode", 358);
            version.addProperty("description", "修复交班打印");
        }
        // The till is activated, given its master data and registered before the daily login
        // screen is built.
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        // Makes the package manager answer yes when the app asks whether it may request package
        // installs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

        // the daily login screen checks the version and offers the update
        LoginSecondActivity login = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        // The update dialog is told apart from any other alert by its message, which must equal
        // the description published above.
        PosTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && "修复交班打印".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the package of the book's Android server comes from the stand-in and goes to the installer
        Intent install = installStarted();
        // The MIME type marks an Android package handed to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The self-update lands under app/ama_pos.apk in the cache folder DownloadUtils gives for
        // the login activity.
        assertTrue(read(new File(DownloadUtils.getCacheDir(login), "app/ama_pos.apk")).startsWith("ama_pos.apk"));
    }

    @Test
    public void theRemoteSupportPackageIsDownloaded() throws Exception {
        // Logs in as the manager with the seeded store left as it is; the null is the
        // store-editing step.
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        HomeActivity home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_1_upload_team_viewer);

        // Only the view intent matters here; its value is not checked.
        installStarted();
        // The support package is saved directly in the cache folder, not under app/ as the
        // self-update is.
        assertTrue(read(new File(DownloadUtils.getCacheDir(home), "TeamViewerQS15.8.115.apk")).startsWith("TeamViewerQS.apk"));
    }

    @Test
    public void theAiScaleIsActivatedWithACodeOfTheBranchAndThePicturesSynced() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        // the AI 乐檬 settings of this till, and the recognition service installed
        UserDao.setAIState(true);
        // The AI type, camera and both weights are set before the settings screen is opened, which
        // reads them.
        UserDao.setAIType("AI 乐檬");
        UserDao.setAICamera("0");
        UserDao.setAIRecognitionWeight("50");
        UserDao.setAIReRecognitionWeight("20");
        // A package record under this name makes the package manager report the recognition
        // service as installed.
        PackageInfo service = new PackageInfo();
        service.packageName = "com.wmdigit.wmaidl";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(service);

        // System → 前台系统设置 → AI识别
        HomeActivity home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.rl_param_setting);
        RecyclerView tabs = fragment(home, ParamSettingFragment.class).getView().findViewById(R.id.rv);
        // The tab at adapter position 8 opens the AI fragment fetched on the next line.
        click(tabs.findViewHolderForAdapterPosition(8).itemView);
        AIRecognitionFragment ai = fragment(home, AIRecognitionFragment.class);

        // 获取激活码 offers the branch's free code; it is taken and saved
        click(ai.getView().findViewById(R.id.tv_get_activation_code));
        // The code list is known by its confirm view; confirming takes the offered code and saving
        // stores it in UserDao.
        PosTestSupport.waitFor("the code list", () -> Till.shownDialog() != null && Till.shownDialog().findViewById(R.id.tv_confirm) != null);
        clickInDialog(R.id.tv_confirm);
        click(ai.getView().findViewById(R.id.tv_save));
        assertEquals("LMAI20240001", UserDao.getAIActivationCode());

        // 激活: the server gives the device serial; the recognition SDK's own activation refuses here
        click(ai.getView().findViewById(R.id.ai_activation_code_bound));
        // Waiting for this toast makes sure the refusal is handled before the handler message
        // below is posted.
        PosTestSupport.waitForToast("[-2]激活失败");
        // what a passed SDK activation goes on with: the code is bound to this till
        ((Handler) ReflectionHelpers.getField(ai, "handler")).sendEmptyMessage(1);
        // The active machine's terminal id must reach the _terminal_id of the LMAI20240001 serial
        // row in the backend.
        String terminal = LibConfig.activePosMachine.getPos_machine_terminal_id();
        PosTestSupport.waitFor("the binding", () -> terminal.equals(stored(s -> standin.backend.Json.str(
                s.find("posAiSerials", "pos_ai_serial_num", "LMAI20240001"), "_terminal_id"))));
        TextView validity = ai.getView().findViewById(R.id.ai_term_of_validity_contain);
        PosTestSupport.waitFor("the validity", () -> validity.getText().length() > 0);
        // The validity text on screen must match the serial's _valid_to exactly.
        assertEquals(stored(s -> standin.backend.Json.str(s.find("posAiSerials", "pos_ai_serial_num", "LMAI20240001"), "_valid_to")),
                validity.getText().toString());

        // 同步商品图片: one picture of each goods
        click(ai.getView().findViewById(R.id.ai_sync_goods_picture));
        PosTestSupport.waitForToast("同步成功");
        // The local goods-image table must hold as many rows as the backend has posItems.
        assertEquals((long) stored(s -> s.list("posItems").size()),
                DaoManager.getInstance().getDaoSession().getGoodsImageInfoDao().count());
    }

    @Test
    public void theMerchantTokenOpensTheAggregatedPayQrCode() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        HomeActivity home = Till.openHome();
        click(home, R.id.ll_more);
        click(home, R.id.bt_apply_online_key);
        // Waiting for the QR-code dialog gives the token request time to reach the backend before
        // the store is read.
        PosTestSupport.waitFor("the QR-code dialog", () -> ShadowDialog.getLatestDialog() instanceof ZxCodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The first stored merchant token must name the book as user_id and the active branch as
        // out_sub_name.
        JsonObject token = stored(s -> s.list("merchantPayTokens").get(0).getAsJsonObject());
        assertEquals(PosTestSupport.BOOK, token.get("user_id").getAsString());
        assertEquals(LibConfig.activeBranch.getBranch_name(), token.get("out_sub_name").getAsString());
    }
}
