/*
 * Binds the list and two text views of the dialog_select_activation_code layout to final fields.
 * Either inflate overload creates the layout and hands its root to bind. bind finds the
 * RecyclerView, then the cancel and confirm text views, and throws on the first one missing. Only
 * a full set reaches the private constructor.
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

/**
 * 选择要使用的激活码
 */
public final class DialogSelectActivationCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * RecyclerView from the v7 support library; like the text views it is never null once bind has
     * returned.
     */
    @NonNull
    public final RecyclerView rvActivationCodeList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private DialogSelectActivationCodeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvActivationCodeList, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.rvActivationCodeList = rvActivationCodeList;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent, so its root's layout_ attributes are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root; a true attachToParent with
        // a null parent makes the addView below throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_select_activation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectActivationCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.rv_activation_code_list;
            missingName = "rvActivationCodeList";
            RecyclerView rvActivationCodeList = rootView.findViewById(id);
            if (rvActivationCodeList == null) {
                break missingId;
            }

            // tv_cancel is also used by another layout, but findViewById searches only inside
            // rootView, so it finds this dialog's own view.
            id = R.id.tv_cancel;
            missingName = "tvCancel";
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            missingName = "tvConfirm";
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed; another root
            // type throws ClassCastException here.
            return new DialogSelectActivationCodeBinding((LinearLayout) rootView,
                    rvActivationCodeList, tvCancel, tvConfirm);
        }
        // Runs only after a break. Example: without tv_confirm, the message is "Missing required
        // view with ID: tvConfirm".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
