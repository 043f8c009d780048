package com.norvador.pos.cash;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.order.PosOrder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.BackendServer;

/**
 * The cash tab as a cashier uses it: Home opened on a registered machine with the TOLEDO scale and
 * a receipt printer set up in the device settings, the search box, the buttons and the settlement
 * dialog the fragment opens.
 */
final class Till {

    final HomeActivity home;
    final CashFragment cash;

    private Till(HomeActivity home, CashFragment cash) {
        this.home = home;
        this.cash = cash;
    }

    /**
     * The start chain of PosTestSupport with the back office's data changed first (before the
     * master-data download): returns once cashier 1001 is on shift.
     */
    static void ready(java.util.function.Consumer<standin.backend.Store> backOffice) throws Exception {
        PosTestSupport.startBackend();
        synchronized (BackendServer.store()) {
            backOffice.accept(BackendServer.store());
        }
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        PosTestSupport.loginCashier(PosTestSupport.CASHIER, PosTestSupport.CASHIER_PASSWORD);
    }

    /** The goods record of the back office. */
    static JsonObject goods(standin.backend.Store store, long itemNum) {
        return store.find("posItems", "item_num", itemNum);
    }

    /** The device settings of a weighing till: TOLEDO scale, YT receipt printer (stand-ins). */
    static void weighingTillSettings() {
        Application app = RuntimeEnvironment.getApplication();
        PosSettingBean.ModelBean model = new PosSettingBean.ModelBean();
        model.setName(app.getString(R.string.weight_TOLEDO_Fresh_Base_Plus));
        model.setSelect_print(app.getString(R.string.print_YT_280C));
        model.setSelect_vid("1157");
        model.setSelect_pid("30017");
        SPUtils.saveModelBean(model);
    }

    /** Opens Home (its first tab is the cash tab) and returns the till. */
    static Till open() {
        // a new process starts in sale mode (the mode is kept in a static between screens)
        com.norvador.poslib.libconfig.LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = 1;
        weighingTillSettings();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        PosTestSupport.waitForStock();
        CashFragment cash = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashFragment && f.isAdded()) {
                cash = (CashFragment) f;
            }
        }
        assertNotNull("Home shows no cash tab", cash);
        return new Till(home, cash);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    <T extends View> T view(int id) {
        T v = cash.getView().findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        return v;
    }

    /** Types into the search box and presses the search button, as a scanner or the keyboard does. */
    void enter(String code) {
        EditText box = view(R.id.et_input_goods_info);
        box.setText(code);
        click(R.id.iv_start_search);
    }

    void click(int id) {
        View v = view(id);
        v.performClick();
        idle();
    }

    /** Waits for a dialog fragment the cash tab shows under the tag. */
    <T extends DialogFragment> T dialog(String tag, Class<T> type) {
        FragmentManager fm = cash.getChildFragmentManager();
        Fragment[] found = {null};
        PosTestSupport.waitFor(tag, () -> (found[0] = fm.findFragmentByTag(tag)) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    /** In the settlement dialog: types the amount (when given) on its keypad field and presses OK. */
    static void pay(DialogFragment settlement, String amount) {
        View root = settlement.getView();
        if (amount != null) {
            EditText money = root.findViewById(R.id.et_input_money);
            money.setText(amount);
        }
        root.findViewById(R.id.bt_key_comfirm).performClick();
        idle();
    }

    /**
     * In the settlement dialog: taps the pay type a second after the last tap (the pay types drop a
     * tap within 500 ms of the last one, the OK key one within a second).
     */
    static void payStyle(DialogFragment settlement, String name) throws InterruptedException {
        android.support.v7.widget.RecyclerView styles = settlement.getView().findViewById(R.id.rcv_local_pay_style);
        styles.measure(0, 0);
        styles.layout(0, 0, 800, 1200);
        Thread.sleep(1000);
        for (int i = 0; i < styles.getChildCount(); i++) {
            android.widget.Button button = styles.getChildAt(i).findViewById(R.id.bt_pay_style);
            if (name.equals(button.getText().toString())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no pay type " + name);
    }

    /** The order as the database holds it. */
    static PosOrder saved(String orderNo) {
        DaoManager.getInstance().getDaoSession().clear();
        return DaoManager.getInstance().getDaoSession().getPosOrderDao().load(orderNo);
    }

    /** Waits until the backend stand-in has the order (uploaded by the app) and returns it. */
    static JsonObject uploaded(String orderNo) {
        JsonObject[] order = {null};
        PosTestSupport.waitFor("order " + orderNo + " uploaded", () -> {
            synchronized (BackendServer.store()) {
                order[0] = BackendServer.store().order(orderNo);
            }
            return order[0] != null;
        });
        return order[0];
    }
}
