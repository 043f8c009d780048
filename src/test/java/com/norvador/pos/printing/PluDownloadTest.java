package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norvador.pos.R;
import com.norvador.pos.dialog.SettingPosIpDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import AclasLSToolSdk.AclasLSTool;

/**
 * 下发条码秤 on the System tab sends the goods marked for the barcode scales (those with a
 * scale bar code: prefix + item code) to the scale at the address typed in, one PLU record each
 * with the code, name and price (the Aclas tool stand-in keeps the records per scale address).
 */
@RunWith(RobolectricTestRunner.class)
public class PluDownloadTest {

    private static final String SCALE = "192.168.1.50";

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void eachMarkedItemIsSentWithItsCodeNameAndPrice() throws Exception {
        Shop.open(store -> {
            Shop.saleParams(store, "<prefixOfWeightItem>21</prefixOfWeightItem><chooseBarType>2</chooseBarType>"
                    + "<lengthOfWeight>5</lengthOfWeight><precisionOfWeight>3</precisionOfWeight>");
            Shop.scaleBarCode(store, Shop.APPLES, "2110006");
            Shop.scaleBarCode(store, Shop.BANANAS, "2110007");
        });
        Shop.devices("TOLEDO Fresh Base Plus", "TOLEDO Fresh Base Plus", "YT-280C", "/dev/ttyS1");
        // Cleared before the home screen opens so only records sent in this test are under the
        // address.
        AclasLSTool.SENT_PLU.clear();
        HomeActivity home = Shop.home();

        Shop.click(home.findViewById(R.id.ll_system));
        Shop.click(home.findViewById(R.id.fragment_setting_line_2_print_pos));
        // A one-element array lets the lambda hand the dialog it found back to the test; the
        // assignment inside the condition is never null and only stores it.
        SettingPosIpDialog[] address = {null};
        PosTestSupport.waitFor("the scale address dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof SettingPosIpDialog && d.isShowing() && (address[0] = (SettingPosIpDialog) d) != null;
        });
        // the scale model, picked from its list, and the scale's address
        Shop.click(address[0].findViewById(R.id.tv_enquipment));
        PopupWindow models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(models);
        ListView list = models.getContentView().findViewById(R.id.lv_enquipment_list);
        // Position 0 picks the first model in the list.
        list.performItemClick(null, 0, 0);
        ((EditText) address[0].findViewById(R.id.et_input_simple_price)).setText(SCALE);
        // OK on the dialog's keyboard
        address[0].onOkClick();
        PosTestSupport.waitFor("the PLU records", () -> AclasLSTool.SENT_PLU.containsKey(SCALE));
        // One more idle before the dialog's state is checked at the end.
        Shop.idle();

        // Copied into a list; the records are checked in the order apples, then bananas.
        List<AclasLSTool.St_Plu_Data> sent = new ArrayList<>(AclasLSTool.SENT_PLU.get(SCALE));
        assertEquals(sent.toString(), 2, sent.size());
        AclasLSTool.St_Plu_Data apples = sent.get(0);
        // PLU number and code are the digits after the prefix in the scale code, 10006 from
        // 2110006, and the department is the prefix 21.
        assertEquals(10006, apples.iPluNo);
        assertEquals("10006", apples.strPluCode);
        assertEquals("红富士苹果", apples.strName);
        assertEquals(12.8f, apples.dPrice, 0.001f);
        assertEquals(21, apples.ucDepart);
        AclasLSTool.St_Plu_Data bananas = sent.get(1);
        assertEquals(10007, bananas.iPluNo);
        assertEquals("香蕉", bananas.strName);
        assertEquals(6.98f, bananas.dPrice, 0.001f);
        // Sending has closed the address dialog.
        assertTrue(!address[0].isShowing());
    }
}
