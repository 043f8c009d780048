/*
 * Drives LoginActivity through its activation form and its admin dialog, using a backend started
 * before each test. Each test fills the form's four fields through typeAndClickLogin and clicks
 * login. It then checks what was stored locally, which toast appeared and whether another screen
 * was started. Assertions that follow waitForToast rely on that wait to let the asynchronous login
 * chain reach its toast first.
 */
package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AdminDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.login.LoginActivity;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.dao.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * First activation on LoginActivity: the back-office login passes, the terminal licence
 * check of the stand-in refuses, and the chain stops there with the app's message. The admin
 * dialog of the login screen picks the development environment with the admin_password setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before LoginActivity is built, so the backend is already up when setup() runs
        // the activity's lifecycle.
        PosTestSupport.startBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills the account-set, account, password and registration-code fields, then clicks login. An
     * empty string leaves that field blank, which anEmptyFieldIsAskedFor relies on.
     */
    private void typeAndClickLogin(String book, String user, String password, String code) {
        ((EditText) activity.findViewById(R.id.account_set_et)).setText(book);
        ((EditText) activity.findViewById(R.id.account_et)).setText(user);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        ((EditText) activity.findViewById(R.id.et_register_code)).setText(code);
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void activationStopsAtTheRefusedLicenceCheck() {
        typeAndClickLogin(PosTestSupport.BOOK, PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD,
                PosTestSupport.REGISTRATION_CODE);

        // The expected text is read from the app's own string resource, so the test follows its
        // wording.
        PosTestSupport.waitForToast(activity.getString(R.string.activity_register_check_failure));
        // the back-office login before the check was saved; no machine was registered after it
        assertEquals(PosTestSupport.BOOK, LoginImpl.getInstance().getLogin().getSystem_book_code());
        // An empty machine table and no started activity show that the chain did not go past the
        // refused check.
        assertTrue(PosMachineImpl.getInstance().getAllPosMachine().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongRegistrationCodeIsRefusedByTheBackOffice() {
        typeAndClickLogin(PosTestSupport.BOOK, PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, "WRONG123");

        // The app shows the backend's answer to the wrong code as a toast, and no login record is
        // kept afterwards.
        PosTestSupport.waitForToast("注册码错误");
        assertTrue(LoginImpl.getInstance().queryAll().isEmpty());
    }

    @Test
    public void anEmptyFieldIsAskedFor() {
        typeAndClickLogin(PosTestSupport.BOOK, PosTestSupport.MANAGER, "", PosTestSupport.REGISTRATION_CODE);

        // Read at once with no wait: an empty password is refused before any request, so its toast
        // is already the latest one.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdminDialogTakesThePasswordOfTheSetting() {
        // commit() writes synchronously, so the dialog created next already sees the configured
        // admin password.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(AdminDialog.KEY_ADMIN_PASSWORD, "dev-2468").commit();
        AdminDialog dialog = new AdminDialog(activity);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("admin");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("dev-2468");
        dialog.findViewById(R.id.bt_confirm).performClick();

        // Confirming with the matching password selects environment 2, and the base URL then ends
        // with the /dev/ path.
        assertEquals(2, UserDao.getEnvironment());
        assertTrue(Constant.BASE_URL.endsWith("/dev/"));
    }
}
