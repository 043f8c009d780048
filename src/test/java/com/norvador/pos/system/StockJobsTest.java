/*
 * Drives the System tab's stock and price screens against the loopback test backend and checks
 * what the backend's store and the local database hold afterwards. Each test logs in as the
 * manager through SystemJobsTest.start, seeding the store first where needed, then opens a screen
 * from the home activity and clicks through it, waiting wherever the screen fetches from the
 * backend. Static helpers build the stock-check and transfer-out orders used as seeds, find
 * categories and goods in the cash screen's grid, type quantities on the amount dialog's keyboard
 * and read printed slips back from the printer's record of what it was sent.
 */
package com.norvador.pos.system;

import static com.norvador.pos.orders.Till.click;
import static com.norvador.pos.orders.Till.clickInDialog;
import static com.norvador.pos.orders.Till.fragment;
import static com.norvador.pos.orders.Till.texts;
import static com.norvador.pos.system.SystemJobsTest.start;
import static com.norvador.pos.system.SystemJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mt.retail.weighapi.MtWeighApi;
import com.norvador.pos.R;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InventroyAmountDialog;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.adjustprice.AdjustPriceFragment;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.system.inventory.inventory.InventoryFragment;
import com.norvador.pos.ui.system.paramsetting.ShopSettingFragment;
import com.norvador.pos.ui.system.receipt.ReceiptFragment;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.CashModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.jaltevex.wtandroidjar.UsbPrinter;

import standin.backend.Store;

