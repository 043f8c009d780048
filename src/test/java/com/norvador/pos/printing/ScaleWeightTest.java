package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.SPUtils;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.sunmi.scalelibrary.ScaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android_serialport_api.SerialPort;

/**
 * Job C1's weighing: the scale the device settings choose (a Sunmi S2, or an RD scale on a serial
 * port, driven through the cash tab's own scale set-up) reports the weight, and weighed goods
 * entered at the till take it as their quantity.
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

    @Test
    public void anRdScaleSendingNoDecimalsWeighsWholeKilograms() throws Exception {
        Shop.open(null);
        Shop.devices("RD-Y2", "RD-Y2", "YT-280C", "/dev/ttyS4");
        // the RD scale's serial line runs at 9600 baud
        PosSettingBean.ModelBean devices = SPUtils.getModelBean();
        devices.setSelect_port("9600");
        SPUtils.saveModelBean(devices);
        HomeActivity home = Shop.home();
        CashFragment till = Shop.fragment(home, CashFragment.class);

        // the scale on its serial line: 2 kg of apples, settled, sent with 0 decimals
        PosTestSupport.waitFor("the scale's port", () -> SerialPort.get("/dev/ttyS4") != null);
        SerialPort.get("/dev/ttyS4").receive("\u0002S+0000020\r".getBytes());
        TextView weight = home.findViewById(R.id.tv_goods_weight);
        PosTestSupport.waitFor("the weight", () -> !weight.getText().toString().matches("[0.]*"));
        assertEquals("2.000", weight.getText().toString());
        till.onResult(String.valueOf(Shop.APPLES));
        Shop.idle();

        PosOrderDetail line = till.currentPosOrder.getPosOrderDetailsList().get(0);
        assertEquals(2f, line.getOrderDetailAmount(), 0.0001f);
        assertEquals(25.6f, line.getOrderDetailPaymentMoney(), 0.001f);
    }
}
