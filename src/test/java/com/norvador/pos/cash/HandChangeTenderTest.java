/*
 * Checks tenders and hand-set prices at the cash tab. Each test prepares the backend store with
 * its own Till.ready callback, or with PosTestSupport.ready, then opens a till, rings up goods and
 * settles through the SettlementDialog. It reads the order back from the saved copy and from the
 * upload. The static helpers ownGoods, creditClient and kuaishou add goods, a client, book
 * resources and a ticket to the store, while change and client drive the price dialogs and the
 * client lookup at the till. Where the test body itself reads the store, it does so in a block
 * synchronized on BackendServer.store().
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.ElectronicCouponsDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.goods.ChangeGoodsDialog;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jaltevex.wtandroidjar.UsbPrinter;
import standin.backend.BackendServer;
import standin.backend.Json;
import standin.backend.Store;

/**
 * Prices set by hand (unit price, subtotal, line and whole-order
 * discount) stay; a member pays part of an order in points; a credit client signs for an order;
 * a 快手 platform coupon is taken off the order and used up.
 */
@RunWith(RobolectricTestRunner.class)
public class HandChangeTenderTest {

    /** Three goods of the shop at 12.90 whose price the till may change; cashiers may change prices. */
    static void ownGoods(Store store) {
        // Each of the three copies of goods 10005 is renumbered 10101 to 10103 with a barcode
        // ending in i, so i = 1 gives 6901234501101, the first code the price test enters.
        for (int i = 1; i <= 3; i++) {
            JsonObject goods = Json.copy(Till.goods(store, 10005));
            goods.addProperty("item_num", 10100 + i);
            goods.addProperty("item_code", String.valueOf(10100 + i));
            goods.addProperty("item_barcode", "690123450110" + i);
            goods.addProperty("item_name", "手改商品" + i);
            goods.addProperty("item_regular_price", 12.9);
            goods.addProperty("branch_regular_price", 12.9);
            goods.addProperty("item_pos_change_price_flag", true);
            // The bar list is replaced with an empty one so the copies carry none of the extra
            // barcodes of goods 10005.
            goods.add("item_bar_list", new JsonArray());
            store.list("posItems").add(goods);
            // A stock record is copied from that of 10005 and renumbered, so each new item has
            // inventory.
            JsonObject stock = Json.copy(store.find("inventories", "item_num", 10005));
            stock.addProperty("item_num", 10100 + i);
            store.list("inventories").add(stock);
        }
        // Role 1 gets the 修改单价 right, holding the single action 查询, in its _grants object.
        JsonArray query = new JsonArray();
        query.add("查询");
        store.find("roles", "system_role_num", 1).getAsJsonObject("_grants").add("修改单价", query);
    }

    /** The button (重设单价, 调整小计, 调整折扣 or 整单折扣), the value typed into its dialog and OK. */
    static void change(Till till, int button, String value) {
        // The dialog's tag depends on the button: the whole-order discount uses ChangeGoodsDialog,
        // the other three changeGoodsDialog with a lower-case c.
        till.click(button);
        ChangeGoodsDialog dialog = till.dialog(button == R.id.btn_order_discount ? "ChangeGoodsDialog" : "changeGoodsDialog", ChangeGoodsDialog.class);
        // The first idle lets the dialog build its view before the price field is filled; the
        // second lets the OK handling finish before the caller goes on.
        Till.idle();
        ((EditText) dialog.getView().findViewById(R.id.et_reset_price)).setText(value);
        dialog.onOkClick();
        Till.idle();
    }

    @Test
    public void pricesSetByHandStay() throws Exception {
        Till.ready(HandChangeTenderTest::ownGoods);
        Till till = Till.open();
        till.enter("6901234501101");
        change(till, R.id.bt_reset_price, "11.5");
        till.enter("6901234501102");
        change(till, R.id.bt_reset_sub_total, "30");
        till.enter("6901234501103");
        // The typed discounts are tenths, as the expected prices show: 9 is 90% on the line and 8
        // is 80% on the whole order.
        change(till, R.id.bt_reset_discount, "9");
        change(till, R.id.btn_order_discount, "8");
        // The goods list is refreshed before the detail prices are read.
        till.cash.refreshGoodsList();
        PosOrder order = till.cash.currentPosOrder;
        String orderNo = order.getOrderNo();
        // 11.50, 30.00 and 12.90 × 90% each at 80% of the order discount
        float[] prices = {9.2f, 24f, 9.288f};
        for (int i = 0; i < 3; i++) {
            assertEquals(prices[i], order.getPosOrderDetailsList().get(i).getOrderDetailPrice(), 0.001);
        }

        UsbPrinter.SENT.clear();
        till.click(R.id.bt_start_close_account);
        Till.pay(till.dialog("SettlementDialog", SettlementDialog.class), "50");

        JsonObject uploaded = Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        // 9.20 + 24.00 + 9.288 = 42.488 is charged as 42.49, and 50 in cash covers it.
        assertEquals(42.49f, saved.getOrderPaymentMoney(), 0.001);
        for (int i = 0; i < 3; i++) {
            assertEquals(prices[i], saved.getPosOrderDetails().get(i).getOrderDetailPrice(), 0.001);
            // The upload carries the same prices under orderDetailPrice.
            assertEquals(prices[i], Json.doubleOf(uploaded.getAsJsonArray("posOrderDetails").get(i).getAsJsonObject(), "orderDetailPrice"), 0.001);
        }
        String receipt = String.join("\n", UsbPrinter.SENT);
        assertTrue(receipt, receipt.contains("42.49"));
    }

