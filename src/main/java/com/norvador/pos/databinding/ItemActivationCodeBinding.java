/*
 * Binds the item_activation_code layout, whose root is a LinearLayout, to four typed fields.
 * inflate creates the tree and passes its root to bind. bind finds each view by ID and fails with
 * a NullPointerException naming the first missing field, so a returned binding has no null fields.
 */
package com.norvador.pos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemActivationCodeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Always a different object from rootView. rootView must be a LinearLayout for the final cast,
     * while this lookup must yield a ConstraintLayout.
     */
    public final ConstraintLayout clRoot;

    public final TextView tvActivationCode;

    public final TextView tvCodePosition;

    /**
     * Typed as plain View, so any view class with ID v_select_tag satisfies the lookup.
     */
    public final View vSelectTag;

    private ItemActivationCodeBinding(LinearLayout rootView,
            ConstraintLayout clRoot, TextView tvActivationCode,
            TextView tvCodePosition, View vSelectTag) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tvActivationCode = tvActivationCode;
        this.tvCodePosition = tvCodePosition;
        this.vSelectTag = vSelectTag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemActivationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemActivationCodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params for the root. Attaching is left to
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_activation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemActivationCodeBinding bind(View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing
        String missingId;
        // Lookups run in the order clRoot, tvActivationCode, tvCodePosition, vSelectTag. If both
        // text views are missing, the message names tvActivationCode.
        missingId: {
            missingId = "clRoot";
            ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
            if (clRoot == null) {
                break missingId;
            }

            missingId = "tvActivationCode";
            TextView tvActivationCode = rootView.findViewById(R.id.tv_activation_code);
            if (tvActivationCode == null) {
                break missingId;
            }

            missingId = "tvCodePosition";
            TextView tvCodePosition = rootView.findViewById(R.id.tv_code_position);
            if (tvCodePosition == null) {
                break missingId;
            }

            missingId = "vSelectTag";
            View vSelectTag = rootView.findViewById(R.id.v_select_tag);
            if (vSelectTag == null) {
                break missingId;
            }

            return new ItemActivationCodeBinding((LinearLayout) rootView, clRoot, tvActivationCode,
                    tvCodePosition, vSelectTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
