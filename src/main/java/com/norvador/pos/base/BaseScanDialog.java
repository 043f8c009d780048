/*
 * Plain Dialog base class for scanner-gun input, mirroring BaseScanAlertDialog. Between show and
 * dismiss it is the ScannerGunManager listener, unless UserDao.isScanServe is true, and subclasses
 * receive scanned text through onResult.
 */
package com.norvador.pos.base;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.poslib.dao.UserDao;

public abstract class BaseScanDialog extends Dialog implements ScannerGunManager.OnScanListener {
    protected boolean isShow;
    public BaseScanDialog(Context context) {
        // Theme id 0 lets Dialog use the context's default dialog theme.
        this(context,0);
    }

    public BaseScanDialog(Context context,  int themeResId) {
        super(context,themeResId);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Unlike the alert-dialog variant, key events skip the scanner manager entirely while
        // isScanServe is true.
        if(!UserDao.isScanServe() ) {
            if (ScannerGunManager.getInstance().dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void show() {
        super.show();
        isShow = true;
        if(!UserDao.isScanServe()) {
            ScannerGunManager.getInstance().setOnScanListener(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
        if(!UserDao.isScanServe()) {
            ScannerGunManager.getInstance().releaseOnScanListener(this);
        }
    }
}
