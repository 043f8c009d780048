/*
 * Binds the fragment_cash_bank layout to a holder with three child views. inflate creates the tree
 * and bind finds the children by ID, then builds the holder through the private constructor. If a
 * child is missing, bind throws a NullPointerException naming the first missing field rather than
 * returning a partial binding.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentCashBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cashBankFragmentBackBt;

    @NonNull
    public final TextView cashBankFragmentSaveBt;

    @NonNull
    public final RecyclerView cashBankRecycle;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private FragmentCashBankBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cashBankFragmentBackBt, @NonNull TextView cashBankFragmentSaveBt,
            @NonNull RecyclerView cashBankRecycle) {
        this.rootView = rootView;
        this.cashBankFragmentBackBt = cashBankFragmentBackBt;
        this.cashBankFragmentSaveBt = cashBankFragmentSaveBt;
        this.cashBankRecycle = cashBankRecycle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the returned view, while a non-null parent still
        // provides its layout parameters.
        View root = inflater.inflate(R.layout.fragment_cash_bank, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws; attaching
        // precedes bind, so a bind failure leaves the view in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout and each found view must match its declared class, since the
     * casts would otherwise throw ClassCastException.
     */
    @NonNull
    public static FragmentCashBankBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup breaks out of this labeled block with missingId already set, skipping
        // the constructor call.
        missingId: {
            missingId = "cashBankFragmentBackBt";
            TextView cashBankFragmentBackBt = (TextView) rootView.findViewById(R.id.cash_bank_fragment_back_bt);
            if (cashBankFragmentBackBt == null) {
                break missingId;
            }

            missingId = "cashBankFragmentSaveBt";
            TextView cashBankFragmentSaveBt = (TextView) rootView.findViewById(R.id.cash_bank_fragment_save_bt);
            if (cashBankFragmentSaveBt == null) {
                break missingId;
            }

            missingId = "cashBankRecycle";
            RecyclerView cashBankRecycle = (RecyclerView) rootView.findViewById(R.id.cash_bank_recycle);
            if (cashBankRecycle == null) {
                break missingId;
            }

            // Runs only after all three lookups returned non-null views.
            return new FragmentCashBankBinding((LinearLayout) rootView, cashBankFragmentBackBt,
                    cashBankFragmentSaveBt, cashBankRecycle);
        }
        // For example, if cash_bank_recycle is absent, the message ends with cashBankRecycle, the
        // field name rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
