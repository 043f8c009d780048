/*
 * Seeds the backend store through backOffice before each test, then drives settlement: a member's
 * 满10减3 coupon found by number, a Mercury coupon checked against the order's money, a 超额奖励 picked
 * at settlement and limited per good, and pay-style coupons that cannot all go on one order. The
 * helpers couponsDialog, findCoupon and awardCola walk the dialogs in the order the screen opens
 * them, and Till.pay finishes each settlement. Results are read from the saved order's payments
 * and lines and from the store's records under the store's lock.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.ChangeAmountDialog;
import com.norvador.pos.dialog.CouponsDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendServer;
import standin.backend.Json;
import standin.backend.Store;

/**
 * A member buys goods, one of them on promotion (the promotion price beats the
 * member price), and pays part of the bill with a coupon of hers (满10减3) typed in at settlement;
 * the rest is paid in cash, and the back office marks the coupon used by the order. Also: the
 * 超额奖励 picked at settlement, and coupons whose pay styles do not meet.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPromotionCouponTest {

    /**
     * Print number of member 30001's coupon; findCoupon types it and the store is searched by it
     * after the sale.
     */
    static final String COUPON = "TK2406300001";

    @Before
    public void setUp() throws Exception {
        // backOffice adds the coupon types, the coupons and the award to the store the till is
        // readied against.
        Till.ready(MemberPromotionCouponTest::backOffice);
    }

    /** Coupons of 1.00 for any amount (no member's) that go only with the listed pay styles. */
    static final String[][] PAY_STYLE_COUPONS = {
            {"TK2406300002", "现金银行卡券", "现金,银行卡"},
            {"TK2406300003", "银行卡微信券", "银行卡,微信"},
            {"TK2406300004", "现金券", "现金"}};

    /**
     * Each row gives a coupon's number, its type name and its pay styles; the name and styles
     * become one CouponsType element per row, in row order, appended to the book's coupon
     * parameters.
     */
    static String payStyleCouponTypes() {
        StringBuilder types = new StringBuilder();
        for (String[] c : PAY_STYLE_COUPONS) {
            types.append("<CouponsType><couponsName>").append(c[1]).append("</couponsName><couponsType>购物抵用券</couponsType>")
                    .append("<couponsValue>1</couponsValue><couponsIsAct>1</couponsIsAct><all>true</all>")
                    .append("<couponsSupportPayStyle>").append(c[2]).append("</couponsSupportPayStyle></CouponsType>");
        }
        return types.toString();
    }

    /**
     * Cola may be discounted; the book's coupon type 满10减3 and one such coupon of member 30001;
     * the pay-style coupons and their types; a 超额奖励 on cola.
     */
    static void backOffice(Store store) {
        // Cola is item 10001, the first good the member scans and the good of the award below.
        Till.goods(store, 10001).addProperty("item_discounted", true);
        JsonObject couponTypes = new JsonObject();
        couponTypes.addProperty("id", 9);
        couponTypes.addProperty("systemBookCode", PosTestSupport.BOOK);
        couponTypes.addProperty("bookResourceName", "消费券参数");
        // One XML parameter holds every coupon type: 满10减3 (3.00 off from 10.00 of goods) first,
        // then the pay-style types.
        couponTypes.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<CouponsParams><CouponsType>"
                + "<couponsName>满10减3元券</couponsName><couponsType>购物抵用券</couponsType><couponsValue>3</couponsValue>"
                + "<couponsLimitMoney>10</couponsLimitMoney><couponsIsAct>1</couponsIsAct><all>true</all>"
                + "<mBranchList><AppliedBranchNum>0</AppliedBranchNum></mBranchList></CouponsType>" + payStyleCouponTypes() + "</CouponsParams>");
        store.list("bookResources").add(couponTypes);
        // Member 30001's coupon, unused and valid to 2099; its type name matches the 满10减3 type
        // above.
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
        for (String[] c : PAY_STYLE_COUPONS) {
            // Each pay-style coupon starts as a deep copy so the changes below leave the member's
            // coupon as it is; its uuid ends in the number's characters from index 4, e.g.
            // 06300002 for TK2406300002, so each uuid differs.
            JsonObject other = coupon.deepCopy();
            other.addProperty("id", c[0]);
            other.addProperty("ticket_send_detail_uuid", "5f0c8e1a9b2d4c3e8f7a6b5c" + c[0].substring(4));
            other.addProperty("ticket_send_detail_print_num", c[0]);
            other.addProperty("ticket_send_detail_type", c[1]);
            other.addProperty("ticket_send_detail_value", 1);
            other.addProperty("ticket_limit_money", 0);
            // Without a card number the coupon belongs to no member; the pay-style test finds
            // these with no member at the till.
            other.remove("ticket_send_detail_card_num");
            store.list("ticketSendDetails").add(other);
        }
        // 超额奖励 from 20.00 of goods (more than memberPromotionAndCoupon buys): up to 10 goods at
        // the promotion price, cola at 2.00 but at most 6 of them
        JsonObject award = new JsonObject();
        award.addProperty("promotion_money_no", "PM2406010001");
        award.addProperty("system_book_code", PosTestSupport.BOOK);
        award.addProperty("promotion_money_date_from", "2024-06-01 00:00:00");
        award.addProperty("promotion_money_date_to", "2099-12-31 23:59:59");
        award.addProperty("promotion_money_time_from", "2024-06-01 00:00:00");
        award.addProperty("promotion_money_time_to", "2024-06-01 23:59:59");
        // The award is active on every day of the week.
        for (String day : new String[]{"mon", "tues", "wed", "thurs", "friday", "sat", "sun"}) {
            award.addProperty("promotion_money_" + day + "_actived", true);
        }
        award.addProperty("promotion_money_audit_time", "2024-06-01 07:10:00");
        award.addProperty("promotion_money_bill_money", 20);
        award.addProperty("promotion_money_max_qty", 10);
        award.addProperty("promotion_money_assigned_type", "全部商品");
        award.addProperty("branch_num", 99);
        JsonObject cola = new JsonObject();
        cola.addProperty("promotion_money_no", "PM2406010001");
        cola.addProperty("item_num", 10001);
        cola.addProperty("item_grade_num", 0);
        cola.addProperty("promotion_money_detail_special_price", 2);
        cola.addProperty("promotion_money_detail_amount_limit", 6);
        JsonArray details = new JsonArray();
        details.add(cola);
        award.add("policy_promotion_money_details", details);
        store.list("policyMoneys").add(award);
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
        // The first line is the cola, scanned first.
        PosOrderDetail cola = order.getPosOrderDetailsList().get(0);
        // promotion 2.50 against the member price 2.94 (3.00 at 98%)
        assertEquals(2.5f, cola.getOrderDetailPrice(), 0.001);
        assertTrue(cola.getOrderDetailPolicyPromotionFlag());

        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        // Settlement opens on the member's order; the coupon dialog is the newest dialog after the
        // tap.
        Dialog coupons = couponsDialog(settlement);
        assertTrue(String.valueOf(coupons), coupons instanceof CouponsDialog);
        RecyclerView usable = findCoupon(coupons, COUPON);
        // a coupon found by its number is ticked at once
        assertTrue(usable.getChildAt(0).findViewById(R.id.iv_check_coupons).isSelected());
        coupons.findViewById(R.id.bt_select_coupons_ok).performClick();
        Till.idle();
        // 20 tendered: the goods come to 2.50 + 7.80 + 4.50 = 14.80, past the coupon's 10.00
        // limit, so 3.00 comes off and 11.80 is paid in cash.
        Till.pay(settlement, "20");

        Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        float goods = 2.5f + 7.8f + 4.5f;
        float cash = 0;
        // Every 现金 payment of the order is summed, whatever other payments it holds.
        for (com.norvador.poslib.entity.order.Payment p : saved.getPayments()) {
            if ("现金".equals(p.getPaymentPayBy())) {
                cash += p.getPaymentMoney();
            }
        }
        assertEquals(goods - 3, cash, 0.001);
        synchronized (BackendServer.store()) {
            JsonObject used = BackendServer.store().find("ticketSendDetails", "ticket_send_detail_print_num", COUPON);
            assertEquals("已使用", Json.str(used, "ticket_send_detail_state_name"));
            assertEquals(orderNo, Json.str(used, "ticket_send_detail_order_no"));
            assertEquals(3, used.get("ticket_send_detail_deduction_money").getAsDouble(), 0.001);
        }
        // Settling clears the shared member, so the next sale starts without one.
        assertTrue(LibConfig.activeVipMember == null);
    }

    @Test
    public void aMercuryCouponIsVerifiedWithTheOrdersMoney() {
        // a Mercury coupon of the book's 满10减3 type, brought to the till by the member
        String number = "9012345678901234";
        synchronized (BackendServer.store()) {
            // Put straight into the store's mercuryCoupons list before the till opens; its title
            // is the name of the book's 满10减3 type.
            JsonObject mercury = new JsonObject();
            mercury.addProperty("number", number);
            mercury.addProperty("title", "满10减3元券");
            mercury.addProperty("book_code", PosTestSupport.BOOK);
            mercury.addProperty("coupon_start_time", "2024-06-01 00:00:00");
            mercury.addProperty("coupon_end_time", "2099-12-31 23:59:59");
            mercury.addProperty("active", true);
            mercury.addProperty("used", false);
            BackendServer.store().list("mercuryCoupons").add(mercury);
        }
        Till till = Till.open();
        MemberCardPayTest.member(till, "13800000001");
        till.enter("6901234500017");
        till.enter("6901234500055");
        till.enter("6901234500048");
        String orderNo = till.cash.currentPosOrder.getOrderNo();

        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        Dialog coupons = couponsDialog(settlement);
        // Called for its wait until the Mercury coupon is listed in the dialog.
        RecyclerView usable = findCoupon(coupons, number);
        coupons.findViewById(R.id.bt_select_coupons_ok).performClick();
        Till.idle();
        Till.pay(settlement, "20");

        Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        // One-element array so the polling lambda can hand the record out.
        JsonObject[] verified = {null};
        PosTestSupport.waitFor("the coupon verified", () -> {
            synchronized (BackendServer.store()) {
                // The verified object appears only after the upload, so the store is polled until
                // it is there.
                verified[0] = BackendServer.store().find("mercuryCoupons", "number", number).getAsJsonObject("verified");
            }
            return verified[0] != null;
        });
        // the order's only coupon carries the whole of the order's money
        assertEquals(saved.getOrderPaymentMoney(), verified[0].get("order_price").getAsDouble(), 0.001);
    }

    /** In the settlement dialog: taps 消费券抵扣 and gives the coupon dialog it opens. */
    static Dialog couponsDialog(SettlementDialog settlement) {
        // Till.idle lets the coupon dialog be created before it is taken as the latest dialog.
        settlement.getView().findViewById(R.id.tv_discount_by_coupons).performClick();
        Till.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** In the coupon dialog: enters the coupon number with Enter and waits for the list of usable coupons. */
    static RecyclerView findCoupon(Dialog coupons, String number) {
        EditText input = coupons.findViewById(R.id.et_input_coupons_account);
        input.setText(number);
        // typed well after the member lookup's tap: Enter within 500 ms of it is taken for a double tap
        ReflectionHelpers.setStaticField(CheckClickUtils.class, "lastClickTime", 0L);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView usable = coupons.findViewById(R.id.rcv_use_coupons);
        // The lookup fills the list later, so this polls until at least one coupon is listed.
        PosTestSupport.waitFor("the coupon found", () -> usable.getAdapter().getItemCount() > 0);
        Till.idle();
        return usable;
    }

    /** In the 超额奖励 dialog: taps the cola and enters the quantity. */
    static void awardCola(Dialog award, String amount) {
        // Takes the first award and its first good, which with this store's award is the one cola
        // line.
        RecyclerView policies = award.findViewById(R.id.rcv_policy_view);
        RecyclerView goods = policies.getChildAt(0).findViewById(R.id.rcv_policy_detail_view);
        goods.getChildAt(0).findViewById(R.id.rl_show_policy_root_view).performClick();
        Till.idle();
        // Tapping the good opens a quantity dialog, now the newest dialog.
        ChangeAmountDialog quantity = (ChangeAmountDialog) ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.et_input_simple_price)).setText(amount);
        quantity.onOkClick();
        Till.idle();
    }

    @Test
    public void colaBeyondItsLimitIsNotSoldAtThePromotionPrice() {
        Till till = Till.open();
        // Three scans of the same good bring the bill past the award's 20.00, so closing the
        // account opens the 超额奖励 dialog before settlement.
        till.enter("6901234500055");
        till.enter("6901234500055");
        till.enter("6901234500055");
        String orderNo = till.cash.currentPosOrder.getOrderNo();

        till.click(R.id.bt_start_close_account);
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(award), award instanceof TotalPolicyDialog);
        // 4 colas, then 7 more: 11 passes the 10 of the promotion, and only 2 more fit the cola's 6
        awardCola(award, "4");
        awardCola(award, "7");
        // Entering 7 leaves a further dialog up; its bt_comfirm is tapped first, then the award
        // dialog's own bt_dialog_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_comfirm).performClick();
        award.findViewById(R.id.bt_dialog_confirm).performClick();
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        Till.pay(settlement, "100");

        Till.uploaded(orderNo);
        float promotion = 0;
        float regular = 0;
        // Cola lines are split by the promotion-money flag: 4 + 2 = 6 at the award price and the
        // other 5 of the 11 at the regular price.
        for (PosOrderDetail line : Till.saved(orderNo).getPosOrderDetails()) {
            if (line.getItemNum() == 10001 && line.getOrderDetailPolicyPromotionMoneyFlag()) {
                promotion += line.getOrderDetailAmount();
            } else if (line.getItemNum() == 10001) {
                regular += line.getOrderDetailAmount();
            }
        }
        assertEquals(6, promotion, 0.001);
        assertEquals(5, regular, 0.001);
    }

    @Test
    public void aCouponSharingNoPayStyleWithTheChosenOnesIsRefused() throws InterruptedException {
        Till till = Till.open();
        // several coupons may go on one order
        LibConfig.saleParamsBean.setAllowTicketSelect(true);
        till.enter("6901234500055");
        till.click(R.id.bt_start_close_account);
        SettlementDialog settlement = till.dialog("SettlementDialog", SettlementDialog.class);
        Dialog coupons = couponsDialog(settlement);
        EditText number = coupons.findViewById(R.id.et_input_coupons_account);
        RecyclerView usable = coupons.findViewById(R.id.rcv_use_coupons);
        // 现金/银行卡 and 银行卡/微信 share 银行卡, which 现金 alone does not take
        for (String[] c : PAY_STYLE_COUPONS) {
            // Each coupon entered, ticked or not, is expected to add one row to the list.
            int found = usable.getAdapter().getItemCount() + 1;
            // the box drops an Enter within 500 ms of the last one
            Thread.sleep(600);
            number.setText(c[0]);
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            PosTestSupport.waitFor("coupon " + c[0], () -> usable.getAdapter().getItemCount() == found);
            Till.idle();
        }
        // Only the third coupon is refused: 现金 alone shares no style with 银行卡,微信, so it is listed
        // on top but left unticked while the first two stay ticked.
        assertEquals("优惠券与支付方式不符", ShadowToast.getTextOfLatestToast());
        // the latest found is on top
        assertFalse(usable.getChildAt(0).findViewById(R.id.iv_check_coupons).isSelected());
        assertTrue(usable.getChildAt(1).findViewById(R.id.iv_check_coupons).isSelected());
        assertTrue(usable.getChildAt(2).findViewById(R.id.iv_check_coupons).isSelected());
    }
}
