package com.norvador.pos.orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.dialog.BaseSettlementDialog;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.cash.resale.CashFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.system.abnormal.AbnormalFragment;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Home and the till as the tests of the order and system jobs use them: the screens are the app's
 * own (HomeActivity and its tabs), driven by their buttons.
 */
public final class Till {

    private Till() {
    }

    /** Home after the cashier login, showing the cash tab. */
    public static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        PosTestSupport.waitForStock();
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        assertNotNull("no such view", v);
        v.performClick();
        idle();
    }

    public static void click(HomeActivity home, int id) {
        click(home.findViewById(id));
    }

    /** The shown fragment of that type, searched through the tabs and their child fragments. */
    public static <T> T fragment(HomeActivity home, Class<T> type) {
        idle();
        T f = find(home.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", f);
        return f;
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded() || f.isHidden()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The items of a list (RecyclerView) of a screen, as its adapter holds them; the rows of the
     * placeholder layouts are not all laid out.
     */
    public static List<?> items(View root, int listId) {
        android.support.v7.widget.RecyclerView list = root.findViewById(listId);
        assertNotNull("no list", list);
        Object adapter = list.getAdapter();
        if (adapter instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData();
        }
        List<Object> out = new java.util.ArrayList<>();
        int count = adapter == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            out.add(i);
        }
        return out;
    }

    /** The texts shown in a view tree. */
    public static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The latest dialog if it is showing, else null (for waiting on a dialog to open). */
    public static Dialog shownDialog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The latest dialog, which must be showing. */
    public static Dialog dialog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the latest dialog is not showing", d.isShowing());
        return d;
    }

    /** Clicks a button of the latest dialog. */
    public static void clickInDialog(int id) {
        click(dialog().findViewById(id));
    }

    /**
     * A sale at the till: the goods are scanned into the cart of the cash tab, the cashier presses
     * 结算 and pays the whole amount in cash in the settlement dialog. Returns the saved order.
     */
    public static PosOrder sell(HomeActivity home, String... barcodes) {
        click(home, R.id.ll_cash);
        CashFragment cash = fragment(home, CashFragment.class);
        int before = OrderImpl.getInstance().getNewPosOrderSize(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(),
                "", "", "", "", "", "", "");
        for (String barcode : barcodes) {
            cash.onResult(barcode);
            idle();
        }
        // 结算 on a till with no order does nothing (orderPay returns), so the scans must be in the cart first
        assertNotNull("the scans left no order in the cart; " + lastMessage(), cash.currentPosOrder);
        click(home, R.id.bt_start_close_account);
        // the app's answers come back through the main looper: wait for the dialog, not one idle
        BaseSettlementDialog[] pay = {null};
        try {
            PosTestSupport.waitFor("the settlement dialog", () -> (pay[0] = settlementDialog(cash)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("the settlement dialog did not open; " + lastMessage(), e);
        }
        EditText money = pay[0].getDialog().findViewById(R.id.et_input_money);
        // cash is paid with a 100 note; the till gives the change
        money.setText("100");
        pay[0].onOkClick();
        PosTestSupport.waitFor("the sale to be saved", () -> OrderImpl.getInstance().getNewPosOrderSize(LibConfig.SYSTEM_BOOK,
                LibConfig.activeShiftTable.getBranchNum(), "", "", "", "", "", "", "") > before);
        List<PosOrder> latest = OrderImpl.getInstance().getNewPosOrder(1, 0, LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(),
                "", "", "", "", "", "", "");
        if (latest.isEmpty()) {
            fail("no order saved");
        }
        String orderNo = latest.get(0).getOrderNo();
        // the till is done when the sale reached the back office
        PosTestSupport.waitFor("the sale to be uploaded", () -> OrderImpl.getInstance().getOrderByNum(orderNo).getOrderUploadState());
        return OrderImpl.getInstance().getCompletePosOrder(OrderImpl.getInstance().getOrderByNum(orderNo));
    }

    private static BaseSettlementDialog settlementDialog(CashFragment cash) {
        for (Fragment f : cash.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseSettlementDialog) {
                return (BaseSettlementDialog) f;
            }
        }
        return null;
    }

    /** What the till said last (a toast or a dialog in its way), for the failure messages of sell. */
    private static String lastMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return "last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", latest dialog: " + (d == null ? "none" : d.getClass().getSimpleName() + (d.isShowing() ? " (showing) " : " ") + texts(d.getWindow().getDecorView()));
    }

    /** 系统 → 异常单据 → 储值异常 → 检查: the till checks and finishes its failed deposits. */
    public static void checkFailedDeposits(HomeActivity home) {
        click(home, R.id.ll_system);
        click(home, R.id.fragment_setting_line_1_single_order);
        AbnormalFragment abnormal = fragment(home, AbnormalFragment.class);
        click(abnormal.getView().findViewById(R.id.system_abnormal_fragment_right_title_switch_iv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_system_single_more_model_strange));
        click(abnormal.getView().findViewById(R.id.tv_check_pay));
    }
}
