package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.CouponsDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.Json;
import standin.backend.Store;

/**
 * Jobs C5, C7 and C8: a member buys goods, one of them on promotion (the promotion price beats the
 * member price), and pays part of the bill with a coupon of hers (满10减3) typed in at settlement;
 * the rest is paid in cash, and the back office marks the coupon used by the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPromotionCouponTest {

    static final String COUPON = "TK2406300001";

    @Before
    public void setUp() throws Exception {
        Till.ready(MemberPromotionCouponTest::backOffice);
    }

    /** Cola may be discounted; the book's coupon type 满10减3 and one such coupon of member 30001. */
    static void backOffice(Store store) {
        Till.goods(store, 10001).addProperty("item_discounted", true);
        JsonObject couponTypes = new JsonObject();
        couponTypes.addProperty("id", 9);
        couponTypes.addProperty("systemBookCode", "61234");
        couponTypes.addProperty("bookResourceName", "消费券参数");
        couponTypes.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<CouponsParams><CouponsType>"
                + "<couponsName>满10减3元券</couponsName><couponsType>购物抵用券</couponsType><couponsValue>3</couponsValue>"
                + "<couponsLimitMoney>10</couponsLimitMoney><couponsIsAct>1</couponsIsAct><all>true</all>"
                + "</CouponsType></CouponsParams>");
        store.list("bookResources").add(couponTypes);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", "77");
        coupon.addProperty("ticket_send_detail_uuid", "5f0c8e1a9b2d4c3e8f7a6b5c4d3e2f10");
        coupon.addProperty("ticket_send_detail_print_num", COUPON);
        coupon.addProperty("ticket_send_detail_type", "满10减3元券");
        coupon.addProperty("ticket_category", "购物抵用券");
        coupon.addProperty("ticket_send_detail_value", 3);
        coupon.addProperty("ticket_limit_money", 10);
        coupon.addProperty("ticket_send_detail_valid_start", "2024-06-01");
        coupon.addProperty("ticket_send_detail_valid_date", "2099-12-31");
        coupon.addProperty("ticket_send_detail_branch", "<AppliedBranchArray><AppliedBranch><AppliedBranchNum>0</AppliedBranchNum>"
                + "<AppliedBranchName>所有门店</AppliedBranchName></AppliedBranch></AppliedBranchArray>");
        coupon.addProperty("ticket_send_detail_card_num", "30001");
        coupon.addProperty("ticket_send_detail_state_name", "未使用");
        store.list("ticketSendDetails").add(coupon);
    }

    @Test
    public void memberPromotionAndCoupon() {
        Till till = Till.open();
        MemberCardPayTest.member(till, "13800000001");
        till.enter("6901234500017");
        till.enter("6901234500055");
        till.enter("6901234500048");
        PosOrder order = till.cash.currentPosOrder;
        String orderNo = order.getOrderNo();
        PosOrderDetail cola = order.getPosOrderDetailsList().get(0);
        // promotion 2.50 against the member price 2.94 (3.00 at 98%)
        assertEquals(2.5f, cola.getOrderDetailPrice(), 0.001);
        assertTrue(cola.getOrderDetailPolicyPromotionFlag());

        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        settlement.getView().findViewById(R.id.tv_discount_by_coupons).performClick();
        Till.idle();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(coupons), coupons instanceof CouponsDialog);
        EditText number = coupons.findViewById(R.id.et_input_coupons_account);
        number.setText(COUPON);
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView usable = coupons.findViewById(R.id.rcv_use_coupons);
        PosTestSupport.waitFor("the coupon found", () -> usable.getAdapter().getItemCount() > 0);
        Till.idle();
        // a coupon found by its number is ticked at once
        assertTrue(usable.getChildAt(0).findViewById(R.id.iv_check_coupons).isSelected());
        coupons.findViewById(R.id.bt_select_coupons_ok).performClick();
        Till.idle();
        Till.pay(settlement, "20");

        Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        float goods = 2.5f + 7.8f + 4.5f;
        float cash = 0;
        for (com.norvador.poslib.entity.order.Payment p : saved.getPayments()) {
            if ("现金".equals(p.getPaymentPayBy())) {
                cash += p.getPaymentMoney();
            }
        }
        assertEquals(goods - 3, cash, 0.001);
        synchronized (BackendServer.store()) {
            JsonObject used = BackendServer.store().find("ticketSendDetails", "ticket_send_detail_print_num", COUPON);
            assertEquals("已使用", Json.s(used, "ticket_send_detail_state_name"));
            assertEquals(orderNo, Json.s(used, "ticket_send_detail_order_no"));
            assertEquals(3, used.get("ticket_send_detail_deduction_money").getAsDouble(), 0.001);
        }
        assertTrue(LibConfig.activeVipMember == null);
    }
}
