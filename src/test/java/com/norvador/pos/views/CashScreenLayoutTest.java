package com.norvador.pos.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash tab on the till's 1280×800 landscape screen: with goods in the cart, the search box, the
 * cart and 结算 are on the screen together without scrolling; the settlement dialog it opens is wide
 * enough to read and its OK key can be scrolled onto the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CashScreenLayoutTest {

    @Test
    public void searchCartAndSettleShowTogetherAndTheOkCanBeReached() throws Exception {
        PosTestSupport.ready();
        HomeActivity home = Till.openHome();
        CashFragment cash = Till.fragment(home, CashFragment.class);
        cash.onResult("6901234500017");
        cash.onResult("6901234500024");
        Till.idle();

        TextView settle = home.findViewById(R.id.bt_start_close_account);
        assertEquals("结算", settle.getText().toString());
        for (int id : new int[]{R.id.et_input_goods_info, R.id.rcv_select_goods, R.id.bt_start_close_account}) {
            assertOnScreen(home.findViewById(id));
        }
        Till.click(settle);
        BaseSettlementDialog pay = null;
        for (Fragment f : cash.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseSettlementDialog) {
                pay = (BaseSettlementDialog) f;
            }
        }
        assertNotNull("the settlement dialog did not open", pay);
        assertTrue("settlement " + pay.getView().getWidth() + " px wide", pay.getView().getWidth() >= 400);
        assertReachable(pay.getDialog().findViewById(R.id.bt_key_comfirm), "确定");
    }

    /** Scrolled to as a user does, the view lies wholly inside its window, which fits the screen. */
    private static void assertReachable(TextView v, String word) {
        assertEquals(word, v.getText().toString());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Till.idle();
        assertOnScreen(v);
    }

    private static void assertOnScreen(View v) {
        String word = v.getResources().getResourceEntryName(v.getId());
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(word + " at " + at[1], v.isShown() && v.getHeight() > 0 && at[1] >= 0
                && at[1] + v.getHeight() <= window.getHeight() && window.getHeight() <= 800);
    }
}
