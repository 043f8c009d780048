/*
 * Exercises the master-data download in two ways after activation. The first runs
 * PosTestSupport.downloadMasterData, then compares the local tables with the backend store. The
 * second starts DataSynchronizationUtil from the beginning, hosted on SyncHostActivity with a
 * progress dialog. It waits for the warning dialog, then checks that no goods were stored and that
 * the finish callback never ran.
 */
package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.testing.SyncHostActivity;
import com.norvador.pos.utils.DataSynchronizationUtil;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.DaoSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.backend.BackendServer;

/**
 * The master-data download of DataSynchronizationUtil / DataSyncPre: from behind the
 * licence step it fills the tables from the stand-in; started from its beginning, it stops at the
 * stand-in's refused licence with the app's warning.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataDownloadTest {

    @Before
    public void setUp() throws Exception {
        PosTestSupport.startBackend();
        // Activation comes first because the download works from the active login, such as
        // LibConfig.activeLoginBean used below.
        PosTestSupport.activate();
    }

    @Test
    public void theDownloadFillsTheTablesFromTheStandIn() {
        PosTestSupport.downloadMasterData();

        DaoSession db = DaoManager.getInstance().getDaoSession();
        Set<String> users = new HashSet<>();
        for (AppUser user : db.getAppUserDao().loadAll()) {
            users.add(user.getApp_user_code());
        }
        assertTrue(users.toString(), users.contains(PosTestSupport.CASHIER) && users.contains(PosTestSupport.MANAGER));
        // Counts backend items whose delete tag is missing or false; only those are expected
        // locally, so deleted items must not be downloaded.
        int goods = 0;
        synchronized (BackendServer.store()) {
            for (JsonElement e : BackendServer.store().list("posItems")) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("item_del_tag") || !item.get("item_del_tag").getAsBoolean()) {
                    goods++;
                }
            }
        }
        assertEquals(goods, db.getPosItemDao().count());
        // These fixed counts follow the backend's seed data.
        assertEquals(2, db.getStoreHouseDao().count());
        assertEquals(3, db.getSystemRoleDao().count());
        assertEquals("禾润超市人民路店", db.getBranchDao().loadAll().get(0).getBranch_name());
        assertTrue(db.getItemCategoryDao().count() > 0);
        assertNotNull(LibConfig.saleParamsBean);
    }

    @Test
    public void theDownloadFromItsStartStopsAtTheRefusedLicence() {
        SyncHostActivity host = Robolectric.buildActivity(SyncHostActivity.class).setup().get();
        // A one-element array lets the lambda record that the finish callback ran.
        boolean[] finished = {false};
        DataSynchronizationUtil sync = new DataSynchronizationUtil(LibConfig.activeLoginBean, host, () -> finished[0] = true);
        RoundCornerProgressDialog progress = new RoundCornerProgressDialog(host);
        progress.show();

        sync.startDataSynchronization(progress);

        // The warning is recognised as the latest dialog that is showing and is not the progress
        // dialog.
        PosTestSupport.waitFor("the licence warning", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != progress && d.isShowing();
        });
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("当前门店未启用前台销售。请联系管理员处理", content.getText().toString());
        // The progress dialog was closed, the finish callback never fired and no goods were
        // stored.
        assertTrue(!progress.isShowing() && !finished[0]);
        assertEquals(0, DaoManager.getInstance().getDaoSession().getPosItemDao().count());
    }
}
