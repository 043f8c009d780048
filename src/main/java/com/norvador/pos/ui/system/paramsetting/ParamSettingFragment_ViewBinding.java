/*
 * Binds ParamSettingFragment's tab list and page container, and sends clicks on the root layout
 * and the system config lib button to the fragment's onClick through debouncing listeners. unbind
 * clears the fields and listeners and works only once.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvador.pos.R;
import com.norvador.pos.widget.CustomViewPager;

public class ParamSettingFragment_ViewBinding<T extends ParamSettingFragment> implements Unbinder {
  protected T target;

  private View llRootView;

  private View systemConfigLibView;

  public ParamSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    // The root layout is bound only for its click. Its handler is given no field on the target,
    // and onClick ignores this ID.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_config_lib, "method 'onClick'");
    systemConfigLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv = null;
    target.viewPager = null;

    // The listeners are removed here because the two click views have no field on the target to
    // clear.
    llRootView.setOnClickListener(null);
    llRootView = null;
    systemConfigLibView.setOnClickListener(null);
    systemConfigLibView = null;

    this.target = null;
  }
}
