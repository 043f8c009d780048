/*
 * Binds a search EditText, a RecyclerView and a cancel text view from the
 * dialog_select_kit_positem layout to final fields. The inflate overloads build the layout and
 * hand its root to bind. bind looks the three views up in that order, throws on the first one
 * missing, and otherwise builds the instance through the private constructor.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * 套餐商品
 */
public final class DialogSelectKitPositemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvKitPositem;

    @NonNull
    public final TextView tvCancel;

    private DialogSelectKitPositemBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearch, @NonNull RecyclerView rvKitPositem,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvKitPositem = rvKitPositem;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectKitPositemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have no container to resolve
        // against and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectKitPositemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so bind gets the layout's root; attaching with a null parent
        // throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.dialog_select_kit_positem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectKitPositemBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        missingId: {
            // Each step sets missingName before its lookup, so a break reports the view that was
            // just not found.
            id = R.id.et_search;
            missingName = "etSearch";
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_kit_positem;
            missingName = "rvKitPositem";
            RecyclerView rvKitPositem = rootView.findViewById(id);
            if (rvKitPositem == null) {
                break missingId;
            }

            // The same id name as in the activation code dialog; the lookup stays within rootView,
            // so only this layout's view is found.
            id = R.id.tv_cancel;
            missingName = "tvCancel";
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all three views exist; the LinearLayout cast throws
            // ClassCastException if the layout's root is another type.
            return new DialogSelectKitPositemBinding((LinearLayout) rootView, etSearch, rvKitPositem,
                    tvCancel);
        }
        // Runs only after a break. Example: a layout without rv_kit_positem gives "Missing
        // required view with ID: rvKitPositem".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
