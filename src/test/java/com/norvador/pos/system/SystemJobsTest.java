/*
 * Robolectric tests that drive the System tab of the till through its views and then check what
 * reached the back-office store kept by BackendServer. Every test first calls start(), which can
 * edit that store, then activates, downloads master data, registers the machine and logs a user
 * in. Most tests then open home with Till.openHome, run one job and compare the store's JSON lists
 * with the till's own objects, such as the PosOrder returned by a sale or
 * LibConfig.activeShiftTable. Reads and writes of the store are made while holding the store
 * object's monitor. The FTP server is created only by the upload tests and is stopped in tearDown.
 */
package com.norvador.pos.system;

import static com.norvador.pos.orders.Till.click;
import static com.norvador.pos.orders.Till.clickInDialog;
import static com.norvador.pos.orders.Till.fragment;
import static com.norvador.pos.orders.Till.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.ChangePasswordDialog;
import com.norvador.pos.dialog.HelpCenterDialog;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.system.check.CheckFragment;
import com.norvador.pos.ui.system.check.CheckFragmentUp;
import com.norvador.pos.ui.system.data_synchronous.DataUploadHelper;
import com.norvador.pos.ui.system.other_revenue.OtherRevenueFragment;
import com.norvador.pos.ui.system.succession.SystemSuccessionFragment;
import com.norvador.pos.utils.UploadFileUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * The System tab's shift, cash and data jobs: hand over a shift, audit a cash handover, other
 * revenue, upload and download again, upload the database over FTP, log out; a return to the
 * distribution centre (内部申请单) with its reason; and the cashier's own password, changed in the
 * help centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h4000dp")
public class SystemJobsTest {

    /**
     * Barcode sold in most tests; the handover totals follow from it: one sale expects ￥3.00 on
     * the handover page and two sales expect ￥6.00.
     */
    static final String COLA = "6901234500017";

