/*
 * Three Robolectric tests build the shared question dialogs and the category picker on a bare
 * Activity, click their keys and check the callbacks and what is still on screen. Each test
 * records its callbacks in a one-cell array or a StringBuilder, which the anonymous listeners can
 * change. After each show or click the main looper is idled, so work the click posts (dismissal,
 * callbacks) has run before the asserts read the state.
 */
package com.norvador.pos.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.widget.ClassificationView;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The shared question dialogs, built and shown as the app's screens do: the confirm button calls
 * back and closes the dialog; the other button closes it without confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogConfirmTest {

    @Test
    public void commonDialogConfirmCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both dialogs in this test share this listener, so the clicks pile up in order. The right
        // key of the first dialog and then the left key of the second give "RL".
        final StringBuilder clicks = new StringBuilder();
        CommonDialog.OnCommonDialogClick listener = new CommonDialog.OnCommonDialogClick() {
            @Override
            public void leftClick() {
                clicks.append("L");
            }

            @Override
            public void rightClick() {
                clicks.append("R");
            }
        };
        // as BaseSettlementDialog asks whether to take the change wallet
        CommonDialog dialog = new CommonDialog.Builder(activity).setImgRes(R.drawable.icon_question).setSingle(false)
                .setContent("是否扣除零钱包[5.00]元？").setRightText("是").setLeftText("否")
                .setOnConfirmClickListener(listener).create();
        dialog.show();
        // Runs what show() posted on the main looper before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = dialog.findViewById(R.id.tv_content);
        TextView right = dialog.findViewById(R.id.tv_right);
        assertEquals("是否扣除零钱包[5.00]元？", content.getText().toString());
        // The first dialog is built with no title, and the test expects the title view to be gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals("是", right.getText().toString());

        // The right key should call rightClick only and close the dialog, so the log becomes
        // exactly "R".
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("R", clicks.toString());
        assertFalse(dialog.isShowing());

        // The second dialog uses the builder's defaults for image and single mode. Only content,
        // key texts and the listener are set.
        CommonDialog again = new CommonDialog.Builder(activity).setContent("是否继续?").setRightText("是").setLeftText("否")
                .setOnConfirmClickListener(listener).create();
        again.show();
        // The left key goes to leftClick, not rightClick, and must close this dialog too.
        again.findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RL", clicks.toString());
        assertFalse(again.isShowing());
    }

    @Test
    public void wornDialogConfirmCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-cell array, so the anonymous listener can count how often it was confirmed.
        final int[] confirmed = {0};
        WornDialog.WornSelectListener listener = new WornDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                confirmed[0]++;
            }
        };
        // as the member card dialogs ask before going over the credit limit
        WornDialog dialog = new WornDialog(activity, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
        dialog.setWornSelectListener(listener);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授信额度", ((TextView) dialog.findViewById(R.id.tv_worn_title)).getText().toString());

        // Cancel must close the dialog and leave the count at 0.
        dialog.findViewById(R.id.bt_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed[0]);
        assertFalse(dialog.isShowing());

        // Built with an empty title and shown the same way.
        WornDialog again = new WornDialog(activity, "", "该手机号已经绑定其他会员卡，是否继续？", false);
        again.setWornSelectListener(listener);
        again.show();
        shadowOf(Looper.getMainLooper()).idle();
        // This is checked before the click, so the later isShowing() false comes from the confirm
        // key and not from a dialog that never opened.
        assertTrue(again.isShowing());
        again.findViewById(R.id.bt_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
        assertFalse(again.isShowing());
    }

    @Test
    public void classificationConfirmSendsTheCategoriesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts a blank Login into the static LibConfig session before the view is built. Static
        // state outlives a single test.
        LibConfig.activeLoginBean = new Login();
        ClassificationView categories = new ClassificationView(activity, Robolectric.buildAttributeSet().build());
        ItemCategory fruit = new ItemCategory();
        fruit.setCategory_code("01");
        fruit.setCategory_name("水果");
        ArrayList<ItemCategory> list = new ArrayList<>();
        list.add(fruit);
        // One category, code "01", whose name the confirm click should carry out.
        categories.setData(list, activity);

        categories.findViewById(R.id.classification_button).performClick();
        // String.valueOf turns an unset REQUEST_BODY into "null". The assert then fails with that
        // text as its message, not with a NullPointerException.
        assertTrue(String.valueOf(Constant.REQUEST_BODY), String.valueOf(Constant.REQUEST_BODY).contains("水果"));
        assertEquals(View.GONE, categories.getVisibility());
    }
}
