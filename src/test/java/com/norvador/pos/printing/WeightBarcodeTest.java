package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.WeightPrintBarcodeUtil;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Goods with a scale label: a code that starts with the weighed-goods prefix carries the
 * goods' code and their weight or price; scanned at the till it becomes a line of those goods with
 * the quantity read from it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightBarcodeTest {

    /** Scans the code at the till and returns the one line it made. */
    private static PosOrderDetail scan(String code) {
        HomeActivity home = Shop.home();
        CashFragment till = Shop.fragment(home, CashFragment.class);
        till.onResult(code);
        Shop.idle();
        PosOrder order = till.currentPosOrder;
        assertNotNull("the label was not read into a line", order);
        assertEquals(1, order.getPosOrderDetailsList().size());
        return order.getPosOrderDetailsList().get(0);
    }

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void aLabelWithTheWeightIsReadIntoTheGoodsAndTheirWeight() throws Exception {
        // the back office's labels carry the weight (bar type 2: prefix, code, weight, check digit)
        Shop.open(store -> Shop.saleParams(store, "<prefixOfWeightItem>2</prefixOfWeightItem><chooseBarType>2</chooseBarType>"
                + "<lengthOfWeight>5</lengthOfWeight><precisionOfWeight>3</precisionOfWeight>"));
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        // 1.250 kg of apples (12.80 a kg), as the app prints it on a label
        String code = WeightPrintBarcodeUtil.setWeightBarcode("2010006", 12.8f, 1.25f);
        assertEquals("2010006" + "01250", code.substring(0, 12));

        PosOrderDetail line = scan(code);

        assertEquals(Shop.APPLES, line.getItemNum());
        assertEquals("红富士苹果", line.getOrderDetailItem());
        assertEquals(1.25f, line.getOrderDetailAmount(), 0.0001f);
        assertEquals(16f, line.getOrderDetailPaymentMoney(), 0.001f);
    }

    @Test
    public void aLabelWithThePriceIsReadIntoTheGoodsAndTheWeightThePriceBuys() throws Exception {
        // the seed's labels: 13 digits carry the money (prefix, code, money in fen, check digit)
        Shop.open(null);
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        // 13.96 of bananas at 6.98 a kg
        String code = "2010007" + "01396";
        code += check(code);

        PosOrderDetail line = scan(code);

        assertEquals(Shop.BANANAS, line.getItemNum());
        assertEquals("香蕉", line.getOrderDetailItem());
        assertEquals(2f, line.getOrderDetailAmount(), 0.0001f);
        assertEquals(13.96f, line.getOrderDetailPaymentMoney(), 0.001f);
    }

    @Test
    public void aBarcodeScalesLabelIsReadThroughTheGoodsScaleBarCode() throws Exception {
        // apples carry the scale bar code 2110006, which the barcode scales print their labels with
        Shop.open(store -> {
            Shop.saleParams(store, "<prefixOfWeightItem>21</prefixOfWeightItem><chooseBarType>2</chooseBarType>"
                    + "<lengthOfWeight>5</lengthOfWeight><precisionOfWeight>3</precisionOfWeight>");
            Shop.scaleBarCode(store, Shop.APPLES, "2110006");
        });
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        // 0.500 kg
        String code = "2110006" + "00500";
        code += check(code);

        PosOrderDetail line = scan(code);

        assertEquals(Shop.APPLES, line.getItemNum());
        assertEquals(0.5f, line.getOrderDetailAmount(), 0.0001f);
        assertEquals(6.4f, line.getOrderDetailPaymentMoney(), 0.001f);
    }

    /** EAN check digit of the digits. */
    private static int check(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return (10 - sum % 10) % 10;
    }
}
