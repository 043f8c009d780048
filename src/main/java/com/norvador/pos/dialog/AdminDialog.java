/*
 * A login dialog that chooses the server environment. Confirming with an accepted name and
 * password records ENVIRONMENT_2 through UserDao and reinitialises VersionUtils, and cancel does
 * the same with ENVIRONMENT_1. Both paths close the dialog, while empty or wrong input only shows
 * a toast and leaves it open.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.VersionUtils;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

public class AdminDialog extends Dialog implements View.OnClickListener {
    /**
     * The admin password is a setting of the device (default SharedPreferences), not part of the app.
     */
    public static final String KEY_ADMIN_PASSWORD = "admin_password";
    private Button bt_confirm, bt_cancel;
    private EditText et_name, et_password;

    public AdminDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close it, so closing normally goes through a button that sets
        // an environment.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.dialog_admin, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        // A transparent window background lets only the layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Guards a tap that comes before initView has found the fields.
                if (et_name == null || et_password == null) return;
                KeyBoardUtil.hideSoftInput(v);
                // Both values are trimmed, so leading and trailing spaces do not affect the check.
                String name = et_name.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    CustomToast.toastShort("用户名密码不能为空");
                    return;
                }
                // The name must be one of a fixed set of accepted names and the password must
                // equal the admin_password setting (none set, none accepted); UserDao is updated
                // before VersionUtils is reinitialised.
                if ((name.equals("devuser1") || name.equals("devuser2") || name.equals("admin") || name.equals("devuser3")||name.equals("devuser4"))
                        && password.equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY_ADMIN_PASSWORD, null))) {
                    UserDao.setEnvironment(VersionUtils.ENVIRONMENT_2);
                    VersionUtils.initVersion(VersionUtils.ENVIRONMENT_2);
                    dismiss();
                    return;
                }
                CustomToast.toastShort("用户名密码不对");
                break;
            case R.id.bt_cancel:
                // Cancel selects ENVIRONMENT_1 without checking either field.
                UserDao.setEnvironment(VersionUtils.ENVIRONMENT_1);
                VersionUtils.initVersion(VersionUtils.ENVIRONMENT_1);
                dismiss();
                break;
        }
    }
}
