/*
 * Shared base for the app's screens. onCreate sets soft-input behaviour, attaches the subclass
 * layout through getViewId and the overridden setContentView, which rescales views by the
 * application-wide width scale, then calls parseIntentData and initData in that order. It also
 * registers the activity with AppManager until onDestroy. Key events go to the scanner manager
 * first unless scan-serve mode is on, and a tap outside a focused EditText hides the soft
 * keyboard. BaseUiInterface is served by turning messages into toasts and loading state into one
 * Loading dialog held in mProgressDialog, and the activity is the system-connect callback only
 * while resumed.
 */
package com.norvador.pos.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.event.ScrollToBottomEvent;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.callback.SystemConnectCallback;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.utils.CustomToast;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseUiInterface, SystemConnectCallback {
    /**
     * Bundle given to onCreate, kept so subclasses can read it in initData; it is null on a fresh
     * start.
     */
    protected Bundle mSavedInstanceState;
    /**
     * The only loading dialog this activity tracks; replaced by showLoadingDialog and set back to
     * null by dismissLoadingDialog.
     */
    protected Loading mProgressDialog;
    /**
     * Root view inflated from the layout id in setContentView(int).
     */
    private View mView;
    /**
     * When true (the default), setContentView(View) rescales the view tree before attaching it;
     * since onCreate sets the layout, a change must come before that call to have effect.
     */
    private boolean mIsScale = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the soft keyboard opens, so the layout keeps
        // its measured size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only outside scan-serve mode, and only when the connect-keyboard setting equals "是", the
        // window gets FLAG_ALT_FOCUSABLE_IM, which changes how it interacts with the soft input
        // method.
        if (!UserDao.isScanServe()) {
            if ("是".equals(UserDao.getConnectKeyBoard())) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
        mSavedInstanceState = savedInstanceState;
        // The layout is attached before parseIntentData and initData, so both can already look up
        // views; it goes through setContentView(int) and therefore through the scaling step.
        setContentView(getViewId());
        // 解析数据
        parseIntentData(getIntent(), false);
        // Runs after parseIntentData, so values parsed from the launch intent are already set.
        initData();
        // Registered only after setup finishes; onDestroy removes it again.
        AppManager.getInstance().addActivity(this);
    }

    /**
     * 解析intent数据
     *
     * @param intent      intent
     * @param isNewIntent 是否为onNewIntent方法
     */
    protected void parseIntentData(Intent intent, boolean isNewIntent) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Outside scan-serve mode every key event goes to ScannerGunManager first; when it reports
        // the event consumed, returning true stops normal dispatch, so those keystrokes never
        // reach the focused view.
        if (!UserDao.isScanServe()) {
            if (ScannerGunManager.getInstance().dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setContentView(View view) {
        // Scales the tree by BaseApplication.mScreenWidthScale, which is screen width divided by
        // 1920; for example a 1280-pixel-wide screen gives 0.667.
        if (mIsScale) {
            RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutID) {
        // Inflated with no parent so the whole tree can be rescaled before it is attached.
        setContentView(mView = View.inflate(this, layoutID, null));
    }

    /**
     * 设置窗口是否进行缩放
     */
    public void setScale(boolean scale) {
        // Affects only layouts set after the call.
        mIsScale = scale;
    }

    /**
     * Errors, warnings and data exceptions all end up as short toasts; toastShort(String) drops a
     * null message.
     */
    @Override
    public void showErrorInfo(String errorInfo) {
        this.toastShort(errorInfo);
    }

    @Override
    public void showWarnInfo(String warnInfo) {
        this.toastShort(warnInfo);
    }

    @Override
    public void showDataException(String info) {
        this.toastShort(info);
    }

    @Override
    public void showNetworkException() {
        // Uses the int overload, which shows the string resource as a short custom toast.
        this.toastShort(R.string.msg_network_error);
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void openDraw() {
        PrintUtil.openDraw();
    }

    @Override
    public void scrollToBottom() {
        // Posts on the default EventBus; whichever subscriber handles ScrollToBottomEvent does the
        // scrolling.
        EventBus.getDefault().post(new ScrollToBottomEvent());
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /**
     * 跳转到activity
     *
     * @param clazz clazz
     */
    public void jumpToActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void jumpToActivity(Class<?> clazz, @Nullable String from) {
        Intent intent = new Intent(this, clazz);
        // The from value is used as both the extra key and its value; e.g. from "menu" puts extra
        // "menu" → "menu", so the target checks for that key.
        intent.putExtra(from, from);
        startActivity(intent);
    }

    @Override
    public Dialog showLoadingDialog() {
        // A finishing activity cannot show a dialog, so callers must accept a null return.
        if (isFinishing()) return null;
        // Any dialog still showing is dismissed first, so only one Loading is ever tracked; a new
        // instance is built on every call.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        mProgressDialog = new Loading(this);
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Skipped while finishing; the reference is cleared only when a showing dialog is
        // dismissed.
        if (isFinishing()) return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 重写该方法，在 MotionEvent.ACTION_DOWN 判断点击的是否是输入框控件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN so each tap is handled once; the event still goes on to
        // super, so the tapped view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 在 MotionEvent.ACTION_DOWN 判断点击的是否是输入框控件
     *
     * @param v     输入框
     * @param event 事件
     * @return 是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can lead to hiding; any other focus, or none, returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds come from getLocationInWindow, matching the window coordinates of an
            // activity-level touch. E.g. an EditText at (100, 200) sized 300x60 spans x 100–400, y
            // 200–260; a tap at (450, 230) is outside, so true is returned. The comparisons are
            // strict, so a tap on the edge counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            //判断焦点位置坐标是否在EditText的区域内，如果不是，则隐藏输入法
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token token
     */
    private void hideKeyboard(IBinder token) {
        // A null token means the view is not attached to a window, and nothing is hidden.
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves on screen a keyboard the user explicitly opened.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //隐藏软键盘
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断app是否缺少权限
     *
     * @param context    context
     * @param permission permission
     * @return 是否缺少权限
     */
    public static boolean lacksPermission(Context context, String permission) {
        // True only when the check returns PERMISSION_DENIED; a granted permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }


    /**
     * Layout resource that onCreate attaches.
     */
    protected abstract int getViewId();

    /**
     * Called once from onCreate after the layout is set and the launch intent parsed; onNewIntent
     * does not call it again.
     */
    protected abstract void initData();

    protected final <T extends View> T $(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) super.findViewById(id);
    }

    protected final <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }


    protected String string(int resId) {
        return getResources().getString(resId);
    }

    protected int color(int resId) {
        return getResources().getColor(resId);
    }


    /**
     * 不阻塞点击 100 毫秒内点击过后不接收点击事件
     *
     * @param o        为view或者view的id
     * @param callback 回调
     */
    protected void onClick(Object o, Action1<Void> callback) {
        // A View is used as given; anything else is cast to Integer and looked up in this
        // activity's layout, so any other type throws ClassCastException.
        View view;
        if (o instanceof View) {
            view = (View) o;
        } else {
            view = findViewById((Integer) o);
        }
        // throttleFirst lets the first click through and drops any others in the following 100 ms.
        subscribeClick(view, callback, Constant.VIEW_THROTTLE_SHORT_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * 短暂阻塞点击的点击事件，避免重复点击
     */
    protected void onShortClick(Object o, Action1<Void> callback) {
        View view;
        if (o instanceof View) {
            view = (View) o;
        } else {
            view = findViewById((Integer) o);
        }
        // After a click, further clicks on this view are ignored for three seconds.
        subscribeClick(view, callback, Constant.VIEW_THROTTLE_MIDDLING_TIME, TimeUnit.SECONDS);
    }

    private void subscribeClick(View view, Action1<Void> callback, long intervalTime, TimeUnit unit) {
        // The returned subscription is not kept, so nothing here ever unsubscribes it.
        RxView.clicks(view).throttleFirst(intervalTime, unit).subscribe(callback);
    }

    /**
     * 长时间阻塞点击时间
     */
    protected void onLongClick(Object o, Action1<Void> callback) {
        View view;
        if (o instanceof View) {
            view = (View) o;
        } else {
            view = findViewById((Integer) o);
        }
        // Despite the name this does not listen for long presses; it throttles ordinary clicks
        // with a five-second window.
        subscribeClick(view, callback, Constant.VIEW_THROTTLE_LONG_TIME, TimeUnit.SECONDS);
    }

    public void showWarnDialog(String title, String content, boolean isSingle) {
        new CommonDialog.Builder(this)
                .setImgRes(R.drawable.icon_worn)
                .setTitle(title)
                .setContent(content)
                .setSingle(isSingle)
                .create().show();
    }

    protected void showWarnDialog(String title, String content, boolean isSingle, CommonDialog.OnCommonDialogClick click) {
        new CommonDialog.Builder(this)
                .setImgRes(R.drawable.icon_worn)
                .setTitle(title)
                .setContent(content)
                .setSingle(isSingle)
                .setOnConfirmClickListener(click)
                .create().show();
    }

    /**
     * Same as the warning dialog with a listener, but with the question icon.
     */
    protected void showAnswerDialog(String title, String content, boolean isSingle, CommonDialog.OnCommonDialogClick click) {
        new CommonDialog.Builder(this)
                .setImgRes(R.drawable.icon_question)
                .setTitle(title)
                .setContent(content)
                .setSingle(isSingle)
                .setOnConfirmClickListener(click)
                .create().show();
    }

    /**
     * 吐司提示 短
     */
    protected void toastShort(int msg) {
        // Posted through runOnUiThread, so any thread may call it; on the UI thread the toast runs
        // at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = CustomToast.makeCustomText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 吐司提示 长
     */
    public void toastLong(String msg) {
        // Null or empty text is dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.toastLong(msg);
                }
            });
        } catch (Exception e) {
        }
    }

    protected void toastLong(int msg) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = CustomToast.makeCustomText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        } catch (Exception e) {
        }
    }

    public void toastShort(String msg) {
        // Only null is filtered, unlike toastLong(String), so an empty string still reaches
        // CustomToast.toastShort.
        if (msg == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.toastShort(msg);
            }
        });
    }

    /**
     * 判断loading view是否在显示
     */
    public boolean loadingIsShowing() {
        // False when no dialog has been created yet or dismissLoadingDialog has cleared it.
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same parser as onCreate, with isNewIntent true so subclasses can tell a re-delivered
        // intent; initData is not run again.
        parseIntentData(intent, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the resumed activity is registered with RetailPosManager as its
        // SystemConnectCallback; onPause sets it back to null.
        RetailPosManager.getInstance().setSystemConnect(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        RetailPosManager.getInstance().setSystemConnect(null);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().removeActivity(this);
    }
}
