/*
 * Acts as the base DialogFragment for view-bound dialogs, running a fixed setup order across the
 * fragment lifecycle. onCreate reads the arguments through getParams and applies the style.
 * onCreateView inflates and scales the layout and binds fields with ButterKnife. onViewCreated
 * then calls initView, so subclasses can use bound views there. onStart sizes and positions the
 * window from the width, height and gravity hooks. onDestroyView reverses the setup by unbinding
 * views, unregistering from EventBus and hiding any loading indicator.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.utils.CustomToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础dialog界面
 */

public abstract class BaseDialog2 extends DialogFragment implements BaseUiInterface {
    public View rootView;

    protected Loading mProgressDialog;

    private Unbinder unbinder;

    protected abstract int setContentViewId();

    protected abstract void initView();

    /**
     * Runs in onCreate, before any view exists, so subclasses should only read arguments here.
     */
    protected void getParams() {

    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    /**
     * Returns WRAP_CONTENT by default; the values from width and height are used both for the root
     * view's layout params and for the window in onStart.
     */
    protected int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int setDialogStyle() {
        return R.style.DialogStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParams();
        // setStyle must run before onCreateDialog, which is why it is called here and not later.
        setStyle(STYLE_NO_FRAME, setDialogStyle());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens only when shouldBindEvent returns true, and onDestroyView
        // unregisters under the same check, so an override must return the same value both times.
        if (shouldBindEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean shouldBindEvent() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoLeakDialog dialog = new NoLeakDialog(getContext(), getTheme(), this);
        // Outside-touch cancelling is fixed when the dialog is created; subclasses control it by
        // overriding canceledOnTouchOutside.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        return dialog;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background means only the inflated layout's own background is
        // visible around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width();
        params.height = height();
        params.gravity = gravity();
        window.setAttributes(params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentViewId(), null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(width(), height()));
        RelayoutViewTool.relayoutViewWithScale(rootView, BaseApplication.mScreenWidthScale);
        // Binding here fills the subclass's annotated fields before onViewCreated calls initView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // If the indicator is already showing, it is dismissed and shown again on the same
        // instance; a new Loading is created only when none exists.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else if (mProgressDialog == null) {
            mProgressDialog = new Loading(getContext());
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Once the fragment is detached, getContext returns null and the indicator is left as it
        // is.
        if (getContext() == null) {
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
    }

    @Override
    public void showDataException(String msg) {
        // An empty or null message is replaced by a fixed fallback text, so the toast is never
        // blank.
        msg = TextUtils.isEmpty(msg) ? "接口数据返回异常，异常信息空" : msg;
        CustomToast.toastShort(getContext(), msg);
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so unbinding is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (shouldBindEvent()) {
            EventBus.getDefault().unregister(this);
        }

        dismissLoadingDialog();
    }
}
