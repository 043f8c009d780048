/*
 * Two tests start the whole session with PosTestSupport.ready() and then build HomeActivity on a
 * 1280×800 landscape mdpi screen. The first checks each bar tab: it has height, ends inside the
 * window and somewhere holds its word. It then opens the System tab and checks its rows the same
 * way. The second opens 更多, presses the download key and reads the newest dialog for a QR image.
 */
package com.norvador.pos.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.dialog.ShopAppDownloadDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home on the till's 1280×800 landscape screen: every tab of the bar shows its word inside the
 * window, and the System tab's rows show theirs; 更多 → 下载 shows the app's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HomeScreenLayoutTest {

    @Test
    public void theTabBarAndTheSystemRowsShowTheirWords() throws Exception {
        PosTestSupport.ready();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The window height in pixels, the bottom edge every tab must stay within. At mdpi one dp
        // is one pixel.
        int bottom = home.getWindow().getDecorView().getHeight();

        // tabs and words are parallel arrays, paired by index i. Both must keep the same length
        // and order.
        int[] tabs = {R.id.ll_cash, R.id.ll_query, R.id.ll_member, R.id.ll_system, R.id.ll_more, R.id.rl_message_info, R.id.ll_casher_info};
        String[] words = {"收银", "查询", "会员", "系统设置", "更多", "消息留言", "帮助中心"};
        for (int i = 0; i < tabs.length; i++) {
            View tab = home.findViewById(tabs[i]);
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            // at[1] is the tab's top in the window, so top plus height must not pass the window's
            // bottom.
            assertTrue(words[i], tab.getHeight() > 0 && at[1] + tab.getHeight() <= bottom && shows(tab, words[i]));
        }

        home.findViewById(R.id.ll_system).performClick();
        // Lets the work the tab click posted run before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.fragment_setting_line_1_exit, R.id.fragment_setting_line_1_succession,
                R.id.fragment_setting_line_2_data_synchronous_lay, R.id.rl_param_setting};
        String[] rowWords = {"退出", "交班", "数据同步", "前台系统设置"};
        for (int i = 0; i < rows.length; i++) {
            View row = home.findViewById(rows[i]);
            assertTrue(rowWords[i], row.isShown() && row.getHeight() > 0 && shows(row, rowWords[i]));
        }
    }

    @Test
    public void theDownloadKeyShowsTheQrCode() throws Exception {
        PosTestSupport.ready();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.bt_show_app_down_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Takes whatever dialog was shown last, with no waiting. A different dialog there fails
        // the cast with a ClassCastException.
        ShopAppDownloadDialog download = (ShopAppDownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertNotNull(((ImageView) download.findViewById(R.id.iv_zxing_view)).getDrawable());
    }

    /**
     * A depth-first search of the view tree. A TextView matches only when it is shown and its text
     * equals the word character for character. A group matches when any descendant does, and any
     * other view never matches.
     */
    private static boolean shows(View v, String word) {
        if (v instanceof TextView) {
            return v.isShown() && word.contentEquals(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
