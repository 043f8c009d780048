package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.doublescreen.BaseCustomerDisplay;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * A till with a customer display (a second, presentation display) opens its cash tab
 * with the customer screen on that display; the screen shows the cart and the pay prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayTest {

    @Before
    public void setUp() throws Exception {
        PosTestSupport.ready();
        // the engine of an earlier test holds that test's application (static state outlives a
        // Robolectric test); this test's engine is dropped after it for the same reason
        ReflectionHelpers.setStaticField(CustomerEngine.class, "customerEngine", null);
    }

    @After
    public void noCustomerScreen() {
        CustomerEngine.getInstance(RuntimeEnvironment.getApplication()).dismissCustomer();
        ReflectionHelpers.setStaticField(CustomerEngine.class, "customerEngine", null);
    }

    @Test
    public void theCustomerScreenFollowsTheCartAndThePayView() {
        // a customer screen on HDMI (Display.TYPE_EXTERNAL): a presentation display
        ShadowDisplayManager.addDisplay("w1024dp-h600dp-land-mdpi", 2);
        Till till = Till.open();
        BaseCustomerDisplay screen = (BaseCustomerDisplay) CustomerEngine.getInstance(RuntimeEnvironment.getApplication()).mBaseCustomerDisplay;
        assertNotNull("no customer screen", screen);
        assertTrue(screen.isShowing());
        assertNotEquals("on the second display", Display.DEFAULT_DISPLAY, screen.getDisplay().getDisplayId());

        // a can of cola and a milk: the customer sees both lines and the total (refreshed after a second)
        till.enter("6901234500017");
        till.enter("6901234500031");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView lines = screen.findViewById(R.id.rcv_select_goods);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("¥6.50", ((TextView) screen.findViewById(R.id.total_price)).getText().toString());

        // paying online: the customer is asked for the pay code with the amount
        till.click(R.id.bt_pay_online);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof PayInputBarDialog);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_pay).getVisibility());
        assertEquals("付款金额:￥6.50", ((TextView) screen.findViewById(R.id.tv_pay_content)).getText().toString());
    }
}
