package com.norvador.pos.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.barcode.BarcodeActivity;
import com.norvador.pos.ui.barcode.BarcodeFragment;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import cn.jaltevex.wtandroidjar.ComIO;
import cn.jaltevex.wtandroidjar.UsbPrinter;

/**
 * With the cashier mode set to 条码模式 the cashier login opens BarcodeActivity; weighed
 * goods picked on the YT-500C scale are printed on its label printer with name, price, weight,
 * amount and the weighed-goods code (the printer stand-in keeps the lines, the scale port stand-in
 * takes the scale's frames).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeModeTest {

    private static final String PORT = "/dev/ttyS1";

    @After
    public void closeScreens() {
        Shop.close();
    }

    @Test
    public void theCashierLoginOpensBarcodeModeWhichPrintsAWeighedLabel() throws Exception {
        Shop.start(store -> {
            // Weighed goods use prefix 21, a five-digit weight field and three decimals, so 0.750
            // kg becomes 750, written 00750. The apples' scale code 2110006, then 00750, then a
            // check digit, gives the 2110006007502 the label is checked for.
            Shop.saleParams(store, "<prefixOfWeightItem>21</prefixOfWeightItem><chooseBarType>2</chooseBarType>"
                    + "<lengthOfWeight>5</lengthOfWeight><precisionOfWeight>3</precisionOfWeight>");
            Shop.scaleBarCode(store, Shop.APPLES, "2110006");
        });
        Shop.devices("YT-500C", "YT-500C", "YT-500C", PORT);
        // Set before the login, since the login's next screen, asserted below, follows the cashier
        // mode.
        UserDao.setCashierMode("条码模式");

        // the daily login, past the terminal check
        ReflectionHelpers.setStaticField(LoginSecondActivity.class, "checkTerminalNum", true);
        ReflectionHelpers.setStaticField(CheckClickUtils.class, "last2ClickTime", 0L);
        LoginSecondActivity login = Shop.show(Robolectric.buildActivity(LoginSecondActivity.class));
        ((EditText) login.findViewById(R.id.account_et)).setText(PosTestSupport.CASHIER);
        ((EditText) login.findViewById(R.id.password_et)).setText(PosTestSupport.CASHIER_PASSWORD);
        // The click starts the terminal-number check. The test waits for its failure toast, then
        // calls the success callback itself with false so the login carries on past the check.
        login.findViewById(R.id.bt_second_login).performClick();
        PosTestSupport.waitForToast(login.getString(R.string.activity_login_check_failure));
        login.OnTerminalNumCheckSuccess(false);
        // The started intent is read rather than a running activity, and its target must be
        // BarcodeActivity because of the cashier mode set above.
        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(BarcodeActivity.class.getName(), next.getComponent().getClassName());

        // Built from that intent so BarcodeActivity gets what the login put in it; the page is
        // then found by the activity's own tag.
        BarcodeActivity barcode = Shop.show(Robolectric.buildActivity(BarcodeActivity.class, next));
        BarcodeFragment page = (BarcodeFragment) barcode.getSupportFragmentManager().findFragmentByTag(BarcodeActivity.TAG_BARCODE);
        assertNotNull(page);

        // 0.750 kg on the scale, stable (status 3)
        ComIO port = ComIO.get(PORT);
        assertNotNull("the scale port is not open", port);
        // The frame arrives as if sent by the scale; the shown weight is waited for instead of
        // being read at once.
        port.receive("WWWW300.750,00.000\r\n".getBytes(StandardCharsets.US_ASCII));
        TextView weight = page.getView().findViewById(R.id.tv_goods_weight);
        PosTestSupport.waitFor("the weight", () -> "0.750".equals(weight.getText().toString()));

        // Cleared right before the pick so waitForPrinted finds the label this pick prints.
        UsbPrinter.SENT.clear();
        pick(page, Shop.APPLES);

        String label = Shop.waitForPrinted(UsbPrinter.SENT, "红富士苹果");
        // The line after the 单价(元) heading holds unit price, weight and amount, separated by
        // whitespace.
        String[] values = Shop.lineAfter(label, "单价(元)").trim().split("\\s+");
        assertEquals(label, 12.8f, Float.parseFloat(values[0]), 0.001f);
        assertEquals(label, 0.75f, Float.parseFloat(values[1]), 0.0001f);
        // Amount is price times weight: 12.8 × 0.75 = 9.6.
        assertEquals(label, 9.6f, Float.parseFloat(values[2]), 0.001f);
        // prefix and goods code, the weight in grams, the check digit
        assertTrue(label, label.contains("barcode:2110006007502"));
        assertTrue(label, label.contains("包装日期:"));
    }

    /** Picks the goods in the goods grid of the page: through the categories until they show, then a tap. */
    private static void pick(BarcodeFragment page, long itemNum) {
        GoodsDetailFragment goods = (GoodsDetailFragment) page.getChildFragmentManager().findFragmentByTag(BarcodeFragment.TAG_GOODS);
        assertNotNull(goods);
        // The three lists of the goods child fragment: top categories, sub categories and the
        // goods grid.
        RecyclerView categories = goods.getView().findViewById(R.id.rcv_top_category);
        RecyclerView subCategories = goods.getView().findViewById(R.id.rcv_bottom_category);
        RecyclerView grid = goods.getView().findViewById(R.id.rcv_normal_goods_show);
        BaseQuickAdapter<?, ?> top = (BaseQuickAdapter<?, ?>) categories.getAdapter();
        // Each top category is clicked through its adapter's own listener with a null view, and
        // the looper is idled so the sub-category and goods lists refresh before they are read.
        for (int c = 0; c < top.getData().size(); c++) {
            top.getOnItemClickListener().onItemClick(top, null, c);
            Shop.idle();
            BaseQuickAdapter<?, ?> sub = (BaseQuickAdapter<?, ?>) subCategories.getAdapter();
            // b starts at -1 so the grid is searched once as the top category left it, before any
            // sub category is chosen; the adapters are read again after every click.
            for (int b = -1; b < sub.getData().size(); b++) {
                if (b >= 0) {
                    sub.getOnItemClickListener().onItemClick(sub, null, b);
                    Shop.idle();
                }
                BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) grid.getAdapter();
                for (int i = 0; i < shown.getData().size(); i++) {
                    // Goods are matched by item number, and the first match is tapped, ending the
                    // search.
                    if (((PosItem) shown.getData().get(i)).getItem_num() == itemNum) {
                        shown.getOnItemClickListener().onItemClick(shown, null, i);
                        Shop.idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("goods " + itemNum + " not in the grid");
    }
}
