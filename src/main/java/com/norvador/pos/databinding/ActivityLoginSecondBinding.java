/*
 * Binds the activity_login_second layout, rooted at a RelativeLayout, to nineteen typed fields:
 * text labels, account and password inputs, three buttons, clear and toggle icons, two more
 * images, container layouts and a LoginKeyboardView. inflate produces the view tree and passes it
 * to bind. Bind checks every ID in the order the fields are declared and constructs the binding
 * only when none is missing. Several IDs, such as account_et, password_et, keyboard and
 * tv_login_title, also appear in ActivityLoginBinding, but each lookup is confined to the tree
 * passed to bind.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;
import com.norvador.pos.widget.LoginKeyboardView;

/**
 * The only state is these final view references, set once by the constructor. A view replaced in
 * the tree later stays referenced here in its detached form.
 */
public final class ActivityLoginSecondBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboutUsDes;

    @NonNull
    public final TextView aboutVersion;

    @NonNull
    public final EditText accountEt;

    @NonNull
    public final LinearLayout accountSetSecondLay;

    @NonNull
    public final Button btDownLoad;

    @NonNull
    public final Button btSecondLogin;

    @NonNull
    public final Button btSettingSystem;

    @NonNull
    public final ImageView clearAccountIv;

    @NonNull
    public final ImageView clearPasswordIv;

    @NonNull
    public final ImageView ivCookedFood;

    @NonNull
    public final ImageView ivOther;

    /**
     * Uses the app's LoginKeyboardView type, so the view found at R.id.keyboard must be that class
     * or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final LoginKeyboardView keyboard;

    @NonNull
    public final LinearLayout llLoginSecondForm;

    @NonNull
    public final ImageView loginSecondShowPasswordIv;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final TextView tvLoginSecondLeftVersionDes1;

    @NonNull
    public final TextView tvLoginTitle;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvUnUploadPosOrder;

    /**
     * Receives the root plus nineteen children in the same order bind resolves them, and stores
     * them without checks. Non-null values depend on bind being the sole caller.
     */
    private ActivityLoginSecondBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView aboutUsDes,
            @NonNull TextView aboutVersion,
            @NonNull EditText accountEt,
            @NonNull LinearLayout accountSetSecondLay,
            @NonNull Button btDownLoad,
            @NonNull Button btSecondLogin,
            @NonNull Button btSettingSystem,
            @NonNull ImageView clearAccountIv,
            @NonNull ImageView clearPasswordIv,
            @NonNull ImageView ivCookedFood,
            @NonNull ImageView ivOther,
            @NonNull LoginKeyboardView keyboard,
            @NonNull LinearLayout llLoginSecondForm,
            @NonNull ImageView loginSecondShowPasswordIv,
            @NonNull EditText passwordEt,
            @NonNull TextView tvLoginSecondLeftVersionDes1,
            @NonNull TextView tvLoginTitle,
            @NonNull TextView tvMac,
            @NonNull TextView tvUnUploadPosOrder) {
        this.rootView = rootView;
        this.aboutUsDes = aboutUsDes;
        this.aboutVersion = aboutVersion;
        this.accountEt = accountEt;
        this.accountSetSecondLay = accountSetSecondLay;
        this.btDownLoad = btDownLoad;
        this.btSecondLogin = btSecondLogin;
        this.btSettingSystem = btSettingSystem;
        this.clearAccountIv = clearAccountIv;
        this.clearPasswordIv = clearPasswordIv;
        this.ivCookedFood = ivCookedFood;
        this.ivOther = ivOther;
        this.keyboard = keyboard;
        this.llLoginSecondForm = llLoginSecondForm;
        this.loginSecondShowPasswordIv = loginSecondShowPasswordIv;
        this.passwordEt = passwordEt;
        this.tvLoginSecondLeftVersionDes1 = tvLoginSecondLeftVersionDes1;
        this.tvLoginTitle = tvLoginTitle;
        this.tvMac = tvMac;
        this.tvUnUploadPosOrder = tvUnUploadPosOrder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent-derived layout params and is not attached
        // anywhere; the caller must add getRoot() to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginSecondBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to compute layout params, and attaching is done by addView
        // below. For that reason, a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_login_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginSecondBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String name;
        // Each step records name before its lookup, so a break reports the right field. Example:
        // if about_us_des through bt_down_load are found but bt_second_login is missing, name is
        // "btSecondLogin" at the break, the exception text ends in "btSecondLogin", and the
        // thirteen later lookups are skipped.
        missingId: {
            name = "aboutUsDes";
            // findViewById examines rootView and all its descendants and returns the first match.
            // The sequence here affects only which missing field is named first, not which view
            // each ID resolves to.
            TextView aboutUsDes = (TextView) rootView.findViewById(R.id.about_us_des);
            if (aboutUsDes == null) {
                break missingId;
            }

            name = "aboutVersion";
            TextView aboutVersion = (TextView) rootView.findViewById(R.id.about_version);
            if (aboutVersion == null) {
                break missingId;
            }

            name = "accountEt";
            EditText accountEt = (EditText) rootView.findViewById(R.id.account_et);
            if (accountEt == null) {
                break missingId;
            }

            name = "accountSetSecondLay";
            LinearLayout accountSetSecondLay = (LinearLayout) rootView.findViewById(R.id.account_set_second_lay);
            if (accountSetSecondLay == null) {
                break missingId;
            }

            name = "btDownLoad";
            Button btDownLoad = (Button) rootView.findViewById(R.id.bt_down_load);
            if (btDownLoad == null) {
                break missingId;
            }

            name = "btSecondLogin";
            Button btSecondLogin = (Button) rootView.findViewById(R.id.bt_second_login);
            if (btSecondLogin == null) {
                break missingId;
            }

            name = "btSettingSystem";
            Button btSettingSystem = (Button) rootView.findViewById(R.id.bt_setting_system);
            if (btSettingSystem == null) {
                break missingId;
            }

            name = "clearAccountIv";
            ImageView clearAccountIv = (ImageView) rootView.findViewById(R.id.clear_account_iv);
            if (clearAccountIv == null) {
                break missingId;
            }

            name = "clearPasswordIv";
            ImageView clearPasswordIv = (ImageView) rootView.findViewById(R.id.clear_password_iv);
            if (clearPasswordIv == null) {
                break missingId;
            }

            name = "ivCookedFood";
            ImageView ivCookedFood = (ImageView) rootView.findViewById(R.id.iv_cooked_food);
            if (ivCookedFood == null) {
                break missingId;
            }

            name = "ivOther";
            ImageView ivOther = (ImageView) rootView.findViewById(R.id.iv_other);
            if (ivOther == null) {
                break missingId;
            }

            name = "keyboard";
            // If a view with this ID exists but is not a LoginKeyboardView, the cast throws
            // ClassCastException instead of the NullPointerException at the end.
            LoginKeyboardView keyboard = (LoginKeyboardView) rootView.findViewById(R.id.keyboard);
            if (keyboard == null) {
                break missingId;
            }

            name = "llLoginSecondForm";
            LinearLayout llLoginSecondForm = (LinearLayout) rootView.findViewById(R.id.ll_login_second_form);
            if (llLoginSecondForm == null) {
                break missingId;
            }

            name = "loginSecondShowPasswordIv";
            ImageView loginSecondShowPasswordIv = (ImageView) rootView.findViewById(R.id.login_second_show_password_iv);
            if (loginSecondShowPasswordIv == null) {
                break missingId;
            }

            name = "passwordEt";
            EditText passwordEt = (EditText) rootView.findViewById(R.id.password_et);
            if (passwordEt == null) {
                break missingId;
            }

            name = "tvLoginSecondLeftVersionDes1";
            TextView tvLoginSecondLeftVersionDes1 = (TextView) rootView.findViewById(R.id.tv_login_second_left_version_des1);
            if (tvLoginSecondLeftVersionDes1 == null) {
                break missingId;
            }

            name = "tvLoginTitle";
            TextView tvLoginTitle = (TextView) rootView.findViewById(R.id.tv_login_title);
            if (tvLoginTitle == null) {
                break missingId;
            }

            name = "tvMac";
            TextView tvMac = (TextView) rootView.findViewById(R.id.tv_mac);
            if (tvMac == null) {
                break missingId;
            }

            name = "tvUnUploadPosOrder";
            TextView tvUnUploadPosOrder = (TextView) rootView.findViewById(R.id.tv_un_upload_pos_order);
            if (tvUnUploadPosOrder == null) {
                break missingId;
            }

            // The root cast requires the top element of activity_login_second to be a
            // RelativeLayout. Any other type throws ClassCastException even after all nineteen
            // children were found.
            return new ActivityLoginSecondBinding((RelativeLayout) rootView, aboutUsDes, aboutVersion,
                    accountEt, accountSetSecondLay, btDownLoad, btSecondLogin, btSettingSystem,
                    clearAccountIv, clearPasswordIv, ivCookedFood, ivOther, keyboard, llLoginSecondForm,
                    loginSecondShowPasswordIv, passwordEt, tvLoginSecondLeftVersionDes1, tvLoginTitle,
                    tvMac, tvUnUploadPosOrder);
        }
        // Only reached through a break, so name always holds the field whose lookup returned null.
        // The message gives that Java field name rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