    @Test
    public void aMemberPaysPartInPoints() throws Exception {
        PosTestSupport.ready();
        Till till = Till.open();
        MemberCardPayTest.member(till, "13800000001");
        till.enter("6901234500055");
        till.enter("6901234500048");
        String orderNo = till.cash.currentPosOrder.getOrderNo();

        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        // at most half of 12.30 in points, 100 points a yuan: 6.00 for 600 points is offered
        Till.payStyle(settlement, "积分消费");
        // No amount is typed, so the offered 6.00 in points is taken; the 10 in cash then covers
        // the 6.30 that is left of 12.30.
        Till.pay(settlement, null);
        Till.payStyle(settlement, "现金");
        Till.pay(settlement, "10");

        JsonObject uploaded = Till.uploaded(orderNo);
        // The points payment is first because it was made first.
        Payment points = Till.saved(orderNo).getPayments().get(0);
        assertEquals("积分消费", points.getPaymentPayBy());
        assertEquals(6f, points.getPaymentMoney(), 0.001);
        assertEquals("积分消费", Json.str(uploaded.getAsJsonArray("payments").get(0).getAsJsonObject(), "paymentPayBy"));
        // The member started with 1200 points, and 600 were spent on the 6.00.
        synchronized (BackendServer.store()) {
            assertEquals(1200 - 600, Json.doubleOf(BackendServer.store().find("members", "card_user_num", "30001"), "card_point"), 0.001);
        }
    }

