/*
 * Wires OrderUploadDialog's order-number field and submit button to the dialog through
 * ButterKnife. The constructor looks up both views in the given source view, and unbind clears
 * them again; the two calls must be paired, since a second unbind throws.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class OrderUploadDialog_ViewBinding<T extends OrderUploadDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View view2131298438;

    public OrderUploadDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups fail at once if the id is absent from source, instead of leaving
        // the field null.
        target.et_order_no = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'et_order_no'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view2131298438 = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it just handled, so
        // a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_order_no = null;

        view2131298438.setOnClickListener(null);
        view2131298438 = null;

        this.target = null;
    }
}
