/*
 * Puts two RecyclerView adapters in a plain Activity and checks the rows they create.
 * CouponTypeAdapter gets three coupon type names; it must produce one row per name, in order, and
 * pass the tapped row's position to its click listener. SuccessionCheckAdapter is first bound to
 * one payment entry with an amount and then given new data holding a different entry. The reused
 * row must then show the new entry's name with a colon and an empty amount field.
 */
package com.norvador.pos.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.CouponTypeAdapter;
import com.norvador.pos.adapter.SuccessionCheckAdapter;
import com.norvador.poslib.entity.AmountPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An adapter built on the BaseQuickAdapter stand-in shows one row per item and reports row clicks;
 * a row of the shift amounts list, bound again to another entry, shows that entry's amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickAdapterTest {

    @Test
    public void showsRowsAndReportsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Copied into an ArrayList, so the adapter holds a resizable list rather than the
        // fixed-size one Arrays.asList returns.
        CouponTypeAdapter adapter = new CouponTypeAdapter(new ArrayList<>(Arrays.asList("满减券", "折扣券", "兑换券")));
        recyclerView.setAdapter(adapter);
        // Starts at -1, so a listener that never fires is told apart from a click on row 0.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        activity.setContentView(recyclerView);
        // Idling lets the RecyclerView lay out, which is when its rows are created and bound.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recyclerView.getChildCount());
        TextView second = recyclerView.getChildAt(1).findViewById(R.id.tv_coupon_type);
        assertEquals("折扣券", second.getText().toString());

        // Positions count from zero, so clicking the third row must report 2.
        recyclerView.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void aShiftAmountRowBoundAgainToAnEntryWithNoShiftShowsNoAmount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The first entry carries 25.5, so the row is first bound with text in its amount field;
        // the adapter's last argument is passed as null.
        SuccessionCheckAdapter adapter = new SuccessionCheckAdapter(activity,
                new ArrayList<>(Arrays.asList(new AmountPay(1L, 3, "现金", 25.5f))), null);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        // setData swaps in one new entry, built with 0 where the first had 3 and an amount of 0;
        // idling lets the existing row be bound again.
        adapter.setData(new ArrayList<>(Arrays.asList(new AmountPay(2L, 0, "银行卡", 0f))));
        shadowOf(Looper.getMainLooper()).idle();
        View row = recyclerView.getChildAt(0);
        assertEquals("银行卡:", ((TextView) row.findViewById(R.id.succession_dialog_edit_name)).getText().toString());
        // The amount field must end empty, so neither the 25.5 from the first binding nor a "0"
        // shows.
        assertEquals("", ((EditText) row.findViewById(R.id.succession_dialog_edit_num)).getText().toString());
    }
}
