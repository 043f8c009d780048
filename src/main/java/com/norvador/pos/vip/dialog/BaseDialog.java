/*
 * Base of the member, password and stock-check dialogs that are built from a plain Context. Like
 * dialog.BaseDialog it fills the screen, cannot be closed by back or an outside touch, scales its
 * layout to the screen width and keeps the inflated root in view; then it calls init, where the
 * subclass binds its views. Being a BaseScanDialog, it receives scanner-gun input in onResult and
 * knows in isShow whether it is on screen. The BaseUiInterface callbacks all hide the loading
 * indicator.
 */
package com.norvador.pos.vip.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.Loading;

public abstract class BaseDialog extends BaseScanDialog implements BaseUiInterface {
    public View view;
    protected Context mContext;
    protected Loading mProgressDialog;

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, getViewId(), null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.0F);
        // The views exist from here on, so init may look them up.
        init();
    }

    protected abstract int getViewId();

    protected abstract void init();

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else if (mProgressDialog == null) {
            mProgressDialog = new Loading(mContext);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Nothing is dismissed while the hosting activity is finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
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
        dismissLoadingDialog();
    }
}
