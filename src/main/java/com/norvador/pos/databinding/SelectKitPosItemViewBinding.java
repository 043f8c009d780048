/*
 * Binds the select_kit_pos_item_view layout: a LinearLayout root holding a LinearLayout ll_root
 * and five TextViews. inflate produces the tree and calls bind, which resolves the six children by
 * id in field order. bind throws naming the first absent child; otherwise it builds the binding,
 * whose final fields callers read directly.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class SelectKitPosItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held apart from rootView. The two are the same object only if the root itself carries
     * ll_root, since findViewById also checks the view it is called on.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvItemBarCode;

    @NonNull
    public final TextView tvItemCode;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemNumber;

    @NonNull
    public final TextView tvItemPrice;

    private SelectKitPosItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRoot, @NonNull TextView tvItemBarCode,
            @NonNull TextView tvItemCode, @NonNull TextView tvItemName,
            @NonNull TextView tvItemNumber, @NonNull TextView tvItemPrice) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvItemBarCode = tvItemBarCode;
        this.tvItemCode = tvItemCode;
        this.tvItemName = tvItemName;
        this.tvItemNumber = tvItemNumber;
        this.tvItemPrice = tvItemPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectKitPosItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectKitPosItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout-param context; attaching happens through addView below, so
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.select_kit_pos_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectKitPosItemViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        String missingId;
        // Example: with tv_item_name missing, ll_root, tv_item_bar_code and tv_item_code resolve
        // and missingId becomes "tvItemName". bind then throws before tv_item_number and
        // tv_item_price are searched.
        missingId: {
            missingId = "llRoot";
            LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
            if (llRoot == null) {
                break missingId;
            }

            missingId = "tvItemBarCode";
            // The assignment to TextView casts the result, so a different view type under this id
            // throws ClassCastException instead of reaching the null check.
            TextView tvItemBarCode = rootView.findViewById(R.id.tv_item_bar_code);
            if (tvItemBarCode == null) {
                break missingId;
            }

            missingId = "tvItemCode";
            TextView tvItemCode = rootView.findViewById(R.id.tv_item_code);
            if (tvItemCode == null) {
                break missingId;
            }

            missingId = "tvItemName";
            TextView tvItemName = rootView.findViewById(R.id.tv_item_name);
            if (tvItemName == null) {
                break missingId;
            }

            missingId = "tvItemNumber";
            TextView tvItemNumber = rootView.findViewById(R.id.tv_item_number);
            if (tvItemNumber == null) {
                break missingId;
            }

            missingId = "tvItemPrice";
            TextView tvItemPrice = rootView.findViewById(R.id.tv_item_price);
            if (tvItemPrice == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a LinearLayout or this
            // cast throws.
            return new SelectKitPosItemViewBinding((LinearLayout) rootView, llRoot, tvItemBarCode,
                    tvItemCode, tvItemName, tvItemNumber, tvItemPrice);
        }
        // Only a break leads here, so missingId names the first child whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
