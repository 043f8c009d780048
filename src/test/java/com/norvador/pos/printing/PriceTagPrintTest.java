package com.norvador.pos.printing;

import static com.norvador.pos.orders.Till.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elveria.labelprinter.CaysnLabelPrinter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gprinter.io.UsbPort;
import com.lvrenyang.io.IO;
import com.norvador.pos.R;
import com.norvador.pos.dialog.PricePrinterDialog;
import com.norvador.pos.dialog.PricePrinterOrderDetailsSelectDialog;
import com.norvador.pos.dialog.PricePrinterOrderSelectDialog;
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

import standin.backend.BackendServer;
import standin.backend.Json;
import standin.backend.Store;

/**
 * 价签打印 on the System tab opens the price-tag panel with the label printer on USB and the
 * back office's label templates; a scanned item is printed with the chosen template, its name,
 * shop price and barcode filled in (the Gprinter USB port stand-in keeps the TSPL program sent).
 * The goods of a back-office document (调价单, 调拨入库, 收货单, 价签申请) are taken in by 单据选择, and
 * printing their tags marks the documents printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTagPrintTest {

    /**
     * A 378 by 189 page with three elements at fixed positions: the name field, the shop price
     * field and a barcode, each filled from the placeholder in its text.
     */
    private static final String TEMPLATE = "{\"page\":{\"size\":{\"width\":378,\"height\":189},"
            + "\"padding\":{\"top\":0,\"left\":0,\"right\":0,\"bottom\":0}},\"elements\":["
            + "{\"type\":\"field\",\"attr\":{\"position\":{\"x\":10,\"y\":10},\"font\":{\"fontSize\":20},\"text\":\"${商品名称}\"}},"
            + "{\"type\":\"field\",\"attr\":{\"position\":{\"x\":10,\"y\":60},\"font\":{\"fontSize\":30},\"text\":\"${分店售价}\"}},"
            + "{\"type\":\"barcode\",\"attr\":{\"position\":{\"x\":10,\"y\":110},\"font\":{\"fontSize\":12},\"text\":\"${商品条码}\"}}]}";

    @After
    public void closeScreens() {
        Shop.close();
    }

    /** The back office's label template 标准价签. */
    static void labelTemplate(Store store) {
        JsonObject tag = new JsonObject();
        tag.addProperty("_type", "WEB价签参数New");
        tag.addProperty("id", "PT1");
        tag.addProperty("report_id", "PT1");
        tag.addProperty("report_name", "标准价签");
        tag.addProperty("report_json", TEMPLATE);
        store.list("printOnlines").add(tag);
    }

    /** The label printer on USB, then System → 价签打印 with its templates loaded. */
    static PricePrinterDialog openPanel() {
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        // The price-printer choice and the devices are set before the home screen opens.
        UserDao.setPricePrinter("佳博");
        // the label printer on USB
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(printer, "mVendorId", 34918);
        ReflectionHelpers.setField(printer, "mProductId", 256);
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        // Cleared before the panel opens so the first entry in SENT is this test's label.
        UsbPort.SENT.clear();

        HomeActivity home = Shop.home();
        Shop.click(home.findViewById(R.id.ll_system));
        Shop.click(home.findViewById(R.id.rl_price_printer));
        PricePrinterDialog panel = Shop.waitFor(home, PricePrinterDialog.class);
        TextView format = panel.getDialog().findViewById(R.id.tv_price_printer_format_out);
        // The template name in the format field shows the templates were loaded; the panel is used
        // only after that.
        PosTestSupport.waitFor("the label templates", () -> "标准价签".equals(format.getText().toString()));
        return panel;
    }

    @Test
    public void aPriceTagHoldsTheItemsNamePriceAndBarcode() throws Exception {
        Shop.open(PriceTagPrintTest::labelTemplate);
        PricePrinterDialog panel = openPanel();
        TextView status = panel.getDialog().findViewById(R.id.tv_status);
        // The status line must show the printer as connected before anything is printed.
        assertEquals("价签打印机已连接", status.getText().toString());

        ((EditText) panel.getDialog().findViewById(R.id.et_bar_code)).setText(Shop.COLA);
        // The search runs before the print so the item for the typed barcode is on the panel when
        // printing starts.
        Shop.click(panel.getDialog().findViewById(R.id.iv_search));
        Shop.click(panel.getDialog().findViewById(R.id.tv_print));
        PosTestSupport.waitFor("the label", () -> !UsbPort.SENT.isEmpty());

        // The program is decoded as GB18030 so the Chinese item name can be found in it.
        String label = new String(UsbPort.SENT.get(0), Charset.forName("GB18030"));
        assertTrue(label, label.contains("可口可乐330ml"));
        assertTrue(label, label.contains("3.00"));
        // BARCODE is the TSPL barcode command, checked together with the item's barcode; PRINT 1
        // asks for one copy.
        assertTrue(label, label.contains("BARCODE") && label.contains(Shop.COLA));
        assertTrue(label, label.contains("PRINT 1"));
    }

    @Test
    public void theGoodsOfEachKindOfDocumentAreListedAndTheDocumentsMarkedPrinted() throws Exception {
        // One timestamp for all the seeded documents, so each counts as made today when the panel
        // lists them.
        String now = Json.now();
        Shop.open(store -> {
            labelTemplate(store);
            // a price adjustment (as 调价 keeps it) and a transfer received (as 调入单 keeps it) today
            JsonObject line = new JsonObject();
            line.addProperty("item_num", 10004);
            line.addProperty("item_grade_num", 0);
            line.addProperty("adjustment_detail_regular_price", 4.2);
            JsonObject adjustment = new JsonObject();
            adjustment.addProperty("branch_num", 1);
            adjustment.addProperty("price_adjustment_fid", "TJ202406010001");
            adjustment.addProperty("_created", now);
            adjustment.add("adjustment_details", new JsonArray());
            adjustment.getAsJsonArray("adjustment_details").add(line);
            store.list("priceAdjustments").add(adjustment);
            JsonObject received = new JsonObject();
            received.addProperty("in_branch_num", 1);
            received.addProperty("branch_num", 2);
            received.addProperty("in_order_fid", "DR202406010001");
            received.addProperty("in_order_date", now);
            JsonObject chips = new JsonObject();
            chips.addProperty("item_num", 10005);
            received.add("details", new JsonArray());
            received.getAsJsonArray("details").add(chips);
            store.list("transferInOrders").add(received);
            // the seed's goods receipt and tag request, made today
            store.list("receiveOrders").get(0).getAsJsonObject().addProperty("receiveOrderDate", now);
            store.list("priceTagRequests").get(0).getAsJsonObject().addProperty("pricetagRequestCreateTime", now);
        });
        PricePrinterDialog panel = openPanel();
        RecyclerView tags = panel.getDialog().findViewById(R.id.rv_price_printer);

        // 单据选择: 调价单, 调拨入库, 收货单, 价签申请, each with the first document listed
        String[] fids = {"TJ202406010001", "DR202406010001", "SH202406010001", "JQ202406010001"};
        // Goods rows after each document, as the list grows rather than being replaced: 1 for the
        // adjusted item, 2 with the transferred chips, 4 after the receipt adds two, 5 after the
        // tag request adds one.
        int[] rows = {1, 2, 4, 5};
        HomeActivity home = (HomeActivity) panel.getActivity();
        // kind is the adapter position clicked in the kind list and, less one, the index into fids
        // and rows; position 0 is never clicked.
        for (int kind = 1; kind <= 4; kind++) {
            Shop.click(panel.getDialog().findViewById(R.id.tv_order_select));
            PricePrinterOrderSelectDialog kinds = Shop.waitFor(home, PricePrinterOrderSelectDialog.class);
            BaseQuickAdapter<?, ?> kindList = (BaseQuickAdapter<?, ?>) ((RecyclerView) kinds.getDialog().findViewById(R.id.rv_order)).getAdapter();
            kindList.getOnItemClickListener().onItemClick(kindList, null, kind);
            Shop.click(kinds.getDialog().findViewById(R.id.tv_sure));
            PricePrinterOrderDetailsSelectDialog documents = Shop.waitFor(home, PricePrinterOrderDetailsSelectDialog.class);
            BaseQuickAdapter<?, ?> documentList = (BaseQuickAdapter<?, ?>) ((RecyclerView) documents.getDialog().findViewById(R.id.rv_content)).getAdapter();
            // The document list is awaited before its texts are checked for the expected document
            // number.
            PosTestSupport.waitFor("the documents of kind " + kind, () -> !documentList.getData().isEmpty());
            assertTrue(texts(documents.getDialog().getWindow().getDecorView()).toString(),
                    texts(documents.getDialog().getWindow().getDecorView()).contains(fids[kind - 1]));
            Shop.click(documents.getDialog().findViewById(R.id.tv_sure));
            // Copied into a local so the lambda below can read it.
            int expected = rows[kind - 1];
            PosTestSupport.waitFor("the goods of " + fids[kind - 1], () -> tags.getAdapter().getItemCount() == expected);
        }

        // 打印: a label for each of the goods, and each document is marked printed
        Shop.click(panel.getDialog().findViewById(R.id.tv_print));
        // Five labels, one per goods row, each kept as its own entry in SENT.
        PosTestSupport.waitFor("the labels", () -> UsbPort.SENT.size() == 5);
        // Each document's print count must reach 1; the section, key and count field names differ
        // per kind, so each lookup names all three.
        PosTestSupport.waitFor("the print marks", () -> printCount("priceAdjustments", "price_adjustment_fid", fids[0], "price_adjustment_print_count") == 1
                && printCount("transferInOrders", "in_order_fid", fids[1], "in_order_print_count") == 1
                && printCount("receiveOrders", "receiveOrderFid", fids[2], "receiveOrderPrintCount") == 1
                && printCount("priceTagRequests", "pricetagRequestFid", fids[3], "pricetagRequestPrintCount") == 1);
    }

    /** A Caysn label printer on USB, with the app allowed to use it. */
    static CaysnLabelPrinter caysnPrinter() {
        Context context = RuntimeEnvironment.getApplication();
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/003");
        ReflectionHelpers.setField(device, "mVendorId", CaysnLabelPrinter.CAYSN_LABEL_VENDOR_ID);
        ReflectionHelpers.setField(device, "mProductId", CaysnLabelPrinter.CAYSN_LABEL_PRODUCT_ID);
        // An empty configuration array is set along with the name and ids, and the device is added
        // with permission granted before usbConnect is called on it.
        ReflectionHelpers.setField(device, "mConfigurations", new UsbConfiguration[0]);
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return new CaysnLabelPrinter(context);
    }

    @Test
    public void aCaysnLabelPrinterAnsweringShortIsAskedForItsVersionOnlySoOften() throws Exception {
        CaysnLabelPrinter printer = caysnPrinter();
        assertTrue(printer.usbConnect());
        IO usb = ReflectionHelpers.getField(printer, "usb");

        // getPrintVersion runs on its own daemon thread, so a call that never returns cannot keep
        // the test JVM alive; the test only watches whether it ends.
        Thread asking = new Thread(printer::getPrintVersion);
        asking.setDaemon(true);
        asking.start();
        // the printer answers with ten bytes at a time, short of a version reply
        for (int i = 0; i < 2000 && asking.isAlive(); i++) {
            usb.putReceived(new byte[10]);
            Thread.sleep(5);
        }
        // The call must have ended on its own while getting only short answers.
        assertFalse("still asking for the version", asking.isAlive());
    }

    @Test
    public void aCaysnLabelPrinterWhosePortClosedIsOpenedAgainForTheNextLabel() {
        CaysnLabelPrinter printer = caysnPrinter();
        assertTrue(printer.usbConnect());
        IO usb = ReflectionHelpers.getField(printer, "usb");

        // the USB port is closed (the printer was unplugged and plugged in again)
        usb.Close();

        // pageBegin must start the label after the port was closed, and the port must be open
        // again afterwards.
        assertTrue("the label was not started", printer.pageBegin(400, 240, 0, 0, 1));
        assertTrue(usb.IsOpened());
    }

    /**
     * Reads one document's print count under the store's lock; a document without the count field
     * counts as 0.
     */
    static int printCount(String section, String key, String fid, String count) {
        synchronized (BackendServer.store()) {
            JsonObject o = BackendServer.store().find(section, key, fid);
            return o.has(count) ? o.get(count).getAsInt() : 0;
        }
    }
}
