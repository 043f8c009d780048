package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.printer2.MyZQPrinterSDK;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.weightNAS.SerialPort_Demo;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.sunmi.scalelibrary.ScaleManager;
import com.zensavik.Longfly_Scale;
import com.zqprintersdk.port.i;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android_serialport_api.SerialPort;

/**
 * Weighing: the scale the device settings choose (a Sunmi S2, or an RD scale on a serial
 * port, driven through the cash tab's own scale set-up) reports the weight, and weighed goods
 * entered at the till take it as their quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleWeightTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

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

    @Test
    public void aLongflyScaleReportsASteadyWeightStableAfterAnUnansweredZero() throws Exception {
        Longfly_Scale scale = new Longfly_Scale(RuntimeEnvironment.getApplication(), null);
        try {
            SerialPort port = SerialPort.get("/dev/ttymxc3");
            int[] net = new int[1], tare = new int[1], stable = new int[1];
            // 1 kg lies on the scale (it drains what the line holds at start), then 1.5 kg arrives
            PosTestSupport.waitFor("1 kg", () -> {
                port.receive(longflyFrame(1000));
                return scale.get_weights_longfly(net, tare, stable) == 0 && net[0] == 1000;
            });
            port.receive(longflyFrame(1500));
            PosTestSupport.waitFor("1.5 kg", () -> scale.get_weights_longfly(net, tare, stable) == 0 && net[0] == 1500);
            assertEquals("not yet settled", 0, stable[0]);

            // a zero command the scale leaves unanswered while 10 weight frames pass
            Thread zero = new Thread(scale::Order_Clear_Zero);
            zero.start();
            PosTestSupport.waitFor("the zero command", () -> port.getWritten().length == 8);
            for (int i = 0; i < 10; i++) {
                port.receive(longflyFrame(1500));
            }
            zero.join();

            // the 1.5 kg stays on the scale
            for (int i = 0; i < 3; i++) {
                port.receive(longflyFrame(1500));
            }
            PosTestSupport.waitFor("a stable 1.5 kg", () -> scale.get_weights_longfly(net, tare, stable) == 0 && stable[0] == 1);
            assertEquals(1500, net[0]);
        } finally {
            scale.stop();
        }
    }

    @Test
    public void anNksScaleReportsEachSettledFrame() throws Exception {
        List<Double> weights = new CopyOnWriteArrayList<>();
        SerialPort_Demo nks = new SerialPort_Demo("/dev/ttyS5", 9600, bean -> weights.add(bean.getWeight()));
        nks.setCreatport();
        try {
            // 1.250 kg, then 0.500 kg, settled; a frame is read when the next one starts
            SerialPort port = SerialPort.get("/dev/ttyS5");
            port.receive(nksFrame("01.250"));
            port.receive(nksFrame("00.500"));
            port.receive(new byte[]{0x01});
            PosTestSupport.waitFor("both weights", () -> weights.size() == 2);
            assertEquals(0.5, weights.get(1), 0.0001);
        } finally {
            nks.onDestroy();
        }
    }

    /** An NKS frame: 01 02, 9 bytes, 03 02, state '1' (settled), sign ' ', 6 weight chars, 3 bytes, 03 04. */
    private static byte[] nksFrame(String kg) {
        return ("\u0001\u0002000000000\u0003\u00021 " + kg + "000\u0003\u0004").getBytes();
    }

    @Test
    public void aZqTransactionEndedWithNothingInItLetsLaterDataThrough() {
        MyZQPrinterSDK zq = new MyZQPrinterSDK(false);
        assertEquals(0, zq.Prn_Connect("USB0", RuntimeEnvironment.getApplication()));
        zq.Prn_BeginTransaction();
        zq.Prn_EndTransaction();
        i.SENT.clear();
        zq.Prn_SendData(new byte[]{0x1B, 0x40}, 0);
        assertEquals(1, i.SENT.size());
    }

    @Test
    public void aZqFilePortLeavesItsFolderClosedToOtherUsers() throws Exception {
        File folder = temp.newFolder("zq");
        new MyZQPrinterSDK(false).Prn_Connect(folder.getPath(), null);
        assertFalse(Files.getPosixFilePermissions(folder.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    /** A Longfly weight frame of the given gross grams (zero point 10000, reading 10 per gram). */
    private static byte[] longflyFrame(int grams) {
        byte[] frame = new byte[19];
        frame[0] = (byte) 0xAA;
        frame[1] = 85;
        frame[2] = 0x10;
        frame[3] = 0x27;
        int reading = grams * 10;
        for (int i = 0; i < 4; i++) {
            frame[6 + i] = (byte) (reading >> (8 * i));
        }
        frame[10] = 1;
        byte sum = 1;
        for (int i = 0; i < 18; i++) {
            sum += frame[i];
        }
        frame[18] = sum;
        return frame;
    }
}
