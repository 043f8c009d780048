/*
 * Drives the cash tab end to end under Robolectric. setUp seeds the back-office store with one
 * third-party sale mode and six extra sub-categories of 03 inside Till.ready, before the
 * master-data download, so the till downloads them with the rest. Each test then opens Home
 * through Till.open and works through the views and adapters of the cash fragment and its goods
 * fragment. It then checks either the order lines or the category row, together with the latest
 * toast. The first test picks the mode from its dialog before it touches the goods grid or the
 * search box.
 */
package com.norvador.pos.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.norvador.pos.R;
import com.norvador.pos.dialog.ThirdSaleModeDialog;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.poslib.call.impl.PosItemTerminalImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemTerminal;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.CashModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The till in a third-party sale mode (a delivery platform with its own prices) sells the
 * mode's goods from the goods grid and by their barcodes at the mode's prices; other goods are
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleModeTest {

    /**
     * Runs before each test, so each test starts from a freshly seeded back office. The edits run
     * in Till.ready's callback, which holds the store lock and runs before activation and
     * download.
     */
    @Before
    public void setUp() throws Exception {
        // cola 3.00 and noodles 4.50 in the shop, 3.80 and 5.50 on the platform
        Till.ready(store -> {
            // Sale mode 1 carries two goods: item 10001 at 3.8 and item 10004 at 5.5. These are
            // the only goods the till may sell while the mode is on.
            store.list("saleModes").add(new JsonParser().parse("{\"sale_mode_num\":1,\"sale_mode_name\":\"外卖平台\",\"sale_mode_pay\":\"外卖\","
                    + "\"sale_mode_items\":[" + item(1, 10001, "可口可乐330ml", 3.8f) + "," + item(2, 10004, "红烧牛肉面", 5.5f) + "]}"));
            // 生鲜 gets six more sub-categories besides 水果, none with goods (no sale-mode goods there)
            for (int i = 2; i <= 7; i++) {
                // For i from 2 to 7 this adds codes 0302 to 0307 under parent 03 at hierarchy 2,
                // with pos_item_type_sn equal to i. No goods are attached to them.
                store.list("itemCategories").add(new JsonParser().parse("{\"category_code\":\"030" + i + "\",\"category_name\":\"生鲜" + i
                        + "\",\"parent_category_code\":\"03\",\"pos_item_type_sn\":" + i + ",\"hierarchy\":2,\"second_category_code\":\"030" + i + "\"}"));
            }
        });
    }

    /**
     * Builds one sale_mode_items entry of mode 1 as JSON text, with an empty spec, unit 件, rate 1
     * and no branches. The float is concatenated as text, so 3.8f is written as 3.8.
     */
    private static String item(int num, int itemNum, String name, float price) {
        return "{\"sale_mode_item_num\":" + num + ",\"sale_mode_num\":1,\"item_num\":" + itemNum + ",\"sale_mode_item_name\":\"" + name
                + "\",\"sale_mode_item_spec\":\"\",\"sale_mode_item_unit\":\"件\",\"sale_mode_item_price\":" + price
                + ",\"sale_mode_item_rate\":1,\"sale_mode_branchs\":[]}";
    }

    @Test
    public void theModeSellsItsGoodsAtItsPrices() {
        Till till = Till.open();
        // The third-sale-mode entry sits in the popup that this button opens, so the popup is
        // taken from the application's Robolectric shadow rather than from the fragment's views.
        till.click(R.id.bt_more_operation);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_third_sale_mode).performClick();
        // Lets the main looper run so the dialog fragment is committed before Till.dialog looks it
        // up by tag.
        Till.idle();
        ThirdSaleModeDialog modes = till.dialog("ThirdSaleModeDialog", ThirdSaleModeDialog.class);
        BaseQuickAdapter<?, ?> modeList = (BaseQuickAdapter<?, ?>) ((RecyclerView) modes.getView().findViewById(R.id.rv_sale_mode)).getAdapter();
        // Calls the adapter's listener directly for position 0, the only seeded mode, with a null
        // view.
        modeList.getOnItemClickListener().onItemClick(modeList, null, 0);
        Till.idle();
        assertTrue(CashModeUtils.isThirdSaleMode());

        // the grid holds the mode's goods: cola is tapped
        GoodsDetailFragment goods = (GoodsDetailFragment) till.cash.getChildFragmentManager().findFragmentById(R.id.fl_contain_goods_show);
        BaseQuickAdapter<?, ?> grid = (BaseQuickAdapter<?, ?>) ((RecyclerView) goods.getView().findViewById(R.id.rcv_normal_goods_show)).getAdapter();
        // The first grid entry must be item 10001, the first of the mode's goods, and it is the
        // one tapped next.
        assertEquals(10001L, (long) ((PosItem) grid.getData().get(0)).getItem_num());
        grid.getOnItemClickListener().onItemClick(grid, null, 0);
        Till.idle();
        // noodles by their barcode
        till.enter("6901234500048");
        // chips are not sold on the platform
        till.enter("6901234500055");
        // The toast read here is the one left by the last entry, the chips barcode.
        assertEquals("当前没有搜索到结果!", ShadowToast.getTextOfLatestToast());

        assertNotNull("no order started", till.cash.currentPosOrder);
        List<PosOrderDetail> lines = till.cash.currentPosOrder.getPosOrderDetailsList();
        // Two lines, not three: the refused barcode adds nothing. Each accepted good has amount 1
        // at the mode price, 3.8 and 5.5 rather than the shop's 3.00 and 4.50. Floats are compared
        // within a tolerance.
        assertEquals(2, lines.size());
        assertEquals(10001, lines.get(0).getItemNum());
        assertEquals(1f, lines.get(0).getOrderDetailAmount(), 0.0001);
        assertEquals(3.8f, lines.get(0).getOrderDetailPrice(), 0.001);
        assertEquals(10004, lines.get(1).getItemNum());
        assertEquals(1f, lines.get(1).getOrderDetailAmount(), 0.0001);
        assertEquals(5.5f, lines.get(1).getOrderDetailPrice(), 0.001);
    }

    @Test
    public void theSecondCategoryRowStopsAtTheLastPageOfTheTerminalsCategories() {
        // the till shows only the categories of its terminal goods: apples, so 水果 of 生鲜's seven
        UserDao.setTerminalGoodsShowCategory("是");
        // One terminal record, item 10006 in category 0301, is saved before the till opens, so the
        // row is built from it alone.
        PosItemTerminal apples = new PosItemTerminal();
        apples.setItem_num(10006L);
        apples.setItem_category_code("0301");
        assertTrue(PosItemTerminalImpl.getInstance().savePosItemTerminal(Collections.singletonList(apples)));
        Till till = Till.open();
        GoodsDetailFragment goods = (GoodsDetailFragment) till.cash.getChildFragmentManager().findFragmentById(R.id.fl_contain_goods_show);
        BaseQuickAdapter<?, ?> row = (BaseQuickAdapter<?, ?>) ((RecyclerView) goods.getView().findViewById(R.id.rcv_bottom_category)).getAdapter();
        assertEquals(1, row.getData().size());

        // With a single page, next must not move: the toast says it is the last page and the row
        // still holds 0301.
        goods.getView().findViewById(R.id.iv_two_category_page_next).performClick();
        Till.idle();
        assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals("0301", ((ItemCategory) row.getData().get(0)).getCategory_code());
    }
}
