/*
 * Drives member card settlement end to end: each test opens the till, scans goods, finds the
 * member by phone through member(), opens the card settlement dialog and pays, then reads the
 * saved order and the backend store's member record. member() leaves the found member in the
 * shared LibConfig.activeVipMember, which the card dialog and the later checks read. balance()
 * reads card_balance straight from the store under its lock. One test edits the backend's card
 * type and the member's deadline and downloads master data again before selling.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mt.retail.weighapi.MtWeighApi;
import com.norvador.pos.R;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.MoreFunctionDialog;
import com.norvador.pos.dialog.SettlementByCardDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.BackendServer;
import standin.backend.Json;

/**
 * The member found by phone at the till pays with the stored value of the card
 * (刷卡结算); the back office takes the sale off the card balance. A card whose balance does not
 * cover the order is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardPayTest {

    /**
     * Milliseconds in one day, used to put a card's deadline one day either side of now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.ready();
    }

    /** The member button, the phone typed into the member dialog and its OK key. */
    static void member(Till till, String phone) {
        till.click(R.id.bt_input_vip);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        ((EditText) shown.findViewById(R.id.dialog_add_vip_et)).setText(phone);
        ((AddVipDialog) shown).onOkClick();
        // The lookup finishes after the OK tap, so this polls the shared active member until it is
        // set, then settles the screen with Till.idle before the caller goes on.
        PosTestSupport.waitFor("member " + phone, () -> LibConfig.activeVipMember != null);
        Till.idle();
    }

    static double balance(String cardUserNum) {
        // Locked on the store, as every store access in these tests is, because the backend serves
        // requests from the same store while the test reads it.
        synchronized (BackendServer.store()) {
            return Json.doubleOf(BackendServer.store().find("members", "card_user_num", cardUserNum), "card_balance");
        }
    }

    @Test
    public void theCardPaysAndItsBalanceGoesDown() {
        Till till = Till.open();
        till.enter("6901234500031");
        till.enter("6901234500055");
        String orderNo = till.cash.currentPosOrder.getOrderNo();
        member(till, "13800000001");
        assertEquals("30001", LibConfig.activeVipMember.getCard_user_num());

        till.click(R.id.bt_start_pay_by_card);
        SettlementByCardDialog card = till.dialog("SettlementDialog", SettlementByCardDialog.class);
        Till.idle();
        Till.pay(card, null);

        Till.uploaded(orderNo);
        PosOrder saved = Till.saved(orderNo);
        // 3.50 and 7.80 for the two goods scanned make 11.30, all of it taken from the card, so
        // 488.70 of the 500 is left.
        float total = 3.5f + 7.8f;
        assertEquals(total, saved.getOrderPaymentMoney(), 0.001);
        Payment payment = saved.getPayments().get(0);
        assertEquals("储值卡", payment.getPaymentPayBy());
        assertEquals(total, payment.getPaymentMoney(), 0.001);
        assertEquals(500 - total, balance("30001"), 0.001);
    }

    @Test
    public void aCardValidToADayPaysUntilThen() {
        // 普通会员卡 with a period of validity; 赵敏's card is valid to tomorrow, a date without a time
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        synchronized (BackendServer.store()) {
            // Edits the card type's XML text in place, turning alwaysPeriodOfValidity from -1 to
            // 0, and gives member 30001 a deadline of tomorrow with no time part.
            JsonObject types = BackendServer.store().find("bookResources", "bookResourceName", "消费卡类型");
            types.addProperty("bookResourceParam", types.get("bookResourceParam").getAsString()
                    .replace("<alwaysPeriodOfValidity>-1<", "<alwaysPeriodOfValidity>0<"));
            BackendServer.store().find("members", "card_user_num", "30001").addProperty("card_user_deadline", day.format(new Date(now + DAY)));
        }
        // Downloaded again so the till takes in the edited card type and deadline.
        PosTestSupport.downloadMasterData();
        Till till = Till.open();
        till.enter("6901234500031");
        String orderNo = till.cash.currentPosOrder.getOrderNo();
        member(till, "13800000001");
        VipUserInfo vip = LibConfig.activeVipMember;
        String deadline = vip.getCard_user_deadline();
        vip.setCard_user_deadline(day.format(new Date(now - DAY)));   // valid to yesterday: expired
        // For the expired deadline cardPayCheck gives a pair whose first value is 7; the real
        // deadline is put back at once so the card payment below passes the same check.
        assertEquals(7, (int) VipUserInfoCheckUtil.cardPayCheck(vip).first);
        vip.setCard_user_deadline(deadline);

        till.click(R.id.bt_start_pay_by_card);
        SettlementByCardDialog card = till.dialog("SettlementDialog", SettlementByCardDialog.class);
        Till.idle();
        Till.pay(card, null);
        Till.uploaded(orderNo);
        // Only the 3.50 good was scanned, so 496.50 is left on the card.
        assertEquals(500 - 3.5, balance("30001"), 0.001);
    }

    @Test
    public void aCardShortOfMoneyIsRefused() {
        Till till = Till.open();
        // The scale reads 4.5 before goods 10006 is entered, and member 30002's card holds only
        // 50, which this order must go past for the refusal.
        MtWeighApi.getInstance().setWeight(4.5, true);
        Till.idle();
        till.enter("10006");
        PosOrder order = till.cash.currentPosOrder;
        member(till, "13800000002");

        till.click(R.id.bt_start_pay_by_card);
        SettlementByCardDialog card = till.dialog("SettlementDialog", SettlementByCardDialog.class);
        Till.idle();
        Till.pay(card, null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.card_money_no_enough), ShadowToast.getTextOfLatestToast());
        assertNotNull("the settlement stays open", card.getDialog());
        assertEquals(50, balance("30002"), 0.001);
        // The order may not be stored at all, so either no saved order or one without payments
        // counts as nothing paid.
        PosOrder saved = Till.saved(order.getOrderNo());
        assertTrue("nothing paid", saved == null || saved.getPayments().isEmpty());
    }

    @Test
    public void moreFunctionsOpenForAMemberWithNoLineSelected() {
        Till till = Till.open();
        member(till, "13800000001");

        // no goods line yet, so the dialog gets an empty line whose point flag is unset
        till.click(R.id.bt_more_function);
        MoreFunctionDialog more = till.dialog("MoreFunctionDialog", MoreFunctionDialog.class);
        assertNotNull("the dialog stays open", more.getDialog());
    }
}
