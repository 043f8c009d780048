/*
 * Fragment base that binds ButterKnife views once the parent class has built the view. In
 * onViewCreated it registers with the default EventBus when shouldBindEvent returns true.
 * onDestroyView undoes both and closes the loading dialog. shouldBindEvent must give the same
 * answer at creation and at destruction, so that registering and unregistering pair up.
 */
package com.norvador.pos.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用ButterKnife绑定视图的Fragment基类（带扫码枪监听），
 * 可通过shouldBindEvent注册EventBus
 */

public abstract class BaseFragment2 extends BaseScanFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 在initViews之前绑定，子类在initViews中即可使用绑定的视图
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The isRegistered check keeps a view recreated on the same fragment from registering
        // twice, which EventBus rejects with an exception.
        if (shouldBindEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields; nulling the unbinder keeps a second
            // onDestroyView from unbinding again.
            unbinder.unbind();
            unbinder = null;
        }
        if (shouldBindEvent()) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingDialog();
    }
}
