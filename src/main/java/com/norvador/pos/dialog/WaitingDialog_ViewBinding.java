/*
 * Binds WaitingDialog's loading image and message text from the inflated view and clears both on
 * unbind.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvador.pos.R;

public class WaitingDialog_ViewBinding<T extends WaitingDialog> implements Unbinder {

    protected T target;

    public WaitingDialog_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view has the wrong type.
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivLoading = null;

        target.tvMsg = null;

        this.target = null;
    }

}
