package com.norvador.pos.printing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * The shop the printing and scale tests run in: the start chain of PosTestSupport with the back
 * office's data changed first, the device settings of the till, and Home driven by its buttons.
 */
final class Shop {

    static final String COLA = "6901234500017";
    static final String WATER = "6901234500024";
    static final long APPLES = 10006;
    static final long BANANAS = 10007;

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Shop() {
    }

    /** Activation, master data, registration and the login of the store manager, after the back office changed its data. */
    static void open(Consumer<Store> backOffice) throws Exception {
        start(backOffice);
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
    }

    /** Activation, master data and registration, after the back office changed its data. */
    static void start(Consumer<Store> backOffice) throws Exception {
        // the app as installed: a version after 2.6.3 (the manifest here carries no versionCode, and
        // the cashier login empties the goods of data kept by versions before 263)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 263;
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
        if (backOffice != null) {
            synchronized (BackendServer.store()) {
                backOffice.accept(BackendServer.store());
            }
        }
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
    }

    /** The goods record of the back office. */
    static JsonObject goods(Store store, long itemNum) {
        return store.find("posItems", "item_num", itemNum);
    }

    /** Gives goods a scale bar code (prefix + item code), which marks them for the barcode scales. */
    static void scaleBarCode(Store store, long itemNum, String barCode) {
        JsonObject bar = new JsonObject();
        bar.addProperty("item_num", itemNum);
        bar.addProperty("item_bar_num", 1);
        bar.addProperty("item_bar_code", barCode);
        bar.addProperty("item_bar_rate", 1);
        bar.addProperty("item_valid_period", 3);
        JsonArray bars = new JsonArray();
        bars.add(bar);
        goods(store, itemNum).add("item_bar_list", bars);
    }

    /**
     * The back office's front-desk sale parameters (book resource 零售前台销售参数), given as the
     * elements of its XML, e.g. {@code <prefixOfWeightItem>21</prefixOfWeightItem>}.
     */
    static void saleParams(Store store, String elements) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", 90);
        resource.addProperty("systemBookCode", PosTestSupport.BOOK);
        resource.addProperty("bookResourceName", "零售前台销售参数");
        resource.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<PosSaleParams>" + elements + "</PosSaleParams>");
        store.list("bookResources").add(resource);
    }

    /** The device settings page's choice: model name, scale, receipt printer and its USB ids, scale port. */
    static void devices(String model, String scale, String printer, String com) {
        PosSettingBean.ModelBean bean = new PosSettingBean.ModelBean();
        bean.setName(model);
        bean.setModel_type(model);
        bean.setSelect_scale(scale);
        bean.setSelect_print(printer);
        bean.setSelect_vid("1157");
        bean.setSelect_pid("30017");
        bean.setSelect_com(com);
        SPUtils.saveModelBean(bean);
    }

    static HomeActivity home() {
        // a new process starts in sale mode (the mode is kept in a static between screens)
        LibConfig.S_HOME_SHOW_BY_CURRENT_MODE = 1;
        HomeActivity home = show(Robolectric.buildActivity(HomeActivity.class));
        PosTestSupport.waitForStock();
        return home;
    }

    /** Sets up the activity and keeps it to be closed after the test (its scale and printer released). */
    static <A extends Activity> A show(ActivityController<A> controller) {
        OPEN.add(controller);
        A activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Closes the screens the test opened, as leaving them does. */
    static void close() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPEN.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View v) {
        assertNotNull("no such view", v);
        v.performClick();
        idle();
    }

    /** The shown fragment of that type, searched through the tabs and their child fragments. */
    static <T> T fragment(HomeActivity home, Class<T> type) {
        idle();
        T f = find(home.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", f);
        return f;
    }

    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded() || f.isHidden()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits for a shown fragment (dialog) of that type. */
    static <T> T waitFor(HomeActivity home, Class<T> type) {
        Object[] found = {null};
        PosTestSupport.waitFor(type.getSimpleName(), () -> (found[0] = find(home.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /** The cash tab after the scans (a scanner's codes), settled in cash with the amount given; returns the saved order. */
    static PosOrder sell(HomeActivity home, String cash, String... codes) {
        click(home.findViewById(R.id.ll_cash));
        CashFragment till = fragment(home, CashFragment.class);
        for (String code : codes) {
            till.onResult(code);
            idle();
        }
        assertNotNull("no order started", till.currentPosOrder);
        String orderNo = till.currentPosOrder.getOrderNo();
        click(home.findViewById(R.id.bt_start_close_account));
        BaseSettlementDialog pay = waitFor(home, BaseSettlementDialog.class);
        View root = pay.getView() != null ? pay.getView() : pay.getDialog().getWindow().getDecorView();
        EditText money = root.findViewById(R.id.et_input_money);
        money.setText(cash);
        click(root.findViewById(R.id.bt_key_comfirm));
        PosTestSupport.waitFor("order " + orderNo + " saved", () -> {
            PosOrder o = OrderImpl.getInstance().getOrderByNum(orderNo);
            return o != null && o.getPayments() != null && !o.getPayments().isEmpty();
        });
        return OrderImpl.getInstance().getCompletePosOrder(OrderImpl.getInstance().getOrderByNum(orderNo));
    }

    /**
     * The texts a text printer stand-in was sent, one string a cut (receipt or label), lines
     * joined by new lines ("text:" entries as printed, barcodes as "barcode:..."); only the ones
     * that hold all the marks. Other tests' printing threads may still write into the same list.
     */
    static List<String> printed(List<String> sent, String... marks) {
        List<String> out = new ArrayList<>();
        StringBuilder one = new StringBuilder();
        synchronized (sent) {
            for (String s : sent) {
                if (s.startsWith("text:")) {
                    one.append(s.substring(5)).append('\n');
                } else if (s.startsWith("barcode:")) {
                    one.append(s).append('\n');
                } else if (s.equals("cut")) {
                    boolean all = true;
                    for (String mark : marks) {
                        all &= one.indexOf(mark) >= 0;
                    }
                    if (all) {
                        out.add(one.toString());
                    }
                    one.setLength(0);
                }
            }
        }
        return out;
    }

    /** Waits for a receipt or label holding all the marks and returns it. */
    static String waitForPrinted(List<String> sent, String... marks) {
        PosTestSupport.waitFor("a print holding " + String.join(", ", marks), () -> !printed(sent, marks).isEmpty());
        return printed(sent, marks).get(0);
    }

    /** The printed line after the first line starting with the label. */
    static String lineAfter(String printed, String label) {
        String[] lines = printed.split("\n");
        for (int i = 0; i + 1 < lines.length; i++) {
            if (lines[i].trim().startsWith(label)) {
                return lines[i + 1];
            }
        }
        throw new AssertionError("no line after " + label + " in\n" + printed);
    }

    /** The number at the end of the first printed line starting with the label (after blanks). */
    static float amountAfter(String printed, String label) {
        for (String line : printed.split("\n")) {
            if (line.trim().startsWith(label)) {
                String[] parts = line.trim().split("\\s+");
                return Float.parseFloat(parts[parts.length - 1].replace("￥", ""));
            }
        }
        throw new AssertionError("no line " + label + " in\n" + printed);
    }
}
