/*
 * Wraps the vip_check_password_dialog layout, exposing its close and clear images, title,
 * AutoKeyboardView and EditText as public final fields. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up the five children by ID, throws if any is
 * absent, and otherwise passes them, with the root cast to LinearLayout, to the private
 * constructor.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Instances come only from bind, so each view field below is non-null for the life of the object.
 */
public final class VipCheckPasswordDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView authorizationDialogCloseXx;

    @NonNull
    public final TextView authorizationDialogTitle;

    /**
     * AutoKeyboardView is the app's own widget class. The layout must declare that class under
     * auto_keyboard_view, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AutoKeyboardView autoKeyboardView;

    @NonNull
    public final ImageView vipCheckPswdDialogClear;

    @NonNull
    public final EditText vipCheckPswdDialogEdit;

    private VipCheckPasswordDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView authorizationDialogCloseXx, @NonNull TextView authorizationDialogTitle,
            @NonNull AutoKeyboardView autoKeyboardView, @NonNull ImageView vipCheckPswdDialogClear,
            @NonNull EditText vipCheckPswdDialogEdit) {
        this.rootView = rootView;
        this.authorizationDialogCloseXx = authorizationDialogCloseXx;
        this.authorizationDialogTitle = authorizationDialogTitle;
        this.autoKeyboardView = autoKeyboardView;
        this.vipCheckPswdDialogClear = vipCheckPswdDialogClear;
        this.vipCheckPswdDialogEdit = vipCheckPswdDialogEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCheckPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipCheckPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent
        // for bind to search. Attaching is then done by hand, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.vip_check_password_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipCheckPasswordDialogBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the first view that is not found, used in the error message
        String missingId;
        // Same early-exit pattern: lookups run in field order, and the first one that returns null
        // breaks out with missingId naming that field, so later views are not checked.
        missingId: {
            id = R.id.authorization_dialog_close_xx;
            missingId = "authorizationDialogCloseXx";
            ImageView authorizationDialogCloseXx = rootView.findViewById(id);
            if (authorizationDialogCloseXx == null) {
                break missingId;
            }

            id = R.id.authorization_dialog_title;
            missingId = "authorizationDialogTitle";
            TextView authorizationDialogTitle = rootView.findViewById(id);
            if (authorizationDialogTitle == null) {
                break missingId;
            }

            id = R.id.auto_keyboard_view;
            missingId = "autoKeyboardView";
            AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
            if (autoKeyboardView == null) {
                break missingId;
            }

            id = R.id.vip_check_pswd_dialog_clear;
            missingId = "vipCheckPswdDialogClear";
            ImageView vipCheckPswdDialogClear = rootView.findViewById(id);
            if (vipCheckPswdDialogClear == null) {
                break missingId;
            }

            id = R.id.vip_check_pswd_dialog_edit;
            missingId = "vipCheckPswdDialogEdit";
            EditText vipCheckPswdDialogEdit = rootView.findViewById(id);
            if (vipCheckPswdDialogEdit == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass, so a root of another
            // class throws ClassCastException here instead of the missing-view error.
            return new VipCheckPasswordDialogBinding((LinearLayout) rootView, authorizationDialogCloseXx,
                    authorizationDialogTitle, autoKeyboardView, vipCheckPswdDialogClear,
                    vipCheckPswdDialogEdit);
        }
        // The message ends with the field name. For example, a layout without
        // vip_check_pswd_dialog_edit yields "Missing required view with ID:
        // vipCheckPswdDialogEdit".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
