/*
 * Holds the four views of one dialog_vip_found_list_item row: a balance text, a radio button, a
 * layout, and a name text. Instances come from inflate or bind. Both routes check that every view
 * is present before building the binding, and throw with the missing field's name otherwise.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * vipDialogItem布局
 */
public final class DialogVipFoundListItemBinding implements ViewBinding {
    /**
     * Root of the row layout, returned by getRoot; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 余额
     */
    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final RadioButton vipAddDialogItemCheck;

    /**
     * 整个item
     */
    @NonNull
    public final RelativeLayout vipAddDialogItemLayout;

    /**
     * 姓名
     */
    @NonNull
    public final TextView vipAddDialogItemName;

    /**
     * Called only from bind, after all four views have been found non-null.
     */
    private DialogVipFoundListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBalance, @NonNull RadioButton vipAddDialogItemCheck, @NonNull RelativeLayout vipAddDialogItemLayout, @NonNull TextView vipAddDialogItemName) {
        this.rootView = rootView;
        this.tvBalance = tvBalance;
        this.vipAddDialogItemCheck = vipAddDialogItemCheck;
        this.vipAddDialogItemLayout = vipAddDialogItemLayout;
        this.vipAddDialogItemName = vipAddDialogItemName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipFoundListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only if asked; parent must then be
     * non-null.
     */
    @NonNull
    public static DialogVipFoundListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_vip_found_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipFoundListItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Holds the field name of the view about to be looked up, so the final exception names
        // whichever lookup returned null first.
        missingId = "tvBalance";
        TextView tvBalance = rootView.findViewById(R.id.tv_balance);
        if (tvBalance != null) {
            missingId = "vipAddDialogItemCheck";
            RadioButton vipAddDialogItemCheck = rootView.findViewById(R.id.vip_add_dialog_item_check);
            if (vipAddDialogItemCheck != null) {
                missingId = "vipAddDialogItemLayout";
                RelativeLayout vipAddDialogItemLayout = rootView.findViewById(R.id.vip_add_dialog_item_layout);
                if (vipAddDialogItemLayout != null) {
                    missingId = "vipAddDialogItemName";
                    TextView vipAddDialogItemName = rootView.findViewById(R.id.vip_add_dialog_item_name);
                    if (vipAddDialogItemName != null) {
                        // The cast throws ClassCastException if the given root is not a
                        // RelativeLayout.
                        return new DialogVipFoundListItemBinding((RelativeLayout) rootView, tvBalance, vipAddDialogItemCheck, vipAddDialogItemLayout, vipAddDialogItemName);
                    }
                }
            }
        }
        // Example: a row missing vip_add_dialog_item_name gets past the first three checks and
        // fails with "Missing required view with ID: vipAddDialogItemName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
