/*
 * Fragment base class that receives scanner-gun input only while it is actually visible. It
 * registers with ScannerGunManager on resume and when unhidden, releases on pause and when hidden,
 * and keeps isShow in step with these changes. Subclasses can opt out through scanEnable or react
 * to scans in onResult.
 */
package com.norvador.pos.base;

import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.poslib.dao.UserDao;

/**
 * description:扫描基类
 */

public abstract class BaseScanFragment extends BaseFragment implements ScannerGunManager.OnScanListener {
    protected boolean isShow;

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        if(scanEnable() && !UserDao.isScanServe()) {
            ScannerGunManager.getInstance().setOnScanListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        if(scanEnable() && !UserDao.isScanServe()) {
            ScannerGunManager.getInstance().releaseOnScanListener(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing a fragment does not pass through onResume or onPause, so listener
        // registration is also toggled here.
        isShow = !hidden;
        if(scanEnable() && !UserDao.isScanServe()) {
            if (isShow) {
                ScannerGunManager.getInstance().setOnScanListener(this);
            } else {
                ScannerGunManager.getInstance().releaseOnScanListener(this);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResult(String result) {
    }

    public boolean scanEnable(){return true;}
}