    /**
     * Reassigned by each test that opens the home screen; the audit test replaces it after logging
     * in again.
     */
    private HomeActivity home;
    /**
     * Set only by the FTP tests, so tearDown stops a server only when one was started.
     */
    private FtpTestServer ftp;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with a running backend and granted
        // permissions.
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Most tests never create an FTP server, so the null check keeps tearDown from failing for
        // them.
        if (ftp != null) {
            ftp.stop();
        }
    }

    /** Activation, master data, registration and the login of the user; changes the back office first. */
    static void start(String user, String password, Consumer<Store> backOffice) throws Exception {
        // With null the back office is left as it is; otherwise the edit happens before
        // activation, so the master data downloaded next already carries it.
        if (backOffice != null) {
            synchronized (BackendServer.store()) {
                backOffice.accept(BackendServer.store());
            }
        }
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        PosTestSupport.loginCashier(user, password);
    }

    /**
     * Generic read helper: the lambda runs under the same monitor that the writers use, so a test
     * never sees a list that the backend is changing halfway, and whatever the lambda returns,
     * including null or a thrown AssertionError, passes straight to the caller.
     */
    static <T> T stored(java.util.function.Function<Store, T> read) {
        synchronized (BackendServer.store()) {
            return read.apply(BackendServer.store());
        }
    }

    private void systemTab() {
        // Every System job below starts from this tab, so the helper is called again after each
        // new home is opened.
        click(home, R.id.ll_system);
    }

    /** 交班 → 打印并交班, confirmed, once the page shows the shift's total; ends back at the cashier login. */
    private void handOver(String total) throws Exception {
        systemTab();
        click(home, R.id.fragment_setting_line_1_succession);
        SystemSuccessionFragment handover = fragment(home, SystemSuccessionFragment.class);
        // Polls the page text until the expected total appears, e.g. "￥6.00" after two sales,
        // because the totals load after the fragment is shown.
        PosTestSupport.waitFor("the shift totals", () -> texts(handover.getView()).contains(total));
        click(handover.getView().findViewById(R.id.fragment_succession_bottom_print_and_su));
        // The print-and-hand-over button only opens a confirmation dialog; the handover goes ahead
        // once its commit button is pressed.
        clickInDialog(R.id.dialog_message_commit);
        PosTestSupport.waitForToast("交班成功");
        // A finished handover has to leave the home screen for the second login activity; the
        // check fails the test otherwise.
        assertBackToCashierLogin();
    }

    /** The shift as the back office stored it, or null. */
    private JsonObject uploadedShift(ShiftTable shift) throws Exception {
        // Matches on the shift number only and returns null when nothing matches, so callers
        // assert non-null themselves; shiftOf below also checks the business day and throws
        // instead.
        return stored(s -> {
            for (JsonElement e : s.list("shiftTables")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("shift_table_num").getAsInt() == shift.getShift_table_num()) {
                    return o;
                }
            }
            return null;
        });
    }

    private void assertBackToCashierLogin() {
        // Waits for the next activity the app starts and checks it by class name.
        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(LoginSecondActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShiftIsHandedOverWithItsTotals() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        // Two sales of the same barcode give the ￥6.00 expected on the handover page.
        PosOrder sale = Till.sell(home, COLA, COLA);
        // Taken right after the sale, while this shift is still active, so it can be looked up
        // after the handover.
        ShiftTable shift = LibConfig.activeShiftTable;

        // 交班 opens the handover page with the shift's takings; 打印并交班, confirmed
        handOver("￥6.00");

        // the back office has the closed shift, its cash and the sale
        JsonObject uploaded = uploadedShift(shift);
        assertNotNull("shift not uploaded", uploaded);
        assertTrue(uploaded.get("shift_table_closed").getAsBoolean());
        // Assumes the first stored summary belongs to this shift; the next line checks that by
        // comparing the shift number.
        JsonObject summary = stored(s -> s.list("shiftTableSummaries").get(0).getAsJsonObject());
        assertEquals(shift.getShift_table_num(), summary.get("shift_table_num").getAsInt());
        // The summary money has to equal what the sale was paid, within 0.001 because both are
        // doubles.
        assertEquals(sale.getOrderPaymentMoney(), summary.get("shift_table_summary_money").getAsDouble(), 0.001);
        assertNotNull(stored(s -> s.order(sale.getOrderNo())));
    }

    @Test
    public void aShiftTheBackOfficeFindsShortStaysToBeSentAgain() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        // home's first message poll sends what the till has not sent yet: the back office answers
        // nothing until that run can be heard, and it ends before the sale, so no late answer
        // marks the sale sent again after the test takes it back
        boolean[] sent = {false};
        // The activity is built and its listener attached while holding the store's lock, so no
        // upload run can finish before the listener is in place to hear it.
        synchronized (BackendServer.store()) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Reads the private dataUploadHelper field by reflection, because the test hooks its
            // listener to learn when the first upload run has ended.
            ReflectionHelpers.<DataUploadHelper>getField(home, "dataUploadHelper").setUploadListener(new DataUploadHelper.UploadListener() {
                @Override
                public void uploadStart() {
                }

                @Override
                public void uploadEnd() {
                    sent[0] = true;
                }
            });
        }
        // Nothing is sold until that first run has ended; the existing comment above explains why
        // this order is needed.
        PosTestSupport.waitFor("home's first upload run", () -> sent[0]);
        // Waits for stock data before selling, because this test builds home itself instead of
        // going through Till.openHome.
        PosTestSupport.waitForStock();
        PosOrder sale = Till.sell(home, COLA);
        ShiftTable shift = LibConfig.activeShiftTable;
        // the sale did not reach the back office: the till still has it to send
        PosOrder kept = OrderImpl.getInstance().getOrderByNum(sale.getOrderNo());
        // The local order is flagged as not uploaded and removed from the store, so both sides
        // agree the sale never arrived.
        kept.setOrderUploadState(false);
        OrderImpl.getInstance().updatePosOrderStatus(kept);
        synchronized (BackendServer.store()) {
            BackendServer.store().orders().remove(sale.getOrderNo());
        }

        // 打印并交班: the back office's shift check answers that the shift does not match
        handOver("￥3.00");

        // the closed shift is still to be sent by the next 数据同步
        assertTrue("the closed shift was marked synchronized", RetailPosManager.getInstance()
                .getNotUploadList(PosTestSupport.BOOK, shift.getBranch_num()).stream().anyMatch(t -> t.getShift_table_num() == shift.getShift_table_num() && t.getShift_table_closed()));
    }

    @Test
    public void aCashHandoverIsAudited() throws Exception {
        // nobody at the branch may audit handovers yet; the cashiers may see their amounts
        start(PosTestSupport.CASHIER, PosTestSupport.CASHIER_PASSWORD, store -> {
            // Role 2 gets a fresh grant map holding every downloaded privilege except the audit
            // one, each allowed only the query action, so at this point no role can audit a
            // handover.
            JsonObject manager = store.find("roles", "system_role_num", 2);
            JsonObject all = new JsonObject();
            for (JsonElement privilege : store.list("privileges")) {
                String name = privilege.getAsJsonObject().get("privilege_resource_name").getAsString();
                if (!"审核收银缴款单".equals(name)) {
                    JsonArray actions = new JsonArray();
                    actions.add("查询");
                    all.add(name, actions);
                }
            }
            manager.add("_grants", all);
            JsonArray query = new JsonArray();
            query.add("查询");
            // Role 1 gets one more query privilege added to its existing grants, alongside the
            // ones it already has.
            store.find("roles", "system_role_num", 1).getAsJsonObject("_grants").add("查看缴款单系统金额", query);
        });
        home = Till.openHome();
        Till.sell(home, COLA);
        ShiftTable shift = LibConfig.activeShiftTable;

        // the cashier hands in the shift's cash with the bank receipt number
        systemTab();
        click(home, R.id.fragment_setting_line_2_pos_check);
        CheckFragmentUp submit = fragment(home, CheckFragmentUp.class);
        ((EditText) submit.getView().findViewById(R.id.succession_check_fragment_order_no)).setText("YH20240601001");
        click(submit.getView().findViewById(R.id.succession_check_fragment_commit));
        clickInDialog(R.id.tv_right);
        PosTestSupport.waitForToast("提交成功");
        // The back office holds status 2 for the shift after the submission; after the audit below
        // it must hold 1.
        assertEquals(2, (int) stored(s -> shiftOf(s, shift).get("shift_table_status").getAsInt()));

        // the back office lets the store manager audit handovers; the till takes the new rights
        synchronized (BackendServer.store()) {
            JsonArray query = new JsonArray();
            query.add("查询");
            BackendServer.store().find("roles", "system_role_num", 2).getAsJsonObject("_grants").add("审核收银缴款单", query);
        }
        // The new grant only reaches the till after the master data is downloaded again and the
        // manager logs in, which is why home is opened a second time.
        PosTestSupport.downloadMasterData();
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        home = Till.openHome();
        systemTab();
        click(home, R.id.fragment_setting_line_2_pos_check);
        CheckFragment audit = fragment(home, CheckFragment.class);
        // the handed-in shift is picked in the list
        List<ShiftTable> shifts = ((com.norvador.pos.adapter.SystemSuccessionCheckAdapter) ((android.support.v7.widget.RecyclerView)
                audit.getView().findViewById(R.id.system_succession_fragment_check_recycle)).getAdapter()).getData();
        // The loop does not stop at the first match; any row with the same shift number is
        // selected in turn.
        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).getShift_table_num() == shift.getShift_table_num()) {
                audit.onSelectOrder(shifts.get(i), i);
            }
        }
        // cash is checked at the handover: its row is audited beside the card's
        assertTrue(texts(audit.getView()).toString(), texts(audit.getView()).contains("现金"));
        click(audit.getView().findViewById(R.id.succession_check_fragment_commit));
        PosTestSupport.waitForToast("审核成功");
        assertEquals(1, (int) stored(s -> shiftOf(s, shift).get("shift_table_status").getAsInt()));
    }

    /**
     * Matches both the shift number and the business day, so a shift with the same number on
     * another day is not taken.
     */
    static JsonObject shiftOf(Store store, ShiftTable shift) {
        for (JsonElement e : store.list("shiftTables")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shift_table_num").getAsInt() == shift.getShift_table_num()
                    && o.get("shift_table_bizday").getAsString().equals(shift.getShift_table_bizday())) {
                return o;
            }
        }
        // Throwing instead of returning null makes a call from inside stored() fail the test with
        // a clear message.
        throw new AssertionError("shift not uploaded");
    }

    @Test
    public void otherRevenueIsRecorded() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, store -> {
            JsonObject fees = new JsonObject();
            fees.addProperty("id", 2);
            fees.addProperty("systemBookCode", PosTestSupport.BOOK);
            fees.addProperty("bookResourceName", "费用项目");
            // The book resource is an XML list holding one fee item; the test later expects the
            // stored revenue's kind to be exactly that item's name.
            fees.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?><FeeItems><FeeItem>"
                    + "<FeeItemCode>01</FeeItemCode><FeeItemName>场地租金</FeeItemName><FeeItemInOutFlag>收入</FeeItemInOutFlag>"
                    + "</FeeItem></FeeItems>");
            store.list("bookResources").add(fees);
        });
        home = Till.openHome();
        systemTab();
        click(home, R.id.fragment_setting_line_1_single_other_revenue);
        OtherRevenueFragment revenue = fragment(home, OtherRevenueFragment.class);
        click(revenue.getView().findViewById(R.id.fragment_other_revenue_add));
        android.app.Dialog dialog = Till.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_other_revenue_money)).setText("50");
        ((EditText) dialog.findViewById(R.id.dialog_other_revenue_mome)).setText("六月场地租金");
        // Adding the entry in the dialog is what triggers the upload that the next line waits for.
        click(dialog.findViewById(R.id.dialog_other_revenue_add));

        // Waits until exactly one revenue is stored; the amount, kind and shift number are then
        // compared with what was typed and with the active shift.
        PosTestSupport.waitFor("the revenue to be uploaded", () -> stored(s -> s.list("otherRevenues").size()) == 1);
        JsonObject kept = stored(s -> s.list("otherRevenues").get(0).getAsJsonObject());
        assertEquals(50, kept.get("other_inout_money").getAsDouble(), 0.001);
        assertEquals("场地租金", kept.get("other_inout_kind").getAsString());
        assertEquals(LibConfig.activeShiftTable.getShift_table_num(), kept.get("other_inout_shift_table_num").getAsInt());
        PosTestSupport.waitForToast("添加成功");
        // After the toast, the fragment's list has to show the one new row.
        assertEquals(1, Till.items(revenue.getView(), R.id.fragment_other_revenue_recycle).size());
    }

    @Test
    public void dataIsUploadedThenDownloadedAgain() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        PosOrder sale = Till.sell(home, COLA);
        synchronized (BackendServer.store()) {
            // the back office lost what the till sent so far ...
            BackendServer.store().list("shiftTables").remove(0);
            // ... and renames a product meanwhile
            JsonObject water = BackendServer.store().find("posItems", "item_num", 10002);
            water.addProperty("item_name", "农夫山泉550ml(新)");
            // The new name comes with a later last-edit time, and the last line of the test
            // expects the till's local item to carry that name after the download.
            water.addProperty("item_last_edit_time", "2099-01-01 00:00:00");
        }

        // 数据同步: the shift goes up again, then the master data comes down
        systemTab();
        click(home, R.id.fragment_setting_line_2_data_synchronous_lay);
        // The upload is asynchronous, so the test polls the store until the shift is back and then
        // checks it is the active shift and that the sale is present too.
        PosTestSupport.waitFor("the shift to be uploaded", () -> stored(s -> s.list("shiftTables").size()) == 1);
        assertEquals(LibConfig.activeShiftTable.getShift_table_num(), (int) stored(s -> s.list("shiftTables").get(0).getAsJsonObject()
                .get("shift_table_num").getAsInt()));
        assertNotNull(stored(s -> s.order(sale.getOrderNo())));
        // the download stops at the stand-in's licence refusal; behind it, it runs as a passed
        // check continues it
        PosTestSupport.downloadMasterData();
        assertEquals("农夫山泉550ml(新)", PosItemImpl.getInstance().getPosItemByItemNum(10002).getItem_name());
    }

    @Test
    public void theDatabaseIsUploadedOverFtp() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        // The server is created with 0 and its real port is read back through port() for the FTP
        // URL.
        ftp = new FtpTestServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(UploadFileUtil.KEY_FTP_URL, "ftp://127.0.0.1:" + ftp.port()).commit();
        home = Till.openHome();
        systemTab();
        click(home, R.id.fragment_setting_line_1_upload_database);
        PosTestSupport.waitForToast("上传文件成功");
        List<String> uploaded = new ArrayList<>();
        collect(ftp.root, uploaded);
        // One check needs a compressed database file somewhere in the tree and the other a path
        // under the book's folder; they may match different files.
        assertTrue(uploaded.toString(), uploaded.stream().anyMatch(n -> n.endsWith(".db.gz")));
        assertTrue(uploaded.toString(), uploaded.stream().anyMatch(n -> n.contains("/ANDROID_POS/" + PosTestSupport.BOOK + "/")));
    }

    @Test
    public void theDatabaseIsUploadedIntoAnEmptyFolderLeftBefore() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        ftp = new FtpTestServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(UploadFileUtil.KEY_FTP_URL, "ftp://127.0.0.1:" + ftp.port()).commit();
        // an earlier upload that failed left the book's folder empty
        assertTrue(new File(ftp.root, "ANDROID_POS/" + PosTestSupport.BOOK).mkdirs());
        home = Till.openHome();
        systemTab();
        click(home, R.id.fragment_setting_line_1_upload_database);
        PosTestSupport.waitForToast("上传文件成功");
        List<String> uploaded = new ArrayList<>();
        collect(ftp.root, uploaded);
        // Unlike the previous test, one file has to meet both conditions, so the archive has to
        // land inside the folder that was already there.
        assertTrue(uploaded.toString(), uploaded.stream().anyMatch(n -> n.endsWith(".db.gz")
                && n.contains("/ANDROID_POS/" + PosTestSupport.BOOK + "/")));
    }

    /**
     * Depth-first walk that adds the absolute path of every leaf: listFiles returns null for a
     * plain file, while an empty directory yields an empty array and adds nothing, so a folder
     * shows up only through the files inside it.
     */
    static void collect(File f, List<String> out) {
        File[] children = f.listFiles();
        if (children == null) {
            out.add(f.getAbsolutePath());
            return;
        }
        for (File child : children) {
            collect(child, out);
        }
    }

    @Test
    public void theCashierChangesTheirPassword() throws Exception {
        start(PosTestSupport.CASHIER, PosTestSupport.CASHIER_PASSWORD, null);
        home = Till.openHome();
        // 帮助中心 → 修改密码: the old password, the new one twice
        click(home, R.id.ll_casher_info);
        // The help centre is a dialog fragment reached from the cashier-info area; its
        // change-password entry opens a second dialog fragment.
        click(fragment(home, HelpCenterDialog.class).getDialog().findViewById(R.id.tv_change_password));
        android.app.Dialog change = fragment(home, ChangePasswordDialog.class).getDialog();
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText(PosTestSupport.CASHIER_PASSWORD);
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("246810");
        ((EditText) change.findViewById(R.id.et_repeat_pwd)).setText("246810");
        // The new password is typed twice identically; the success toast follows the press of the
        // next button.
        click(change.findViewById(R.id.btn_next));
        PosTestSupport.waitForToast("修改密码成功");
        // the back office keeps it: the users downloaded again log in with the new password
        PosTestSupport.downloadMasterData();
        // Logging in with the new password after a fresh download shows that the back office, not
        // only the till, keeps the change.
        PosTestSupport.loginCashier(PosTestSupport.CASHIER, "246810");
    }

    @Test
    public void aReturnToTheDistributionCentreCarriesItsReason() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        // Uses StockJobsTest's helpers here and below to enter goods and to read the printed slip
        // through slip() and after().
        StockJobsTest.receiptPrinter();
        // 内部申请单: the cash tab takes the goods to return, 2 cans of cola and 3 bottles of water
        systemTab();
        click(home, R.id.rl_return_goods);
        CashFragment cash = fragment(home, CashFragment.class);
        // The character is the quantity entered for the barcode: 2 for the first item, 3 for the
        // one on the next line.
        StockJobsTest.enter(home, cash, COLA, '2');
        StockJobsTest.enter(home, cash, "6901234500024", '3');
        // 申请原因, picked from the reasons downloaded
        click(cash.getView().findViewById(R.id.ll_return_goods_reason));
        android.support.v7.widget.RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) reasons.getAdapter();
        // The first downloaded reason is checked by its text and then chosen by calling the popup
        // adapter's item-click listener at position 0.
        assertEquals("临期退货", list.getData().get(0));
        list.getOnItemClickListener().onItemClick(list, null, 0);
        click(cash.getView().findViewById(R.id.tv_generate_inventroy));

        PosTestSupport.waitFor("the return order", () -> stored(s -> s.list("innerOrders").size()) == 1);
        JsonObject kept = stored(s -> s.list("innerOrders").get(0).getAsJsonObject());
        // The store receives the reason's code, not the text shown in the list.
        assertEquals("R01", kept.get("inner_order_reason").getAsString());
        JsonObject line = kept.getAsJsonArray("details").get(0).getAsJsonObject();
        // The first detail line is the first item entered, with its quantity of 2.
        assertEquals(10001, line.get("item_num").getAsInt());
        assertEquals(2, line.get("item_qty").getAsDouble(), 0.001);
        // the slip: every line at the goods' price, the totals, then the cut
        PosTestSupport.waitFor("the return slip", () -> StockJobsTest.slip("内部申请单号") != null);
        String slip = StockJobsTest.slip("内部申请单号");
        assertEquals(slip, "3.00", StockJobsTest.after(slip, "可口可乐330ml"));
        assertEquals(slip, "2.00", StockJobsTest.after(slip, "农夫山泉550ml"));
        // Worked totals: quantity 2 + 3 = 5 and amount 2 × 3.00 + 3 × 2.00 = 12.00, while each
        // goods line prints its unit price.
        assertEquals(slip, "5.000", StockJobsTest.after(slip, "调出数量合计"));
        assertEquals(slip, "12.00", StockJobsTest.after(slip, "调出总金额"));
    }

    @Test
    public void logOutGoesToTheCashierLogin() throws Exception {
        start(PosTestSupport.CASHIER, PosTestSupport.CASHIER_PASSWORD, null);
        home = Till.openHome();
        systemTab();
        click(home, R.id.fragment_setting_line_1_exit);
        assertBackToCashierLogin();
        // Logging out finishes home and opens the cashier login, but unlike a handover it leaves
        // the active shift open.
        assertTrue(home.isFinishing());
        assertFalse(LibConfig.activeShiftTable.getShift_table_closed());
    }

    @Test
    public void aShiftIsHandedOverOnTheRdPrinterWithNoPrinterAttached() throws Exception {
        start(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD, null);
        home = Till.openHome();
        Till.sell(home, COLA);
        ShiftTable shift = LibConfig.activeShiftTable;
        // the RD-Y1 receipt printer is chosen, but no USB printer is plugged in
        org.robolectric.util.ReflectionHelpers.setStaticField(com.norvador.pos.printer.RDPrinter.class, "rtPrinter", null);
        com.norvador.pos.model.PosSettingBean.ModelBean device = new com.norvador.pos.model.PosSettingBean.ModelBean();
        device.setSelect_print("RD-Y1");
        // Saving the settings bean with this model selects that printer for the handover that
        // follows.
        com.norvador.pos.utils.SPUtils.saveModelBean(device);

        // 交班 → 打印并交班, confirmed: the shift is still closed and uploaded
        handOver("￥3.00");
        // Even without a printer, the shift has to be stored as closed, so printing does not block
        // the handover.
        JsonObject uploaded = uploadedShift(shift);
        assertNotNull("shift not uploaded", uploaded);
        assertTrue(uploaded.get("shift_table_closed").getAsBoolean());
    }
}
