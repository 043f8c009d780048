/*
 * Drives the second login step of the point-of-sale app, from startup checks through to the
 * cashier screen. On start it checks the device token with the server, refreshing it, fetching a
 * new one or falling back to terminal re-registration. Offline, it asks the operator to confirm
 * the system clock instead. It then runs the minimum-version check, the update check and the
 * once-a-day data download. The login button validates input, clock, licence and cloud-service
 * days, password, sell permission and the shift table, then opens the home or barcode screen.
 * Presenters report back through the implemented view callbacks, worker threads hand results to
 * HomeHandler on the main thread, and state is shared through static LibConfig fields and UserDao
 * settings.
 */
package com.norvador.pos.ui.login_second_activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.Permission.PermissionResult.RequestPermissionsResult;
import com.norvador.pos.Permission.PermissionUtil;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.CancelDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.SingleButtonDialog;
import com.norvador.pos.dialog.WornBigDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.dialog.systemConfig.SystemConfigUtils;
import com.norvador.pos.ui.barcode.BarcodeActivity;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.login.LoginActivity;
import com.norvador.pos.ui.login.NewLoginPre;
import com.norvador.pos.ui.login.NewLoginView;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckPre;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckView;
import com.norvador.pos.ui.register_pos_machine.RegisterActivity;
import com.norvador.pos.ui.register_pos_machine.RegisterPosMachinePre;
import com.norvador.pos.ui.register_pos_machine.RegisterPosMachineView;
import com.norvador.pos.ui.setting.SettingActivity;
import com.norvador.pos.ui.system.data_synchronous.DataUploadHelper;
import com.norvador.pos.utils.AccessibilityUtil;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.BluetoothAdapterUtil;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.DataSynchronizationUtil;
import com.norvador.pos.utils.HttpUtil;
import com.norvador.pos.utils.LowVersionCheck;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadTextUtil;
import com.norvador.pos.utils.UploadFileUtil;
import com.norvador.pos.widget.DetectionService;
import com.norvador.pos.widget.LoginKeyboardView;
import com.norvador.pos.widget.RoundCornerProgressDialog;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.SettingDao;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.NewVersionBean;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.XmlUtil;
import com.rt.y1sdk.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Serves as the view for three presenters (login, machine registration and terminal-number check)
 * and as the APK download listener, so most public methods are callbacks those presenters invoke.
 * A flow that spans several callbacks keeps its progress in fields such as autoRegister, dateCtrl
 * and the static checkTerminalNum.
 */
public class LoginSecondActivity extends BaseActivity implements View.OnClickListener, NewLoginView, JsDownloadListener, TerminalNumCheckView, RegisterPosMachineView {

    private EditText etAccount;
    private EditText etPassword;
    private ImageView iv_other;
    private ImageView iv_cooked_food;
    private Button mBtlogin;
    private ImageView ivClearAccount;
    private ImageView ivClearPassword;
    private ImageView ivShowPassword;
    private Button mBtSetting;
    /**
     * Message codes that HomeHandler handles. M_UPLOAD_DATA starts the daily-download decision,
     * MSG_JUMP_HOME finishes login on the main thread, MSG_ERROR toasts msg.obj, and
     * MSG_DATE_ERROR (declared further down) opens the wrong-clock dialog.
     */
    private static final int M_UPLOAD_DATA = 1000;
    private static final int MSG_JUMP_HOME = 1001;
    private static final int MSG_ERROR = 1002;
    private AlertDialog mUpdataDialog;
    private RoundCornerProgressDialog mRoundCornerProgressDialog;
    private TextView textViewAboutVersion;
    private TextView tv_mac;
    private TextView tvSetData;
    /**
     * Toggled on each tap of the eye icon in onClick, and it starts as false; the transformation
     * applied on a tap depends on the value before that tap flips it.
     */
    private boolean showPassword = false;
    private NewLoginPre loginPre;
    private RegisterPosMachinePre posMachinePre;
    private TerminalNumCheckPre terminalNumCheckPre;
    private DataSynchronizationUtil dataSynchronizationUtil;
    private HomeHandler homeHandler;
    /**
     * Number passed to RetailPosManager.clearData when the view is built.
     */
    private static final int DAYS = 30;
    /**
     * Current login captured in initView. When it is null, initView shows a re-login dialog and
     * stops early, and later methods such as upLoadVersionMessage return without doing anything.
     */
    private Login mLoginBean;
    /**
     * Set to true by every path that gives up on the token (refresh or fetch failure, device idle
     * over 90 days, token-expired reply). After the data sync finishes, it sends the user to
     * RegisterActivity instead of staying on this screen.
     */
    private boolean autoRegister = false;
    /**
     * Stays false until getIDTimeOverDate accepts the cloud-service days, either at once or when
     * the user confirms its warning. While it is false, jumpToHome stops before the password
     * check.
     */
    private boolean dateCtrl = false;
    private LoginKeyboardView keyboardView;
    /**
     * Subscription of the one-second ticker started by interval; cancelTask disposes it, and
     * onDestroy calls cancelTask.
     */
    private Disposable mDisposable;
    /**
     * Offline clock-confirmation dialog. The ticker refreshes its text and auto-confirms it when
     * the network comes back.
     */
    private CancelDialog timeCheckDialog;
    private static final int MSG_DATE_ERROR = 10086;
    private RequestPermissionsResult requestPermissionsResult;
    private DataUploadHelper dataUploadHelper;
    private TextView tvUnUploadPosOrder;

