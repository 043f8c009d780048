package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.sunmi.scalelibrary.ScaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job C1's weighing: the scale the device settings choose (a Sunmi S2 here, driven through the cash
 * tab's own scale set-up) reports the weight, and weighed goods entered at the till take it as
 * their quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleWeightTest {

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void theWeightOfTheChosenScaleIsTheQuantityOfTheWeighedLine() throws Exception {
        Shop.open(null);
        Shop.devices("SM-S2", "SM-S2", "YT-280C", "/dev/ttyS1");
        HomeActivity home = Shop.home();
        CashFragment till = Shop.fragment(home, CashFragment.class);
        ScaleManager scale = ScaleManager.getInstance(RuntimeEnvironment.getApplication());

        // 0.750 kg of apples on the scale, settled
        scale.setWeight(750, true);
        Shop.idle();
        assertEquals("0.750", ((TextView) home.findViewById(R.id.tv_goods_weight)).getText().toString());
        till.onResult(String.valueOf(Shop.APPLES));
        Shop.idle();

        assertNotNull("the apples were not taken", till.currentPosOrder);
        assertEquals(1, till.currentPosOrder.getPosOrderDetailsList().size());
        PosOrderDetail line = till.currentPosOrder.getPosOrderDetailsList().get(0);
        assertEquals(Shop.APPLES, line.getItemNum());
        assertEquals(0.75f, line.getOrderDetailAmount(), 0.0001f);
        assertEquals(9.6f, line.getOrderDetailPaymentMoney(), 0.001f);
    }
}
