/*
 * Wraps the regist_detail_spinner_down layout, whose root is itself a single TextView, so the
 * binding holds no child fields and getRoot returns that TextView. inflate builds the view and
 * passes it to bind, which checks only for null before casting.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class RegistDetailSpinnerDownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private RegistDetailSpinnerDownBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistDetailSpinnerDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistDetailSpinnerDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.regist_detail_spinner_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistDetailSpinnerDownBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure bind reports by name; a root of
        // any other type fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RegistDetailSpinnerDownBinding((TextView) rootView);
    }
}
