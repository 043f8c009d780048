/*
 * Binds the item_bluetooth layout, rooted at a LinearLayout, to one image view and three text
 * views. inflate builds the tree and passes its root to bind. bind finds each view by ID in the
 * order ivAdd, tvDelete, tvMac, tvName. It throws a NullPointerException naming the first field
 * whose view is missing, so a returned binding has no null fields.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemBluetoothBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivAdd;

    public final TextView tvDelete;

    public final TextView tvMac;

    public final TextView tvName;

    private ItemBluetoothBinding(LinearLayout rootView, ImageView ivAdd,
            TextView tvDelete, TextView tvMac, TextView tvName) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.tvDelete = tvDelete;
        this.tvMac = tvMac;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBluetoothBinding inflate(LayoutInflater inflater) {
        // Same as inflate with a null parent and false: the root is neither attached nor given
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemBluetoothBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBluetoothBinding bind(View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing
        String missingId;
        // If tv_mac and tv_name are both absent, the lookups stop at tvMac. The message names
        // tvMac, and tv_name is never searched for.
        missingId: {
            missingId = "ivAdd";
            ImageView ivAdd = rootView.findViewById(R.id.iv_add);
            if (ivAdd == null) {
                break missingId;
            }

            missingId = "tvDelete";
            TextView tvDelete = rootView.findViewById(R.id.tv_delete);
            if (tvDelete == null) {
                break missingId;
            }

            missingId = "tvMac";
            TextView tvMac = rootView.findViewById(R.id.tv_mac);
            if (tvMac == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            return new ItemBluetoothBinding((LinearLayout) rootView, ivAdd, tvDelete, tvMac,
                    tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
