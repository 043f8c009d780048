/*
 * Runs whole sales through the cash tab of a Robolectric till and checks what reaches the saved
 * order, the upload to the backend store and the printer. Each test opens a till with Till.open
 * after the store has been prepared, enters codes with enter, presses buttons with click and
 * settles through Till.pay. It then reads the result back by order number with Till.uploaded and
 * Till.saved. Global settings such as LibConfig.saleParamsBean, the scale weight on MtWeighApi and
 * the sent lists of UsbPrinter and PL2303Driver are set or cleared inside each test, just before
 * the step they affect. The private helpers store a style with two grades the way a download
 * would, and plug the payment terminal into the shadow UsbManager.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mt.retail.weighapi.MtWeighApi;
import com.norvador.pos.R;
import com.norvador.pos.adapter.GoodsAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.dialog.NongxingPayDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import cn.jaltevex.wtandroidjar.UsbPrinter;
import standin.backend.BackendServer;
import tw.com.prolific.driver.pl2303.PL2303Driver;

/**
 * Goods scanned and weighed at the till, settled in cash with change, the
 * order saved with its payment, printed and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CashSaleTest {

    /**
     * Till.ready takes a callback that edits the backend store before the till starts; here it
     * sets item_discounted on the goods record numbered 10001.
     */
    @Before
    public void setUp() throws Exception {
        // cola may be discounted, so its promotion price applies
        Till.ready(store -> Till.goods(store, 10001).addProperty("item_discounted", true));
    }

    /**
     * The totals below work out as 2.50 + 0.5 × 12.80 = 8.90, so the 20 tendered leaves 11.10 in
     * change.
     */
    @Test
    public void twoItemsOneWeighedSettledInCash() {
        Till till = Till.open();

        // a can of cola by its barcode (on promotion at 2.50), apples weighed on the scale (12.80/kg)
        till.enter("6901234500017");
        // The weight is set and the looper idled before the apples' code is entered, so the
        // weighed line takes the 0.5 reading as its amount.
        MtWeighApi.getInstance().setWeight(0.5, true);
        Till.idle();
        till.enter("10006");
        // currentPosOrder is the open order of the cash tab and is null between customers, which
        // the last assertion relies on.
        PosOrder order = till.cash.currentPosOrder;
        assertNotNull("no order started", order);
        assertEquals(2, order.getPosOrderDetailsList().size());
        // The order number is kept now because currentPosOrder is cleared once the order is
        // settled.
        String orderNo = order.getOrderNo();

        // Cleared just before settling so that the receipt check only sees what this sale printed.
        UsbPrinter.SENT.clear();
        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        // Tenders 20; the amounts below are compared with a tolerance because the order fields are
        // floats.
        Till.pay(settlement, "20");

        JsonObject uploaded = Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        assertNotNull(saved);
        // cola at its promotion price 2.50, half a kilo of apples at 12.80/kg
        float total = 2.5f + 0.5f * 12.8f;
        assertEquals(total, saved.getOrderPaymentMoney(), 0.001);
        assertEquals(2, saved.getPosOrderDetails().size());
        // Details keep the order of entry, so index 1 is the apples line, whose amount is its
        // weight in kilos.
        PosOrderDetail apples = saved.getPosOrderDetails().get(1);
        assertEquals(0.5f, apples.getOrderDetailAmount(), 0.0001);
        assertEquals(1, saved.getPayments().size());
        Payment cash = saved.getPayments().get(0);
        assertEquals("现金", cash.getPaymentPayBy());
        assertEquals(total, cash.getPaymentMoney(), 0.001);
        // 20 − 8.90 = 11.10 is recorded as the change of the single cash payment.
        assertEquals(20 - total, cash.getPaymentChange(), 0.001);

        // The uploaded JSON uses the entity field names posOrderDetails, payments and
        // paymentPayBy.
        assertEquals(2, uploaded.getAsJsonArray("posOrderDetails").size());
        assertEquals("现金", uploaded.getAsJsonArray("payments").get(0).getAsJsonObject().get("paymentPayBy").getAsString());
        // The printed chunks are joined so contains can search the whole receipt, and the receipt
        // is passed as the message so it is shown on failure.
        String receipt = String.join("\n", UsbPrinter.SENT);
        assertTrue(receipt, receipt.contains(orderNo));
        assertTrue(receipt, receipt.contains("现金"));
        // the till is ready for the next customer
        assertNull(till.cash.currentPosOrder);
    }

    /**
     * The last entered line is selected, so after two scans the selection is index 1, the water.
     */
    @Test
    public void aDeleteMovesTheSelectionOnlyWhenTheLineGoes() {
        Till till = Till.open();
        till.enter("6901234500017");
        till.enter("6901234500024");
        PosOrder order = till.cash.currentPosOrder;
        SelectGoodsAdapter lines = till.cash.selectGoodsAdapter;
        PosOrderDetail cola = lines.getData().get(0);
        assertEquals("the water is selected", 1, lines.selectPos);

        // cashier 1001 may not delete: the water stays, and so does the selection on it
        till.click(R.id.bt_cancel_goods);
        // The toast text is compared verbatim, so any change to the permission message breaks this
        // assertion.
        assertEquals("您没[删除商品]权限!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order.getPosOrderDetailsList().size());
        assertEquals(1, lines.selectPos);

        // with user authorisation on, manager 1002 authorises the delete: the selection goes up to the cola
        LibConfig.saleParamsBean.setEnableUserAuthorization(true);
        till.click(R.id.bt_cancel_goods);
        // With authorisation on, the delete opens the authorisation dialog; the manager's account
        // and password are typed in and onOkClick confirms.
        AccreditDialog accredit = (AccreditDialog) ShadowDialog.getLatestDialog();
        ((EditText) accredit.findViewById(R.id.et_account_code)).setText(PosTestSupport.MANAGER);
        ((EditText) accredit.findViewById(R.id.et_account_psw)).setText(PosTestSupport.MANAGER_PASSWORD);
        accredit.onOkClick();
        Till.idle();
        assertEquals(1, order.getPosOrderDetailsList().size());
        // assertSame checks that the selection now holds the very cola detail captured before, not
        // an equal copy.
        assertSame(cola, lines.getSelectData());
    }

    /**
     * With the ratio enabled and set to 2, a reading of 0.5 gives 0.5 × 2 = 1 kilo; an amount of 2
     * would mean the ratio had been applied twice.
     */
    @Test
    public void theWeightRatioOfTheScaleCountsOnce() {
        Till till = Till.open();
        // the scale is set to count each reading twice: 0.5 on it is a kilo of apples
        LibConfig.saleParamsBean.setEnableWeightRatio(true);
        LibConfig.saleParamsBean.setWeightRatio(2);
        MtWeighApi.getInstance().setWeight(0.5, true);
        Till.idle();
        till.enter("10006");
        assertEquals(1f, till.cash.currentPosOrder.getPosOrderDetailsList().get(0).getOrderDetailAmount(), 0.0001);
    }

    @Test
    public void theSalespersonPickedForAnOnlinePaymentStaysOnTheOrder() {
        Till till = Till.open();
        LibConfig.saleParamsBean.setNeedSaleman(true);
        till.enter("6901234500017");
        String orderNo = till.cash.currentPosOrder.getOrderNo();

        // paying online first asks for the salesperson
        till.click(R.id.bt_pay_online);
        SelectSalesManDialog salesmen = (SelectSalesManDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = salesmen.findViewById(R.id.rcv_select_salesman);
        // The grid is measured and laid out by hand so that its first row exists as a child before
        // it is clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 600);
        TextView first = grid.getChildAt(0).findViewById(R.id.tv_salesman_name);
        first.performClick();
        salesmen.findViewById(R.id.bt_dialog_confirm).performClick();
        Till.idle();
        ((PayInputBarDialog) ShadowDialog.getLatestDialog()).doScanResult("286512345678901234");

        Till.uploaded(orderNo);
        // The stored salesperson is compared with the name on the row that was clicked, not with a
        // fixed name.
        assertEquals(first.getText().toString(), Till.saved(orderNo).getOrderSoldBy());
    }

    @Test
    public void theNongxinTerminalsHandshakeIsReadFromAShortReply() {
        Till till = Till.open();
        till.enter("6901234500017");
        // the PL2303 terminal on USB; its handshake reply comes in one read of seven bytes
        plugInNongxinTerminal(till);
        // The reply is queued on the driver before the dialog opens and starts reading.
        PL2303Driver.receive(new byte[]{0x02, 0x01, 0x00, 0x06, 0x00, 0x30, 0x30});

        NongxingPayDialog pay = new NongxingPayDialog(till.home, till.cash.currentPosOrder);
        pay.show();
        TextView tip = pay.findViewById(R.id.tv_tip);
        // waitFor polls until the tip shows the connected message.
        PosTestSupport.waitFor("the handshake", () -> "连接成功".equals(tip.getText().toString()));
        pay.dismiss();
    }

    @Test
    public void theNongxinTerminalIsNotSentAPaymentWhenTheDialogIsClosedAtOnce() {
        Till till = Till.open();
        till.enter("6901234500017");
        plugInNongxinTerminal(till);
        // Cleared after plugging in, so only bytes sent on behalf of this dialog are counted.
        PL2303Driver.SENT.clear();

        // the cashier backs out of the Nongxin payment before its port is opened
        NongxingPayDialog pay = new NongxingPayDialog(till.home, till.cash.currentPosOrder);
        pay.show();
        pay.dismiss();
        // Three seconds of main-looper time are run after the dismiss so that any delayed send
        // would have happened; none may reach the driver.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(0, PL2303Driver.SENT.size());
    }

    @Test
    public void aStyleWhoseGradeHasNoPinyinIsListedWhenSearched() {
        storeTshirtStyle();
        Till till = Till.open();

        // the cashier types the style's pinyin and sends the search
        till.enter("tx");
        // The goods grid's adapter holds what the search listed.
        List<PosItem> shown = ((GoodsAdapter) till.<RecyclerView>view(R.id.rcv_normal_goods_show).getAdapter()).getData();
        // the style and its white grade; the black grade has no pinyin to match
        assertEquals(2, shown.size());
        // The style itself carries no grade and comes first; its white grade follows.
        assertNull(shown.get(0).getPosItemGrade());
        assertEquals("白色", shown.get(1).getPosItemGrade().getItem_grade_name());
    }

    /** A T-shirt style (item type 10) stored as the download stores goods: white (pinyin TXBS) and black (no pinyin). */
    private static void storeTshirtStyle() {
        JsonObject style;
        // The store is shared with the backend server, so it is read under its lock; deepCopy
        // keeps the edits below off goods 10002.
        synchronized (BackendServer.store()) {
            style = Till.goods(BackendServer.store(), 10002).deepCopy();
        }
        style.addProperty("item_num", 10020);
        style.addProperty("item_code", "10020");
        style.addProperty("item_barcode", "6901234500208");
        style.addProperty("item_name", "T恤");
        style.addProperty("store_item_pinyin", "TX");
        style.addProperty("item_type", 10);
        style.addProperty("item_unit", "件");
        JsonArray grades = new JsonArray();
        grades.add(grade(1, "白色", "TXBS"));
        // addProperty with a null string stores a JSON null, so this grade has no pinyin for the
        // search to match.
        grades.add(grade(2, "黑色", null));
        style.add("pos_item_grade_list", grades);
        // The JSON is turned into a PosItem with the app's Gson and saved through
        // RetailPosManager; the assertion stops the test if saving returns false.
        assertTrue(RetailPosManager.getInstance().savePosItemList(
                Collections.singletonList(GsonUtils.getInstance().fromJson(style.toString(), PosItem.class))));
    }

    /**
     * Builds one grade of style 10020; its code and barcode end in the grade number, so num 1
     * gives 10020-1 and 6901234500211.
     */
    private static JsonObject grade(int num, String name, String pinyin) {
        JsonObject grade = new JsonObject();
        grade.addProperty("item_num", 10020);
        grade.addProperty("item_grade_num", num);
        grade.addProperty("item_grade_code", "10020-" + num);
        grade.addProperty("item_grade_barcode", "690123450021" + num);
        grade.addProperty("item_grade_name", name);
        grade.addProperty("item_grade_pinyin", pinyin);
        grade.addProperty("item_grade_regular_price", 39);
        grade.addProperty("branch_grade_regular_price", 39);
        return grade;
    }

    /** The Nongxin terminal (PL2303) plugged in on USB. */
    static void plugInNongxinTerminal(Till till) {
        // Shadow.newInstanceOf creates the UsbDevice without a constructor; its name and vendor id
        // are then set on the fields by reflection, the vendor id being the driver's Prolific one.
        UsbDevice terminal = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(terminal, "mName", "/dev/bus/usb/001/006");
        ReflectionHelpers.setField(terminal, "mVendorId", PL2303Driver.PROLIFIC_VENDOR_ID);
        // The device is added to the till activity's shadow UsbManager with permission granted,
        // which is what the true argument gives.
        shadowOf((UsbManager) till.home.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(terminal, true);
    }
}
