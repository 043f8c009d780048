/*
 * Settles member sales where a campaign good is exchanged for points instead of paid. setUp
 * changes the backend store so the first point order's first good has a consume point price of 1
 * and role 1 holds a 查询 grant on 积分兑换; each test then scans the noodles, finds member 30001, turns
 * exchange on and confirms settlement. The first test polls the store for the booked cardPoints
 * record and the member's points, then waits for the answer dialog. The second sets an EHE model
 * and receipt printer and reads the text sent to PrinterAPI.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.utils.SPUtils;
import com.szsicod.print.escpos.PrinterAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Json;

/**
 * At the till a member takes a good of the point exchange campaign for points (中间按钮
 * 积分兑换); settling sends the exchange, the back office takes the points off the card and books
 * the good to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeTest {

    @Before
    public void setUp() throws Exception {
        // the campaign's noodles (100 points) are sold at the till for points (积分下单); cashiers may exchange
        Till.ready(store -> {
            store.list("pointOrders").get(0).getAsJsonObject().getAsJsonArray("point_order_details")
                    .get(0).getAsJsonObject().addProperty("consume_point_price", 1);
            JsonArray query = new JsonArray();
            query.add("查询");
            store.find("roles", "system_role_num", 1).getAsJsonObject("_grants").add("积分兑换", query);
        });
    }

    @Test
    public void aGoodTakenForPointsAtTheTill() {
        Till till = Till.open();
        till.enter("6901234500048");
        MemberCardPayTest.member(till, "13800000001");

        Button exchange = till.view(R.id.btn_point_exchange);
        assertTrue("积分兑换 stays off", exchange.isEnabled());
        till.click(R.id.btn_point_exchange);
        assertEquals("取消兑换", exchange.getText().toString());

        till.click(R.id.bt_start_close_account);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof CommonDialog);
        // Tapping tv_right goes on with settling, which sends the exchange.
        confirm.findViewById(R.id.tv_right).performClick();
        Till.idle();

        JsonObject[] booked = {null};
        // The booking reaches the store after settlement, so it is polled for a cardPoints record
        // of item 10004.
        PosTestSupport.waitFor("the exchange booked", () -> {
            synchronized (BackendServer.store()) {
                booked[0] = BackendServer.store().find("cardPoints", "item_num", "10004");
            }
            return booked[0] != null;
        });
        assertEquals(100, Json.doubleOf(booked[0], "consume_point_point"), 0.001);
        assertEquals("1", Json.str(booked[0], "amount"));
        synchronized (BackendServer.store()) {
            // 100 points come off, leaving 1100 on the card.
            assertEquals(1100, Json.doubleOf(BackendServer.store().find("members", "card_user_num", "30001"), "card_point"), 0.001);
        }
        // The answer is a new dialog: the wait needs one other than the confirmation that has a
        // tv_content view.
        PosTestSupport.waitFor("the exchange's answer", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("积分兑换成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void twoGoodsTakenForPointsPrintAsTwoOnTheEhePrinter() {
        // an EHE board (Home connects its printer on opening) with the YH-TCS-15S receipt printer
        ShadowBuild.setModel("S2802");
        Till till = Till.open();
        PosSettingBean.ModelBean device = new PosSettingBean.ModelBean();
        device.setSelect_print("YH-TCS-15S");
        SPUtils.saveModelBean(device);
        // Cleared after the till opens so only this sale's slip is in SENT.
        PrinterAPI.SENT.clear();
        till.enter("6901234500048");
        // The noodle line's quantity becomes 2, so 2 × 100 = 200 points.
        HandChangeTenderTest.change(till, R.id.bt_reset_num, "2");
        MemberCardPayTest.member(till, "13800000001");
        till.click(R.id.btn_point_exchange);
        till.click(R.id.bt_start_close_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Till.idle();

        // the slip's row for the noodles: the amount taken and its points, then the total
        PosTestSupport.waitFor("the exchange slip", () -> PrinterAPI.SENT.toString().contains("实付积分"));
        // Runs of spaces are collapsed so the row's padding does not matter to the match.
        String slip = PrinterAPI.SENT.toString().replaceAll(" +", " ");
        assertTrue(slip, slip.contains("text:红烧牛肉面*2 200, text:积分合计： 200"));
    }
}
