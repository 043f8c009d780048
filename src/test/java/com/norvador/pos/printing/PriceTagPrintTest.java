package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gprinter.io.UsbPort;
import com.norvador.pos.R;
import com.norvador.pos.dialog.PricePrinterDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.poslib.dao.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;

/**
 * Job H2: 价签打印 on the System tab opens the price-tag panel with the label printer on USB and the
 * back office's label templates; a scanned item is printed with the chosen template, its name,
 * shop price and barcode filled in (the Gprinter USB port stand-in keeps the TSPL program sent).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTagPrintTest {

    private static final String TEMPLATE = "{\"page\":{\"size\":{\"width\":378,\"height\":189},"
            + "\"padding\":{\"top\":0,\"left\":0,\"right\":0,\"bottom\":0}},\"elements\":["
            + "{\"type\":\"field\",\"attr\":{\"position\":{\"x\":10,\"y\":10},\"font\":{\"fontSize\":20},\"text\":\"${商品名称}\"}},"
            + "{\"type\":\"field\",\"attr\":{\"position\":{\"x\":10,\"y\":60},\"font\":{\"fontSize\":30},\"text\":\"${分店售价}\"}},"
            + "{\"type\":\"barcode\",\"attr\":{\"position\":{\"x\":10,\"y\":110},\"font\":{\"fontSize\":12},\"text\":\"${商品条码}\"}}]}";

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void aPriceTagHoldsTheItemsNamePriceAndBarcode() throws Exception {
        Shop.open(store -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("_type", "WEB价签参数New");
            tag.addProperty("id", "PT1");
            tag.addProperty("report_id", "PT1");
            tag.addProperty("report_name", "标准价签");
            tag.addProperty("report_json", TEMPLATE);
            store.list("printOnlines").add(tag);
        });
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        UserDao.setPricePrinter("佳博");
        // the label printer on USB
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(printer, "mVendorId", 34918);
        ReflectionHelpers.setField(printer, "mProductId", 256);
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        UsbPort.SENT.clear();

        HomeActivity home = Shop.home();
        Shop.click(home.findViewById(R.id.ll_system));
        Shop.click(home.findViewById(R.id.rl_price_printer));
        PricePrinterDialog panel = Shop.waitFor(home, PricePrinterDialog.class);
        TextView status = panel.getDialog().findViewById(R.id.tv_status);
        TextView format = panel.getDialog().findViewById(R.id.tv_price_printer_format_out);
        PosTestSupport.waitFor("the label templates", () -> "标准价签".equals(format.getText().toString()));
        assertEquals("价签打印机已连接", status.getText().toString());

        ((EditText) panel.getDialog().findViewById(R.id.et_bar_code)).setText(Shop.COLA);
        Shop.click(panel.getDialog().findViewById(R.id.iv_search));
        Shop.click(panel.getDialog().findViewById(R.id.tv_print));
        PosTestSupport.waitFor("the label", () -> !UsbPort.SENT.isEmpty());

        String label = new String(UsbPort.SENT.get(0), Charset.forName("GB18030"));
        assertTrue(label, label.contains("可口可乐330ml"));
        assertTrue(label, label.contains("3.00"));
        assertTrue(label, label.contains("BARCODE") && label.contains(Shop.COLA));
        assertTrue(label, label.contains("PRINT 1"));
    }
}
