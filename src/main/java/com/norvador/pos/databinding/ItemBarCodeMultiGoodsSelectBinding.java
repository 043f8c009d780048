/*
 * Binds the item_bar_code_multi_goods_select layout, rooted at a RelativeLayout, to its two text
 * views. inflate builds the tree and hands the root to bind. bind looks up tv_name and then
 * tv_price and throws a NullPointerException naming the first one not found.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemBarCodeMultiGoodsSelectBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvName;

    public final TextView tvPrice;

    private ItemBarCodeMultiGoodsSelectBinding(RelativeLayout rootView,
            TextView tvName, TextView tvPrice) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemBarCodeMultiGoodsSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBarCodeMultiGoodsSelectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent here only shapes the root's layout params. The root is attached by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bar_code_multi_goods_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBarCodeMultiGoodsSelectBinding bind(View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed, so a wrong root class
            // surfaces as a ClassCastException rather than a missing-view error.
            return new ItemBarCodeMultiGoodsSelectBinding((RelativeLayout) rootView, tvName,
                    tvPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
