/*
 * Builds a fully prepared terminal in setUp, then exercises LoginSecondActivity, its token refresh
 * on open and the listener order of DataUploadHelper. The backend refuses the terminal check, so
 * the login tests stop at that failure toast and then call OnTerminalNumCheckSuccess directly to
 * carry on as if the check had passed. Assertions read the shift table, the active user and shift
 * in LibConfig, and the backend's store.
 */
package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.system.data_synchronous.DataUploadHelper;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The daily cashier login on LoginSecondActivity: the terminal check of the stand-in
 * refuses the login with the app's message; past it, the right password opens a shift and reaches
 * Home, a wrong one is refused. A token of an earlier day is refreshed when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierLoginTest {

    private LoginSecondActivity activity;

    @Before
    public void setUp() throws Exception {
        // the state of a new process: terminal not yet checked, no recent click
        ReflectionHelpers.setStaticField(LoginSecondActivity.class, "checkTerminalNum", true);
        // A zero last-click time keeps the click guard from dropping the login click when tests
        // run one after another in the same process.
        ReflectionHelpers.setStaticField(CheckClickUtils.class, "last2ClickTime", 0L);
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
        // Each setup step builds on the previous one, so they keep this order: backend,
        // activation, master data, then machine registration.
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
    }

    private void openLogin() {
        activity = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
    }

    /** Types the account and password and clicks login; the stand-in refuses the terminal check. */
    private void loginUntilTheTerminalCheck(String user, String password) {
        openLogin();
        ((EditText) activity.findViewById(R.id.account_et)).setText(user);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.bt_second_login).performClick();
        // Waiting on this toast also lets the asynchronous check finish before the test continues.
        PosTestSupport.waitForToast(activity.getString(R.string.activity_login_check_failure));
    }

    @Test
    public void theRightPasswordOpensAShiftAndReachesHome() {
        loginUntilTheTerminalCheck(PosTestSupport.CASHIER, PosTestSupport.CASHIER_PASSWORD);
        // No shift exists yet, so the shift checked below can only come from the login resumed
        // after the check.
        assertNull(LibConfig.activeShiftTable);

        // what a passed terminal check goes on with
        activity.OnTerminalNumCheckSuccess(false);

        // Home being started and the login screen finishing show that the flow completed. Exactly
        // one shift row must exist, and it must be the one held as active.
        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(PosTestSupport.CASHIER, LibConfig.activeAppUser.getApp_user_code());
        List<ShiftTable> shifts = DaoManager.getInstance().getDaoSession().getShiftTableDao().loadAll();
        assertEquals(1, shifts.size());
        assertNotNull(LibConfig.activeShiftTable);
        assertEquals(shifts.get(0).getShiftTableNum(), LibConfig.activeShiftTable.getShiftTableNum());
    }

    @Test
    public void aTokenOfAnEarlierDayIsRefreshedWhenTheLoginScreenOpens() {
        PosMachine machine = PosMachineImpl.getInstance().getPosMachine();
        String old = machine.getPos_machine_token();
        // Backdating the creation time makes the stored token belong to an earlier day, which is
        // what starts the refresh when the screen opens.
        machine.setPos_machine_token_create_time("2020-01-01 08:00:00");
        PosMachineImpl.getInstance().savePosMachine(machine);

        openLogin();

        // The refresh runs asynchronously, so the test polls the stored machine until its token
        // differs from the old one.
        PosTestSupport.waitFor("the refreshed token", () -> !old.equals(PosMachineImpl.getInstance().getPosMachine().getPos_machine_token()));
        String fresh = PosMachineImpl.getInstance().getPosMachine().getPos_machine_token();
        // The new token must also reach the in-memory active machine, not only the database.
        assertEquals(fresh, LibConfig.activePosMachine.getToken());
        // The store is locked while it is read, like every other store access in these tests.
        synchronized (BackendServer.store()) {
            // The old token no longer resolves on the backend and the new one does, so the refresh
            // replaced the token rather than adding a second one.
            assertNull(BackendServer.store().machineByToken(old));
            assertNotNull(BackendServer.store().machineByToken(fresh));
        }
    }

    @Test
    public void aWrongPasswordIsRefused() {
        loginUntilTheTerminalCheck(PosTestSupport.CASHIER, "111111");

        activity.OnTerminalNumCheckSuccess(false);

        // After this toast, no activity has started, the screen is still open and no shift row has
        // been written.
        PosTestSupport.waitForToast("密码输入错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(0, DaoManager.getInstance().getDaoSession().getShiftTableDao().count());
    }

    @Test
    public void anUploadWithNoShiftToSendStartsBeforeItEnds() {
        // no cashier has logged in yet, so no shift waits to be uploaded
        List<String> heard = new ArrayList<>();
        DataUploadHelper upload = new DataUploadHelper();
        upload.setUploadListener(new DataUploadHelper.UploadListener() {
            @Override
            public void uploadStart() {
                heard.add("start");
            }

            @Override
            public void uploadEnd() {
                heard.add("end");
            }
        });
        // heard is checked straight after this call with no wait, so start and end must both be
        // reported synchronously, and in that order.
        upload.initTableList();
        assertEquals(Arrays.asList("start", "end"), heard);
    }
}
