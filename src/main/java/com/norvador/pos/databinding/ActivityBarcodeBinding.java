/*
 * Gives typed access to the single FrameLayout child of the activity_barcode layout, whose own
 * root is also a FrameLayout. The private constructor means callers get an instance only through
 * inflate or bind. Bind finds the child once, so every later access is a plain field read.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class ActivityBarcodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameBarcode;

    private ActivityBarcodeBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout frameBarcode) {
        this.rootView = rootView;
        this.frameBarcode = frameBarcode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it. Attaching happens in addView below, so attachToParent set to true
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBarcodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String name;
        missingId: {
            name = "frameBarcode";
            FrameLayout frameBarcode = (FrameLayout) rootView.findViewById(R.id.frame_barcode);
            if (frameBarcode == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout; any other root type
            // throws ClassCastException here, after the child was already found.
            return new ActivityBarcodeBinding((FrameLayout) rootView, frameBarcode);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
