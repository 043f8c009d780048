/*
 * Runs the CRM membership jobs end to end against the in-process backend, whose data the test
 * reads and edits through BackendServer.store(). setUp adds a book parameter that turns CRM on
 * before activation and the master-data download, so the member tab shows VipCrmFragment; each
 * test drives that fragment by clicking its views. The tests cover an upgrade paid in cash or
 * online, switching between two cards, refunding a bought level, refunding card top-ups row by row
 * (including one the backend refuses and a later resend), and finding a card whose type the till
 * lacks. Store access holds the store's lock.
 */
package com.norvador.pos.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvador.pos.testing.PosTestSupport.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.vip.VipCrmSwitchCardDialog;
import com.norvador.pos.dialog.vip.VipCrmUpgradeDialog;
import com.norvador.pos.dialog.vip.VipStrangeExitDialog;
import com.norvador.pos.dialog.vip.refundvip.VipPurchaseRecordDialog;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.vip.VipCrmFragment;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import cn.jaltevex.wtandroidjar.UsbPrinter;
import standin.backend.BackendServer;
import standin.backend.Json;

/**
 * The paid membership jobs of a book with CRM on, from the member tab (VipCrmFragment): a
 * level upgrade and the refund of a purchase. Seed customer 李娜 (13800000011) holds 银卡会员,
 * bought for 99.00 in cash; the book sells 银卡会员 (99.00) and 金卡会员 (199.00) for a year.
 * Also 储值退单: her card's top-ups refunded from their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardJobsTest {

    /**
     * The seed customer's phone; in the store her member card is 30201 and her CRM customer id is
     * 70001.
     */
    private static final String PHONE = "13800000011";

    private HomeActivity home;
    /**
     * Found in setUp among the home screen's fragments; tests click inside its view and read its
     * mCurrentVipInfo.
     */
    private VipCrmFragment vip;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.startBackend();
        // The store is shared with the backend while it serves the till, so it is changed only
        // under its lock.
        synchronized (BackendServer.store()) {
            JsonObject params = new JsonObject();
            params.addProperty("id", 90);
            params.addProperty("systemBookCode", PosTestSupport.BOOK);
            params.addProperty("bookResourceName", "零售前台销售参数");
            params.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<PosSaleParams><enableCrm>true</enableCrm></PosSaleParams>");
            // Added before activate and downloadMasterData run, so that the download carries the
            // enableCrm parameter to the till.
            BackendServer.store().list("bookResources").add(params);
        }
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_member).performClick();
        idle();
        // Keeps the VipCrmFragment among the home screen's fragments; the null check after the
        // loop fails setUp if the member tab shows something else.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipCrmFragment) {
                vip = (VipCrmFragment) f;
            }
        }
        assertNotNull("the member tab shows VipCrmFragment", vip);
    }

    @Test
    public void upgradeToTheChosenLevel() {
        VipCrmUpgradeDialog upgrade = upgradeDialog();
        // With the customer on 银卡会员, the level spinner starts on 金卡会员 and the fee field shows its
        // 199.00.
        assertEquals("金卡会员", ((Spinner) upgrade.findViewById(R.id.dialog_vip_renew_card_level_1)).getSelectedItem());
        assertEquals("199.00", ((TextView) upgrade.findViewById(R.id.dialog_vip_renew_card_crm__free)).getText().toString());
        upgrade.onOkClick();

        // The backend has applied the upgrade once the customer record's level reads "3", the
        // level whose price the next test edits.
        PosTestSupport.waitFor("the upgrade", () -> "3".equals(customer().get("level").getAsString()));
    }

    @Test
    public void upgradePaidOnlineChargesTheFeeToTheFen() {
        // 金卡会员 at 4.35: 4.35 * 100 is 434.99... in binary
        synchronized (BackendServer.store()) {
            // real_price is held in fen on the level's first category: 435 fen shows as 4.35 in
            // the fee field.
            BackendServer.store().find("crmCustomerLevels", "id", 3).getAsJsonArray("categories").get(0).getAsJsonObject().addProperty("real_price", 435);
        }
        // Downloaded again, so the till holds the changed price.
        PosTestSupport.downloadMasterData();
        VipCrmUpgradeDialog upgrade = upgradeDialog();
        assertEquals("4.35", ((TextView) upgrade.findViewById(R.id.dialog_vip_renew_card_crm__free)).getText().toString());
        VipJobsTest.payBy(upgrade, "在线支付");
        upgrade.onOkClick();
        // Hands a payment code to the scan dialog, as a scanner would.
        shown(ShowPayBarDialog.class).doScanResult("134567890123456789");

        PosTestSupport.waitFor("the upgrade", () -> "3".equals(customer().get("level").getAsString()));
        JsonObject pay;
        synchronized (BackendServer.store()) {
            JsonArray pays = BackendServer.store().list("onlinePayments");
            // Takes the newest online payment and copies it, so its fields can be read after the
            // lock is released.
            pay = pays.get(pays.size() - 1).getAsJsonObject().deepCopy();
        }
        // the pay item and the order total are the same 435 fen
        assertEquals(435, pay.get("total_amount").getAsInt());
        // The item's money must be 435 as well, not 434 from a truncated 4.35 * 100.
        assertEquals(435, pay.getAsJsonArray("items").get(0).getAsJsonObject().get("money").getAsInt());
    }

    @Test
    public void switchCardWithoutPickingKeepsTheLookedUpCard() {
        // 李娜's second card, looked up by its number; 切换卡 lists both, 8800030202 at the top
        synchronized (BackendServer.store()) {
            // A copy of the first card keeps the customer and every other field, with only the
            // user number and the printed number changed.
            JsonObject second = BackendServer.store().find("members", "card_user_num", "30201").deepCopy();
            second.addProperty("card_user_num", 30202);
            second.addProperty("card_print_num", "8800030202");
            BackendServer.store().list("members").add(second);
        }
        vip.getView().findViewById(R.id.fragment_vip_left_vip_detail_radio).performClick();
        idle();
        AddVipDialog lookup = shown(AddVipDialog.class);
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText("8800030202");
        lookup.onOkClick();
        // Looked up by printed number 8800030202, the current card must become the second one,
        // 30202.
        PosTestSupport.waitFor("the card", () -> vip.mCurrentVipInfo != null && "30202".equals(vip.mCurrentVipInfo.getCard_user_num()));
        idle();

        // Clicking the printed card number opens the list of the customer's cards.
        vip.getView().findViewById(R.id.fragment_vip_left_vip_print_num).performClick();
        VipCrmSwitchCardDialog cards = shown(VipCrmSwitchCardDialog.class);
        RecyclerView list = cards.findViewById(R.id.dialog_crm_switch_card_recycle_view);
        PosTestSupport.waitFor("her cards", () -> list.getAdapter().getItemCount() == 2);
        // Commits with no row picked; the current card must stay 30202 rather than change to
        // another listed card.
        cards.findViewById(R.id.dialog_crm_switch_card_commit_bt).performClick();
        idle();

        assertEquals("30202", vip.mCurrentVipInfo.getCard_user_num());
    }

    @Test
    public void refundAPurchase() throws InterruptedException {
        // The return key on the upgrade dialog opens the purchase records, a fragment dialog that
        // is then found by its tag.
        upgradeDialog().findViewById(R.id.tv_return_vip).performClick();
        Object[] records = {null};
        // The lambda stores the fragment it finds in records, so it can be used after the wait.
        PosTestSupport.waitFor("the purchase records", () -> (records[0] = vip.getActivity().getSupportFragmentManager()
                .findFragmentByTag("VipPurchaseRecordDialog")) != null);
        VipPurchaseRecordDialog dialog = (VipPurchaseRecordDialog) records[0];
        // Waits until the purchase's payment of 99.0 is shown, so that the refund key acts on that
        // purchase.
        PosTestSupport.waitFor("the purchase", () -> "¥99.0".equals(((TextView) dialog.getDialog().findViewById(R.id.tv_payment_money)).getText().toString()));
        Thread.sleep(600); // the refund key takes no click within 500 ms of the last one (CheckClickUtils)
        dialog.getDialog().findViewById(R.id.tv_refund).performClick();
        // First the question naming the 99.0 refund and then the success message, each confirmed
        // with the right-hand button.
        confirm("本次退款金额为99.0元");

        confirm("会员退款成功");
        JsonObject purchase;
        synchronized (BackendServer.store()) {
            purchase = BackendServer.store().find("crmPurchases", "customer_id", "70001").deepCopy();
        }
        assertEquals(0.0, purchase.get("refund_money").getAsDouble(), 0.001);
        assertEquals("1", customer().get("level").getAsString());
    }

    @Test
    public void refundTopUpsPickedFromTheirRows() throws InterruptedException {
        synchronized (BackendServer.store()) { // 李娜's top-ups as the till books them: 现金 is code 1, 银联卡 code 2
            // The four top-ups of 120, 80, 50 and 30 add up to 280, the balance set on the card
            // below.
            topUp("D20240601001", 120.0, 1, "现金");
            topUp("D20240601002", 80.0, 1, "现金");
            topUp("D20240601003", 50.0, 2, "银联卡");
            topUp("D20240601004", 30.0, 1, "现金");
            BackendServer.store().find("members", "card_user_num", "30201").addProperty("card_balance", 280.0);
        }
        // A printer model is saved as the till's device and PrintUtil is initialised from it, so
        // each refund sends a slip into UsbPrinter.SENT.
        PosSettingBean.ModelBean device = new PosSettingBean.ModelBean();
        device.setSelect_print("YT-280C");
        device.setSelect_vid("1157");
        device.setSelect_pid("30017");
        SPUtils.saveModelBean(device);
        PrintUtil.init(); // as the cashier's sign-in does

        // Each refund takes its amount off the balance: 280 - 120 = 160, 160 - 80 = 80, 80 - 50 =
        // 30. The third top-up was paid by 银联卡, the other two in cash.
        refund("D20240601001", 120.0, 160.0);
        refund("D20240601002", 80.0, 80.0);
        refund("D20240601003", 50.0, 30.0);
        // the refunded row is marked, and a second refund of it is refused
        VipStrangeExitDialog again = pick("D20240601001");
        // The first top-up, already refunded, is picked again: its row shows 已退款, and its refund
        // key is refused with a toast.
        View label = again.findViewById(R.id.vip_strange_exit_order_name);
        assertTrue(label.isShown());
        assertEquals("已退款", ((TextView) label).getText().toString());
        again.findViewById(R.id.fragment_order_bottom_return_goods).performClick();
        PosTestSupport.waitForToast("该储值单已退款，不能重复退款");
        again.dismiss();

        // a cash refund the back office refuses (the card was locked meanwhile) is finished by 系统 → 异常单据 → 检查
        lock(true);
        // With the card locked, the backend refuses the cash refund of 30, so the balance stays at
        // 30 and the failure is kept for the resend below.
        pick("D20240601004").findViewById(R.id.fragment_order_bottom_return_goods).performClick();
        PosTestSupport.waitForToast("退款失败，请在单据查询中处理");
        assertEquals(30.0, member().get("card_balance").getAsDouble(), 0.001);
        lock(false);
        // The refund dialog stays open after the refusal and is closed by hand.
        shown(VipStrangeExitDialog.class).dismiss();
        Thread.sleep(1000); // StrangePre sends at most one deposit a second
        // Resends the failed deposits now that the card is unlocked; the balance reaches 0 and the
        // failed row is removed from the till's list.
        Till.checkFailedDeposits(home);
        PosTestSupport.waitFor("the refund", () -> member().get("card_balance").getAsDouble() == 0.0);
        PosTestSupport.waitFor("the row to go", () -> PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK,
                LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableNum()).isEmpty());
    }

    /** 储值退单 of the top-up, picked from its row: the balance left, its negative deposit and slip. */
    private void refund(String depositFid, double money, double balanceLeft) throws InterruptedException {
        VipStrangeExitDialog refund = pick(depositFid);
        refund.findViewById(R.id.fragment_order_bottom_return_goods).performClick();
        // The dialog closes once the refund has gone through, and only then are the balance and
        // the store read.
        PosTestSupport.waitFor("the refund of " + depositFid, () -> !refund.isShowing());
        assertEquals(balanceLeft, member().get("card_balance").getAsDouble(), 0.001);
        String fid;
        synchronized (BackendServer.store()) {
            // The refund's own deposit is found by its negative amount; this works because each
            // refunded amount (120, 80 or 50) occurs only once.
            fid = BackendServer.store().find("cardDeposits", "deposit_money", -money).get("deposit_fid").getAsString();
            // The original top-up must be marked deposit_repealed; a record without the field
            // counts as false.
            assertTrue(Json.boolOf(BackendServer.store().find("cardDeposits", "deposit_fid", depositFid), "deposit_repealed", false));
        }
        // The slip printed for the refund must carry the new deposit's number.
        PosTestSupport.waitFor("the slip", () -> UsbPrinter.SENT.toString().contains(fid));
        Thread.sleep(1000); // StrangePre sends at most one deposit a second
    }

    /** 储值退单 for 李娜 (looked up once), the top-up found by its number and picked from its row. */
    private VipStrangeExitDialog pick(String depositFid) {
        // Opens 储值退单. A lookup dialog shows only when no customer is current yet, so the loop
        // types the phone only if one is showing.
        vip.getView().findViewById(R.id.fragment_vip_left_vip_strange_exit_tv).performClick();
        idle();
        // Iterates over a copy, since confirming the lookup shows further dialogs while the loop
        // runs.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d instanceof AddVipDialog && d.isShowing()) {
                ((EditText) d.findViewById(R.id.dialog_add_vip_et)).setText(PHONE);
                ((AddVipDialog) d).onOkClick();
            }
        }
        VipStrangeExitDialog refund = shown(VipStrangeExitDialog.class);
        RecyclerView deposits = refund.findViewById(R.id.fragment_order_exit_left_recycle);
        // More than one row means the customer's top-ups have loaded.
        PosTestSupport.waitFor("the top-ups' rows", () -> deposits.getChildCount() > 1);
        ((EditText) refund.findViewById(R.id.fragment_order_left_search_et)).setText(depositFid);
        // Typing the number filters the list; the row is clicked only once exactly that one row is
        // visible and laid out.
        PosTestSupport.waitFor("the row of " + depositFid, () -> deposits.getChildCount() == 1 && deposits.getChildAt(0).isShown() && deposits.getChildAt(0).getHeight() > 0);
        deposits.getChildAt(0).findViewById(R.id.vip_strange_exit_order_lay).performClick();
        // The coupon count reading 0 shows that the picked top-up's details have loaded.
        PosTestSupport.waitFor("the top-up's coupons", () -> "0".equals(((TextView) refund.findViewById(R.id.vip_strange_exit_coupon_num)).getText().toString()));
        return refund;
    }

    /**
     * Adds a 存款 record for card 30201 whose cash and money are equal; callers already hold the
     * store lock.
     */
    private static void topUp(String depositFid, double money, int paymentType, String paymentTypeName) {
        JsonObject topUp = new JsonObject();
        topUp.addProperty("card_user_num", 30201);
        topUp.addProperty("deposit_fid", depositFid);
        topUp.addProperty("deposit_type", "存款");
        topUp.addProperty("deposit_cash", money);
        topUp.addProperty("deposit_money", money);
        topUp.addProperty("deposit_payment_type", paymentType);
        topUp.addProperty("deposit_payment_type_name", paymentTypeName);
        topUp.addProperty("deposit_date", "2024-06-01 10:00:00");
        BackendServer.store().list("cardDeposits").add(topUp);
    }

    /**
     * The backend refuses deposits on a locked card, which the tests use to force a failure and
     * then clear.
     */
    private static void lock(boolean locked) {
        synchronized (BackendServer.store()) {
            BackendServer.store().find("members", "card_user_num", "30201").addProperty("card_user_locked", locked);
        }
    }

    @Test
    public void aCardOfATypeTheTillDoesNotKnowIsStillFoundByItsNumber() {
        // 李娜's card moved to a card type the till has not downloaded yet
        synchronized (BackendServer.store()) {
            // Card type "99" is one the till did not download.
            BackendServer.store().find("members", "card_user_num", "30201").addProperty("card_type", "99");
        }
        VipUserInfo[] found = {null};
        // A proxy implements CardChangeView and keeps only the second argument of OnFindOk. Every
        // other call returns null, which suits methods returning void or an object but would throw
        // for a method with a primitive return type.
        CardChangeView view = (CardChangeView) Proxy.newProxyInstance(CardChangeView.class.getClassLoader(),
                new Class<?>[]{CardChangeView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("OnFindOk")) {
                        found[0] = (VipUserInfo) args[1];
                    }
                    return null;
                });
        // Looks the card up by its printed number; the result arrives through the view later,
        // hence the wait.
        new CardChangePre(view).findVipByPrintNum("8800030201", true);
        PosTestSupport.waitFor("the card", () -> found[0] != null);
        assertEquals("30201", found[0].getCard_user_num());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** 升级 with the customer looked up by phone; the dialog laid out. */
    private VipCrmUpgradeDialog upgradeDialog() {
        // Opens 升级, types the phone into the lookup and confirms it.
        vip.getView().findViewById(R.id.fragment_vip_left_vip_crm_update_radio).performClick();
        idle();
        AddVipDialog lookup = shown(AddVipDialog.class);
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText(PHONE);
        lookup.onOkClick();
        VipCrmUpgradeDialog upgrade = shown(VipCrmUpgradeDialog.class);
        // Waits for the dialog's layout, after which its level spinner and fee field hold their
        // values.
        PosTestSupport.waitFor("the upgrade dialog laid out", () -> upgrade.getWindow().getDecorView().isLaidOut());
        idle();
        return upgrade;
    }

    /** Confirms the question (or message) with the text in a CommonDialog. */
    private static void confirm(String text) {
        CommonDialog[] found = {null};
        // Polls the shown dialogs for a showing CommonDialog whose content holds the text; if
        // several match, the last one found is used.
        PosTestSupport.waitFor("the dialog " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CommonDialog && d.isShowing() && ((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains(text)) {
                    found[0] = (CommonDialog) d;
                }
            }
            return found[0] != null;
        });
        // tv_right is the confirming button.
        found[0].findViewById(R.id.tv_right).performClick();
        idle();
    }


    private static JsonObject member() {
        synchronized (BackendServer.store()) {
            // Returns a copy, so the caller can read the record after the lock is released while
            // the backend may change the original.
            return BackendServer.store().find("members", "card_user_num", "30201").deepCopy();
        }
    }

    private static JsonObject customer() {
        synchronized (BackendServer.store()) {
            return BackendServer.store().find("crmCustomers", "customer_id", "70001").deepCopy();
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as work posted by clicks and dialogs
        // being shown.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
