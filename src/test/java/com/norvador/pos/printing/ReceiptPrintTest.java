/*
 * Tests that a sale or a reprinted order comes out of the receipt printer chosen in the device
 * settings, with its lines, totals and payments. Each test builds its screens through Shop, which
 * also sells through the cash tab. The printed texts are then read back from the printer class's
 * static SENT list, where each "cut" entry ends one receipt. Each test saves the device choice
 * before it builds Home, and clears SENT just before the print it checks. The two helpers at the
 * end fake a USB unplug and pick an entry from a device-settings drop-down.
 */
package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.order.OrderQueryFragment;
import com.norvador.poslib.entity.order.PosOrder;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.widget.EditText;
import android.widget.ListView;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.google.gson.JsonObject;
import com.norvador.pos.printer.YingTaiPrint;
import com.norvador.pos.receiver.UsbBroadCastReceiver;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.setting.SettingActivity;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintFragment;
import com.norvador.pos.utils.SPUtils;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.USBAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import cn.jaltevex.wtandroidjar.UsbPrinter;

/**
 * A saved order, picked in the order query tab and printed again (补打小票), comes out of
 * the receipt printer the device settings choose (the YT built-in printer, whose stand-in keeps
 * each printed line) with its lines, totals and payments; with a back-office receipt template
 * applied in POS打印设置, sales print through that template. A YT printer chosen in the login page's
 * device settings prints the receipts after the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    /**
     * Shop.close destroys, newest first, every activity opened through Shop.show, then runs the
     * main looper, so no Home or printer is left behind for the next test.
     */
    @After
    public void closeScreens() {
        Shop.close();
    }

    /**
     * Cola 3.00 plus water 2.00 makes an order total of 5.00, and paying with 10 leaves change of
     * 10 − 5 = 5. The cash line is expected to show 5, the amount actually kept.
     */
    @Test
    public void aSavedOrdersReceiptHoldsItsLinesTotalsAndPayments() throws Exception {
        // Null means the back office data is used unchanged before activation, master data
        // download, registration and the manager's login.
        Shop.open(null);
        // The arguments are the model name, the scale, the receipt printer and the scale's port;
        // Shop.devices also fixes the USB ids at 1157/30017.
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        HomeActivity home = Shop.home();
        // a can of cola at 3.00 and a bottle of water at 2.00, paid with a 10 note
        PosOrder sale = Shop.sell(home, "10", Shop.COLA, Shop.WATER);

        Shop.click(home.findViewById(R.id.ll_query));
        OrderQueryFragment orders = Shop.fragment(home, OrderQueryFragment.class);
        ((EditText) orders.getView().findViewById(R.id.et_order_search)).setText(sale.getOrderNo());
        // The search icon runs the query for the order number typed into the search box, so the
        // print button acts on that order.
        Shop.click(orders.getView().findViewById(R.id.fragment_order_search_iv));
        // Clearing drops the sale's own receipt, which also carries the order number; the 补打小票
        // mark then matches only the reprint.
        UsbPrinter.SENT.clear();
        Shop.click(home.findViewById(R.id.fragment_order_bottom_print));

        // This returns the first text between two "cut" entries that holds both marks, waiting
        // until one appears.
        String receipt = Shop.waitForPrinted(UsbPrinter.SENT, sale.getOrderNo(), "补打小票");
        // the lines: name with its line total, then quantity X price
        assertEquals(receipt, 3f, Shop.amountAfter(receipt, "可口可乐330ml"), 0.001f);
        // The line under the goods name is split on blanks, for example "1 X 3.00" becomes {"1",
        // "X", "3.00"}, which is quantity, the letter X and unit price.
        String[] quantityXPrice = Shop.lineAfter(receipt, "可口可乐330ml").trim().split("\\s+");
        assertEquals(receipt, 1f, Float.parseFloat(quantityXPrice[0]), 0.001f);
        assertEquals(receipt, "X", quantityXPrice[1]);
        assertEquals(receipt, 3f, Float.parseFloat(quantityXPrice[2]), 0.001f);
        assertEquals(receipt, 2f, Shop.amountAfter(receipt, "农夫山泉550ml"), 0.001f);
        // the totals and the cash payment with its change
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "订单合计"), 0.001f);
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "应付金额"), 0.001f);
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "现金"), 0.001f);
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "找零"), 0.001f);
    }

    /**
     * The receipt layout is 58 wide and has three sections: a centred store name and the order
     * number, one line per goods item, and the total, rounding details and change.
     */
    private static final String TEMPLATE = "{\"size\":58,\"print_list\":["
            + "{\"baseInfo\":[{\"name\":\"storeName\",\"print_name\":\"门店\",\"is_center\":true},"
            + "{\"name\":\"orderNum\",\"print_name\":\"单号\"}]},"
            + "{\"goodsMsg\":[{\"name\":\"goods_msg_single_line\"}]},"
            + "{\"payMsg\":[{\"name\":\"orderTotal\",\"print_name\":\"合计\"},{\"name\":\"roundingPaymentDetails\"},"
            + "{\"name\":\"roundTheChange\",\"print_name\":\"找零\"}]}]}";

    @Test
    public void aSaleIsPrintedThroughTheBackOfficeTemplateAppliedInThePrintSettings() throws Exception {
        // The consumer runs under the store's lock before activation, so the R1 template is
        // already in printOnlines when the master data is downloaded.
        Shop.open(store -> {
            JsonObject template = new JsonObject();
            template.addProperty("_type", "WEBPOS单据报表New");
            template.addProperty("id", "R1");
            template.addProperty("report_id", "R1");
            template.addProperty("report_name", "简洁小票");
            template.addProperty("report_json", TEMPLATE);
            store.list("printOnlines").add(template);
        });
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        HomeActivity home = Shop.home();

        // POS打印设置: 销售单, 在线模板, 应用
        Shop.click(home.findViewById(R.id.ll_system));
        // The system tab's POS print entry opens SystemSettingPrintFragment.
        Shop.click(home.findViewById(R.id.fragment_setting_line_2_pos_print));
        SystemSettingPrintFragment settings = Shop.fragment(home, SystemSettingPrintFragment.class);
        // The online tab fills its list asynchronously, so the test polls until the list holds
        // exactly one entry, the R1 template.
        Shop.click(settings.getView().findViewById(R.id.tv_online));
        PosTestSupport.waitFor("the online templates", () -> {
            android.support.v7.widget.RecyclerView online = settings.getView().findViewById(R.id.rv_online);
            return online.getAdapter() != null && online.getAdapter().getItemCount() == 1;
        });
        Shop.click(settings.getView().findViewById(R.id.fragment_print_mode_use_bt));
        // The 保存成功 toast shows the choice was stored before the sale is made.
        PosTestSupport.waitForToast("保存成功");

        UsbPrinter.SENT.clear();
        PosOrder sale = Shop.sell(home, "10", Shop.COLA, Shop.WATER);

        // Only the order number is used as a mark, because this layout prints no 补打小票 heading.
        String receipt = Shop.waitForPrinted(UsbPrinter.SENT, sale.getOrderNo());
        assertTrue(receipt, receipt.contains("单价x数量"));
        assertEquals(receipt, 3f, Shop.amountAfter(receipt, "可口可乐330ml"), 0.001f);
        assertEquals(receipt, 2f, Shop.amountAfter(receipt, "农夫山泉550ml"), 0.001f);
        // amountAfter matches lines whose trimmed text starts with the label, so "合计" here is the
        // template's own total line.
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "合计"), 0.001f);
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "现金"), 0.001f);
        assertEquals(receipt, 5f, Shop.amountAfter(receipt, "找零"), 0.001f);
        // the template has no fixed-layout lines
        assertTrue(receipt, !receipt.contains("应付金额"));
    }

    @Test
    public void aYtPrinterChosenInTheDeviceSettingsPrintsAfterTheNextLogin() throws Exception {
        // This uses start rather than open: activation and registration happen without a login,
        // because the login happens later on the login page.
        Shop.start(null);
        // 登录页设置 → 设备管理: 硬件型号, then 打印机型号 YT-280C, saved
        SettingActivity settings = Shop.show(Robolectric.buildActivity(SettingActivity.class));
        pick(settings, R.id.sll_pos_model, "TOLEDO Fresh Base Plus");
        pick(settings, R.id.sll_print_model, "YT-280C");
        // Saving writes the choice into SPUtils' model bean, which the assertion reads back.
        Shop.click(settings.findViewById(R.id.bt_save_equipment_model));
        assertEquals("YT-280C", SPUtils.getModelBean().getSelect_print());

        // the next login, in a new process: the login page starts the printer
        ReflectionHelpers.setStaticField(YingTaiPrint.class, "instance", null);
        ReflectionHelpers.setStaticField(YingTaiPrint.class, "printer", null);
        Shop.show(Robolectric.buildActivity(LoginSecondActivity.class));
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        HomeActivity home = Shop.home();
        UsbPrinter.SENT.clear();
        PosOrder sale = Shop.sell(home, "10", Shop.COLA);
        String receipt = Shop.waitForPrinted(UsbPrinter.SENT, sale.getOrderNo());
        assertEquals(receipt, 3f, Shop.amountAfter(receipt, "可口可乐330ml"), 0.001f);
    }

    @Test
    public void aZjPrinterPrintsAReceiptAgainAfterTheSale() throws Exception {
        Shop.open(null);
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "ZJ", "/dev/ttyS1");
        HomeActivity home = Shop.home();
        PosOrder sale = Shop.sell(home, "10", Shop.COLA);

        // each receipt opens the printer anew, which fails while the sale's receipt still holds it
        Shop.click(home.findViewById(R.id.ll_query));
        OrderQueryFragment orders = Shop.fragment(home, OrderQueryFragment.class);
        ((EditText) orders.getView().findViewById(R.id.et_order_search)).setText(sale.getOrderNo());
        Shop.click(orders.getView().findViewById(R.id.fragment_order_search_iv));
        printerlibs_caysnpos.SENT.clear();
        Shop.click(home.findViewById(R.id.fragment_order_bottom_print));
        // The list is copied before it is joined, so the join walks a snapshot while a print
        // thread may still be adding to SENT.
        PosTestSupport.waitFor("the receipt printed again", () ->
                String.join("\n", new ArrayList<>(printerlibs_caysnpos.SENT)).contains("补打小票"));
    }

    @Test
    public void onlyUnpluggingTheUsbPrinterDropsItsConnection() {
        Context context = RuntimeEnvironment.getApplication();
        PrinterAPI printer = PrinterAPI.getInstance();
        // A return value of 0 from connect is taken to mean the USB connection was opened.
        assertEquals(0, printer.connect(new USBAPI(context)));
        try {
            // A keyboard-class (HID) detach must leave the printer connected; only a printer-class
            // detach may drop it.
            unplug(context, UsbConstants.USB_CLASS_HID);
            assertTrue("a keyboard's unplug dropped the printer", printer.isConnect());
            unplug(context, UsbConstants.USB_CLASS_PRINTER);
            assertTrue(!printer.isConnect());
        } finally {
            // Disconnecting in finally keeps the PrinterAPI singleton from staying connected into
            // other tests.
            printer.disconnect();
        }
    }

    /** Tells the USB receiver that a device with one interface of that class was unplugged. */
    private static void unplug(Context context, int interfaceClass) {
        // Shadow.newInstanceOf creates the interface and device without their constructors, and
        // their fields are filled by reflection.
        UsbInterface usbInterface = Shadow.newInstanceOf(UsbInterface.class);
        ReflectionHelpers.setField(usbInterface, "mClass", interfaceClass);
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mInterfaces", new UsbInterface[]{usbInterface});
        // The detach intent goes straight to the receiver singleton, with the fake device under
        // EXTRA_DEVICE.
        UsbBroadCastReceiver.getInstance().onReceive(context,
                new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Picks the entry with that name in the drop-down list of a row of the device settings. */
    static void pick(SettingActivity settings, int row, String name) {
        // Clicking the row's list area opens a popup, and its ListView is read from the latest
        // popup window.
        Shop.click(settings.findViewById(row).findViewById(R.id.rl_print_list));
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_enquipment_list);
        // Every entry equal to the name is clicked; if nothing matches, nothing is clicked and no
        // error is raised here.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
    }
}
