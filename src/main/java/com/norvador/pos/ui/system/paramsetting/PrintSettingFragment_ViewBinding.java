/*
 * Attaches PrintSettingFragment's three fields to views in the source layout. Clicks on the save
 * button and the print-type row go to target.onClick. A missing id or a wrong type makes the
 * constructor throw. unbind nulls the fields, removes the two listeners, and may be called only
 * once.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class PrintSettingFragment_ViewBinding<T extends PrintSettingFragment> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298411;
    private View view2131297566;

    public PrintSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The value TextView is bound without a listener; only its row handles taps.
        target.tvOmsPrintType = Utils.findRequiredViewAsType(source, R.id.tv_oms_print_type, "field 'tvOmsPrintType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_oms_print_type, "field 'llOmsPrintType' and method 'onClick'");
        target.llOmsPrintType = Utils.castView(view, R.id.ll_oms_print_type, "field 'llOmsPrintType'", LinearLayout.class);
        view2131297566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSave = null;
        target.tvOmsPrintType = null;
        target.llOmsPrintType = null;

        // Detaching the listeners drops the views' references back to the fragment before those
        // references are cleared.
        view2131298411.setOnClickListener(null);
        view2131298411 = null;
        view2131297566.setOnClickListener(null);
        view2131297566 = null;

        this.target = null;
    }
}