    /** Client 星辰餐饮 (credit 1000, owes 200); a manager may authorise what a cashier may not do. */
    static void creditClient(Store store) {
        // _unclear_money is the 200 the client owes, which client() reads back as the use money.
        JsonObject client = new JsonObject();
        client.addProperty("client_fid", "KH001");
        client.addProperty("client_name", "星辰餐饮");
        client.addProperty("client_credit_enable", true);
        client.addProperty("client_credit_limit", 1000);
        client.addProperty("_unclear_money", 200);
        store.list("clients").add(client);
        // This sale-parameter book resource turns on user authorisation, so a right the cashier
        // lacks opens the authorisation dialog.
        JsonObject sale = new JsonObject();
        sale.addProperty("id", 8);
        sale.addProperty("systemBookCode", PosTestSupport.BOOK);
        sale.addProperty("bookResourceName", "零售前台销售参数");
        sale.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<PosSaleParams>"
                + "<enableUserAuthorization>true</enableUserAuthorization></PosSaleParams>");
        store.list("bookResources").add(sale);
    }

    /** 更多 → 录入客户: the client found by name and confirmed; returns what the client owes. */
    static float client(Till till) {
        till.click(R.id.bt_more_operation);
        // The more-operations popup is reached through the application shadow's latest popup
        // window; its 录入客户 entry opens the client dialog.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_input_customer).performClick();
        Till.idle();
        Dialog clients = ShadowDialog.getLatestDialog();
        EditText name = clients.findViewById(R.id.et_input_query_string);
        name.setText("星辰");
        // An Enter key-up in the query field starts the search; each poll then runs 100 ms of the
        // main looper until a client name is shown.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        PosTestSupport.waitFor("client found", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((TextView) clients.findViewById(R.id.tv_client_name)).getText().length() > 0;
        });
        clients.findViewById(R.id.bt_confirm_client).performClick();
        Till.idle();
        // activeClientUser is set by the confirm, and its use money is what the client owes.
        return LibConfig.activeClientUser.getUseMoney();
    }

    @Test
    public void aCreditClientSigns() throws Exception {
        Till.ready(HandChangeTenderTest::creditClient);
        Till till = Till.open();
        till.enter("6901234500055");
        String orderNo = till.cash.currentPosOrder.getOrderNo();
        // Before this sale the client owes the 200 set in creditClient.
        assertEquals(200, client(till), 0.001);

        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        Till.payStyle(settlement, "签单");
        // the cashier may not take 签单: manager 1002 authorises it
        AccreditDialog accredit = (AccreditDialog) ShadowDialog.getLatestDialog();
        ((EditText) accredit.findViewById(R.id.et_account_code)).setText(PosTestSupport.MANAGER);
        ((EditText) accredit.findViewById(R.id.et_account_psw)).setText(PosTestSupport.MANAGER_PASSWORD);
        accredit.onOkClick();
        Till.idle();
        Till.pay(settlement, null);

        Till.uploaded(orderNo);
        Payment signed = Till.saved(orderNo).getPayments().get(0);
        assertEquals("签单", signed.getPaymentPayBy());
        // 7.80 is the price of the single goods entered, all of it signed for.
        assertEquals(7.8f, signed.getPaymentMoney(), 0.001);
        assertEquals("KH001", signed.getClientFid());
        // the next time the client is entered, the order is on the client's account
        assertEquals(207.8f, client(till), 0.001);
    }

    /** The branch takes 快手 coupons; the book's 快手 coupon type and a 5.00 快手 ticket of the branch. */
    static void kuaishou(Store store) {
        // The branch resource of branch 1 lists 快手 as an accepted electronic coupon type.
        JsonObject branch = new JsonObject();
        branch.addProperty("system_book_code", PosTestSupport.BOOK);
        branch.addProperty("branch_num", 1);
        branch.addProperty("branch_resource_name", "电子券类型");
        branch.addProperty("branch_resource_param", "快手");
        store.list("branchResources").add(branch);
        JsonObject types = new JsonObject();
        types.addProperty("id", 9);
        types.addProperty("systemBookCode", PosTestSupport.BOOK);
        types.addProperty("bookResourceName", "消费券参数");
        // The coupon type is worth 5, applies to all branches and is tied to platform type KS with
        // id KS5, which the ticket's ticket_type_id matches.
        types.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<CouponsParams><CouponsType>"
                + "<couponsName>快手5元券</couponsName><couponsType>购物抵用券</couponsType><couponsValue>5</couponsValue>"
                + "<couponsIsAct>1</couponsIsAct><all>true</all><mBranchList><AppliedBranchNum>0</AppliedBranchNum></mBranchList>"
                + "<platformInfoXmlModels><platformType>KS</platformType><platformId>KS5</platformId></platformInfoXmlModels>"
                + "</CouponsType></CouponsParams>");
        store.list("bookResources").add(types);
        // A ticket worth 5, sold for 4, with a validity date far ahead, usable at branch 1.
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_code", "KS202406300001");
        ticket.addProperty("ticket_type", "快手");
        ticket.addProperty("ticket_type_id", "KS5");
        ticket.addProperty("ticket_value", 5);
        ticket.addProperty("ticket_sale_value", 4);
        ticket.addProperty("ticket_valid_date", "2099-12-31 23:59:59");
        JsonArray branches = new JsonArray();
        branches.add(1);
        ticket.add("_branch_nums", branches);
        store.list("electronicTickets").add(ticket);
    }

    @Test
    public void anElectronicCouponIsTakenOff() throws Exception {
        Till.ready(HandChangeTenderTest::kuaishou);
        Till till = Till.open();
        till.enter("6901234500055");
        till.enter("6901234500048");
        String orderNo = till.cash.currentPosOrder.getOrderNo();
        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        settlement.getView().findViewById(R.id.tv_discount_by_electronic_coupons).performClick();
        Till.idle();
        // The coupon dialog is a child fragment of the settlement dialog and is found by its tag.
        ElectronicCouponsDialog coupons = (ElectronicCouponsDialog) settlement.getChildFragmentManager().findFragmentByTag("ElectronicCouponsDialog");
        EditText code = coupons.getView().findViewById(R.id.et_input_coupons_account);
        code.setText("KS202406300001");
        // The Enter key-up in the code field starts the ticket lookup.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView usable = coupons.getView().findViewById(R.id.rcv_use_coupons);
        PosTestSupport.waitFor("the ticket found", () -> usable.getAdapter().getItemCount() > 0);
        Till.idle();
        coupons.getView().findViewById(R.id.bt_select_coupons_ok).performClick();
        // Closing does not finish at once, so each poll idles the looper until the fragment no
        // longer has a dialog.
        PosTestSupport.waitFor("the ticket dialog closed", () -> {
            Till.idle();
            return coupons.getDialog() == null;
        });
        synchronized (BackendServer.store()) {
            JsonObject ticket = BackendServer.store().find("electronicTickets", "ticket_code", "KS202406300001");
            // Taking the ticket off already marks it used (已核销) in the store and links it to this
            // order, before any payment is made.
            assertEquals("已核销", Json.str(ticket, "_state"));
            assertEquals(orderNo, Json.str(ticket, "relate_order_no"));
        }
        Till.pay(settlement, "10");

        Till.uploaded(orderNo);
        // 7.80 + 4.50 − 5.00 for the coupon = 7.30, which the 10 in cash pays.
        assertEquals(7.8f + 4.5f - 5, Till.saved(orderNo).getOrderPaymentMoney(), 0.001);
    }
}
