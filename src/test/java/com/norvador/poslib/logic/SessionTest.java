/*
 * Robolectric tests of the cashier's shift and of a saved setting. setUp starts the library and
 * puts a login for book "1001", branch 3 and cashier 7 ("0007") into LibConfig with no shift open;
 * tearDown clears these and closes the database. The shift test opens the day's first shift,
 * checks that opening again returns the same shift, then closes it and opens shift 2. The settings
 * test saves a cashier mode, simulates a restart by flushing the writes and dropping the cached
 * preferences, and reads the mode back from the file.
 */
package com.norvador.poslib.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The cashier's shift and the till's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTest {

    @Before
    public void setUp() {
        RetailPosManager.initLib(RuntimeEnvironment.getApplication());
        Login login = new Login();
        login.setSystem_book_code("1001");
        login.setBranch_num(3);
        LibConfig.activeLoginBean = login;
        LibConfig.SYSTEM_BOOK = "1001";
        AppUser cashier = new AppUser();
        cashier.setApp_user_num(7);
        cashier.setApp_user_code("0007");
        cashier.setApp_user_name("收银员");
        LibConfig.activeAppUser = cashier;
        // No shift is open at the start, so initShiftTable has to create one.
        LibConfig.activeShiftTable = null;
    }

    @After
    public void tearDown() {
        LibConfig.activeShiftTable = null;
        LibConfig.activeLoginBean = null;
        LibConfig.activeAppUser = null;
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void initShiftTableOpensTheDaysShiftAndKeepsItUntilClosed() {
        assertNull(RetailPosManager.getInstance().getCurrentShiftTable());

        ShiftTable shift = RetailPosManager.getInstance().initShiftTable();

        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertSame(shift, LibConfig.activeShiftTable);
        assertEquals(today, shift.getShiftTableBizday());
        assertEquals(1, shift.getShiftTableNum());
        assertEquals(3, shift.getBranchNum());
        assertEquals("0007", shift.getShiftTableUserCode());
        assertFalse(shift.getShiftTableClosed());
        ShiftTable stored = RetailPosManager.getInstance().getCurrentShiftTable();
        assertEquals(shift.getId(), stored.getId());
        // logging in again keeps the open shift
        assertEquals(shift.getId(), RetailPosManager.getInstance().initShiftTable().getId());

        // After closing, no current shift is found and the next one is numbered 2.
        RetailPosManager.getInstance().closeShiftTable(shift);
        assertNull(RetailPosManager.getInstance().getCurrentShiftTable());
        ShiftTable next = RetailPosManager.getInstance().initShiftTable();
        assertEquals(2, next.getShiftTableNum());
        // The closed shift and the new one are both in the not-uploaded list for book "1001",
        // branch 3.
        assertEquals(2, RetailPosManager.getInstance().getNotUploadList("1001", 3).size());
    }

    @Test
    public void settingSurvivesARestart() throws Exception {
        UserDao.setCashierMode("条码模式");

        // restart: pending writes reach the file and the cached preferences are dropped, so the
        // next read loads the file again
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        // The static preference cache is reached through reflection and set to null, so the next
        // read loads the saved file again.
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
        RetailPosManager.initLib(RuntimeEnvironment.getApplication());

        // The value must come from the preferences file, which exists after the flush.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferencesPath(UserDao.PREFS_NAME).exists());
        assertEquals("条码模式", UserDao.getCashierMode());
    }
}
