/*
 * Runs HomeActivity on a terminal prepared by PosTestSupport.ready and checks tab switching and
 * the outcomes of the broadcast poll. Tests change the backend store under its lock, then open
 * Home or call updateMessageCount to trigger a poll. They then wait for the visible result: the
 * message badge, a dialog, a toast or the next started activity. shown and assertShows drain the
 * main looper before reading the fragment manager, so pending fragment transactions have been
 * applied.
 */
package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.DownGoodsByCommonDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login.LoginActivity;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.order.QueryFragment;
import com.norvador.pos.ui.system.AdvertisingFragment;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.backend.BackendServer;

/**
 * On HomeActivity the tabs show their fragments; the broadcast poll keeps a
 * terminal the back office still knows (and shows its unread messages), sends a disabled one back
 * to the cashier login and a deleted one back to activation; a pushed price change is downloaded
 * once the cashier confirms the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Leaves an active shift and an active machine in LibConfig, which the tests read for the
        // branch number, terminal id and token.
        PosTestSupport.ready();
    }

    private void openHome() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The fragments of the tab container that are showing. */
    private List<Class<?>> shown() {
        // Fragment transactions run on the main looper, so it is drained first; otherwise a tab
        // click would not yet show its fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count, and hidden ones are skipped, since tabs
            // shown earlier may still be added but hidden.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_contain_view) {
                out.add(f.getClass());
            }
        }
        return out;
    }

    private void assertShows(Class<?> type) {
        List<Class<?>> shown = shown();
        // Exactly one fragment must be visible. The list's text is the failure message, so a
        // failure shows which fragments were visible.
        assertEquals(shown.toString(), 1, shown.size());
        // isAssignableFrom also accepts a subclass of the expected fragment type.
        assertTrue(shown.toString(), type.isAssignableFrom(shown.get(0)));
    }

    @Test
    public void theTabsShowTheirFragments() {
        openHome();
        // Cash is the tab shown as soon as Home opens.
        assertShows(CashFragment.class);

        activity.findViewById(R.id.ll_query).performClick();
        assertShows(QueryFragment.class);
        activity.findViewById(R.id.ll_member).performClick();
        assertShows(VipBaseFragment.class);
        activity.findViewById(R.id.ll_system).performClick();
        assertShows(SystemSettingFragment.class);
        activity.findViewById(R.id.ll_more).performClick();
        assertShows(AdvertisingFragment.class);
        activity.findViewById(R.id.ll_cash).performClick();
        assertShows(CashFragment.class);
    }

    @Test
    public void theBroadcastPollKeepsTheTerminal() {
        synchronized (BackendServer.store()) {
            // The message carries the active shift's branch and is added before Home opens, so the
            // first poll already counts it.
            JsonObject message = new JsonObject();
            message.addProperty("branch_num", LibConfig.activeShiftTable.getBranch_num());
            BackendServer.store().list("messages").add(message);
        }
        openHome();

        // the first poll runs at once; its answer shows the unread message
        TextView badge = activity.findViewById(R.id.tv_message_amount);
        // (the badge shows, empty, until the answer comes)
        PosTestSupport.waitFor("the poll's unread count", () -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        assertEquals("1", badge.getText().toString());
        // The terminal is kept: Home is not finishing and no other screen was started.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushedPriceChangeIsDownloadedOnceTheCashierConfirms() {
        openHome();
        String terminal = LibConfig.activePosMachine.getPos_machine_terminal_id();
        synchronized (BackendServer.store()) {
            // A new price and a current edit time are set on the backend item, then POS_ITEM is
            // broadcast to the branch, queuing a price change for this terminal.
            JsonObject cola = BackendServer.store().find("posItems", "item_num", 10001);
            cola.addProperty("item_regular_price", 3.5);
            cola.addProperty("branch_regular_price", 3.5);
            cola.addProperty("item_last_edit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            BackendServer.store().broadcast(LibConfig.activeShiftTable.getBranch_num(), "POS_ITEM");
        }

        // Triggers the poll that picks up the queued broadcast.
        activity.updateMessageCount();

        // the prompt waits until the cash page may download, then asks the cashier
        PosTestSupport.waitFor("the price-change prompt", () -> ShadowDialog.getLatestDialog() instanceof DownGoodsByCommonDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the prompt starts the download. Its closing toast is awaited before the local
        // item's price is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_comfirm).performClick();
        PosTestSupport.waitForToast("当前商品价格已更新，请您继续收银！");
        assertEquals(3.5f, PosItemImpl.getInstance().getPosItemByItemNum(10001).getItem_regular_price(), 0.001f);
        synchronized (BackendServer.store()) {
            // Once the download is done, no broadcast is left pending for this terminal on the
            // backend.
            assertTrue(BackendServer.store().pendingBroadcasts(terminal).isEmpty());
        }
    }

    @Test
    public void aDisabledTerminalGoesBackToTheCashierLogin() {
        openHome();
        synchronized (BackendServer.store()) {
            // The backend's record for this terminal, found by its token, is marked disabled
            // before the next poll.
            BackendServer.store().machineByToken(LibConfig.activePosMachine.getPos_machine_token())
                    .addProperty("pos_machine_enabled", false);
        }

        activity.updateMessageCount();

        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(LoginSecondActivity.class.getName(), next.getComponent().getClassName());
        // The cashier login is started and Home finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedTerminalGoesBackToActivation() {
        openHome();
        String terminal = LibConfig.activePosMachine.getPos_machine_terminal_id();
        synchronized (BackendServer.store()) {
            // Removing the machine record from the backend's list leaves the terminal unknown to
            // the next poll.
            BackendServer.store().list("posMachines").remove(
                    BackendServer.store().machineByToken(LibConfig.activePosMachine.getPos_machine_token()));
        }

        activity.updateMessageCount();

        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The local machine row for this terminal is deleted as well, so activation starts over.
        assertTrue(PosMachineImpl.getInstance().getAllPosMachine().stream()
                .noneMatch(m -> terminal.equals(m.getPos_machine_terminal_id())));
    }
}
