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
 * The cash tab on the till's 1280×800 landscape screen: with goods in the cart, 结算 shows its word
 * and can be scrolled onto the screen, and so can the OK key of the settlement dialog it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CashScreenLayoutTest {

    @Test
    public void settleAndItsOkCanBeReachedOnTheTillScreen() throws Exception {
        PosTestSupport.ready();
        HomeActivity home = Till.openHome();
        CashFragment cash = Till.fragment(home, CashFragment.class);
        cash.onResult("6901234500017");
        cash.onResult("6901234500024");
        Till.idle();

        TextView settle = home.findViewById(R.id.bt_start_close_account);
        assertReachable(settle, "结算");
        Till.click(settle);
        BaseSettlementDialog pay = null;
        for (Fragment f : cash.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseSettlementDialog) {
                pay = (BaseSettlementDialog) f;
            }
        }
        assertNotNull("the settlement dialog did not open", pay);
        assertReachable(pay.getDialog().findViewById(R.id.bt_key_comfirm), "确定");
    }

    /** Scrolled to as a user does, the view lies wholly inside its window, which fits the screen. */
    private static void assertReachable(TextView v, String word) {
        assertEquals(word, v.getText().toString());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Till.idle();
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(word + " at " + at[1], v.isShown() && v.getHeight() > 0 && at[1] >= 0
                && at[1] + v.getHeight() <= window.getHeight() && window.getHeight() <= 800);
    }
}
