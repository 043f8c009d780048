package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Json;

/**
 * With the till in Alipay IoT mode, a sale paid online (the customer's pay
 * code read at the till) is reported to the IoT order service (IOT_POS_ORDER_UPLOAD) with its
 * amount and goods, besides the usual order upload.
 */
@RunWith(RobolectricTestRunner.class)
public class IotModeTest {

    @Before
    public void setUp() throws Exception {
        PosTestSupport.ready();
    }

    @After
    public void generalMode() {
        UserDao.setSystemMode("通用模式");
    }

    static JsonObject iotReport(String orderNo) {
        JsonObject[] found = {null};
        PosTestSupport.waitFor("IoT report of " + orderNo, () -> {
            synchronized (BackendServer.store()) {
                for (JsonElement e : BackendServer.store().list("iotOrders")) {
                    if (orderNo.equals(Json.str(e.getAsJsonObject(), "order_no"))) {
                        found[0] = e.getAsJsonObject();
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aSaleInIotModeReportsItsOrder() {
        Till till = Till.open();
        // the mode chosen in the system settings (ModeFragment saves it and tells the cash tab)
        UserDao.setSystemMode("支付宝IOT模式");
        EventBus.getDefault().post(new CashChangeEvent(1));
        Till.idle();
        assertEquals("刷脸/扫码支付", ((Button) till.view(R.id.bt_pay_online)).getText().toString());

        till.enter("6901234500017");
        till.enter("6901234500048");
        String orderNo = till.cash.currentPosOrder.getOrderNo();
        till.click(R.id.bt_pay_online);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof PayInputBarDialog);
        // the customer's Alipay pay code read by the scanner
        ((PayInputBarDialog) shown).doScanResult("286512345678901234");

        JsonObject report = iotReport(orderNo);
        assertEquals("7.5", report.get("order_payment_money").getAsString());
        assertEquals(PosTestSupport.BOOK, report.get("system_book_code").getAsString());
        JsonArray details = report.getAsJsonArray("details");
        assertEquals(2, details.size());
        assertEquals("可口可乐330ml", details.get(0).getAsJsonObject().get("item_name").getAsString());
        assertEquals("红烧牛肉面", details.get(1).getAsJsonObject().get("item_name").getAsString());

        // the sale itself is settled online and uploaded as usual
        Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        assertNotNull(saved);
        Payment online = saved.getPayments().get(0);
        assertEquals(7.5f, online.getPaymentMoney(), 0.001);
    }
}
