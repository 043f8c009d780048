package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import cn.jaltevex.wtandroidjar.ComIO;
import cn.jaltevex.wtandroidjar.UsbPrinter;
import standin.backend.BackendServer;

/**
 * 包装打印 on the System tab turns the cash tab into package printing; apples weighed on the
 * YT-500C scale go into a gift box, which the back office numbers, and the box's label comes out
 * of the scale's label printer with its name, price and package code.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageLabelTest {

    private static final String PORT = "/dev/ttyS1";
    /**
     * The box's item number, used both as its own number and as the owner of its kit line.
     */
    private static final long GIFT_BOX = 10010;

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void aPackageOfWeighedGoodsGetsItsLabel() throws Exception {
        Shop.open(store -> {
            // a gift box of apples, sold at 30.00
            JsonObject box = Shop.goods(store, Shop.APPLES).deepCopy();
            box.addProperty("item_num", GIFT_BOX);
            box.addProperty("item_code", "10010");
            box.addProperty("item_barcode", "6901234500109");
            box.addProperty("item_name", "苹果礼盒");
            box.addProperty("item_type", 4);
            box.addProperty("item_unit", "盒");
            box.addProperty("item_weight_flag", false);
            box.addProperty("item_regular_price", 30);
            box.addProperty("branch_regular_price", 30);
            JsonObject kit = new JsonObject();
            kit.addProperty("item_num", GIFT_BOX);
            kit.addProperty("kit_item_num", Shop.APPLES);
            kit.addProperty("pos_item_kit_amount", 1);
            JsonArray kits = new JsonArray();
            kits.add(kit);
            box.add("pos_item_kit_list", kits);
            store.list("posItems").add(box);
        });
        Shop.devices("YT-500C", "YT-500C", "YT-500C", PORT);
        HomeActivity home = Shop.home();

        // 包装打印历史: the cash tab in package printing
        Shop.click(home.findViewById(R.id.ll_system));
        Shop.click(home.findViewById(R.id.fragment_setting_line_1_print_package_viewer));
        CashFragment till = Shop.fragment(home, CashFragment.class);
        // The package printing entry must have left the till's display mode at 9.
        assertEquals(9, LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);

        // 0.750 kg of apples on the scale, stable (status 3), then the apples' code
        ComIO scale = ComIO.get(PORT);
        assertNotNull("the scale port is not open", scale);
        scale.receive("WWWW300.750,00.000\r\n".getBytes(StandardCharsets.US_ASCII));
        PosTestSupport.waitFor("the weight", () -> "0.750".equals(((android.widget.TextView) home.findViewById(R.id.tv_goods_weight)).getText().toString()));
        // The apples go in by their item number as a scanned code after the weight is shown, so
        // the line takes the 0.750 kg.
        till.onResult(String.valueOf(Shop.APPLES));
        Shop.idle();

        // 包装打印: the box, then two labels
        Shop.click(home.findViewById(R.id.tv_generate_inventroy));
        SelectPackagePosItemDialog boxes = Shop.waitFor(home, SelectPackagePosItemDialog.class);
        RecyclerView list = boxes.getView().findViewById(R.id.rv_kit_positem);
        // The kit list's row is created and bound by hand rather than taken from the laid-out
        // list, and its root view is clicked as the row tap.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // Cleared before the box is chosen so only the labels of this print are counted.
        UsbPrinter.SENT.clear();
        Shop.click(row.itemView.findViewById(R.id.ll_root));
        InputPrintNumDialog copies = Shop.waitFor(home, InputPrintNumDialog.class);
        EditText number = copies.getView().findViewById(R.id.ket_amount);
        // The amount field gets focus before its text is set. Done is then sent through the
        // keyboard's listener, fetched by reflection, as a key of the on-screen keyboard would
        // send it.
        number.requestFocus();
        number.setText("2");
        KeyboardView keys = copies.getView().findViewById(R.id.keyboard);
        KeyboardView.OnKeyboardActionListener done = ReflectionHelpers.callInstanceMethod(keys, "getOnKeyboardActionListener");
        done.onKey(Keyboard.KEYCODE_DONE, null);
        PosTestSupport.waitFor("the labels", () -> Shop.printed(UsbPrinter.SENT, "苹果礼盒").size() == 2);

        JsonObject saved = stored();
        String code = saved.get("package_item_code").getAsString();
        JsonObject part = saved.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(Shop.APPLES, part.get("item_num").getAsLong());
        assertEquals(0.75, part.get("package_item_detail_qty").getAsDouble(), 0.0001);

        // Index 1 is the second of the two copies. Its value line reads price 30, quantity 1 and
        // amount 30 = 30 × 1.
        String label = Shop.printed(UsbPrinter.SENT, "苹果礼盒").get(1);
        String[] values = Shop.lineAfter(label, "单价(元)").trim().split("\\s+");
        assertEquals(label, 30f, Float.parseFloat(values[0]), 0.001f);
        assertEquals(label, "1", values[1]);
        assertEquals(label, 30f, Float.parseFloat(values[2]), 0.001f);
        assertTrue(label, label.contains("barcode:" + code));
    }

    private static JsonObject stored() {
        // Reads under the store's lock, and exactly one package must have been saved.
        synchronized (BackendServer.store()) {
            JsonArray kept = BackendServer.store().list("packageItems");
            assertEquals(1, kept.size());
            return kept.get(0).getAsJsonObject();
        }
    }
}
