package com.norvador.pos.orders;

import static com.norvador.pos.orders.Till.click;
import static com.norvador.pos.orders.Till.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.ChangeNumDialog;
import com.norvador.pos.dialog.OMSOrderCheckDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.system.StockJobsTest;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.order.OrderExitFragment;
import com.norvador.pos.ui.order.OrderFindApi;
import com.norvador.pos.ui.order.OrderQueryFragment;
import com.norvador.pos.ui.system.abnormal.AbnormalFragment;
import com.norvador.pos.ui.vip.VipFragment;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jaltevex.wtandroidjar.UsbPrinter;
import standin.backend.BackendServer;

/**
 * The order jobs from Home's query tab, system tab and cash screen: a sale is found again, returned
 * with its refunds, not returned twice, an abnormal order is repaired and uploaded, an online order
 * is found (also by a number typed in lower case), picked up and printed, a member's top-up is
 * found in 存款查询.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h4000dp")
public class OrderJobsTest {

    static final String COLA = "6901234500017";
    static final String WATER = "6901234500024";
    static final String MILK = "6901234500031";

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.grantPermissions();
        PosTestSupport.startBackend();
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        // the store manager, who holds the return privileges
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        home = Till.openHome();
    }

    private OrderQueryFragment queryTab() {
        click(home, R.id.ll_query);
        return fragment(home, OrderQueryFragment.class);
    }

    private static void search(OrderQueryFragment orders, String text) {
        ((EditText) orders.getView().findViewById(R.id.et_order_search)).setText(text);
        click(orders.getView().findViewById(R.id.fragment_order_search_iv));
    }

    private static JsonObject uploaded(String orderNo) {
        synchronized (BackendServer.store()) {
            return BackendServer.store().order(orderNo);
        }
    }

    /** The return screen of the order shown in the query tab (退货). */
    private OrderExitFragment returnScreen(OrderQueryFragment orders, String orderNo) {
        search(orders, orderNo);
        assertEquals(orderNo, Constant.sQuitPosOrder.getOrderNo());
        click(home, R.id.fragment_order_bottom_return_goods);
        return fragment(home, OrderExitFragment.class);
    }

    @Test
    public void aSaleAtTheTillIsFoundByDateAndByNumber() {
        PosOrder sale = Till.sell(home, COLA, WATER);
        PosTestSupport.waitFor("the sale to be uploaded", () -> uploaded(sale.getOrderNo()) != null);

        OrderQueryFragment orders = queryTab();
        // by date: today's orders list the sale
        orders.onSelectItem("今天");
        search(orders, "");
        assertEquals(1, Till.items(orders.getView(), R.id.fragment_order_left_recycle).size());
        assertEquals(sale.getOrderNo(), Constant.sQuitPosOrder.getOrderNo());
        // by number: the sale is picked and its lines shown
        search(orders, sale.getOrderNo());
        assertEquals(sale.getOrderNo(), Constant.sQuitPosOrder.getOrderNo());
        assertEquals(2, Constant.sQuitPosOrder.getPosOrderDetails().size());

        // an order of this till that is no longer kept here is read from the server by its number
        OrderImpl.getInstance().deleteOrder(OrderImpl.getInstance().getOrderByNum(sale.getOrderNo()));
        search(orders, sale.getOrderNo());
        PosTestSupport.waitFor("the order read from the server",
                () -> Constant.sQuitPosOrder != null && sale.getOrderNo().equals(Constant.sQuitPosOrder.getOrderNo())
                        && Constant.sQuitPosOrder.getPosOrderDetails() != null && Constant.sQuitPosOrder.getPosOrderDetails().size() == 2);
    }

    @Test
    public void aFullReturnRefundsItsPaymentsAndTheOrderShowsReturned() {
        PosOrder sale = Till.sell(home, COLA, WATER);
        OrderExitFragment exit = returnScreen(queryTab(), sale.getOrderNo());

        click(exit.getView().findViewById(R.id.tv_all_return));
        click(exit.getView().findViewById(R.id.bt_key_comfirm));
        PosTestSupport.waitFor("the return", () -> OrderImpl.getInstance().getExitSourceOrder(sale) != null);
        PosOrder back = OrderImpl.getInstance().getExitSourceOrder(sale);
        float refunded = 0;
        for (Payment p : OrderImpl.getInstance().getPaymentList(back.getOrderNo())) {
            refunded += p.getPaymentMoney();
        }
        assertEquals(-sale.getOrderPaymentMoney(), refunded, 0.001);
        // the return reached the back office, naming its original
        PosTestSupport.waitFor("the return to be uploaded", () -> uploaded(back.getOrderNo()) != null);
        // and the query tab lists the sale with its return; the sale's row is tagged 已退货, as its
        // return is a finished one
        OrderQueryFragment orders = queryTab();
        orders.onSelectItem("今天");
        search(orders, "");
        assertEquals(2, Till.items(orders.getView(), R.id.fragment_order_left_recycle).size());
        assertEquals(back.getOrderNo(), OrderImpl.getInstance().getExitSourceOrder(OrderImpl.getInstance().getOrderByNum(sale.getOrderNo())).getOrderNo());
        assertFalse("制单|取消".equals(OrderImpl.getInstance().getOrderByNum(back.getOrderNo()).getOrderStateName()));
    }

    @Test
    public void aSecondReturnOfTheSameLineIsRefused() {
        PosOrder sale = Till.sell(home, COLA, WATER);
        OrderExitFragment exit = returnScreen(queryTab(), sale.getOrderNo());
        // one cola back: the first line's amount is keyed in
        EditText firstLine = (EditText) exit.getView().findViewById(R.id.et_goods_quit_account);
        firstLine.requestFocus();
        firstLine.setText("1");
        click(exit.getView().findViewById(R.id.bt_key_comfirm));
        PosTestSupport.waitFor("the return", () -> OrderImpl.getInstance().getExitSourceOrder(sale) != null);
        String firstReturn = OrderImpl.getInstance().getExitSourceOrder(sale).getOrderNo();
        PosTestSupport.waitFor("the return to be uploaded", () -> uploaded(firstReturn) != null);

        // the server no longer offers the returned line
        BaseResponse<OrderTemporary> read = NetManager.getInstance().create(OrderFindApi.class).getPosOrder(sale.getOrderNo()).blockingFirst();
        assertEquals("0", read.getCode());
        assertEquals(1, ((List<?>) read.getResult().get("posOrderDetails")).size());
        // and the till refuses to return the order again
        OrderQueryFragment orders = queryTab();
        search(orders, sale.getOrderNo());
        click(home, R.id.fragment_order_bottom_return_goods);
        assertEquals("该订单已退货，请勿重复退货", ShadowToast.getTextOfLatestToast());
        assertEquals(firstReturn, OrderImpl.getInstance().getExitSourceOrder(sale).getOrderNo());
    }

    @Test
    public void aPartialReturnRetriedAfterARefusedRefundTakesTheKeyedLinesOnce() throws Exception {
        PosOrder sale = Till.sell(home, COLA, WATER, MILK);
        // paid online; the payment service has the payment but has not settled it yet
        for (Payment p : OrderImpl.getInstance().getPaymentList(sale.getOrderNo())) {
            p.setPaymentPayBy("在线支付");
            OrderImpl.getInstance().updatePaymentBalanceStatus(p);
        }
        JsonObject pay = new JsonObject();
        synchronized (BackendServer.store()) {
            pay.addProperty("order_no", sale.getOrderNo());
            pay.addProperty("transaction_no", "T" + sale.getOrderNo());
            pay.addProperty("pay_type", "微信");
            pay.addProperty("total_amount", Math.round(sale.getOrderPaymentMoney() * 100));
            pay.addProperty("pay_state", 1);
            BackendServer.store().list("onlinePayments").add(pay);
        }
        OrderExitFragment exit = returnScreen(queryTab(), sale.getOrderNo());
        ((Spinner) exit.getView().findViewById(R.id.sp_quit_goods_reason)).setSelection(1);
        // one cola back (3.00): the payment service refuses the refund
        RecyclerView lines = exit.getView().findViewById(R.id.fragment_order_exit_recycle);
        EditText cola = lines.getChildAt(0).findViewById(R.id.et_goods_quit_account);
        cola.requestFocus();
        cola.setText("1");
        click(exit.getView().findViewById(R.id.bt_key_comfirm));
        PosTestSupport.waitForToast("原支付订单不存在或未支付");
        // the cashier adds a water (2.00): both lines are to be refunded
        EditText water = lines.getChildAt(1).findViewById(R.id.et_goods_quit_account);
        water.requestFocus();
        water.setText("1");
        assertEquals(-5.0, Float.parseFloat(((TextView) exit.getView().findViewById(R.id.tv_all_quit)).getText().toString()), 0.001);
        // the payment is settled now, and the return goes through; each line names the reason once
        synchronized (BackendServer.store()) {
            pay.addProperty("pay_state", 0);
        }
        Thread.sleep(1000); // the OK key takes no click within a second of the last one
        click(exit.getView().findViewById(R.id.bt_key_comfirm));
        PosTestSupport.waitFor("the return", () -> OrderImpl.getInstance().getExitSourceOrder(sale) != null);
        List<PosOrderDetail> back = OrderImpl.getInstance().getPosOrderDetailList(OrderImpl.getInstance().getExitSourceOrder(sale).getOrderNo());
        assertEquals(2, back.size());
        for (PosOrderDetail line : back) {
            assertEquals("退货原因:质量问题", line.getOrderDetailMemo());
        }
    }

    @Test
    public void anAbnormalOrderIsRepairedAndUploadedAgain() {
        PosOrder sale = Till.sell(home, COLA);
        // what the till keeps when the result of an online payment did not come back: the order
        // is abnormal and its online payment still open; the payment service has it paid
        PosOrder order = OrderImpl.getInstance().getOrderByNum(sale.getOrderNo());
        for (Payment p : OrderImpl.getInstance().getPaymentList(order.getOrderNo())) {
            p.setPaymentPayBy("在线支付");
            p.setPaymentBalance(p.getPaymentMoney());
            OrderImpl.getInstance().updatePaymentBalanceStatus(p);
        }
        order.setOrderStateCode(order.getOrderStateCode() | 16);
        order.setOrderUploadState(false);
        OrderImpl.getInstance().updatePosOrderStatus(order);
        synchronized (BackendServer.store()) {
            BackendServer.store().orders().remove(order.getOrderNo());
            JsonObject pay = new JsonObject();
            pay.addProperty("order_no", order.getOrderNo());
            pay.addProperty("transaction_no", "T" + order.getOrderNo());
            pay.addProperty("pay_type", "微信");
            pay.addProperty("buyer_user_id", "wx-buyer-1");
            pay.addProperty("total_amount", Math.round(order.getOrderPaymentMoney() * 100));
            pay.addProperty("pay_state", 0);
            pay.addProperty("reverse_state", 1);
            BackendServer.store().list("onlinePayments").add(pay);
        }

        // 系统 → 单据查询 lists it; 检查 asks the payment service and uploads it
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_1_single_order);
        AbnormalFragment abnormal = fragment(home, AbnormalFragment.class);
        click(abnormal.getView().findViewById(R.id.tv_check_pay));
        PosTestSupport.waitForToast("当前订单检查成功");
        PosTestSupport.waitFor("the order to be uploaded", () -> uploaded(order.getOrderNo()) != null);
        assertTrue(com.norvador.poslib.RetailPosManager.getInstance().checkPosOrderIsNormal(order.getOrderNo()));
    }

    @Test
    public void aMemberTopUpIsListedAndShownInTheDepositQuery() {
        // 会员 → 储值: 赵敏 tops up 100.00 in cash (the first pay type)
        click(home, R.id.ll_member);
        VipFragment vip = fragment(home, VipFragment.class);
        click(vip.getView().findViewById(R.id.fragment_vip_left_vip_detail_radio));
        AddVipDialog lookup = (AddVipDialog) Till.dialog();
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText("13800000001");
        lookup.onOkClick();
        PosTestSupport.waitFor("the member", () -> vip.mCurrentVipInfo != null);
        click(vip.getView().findViewById(R.id.fragment_vip_left_vip_store_radio));
        Dialog topUp = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VipStrangeCardDialog).findFirst().get();
        RecyclerView payTypes = topUp.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        click(payTypes.getChildAt(0).findViewById(R.id.vip_pay_type_lay));
        ((EditText) topUp.findViewById(R.id.dialog_vip_strange_pay_et)).setText("100");
        ((EditText) topUp.findViewById(R.id.dialog_vip_strange_strange_num)).setText("100");
        ((VipStrangeCardDialog) topUp).onOkClick();
        PosTestSupport.waitFor("the top-up", () -> DaoManager.getInstance().getDaoSession().getCardDepositDao().count() == 1);

        // 查询 → 存款查询 lists it as a row of its own; picked, its details show
        click(home, R.id.ll_query);
        ((TabLayout) home.findViewById(R.id.tl_order_deposit)).getTabAt(1).select();
        RecyclerView deposits = home.findViewById(R.id.rv_deposit);
        PosTestSupport.waitFor("the top-up's row", () -> deposits.getChildCount() == 1 && deposits.getChildAt(0).getHeight() > 0);
        click(deposits.getChildAt(0).findViewById(R.id.vip_strange_exit_order_lay));
        assertEquals("100.0", ((TextView) home.findViewById(R.id.tv_deposit_money)).getText().toString());
        assertEquals("现金", ((TextView) home.findViewById(R.id.tv_deposit_pay_type)).getText().toString());
    }

    /** An online order of the branch, paid and waiting to be picked up: one cola. */
    private static JsonObject onlineOrder() {
        JsonObject oms = new JsonObject();
        synchronized (BackendServer.store()) {
            oms.addProperty("id", "90001");
            oms.addProperty("display_order_id", "WX20240601001");
            oms.addProperty("book_code", PosTestSupport.BOOK);
            oms.addProperty("platform", 1);
            oms.addProperty("platform_str", "微商城");
            oms.addProperty("status", 18);
            oms.addProperty("shipping_type", 2);
            oms.addProperty("refund_status", 0);
            oms.addProperty("ama_store_id", String.valueOf(LibConfig.activeShiftTable.getBranchNum()));
            oms.addProperty("receiver_name", "张三");
            oms.addProperty("receiver_phone", "13800138000");
            oms.addProperty("payment", 5.0);
            oms.addProperty("more_refund_less_pay", false);
            oms.addProperty("more_refund_less_pay_state", "");
            oms.addProperty("created_at", "2024-06-01 10:00:00");
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("id", "1");
            item.addProperty("ama_item_id", "10001");
            item.addProperty("title", "可口可乐330ml");
            item.addProperty("num", 1);
            item.addProperty("total_ama_num", 1);
            item.addProperty("price", 3.0);
            item.addProperty("total_fee", 3.0);
            item.addProperty("bar_code", COLA);
            item.addProperty("received", false);
            items.add(item);
            oms.add("order_items", items);
            BackendServer.store().list("onlineOrders").add(oms);
        }
        return oms;
    }

    /** The cash screen's 在线订单 opens the online-order dialog; the order is looked up by number. */
    private Dialog lookUp(String displayOrderId) {
        click(home, R.id.bt_oms_order);
        Dialog dialog = Till.dialog();
        assertTrue(dialog instanceof OMSOrderCheckDialog);
        ((EditText) dialog.findViewById(R.id.dialog_oms_et)).setText(displayOrderId);
        click(dialog.findViewById(R.id.dialog_oms_order_search_iv));
        PosTestSupport.waitFor("the order", () -> ((TextView) dialog.findViewById(R.id.dialog_oms_order_msg_order_no)).getText().toString().contains(displayOrderId));
        return dialog;
    }

    @Test
    public void anOnlineOrderIsPickedUp() {
        JsonObject oms = onlineOrder();
        Dialog dialog = lookUp("WX20240601001");
        // 取货结算
        click(dialog.findViewById(R.id.dialog_oms_pay_bt));
        PosTestSupport.waitForToast("订单核销成功");
        synchronized (BackendServer.store()) {
            assertEquals(28, oms.get("status").getAsInt());
            assertTrue(oms.getAsJsonArray("order_items").get(0).getAsJsonObject().get("received").getAsBoolean());
        }
    }

    @Test
    public void theLastPendingLineOfAPageIsPickedUpWithoutVerifyingWhileAnotherPageWaits() {
        JsonObject oms = onlineOrder();
        synchronized (BackendServer.store()) {
            // five colas, four on the first page and one on the second; the first three picked up
            oms.addProperty("display_order_id", "WE20240601001");
            JsonArray items = oms.getAsJsonArray("order_items");
            for (int i = 2; i <= 5; i++) {
                JsonObject line = items.get(0).getAsJsonObject().deepCopy();
                line.addProperty("id", String.valueOf(i));
                items.add(line);
            }
            for (int i = 0; i < 3; i++) {
                items.get(i).getAsJsonObject().addProperty("received", true);
            }
        }
        Dialog dialog = lookUp("WE20240601001");
        // 待提货 of the fourth line: the fifth still waits, so only the pick-up is offered
        RecyclerView lines = dialog.findViewById(R.id.dialog_oms_order_detail_recycle);
        click(lines.getChildAt(3).findViewById(R.id.ll_cb));
        assertEquals("确定标记提货?", ((TextView) Till.dialog().findViewById(R.id.dialog_add_vip_not_found_content)).getText().toString());
    }

    @Test
    public void anOnlineOrderNumberTypedInLowerCaseIsFound() {
        onlineOrder();
        // 在线订单: the order's number keyed in lower case is looked up as WX20240601001
        click(home, R.id.bt_oms_order);
        Dialog dialog = Till.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_oms_et)).setText("wx20240601001");
        click(dialog.findViewById(R.id.dialog_oms_order_search_iv));
        PosTestSupport.waitFor("the order", () -> ((TextView) dialog.findViewById(R.id.dialog_oms_order_msg_order_no)).getText().toString().contains("WX20240601001"));
    }

    @Test
    public void aWeighedOnlineOrderIsSettledByWhatItWeighs() {
        JsonObject oms = onlineOrder();
        JsonObject line = oms.getAsJsonArray("order_items").get(0).getAsJsonObject();
        synchronized (BackendServer.store()) {
            // 1 kg of apples paid 12.80, to be settled by its weight (多退少补)
            oms.addProperty("more_refund_less_pay", true);
            line.addProperty("ama_item_id", "10006");
            line.addProperty("real_payment", "12.80");
            line.addProperty("more_refund_less_pay", true);
        }
        Dialog dialog = lookUp("WX20240601001");
        // 改数量: it weighs 0.85 kg
        click(dialog.findViewById(R.id.dialog_edit_num));
        ChangeNumDialog num = (ChangeNumDialog) Till.dialog();
        ((EditText) num.findViewById(R.id.et_input_simple_price)).setText("0.85");
        num.onOkClick();
        // 多退少补: the back office names the refund, the cashier confirms it
        click(dialog.findViewById(R.id.dialog_oms_pay_bt));
        PosTestSupport.waitFor("the refund", () -> Till.shownDialog() instanceof WornDialog);
        assertEquals("需退还顾客1.92元", ((TextView) Till.dialog().findViewById(R.id.tv_worn_content)).getText().toString());
        Till.clickInDialog(R.id.bt_comfirm);
        PosTestSupport.waitForToast("多退少补成功");
        synchronized (BackendServer.store()) {
            assertEquals(0.85, line.get("total_ama_num").getAsDouble(), 1e-6);
            assertEquals(10.88, line.get("total_fee").getAsDouble(), 1e-6);
            assertEquals(-1.92, oms.get("_difference").getAsDouble(), 1e-6);
        }
    }

    @Test
    public void aPrintedOnlineOrderIsCounted() {
        JsonObject oms = onlineOrder();
        Dialog dialog = lookUp("WX20240601001");
        // 打印: the back office counts the print (a later automatic print goes by the count)
        click(dialog.findViewById(R.id.dialog_oms_print_bt));
        PosTestSupport.waitFor("the print count", () -> {
            synchronized (BackendServer.store()) {
                return oms.has("print_count") && oms.get("print_count").getAsInt() == 1;
            }
        });
    }

    @Test
    public void aPrintedOnlineOrderCountsItsDeliveryFeeOnce() {
        // the YT receipt printer chosen in the device settings, started as the cashier's sign-in does
        StockJobsTest.receiptPrinter();
        // paid 56.00: 50.00 of goods and 6.00 of delivery
        JsonObject oms = onlineOrder();
        synchronized (BackendServer.store()) {
            oms.addProperty("payment", 56.0);
            oms.addProperty("post_fee", 6.0);
        }
        Dialog dialog = lookUp("WX20240601001");
        UsbPrinter.SENT.clear();
        click(dialog.findViewById(R.id.dialog_oms_print_bt));
        PosTestSupport.waitFor("the ticket", () -> UsbPrinter.SENT.contains("cut"));

        String ticket = String.join("\n", UsbPrinter.SENT);
        assertEquals(ticket, "56.00", printed(ticket, "合计："));
        assertEquals(ticket, "50.00", printed(ticket, "订单合计："));
        assertEquals(ticket, "6.00", printed(ticket, "配送费用："));
    }

    /** The value at the end of the printed line that starts with the label. */
    private static String printed(String ticket, String label) {
        for (String line : ticket.split("\n")) {
            if (line.startsWith("text:" + label)) {
                String[] parts = line.trim().split("\\s+");
                return parts[parts.length - 1];
            }
        }
        throw new AssertionError("no line " + label + " in\n" + ticket);
    }
}
