/*
 * Holds two orders in turn with the order-operation button, whose label counts the held orders. It
 * then restores the second from the held-order dialog and settles it while the first stays held.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.norvador.pos.R;
import com.norvador.pos.dialog.CollectionOrderDialog;
import com.norvador.pos.dialog.SettlementDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.poslib.entity.order.PosOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Two customers' orders held (挂单) while others pay, one of them picked again (解挂) from
 * the held orders and settled.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldRestoreTest {

    @Before
    public void setUp() throws Exception {
        PosTestSupport.ready();
    }

    @Test
    public void heldOrdersWaitAndOneIsRestoredAndSettled() {
        Till till = Till.open();
        // The same button holds the open order when there is one and otherwise lists the held
        // orders, its text showing 挂单 or 解挂 with the count.
        Button operation = till.view(R.id.bt_order_operation);

        till.enter("6901234500017");
        String first = till.cash.currentPosOrder.getOrderNo();
        // Holding clears the open order and the label now counts one held order.
        till.click(R.id.bt_order_operation);
        assertNull(till.cash.currentPosOrder);
        assertEquals("解挂[1]", operation.getText().toString());

        till.enter("6901234500024");
        // The water scanned twice makes two detail lines, which the restore check counts.
        till.enter("6901234500024");
        String second = till.cash.currentPosOrder.getOrderNo();
        till.click(R.id.bt_order_operation);
        assertNull(till.cash.currentPosOrder);
        assertEquals("解挂[2]", operation.getText().toString());
        // A held order is already saved under its number, so Till.saved finds it before
        // settlement.
        assertNotNull("held order kept", Till.saved(second));

        // the cashier picks the second held order
        till.click(R.id.bt_order_operation);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof CollectionOrderDialog);
        RecyclerView orders = shown.findViewById(R.id.rcv_select_posorder);
        orders.measure(0, 0);
        // Laid out by hand so the rows exist as children before one is clicked.
        orders.layout(0, 0, 800, 1200);
        // Row 1 is the order held second, as the restored order number confirms.
        orders.getChildAt(1).performClick();
        shown.findViewById(R.id.bt_dialog_confirm).performClick();
        Till.idle();

        PosOrder restored = till.cash.currentPosOrder;
        assertNotNull("nothing restored", restored);
        assertEquals(second, restored.getOrderNo());
        assertEquals(2, restored.getPosOrderDetailsList().size());
        // With an order open again, the label goes back to holding.
        assertEquals("挂单", operation.getText().toString());

        till.click(R.id.bt_start_close_account);
        Till.pay(till.dialog("SettlementDialog", SettlementDialog.class), "10");
        Till.uploaded(second);
        // The two waters come to 4.00, paid from the 10 tendered.
        assertEquals(4f, Till.saved(second).getOrderPaymentMoney(), 0.001);
        // the other order is still held
        assertEquals("解挂[1]", operation.getText().toString());
        assertNotNull(Till.saved(first));
    }
}
