/*
 * Runs the POS sign-in screen. It collects an account set number, user account, password and
 * registration code through an on-screen keyboard, then either resumes from a locally stored login
 * record or starts an online chain of presenter calls. startLogin runs at launch or on a click
 * of the login button (one per five seconds), and either jumps straight to LoginSecondActivity or RegisterActivity
 * or calls downLoad. downLoad runs group id, then system book proxy, then login, then terminal
 * license check, then machine registration; registerTokenOk asks for the minimum version, whose
 * answer starts data synchronization. Each success callback fires the next step, while error
 * callbacks dismiss the progress dialog and toast. State is shared through static LibConfig
 * fields, and the flags loadingOk and stJump stop the re-entry into startLogin after sync from
 * navigating twice.
 */
package com.norvador.pos.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.AdminDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.request.LoginRequest;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckPre;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckView;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.register_pos_machine.RegisterActivity;
import com.norvador.pos.ui.register_pos_machine.RegisterPosMachinePre;
import com.norvador.pos.ui.register_pos_machine.RegisterPosMachineView;
import com.norvador.pos.utils.DataSynchronizationUtil;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.VersionUtils;
import com.norvador.pos.widget.LoginKeyboardView;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AppUserImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the view for NewLoginPre, RegisterPosMachinePre and TerminalNumCheckPre, each built
 * with this instance, so their results arrive as the callbacks below and the fields are the only
 * memory of progress between steps.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, NewLoginView, RegisterPosMachineView, TerminalNumCheckView {
    /**
     * At most one clear icon is visible at a time: the one belonging to the focused field, as the
     * focus listeners arrange.
     */
    private ImageView clearAccount, clearAccountSet, clearPassword, ivShowPassword, ivRegisterCodeClear;
    private EditText etAccountSet, etAccount, etPassword, etRegisterCode;
    private Button btLogin;
    private LoginKeyboardView keyboardView;
    /**
     * Replaced with a new dialog on each popRoundProgressDialog call; hintProgressDialog dismisses
     * it on errors and on destroy.
     */
    private RoundCornerProgressDialog mRoundCornerProgressDialog;
    /**
     * Created lazily on the first sync and reused afterwards, so its callback and login record
     * come from that first creation.
     */
    private DataSynchronizationUtil dataSynchronizationUtil;
    private TextView textViewAboutVersion;
    /**
     * Becomes true only when data synchronization finishes; startLogin then routes to
     * RegisterActivity instead of downloading again.
     */
    private boolean loadingOk = false;
    /**
     * Flipped on every show-password click; false means the next click masks the password.
     */
    private boolean showPassword = false;
    /**
     * Stays -1 until LoginSecondActivity has been opened, then 1, so neither startLogin nor the
     * sync callback opens it a second time.
     */
    private int stJump = -1;
    private NewLoginPre newLoginPre;
    private RegisterPosMachinePre registerPosMachinePre;
    /**
     * Revealed by showDataException so the user can enter or correct the account set number.
     */
    private LinearLayout mAccountSetReLayout;
    private TerminalNumCheckPre terminalNumCheckPre;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The keyboard must exist before the focus listeners are registered, because every
        // listener attaches it to the newly focused field.
        keyboardView = findViewById(R.id.keyboard);
        keyboardView.setOnKeyBoardClick(new LoginKeyboardView.OnKeyBoardClick() {
            @Override
            public void onOkClick(EditText editText) {
                // Null when the keyboard is not attached to any field, so OK does nothing.
                if (editText == null) {
                    return;
                }
                // OK walks the fields in order: account set, account, password, registration code;
                // on the last one it clicks the login button.
                switch (editText.getId()) {
                    case R.id.account_set_et:
                        etAccount.requestFocus();
                        break;
                    case R.id.account_et:
                        etPassword.requestFocus();
                        break;
                    case R.id.password_et:
                        etRegisterCode.requestFocus();
                        break;
                    case R.id.et_register_code:
                        btLogin.performClick();
                        break;
                }
            }

            @Override
            public void onCustomButtonClick(Button button) {
                // The button text doubles as the keyboard mode. "全" means only the custom
                // keyboard; a click opens the system keyboard and sets "简". The focus listeners
                // read this same state.
                if ("全".equals(button.getText().toString())) {
                    LoginKeyboardView.showSystemSofeKeyboard(LoginActivity.this, keyboardView.getAttachView());
                    button.setText("简");
                } else {
                    LoginKeyboardView.hideSystemSofeKeyboard(LoginActivity.this, keyboardView.getAttachView());
                    button.setText("全");
                }
            }
        });
        textViewAboutVersion = findViewById(R.id.about_version1);
        etAccountSet = findViewById(R.id.account_set_et);
        etAccount = findViewById(R.id.account_et);
        etPassword = findViewById(R.id.password_et);
        mAccountSetReLayout = findViewById(R.id.account_set_lay);
        etRegisterCode = findViewById(R.id.et_register_code);
        clearPassword = findViewById(R.id.clear_password);
        clearAccount = findViewById(R.id.account_et_clear);
        clearAccountSet = findViewById(R.id.clear_account_set);
        ivShowPassword = findViewById(R.id.show_password);
        btLogin = findViewById(R.id.bt_login);
        ivRegisterCodeClear = findViewById(R.id.iv_register_code_clear);
        clearPassword.setOnClickListener(this);
        clearAccount.setOnClickListener(this);
        clearAccountSet.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
        findViewById(R.id.fl_click).setOnClickListener(this);
        findViewById(R.id.iv_register_code_clear).setOnClickListener(this);
        findViewById(R.id.iv_register_code_question).setOnClickListener(this);
        String versionName = PixelUtil.getVersionName(LoginActivity.this);
        // An empty or null version name shows as blank text.
        textViewAboutVersion.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
        // Both MACs must be in LibConfig before startLogin runs, because the local machine lookup
        // tries the first and falls back to the eth0 one.
        LibConfig.activeLocalMac = PixelUtil.getMac();
        LibConfig.activeLocalMacEth0 = PixelUtil.getMACAddress("eth0");
        newLoginPre = new NewLoginPre(this);
        registerPosMachinePre = new RegisterPosMachinePre(this);
        terminalNumCheckPre = new TerminalNumCheckPre(this);
        setFouseChangeListener();
        // A non-empty "replace_" extra calls startLogin(false), which skips the stored login
        // record and goes straight online, or toasts when there is no network.
        if (TextUtils.isEmpty(getIntent().getStringExtra("replace_"))) {
            startLogin(true);
        } else {
            startLogin(false);
        }
        // A click on login (one per five seconds) first requires all four fields to be filled,
        // then reruns startLogin(true). With a local machine record and a non-empty account set,
        // that path calls downLoad.
        onLongClick(btLogin, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!checkUser()) {
                    return;
                }
                startLogin(true);
            }
        });
        CustomerEngine.getInstance(BaseApplication.getInstance()).initDisPlay();
    }

    /**
     * Sets each field's keyboard and key filter, hides every clear icon, and registers four focus
     * listeners. Each listener swaps the visible clear icon, attaches the custom keyboard and
     * keeps the system keyboard in the mode shown by the custom button.
     */
    private void setFouseChangeListener() {
        etAccountSet.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置输入框的键盘类型为数字键盘
        // The key listener limits what can be typed to the characters in this string, even though
        // the input type asks for a numeric keyboard.
        etAccountSet.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        clearAccountSet.setVisibility(View.GONE);
        clearAccount.setVisibility(View.GONE);
        clearPassword.setVisibility(View.GONE);
        ivRegisterCodeClear.setVisibility(View.GONE);
        etAccountSet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearAccount.setVisibility(View.GONE);
                    clearPassword.setVisibility(View.GONE);
                    ivRegisterCodeClear.setVisibility(View.GONE);
                    clearAccountSet.setVisibility(View.VISIBLE);
                    keyboardView.attachTo(etAccountSet);
                    // "简" means the user switched to the system keyboard, so it is reopened for
                    // the new field; otherwise it is hidden.
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginActivity.this, etAccountSet);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginActivity.this, etAccountSet);
                    }
                } else {
                    clearAccountSet.setVisibility(View.GONE);
                }
            }
        });
        // Focus is requested after a 500 ms delay and after the listener is registered, so the
        // listener fires and attaches the keyboard to this first field.
        etAccountSet.postDelayed(() -> etAccountSet.requestFocus(), 500);
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearAccountSet.setVisibility(View.GONE);
                    clearPassword.setVisibility(View.GONE);
                    ivRegisterCodeClear.setVisibility(View.GONE);
                    clearAccount.setVisibility(View.VISIBLE);
                    keyboardView.attachTo(etAccount);
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginActivity.this, etAccount);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginActivity.this, etAccount);
                    }
                } else {
                    clearAccount.setVisibility(View.GONE);
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearAccount.setVisibility(View.GONE);
                    clearAccountSet.setVisibility(View.GONE);
                    ivRegisterCodeClear.setVisibility(View.GONE);
                    clearPassword.setVisibility(View.VISIBLE);
                    keyboardView.attachTo(etPassword);
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginActivity.this, etPassword);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginActivity.this, etPassword);
                    }
                } else {
                    clearPassword.setVisibility(View.GONE);
                }
            }
        });
        etRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearAccount.setVisibility(View.GONE);
                    clearAccountSet.setVisibility(View.GONE);
                    clearPassword.setVisibility(View.GONE);
                    ivRegisterCodeClear.setVisibility(View.VISIBLE);
                    keyboardView.attachTo(etRegisterCode);
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginActivity.this, etRegisterCode);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginActivity.this, etRegisterCode);
                    }
                } else {
                    ivRegisterCodeClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_et_clear:
                etAccount.setText("");
                break;
            case R.id.clear_account_set:
                etAccountSet.setText("");
                break;
            case R.id.clear_password:
                etPassword.setText("");
                break;
            case R.id.show_password:
                // When the flag is false, the password is masked and the "false" icon shown; the
                // flag then turns true, so the next click reveals the text.
                if (!showPassword) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.mipmap.login_password_false);
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.mipmap.login_passored_true);
                }
                showPassword = !showPassword;
                break;
            case R.id.iv_register_code_clear:
                etRegisterCode.setText("");
                break;
            case R.id.iv_register_code_question:
                // Shows where the store's registration code can be obtained.
                showAnswerDialog("", "请到示例POS后台，档案-门店管理，\n获取对应门店注册码。", true, null);
                break;
            case R.id.fl_click:
                // Each tap of this area feeds the rapid-tap counter in toSystem.
                toSystem();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in screen order and toasts only the first empty one. Values are trimmed,
     * so whitespace-only input counts as empty.
     */
    private boolean checkUser() {
        if (TextUtils.isEmpty(etAccountSet.getText().toString().trim())) {
            toastShort("账套号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            toastShort("账号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            toastShort("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etRegisterCode.getText().toString().trim())) {
            toastShort("注册码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Chooses between the stored login and the online chain. Stored users with isFirst true
     * restore the first login record, branch, account set and machine from the local database.
     * Otherwise it calls downLoad when a network is available and toasts when none is. With a
     * machine found, it decides whether to download, register or open LoginSecondActivity.
     */
    private void startLogin(boolean isFirst) {
        List<Login> loginVos = new LoginImpl().queryAll();
        if (AppUserImpl.queryAll().size() > 0 && isFirst) {
            // Always takes the first stored login record as the active one.
            LibConfig.activeLoginBean = loginVos.get(0); // 登陆记录
            LibConfig.activeBranch = RetailPosManager.getInstance().getBranchByNum(LibConfig.activeLoginBean.getSystem_book_code(),
                    LibConfig.activeLoginBean.getBranch_num());
            LibConfig.SYSTEM_BOOK = LibConfig.activeLoginBean.getSystem_book_code(); // 账套号
            if (LibConfig.activeLocalMac != null) {
                LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(),
                        LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMac); // 机器号
            }
            // The eth0 MAC is tried only when the first lookup found no machine or that MAC was
            // null.
            if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
                LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(),
                        LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0); // 机器号
            }
        } else {
            // Reached when there are no stored users or isFirst is false; it always returns
            // afterwards.
            if (Networks.isNetworkConnected(this)) {
                downLoad();
            } else {
                toastShort("没有网络");
            }
            return;
        }
        if (LibConfig.activePosMachine != null) {
            // Example: after a login click with account set filled in and no sync yet, this
            // restarts the online chain rather than navigating.
            if (!TextUtils.isEmpty(etAccountSet.getText().toString().trim()) && !loadingOk) {
                downLoad();
                return;
            }
            if (loadingOk) {
                // After a finished sync, startLogin(true) always lands here and opens
                // RegisterActivity.
                jumpToActivity(RegisterActivity.class);
                finish();
                return;
            }
            /**仓库号为0时跳转注册界面*/
            if (LibConfig.activePosMachine.getStorehouse_num() == 0) {
                // A machine with storehouse number 0 is sent to registration instead of the second
                // login screen.
                jumpToActivity(RegisterActivity.class);
                finish();
                return;
            }
            // Guards against opening LoginSecondActivity twice if startLogin runs again before
            // this activity is gone.
            if (stJump == -1) {
                jumpToActivity(LoginSecondActivity.class);
                finish();
                stJump = 1;
            }
        }else {
            // No machine matched either MAC, so the online chain is needed to obtain one.
            downLoad();
        }
    }

    @Override
    public void updatePosMachineOk() {
        // A successful merchant registration restarts the online chain from the group id step.
        downLoad();
        toastShort("注册商户成功");
    }

    @Override
    public void updateMachineFail() {
        showLoadingComplete();
        toastShort("注册商户失败");
    }

    /**
     * Stores the trimmed account set in LibConfig.SYSTEM_BOOK and asks for its group id. With an
     * empty field nothing happens and no message is shown.
     */
    private void downLoad() {
        if (!TextUtils.isEmpty(etAccountSet.getText().toString().trim())) {
            LibConfig.SYSTEM_BOOK = etAccountSet.getText().toString().trim();
            newLoginPre.getGroupId(LibConfig.SYSTEM_BOOK);
        }
    }

    @Override
    public void onErrorToast(String message) {
        // Every presenter error ends any visible loading state before the message is shown.
        showLoadingComplete();
        toastShort(message);
    }

    @Override
    public void getGroupIdOK() {
        // The second step: it uses the account set stored by downLoad, with no extra argument.
        newLoginPre.getSystemBookProxy(LibConfig.SYSTEM_BOOK,null);
    }

    @Override
    public void getSystemBookProxyOK() {
        login();
    }

    /**
     * Clears NetManager before building the request. Credentials and registration code are sent
     * trimmed. An empty account set only dismisses the dialog and stops the chain.
     */
    private void login() {
        NetManager.clear();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser_code(etAccount.getText().toString().trim());
        loginRequest.setUser_psw(etPassword.getText().toString().trim());
        loginRequest.setRegistration_code(etRegisterCode.getText().toString().trim());
        if (TextUtils.isEmpty(etAccountSet.getText().toString().trim())) {
            hintProgressDialog();
            return;
        }
        newLoginPre.login(loginRequest);
    }

    @Override
    public void onGetServerCloudOK(String serverUrl) {
    }

    @Override
    public void loginOk(Login loginVo) {
        LibConfig.activeLoginBean = loginVo;
        // The trimmed password and account are stored locally only after the server accepted them.
        UserDao.setLoginUserPasd(etPassword.getText().toString().trim());
        UserDao.setLoginUserName(etAccount.getText().toString().trim());
        // The license check takes the branch of the returned login and a MAC built from both local
        // MACs. Its success continues with machine registration.
        terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), false);
    }

    /**
     * Without a local machine, the returned one is adopted and its token copied. Otherwise the
     * local record keeps its fields and only takes the new token and its creation time. Either way
     * the machine is saved before the minimum version is requested.
     */
    @Override
    public void registerTokenOk(PosMachine activePosMachine) {
        if (LibConfig.activePosMachine == null) {
            LibConfig.activePosMachine = activePosMachine;
            LibConfig.activePosMachine.setToken(LibConfig.activePosMachine.getPos_machine_token());
        } else {
            LibConfig.activePosMachine.setPos_machine_token_create_time(activePosMachine.getPos_machine_token_create_time());
            LibConfig.activePosMachine.setToken(activePosMachine.getPos_machine_token());
        }
        PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine); // 保存机器令牌
        newLoginPre.getLowerVersion();
    }

    @Override
    public void getLowVersionOk() {
        // Below the minimum version a warning dialog is shown and synchronization is not started,
        // so the login flow stops here.
        if (LowVersionCheck.isLessThanMinimumVersion()) {
            new WornDialog(this, "", "您好，当前APP版本低于系统最低要求:" + LibConfig.LOW_VERSION + "，请及时联系管理员更新，在未更新期间数据无法上传下载。带来的不便请谅解。", true).show();
        } else {
            popRoundProgressDialog();
        }
    }

    @Override
    public void getLowVersionFail() {
        // A failed version lookup does not block login; synchronization starts anyway.
        popRoundProgressDialog();
    }

    @Override
    public void getLicenseOK() {
        // Forwarded only once popRoundProgressDialog has created the sync utility; earlier results
        // are ignored.
        if (dataSynchronizationUtil != null) {
            dataSynchronizationUtil.getLicenseOK();
        }
    }

    @Override
    public void getLicenseFail() {
        toastShort("获取证书失败");
        hintProgressDialog();
    }

    @Override
    public void licenseDeactived() {
        // Posted to the UI thread because dismissing the dialog and showing a warning must run
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintProgressDialog();
                showWarnDialog("","当前门店未启用前台销售。请联系管理员处理",true);
            }
        });
    }

    @Override
    public void getDataFailure() {
        toastShort("获取数据失败");
        hintProgressDialog();
    }

    @Override
    public void showNetworkException() {
        super.showNetworkException();
        hintProgressDialog();
    }

    @Override
    public void showDataException(String data) {
        // One particular remote-service 404 message and the Chinese remote-URL error are both
        // shown as an unconfigured account set. Any other text goes to the base handler and a
        // toast.
        if ("Could not access HTTP invoker remote service at [http://pos-center.example:80/amazonCenter/remoting//base/systemBookRpc]; nested exception is java.io.IOException: Did not receive successful HTTP response: status code = 404, status message = [null]".equals(data)) {
            toastShort("账套号未配置");
        } else if (data.equals("远程URL返回错误")) {
            toastShort("账套号未配置");
        } else {
            super.showDataException(data);
            toastShort(data);
        }
        // Every path dismisses the dialog and reveals the account set row for another try.
        hintProgressDialog();
        mAccountSetReLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnknownException() {
        super.showUnknownException();
        toastShort("获取数据失败");
        hintProgressDialog();
    }

    /**
     * Opens a non-cancelable progress dialog, records the current version name and code, and
     * starts data synchronization with that dialog.
     */
    private void popRoundProgressDialog() {
        mRoundCornerProgressDialog = new RoundCornerProgressDialog(this);
        mRoundCornerProgressDialog.show();
        // Not cancelable, so the user cannot back out while synchronization writes data.
        mRoundCornerProgressDialog.setCancelable(false);
        UserDao.setLastLocalVersionName(PixelUtil.getVersionName(LoginActivity.this));
        UserDao.setLastLocalVersionCode(PixelUtil.getLocalVersion(LoginActivity.this));
        if (dataSynchronizationUtil == null) {
            // The callback is set only on first creation, so every later sync ends in this same
            // handler.
            dataSynchronizationUtil = new DataSynchronizationUtil(LibConfig.activeLoginBean, this, new DataSynchronizationUtil.DataSynchronizationCallback() {
                @Override
                public void onFinishSync() {
                    if (LibConfig.activeLocalMac != null) {
                        LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(),
                                LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMac);
                    }
                    if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
                        LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(),
                                LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
                    }
                    // Records today's date in yyyyMMdd form as the login date.
                    UserDao.setLoginDate(TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd"));// 登录日期
                    // Sets loadingOk before reentering startLogin, which then routes to
                    // RegisterActivity. If LoginSecondActivity was already opened, nothing further
                    // happens.
                    if (stJump == -1) {
                        loadingOk = true;
                        startLogin(true);
                    }
                }
            });
        }
        // Progress is reported through the dialog passed in.
        dataSynchronizationUtil.startDataSynchronization(mRoundCornerProgressDialog);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        hintProgressDialog();
        super.onDestroy();
    }

    private void hintProgressDialog() {
        if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
            mRoundCornerProgressDialog.dismiss();
        }
    }

    /**
     * Count of rapid taps on the fl_click area, used by toSystem.
     */
    public int num;
    /**
     * Time of the last counted tap, in milliseconds.
     */
    public long time;

    /**
     * Each tap within 1000 ms of the previous one adds to num, and a longer gap starts again from
     * one. Example: taps 1 to 4 raise num to 4; a fifth tap within a second opens the dialog and
     * resets num to 0. Five quick taps are needed in all.
     */
    public void toSystem() {
        long fl = System.currentTimeMillis();
        if (fl - time > 1000) {
            num = 0;
        }
        if (num == 0) {
            time = System.currentTimeMillis();
            num++;
        } else {
            if (num >= 4) {
                if (System.currentTimeMillis() - time > 1000) {
                    num = 0;
                } else {

                    // "取消" switches the stored and active environment to
                    // VersionUtils.ENVIRONMENT_1; "确认" opens AdminDialog instead.
                    new AlertDialog.Builder(this).setTitle("是否切换测试环境,测试环境为开发环境").setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserDao.setEnvironment(VersionUtils.ENVIRONMENT_1);
                            VersionUtils.initVersion(VersionUtils.ENVIRONMENT_1);
                        }
                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new AdminDialog(LoginActivity.this).show();
                        }
                    }).show();


                    // Resetting here means the next dialog again needs a full series of quick
                    // taps.
                    num = 0;
                }
            } else {
                time = System.currentTimeMillis();
                num++;
            }
        }
    }

    @Override
    public void OnTerminalNumCheckSuccess(boolean result) {
        // Registers the machine with the app version name and the trimmed registration code; the
        // result comes back through a callback of this activity.
        registerPosMachinePre.registerV3(PixelUtil.getVersionName(this), etRegisterCode.getText().toString().trim());

    }

    @Override
    public void OnTerminalNumCheckFailure(boolean result) {
        // Only a toast is shown; the chain stops at this step.
        toastShort(getResources().getString(R.string.activity_register_check_failure));
    }

    @Override
    public void fetchPosMachineConfigSuccess(SystemConfig config) {

    }

    @Override
    public void refreshTokenOk(PosMachine activePosMachine) {

    }

    @Override
    public void refreshTokenFail() {

    }

    @Override
    public void getBranchLastDayOk(String lastOrderDate) {

    }

    @Override
    public void getBranchLastDayFail() {

    }

    @Override
    public void fetchTokenOk(PosMachine machine) {

    }

    @Override
    public void fetchTokenFail() {

    }
}
