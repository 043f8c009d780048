/*
 * Alert dialog that takes scanner-gun input while it is on screen. show registers it as the
 * ScannerGunManager listener and dismiss releases it, and both steps are skipped when
 * UserDao.isScanServe is true. isShow tracks visibility for subclasses that override onResult.
 */
package com.norvador.pos.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.poslib.dao.UserDao;

public class BaseScanAlertDialog extends AlertDialog implements ScannerGunManager.OnScanListener {
    protected boolean isShow;
    protected BaseScanAlertDialog(Context context) {
        super(context);
    }

    protected BaseScanAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is first offered to the scanner manager, whatever isScanServe returns.
        // Only events the manager does not consume reach the dialog's normal handling.
        if (ScannerGunManager.getInstance().dispatchKeyEvent(event)) {
            return true;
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