/**
 * The System tab's stock and price jobs: a stock check with a difference, a transfer-in received,
 * a price adjusted and sold at the new price, a stock adjustment with its printed slip, and a
 * front-desk parameter with its effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h4000dp")
public class StockJobsTest {

    /**
     * Barcode of the cola, item 10001; it is scanned, searched for and put on the seeded
     * stock-check line.
     */
    static final String COLA = "6901234500017";

    /**
     * Set by each test once the home activity is open.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
    }

    /** Taps the category button with that name in the goods grid of the cash screen. */
    static void showCategory(GoodsDetailFragment goods, String name) {
        // Matches the exact label text; the label itself may not take clicks, so the walk climbs
        // to the nearest clickable ancestor.
        View button = find(goods.getView(), name);
        while (button != null && !button.isClickable()) {
            button = (View) button.getParent();
        }
        // No clickable view up to the root, or no label at all, fails with every text in the grid
        // listed.
        if (button == null) {
            throw new AssertionError("no category " + name + " in " + texts(goods.getView()));
        }
        click(button);
    }

    /**
     * Depth-first search in child order; the first TextView whose whole text equals the given text
     * wins, so a duplicate label deeper or later is never reached.
     */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names of the goods in the grid of the cash screen. */
    static java.util.List<String> names(GoodsDetailFragment goods) {
        // Each row of the goods grid is taken as a PosItem; a row of another type would fail the
        // cast.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : Till.items(goods.getView(), R.id.rcv_normal_goods_show)) {
            out.add(((com.norvador.poslib.entity.PosItem) o).getItem_name());
        }
        return out;
    }

    /**
     * Stock of an item as the backend books it; an item with no inventories row counts as 0.
     */
    static double stock(Store store, long item) {
        JsonObject row = store.find("inventories", "item_num", item);
        return row == null ? 0 : row.get("inventory_amount").getAsDouble();
    }

    /** The back office's planned stock check PD202406010001 of the cola, by 总部管理员, 240 cans in the books. */
    static JsonObject colaCheck() {
        JsonObject check = new JsonObject();
        check.addProperty("check_order_fid", "PD202406010001");
        check.addProperty("branch_num", 1);
        check.addProperty("storehouse_num", 1);
        check.addProperty("storehouse_name", "人民路店仓库");
        check.addProperty("check_order_scope", "部分商品");
        check.addProperty("check_order_creator", "总部管理员");
        check.addProperty("check_order_date", standin.backend.Json.today("yyyy-MM-dd"));
        check.addProperty("check_order_unit", "基本单位");
        // State code 1 is the unaudited state; the audit test later waits for code 3.
        check.addProperty("check_order_state_code", 1);
        check.addProperty("check_order_state_name", "制单");
        JsonObject line = new JsonObject();
        line.addProperty("detail_num", 1);
        line.addProperty("item_num", 10001);
        line.addProperty("item_code", "10001");
        line.addProperty("item_name", "可口可乐330ml");
        line.addProperty("item_barcode", COLA);
        line.addProperty("item_unit", "罐");
        line.addProperty("item_use_unit", "罐");
        line.addProperty("item_use_rate", 1);
        line.addProperty("item_price", 2.0);
        // The books say 240 cans, and nothing is counted yet, so a count of 235 gives a difference
        // of 235 − 240 = −5.
        line.addProperty("item_stock_amount", 240);
        line.addProperty("item_qty", 0);
        line.addProperty("check_order_detail_finished", false);
        JsonArray lines = new JsonArray();
        lines.add(line);
        check.add("check_order_details", lines);
        return check;
    }

    @Test
    public void aStockCheckWithADifferenceIsBooked() throws Exception {
        // the back office planned a stock check of the cola, 240 cans in the books
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> {
            // The check is added to the store before login, so the list fetch finds it.
            store.list("checkOrders").add(colaCheck());
        });
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_4_inventory);
        InventoryFragment checks = fragment(home, InventoryFragment.class);
        // the list comes without lines, which the screen fetches after it: 盘点 waits for them, or
        // that fetch's answer would open the counting dialog a second time
        PosTestSupport.waitFor("the stock check and its line", () -> texts(checks.getView()).contains("PD202406010001")
                && texts(checks.getView()).contains("可口可乐330ml"));

        // 盘点: the order is locked and its lines open for counting; 235 cans are counted
        click(checks.getView().findViewById(R.id.btn_inventory));
        // The counting dialog is known by its quantity field.
        PosTestSupport.waitFor("the counting dialog", () -> Till.shownDialog() != null && Till.shownDialog().findViewById(R.id.et_goods_num) != null);
        Dialog counting = Till.dialog();
        ((EditText) counting.findViewById(R.id.et_goods_num)).setText("235");
        click(counting.findViewById(R.id.btn_weight_save));
        // every line counted: the dialog offers the audit, which books the difference
        PosTestSupport.waitFor("the audit question", () -> Till.shownDialog() != null && Till.shownDialog().findViewById(R.id.dialog_add_vip_not_found_commit) != null);
        // Kept so the next wait can tell the second question from this one, since both carry the
        // same commit button.
        Dialog question = Till.dialog();
        clickInDialog(R.id.dialog_add_vip_not_found_commit);
        PosTestSupport.waitFor("the second question", () -> Till.shownDialog() != null && Till.shownDialog() != question
                && Till.shownDialog().findViewById(R.id.dialog_add_vip_not_found_commit) != null);
        clickInDialog(R.id.dialog_add_vip_not_found_commit);
        // The backend moves the check to state 3 once the audit is booked.
        PosTestSupport.waitFor("the audit", () -> stored(s -> s.find("checkOrders", "check_order_fid", "PD202406010001")
                .get("check_order_state_code").getAsInt()) == 3);
        // The counted 235 replaces the 240 in the books, and the first stock move holds the
        // difference, −5.
        assertEquals(235, stored(s -> stock(s, 10001)), 0.001);
        JsonObject move = stored(s -> s.list("stockMoves").get(0).getAsJsonObject());
        assertEquals(-5, move.get("qty").getAsDouble(), 0.001);
    }

    @Test
    public void aWeighedLineWeighedAgainShowsTheCountItSynced() throws Exception {
        // a stock check of the apples, counted by picking (点选式) on the cash screen's TOLEDO scale
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> {
            // The cola check is reused with its one line turned into apples sold by the kilo; the
            // order number stays PD202406010001, which is looked up below.
            JsonObject check = colaCheck();
            JsonObject apples = check.getAsJsonArray("check_order_details").get(0).getAsJsonObject();
            apples.addProperty("item_num", 10006);
            apples.addProperty("item_code", "10006");
            apples.addProperty("item_name", "红富士苹果");
            apples.addProperty("item_barcode", "10006");
            apples.addProperty("item_unit", "千克");
            apples.addProperty("item_use_unit", "千克");
            store.list("checkOrders").add(check);
        });
        // Counting by picking, with the TOLEDO scale as the till's weighing device, is what sends
        // 盘点 to the cash screen.
        UserDao.setInventoryModel("点选式");
        PosSettingBean.ModelBean device = new PosSettingBean.ModelBean();
        device.setName(RuntimeEnvironment.getApplication().getString(R.string.weight_TOLEDO_Fresh_Base_Plus));
        SPUtils.saveModelBean(device);
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_4_inventory);
        InventoryFragment checks = fragment(home, InventoryFragment.class);
        PosTestSupport.waitFor("the stock check and its line", () -> texts(checks.getView()).contains("红富士苹果"));
        click(checks.getView().findViewById(R.id.btn_inventory));
        // Counting happens on the cash screen once its mode switches to inventory checking.
        PosTestSupport.waitFor("counting on the cash screen", CashModeUtils::isInventoryCheckMode);
        CashFragment cash = fragment(home, CashFragment.class);
        // This list is read again in the waits below without being fetched anew.
        java.util.List<?> rows = Till.items(cash.getView(), R.id.rv_inventory);

        // 0.5 kg of apples, then 0.3 kg more, and 0.2 kg is on the scale before the back office answers
        MtWeighApi.getInstance().setWeight(0.5, true);
        // Lets the main looper deliver the stable 0.5 kg reading before the scan takes the weight.
        Till.idle();
        cash.onResult("10006");
        PosTestSupport.waitFor("the apples counted", () -> rows.size() == 1);
        // An unstable reading of 0.3 followed by a stable one gives the second scan its weight.
        MtWeighApi.getInstance().setWeight(0.3, false);
        MtWeighApi.getInstance().setWeight(0.3, true);
        Till.idle();
        cash.onResult("10006");
        // The 0.2 kg comes after the second scan, so the synced count must still be 0.5 + 0.3 =
        // 0.8.
        MtWeighApi.getInstance().setWeight(0.2, true);
        InventoryBean row = (InventoryBean) rows.get(0);
        // The row keeps 0.5 until the backend's answer for the second weighing arrives.
        PosTestSupport.waitFor("the count synced", () -> row.getAmount() != 0.5f);
        assertEquals(0.8, stored(s -> s.find("checkOrders", "check_order_fid", "PD202406010001")
                .getAsJsonArray("check_order_details").get(0).getAsJsonObject().get("item_qty").getAsDouble()), 0.001);
        assertEquals(0.8f, row.getAmount(), 0.001f);
    }

    @Test
    public void theAuditWithoutAStockCheckDoesNothing() throws Exception {
        // the back office holds no stock check for the branch
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_4_inventory);
        InventoryFragment checks = fragment(home, InventoryFragment.class);
        // The list has loaded once no Loading dialog is showing.
        PosTestSupport.waitFor("the empty list", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof Loading && d.isShowing()));
        // 审核盘点单: there is nothing to audit, so no question is asked
        click(checks.getView().findViewById(R.id.btn_verify_inventory));
        // No dialog of any kind is shown after the click.
        assertNull(Till.shownDialog());
    }

    @Test
    public void onlyMyStockChecksAreShownWithTheirGoods() throws Exception {
        // two stock checks: one of the cola by 总部管理员, one of the milk by the cashier 陈刚
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> {
            JsonObject check = colaCheck();
            store.list("checkOrders").add(check);
            // A deep copy, so changing the milk line leaves the cola check's line as it was.
            JsonObject mine = check.deepCopy();
            mine.addProperty("check_order_fid", "PD202406010002");
            mine.addProperty("check_order_creator", "陈刚");
            JsonObject milk = mine.getAsJsonArray("check_order_details").get(0).getAsJsonObject();
            milk.addProperty("item_num", 10003);
            milk.addProperty("item_code", "10003");
            milk.addProperty("item_name", "纯牛奶250ml");
            // The milk line carries no barcode.
            milk.remove("item_barcode");
            milk.addProperty("item_unit", "盒");
            milk.addProperty("item_use_unit", "盒");
            store.list("checkOrders").add(mine);
        });
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_4_inventory);
        InventoryFragment checks = fragment(home, InventoryFragment.class);
        View list = checks.getView().findViewById(R.id.rv_inventory);
        View goods = checks.getView().findViewById(R.id.rv_inventory_goods);
        // The goods panel first shows the milk, so the check at position 1 is the cola one.
        PosTestSupport.waitFor("the two stock checks", () -> texts(list).contains("PD202406010001")
                && texts(goods).contains("纯牛奶250ml"));
        // the other user's check is selected, and its goods shown
        click(((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(1).itemView);
        PosTestSupport.waitFor("the cola", () -> texts(goods).contains("可口可乐330ml"));

        // 仅查看我的盘点单: the cashier's check alone, with its own goods
        Button filter = checks.getView().findViewById(R.id.btn_find_inventory);
        click(filter);
        // The button's label flips to offer the way back to all checks.
        assertEquals("查看所有盘点单", filter.getText().toString());
        assertTrue(texts(list).toString(), texts(list).contains("PD202406010002") && !texts(list).contains("PD202406010001"));
        assertTrue(texts(goods).toString(), texts(goods).contains("纯牛奶250ml") && !texts(goods).contains("可口可乐330ml"));
    }

    /** A transfer-out order of the DC to branch 1, not yet received, as the back office keeps it. */
    static JsonObject transferOut(Store store, String fid, JsonObject... lines) {
        JsonObject out = new JsonObject();
        out.addProperty("out_order_fid", fid);
        out.addProperty("branch_num", 1);
        out.addProperty("out_branch_num", 2);
        out.addProperty("out_branch_name", "禾润超市配送中心");
        out.addProperty("out_order_date", standin.backend.Json.today("yyyy-MM-dd"));
        out.addProperty("out_order_in_state", "未调入");
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonObject line : lines) {
            details.add(line);
            total += line.get("item_money").getAsDouble();
        }
        out.add("details", details);
        out.addProperty("out_order_total_money", total);
        store.list("transferOutOrders").add(out);
        return out;
    }

    /** A line of a transfer-out order: qty in the goods' unit, sent in use units of rate each. */
    static JsonObject transferLine(long item, String name, String unit, String useUnit, int rate, double qty, double price) {
        JsonObject line = new JsonObject();
        line.addProperty("item_num", item);
        line.addProperty("item_code", String.valueOf(item));
        line.addProperty("item_name", name);
        line.addProperty("item_unit", unit);
        line.addProperty("item_use_unit", useUnit);
        line.addProperty("item_use_rate", rate);
        line.addProperty("item_qty", qty);
        line.addProperty("item_in_qty", 0);
        line.addProperty("item_price", price);
        line.addProperty("item_money", qty * price);
        return line;
    }

    @Test
    public void aTransferInIsReceived() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> transferOut(store, "DC202406010007",
                transferLine(10003, "纯牛奶250ml", "盒", "盒", 1, 24, 2.5)));
        // Stock is read before the receipt, as the seeded amount is not fixed here.
        double before = stored(s -> stock(s, 10003));
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.rl_receipt);
        ReceiptFragment receipt = fragment(home, ReceiptFragment.class);
        PosTestSupport.waitFor("the transfer-out order", () -> texts(receipt.getView()).contains("纯牛奶250ml"));
        // 生成收货单, confirmed
        click(receipt.getView().findViewById(R.id.tv_generate_receipt));
        // tv_right confirms the question that generating the receipt asks.
        clickInDialog(R.id.tv_right);
        PosTestSupport.waitForToast("调入单审核成功");
        // The whole 24 boxes sent are booked as received.
        assertEquals(before + 24, stored(s -> stock(s, 10003)), 0.001);
        // the order's money is that of the lines received, 24 × 2.5
        assertEquals(60.0, stored(s -> s.list("transferInOrders").get(0).getAsJsonObject()
                .get("in_order_total_money").getAsDouble()), 0.001);
        assertEquals("已调入", stored(s -> s.find("transferOutOrders", "out_order_fid", "DC202406010007")
                .get("out_order_in_state").getAsString()));
    }

    @Test
    public void aTransferInOfTwoLinesBooksTheTypedQuantities() throws Exception {
        // 2 cases of 24 cola and 24 boxes of milk
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> transferOut(store, "DC202406010008",
                transferLine(10003, "纯牛奶250ml", "盒", "盒", 1, 24, 2.5),
                transferLine(10001, "可口可乐330ml", "罐", "箱", 24, 48, 2.0)));
        // Both stocks are taken before receiving, for comparison after.
        double cola = stored(s -> stock(s, 10001));
        double milk = stored(s -> stock(s, 10003));
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.rl_receipt);
        ReceiptFragment receipt = fragment(home, ReceiptFragment.class);
        PosTestSupport.waitFor("the transfer-out order", () -> texts(receipt.getView()).contains("纯牛奶250ml"));
        // sent: 2 cases and 24 boxes
        assertEquals("26.000", ((android.widget.TextView) receipt.getView().findViewById(R.id.tv_out_quantity)).getText().toString());

        // 收货: 24 cans of cola are counted, then 20 boxes of milk
        android.support.v7.widget.RecyclerView orders = receipt.getView().findViewById(R.id.rv_receipt);
        // The receive button of the first order row opens the counting dialog.
        click(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receipt));
        Dialog counting = Till.dialog();
        // The same dialog is filled twice, one line per save, cola first and then milk.
        for (String qty : new String[]{"24", "20"}) {
            ((EditText) counting.findViewById(R.id.et_goods_num)).setText(qty);
            click(counting.findViewById(R.id.btn_weight_save));
        }
        // Closes the counting dialog before generating the receipt.
        click(counting.findViewById(R.id.btn_back));
        click(receipt.getView().findViewById(R.id.tv_generate_receipt));
        clickInDialog(R.id.tv_right);
        PosTestSupport.waitForToast("调入单审核成功");
        // The typed counts are booked, 24 cans and 20 boxes, not the 48 and 24 sent.
        assertEquals(cola + 24, stored(s -> stock(s, 10001)), 0.001);
        assertEquals(milk + 20, stored(s -> stock(s, 10003)), 0.001);
    }

    /**
     * The till's receipt printer: the YT built-in one, whose stand-in keeps what it prints, made
     * ready as the cashier login screen does.
     */
    public static void receiptPrinter() {
        // The YT-280C with its USB vendor and product ids is saved as the device before
        // PrintUtil.init reads the settings.
        PosSettingBean.ModelBean device = new PosSettingBean.ModelBean();
        device.setSelect_print("YT-280C");
        device.setSelect_vid("1157");
        device.setSelect_pid("30017");
        SPUtils.saveModelBean(device);
        PrintUtil.init();
        // Cleared after init, so only what later jobs print is kept.
        UsbPrinter.SENT.clear();
    }

    /** The printed slip holding the mark, its lines up to the cut; null before it is cut. */
    static String slip(String mark) {
        // Goes through the sent commands in order, collecting text lines without their prefix;
        // each cut ends a slip, which is returned if it holds the mark and thrown away otherwise,
        // and lines after the last cut are never returned.
        StringBuilder one = new StringBuilder();
        // SENT is locked while it is iterated, so code adding under the same lock cannot change it
        // mid-loop.
        synchronized (UsbPrinter.SENT) {
            for (String s : UsbPrinter.SENT) {
                if (s.startsWith("text:")) {
                    one.append(s.substring(5)).append('\n');
                } else if (s.equals("cut") && one.indexOf(mark) >= 0) {
                    return one.toString();
                } else if (s.equals("cut")) {
                    one.setLength(0);
                }
            }
        }
        return null;
    }

    /** The last word of the slip's first line that starts with the label. */
    static String after(String slip, String label) {
        for (String line : slip.split("\n")) {
            if (line.trim().startsWith(label)) {
                String[] words = line.trim().split("\\s+");
                return words[words.length - 1];
            }
        }
        throw new AssertionError("no line " + label + " in\n" + slip);
    }

    /** A stock document of the cash tab: the goods scanned, the quantity typed on the amount dialog's keys. */
    static void enter(HomeActivity home, CashFragment cash, String code, char qty) {
        cash.onResult(code);
        Dialog amount = fragment(home, InventroyAmountDialog.class).getDialog();
        // Focus goes to the amount field first, so the keys typed below land in it.
        amount.findViewById(R.id.ket_amount).requestFocus();
        // The keyboard's listener is fetched by reflection and its keys called directly, as a tap
        // on the keys would.
        android.inputmethodservice.KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(
                amount.findViewById(R.id.keyboard), "getOnKeyboardActionListener");
        keys.onKey(qty, new int[]{qty});
        // The done key confirms the typed amount.
        keys.onKey(android.inputmethodservice.Keyboard.KEYCODE_DONE, null);
        Till.idle();
    }

    @Test
    public void aStockAdjustmentIsPrintedWithItsReason() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        receiptPrinter();
        // 库存调整: 3 cans of cola, reason 损耗 from the reasons downloaded
        click(home, R.id.ll_system);
        click(home, R.id.rl_damaged);
        CashFragment cash = fragment(home, CashFragment.class);
        enter(home, cash, COLA, '3');
        click(cash.getView().findViewById(R.id.ll_return_goods_reason));
        // The reasons list is in the popup the reason button just opened.
        android.support.v7.widget.RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) reasons.getAdapter();
        assertEquals("损耗", list.getData().get(0));
        // Picks the first reason, 损耗, through the adapter's own item listener.
        list.getOnItemClickListener().onItemClick(list, null, 0);
        click(cash.getView().findViewById(R.id.tv_generate_inventroy));

        // The slip is complete only once its cut is sent, which slip() waits for.
        PosTestSupport.waitFor("the adjustment slip", () -> slip("库存调整单号") != null);
        String printed = slip("库存调整单号");
        assertEquals(printed, "损耗", after(printed, "调整原因"));
        // The cola line ends with the quantity, 3 with three decimals.
        assertEquals(printed, "3.000", after(printed, "可口可乐330ml"));
    }

    @Test
    public void anAdjustedPriceIsUsedAtTheTill() throws Exception {
        // Matrix prices are switched on for the first branch before login, which the
        // price-adjustment job needs.
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD,
                store -> store.list("branches").get(0).getAsJsonObject().addProperty("branch_matrix_price_actived", true));
        home = Till.openHome();
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_2_adjust_price);
        AdjustPriceFragment adjust = fragment(home, AdjustPriceFragment.class);
        ((EditText) adjust.getView().findViewById(R.id.et_input_goods_info)).setText(COLA);
        click(adjust.getView().findViewById(R.id.iv_start_search));
        Dialog price = Till.dialog();
        ((EditText) price.findViewById(R.id.et_reset_price_1)).setText("3.5");
        // The new regular price of 3.5 is confirmed before the adjustment order is created.
        click(price.findViewById(R.id.bt_key_comfirm));
        click(adjust.getView().findViewById(R.id.bt_create_adjust_order));
        // the order is made; 是 downloads the new prices at once
        PosTestSupport.waitFor("the adjustment order", () -> stored(s -> s.list("priceAdjustments").size()) == 1
                && ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        clickInDialog(R.id.tv_right);
        // The price reaches the local goods table only after the download started by confirming
        // the question.
        PosTestSupport.waitFor("the new price here", () -> PosItemImpl.getInstance().getPosItemByItemNum(10001).getItem_regular_price() == 3.5f);

        // Selling the cola at the till must use the downloaded 3.5 for both the line and the
        // payment.
        PosOrder sale = Till.sell(home, COLA);
        PosOrderDetail line = OrderImpl.getInstance().getPosOrderDetailList(sale.getOrderNo()).get(0);
        assertEquals(3.5f, line.getOrderDetailPrice(), 0.001);
        assertEquals(3.5f, sale.getOrderPaymentMoney(), 0.001);
    }

    @Test
    public void aFrontDeskParameterTakesEffect() throws Exception {
        // a gift item without a price is on sale in the branch
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> {
            // The pen, item 10008, is given no price for the till or the branch.
            JsonObject pen = store.find("posItems", "item_num", 10008);
            pen.addProperty("item_regular_price", 0);
            pen.addProperty("branch_regular_price", 0);
        });
        home = Till.openHome();
        GoodsDetailFragment goods = fragment(home, GoodsDetailFragment.class);
        // The parent category is opened first, then its sub-category.
        showCategory(goods, "日用百货");
        showCategory(goods, "文具");
        PosTestSupport.waitFor("the goods grid", () -> names(goods).contains("中性笔0.5mm"));

        // 前台系统设置 → 商品显示设置: 去0显示, saved
        click(home, R.id.ll_system);
        click(home, R.id.rl_param_setting);
        ShopSettingFragment shop = fragment(home, ShopSettingFragment.class);
        // Ticks the zero-price hiding and saves it.
        click(shop.getView().findViewById(R.id.cb_zero_display));
        click(shop.getView().findViewById(R.id.tv_save));

        // the cash screen no longer offers goods without a price
        click(home, R.id.ll_cash);
        // Looked up anew after switching back to the cash tab.
        GoodsDetailFragment after = fragment(home, GoodsDetailFragment.class);
        showCategory(after, "饮料");
        showCategory(after, "碳酸饮料");
        // Seeing a priced item first shows the grid has loaded under the new setting, so the pen's
        // absence below is not just an empty grid.
        PosTestSupport.waitFor("the goods with a price", () -> names(after).contains("可口可乐330ml"));
        showCategory(after, "日用百货");
        showCategory(after, "文具");
        PosTestSupport.waitFor("the grid without the zero-priced goods", () -> !names(after).contains("中性笔0.5mm"));
    }
}
