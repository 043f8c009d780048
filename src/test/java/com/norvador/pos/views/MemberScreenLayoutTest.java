/*
 * Drives a full sign-in on the landscape till screen and opens the member tab. It checks that each
 * member menu entry is visible, has height and reads its expected Chinese label. It then looks up
 * an unregistered phone to open the issue-card form, and checks that the form's confirm button
 * sits inside a ScrollView no taller than the dialog's window, so the button can be scrolled to.
 * The backend start, activation, master-data download, machine registration and login run in that
 * order before the home screen is built.
 */
package com.norvador.pos.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvador.pos.testing.PosTestSupport.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.vip.VipCardRegisterDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member tab on the till's 1280×800 landscape screen: its menu shows the jobs' words, and the
 * issue-card form, taller than the screen, scrolls to its 确定.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MemberScreenLayoutTest {

    @Test
    public void theMenuShowsItsWordsAndTheIssueCardFormScrolls() throws Exception {
        PosTestSupport.startBackend();
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        // The member tab opens on a click, and idling the main looper runs the fragment work it
        // posts, so the menu views exist before they are looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_member).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int[] menu = {R.id.fragment_vip_left_vip_detail_radio, R.id.fragment_vip_left_vip_send_radio,
                R.id.fragment_vip_left_vip_store_radio, R.id.fragment_vip_left_vip_card_loss_radio,
                R.id.fragment_vip_left_vip_card_point_radio, R.id.fragment_vip_left_vip_strange_exit_tv};
        // Each label pairs with the view id at the same index in menu; the label is the assertion
        // message, so a failure names the entry that broke.
        String[] words = {"用户详情", "发卡", "消费卡存款", "挂失/解挂", "积分兑换", "储值退单"};
        for (int i = 0; i < menu.length; i++) {
            TextView item = home.findViewById(menu[i]);
            assertTrue(words[i], item.isShown() && item.getHeight() > 0 && words[i].contentEquals(item.getText()));
        }

        home.findViewById(R.id.fragment_vip_left_vip_send_radio).performClick();
        AddVipDialog lookup = shown(AddVipDialog.class);
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText("13900001234");
        // No member holds this phone, so confirming the lookup leads to the issue-card form rather
        // than to a member's details.
        lookup.onOkClick();
        VipCardRegisterDialog form = shown(VipCardRegisterDialog.class);
        TextView commit = form.findViewById(R.id.dialog_vip_send_card_commit);
        assertEquals("确定", commit.getText().toString());
        View scroll = commit;
        // Climbs from the button through its parents to the nearest ScrollView; if none encloses
        // it, the climb leaves the view tree and the test ends in an exception rather than an
        // assertion.
        while (!(scroll instanceof ScrollView)) {
            scroll = (View) scroll.getParent();
        }
        assertTrue(scroll.getHeight() > 0 && scroll.getHeight() <= form.getWindow().getDecorView().getHeight());
    }

}
