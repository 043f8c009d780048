package com.norvador.pos.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * Starts the program: the backend stand-in on loopback, then the app in Robolectric from its
 * manifest (the Application, then the launcher activity), following the activities each screen
 * starts and printing the screens and messages it reaches. On LoginActivity it types the
 * activation data of the stand-in's seed (book 61234, user 1002, registration code RX7K2Q9M) and
 * clicks login, as a first activation does; the stand-in refuses the licence check there.
 * <p>
 * Run: {@code mvn -B test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long SCREEN_WAIT_MS = 15_000;

    @Test
    public void start() throws Exception {
        // frames advance only with the clock below: a shown window whose scroll bars fade (never ending
        // under the host's graphics) would otherwise keep one idle call running for ever
        ShadowChoreographer.setPaused(true);
        say("backend stand-in listening on " + PosTestSupport.startBackend());
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " started");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            showWindow(activity);
            say("screen " + screen.getName());
            if (activity instanceof LoginActivity) {
                activate((LoginActivity) activity);
            }
            intent = nextScreen();
        }
        say("no further screen; last message: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tells the screen its window is shown, as the window manager of a device does (Robolectric
     * leaves activity windows app-invisible, so animations such as the splash GIF never run).
     */
    private static void showWindow(Activity activity) {
        Object viewRoot = activity.getWindow().getDecorView().getParent();
        ReflectionHelpers.callInstanceMethod(viewRoot, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
    }

    /** Types the first-activation fields and clicks the login button. */
    private static void activate(LoginActivity activity) {
        ((EditText) activity.findViewById(R.id.account_set_et)).setText(PosTestSupport.BOOK);
        ((EditText) activity.findViewById(R.id.account_et)).setText(PosTestSupport.MANAGER);
        ((EditText) activity.findViewById(R.id.password_et)).setText(PosTestSupport.MANAGER_PASSWORD);
        ((EditText) activity.findViewById(R.id.et_register_code)).setText(PosTestSupport.REGISTRATION_CODE);
        say("  typed 账套号 " + PosTestSupport.BOOK + ", 账号 " + PosTestSupport.MANAGER + ", 密码 ******, 注册码 "
                + PosTestSupport.REGISTRATION_CODE + "; click 登录");
        ShadowToast.reset();
        activity.findViewById(R.id.bt_login).performClick();
    }

    /** The next activity the app starts, printing its messages meanwhile; null when none comes. */
    private static Intent nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int toasts = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                say("  message: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void say(String line) {
        System.out.println("[StartApp] " + line);
    }
}
