/*
 * Provides a full-screen, non-cancelable base dialog tied to a BaseActivity, with a shared loading
 * indicator for subclasses. Subclasses supply their layout through getViewId, and onCreate
 * inflates it with width scaling and then sizes the window. The BaseUiInterface callbacks for
 * completion and errors all hide the loading indicator and show nothing else.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.widget.Loading;

public abstract class BaseDialog extends Dialog implements BaseUiInterface {
    public View view;
    protected BaseActivity mContext;
    protected Loading mProgressDialog;

    private WindowManager.LayoutParams wl;
    private Window window;

    /**
     * The activity is stored so layouts are inflated against it and dismissLoadingDialog can check
     * whether it is finishing.
     */
    public BaseDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView(int), so the layout is rescaled before it is
        // attached.
        setContentView(getViewId());
        window = getWindow();
        wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        // Back presses and outside touches cannot close this dialog, so a subclass must call
        // dismiss itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A dim amount of zero leaves the activity behind the full-screen window undimmed.
        getWindow().setDimAmount(0.0F);
    }

    protected abstract int getViewId();

    @Override
    public void setContentView(int layoutResID) {
        // Keeps the inflated root in the public field view, so subclasses can look up their
        // children from it.
        view = View.inflate(mContext, layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        super.setContentView(view);
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // If the loading indicator is already showing, it is dismissed and shown again on the same
        // instance; a new Loading is created only when none exists.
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
        // Skips dismissal while the activity is finishing; in that case mProgressDialog is also
        // kept, so a later showLoadingDialog reuses it.
        if (mContext != null && !mContext.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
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
