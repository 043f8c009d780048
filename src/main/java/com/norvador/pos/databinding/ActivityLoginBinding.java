/*
 * Binds the activity_login layout, rooted at a RelativeLayout, to eighteen typed fields: text
 * views, edit fields, clear and toggle icons, a button, container layouts and a LoginKeyboardView.
 * inflate creates the tree and passes it to bind. Bind resolves every child by ID in declaration
 * order and builds the binding only when all eighteen exist. The object keeps no other state, and
 * getRoot returns the RelativeLayout that contains every field, so attaching the root shows all of
 * them.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.LoginKeyboardView;

/**
 * Each field is assigned once in the constructor and never reassigned. If a view is replaced in
 * the tree after binding, its field still points at the old, detached view.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboutUsDes1;

    @NonNull
    public final TextView aboutVersion1;

    @NonNull
    public final EditText accountEt;

    @NonNull
    public final ImageView accountEtClear;

    @NonNull
    public final EditText accountSetEt;

    @NonNull
    public final LinearLayout accountSetLay;

    @NonNull
    public final Button btLogin;

    @NonNull
    public final ImageView clearAccountSet;

    @NonNull
    public final ImageView clearPassword;

    @NonNull
    public final EditText etRegisterCode;

    @NonNull
    public final FrameLayout flClick;

    @NonNull
    public final ImageView ivRegisterCodeClear;

    @NonNull
    public final ImageView ivRegisterCodeQuestion;

    /**
     * Typed as the app's LoginKeyboardView, so the view at R.id.keyboard must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final LoginKeyboardView keyboard;

    @NonNull
    public final LinearLayout llLoginForm;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final ImageView showPassword;

    @NonNull
    public final TextView tvLoginTitle;

    /**
     * Takes the root plus eighteen children in the same order that bind resolves them, and stores
     * them without checks; non-null values are guaranteed only because bind is the sole caller.
     */
    private ActivityLoginBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView aboutUsDes1,
            @NonNull TextView aboutVersion1,
            @NonNull EditText accountEt,
            @NonNull ImageView accountEtClear,
            @NonNull EditText accountSetEt,
            @NonNull LinearLayout accountSetLay,
            @NonNull Button btLogin,
            @NonNull ImageView clearAccountSet,
            @NonNull ImageView clearPassword,
            @NonNull EditText etRegisterCode,
            @NonNull FrameLayout flClick,
            @NonNull ImageView ivRegisterCodeClear,
            @NonNull ImageView ivRegisterCodeQuestion,
            @NonNull LoginKeyboardView keyboard,
            @NonNull LinearLayout llLoginForm,
            @NonNull EditText passwordEt,
            @NonNull ImageView showPassword,
            @NonNull TextView tvLoginTitle) {
        this.rootView = rootView;
        this.aboutUsDes1 = aboutUsDes1;
        this.aboutVersion1 = aboutVersion1;
        this.accountEt = accountEt;
        this.accountEtClear = accountEtClear;
        this.accountSetEt = accountSetEt;
        this.accountSetLay = accountSetLay;
        this.btLogin = btLogin;
        this.clearAccountSet = clearAccountSet;
        this.clearPassword = clearPassword;
        this.etRegisterCode = etRegisterCode;
        this.flClick = flClick;
        this.ivRegisterCodeClear = ivRegisterCodeClear;
        this.ivRegisterCodeQuestion = ivRegisterCodeQuestion;
        this.keyboard = keyboard;
        this.llLoginForm = llLoginForm;
        this.passwordEt = passwordEt;
        this.showPassword = showPassword;
        this.tvLoginTitle = tvLoginTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is attached nowhere;
        // the caller must add getRoot() to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to addView below. Because
        // of that, a true attachToParent with a null parent throws NullPointerException at
        // addView, not inside the inflater.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String name;
        // Each step sets name first, so the throw can report which field failed. Example: if
        // about_us_des1 through account_set_et are present but account_set_lay is missing, name is
        // "accountSetLay" at the break, the message ends in "accountSetLay", and btLogin and the
        // twelve lookups after it never run.
        missingId: {
            name = "aboutUsDes1";
            // findViewById searches rootView and every nested container below it and returns the
            // first match, so IDs should be unique within this layout for each field to get the
            // intended view.
            TextView aboutUsDes1 = (TextView) rootView.findViewById(R.id.about_us_des1);
            if (aboutUsDes1 == null) {
                break missingId;
            }

            name = "aboutVersion1";
            TextView aboutVersion1 = (TextView) rootView.findViewById(R.id.about_version1);
            if (aboutVersion1 == null) {
                break missingId;
            }

            name = "accountEt";
            EditText accountEt = (EditText) rootView.findViewById(R.id.account_et);
            if (accountEt == null) {
                break missingId;
            }

            name = "accountEtClear";
            ImageView accountEtClear = (ImageView) rootView.findViewById(R.id.account_et_clear);
            if (accountEtClear == null) {
                break missingId;
            }

            name = "accountSetEt";
            EditText accountSetEt = (EditText) rootView.findViewById(R.id.account_set_et);
            if (accountSetEt == null) {
                break missingId;
            }

            name = "accountSetLay";
            LinearLayout accountSetLay = (LinearLayout) rootView.findViewById(R.id.account_set_lay);
            if (accountSetLay == null) {
                break missingId;
            }

            name = "btLogin";
            Button btLogin = (Button) rootView.findViewById(R.id.bt_login);
            if (btLogin == null) {
                break missingId;
            }

            name = "clearAccountSet";
            ImageView clearAccountSet = (ImageView) rootView.findViewById(R.id.clear_account_set);
            if (clearAccountSet == null) {
                break missingId;
            }

            name = "clearPassword";
            ImageView clearPassword = (ImageView) rootView.findViewById(R.id.clear_password);
            if (clearPassword == null) {
                break missingId;
            }

            name = "etRegisterCode";
            EditText etRegisterCode = (EditText) rootView.findViewById(R.id.et_register_code);
            if (etRegisterCode == null) {
                break missingId;
            }

            name = "flClick";
            FrameLayout flClick = (FrameLayout) rootView.findViewById(R.id.fl_click);
            if (flClick == null) {
                break missingId;
            }

            name = "ivRegisterCodeClear";
            ImageView ivRegisterCodeClear = (ImageView) rootView.findViewById(R.id.iv_register_code_clear);
            if (ivRegisterCodeClear == null) {
                break missingId;
            }

            name = "ivRegisterCodeQuestion";
            ImageView ivRegisterCodeQuestion = (ImageView) rootView.findViewById(R.id.iv_register_code_question);
            if (ivRegisterCodeQuestion == null) {
                break missingId;
            }

            name = "keyboard";
            // If a view with this ID exists but is not a LoginKeyboardView, this cast throws
            // ClassCastException rather than reaching the NullPointerException below.
            LoginKeyboardView keyboard = (LoginKeyboardView) rootView.findViewById(R.id.keyboard);
            if (keyboard == null) {
                break missingId;
            }

            name = "llLoginForm";
            LinearLayout llLoginForm = (LinearLayout) rootView.findViewById(R.id.ll_login_form);
            if (llLoginForm == null) {
                break missingId;
            }

            name = "passwordEt";
            EditText passwordEt = (EditText) rootView.findViewById(R.id.password_et);
            if (passwordEt == null) {
                break missingId;
            }

            name = "showPassword";
            ImageView showPassword = (ImageView) rootView.findViewById(R.id.show_password);
            if (showPassword == null) {
                break missingId;
            }

            name = "tvLoginTitle";
            TextView tvLoginTitle = (TextView) rootView.findViewById(R.id.tv_login_title);
            if (tvLoginTitle == null) {
                break missingId;
            }

            // The root cast requires the top element of activity_login to be a RelativeLayout; any
            // other type throws ClassCastException after all eighteen lookups succeeded.
            return new ActivityLoginBinding((RelativeLayout) rootView, aboutUsDes1, aboutVersion1,
                    accountEt, accountEtClear, accountSetEt, accountSetLay, btLogin, clearAccountSet,
                    clearPassword, etRegisterCode, flClick, ivRegisterCodeClear,
                    ivRegisterCodeQuestion, keyboard, llLoginForm, passwordEt, showPassword,
                    tvLoginTitle);
        }
        // Only reached by a break, so name holds the one field whose lookup returned null; the
        // text gives the Java field name, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
