/*
 * Shows the service connection layout with no bound views, and initViews does nothing.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;

/**
 * 服务连接方式
 */

public class ServiceConnectFragment extends BaseFragment2 {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_connect;
    }

    @Override
    protected void initViews(View view) {

    }
}
