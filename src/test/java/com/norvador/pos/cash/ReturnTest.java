/*
 * Runs return mode as the manager: setUp starts the backend, activates, downloads master data and
 * registers the machine, and each test logs the manager in before opening the till and choosing 退货
 * from the more-operations popup. The first test settles two returned goods and checks the saved
 * order's negative totals, its line states and its cash payment. The second applies a manager
 * discount straight through DiscountDialog and checks that the order's round is left as it was
 * set.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.DiscountDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop manager switches the till to return mode (退货模式), takes back goods without
 * a receipt and pays the money back in cash.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    @Before
    public void setUp() throws Exception {
        PosTestSupport.startBackend();
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
    }

    private static void chooseReturnMode(Till till) {
        till.click(R.id.bt_more_operation);
        // The menu is a PopupWindow, not a dialog, so it is taken from the application's latest
        // popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no more-operations menu", more);
        more.getContentView().findViewById(R.id.tv_retrun_goods).performClick();
        Till.idle();
    }

    @Test
    public void theManagerTakesGoodsBackAndPaysCash() throws Exception {
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        Till till = Till.open();
        chooseReturnMode(till);
        assertTrue(CashModeUtils.isReturnMode());

        till.enter("6901234500031");
        till.enter("6901234500031");
        PosOrder order = till.cash.currentPosOrder;
        String orderNo = order.getOrderNo();
        till.click(R.id.bt_start_close_account);
        // in return mode the dialog shows what is paid back; OK pays it in cash
        Till.pay(till.dialog("SettlementDialog", SettlementDialog.class), null);

        JsonObject uploaded = Till.uploaded(orderNo);
        assertNotNull(uploaded);
        PosOrder saved = Till.saved(orderNo);
        // Two of the 3.50 good make -7.00: money paid back is stored as a negative amount.
        assertEquals(-7f, saved.getOrderPaymentMoney(), 0.001);
        for (PosOrderDetail line : saved.getPosOrderDetails()) {
            assertEquals("退货", line.getOrderDetailStateName());
        }
        Payment cash = saved.getPayments().get(0);
        assertEquals("现金", cash.getPaymentPayBy());
        assertEquals(-7f, cash.getPaymentMoney(), 0.001);
        // Settling ends the order, so the till holds no current order afterwards.
        assertNull(till.cash.currentPosOrder);
    }

    @Test
    public void aManagerDiscountOnAReturnKeepsTheOrdersRound() throws Exception {
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        Till till = Till.open();
        chooseReturnMode(till);
        till.enter("6901234500031");
        PosOrder order = till.cash.currentPosOrder;
        PosOrderCalcUtil.calcPosOrderBySettle(order); // as the settlement dialog has it
        // A round set by hand, which the discount must leave unchanged.
        order.setOrderRound(-0.02f);

        // 0.50 off the money paid back (3.50 and the round), as the settlement dialog's 经理折扣 opens it
        DiscountDialog discount = new DiscountDialog(till.home, order, LibConfig.activeAppUser, (value, type, user) -> { });
        discount.show();
        ((EditText) discount.findViewById(R.id.et_set_discount)).setText("0.5");
        discount.onOkClick();
        // The 0.5 entered becomes -0.50 on the return order, the sign of money paid back.
        assertEquals(-0.5f, order.getOrderMgrDiscountMoney(), 0.001);
        assertEquals(-0.02f, order.getOrderRound(), 0.001);
    }
}
