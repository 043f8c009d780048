/*
 * Inflates or wraps the popu_enquipment_list layout and exposes its single ListView as a typed
 * field. Both inflate overloads end in bind, which looks the list up by id. If the list is absent,
 * bind throws; otherwise it builds the binding around the root, cast to LinearLayout.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class PopuEnquipmentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvEnquipmentList;

    private PopuEnquipmentListBinding(@NonNull LinearLayout rootView,
            @NonNull ListView lvEnquipmentList) {
        this.rootView = rootView;
        this.lvEnquipmentList = lvEnquipmentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuEnquipmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuEnquipmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can resolve the root's layout params against
        // it. Attaching is done by hand below, so when attachToParent is true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.popu_enquipment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuEnquipmentListBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "lvEnquipmentList";
            // The assignment to ListView casts the result, so a view of another type under this id
            // throws ClassCastException here instead of reaching the null check.
            ListView lvEnquipmentList = rootView.findViewById(R.id.lv_enquipment_list);
            if (lvEnquipmentList == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new PopuEnquipmentListBinding((LinearLayout) rootView,
                    lvEnquipmentList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
