package com.norvador.pos.testing;

import android.os.Bundle;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;

/** A bare screen of the app's base class: the host DataSynchronizationUtil needs for its dialogs and UI thread. */
public class SyncHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
    }
}