    /**
     * Reports whether the app may draw overlay windows, choosing the check by SDK level. Below
     * KitKat it always returns true. From KitKat up to M it calls AppOpsManager.checkOp through
     * reflection and compares the result with MODE_ALLOWED, also read by reflection. From O up it
     * accepts MODE_ALLOWED or MODE_IGNORED from checkOpNoThrow. For M to N_MR1 it asks
     * Settings.canDrawOverlays.
     */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 23
            try {
                // The service name comes from the Context.APP_OPS_SERVICE constant read by
                // reflection; if that value is not a String, the method answers false.
                Class cls = Class.forName("android.content.Context");
                Field appOpsServiceField = cls.getDeclaredField("APP_OPS_SERVICE");
                appOpsServiceField.setAccessible(true);
                Object obj = appOpsServiceField.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String appOpsServiceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, appOpsServiceName);
                cls = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);
                // The op number is passed as a literal. Outside a binder transaction,
                // Binder.getCallingUid returns this process's own uid, so the app checks itself.
                // Any exception in this reflective chain is caught below and reported as false.
                int result = (int) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null AppOpsManager counts as no permission rather than failing.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            int result = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                    context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED;
        } else {
            return Settings.canDrawOverlays(context); // 23-25
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login_second;
    }

    @Override
    protected void initData() {
        LogToFileUtils.getInstance().write("LoginSecondActivity onCreate");
        // Runs first, so a stale PosItem table is wiped before anything else reads it.
        changeDBData();
        loginPre = new NewLoginPre(this);
        posMachinePre = new RegisterPosMachinePre(this);
        terminalNumCheckPre = new TerminalNumCheckPre(this);
        dataUploadHelper = new DataUploadHelper();
        homeHandler = new HomeHandler(this);
        requestPermissionsResult = RequestPermissionsResult.getInstance();
        // Seeds LibConfig.SYSTEM_BOOK from the stored login so the proxy request below uses it.
        // With no stored login, the previous static value is kept.
        Login login = LoginImpl.getInstance().getLogin();
        if (login != null) {
            LibConfig.SYSTEM_BOOK = login.getSystem_book_code();
        }
        initView();
        PrintUtil.init();
        // Uploads the log file on a separate thread, because network I/O is not allowed on the
        // main thread in Android.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadFileUtil.uploadLogFileToFtp();
            }
        }).start();
        CustomerEngine.getInstance(BaseApplication.getInstance()).initDisPlay();
        // Online path: the token decision waits until the system-book proxy call returns, then
        // runs inside its callback.
        if (!isFinishing() && NetUtil.getInstance().isNetworkConnected(this)) {
            loginPre.getSystemBookProxy(LibConfig.SYSTEM_BOOK, new NewLoginPre.CustomCallback() {
                @Override
                public void callback() {
                    // Decision tree on the stored machine. A token created today continues to
                    // doRequestData. An older token is refreshed, with the result in
                    // refreshTokenOk or refreshTokenFail. A record with no token either
                    // re-registers (idle over 90 days) or fetches a token. No record sends the
                    // user back to LoginActivity.
                    PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine();
                    // 本地已有token
                    if (posMachine != null && !TextUtils.isEmpty(posMachine.getPos_machine_token())) {
                        // token不是今天创建的则刷新
                        boolean flag = refreshTodayToken(posMachine.getPos_machine_token_create_time());
                        // 需要重新获取token
                        if (!flag) {
                            // Refreshes using the machine's token field, not the pos_machine_token
                            // checked above; refreshTokenOk writes both back to the active
                            // machine.
                            posMachinePre.refreshToken(posMachine.getToken());
                        } else {
                            doRequestData();
                        }
                    } else if (posMachine != null && TextUtils.isEmpty(posMachine.getPos_machine_token())) { // 已有注册设备但没有token
                        Date date = new Date();
                        Date date1 = null;
                        try {
                            // A missing or unparsable last-start time leaves date1 null. That
                            // skips the 90-day test, so the flow falls through to fetchToken.
                            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(posMachine.getPos_machine_last_start());
                        } catch (ParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Example: a last start 91 days before now gives daysBetween 91, which is
                        // over 90, so re-registration starts. At exactly 90 days a token is still
                        // fetched.
                        if (date1 != null && TimeUtil.daysBetween(date1, date) > 90) {
                            autoRegister = true;
                            // Passes true as the last argument, like every re-registration path in
                            // this class; the login button's check in jumpToHome passes false. The
                            // outcome arrives in OnTerminalNumCheckSuccess or
                            // OnTerminalNumCheckFailure.
                            terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                                    PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), true);
                            return;
                        }
                        // 未超过90天则获取token
                        posMachinePre.fetchToken(null); // 从线上获取token，而不是线下
                    } else if (posMachine == null) {
                        jumpToActivity(LoginActivity.class); // 重新登录
                    }
                }
            });
        } else if (!isFinishing() && !NetUtil.getInstance().isNetworkConnected(this)) {
            PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine();
            if (posMachine != null && !TextUtils.isEmpty(posMachine.getPos_machine_token())) {
                Date date = new Date();
                Date date1 = null;
                try {
                    date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(posMachine.getPos_machine_last_start());
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (date1 != null && TimeUtil.daysBetween(date1, date) > 90) {
                    autoRegister = true;
                    terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                            PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), true);
                    return;
                }

            }
            // Both the stored record and LibConfig.activePosMachine must exist. The object stamped
            // and saved is the static active machine, not the local record read above.
            if (posMachine != null && LibConfig.activePosMachine != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                LibConfig.activePosMachine.setPos_machine_last_start(simpleDateFormat.format(new Date()));
                PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
            }
        }
    }

    /**
     * 本地记录的版本号低于263时，清空PosItem表数据
     */
    private void changeDBData() {
        // The stored code is the one checkUpdateVersion records, which runs later in the
        // daily-download decision. The delete therefore repeats on each start until that check has
        // stored a code of 263 or more.
        int lastLocalVersionCode = UserDao.getLastLocalVersionCode();
        if (lastLocalVersionCode < 263) {
            LogToFileUtils.getInstance().write("changeDBData PosItem 删除数据 lastLocalVersionCode:" + lastLocalVersionCode);
            DaoManager.getInstance().getDaoSession().getPosItemDao().deleteAll();
        }
    }

    private void initView() {
        // Passes the DAYS retention count of 30 to the manager's local-data cleanup.
        RetailPosManager.getInstance().clearData(DAYS);
        keyboardView = findViewById(R.id.keyboard);
        // OK on the account field moves focus to the password field. OK on the password field
        // clicks the login button, so keyboard login goes through the same checks in onClick.
        keyboardView.setOnKeyBoardClick(new LoginKeyboardView.OnKeyBoardClick() {
            @Override
            public void onOkClick(EditText editText) {
                if (editText == null) {
                    return;
                }
                switch (editText.getId()) {
                    case R.id.account_et:
                        etPassword.requestFocus();
                        break;
                    case R.id.password_et:
                        mBtlogin.performClick();//模拟点击
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCustomButtonClick(Button btnKeyBoard) {
                // Toggles the custom button between its two labels, showing or hiding the system
                // soft keyboard for the attached field. The new label makes the next tap do the
                // opposite, and the focus listeners in initClearIcon read the same state through
                // getCustomButtonState.
                if ("\u5168".equals(btnKeyBoard.getText().toString())) {
                    LoginKeyboardView.showSystemSofeKeyboard(LoginSecondActivity.this, keyboardView.getAttachView());
                    btnKeyBoard.setText("\u7b80");
                } else {
                    LoginKeyboardView.hideSystemSofeKeyboard(LoginSecondActivity.this, keyboardView.getAttachView());
                    btnKeyBoard.setText("\u5168");
                }
            }
        });
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        textViewAboutVersion = (TextView) findViewById(R.id.about_version);
        etAccount = findViewById(R.id.account_et);
        etPassword = findViewById(R.id.password_et);
        ivClearAccount = findViewById(R.id.clear_account_iv);
        ivClearPassword = findViewById(R.id.clear_password_iv);
        iv_other = findViewById(R.id.iv_other);
        iv_cooked_food = findViewById(R.id.iv_cooked_food);
        mBtlogin = (Button) findViewById(R.id.bt_second_login);
        tvSetData = (TextView) findViewById(R.id.tv_login_second_left_version_des1);
        ivShowPassword = findViewById(R.id.login_second_show_password_iv);
        mBtSetting = findViewById(R.id.bt_setting_system);
        tv_mac.setText(LibConfig.activeLocalMac);
        String version = PixelUtil.getVersionName(this);
        textViewAboutVersion.setText(TextUtils.isEmpty(version) ? "" : version);
        ivClearAccount.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
        mBtlogin.setOnClickListener(this);
        findViewById(R.id.bt_down_load).setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);

        // Shows how many orders are still waiting to upload. The label is hidden at zero, and the
        // click handler is attached only when the count is above zero.
        tvUnUploadPosOrder = (TextView) findViewById(R.id.tv_un_upload_pos_order);
        int size = dataUploadHelper.getUnUploadPosOrderNum();
        if (size == 0) {
            tvUnUploadPosOrder.setVisibility(View.GONE);
        } else {
            tvUnUploadPosOrder.setVisibility(View.VISIBLE);
            tvUnUploadPosOrder.setText("未上传单数:" + size + "单");
            tvUnUploadPosOrder.setOnClickListener(this);
        }

        // 清空班次现金数据
        Constant.SHIFT_TABLE_CASH_MONEY = null;
        Constant.SHIFT_TABLE_ACCOUNT_CASH_MONEY = null;
        String productName = UserDao.getProductName();
        // Shows the cooked-food image when the stored product name contains the first eight
        // characters of the fixed literal, and the other image otherwise.
        String amposCookPlanName = "乐檬熟食管理系统管理系统".substring(0, 8);
        if (productName.contains(amposCookPlanName)) {
            iv_other.setVisibility(View.GONE);
            iv_cooked_food.setVisibility(View.VISIBLE);
        } else {
            iv_other.setVisibility(View.VISIBLE);
            iv_cooked_food.setVisibility(View.GONE);
        }

        // Asks for storage and camera access with request code 101. The granted callback is empty;
        // the outcome arrives in onRequestPermissionsResult.
        PermissionUtil.checkAndRequestMorePermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101, new PermissionUtil.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
            }
        });

        // Without a current login, the dialog offers a route back to LoginActivity and the method
        // returns. Local data, the focus listeners, the title and the settings button are then
        // left unset.
        mLoginBean = RetailPosManager.getInstance().getCurrentLogin();
        // 没有当前登录信息时提示重新登录
        if (mLoginBean == null) {
            showWarnDialog("账号异常", "请检查账号是否正常后，重新登录", true,
                    new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void rightClick() {
                            startActivity(new Intent(LoginSecondActivity.this, LoginActivity.class));
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
            return;
        }
        RetailPosManager.getInstance().initLocalData();
        String connectKeyBoard = UserDao.getConnectKeyBoard();
        // Presets the connect-keyboard setting only when it has never been set and the login
        // belongs to the one book code named here. A value already stored is never overwritten.
        if (TextUtils.isEmpty(connectKeyBoard) && "61390".equals(mLoginBean.getSystem_book_code())) {
            UserDao.setConnectKeyBoard("是");
        }
        initClearIcon();
        // Resolves the active machine by book code, branch and the primary MAC, and falls back to
        // the eth0 MAC only if the first lookup found nothing. The title is written only when a
        // machine is known.
        if (LibConfig.activePosMachine == null) {
            if (LibConfig.activeLocalMac != null) {
                LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMac);
            }
            if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
                LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
            }
            if (LibConfig.activePosMachine != null) {
                titleSet();
            }
        } else {
            titleSet();
        }
        // The settings button first opens an authorisation dialog for the listed app users and the
        // named privilege. Only a committed authorisation logs the click event and opens
        // SettingActivity.
        onShortClick(mBtSetting, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AccreditDialog accreditDialog = new AccreditDialog.Builder()
                        .setContext(LoginSecondActivity.this)
                        .setmAppUserList(LibConfig.appUsers)
                        .setOperationType("查询")
                        .setPermissions("登录页设置")
                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String tyoe, String password) {
                                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_LOGIN_SETTING_TIMES);
                                Intent intent = new Intent(LoginSecondActivity.this, SettingActivity.class);
                                startActivityForResult(intent, 101);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build();
                accreditDialog.show();
            }
        });
    }

    /**
     * 输入框获取焦点时展示可清空数据图标，失去焦点时隐藏图标
     */
    private void initClearIcon() {

        // Only the focused field shows its clear icon. Focus also reattaches the custom keyboard
        // to that field and matches the system soft keyboard to the custom button's state.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivClearPassword.setVisibility(View.GONE);
                    ivClearAccount.setVisibility(View.VISIBLE);

                    keyboardView.attachTo(etAccount);
                    // 全键盘
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginSecondActivity.this, etAccount);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginSecondActivity.this, etAccount);
                    }
                } else {
                    ivClearAccount.setVisibility(View.GONE);
                }
            }
        });
        // 启动界面获取焦点
        etAccount.postDelayed(() -> {
            etAccount.requestFocus();
        }, 500);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    ivClearAccount.setVisibility(View.GONE);
                    ivClearPassword.setVisibility(View.VISIBLE);

                    keyboardView.attachTo(etPassword);
                    // 全键盘
                    if ("简".equals(keyboardView.getCustomButtonState())) {
                        LoginKeyboardView.showSystemSofeKeyboard(LoginSecondActivity.this, etPassword);
                    } else {
                        LoginKeyboardView.hideSystemSofeKeyboard(LoginSecondActivity.this, etPassword);
                    }
                } else {
                    ivClearPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Offline clock confirmation. The dialog cannot be dismissed by back or outside taps, and its
     * time refreshes every second through interval(1000). Cancel stops the ticker and finishes the
     * activity. Confirm checks the clock against the last order's business day, posts
     * MSG_DATE_ERROR if the clock is behind it, then stops the ticker.
     */
    private void showTimeCheckDialog() {
        String time = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
        timeCheckDialog = new CancelDialog(this, "当前无网络\n请确定系统时间是否正确\n" + "[" + time + "]");
        timeCheckDialog.setCancelable(false);
        interval(1000);
        timeCheckDialog.setDialogListener(new CancelDialog.DialogListener() {

            @Override
            public void onCancel() {
                toastLong("请您重新设置系统时间！");
                cancelTask();
                finish();
            }

            @Override
            public void onConfirm() {
                LogToFileUtils.getInstance().write("无网络情况下，时间确认点击");
                boolean b = checkTableBizDay();
                if (!b) {
                    LogToFileUtils.getInstance().write("本地时间小于最后一个订单的营业日时间");
                    homeHandler.sendEmptyMessage(MSG_DATE_ERROR);
                }
                cancelTask();
            }
        });
        timeCheckDialog.show();
    }

    /**
     * Compares now with the start of the last order's business day, parsed as yyyyMMdd. A clock
     * set to any time the day before gives a negative difference and false; any time on that day
     * or later gives true. With no order at all, it returns true.
     */
    public boolean checkTableBizDay() {
        boolean flag = true;
        PosOrder posOrder = OrderImpl.getInstance().getLastPosOrder();
        if (posOrder != null) {
            String shiftTableBizdays = posOrder.getShiftTableBizday();
            long systemTime = System.currentTimeMillis();
            long orderTime = TimeUtil.getInstance().dateToStamp3(shiftTableBizdays, "yyyyMMdd");
            if (systemTime - orderTime < 0) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Disposes the clock ticker only if one is running, so calling it twice, or before interval
     * has started, does nothing.
     */
    private void cancelTask() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Emits every period milliseconds, observed on the main thread so the dialog can be updated
     * directly. On each tick, a restored network shows a toast and clicks the dialog's confirm
     * button, which runs onConfirm and disposes this subscription. The displayed time is then
     * refreshed.
     */
    public void interval(long period) {
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept so cancelTask can stop the ticker later.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (timeCheckDialog != null) {
                            if (NetUtil.getInstance().isNetworkConnected(LoginSecondActivity.this)) {
                                toastLong("当前网络已恢复！");
                                timeCheckDialog.mCommit.performClick();
                            }

                            String time = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
                            timeCheckDialog.updateContent("当前无网络\n请确定系统时间是否正确\n" + "[" + time + "]");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Missing login or branch data becomes an empty string, so the label still shows as book name,
     * a line break, then the book code and branch name separated by a bar.
     */
    private void titleSet() {
        String systemBook = LibConfig.activeLoginBean == null ? "" : LibConfig.activeLoginBean.getSystem_book_code();
        String branchName = LibConfig.activeBranch == null ? "" : LibConfig.activeBranch.getBranch_name();
        String systemBookName = LibConfig.activeLoginBean == null ? "" : LibConfig.activeLoginBean.getSystem_book_name();
        tvSetData.setText(systemBookName + "\n" + systemBook + " | " + branchName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults)) {
            toastShort("授权成功，请重新点击刚才的操作！");
        } else {
            toastShort("请给APP授权，否则功能无法正常使用！");
        }
    }

    /**
     * Acts only while this activity is the current one and not finishing. The && means
     * checkUpdateVersion, which stores the version as a side effect, runs only on a day whose data
     * is already downloaded. startLogin gets true only when it is both the same day and the same
     * version; the first start of a day gets false and a full download.
     */
    private void loginEveryDayFisrstDownLoad() {
        if (!isFinishing() && AppManager.getInstance().currentActivity() instanceof LoginSecondActivity) {
            boolean paramIsCurrentDay = checkTodayLoading();
            boolean paramIsUpdateVersion = paramIsCurrentDay && checkUpdateVersion();
            startLogin(paramIsCurrentDay && paramIsUpdateVersion);
        }
    }

    /**
     * True when today's yyyyMMdd equals the login date that downLoad's sync-finished callback
     * stores.
     */
    public boolean checkTodayLoading() {
        String currentDate = TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd");
        return currentDate.equals(UserDao.getLoginDate());
    }

    // token是否为今天创建
    public boolean refreshTodayToken(String localTime) {
        if (TextUtils.isEmpty(localTime)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return localTime.startsWith(simpleDateFormat.format(new Date()));
    }

    /**
     * Returns true only when both the stored version name and code match the running app.
     * Otherwise it stores the current pair and returns false, so only the first call after an
     * upgrade reports a change.
     */
    public boolean checkUpdateVersion() {
        String currentVersionName = PixelUtil.getVersionName(this);
        int currentVersionCode = PixelUtil.getLocalVersion(this);
        if (!currentVersionName.equals(UserDao.getLastLocalVersionName()) || currentVersionCode != UserDao.getLastLocalVersionCode()) {
            UserDao.setLastLocalVersionName(currentVersionName);
            UserDao.setLastLocalVersionCode(currentVersionCode);
            return false;
        }
        return true;
    }

    /**
     * The flag is the combined same-day and same-version result. When true and a login is stored,
     * the first stored login, its branch and book code become active without any download.
     * Otherwise, when the version meets the minimum and the cloud-service days are -5 or more, it
     * closes every unclosed shift for the active branch and starts a download. In any other case
     * it only shows a toast.
     */
    private void startLogin(boolean paramIsCurrentDay) {
        List<Login> logins = new LoginImpl().queryAll();
        // The primary MAC is refreshed on every call, before either branch uses it.
        LibConfig.activeLocalMac = PixelUtil.getMac();
        if (logins.size() > 0 && paramIsCurrentDay) {
            LibConfig.activeLoginBean = logins.get(0);
            LibConfig.activeBranch = RetailPosManager.getInstance().getBranchByNum(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num());
            LibConfig.SYSTEM_BOOK = LibConfig.activeLoginBean.getSystem_book_code();
        } else if (!LowVersionCheck.isLessThanMinimumVersion() && LowVersionCheck.getInstance().getYunServerDay() >= -5) {
            if (LibConfig.activeBranch != null) {
                List<ShiftTable> shiftTables = RetailPosManager.getInstance().getUnClosedShiftTable(LibConfig.SYSTEM_BOOK, LibConfig.activeBranch.getBranch_num());
                if (shiftTables != null && shiftTables.size() != 0) {
                    for (ShiftTable table : shiftTables) {
                        LogToFileUtils.getInstance().write("强制关闭班次:" + table.getShiftTableNum());
                        RetailPosManager.getInstance().closeShiftTable(table);
                    }
                }
            }
            // Passes false to the sync's save-full-date flag; the manual download in downloadClick
            // passes true.
            downLoad(false);
        } else {
            LogToFileUtils.getInstance().write("startLogin 最低版本不符合 或者 云服务器时间超过5天");
            toastShort("请检查版本信息和云服务器时间");
        }
    }

    // 注册设备获取token成功
    @Override
    public void registerTokenOk(PosMachine posMachine) {
        if (LibConfig.activePosMachine == null) {
            LibConfig.activePosMachine = posMachine;
            LibConfig.activePosMachine.setToken(LibConfig.activePosMachine.getPos_machine_token());
        } else {
            LibConfig.activePosMachine.setPos_machine_token_create_time(posMachine.getPos_machine_token_create_time());
            LibConfig.activePosMachine.setToken(posMachine.getPos_machine_token());
        }
        PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
        downloadClick();
    }

    @Override
    public void fetchTokenOk(PosMachine posMachine) {
        if (!TextUtils.isEmpty(posMachine.getPos_machine_token()) && !TextUtils.isEmpty(posMachine.getPos_machine_token_create_time()) && LibConfig.activePosMachine != null) {
            LibConfig.activePosMachine.setToken(posMachine.getPos_machine_token());
            LibConfig.activePosMachine.setPos_machine_token_create_time(posMachine.getPos_machine_token_create_time());
            LibConfig.activePosMachine.setToken_request_id("");
            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
        }
        doRequestData();
    }

    /**
     * Asks for the server time first; the result arrives in onGetServerCloudOK. Online, a missing
     * group id is fetched first and the flow continues in getGroupIdOK; otherwise it goes straight
     * to the version check and branch last-day query. Offline, it opens the clock dialog. The
     * machine-config request is sent in both cases.
     */
    private void doRequestData() {
        terminalNumCheckPre.getServerCloudTime();
        if (NetUtil.getInstance().isNetworkConnected(getApplicationContext())) {
            if (TextUtils.isEmpty(UserDao.getGroupId())) {
                loginPre.getGroupId(LibConfig.SYSTEM_BOOK);
            } else {
                loginPre.getLowerVersion();
                if (LibConfig.activeLoginBean != null) {
                    loginPre.getBranchLastDay(LibConfig.activeLoginBean.getBranch_num(), false);
                }
            }
        } else {
            LogToFileUtils.getInstance().write("LoginSecondActivity initData 当前无网络");
            showTimeCheckDialog();
        }
        loginPre.fetchPosMachineConfig();
    }

    @Override
    public void fetchTokenFail() {
        autoRegister = true;
        terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), true);
    }

    @Override
    public void refreshTokenOk(PosMachine posMachine) {
        // 修改本地机器的token以及创建token的时间
        if (!TextUtils.isEmpty(posMachine.getPos_machine_token()) && !TextUtils.isEmpty(posMachine.getPos_machine_token_create_time()) && LibConfig.activePosMachine != null) {
            LibConfig.activePosMachine.setToken(posMachine.getPos_machine_token());
            LibConfig.activePosMachine.setPos_machine_token_create_time(posMachine.getPos_machine_token_create_time());
            LibConfig.activePosMachine.setToken_request_id("");
            PosMachineImpl.getInstance().savePosMachine(LibConfig.activePosMachine);
        }
        doRequestData();
    }

    @Override
    public void refreshTokenFail() {
        autoRegister = true;
        terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), true);
    }

    @Override
    public void getLowVersionOk() {
        if (LowVersionCheck.isLessThanMinimumVersion()) {
            showWarnDialog("", "您好，当前APP版本低于系统最低要求：" + LibConfig.LOW_VERSION + "，请及时联系管理员更新，在未更新期间数据无法上传下载。带来的不便请谅解。", true);
        }
        startInitData();
    }

    @Override
    public void getLowVersionFail() {
        startInitData();
    }

    /**
     * Starts the update check, whose callbacks lead to M_UPLOAD_DATA and the daily download. It
     * also records an analytics event and reports this terminal's version to the server.
     */
    protected void startInitData() {
        getNewVersion();
        Map<String, String> map = new HashMap<>();
        map.put("LoginSecondActivity", "start");
        MobclickAgent.onEventValue(this, "登陆界面", map, 123);
        upLoadVersionMessage();
    }

    @Override
    public void OnTerminalNumCheckSuccess(boolean isRegistered) {
        if (isRegistered) {
            posMachinePre.registerV3(PixelUtil.getVersionName(this), null);
        } else {
            UserDao.setCheckTerminal(false);
            checkTerminalNum = false;
            jumpToHome();

        }

    }

    @Override
    public void OnTerminalNumCheckFailure(boolean clearData) {
        if (clearData) {
            PosMachineImpl.getInstance().deleteLocalPosMachine();
            jumpToActivity(LoginActivity.class);
        } else {
            UserDao.setCheckTerminal(true);
            checkTerminalNum = true;
            hintProgressDialog();
            toastShort(getResources().getString(R.string.activity_login_check_failure));
        }
    }

    @Override
    public void getDataFailure() {
    }

    @Override
    public void updateMachineFail() {

    }

    /**
     * Builds a JSON report with branch, the terminal id derived from both MACs, and the app
     * version. The AI fields are added only when AI is enabled, activated, and a machine record
     * exists for the eth0 MAC; which fields are added depends on the stored AI type. A
     * JSONException is only printed, and whatever was built so far is still sent.
     */
    private void upLoadVersionMessage() {
        if (mLoginBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String uploadMacStr = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);
            String appVersion = PixelUtil.getVersionName(LoginSecondActivity.this);
            jsonObject.put("branch_num", mLoginBean.getBranch_num());
            jsonObject.put("terminal_id", uploadMacStr);
            jsonObject.put("version", appVersion);
            PosMachine posMachine = PosMachineImpl.getInstance().getPosMachine(mLoginBean.getSystem_book_code(), mLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
            if (UserDao.isAIEnable() && UserDao.getAIWMActivationStatus() && posMachine != null) {
                if ("AI 乐檬".equals(UserDao.getAIType())) {
                    jsonObject.put("ai_version", "1.1.003");
                    jsonObject.put("ai_no", UserDao.getAIActivationCode());
                } else if ("AI 支付宝".equals(UserDao.getAIType())) {
                    jsonObject.put("ai_version", "202209012055");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginPre.uploadVersionMessage(jsonObject.toString());
    }

    /**
     * Needs a network connection. The sync helper is created once and reused, so its callback
     * keeps the mLoginBean captured on the first call. When the sync finishes, today's date is
     * stored (so checkTodayLoading is true for the rest of the day), the machine is looked up if
     * still missing, and autoRegister or a missing machine decide whether to leave this screen.
     */
    private void downLoad(boolean flag) {
        if (!NetUtil.getInstance().isNetworkConnected(LoginSecondActivity.this)) {
            LogToFileUtils.getInstance().write("LoginSecondActivity downLoad 当前无网络");
            toastShort("当前无网络");
            return;
        }
        popRoundProgressDialog();
        if (mRoundCornerProgressDialog != null) {
            if (dataSynchronizationUtil == null) {
                dataSynchronizationUtil = new DataSynchronizationUtil(mLoginBean, LoginSecondActivity.this,
                        new DataSynchronizationUtil.DataSynchronizationCallback() {
                            @Override
                            public void onFinishSync() {
                                String currentDate = TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd");
                                UserDao.setLoginDate(currentDate);
                                if (LibConfig.activeLocalMac != null && LibConfig.activePosMachine == null) {
                                    LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMac);
                                }
                                if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
                                    LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
                                }
                                if (autoRegister) {
                                    jumpToActivity(RegisterActivity.class);
                                    finish();
                                } else if (LibConfig.activePosMachine == null) {
                                    jumpToActivity(LoginActivity.class);
                                    finish();
                                } else {
                                    titleSet();
                                }
                            }
                        });
            }
            // Each call resets the save-full-date flag before starting, because the helper
            // instance is shared between calls.
            dataSynchronizationUtil.setSaveFullDate(flag);
            dataSynchronizationUtil.startDataSynchronization(mRoundCornerProgressDialog);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_account_iv:
                etAccount.setText("");
                break;
            case R.id.clear_password_iv:
                etPassword.setText("");
                break;
            case R.id.bt_second_login:
                LogToFileUtils.getInstance().write("LoginSecondActivity 登录点击");
                // Refuses login when the local clock is before the last order's business day; the
                // handler shows the wrong-clock dialog.
                boolean b = checkTableBizDay();
                if (!b) {
                    LogToFileUtils.getInstance().write("本地时间小于最后一个订单的营业日时间");
                    homeHandler.sendEmptyMessage(MSG_DATE_ERROR);
                    return;
                }
                // With scan service on, DetectionService must be enabled; with it off, the service
                // must be disabled. A mismatch only shows a dialog leading to accessibility
                // settings, and login waits for the next tap.
                if (UserDao.isScanServe()) {
                    if (!AccessibilityUtil.isSettingOpen(DetectionService.class, this)) {
                        WornBigDialog wornDialog = new WornBigDialog(this, "示例零售扫码须知", getString(R.string.start_open_input_service), false);
                        wornDialog.setCancelable(false);
                        wornDialog.setWornSelectListener(new WornBigDialog.WornSelectListener() {
                            @Override
                            public void clickConfirm() {
                                AccessibilityUtil.jumpToSetting(LoginSecondActivity.this);
                                wornDialog.dismiss();
                            }
                        });
                        wornDialog.show();
                    } else {
                        clickStartLogin();
                    }
                } else {
                    if (AccessibilityUtil.isSettingOpen(DetectionService.class, this)) {
                        WornBigDialog wornDialog = new WornBigDialog(this, "示例零售扫码须知", getString(R.string.start_close_input_service), false);
                        wornDialog.setCancelable(false);
                        wornDialog.setWornSelectListener(new WornBigDialog.WornSelectListener() {
                            @Override
                            public void clickConfirm() {
                                AccessibilityUtil.jumpToSetting(LoginSecondActivity.this);
                                wornDialog.dismiss();
                            }
                        });
                        wornDialog.show();
                    } else {
                        clickStartLogin();
                    }
                }
                break;
            case R.id.bt_down_load:
                downloadClick();
                break;
            // When the flag is false, the password is masked; when true, it is shown in clear. The
            // flag flips after each tap, so the next tap does the other.
            case R.id.login_second_show_password_iv:
                if (!showPassword) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setImageResource(R.mipmap.login_password_false);
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivShowPassword.setImageResource(R.mipmap.login_passored_true);

                }
                showPassword = !showPassword;
                break;
            // The listener refreshes the pending-order label after each upload. At zero it is
            // hidden; otherwise it shows the remaining count.
            case R.id.tv_un_upload_pos_order:
                dataUploadHelper.initTableList();
                dataUploadHelper.setUploadListener(new DataUploadHelper.UploadListener() {
                    @Override
                    public void uploadStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void uploadEnd() {
                        dismissLoadingDialog();
                        int size = dataUploadHelper.getUnUploadPosOrderNum();
                        if (size == 0) {
                            tvUnUploadPosOrder.setText("未上传单数:" + 0 + "单");
                            tvUnUploadPosOrder.setVisibility(View.GONE);
                        }else {
                            tvUnUploadPosOrder.setText("未上传单数:" + size + "单");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Blocked outright when the app is below the minimum version. When the cloud service is more
     * than 5 days overdue, only a dialog appears, and its confirm button requests fresh licence
     * data, which getLicenseOK forwards to the sync helper. Otherwise it runs a full download. The
     * branch last-day query is sent in both non-blocked cases.
     */
    private void downloadClick() {
        LogToFileUtils.getInstance().write("LoginSecondActivity 下载点击");
        if (LowVersionCheck.isLessThanMinimumVersion()) {
            new WornDialog(this, "", "您好，当前APP版本低于系统最低要求：" + LibConfig.LOW_VERSION + "，请及时联系管理员更新，在未更新期间数据无法上传下载。带来的不便请谅解。", true).show();
            return;
        }
        if (LowVersionCheck.getInstance().getYunServerDay() < -5) {
            final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(this, R.drawable.icon_worn, "云服务时间过期5天，请续费后重试。如有疑问，可拨打" + "400-000-0000！", "确定", "取消");
            addVipNotFoundDialog.show();
            addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    loginPre.getLicenseData(mLoginBean.getSystem_book_code(), mLoginBean.getBranch_num());
                    addVipNotFoundDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    addVipNotFoundDialog.dismiss();
                }
            });
        } else {
            downLoad(true);
        }
        loginPre.getBranchLastDay(LibConfig.activeLoginBean.getBranch_num(), false);
    }

    /**
     * After input checks, a missing overlay permission that the base class reports as lacking
     * opens the overlay settings on M and above, with request code 100; onActivityResult resumes
     * login. Every other combination goes straight to jumpToHome.
     */
    private void clickStartLogin() {
        if (!checkInput()) {
            return;
        }
        boolean hasFloatPermission = checkFloatPermission(this);
        if (!hasFloatPermission) {
            boolean hasPer = lacksPermission(this, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
            if (hasPer) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    i.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(i, 100);
                    WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
                    localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    jumpToHome();
                }
            } else {
                jumpToHome();
            }
        } else {
            jumpToHome();
        }
    }

    /**
     * 检验账号密码是否正确
     */
    private boolean checkInput() {
        String account = etAccount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toastShort("账号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            toastShort("密码不能为空");
            return false;
        }
        String errorTip = RetailPosManager.getInstance().checkBranch();
        if (!TextUtils.isEmpty(errorTip)) {
            toastShort(errorTip);
            return false;
        }
        return true;
    }

    /**
     * Static, so the value lasts across instances for the life of the process. It starts as true
     * and is changed only by the terminal-check callbacks.
     */
    private static boolean checkTerminalNum = true;

    /**
     * 跳转首页
     */
    private void jumpToHome() {
        if (checkTerminalNum) {
            String mac = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);
            terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(), mac, false);
            return;
        }
        if (CheckClickUtils.is2sFastClick()) {
            LogToFileUtils.getInstance().write("jumpToHome 点击过快过滤");
            return;
        }
        showLoadingDialog();
        LogToFileUtils.getInstance().write("jumpToHome start");
        List<Login> logins = new LoginImpl().queryAll();
        // The first stored login becomes the active one for everything that follows.
        LibConfig.activeLoginBean = logins.get(0);
        // When initEffect returns false (licence already expired), fresh licence data is requested
        // and login stops here.
        if (!dateCtrl && !initEffect()) {
            dismissLoadingDialog();
            loginPre.getLicenseData(mLoginBean.getSystem_book_code(), mLoginBean.getBranch_num());
            return;
        }

        // initEffect may return true while a cloud-service warning is still waiting for
        // confirmation. Its confirm button sets dateCtrl and calls this method again.
        if (!dateCtrl) {
            dismissLoadingDialog();
            return;
        }
        final String account = etAccount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // The return value is not used here; the next line reads LibConfig.activeAppUser instead.
        RetailPosManager.getInstance().getCurrentAppUser(account);
        if (LibConfig.activeAppUser != null) {
            try {
                // 用该用户的密钥加密输入的密码后与保存的密码比对
                String decrpt = AesUtil.encryptStr(pwd, LibConfig.activeAppUser.getApp_user_pw_key());
                if (!LibConfig.activeAppUser.getApp_user_password().equals(decrpt)) {
                    toastShort("密码输入错误");
                    showLoadingComplete();
                    return;
                }
            } catch (Exception e) {
                // An exception while encrypting ends the attempt with only a stack trace and no
                // message to the user.
                e.printStackTrace();
                showLoadingComplete();
                return;
            }
            if (!loadingIsShowing()) {
                showLoadingDialog();
            }
            // Reading print templates and home data happens off the main thread. initShiftTable
            // returns "" to go home now, a non-empty message to show as an error, or null when
            // getBranchLastDay must answer first; that callback then finishes the jump.
            new Thread(new Runnable() {

                public void run() {
                    initPrintOrderList();
                    GlobalDataHelper.getInstance().initHomeData();
                    boolean hasSellPermission = checkSellPermission();
                    if (!hasSellPermission) {
                        return;
                    }
                    String message = initShiftTable();
                    if ("".equals(message)) {
                        initPosMachine();
                        homeHandler.sendEmptyMessage(MSG_JUMP_HOME);
                    } else if (message != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_ERROR;
                        msg.obj = message;
                        homeHandler.sendMessage(msg);
                    }
                }
            }).start();
        } else {
            toastShort("该账号未注册");
            showLoadingComplete();
        }
    }

    /**
     * Builds the nine template paths from a fixed directory, a fixed prefix and a file name looked
     * up per template type, then loads each into its Constant list. Eight lists are assigned even
     * when null. The main order list replaces Constant.readPrintList only when it has entries, so
     * an earlier list is kept otherwise.
     */
    private void initPrintOrderList() {
        String order = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("order");
        String sendCard = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("send");
        String strange = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("strange");
        String replace = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("replace");
        String reNew = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("renew");
        String oms = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("oms");
        String o2n = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("o_2_n");
        String succession = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("succession");
        String p2g = "/sdcard/ANDROID_REPORT/android_" + PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName("p_2_g");
        List<ReadPrint> printList = ReadTextUtil.getInstance().getReadPrintListContent(order);
        List<ReadPrint> printListCard = ReadTextUtil.getInstance().getReadPrintListContent(sendCard);
        List<ReadPrint> printListStrange = ReadTextUtil.getInstance().getReadPrintListContent(strange);
        List<ReadPrint> printListReplace = ReadTextUtil.getInstance().getReadPrintListContent(replace);
        List<ReadPrint> printListReNew = ReadTextUtil.getInstance().getReadPrintListContent(reNew);
        List<ReadPrint> printListOMS = ReadTextUtil.getInstance().getReadPrintListContent(oms);
        List<ReadPrint> printListO2N = ReadTextUtil.getInstance().getReadPrintListContent(o2n);
        List<ReadPrint> printListSuccession = ReadTextUtil.getInstance().getReadPrintListContent(succession);
        List<ReadPrint> printListP2G = ReadTextUtil.getInstance().getReadPrintListContent(p2g);
        Constant.readPrintSendCardList = printListCard;
        Constant.readPrintStrangeList = printListStrange;
        Constant.readPrintReplaceList = printListReplace;
        Constant.readPrintReNewList = printListReNew;
        Constant.readPrintOMSList = printListOMS;
        Constant.readPrintO2NList = printListO2N;
        Constant.readPrintSuccessionList = printListSuccession;
        Constant.readPrintP2GList = printListP2G;
        if (printList == null) {
            printList = ReadTextUtil.getInstance().getReadPrintListContent(order);
        }
        if (printList != null && printList.size() > 0) {
            Constant.readPrintList = printList;
        }
    }

    /**
     * Cuts the terminal id at its first asterisk; for example "T01*2" becomes "T01". It then finds
     * the machine by the primary MAC, then the eth0 MAC. It copies the machine's merchant and
     * stall numbers onto the active shift table, using 0 for null, and stores the shift's book
     * code.
     */
    private void initPosMachine() {
        PosMachine posMachine = LibConfig.activePosMachine;
        if (posMachine != null && posMachine.getPos_machine_terminal_id().contains("*")) {
            posMachine.setPos_machine_terminal_id(posMachine.getPos_machine_terminal_id().substring(0, posMachine.getPos_machine_terminal_id().indexOf("*")));
        }
        LibConfig.activePosMachine = posMachine;
        if (LibConfig.activeLocalMac != null && LibConfig.activePosMachine == null) {
            LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMac);
        }
        if (LibConfig.activeLocalMacEth0 != null && LibConfig.activePosMachine == null) {
            LibConfig.activePosMachine = PosMachineImpl.getInstance().getPosMachine(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeLocalMacEth0);
        }
        if (LibConfig.activePosMachine != null) {
            LibConfig.activeShiftTable.setMerchant_num(LibConfig.activePosMachine.getMerchant_num() == null ? 0 : LibConfig.activePosMachine.getMerchant_num());
            LibConfig.activeShiftTable.setStall_num(LibConfig.activePosMachine.getStall_num() == null ? 0 : LibConfig.activePosMachine.getStall_num());
        }
        if (LibConfig.activeShiftTable != null && LibConfig.activeShiftTable.getSystem_book_code() != null) {
            UserDao.setSystemBook(LibConfig.activeShiftTable.getSystem_book_code());
        }
    }

    /**
     * Requires the named sales privilege for the active user, and a cashier flag that is not
     * explicitly false; a null flag passes.
     */
    private boolean checkSellPermission() {
        if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "前台销售", "查询", LibConfig.systemRoleList)) {
            toastShort(getString(R.string.permissions_froegound_sell));
            showLoadingComplete();
            return false;
        }
        if (LibConfig.activeAppUser.getApp_user_cashier() != null && !LibConfig.activeAppUser.getApp_user_cashier()) {
            toastShort(getString(R.string.permissions_froegound_sell));
            showLoadingComplete();
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread through MSG_JUMP_HOME. The stored cashier mode chooses the barcode
     * screen or the home screen. finish removes this screen so Back does not return to it; with no
     * active machine the user stays here with a toast.
     */
    private void jumpHomeNext() {
        dismissLoadingDialog();
        if (LibConfig.activePosMachine != null) {
            if (UserDao.getCashierMode().equals("条码模式")) {
                jumpToActivity(BarcodeActivity.class);
            } else {
                jumpToActivity(HomeActivity.class);
            }
            finish();
        } else {
            LogToFileUtils.getInstance().write("LibConfig.activePosMachine null");
            toastLong("当前初始化数据异常，请重新登录！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (checkFloatPermission(this)) {
                jumpToHome();
                toastShort("授权成功，请开始使用！");
            } else {
                toastShort("请给APP授权，否则功能无法正常使用！");
            }
        }
    }

    /**
     * The days value defaults to "6" when no service record exists. The expiry date is cut to its
     * first 10 characters plus 23:59:59. For example, with expiry 30 hours away, the stamp is
     * under now+48h and over now+24h, so the two-day warning appears. The two near-expiry warnings
     * do not stop the method, which still returns getIDTimeOverDate below. Only an expiry already
     * passed returns false.
     */
    private boolean initEffect() {
        String days = "6";
        if (YunServiceDaysImpl.getInstance().getBean() != null) {
            days = YunServiceDaysImpl.getInstance().getBean().getYunServiceDays() + "";
        }
        final String finalDate = days;
        String date = YunServiceDaysImpl.getInstance().getBean() == null ? "" : YunServiceDaysImpl.getInstance().getBean().getAuthDateTo();
        if (!TextUtils.isEmpty(date) && date.length() > 10) {
            date = date.substring(0, 10) + " 23:59:59";
        }
        if (!TextUtils.isEmpty(date)) {
            // 86400000 is the number of milliseconds in a day, so the two bounds are one and two
            // days from now.
            if (TimeUtil.getInstance().dateToStamp(date) < (System.currentTimeMillis() + 2 * 86400000) && TimeUtil.getInstance().dateToStamp(date) > (System.currentTimeMillis() + 86400000)) {
                final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(this, R.drawable.icon_worn, "您的证书文件后天过期，请检查系统时间是否正确！核对无误后，请与开发商"
                        + "联系更新证书" + "(400-000-0000)！", getString(R.string.sure_), "");
                addVipNotFoundDialog.show();
                addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                    @Override
                    public void onNext() {
                        addVipNotFoundDialog.dismiss();
                        getIDTimeOverDate(finalDate);
                    }

                    @Override
                    public void onCancel() {
                        addVipNotFoundDialog.dismiss();
                    }
                });
            } else if (TimeUtil.getInstance().dateToStamp(date) < (System.currentTimeMillis() + 86400000) && TimeUtil.getInstance().dateToStamp(date) > System.currentTimeMillis()) {
                final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(this, R.drawable.icon_worn, "您的证书文件明天过期，请检查系统时间是否正确！核对无误后，请与开发商"
                        + "联系更新证书" + "(400-000-0000)！", getString(R.string.sure_), "");
                addVipNotFoundDialog.show();
                addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                    @Override
                    public void onNext() {
                        addVipNotFoundDialog.dismiss();
                        getIDTimeOverDate(finalDate);
                    }

                    @Override
                    public void onCancel() {
                        addVipNotFoundDialog.dismiss();
                    }
                });
            } else if (TimeUtil.getInstance().dateToStamp(date) < System.currentTimeMillis()) {
                final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(this, R.drawable.icon_worn, "您的证书文件已经过期，请检查系统时间是否正确！核对无误后，请与开发商"
                        + "联系更新证书" + "(400-000-0000)！", getString(R.string.sure_), getString(R.string.cancel));
                addVipNotFoundDialog.show();
                addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                    @Override
                    public void onNext() {
                        addVipNotFoundDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        addVipNotFoundDialog.dismiss();
                    }
                });
                return false;
            }
        }
        return getIDTimeOverDate(finalDate);
    }


    /**
     * Parses the service days. From 0 to 3, from -1 to -5, and below -5, it shows a warning and
     * returns true, but dateCtrl is set only when the user confirms, which then calls jumpToHome
     * again. Values above 3, or an empty string, set dateCtrl at once. Example: the default "6" is
     * above 3, so login continues without a dialog. A non-numeric string makes parseInt throw.
     */
    private boolean getIDTimeOverDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            int days = Integer.parseInt(date);
            SingleButtonDialog dialog = new SingleButtonDialog();
            if (days >= 0 && days <= 3) {
                // For zero days the message uses a word for today in place of the number.
                String msg = "云数据服务将在" + (days == 0 ? "今" : date) + "天内到期，请尽快续费！\n如有疑问，可拨打400-000-0000 软件供应商电话咨询";
                dialog.initDialog(this, "警告", msg, "确认");
                dialog.buttonClickEvent(new SingleButtonDialog.DialogButtonClick() {
                    @Override
                    public void cilckComfirmButton(View view) {
                        dateCtrl = true;
                        jumpToHome();
                    }
                });
                return true;
            } else if (days < 0 && days >= -5) {
                String msg = "云数据服务已超期" + date + "天，超过5天系统自动停止云数据服务，请尽快续费！\n如有疑问，可拨打400-000-0000 软件供应商电话咨询";
                dialog.initDialog(this, "警告", msg, "确认");
                dialog.buttonClickEvent(new SingleButtonDialog.DialogButtonClick() {
                    @Override
                    public void cilckComfirmButton(View view) {
                        dateCtrl = true;
                        jumpToHome();
                    }
                });
                return true;
            } else if (days < -5) {
                String msg = "云数据服务已过期，\n如有疑问，可拨打 400-000-0000 咨询！";
                dialog.initDialog(this, "警告", msg, "确认");
                dialog.buttonClickEvent(new SingleButtonDialog.DialogButtonClick() {
                    @Override
                    public void cilckComfirmButton(View view) {
                        dateCtrl = true;
                        jumpToHome();
                    }
                });
                return true;
            } else {
                dateCtrl = true;
                return true;
            }

        } else {
            dateCtrl = true;
            return true;
        }
    }

    /**
     * Returns "" when the shift table is ready, an error message, or null when the outcome depends
     * on the branch last-day reply. With stock carry required, a stored carry day earlier than
     * yesterday closes all unclosed shifts. If no current shift remains afterwards, it returns the
     * carry error.
     */
    private String initShiftTable() {
        if (LibConfig.activeBranch != null && LibConfig.activeBranch.getPos_need_stock_carry()) {
            String stockCarry = UserDao.getStockCarry();
            String mDay = TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd");
            String day = TimeUtil.getNDaysDate(mDay, "yyyyMMdd", -1);
            // Plain string comparison works because both values are fixed-width yyyyMMdd. A stored
            // value of two days ago is less than yesterday and triggers the closing; a value equal
            // to yesterday does not.
            if (!TextUtils.isEmpty(stockCarry) && stockCarry.compareTo(day) < 0) {
                try {
                    List<ShiftTable> shiftTables = RetailPosManager.getInstance().getUnClosedShiftTable(LibConfig.SYSTEM_BOOK, LibConfig.activeBranch.getBranch_num());
                    if (shiftTables != null && shiftTables.size() != 0) {
                        for (ShiftTable table : shiftTables) {
                            RetailPosManager.getInstance().closeShiftTable(table);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (RetailPosManager.getInstance().getCurrentShiftTable() == null) {
                    return "上一个营业日未完成结转,请先在手机app或管理后台库存结转模块完成结转,然后开启新班次";
                }
            }
        }
        // 启用了远程结转且没有当前班次时，先向服务端确认该营业日是否已结转
        if (NetUtil.getInstance().isNetworkConnected(this) && BookResourceImpl.getInstance().getEnableStockCarry(LibConfig.SYSTEM_BOOK) && RetailPosManager.getInstance().getCurrentShiftTable() == null) {
            // With no active login, neither branch initialises the shift, and the method returns
            // "".
            if (LibConfig.activeLoginBean != null) {
                loginPre.getBranchLastDay(LibConfig.activeLoginBean.getBranch_num(), true);
                return null;
            }
        } else {// 直接初始化班次
            RetailPosManager.getInstance().initShiftTable();
            // The username and password are stored only on this direct path or in the branch
            // last-day callbacks, that is, only after a shift table has been initialised.
            UserDao.setLoginUserName(etAccount.getText().toString().trim());
            UserDao.setLoginUserPasd(etPassword.getText().toString().trim());
        }
        return "";
    }

    /**
     * 弹出进度条
     */
    private void popRoundProgressDialog() {
        if (mRoundCornerProgressDialog == null) {
            mRoundCornerProgressDialog = new RoundCornerProgressDialog(this);
            mRoundCornerProgressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            if (!mRoundCornerProgressDialog.isShowing()) {
                mRoundCornerProgressDialog.show();
            }
        }
    }

    /**
     * The reference is cleared after dismissing, so the next popRoundProgressDialog builds a fresh
     * dialog. While finishing, or when the dialog is not showing, the instance is kept.
     */
    private void hintProgressDialog() {
        if (!isFinishing()) {
            if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
                mRoundCornerProgressDialog.dismiss();
                mRoundCornerProgressDialog = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the progress dialog whenever the screen leaves the foreground, including when
        // another activity is opened.
        hintProgressDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogToFileUtils.getInstance().write("LoginSecondActivity onBackPressed");
    }

    @Override
    protected void onDestroy() {
        hintProgressDialog();
        if (homeHandler != null) {
            // Removes pending messages so no queued jump or dialog runs against a destroyed
            // activity. The clock ticker is disposed afterwards as well.
            homeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (BluetoothAdapterUtil.getInstance() != null) {
            BluetoothAdapterUtil.getInstance().release();
        }
        cancelTask();
        LogToFileUtils.getInstance().write("LoginSecondActivity onDestroy");
    }

    @Override
    public void loginOk(Login login) {

    }

    @Override
    public void updatePosMachineOk() {
    }

    /**
     * A static nested class holding only a weak reference, so queued messages do not keep a
     * destroyed activity alive; messages are dropped once it is collected. It is created in
     * initData on the main thread, and the no-argument Handler constructor binds it to that
     * thread's Looper.
     */
    public static class HomeHandler extends Handler {
        private WeakReference<LoginSecondActivity> weakReference;

        public HomeHandler(LoginSecondActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginSecondActivity activity = weakReference != null ? weakReference.get() : null;
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case M_UPLOAD_DATA:
                    // Reached after the update check decides not to update; this is where the
                    // once-a-day download decision is made.
                    activity.loginEveryDayFisrstDownLoad();
                    break;
                case MSG_DATE_ERROR:

                    activity.showAnswerDialog("提示", "当前电脑时间不正确，无法进入收银。\n请进入设置界面-日期与时间-开启自动确定日期与时间参数。", true, new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void rightClick() {
                            // Confirming asks for the server time again, so onGetServerCloudOK
                            // re-checks the clock difference.
                            activity.terminalNumCheckPre.getServerCloudTime();
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
                case MSG_JUMP_HOME:
                    activity.jumpHomeNext();
                    break;
                case MSG_ERROR:
                    activity.showLoadingComplete();
                    // Senders must put the error text in obj, because it is read without a null
                    // check.
                    String err = msg.obj.toString();
                    activity.toastLong(err);
                    break;
            }
        }
    }

    @Override
    public void getGroupIdOK() {
        loginPre.getLowerVersion();
        if (LibConfig.activeLoginBean != null) {
            loginPre.getBranchLastDay(LibConfig.activeLoginBean.getBranch_num(), false);
        }
    }

    @Override
    public void getBranchLastDayOk(String msg) {
        String mDay = TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd");
        if (mDay.equals(msg)) {
            Message err = Message.obtain();
            err.what = MSG_ERROR;
            err.obj = "当前营业日已结转，请联系管理员处理！";
            homeHandler.sendMessage(err);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    RetailPosManager.getInstance().initShiftTable();
                    UserDao.setLoginUserName(etAccount.getText().toString().trim());
                    UserDao.setLoginUserPasd(etPassword.getText().toString().trim());
                    initPosMachine();
                    homeHandler.sendEmptyMessage(MSG_JUMP_HOME);
                }
            }).start();
        }
    }

    @Override
    public void getBranchLastDayFail() {
        new Thread(new Runnable() {
            public void run() {
                RetailPosManager.getInstance().initShiftTable();
                UserDao.setLoginUserName(etAccount.getText().toString().trim());
                UserDao.setLoginUserPasd(etPassword.getText().toString().trim());
                initPosMachine();
                homeHandler.sendEmptyMessage(MSG_JUMP_HOME);
            }
        }).start();
    }

    @Override
    public void fetchPosMachineConfigSuccess(SystemConfig systemConfig) {
        LogToFileUtils.getInstance().write("获取参数配置成功 fetchPosMachineConfigSuccess " + systemConfig.getPos_machine_config_name());
        SystemConfigUtils.applySystemConfig(systemConfig);
        new CommonDialog.Builder(this)
                .setImgRes(R.drawable.icon_worn)
                .setContent("系统参数已更新成模板[" + systemConfig.getPos_machine_config_name() + "]。若遇到问题, 请联系总部处理")
                .setSingle(true)
                .setLeftText("取消")
                .setRightText("确定")
                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void rightClick() {
                        LogToFileUtils.getInstance().write("应用参数成功 fetchPosMachineConfigSuccess");
                    }

                    @Override
                    public void leftClick() {
                    }
                }).create().show();

    }

    @Override
    public void licenseDeactived() {
        // Posted with runOnUiThread so the dialog work runs on the main thread whichever thread
        // delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintProgressDialog();
                String msg = "当前门店未启用前台销售。请联系管理员处理";
                showWarnDialog("", msg, true);
            }
        });
    }

    @Override
    public void getLicenseOK() {
        // Forwards to the sync helper only if downLoad has created one; otherwise the licence
        // result is ignored here.
        if (dataSynchronizationUtil != null) {
            dataSynchronizationUtil.getLicenseOK();
        }
    }

    @Override
    public void getLicenseFail() {
        toastShort("获取证书信息失败");
        hintProgressDialog();
    }

    @Override
    public void getSystemBookProxyOK() {
        // Same forwarding rule as getLicenseOK, for the system-book proxy reply.
        if (dataSynchronizationUtil != null) {
            dataSynchronizationUtil.getSystemBookProxyOK();
        }
    }

    @Override
    public void onErrorToast(String msg) {
        // Each of these error callbacks also hides the progress dialog so a failed request does
        // not leave it on screen.
        toastShort(msg);
        hintProgressDialog();
    }

    @Override
    public void showNetworkException() {
        super.showNetworkException();
        hintProgressDialog();
    }

    @Override
    public void showDataException(String data) {
        super.showDataException(data);
        hintProgressDialog();
    }

    @Override
    public void showUnknownException() {
        super.showUnknownException();
        toastShort("获取数据失败");
        hintProgressDialog();
    }

    /**
     * Fetches the update dispatch file with OkHttp, whose callbacks run off the main thread. No
     * newer version, a failure building the dialog, and a network failure all post M_UPLOAD_DATA,
     * so startup continues with the daily download. A newer version opens the update dialog on the
     * main thread instead.
     */
    private void getNewVersion() {
        LogToFileUtils.getInstance().write("更新APK的派单地址:" + Constant.DOWNLOAD_APK_DISPATCH_URL);
        HttpUtil.sendOKHttpRequest(Constant.DOWNLOAD_APK_DISPATCH_URL, new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LogToFileUtils.getInstance().write("更新APK的派单文件信息 update version response:" + responseStr);
                NewVersionBean newVersion = XmlUtil.getNewVersion(responseStr);
                // Example: a version code of 357 or an empty code means no update; 358 opens the
                // dialog.
                if (TextUtils.isEmpty(newVersion.getVersionCode()) || Integer.parseInt(newVersion.getVersionCode()) <= 357) {
                    Message msg = Message.obtain();
                    msg.what = M_UPLOAD_DATA;
                    homeHandler.sendMessage(msg);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String downLoadUrl = Constant.DOWNLOAD_APK_URL;
                            String baseHeadUrl = Constant.DOWNLOAD_APK_BASE_HEAD_URL;
                            if (SettingDao.getSystemBookProxy() != null && !TextUtils.isEmpty(SettingDao.getSystemBookProxy().getBookProxyAndroidServer())) {
                                // When the system-book proxy names an Android server, the download
                                // URL is rebuilt under that server's folder instead of the default
                                // URL.
                                downLoadUrl = Constant.DOWNLOAD_APK_BASE_HEAD_URL + "Andriod/ama_pos/" + SettingDao.getSystemBookProxy().getBookProxyAndroidServer() + "/ama_pos.apk";
                            }
                            // A level of "1" marks the update as forced.
                            showUpdateDialog("1".equals(newVersion.getLevel()), newVersion.getDescription(), downLoadUrl, baseHeadUrl);
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = M_UPLOAD_DATA;
                            homeHandler.sendMessage(msg);
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogToFileUtils.getInstance().write("update version onFailure");
                Message msg = Message.obtain();
                msg.what = M_UPLOAD_DATA;
                homeHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Any dialog already showing is replaced first, and an empty download URL shows nothing. A
     * forced update has no cancel button and the dialog ignores Back; cancelling an optional
     * update continues with the daily download.
     */
    private void showUpdateDialog(boolean isForceUpate, String desc, String downLoadUrl, String baseHeadUrl) {
        String title = "发现新版本";
        if (mUpdataDialog != null && mUpdataDialog.isShowing()) {
            mUpdataDialog.dismiss();
            mUpdataDialog = null;
        }
        LogToFileUtils.getInstance().write("显示更新APK对话框");
        if (TextUtils.isEmpty(downLoadUrl)) {
            LogToFileUtils.getInstance().write("downLoadUrl为空  不更新");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage("" + desc);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (!isForceUpate) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mUpdataDialog.dismiss();
                    Message msg = Message.obtain();
                    msg.what = M_UPLOAD_DATA;
                    homeHandler.sendMessage(msg);
                }
            });
        }
        mUpdataDialog = builder.create();
        mUpdataDialog.setCancelable(false);
        mUpdataDialog.show();
        // The listener is replaced after show(), so tapping the positive button runs this code and
        // does not close the dialog by itself.
        mUpdataDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On O and above, without permission to install unknown apps, the user is sent to
                // settings and must tap again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!isHasInstallPermissionWithO(LoginSecondActivity.this)) {
                        startInstallPermissionSettingActivity(LoginSecondActivity.this);
                        return;
                    }
                }
                if (!isForceUpate) {
                    mUpdataDialog.dismiss();
                }
                // Downloads to app/ama_pos.apk under the cache directory, which onFinishDownload
                // reads back. The path passed to the downloader is the full URL with the base part
                // removed.
                File cacheDir = DownloadUtils.getCacheDir(LoginSecondActivity.this);
                String appDir = cacheDir.getAbsolutePath() + "/app";
                // 确保app目录存在
                File fileDir = new File(appDir);
                if (fileDir != null && !fileDir.exists()) {
                    fileDir.mkdirs();
                }
                String relativeUrl = downLoadUrl.replace(baseHeadUrl, "");
                new DownloadUtils(baseHeadUrl, LoginSecondActivity.this).download(relativeUrl, appDir + "/ama_pos.apk", new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion starts the install immediately.
                        onFinishDownload();
                        LogToFileUtils.getInstance().write("下载Apk完成");
                    }
                });
            }
        });
    }

    @Override
    public void onStartDownload() {
        popRoundProgressDialog();
    }

    @Override
    public void onProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
                    // The dot count cycles with the progress value: remainder 0 shows one dot, 1
                    // shows two, and 2 shows three. For example, 47 % 3 = 2, so it shows three
                    // dots.
                    if (progress % 3 == 0) {
                        mRoundCornerProgressDialog.updatePercent(progress, ".");
                    } else if (progress % 3 == 1) {
                        mRoundCornerProgressDialog.updatePercent(progress, "..");
                    } else if (progress % 3 == 2) {
                        mRoundCornerProgressDialog.updatePercent(progress, "...");
                    }
                }
            }
        });
    }

    @Override
    public void onFinishDownload() {
        LogToFileUtils.getInstance().write("下载Apk完成，请求系统安装！");
        if (mRoundCornerProgressDialog != null && mRoundCornerProgressDialog.isShowing()) {
            mRoundCornerProgressDialog.dismiss();
        }
        // Must match the path the download wrote to in showUpdateDialog.
        File saveFile = new File(DownloadUtils.getCacheDir(this), "/app/ama_pos.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(this, "com.norvador.pos.fileprovider", saveFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
        }
        this.startActivity(intent);
    }

    @Override
    public void onFail(String errMsg) {
        // A failed download hides the progress dialog and closes this screen.
        hintProgressDialog();
        toastShort("安装包下载失败");
        LogToFileUtils.getInstance().write("安装包下载失败");
        finish();
    }

    @Override
    public void onGetServerCloudOK(String serverTime) {
        // token过期
        if ("token已过期".equals(serverTime)) {
            autoRegister = true;
            terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(),
                    PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), true);
        } else {
            String localDate = TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss");
            // Both times must be longer than 10 characters, so a date without a time part skips
            // the comparison. Parse errors are only printed.
            if (!TextUtils.isEmpty(serverTime) && serverTime.length() > 10) {
                if (!TextUtils.isEmpty(localDate) && localDate.length() > 10) {
                    try {
                        long timeStamp = TimeUtil.getInstance().dateToStamp(serverTime);
                        long localTimeStamp = TimeUtil.getInstance().dateToStamp(localDate);
                        if (timeStamp - localTimeStamp > 600 * 1000 || localTimeStamp - timeStamp > 600 * 1000) {
                            Message msg = Message.obtain();
                            msg.what = MSG_DATE_ERROR;
                            homeHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // canRequestPackageInstalls exists only from API 26, and the caller checks for O before
        // calling.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // From API 26 this opens the per-app unknown-sources page; below it falls back to the
        // general security settings.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        startActivity(intent);
        ToastUtil.show(this, "请打开未知应用安装权限");
    }
}
