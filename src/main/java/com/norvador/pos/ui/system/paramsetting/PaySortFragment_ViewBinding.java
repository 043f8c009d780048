/*
 * Attaches PaySortFragment's fields to views inside the source layout and sends clicks on the save
 * button and the four rows to target.OnClick. The constructor must run on an inflated layout that
 * contains every id; a missing id or a wrong view type makes the required lookups throw. The
 * clickable views are also kept here so that unbind can remove their listeners. unbind nulls the
 * fragment fields and the listeners and may run only once.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class PaySortFragment_ViewBinding<T extends PaySortFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * These keep the five clickable views so unbind can still reach them after the fragment's own
     * fields are nulled; only their listeners are removed there.
     */
    private View view2131298411;
    private View view2131297487;
    private View view2131297554;
    private View view2131297509;
    private View view2131297510;

    public PaySortFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: find it, cast it into the fragment field,
        // keep it, and attach a listener. The description string appears in the error thrown when
        // the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'OnClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298411 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap does not run
        // OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'OnClick'");
        target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
        view2131297487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'OnClick'");
        target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
        view2131297554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The two value TextViews are only looked up and typed, because no click handling is
        // declared for them.
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_default_change_price, "field 'llDefaultChangePrice' and method 'OnClick'");
        target.llDefaultChangePrice = Utils.castView(view, R.id.ll_default_change_price, "field 'llDefaultChangePrice'", LinearLayout.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The discount and coupon value TextViews are likewise bound without listeners; only their
        // rows react to taps.
        target.tvDefaultChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_default_change_price, "field 'tvDefaultChangePrice'", TextView.class);
        target.tvDefaultElectronicCoupon = Utils.findRequiredViewAsType(source, R.id.tv_default_electronic_coupon, "field 'tvDefaultElectronicCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_default_electronic_coupon, "field 'llDefaultElectronicCoupon' and method 'OnClick'");
        target.llDefaultElectronicCoupon = Utils.castView(view, R.id.ll_default_electronic_coupon, "field 'llDefaultElectronicCoupon'", LinearLayout.class);
        view2131297510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSave = null;
        target.llCash = null;
        target.llMember = null;
        target.tvCash = null;
        target.tvMember = null;
        target.llDefaultChangePrice = null;
        target.tvDefaultChangePrice = null;
        target.tvDefaultElectronicCoupon = null;
        target.llDefaultElectronicCoupon = null;

        // Removing each listener drops the link from the view back to the fragment, and the stored
        // reference is cleared afterwards.
        view2131298411.setOnClickListener(null);
        view2131298411 = null;
        view2131297487.setOnClickListener(null);
        view2131297487 = null;
        view2131297554.setOnClickListener(null);
        view2131297554 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297510.setOnClickListener(null);
        view2131297510 = null;

        this.target = null;
    }
}
