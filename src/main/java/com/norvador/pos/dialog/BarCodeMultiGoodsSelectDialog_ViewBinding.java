package com.norvador.pos.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;

/**
 * Connects BarCodeMultiGoodsSelectDialog to its layout: it assigns the grid view to the dialog's
 * rvGoods field and routes clicks on the cancel view to the dialog's onClick. The cancel view is
 * kept so that unbind can detach its listener later.
 */
public class BarCodeMultiGoodsSelectDialog_ViewBinding<T extends BarCodeMultiGoodsSelectDialog> implements Unbinder {
    protected T target;

    private View tvCancel;

    public BarCodeMultiGoodsSelectDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        View tvCancel;
        tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.tvCancel = tvCancel;
        // DebouncingOnClickListener lets only one click through at a time, so rapid repeated taps
        // call onClick once.
        tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call is an error; the null target marks bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvGoods = null;

        tvCancel.setOnClickListener(null);
        tvCancel = null;

        this.target = null;
    }
}
