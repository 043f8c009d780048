/*
 * Wraps the fragment_bluethooth layout in typed references. inflate builds the tree and passes its
 * root to bind, which finds the six child views by ID and hands them to the private constructor.
 * Any absent ID aborts binding with a NullPointerException naming the first missing field, so a
 * constructed instance never holds a null view.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentBluethoothBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout llSearchBluetooth;

    @NonNull
    public final RecyclerView rvBluetooth;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text1;

    /**
     * Typed as plain View, so its lookup applies no cast and any view class carrying the view_1 ID
     * satisfies it.
     */
    @NonNull
    public final View view1;

    /**
     * Private; only bind calls it, after every argument has been checked for null.
     */
    private FragmentBluethoothBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
            @NonNull LinearLayout llSearchBluetooth, @NonNull RecyclerView rvBluetooth,
            @NonNull TextView text, @NonNull TextView text1, @NonNull View view1) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.llSearchBluetooth = llSearchBluetooth;
        this.rvBluetooth = rvBluetooth;
        this.text = text;
        this.text1 = text1;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBluethoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBluethoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is forced to false here so the returned view is the layout root; a supplied
        // parent only contributes layout parameters at this point.
        View root = inflater.inflate(R.layout.fragment_bluethooth, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException, and the view
        // is attached before bind can fail.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast in the final step requires rootView to be a LinearLayout; each ID must also match
     * its declared class, otherwise a ClassCastException is thrown instead of the missing-view
     * error.
     */
    @NonNull
    public static FragmentBluethoothBinding bind(@NonNull View rootView) {
        String missingId;
        // break missingId jumps to the throw with the name set just before the failing lookup, so
        // only the first missing view is reported.
        missingId: {
            missingId = "btnOk";
            Button btnOk = (Button) rootView.findViewById(R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            missingId = "llSearchBluetooth";
            LinearLayout llSearchBluetooth = (LinearLayout) rootView.findViewById(R.id.ll_search_bluetooth);
            if (llSearchBluetooth == null) {
                break missingId;
            }

            missingId = "rvBluetooth";
            RecyclerView rvBluetooth = (RecyclerView) rootView.findViewById(R.id.rv_bluetooth);
            if (rvBluetooth == null) {
                break missingId;
            }

            missingId = "text";
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            missingId = "text1";
            TextView text1 = (TextView) rootView.findViewById(R.id.text1);
            if (text1 == null) {
                break missingId;
            }

            missingId = "view1";
            // The field name view1 differs from the resource name view_1; the error message uses
            // the field name.
            View view1 = rootView.findViewById(R.id.view_1);
            if (view1 == null) {
                break missingId;
            }

            // Only reached once all six lookups returned non-null views.
            return new FragmentBluethoothBinding((LinearLayout) rootView, btnOk, llSearchBluetooth,
                    rvBluetooth, text, text1, view1);
        }
        // Only reached through a break, e.g. "Missing required view with ID: rvBluetooth" when
        // rv_bluetooth is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
